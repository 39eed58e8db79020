/*
 * Defines the fuelConfiguration SQLite table, whose rows carry an id and four show columns:
 * showOdometer, showCost, showRemarks and showLocation. It also holds the statements that create
 * the table and rebuild it on upgrade. Callers pass the database to onCreate on first creation and
 * to onUpgrade when the version changes.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class FuelConfigurationTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_FUEL_CONFIGURATION = "fuelConfiguration";

    /*
     * All the keys of the table.
     */
    public static final String KEY_FUEL_CONFIGURATION_ID = "id";
    public static final String KEY_FUEL_CONFIGURATION_SHOW_ODOMETER = "showOdometer";
    public static final String KEY_FUEL_CONFIGURATION_SHOW_COST = "showCost";
    public static final String KEY_FUEL_CONFIGURATION_SHOW_REMARKS = "showRemarks";
    public static final String KEY_FUEL_CONFIGURATION_SHOW_LOCATION = "showLocation";

    public static final String[] ALL_KEYS =
            {KEY_FUEL_CONFIGURATION_ID, KEY_FUEL_CONFIGURATION_SHOW_ODOMETER,
                    KEY_FUEL_CONFIGURATION_SHOW_COST, KEY_FUEL_CONFIGURATION_SHOW_REMARKS,
                    KEY_FUEL_CONFIGURATION_SHOW_LOCATION};

    /**
     * SQLite has no separate boolean type, so the four show columns are INTEGER and any flag must
     * be written as a number. None of them is NOT NULL, so a value never written reads back as
     * NULL.
     */
    private static final String CREATE_TABLE_FUEL_CONFIGURATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FUEL_CONFIGURATION + " (" +
                    KEY_FUEL_CONFIGURATION_ID + " INTEGER PRIMARY KEY, " +
                    KEY_FUEL_CONFIGURATION_SHOW_ODOMETER + " INTEGER, " +
                    KEY_FUEL_CONFIGURATION_SHOW_COST + " INTEGER, " +
                    KEY_FUEL_CONFIGURATION_SHOW_REMARKS + " INTEGER, " +
                    KEY_FUEL_CONFIGURATION_SHOW_LOCATION + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_FUEL_CONFIGURATION);
    }

    /**
     * Only an oldVersion below 1 drops and recreates the table. For example, oldVersion 0 discards
     * every stored configuration row, while oldVersion 1 or higher changes nothing.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_FUEL_CONFIGURATION);

            onCreate(database);
        }
    }

}
