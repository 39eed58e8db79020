/*
 * Defines the currencyUnit SQLite table, whose rows hold a unitId with a startDate and a stopDate.
 * It also holds the statements that create the table and rebuild it on upgrade.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class CurrencyTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_CURRENCY_UNIT = "currencyUnit";

    /*
     * All the keys of the table.
     */
    public static final String KEY_CURRENCY_UNIT_ID = "id";
    public static final String KEY_CURRENCY_UNIT_UNIT_ID = "unitId";
    public static final String KEY_CURRENCY_UNIT_START = "startDate";
    public static final String KEY_CURRENCY_UNIT_STOP = "stopDate";

    /**
     * Matches the create statement's order, so a query projecting it returns id at cursor index 0
     * and stopDate at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_CURRENCY_UNIT_ID, KEY_CURRENCY_UNIT_UNIT_ID, KEY_CURRENCY_UNIT_START,
                    KEY_CURRENCY_UNIT_STOP};

    /**
     * Both dates are INTEGER columns, so a date must be stored as a number. No column besides id
     * is NOT NULL, so either date may be NULL.
     */
    private static final String CREATE_TABLE_CURRENCY_UNIT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CURRENCY_UNIT + " (" +
                    KEY_CURRENCY_UNIT_ID + " INTEGER PRIMARY KEY, " +
                    KEY_CURRENCY_UNIT_UNIT_ID + " INTEGER, " +
                    KEY_CURRENCY_UNIT_START + " INTEGER, " +
                    KEY_CURRENCY_UNIT_STOP + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_CURRENCY_UNIT);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // Only an oldVersion below 1 reaches this drop. For example, oldVersion 0 empties and
            // recreates the table, while 1 or higher runs nothing.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY_UNIT);

            onCreate(database);
        }
    }
}
