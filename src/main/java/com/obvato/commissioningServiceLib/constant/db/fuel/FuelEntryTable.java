/*
 * Defines the fuelEntry SQLite table, whose rows record a personId and unitId, a timeIndicator, a
 * longitude and latitude, and an odometer reading. Each row also holds the entered cost, odometer,
 * volume, remark and location, along with ids for the cost, volume and odometer units. The file
 * also holds the statements that create the table and rebuild it on upgrade, both run on a
 * database the caller supplies.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class FuelEntryTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_FUEL_ENTRY = "fuelEntry";

    /*
     * All the keys of the table.
     */
    public static final String KEY_FUEL_ENTRY_ID = "id";
    public static final String KEY_FUEL_ENTRY_PERSON_ID = "personId";
    public static final String KEY_FUEL_ENTRY_UNIT_ID = "unitId";
    public static final String KEY_FUEL_ENTRY_TIME_INDICATOR = "timeIndicator";
    public static final String KEY_FUEL_ENTRY_LONGITUDE = "longitude";
    public static final String KEY_FUEL_ENTRY_LATITUDE = "latitude";
    public static final String KEY_FUEL_ENTRY_ODOMETER = "odometer";
    public static final String KEY_FUEL_ENTRY_ENTERED_COST = "enteredCost";
    public static final String KEY_FUEL_ENTRY_ENTERED_ODOMETER = "enteredOdometer";
    public static final String KEY_FUEL_ENTRY_ENTERED_VOLUME = "enteredVolume";
    public static final String KEY_FUEL_ENTRY_ENTERED_REMARK = "enteredRemark";
    public static final String KEY_FUEL_ENTRY_ENTERED_LOCATION = "enteredLocation";
    public static final String KEY_FUEL_ENTRY_COST_UNIT = "costUnit";
    public static final String KEY_FUEL_ENTRY_VOLUME_UNIT = "volumeUnit";
    public static final String KEY_FUEL_ENTRY_ODOMETER_UNIT = "odometerUnit";

    /**
     * Lists all 15 columns in create-statement order, so a query projecting it puts id at cursor
     * index 0 and odometerUnit at index 14.
     */
    public static final String[] ALL_KEYS =
            {KEY_FUEL_ENTRY_ID, KEY_FUEL_ENTRY_PERSON_ID, KEY_FUEL_ENTRY_UNIT_ID,
                    KEY_FUEL_ENTRY_TIME_INDICATOR, KEY_FUEL_ENTRY_LONGITUDE,
                    KEY_FUEL_ENTRY_LATITUDE, KEY_FUEL_ENTRY_ODOMETER, KEY_FUEL_ENTRY_ENTERED_COST,
                    KEY_FUEL_ENTRY_ENTERED_ODOMETER, KEY_FUEL_ENTRY_ENTERED_VOLUME,
                    KEY_FUEL_ENTRY_ENTERED_REMARK, KEY_FUEL_ENTRY_ENTERED_LOCATION,
                    KEY_FUEL_ENTRY_COST_UNIT, KEY_FUEL_ENTRY_VOLUME_UNIT,
                    KEY_FUEL_ENTRY_ODOMETER_UNIT};

    /**
     * odometer has INTEGER affinity and enteredOdometer has REAL affinity, so a whole number such
     * as 100 written to enteredOdometer is stored as 100.0. costUnit, volumeUnit and odometerUnit
     * have no REFERENCES clause, so SQLite does not check them against any other table.
     */
    private static final String CREATE_TABLE_FUEL_ENTRY =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FUEL_ENTRY + " (" + KEY_FUEL_ENTRY_ID +
                    " INTEGER PRIMARY KEY, " + KEY_FUEL_ENTRY_PERSON_ID + " INTEGER, " +
                    KEY_FUEL_ENTRY_UNIT_ID + " INTEGER, " + KEY_FUEL_ENTRY_TIME_INDICATOR +
                    " INTEGER, " + KEY_FUEL_ENTRY_LONGITUDE + " REAL, " + KEY_FUEL_ENTRY_LATITUDE +
                    " REAL, " + KEY_FUEL_ENTRY_ODOMETER + " INTEGER, " +
                    KEY_FUEL_ENTRY_ENTERED_COST + " REAL, " + KEY_FUEL_ENTRY_ENTERED_ODOMETER +
                    " REAL, " + KEY_FUEL_ENTRY_ENTERED_VOLUME + " REAL, " +
                    KEY_FUEL_ENTRY_ENTERED_REMARK + " TEXT, " + KEY_FUEL_ENTRY_ENTERED_LOCATION +
                    " TEXT, " + KEY_FUEL_ENTRY_COST_UNIT + " INTEGER, " +
                    KEY_FUEL_ENTRY_VOLUME_UNIT + " INTEGER, " + KEY_FUEL_ENTRY_ODOMETER_UNIT +
                    " INTEGER);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_FUEL_ENTRY);
    }

    /**
     * Rebuilds only for an oldVersion below 1. oldVersion 0 drops every entry and recreates the
     * table empty, while oldVersion 1 or more leaves it as is whatever newVersion is.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // Dropping before onCreate is needed because its IF NOT EXISTS would otherwise leave
            // an old table's columns in place.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_FUEL_ENTRY);

            onCreate(database);
        }
    }
}
