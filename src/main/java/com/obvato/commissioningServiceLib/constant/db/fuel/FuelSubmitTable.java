package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema constants for fuel submissions, holding the time, volume, cost, odometers, remarks and
 * position of each one.
 */
public class FuelSubmitTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_FUEL_SUBMIT = "fuelsubmit";

    /**
     * All the keys of the table.
     */
    public static final String KEY_FUEL_SUBMIT_ID = "id";
    public static final String KEY_FUEL_SUBMIT_TIME_INDICATOR = "timeIndicator";
    public static final String KEY_FUEL_SUBMIT_VOLUME = "volume";
    public static final String KEY_FUEL_SUBMIT_COST = "cost";
    public static final String KEY_FUEL_SUBMIT_ENTERED_ODOMETER = "enteredOdometer";
    public static final String KEY_FUEL_SUBMIT_REMARKS = "remarks";
    public static final String KEY_FUEL_SUBMIT_LONGITUDE = "longitude";
    public static final String KEY_FUEL_SUBMIT_LATITUDE = "latitude";
    public static final String KEY_FUEL_SUBMIT_ODOMETER = "odometer";

    /**
     * All the keys.
     */
    public static final String[] ALL_KEYS =
            {KEY_FUEL_SUBMIT_ID, KEY_FUEL_SUBMIT_TIME_INDICATOR, KEY_FUEL_SUBMIT_VOLUME,
                    KEY_FUEL_SUBMIT_COST, KEY_FUEL_SUBMIT_ENTERED_ODOMETER, KEY_FUEL_SUBMIT_REMARKS,
                    KEY_FUEL_SUBMIT_LONGITUDE, KEY_FUEL_SUBMIT_LATITUDE, KEY_FUEL_SUBMIT_ODOMETER};

    /**
     * SQL create statement.
     */
    private static final String CREATE_TABLE_FUEL_SUBMIT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FUEL_SUBMIT + " (" + KEY_FUEL_SUBMIT_ID +
                    " INTEGER PRIMARY KEY, " + KEY_FUEL_SUBMIT_TIME_INDICATOR + " INTEGER, " +
                    KEY_FUEL_SUBMIT_VOLUME + " REAL, " + KEY_FUEL_SUBMIT_COST + " REAL, " +
                    KEY_FUEL_SUBMIT_ENTERED_ODOMETER + " REAL, " + KEY_FUEL_SUBMIT_REMARKS +
                    " TEXT, " + KEY_FUEL_SUBMIT_LONGITUDE + " REAL, " + KEY_FUEL_SUBMIT_LATITUDE +
                    " REAL, " + KEY_FUEL_SUBMIT_ODOMETER + " INTEGER);";

    /**
     * Creates the table.
     *
     * @param database The database to create this table in.
     */
    public static void onCreate(SQLiteDatabase database) {

        // Because of "IF NOT EXISTS" this call leaves an existing table and its rows as they are.
        database.execSQL(CREATE_TABLE_FUEL_SUBMIT);
    }

    /**
     * Upgrades the database.
     *
     * @param database   The database to create this table in.
     * @param oldVersion The old version of the database.
     * @param newVersion The new version of the database.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // This table uses a threshold of 400 rather than 1, so any database below version 400
        // loses all pending submissions on upgrade. The threshold has to be compared with the
        // database version used by the helper that calls this.
        if (oldVersion < 400) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_FUEL_SUBMIT);

            // Recreating right after the drop makes sure the table is present again once the
            // upgrade ends.
            onCreate(database);
        }
    }
}
