/*
 * Defines the SQLite table of status-change deletions, made up of a local id, the id of the status
 * change concerned and a modification date stored as an integer. onCreate creates the table, and
 * onUpgrade recreates it only for databases older than version 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class DeleteStatusChangeTable
{
    public static final String TABLE_DELETE_STATUS_CHANGE = "op_deleteStatusChange";

    public static final String KEY_DELETE_STATUS_CHANGE_ID = "id";

    public static final String KEY_DELETE_STATUS_CHANGE_STATUS_CHANGE_ID = "statusChangeId";

    public static final String KEY_DELETE_STATUS_CHANGE_MODIFICATION_DATE = "modificationDate";

    public static final String[] ALL_KEYS = new String[] {KEY_DELETE_STATUS_CHANGE_ID,
            KEY_DELETE_STATUS_CHANGE_STATUS_CHANGE_ID, KEY_DELETE_STATUS_CHANGE_MODIFICATION_DATE };

    private static final String CREATE_TABLE_DELETE_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_DELETE_STATUS_CHANGE + " (" + KEY_DELETE_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, "
            + KEY_DELETE_STATUS_CHANGE_STATUS_CHANGE_ID + " INTEGER, " + KEY_DELETE_STATUS_CHANGE_MODIFICATION_DATE
            + " INTEGER);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_DELETE_STATUS_CHANGE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any oldVersion below 400, for example 350, loses all pending deletions because the table
        // is dropped before it is recreated. Version 400 and above is left as it is.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DELETE_STATUS_CHANGE);
            onCreate(db);
        }
    }
}
