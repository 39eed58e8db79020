/*
 * Declares the SQLite table of status actions, where each row pairs an action text with an integer
 * personStatusId and an integer askPersonStatus value.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class StatusActionTable {

    public static final String                 TABLE_STATUS_ACTION                = "statusAction";

    public static final String                 KEY_STATUS_ACTION_ID               = "id";
    public static final String                 KEY_STATUS_ACTION_ACTION           = "action";
    public static final String                 KEY_STATUS_ACTION_PERSON_STATUS_ID = "personStatusId";
    public static final String                 KEY_STATUS_ACTION_ASK_PERSON_STATUS     = "askPersonStatus";

    public static final String[]               ALL_KEYS                           = { KEY_STATUS_ACTION_ID, KEY_STATUS_ACTION_ACTION,
            KEY_STATUS_ACTION_PERSON_STATUS_ID, KEY_STATUS_ACTION_ASK_PERSON_STATUS };

    /**
     * Here action is the only TEXT column; personStatusId and askPersonStatus are INTEGER, and
     * askPersonStatus, as a yes/no value, needs a number such as 0 or 1 because SQLite has no
     * boolean type.
     */
    private static final String                CREATE_TABLE_STATUS_ACTION         = "CREATE TABLE IF NOT EXISTS " + TABLE_STATUS_ACTION + " ("
            + KEY_STATUS_ACTION_ID + " INTEGER PRIMARY KEY, " + KEY_STATUS_ACTION_ACTION + " TEXT, " + KEY_STATUS_ACTION_PERSON_STATUS_ID + " INTEGER, "
            + KEY_STATUS_ACTION_ASK_PERSON_STATUS + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STATUS_ACTION);
    }

    /**
     * oldVersion 0 drops the table and recreates it empty, while versions 1 and higher keep the
     * table and its rows.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS_ACTION);
            onCreate(db);
        }
    }

}
