/*
 * Defines the currencyUnitLocalized SQLite table, in which each row pairs a currencyUnitId with a
 * language and a label. It also holds the statements that create the table and rebuild it on
 * upgrade, both run against a database the caller passes in.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class CurrencyLocalizedTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_CURRENCY_UNIT_LOCALIZED = "currencyUnitLocalized";

    /*
     * All the keys of the table.
     */
    public static final String KEY_CURRENCY_UNIT_LOCALIZED_ID = "id";
    public static final String KEY_CURRENCY_UNIT_LOCALIZED_CURRENCY_UNIT_ID = "currencyUnitId";
    public static final String KEY_CURRENCY_UNIT_LOCALIZED_LANGUAGE = "language";
    public static final String KEY_CURRENCY_UNIT_LOCALIZED_LABEL = "label";

    /**
     * Follows the create statement's column order, so a query projecting this array puts id at
     * cursor index 0 and label at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_CURRENCY_UNIT_LOCALIZED_ID, KEY_CURRENCY_UNIT_LOCALIZED_CURRENCY_UNIT_ID,
                    KEY_CURRENCY_UNIT_LOCALIZED_LANGUAGE, KEY_CURRENCY_UNIT_LOCALIZED_LABEL};

    /**
     * IF NOT EXISTS makes a repeated create a no-op, and INTEGER PRIMARY KEY lets SQLite assign
     * the id when an insert omits it.
     */
    private static final String CREATE_TABLE_CURRENCY_UNIT_LOCALIZED =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CURRENCY_UNIT_LOCALIZED + " (" +
                    KEY_CURRENCY_UNIT_LOCALIZED_ID + " INTEGER PRIMARY KEY, " +
                    KEY_CURRENCY_UNIT_LOCALIZED_CURRENCY_UNIT_ID + " INTEGER, " +
                    KEY_CURRENCY_UNIT_LOCALIZED_LANGUAGE + " TEXT, " +
                    KEY_CURRENCY_UNIT_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_CURRENCY_UNIT_LOCALIZED);
    }

    /**
     * Rebuilds only when oldVersion is below 1, and that loses every row: oldVersion 0 recreates
     * the table empty, while oldVersion 2 leaves it untouched whatever newVersion is.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // The drop has to come first, because onCreate skips an existing table and on its own
            // would keep the old schema.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY_UNIT_LOCALIZED);

            onCreate(database);
        }
    }
}
