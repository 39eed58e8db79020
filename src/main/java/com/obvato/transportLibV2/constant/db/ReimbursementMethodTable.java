/*
 * Declares the SQLite table of reimbursement methods, with public name constants and static hooks
 * that create the table or rebuild it during an upgrade; each row holds an integer sort order and
 * integer start and stop dates.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ReimbursementMethodTable {

    public static final String                   TABLE_REIMBURSEMENT_METHOD                 = "reimbursementMethod";

    public static final String                   KEY_REIMBURSEMENT_METHOD_ID                = "id";
    public static final String                   KEY_REIMBURSEMENT_METHOD_SORT_ORDER        = "sortOrder";
    public static final String                   KEY_REIMBURSEMENT_METHOD_START             = "startDate";
    public static final String                   KEY_REIMBURSEMENT_METHOD_STOP              = "stoptDate";

    /**
     * The array mirrors the column order of the CREATE statement, so index 1 is sortOrder and
     * index 3 is the stop date column.
     */
    public static final String[]                 ALL_KEYS                                   = { KEY_REIMBURSEMENT_METHOD_ID, KEY_REIMBURSEMENT_METHOD_SORT_ORDER,
            KEY_REIMBURSEMENT_METHOD_START, KEY_REIMBURSEMENT_METHOD_STOP };

    private static final String                  CREATE_TABLE_REIMBURSEMENT_METHOD          = "CREATE TABLE IF NOT EXISTS " + TABLE_REIMBURSEMENT_METHOD + " ("
            + KEY_REIMBURSEMENT_METHOD_ID + " INTEGER PRIMARY KEY, " + KEY_REIMBURSEMENT_METHOD_SORT_ORDER + " INTEGER, "
            + KEY_REIMBURSEMENT_METHOD_START + " INTEGER, " + KEY_REIMBURSEMENT_METHOD_STOP + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REIMBURSEMENT_METHOD);
    }

    /**
     * Only oldVersion below 1 triggers a drop and recreate, which empties the table; for every
     * other value this method does nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REIMBURSEMENT_METHOD);
            onCreate(db);
        }
    }

}
