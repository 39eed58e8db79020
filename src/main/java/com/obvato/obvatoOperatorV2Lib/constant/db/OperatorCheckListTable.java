/*
 * Defines the SQLite table of checklists, where each row holds an id and a single text column of
 * questions. onCreate creates it, and onUpgrade drops and recreates it only for databases older
 * than version 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCheckListTable
{
    public static final String TABLE_OPERATOR_CHECK_LIST = "op_checkList";

    public static final String KEY_OPERATOR_CHECK_LIST_ID = "id";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTIONS = "questions";

    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CHECK_LIST_ID, KEY_OPERATOR_CHECK_LIST_QUESTIONS };

    private static final String CREATE_TABLE_OPERATOR_CHECK_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_CHECK_LIST
            + " (" + KEY_OPERATOR_CHECK_LIST_ID + " INTEGER PRIMARY KEY, " + KEY_OPERATOR_CHECK_LIST_QUESTIONS
            + " TEXT);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CHECK_LIST);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Below version 400 the checklists are thrown away and the table is rebuilt empty. At 400
        // and above it is left alone.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CHECK_LIST);
            onCreate(db);
        }
    }
}
