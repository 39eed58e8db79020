/*
 * Holds the SQLite schema for the reimbursement currency list, with name constants plus static
 * create and upgrade hooks; each row carries an integer sort order and integer start and stop
 * dates.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ReimbursementCurrencyTable {

    public static final String                 TABLE_REIMBURSEMENT_CURRENCY           = "reimbursementCurrency";

    public static final String                 KEY_REIMBURSEMENT_CURRENCY_ID              = "id";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_SORT_ORDER      = "sortOrder";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_START           = "startDate";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_STOP            = "stopDate";

    public static final String[]               ALL_KEYS                                   = { KEY_REIMBURSEMENT_CURRENCY_ID, KEY_REIMBURSEMENT_CURRENCY_SORT_ORDER,
            KEY_REIMBURSEMENT_CURRENCY_START, KEY_REIMBURSEMENT_CURRENCY_STOP };

    /**
     * IF NOT EXISTS turns this into a no-op when the table is already present, so a second
     * onCreate neither fails nor clears rows.
     */
    private static final String                CREATE_TABLE_REIMBURSEMENT_CURRENCY    = "CREATE TABLE IF NOT EXISTS " + TABLE_REIMBURSEMENT_CURRENCY + " ("
            + KEY_REIMBURSEMENT_CURRENCY_ID + " INTEGER PRIMARY KEY, " + KEY_REIMBURSEMENT_CURRENCY_SORT_ORDER + " INTEGER, "
            + KEY_REIMBURSEMENT_CURRENCY_START + " INTEGER, " + KEY_REIMBURSEMENT_CURRENCY_STOP + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REIMBURSEMENT_CURRENCY);
    }

    /**
     * Only a database reported below version 1, such as 0, has its table dropped and recreated
     * empty, losing its rows; any version of 1 or more leaves the table untouched.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REIMBURSEMENT_CURRENCY);
            onCreate(db);
        }
    }

}
