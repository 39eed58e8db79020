/*
 * Defines the SQLite schema for per-language labels of reimbursement currencies: the table and
 * column names are public constants for building queries, and two static hooks create the table or
 * rebuild it during an upgrade. The currencyId column holds an integer that other code can match
 * to a currency row's id, but no foreign key is declared, so SQLite does not check that link.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ReimbursementCurrencyLocalizedTable {

    public static final String                 TABLE_REIMBURSEMENT_CURRENCY_LOCALIZED       = "reimbursementCurrencyLocalized";

    public static final String                 KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_ID              = "id";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_CURRENCY_ID     = "currencyId";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LANGUAGE        = "language";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LABEL           = "label";

    /**
     * Columns are listed in the same order as the CREATE statement, so a query projecting ALL_KEYS
     * returns id at cursor index 0 and label at index 3.
     */
    public static final String[]               ALL_KEYS                                    = { KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_ID,
            KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_CURRENCY_ID, KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LANGUAGE,
            KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LABEL };

    private static final String                CREATE_TABLE_REIMBURSEMENT_CURRENCY_LOCALIZED                = "CREATE TABLE IF NOT EXISTS " + TABLE_REIMBURSEMENT_CURRENCY_LOCALIZED + " ("
            + KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_ID + " INTEGER PRIMARY KEY, " + KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_CURRENCY_ID + " INTEGER, "
            + KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LANGUAGE + " TEXT, " + KEY_REIMBURSEMENT_CURRENCY_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REIMBURSEMENT_CURRENCY_LOCALIZED);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REIMBURSEMENT_CURRENCY_LOCALIZED);
            onCreate(db);
        }
    }

}
