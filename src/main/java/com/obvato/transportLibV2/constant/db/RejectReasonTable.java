/*
 * Defines the SQLite table of reject reasons, each with a flag saying whether a remark may be
 * added, an integer sort order, and integer start and stop dates.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class RejectReasonTable {

    public static final String                 TABLE_REJECT_REASON        = "rejectReason";

    public static final String                 KEY_REJECT_REASON_ID = "id";
    public static final String                 KEY_REJECT_REASON_REMARK_ALLOWED   = "remarkAllowed";
    public static final String                 KEY_REJECT_REASON_SORT_ORDER  = "sortOrder";
    public static final String                 KEY_REJECT_REASON_START  = "startDate";
    public static final String                 KEY_REJECT_REASON_STOP       = "stopDate";

    public static final String[]               ALL_KEYS                      = { KEY_REJECT_REASON_ID, KEY_REJECT_REASON_REMARK_ALLOWED,
            KEY_REJECT_REASON_SORT_ORDER, KEY_REJECT_REASON_START, KEY_REJECT_REASON_STOP };

    /**
     * SQLite has no boolean type, so remarkAllowed must be written as a number such as 0 or 1 and
     * read back with getInt before it is treated as a flag.
     */
    private static final String                CREATE_TABLE_REJECT_REASON = "CREATE TABLE IF NOT EXISTS "
            + TABLE_REJECT_REASON + " (" + KEY_REJECT_REASON_ID + " INTEGER PRIMARY KEY, "
            + KEY_REJECT_REASON_REMARK_ALLOWED + " INTEGER, " + KEY_REJECT_REASON_SORT_ORDER + " INTEGER, "
            + KEY_REJECT_REASON_START + " INTEGER, " + KEY_REJECT_REASON_STOP + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REJECT_REASON);
    }

    /**
     * Rows are lost only when oldVersion is below 1, because the table is then dropped before
     * onCreate rebuilds it.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REJECT_REASON);
            onCreate(db);
        }
    }

}
