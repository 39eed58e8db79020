package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class FenceTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_FENCE = "fence";

    /**
     * Identifier key.
     */
    public static final String KEY_FENCE_ID = "id";
    /**
     * Name key.
     */
    public static final String KEY_FENCE_NAME = "name";
    /**
     * Longitude key.
     */
    public static final String KEY_FENCE_LONGITUDE = "longitude";
    /**
     * Latitude key.
     */
    public static final String KEY_FENCE_LATITUDE = "latitude";
    /**
     * Street key.
     */
    public static final String KEY_FENCE_STREET = "street";
    /**
     * Street number key.
     */
    public static final String KEY_FENCE_NUMBER = "houseNumber";
    /**
     * City key.
     */
    public static final String KEY_FENCE_CITY = "city";
    /**
     * ZIP key.
     */
    public static final String KEY_FENCE_ZIP = "zip";
    /**
     * Country key.
     */
    public static final String KEY_FENCE_COUNTRY = "country";

    /**
     * Start date indicator.
     */
    public static final String KEY_FENCE_START_DATE = "startDate";
    /**
     * Stop date indication.
     */
    public static final String KEY_FENCE_STOP_DATE = "stopDate";



    /**
     * Used to get the current stored data from the database.
     */
    public static final String[] ALL_KEYS = new String[]{
            KEY_FENCE_ID, KEY_FENCE_NAME, KEY_FENCE_LATITUDE, KEY_FENCE_LONGITUDE, KEY_FENCE_STREET, KEY_FENCE_NUMBER, KEY_FENCE_CITY, KEY_FENCE_ZIP, KEY_FENCE_COUNTRY, KEY_FENCE_START_DATE, KEY_FENCE_STOP_DATE
    };


    /*** SQL statement for the creation of the table containing fences.*/
    private static final String CREATE_TABLE_UNIT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FENCE + " ("
                    + KEY_FENCE_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_FENCE_NAME + " " + "TEXT, "
                    + KEY_FENCE_LONGITUDE + " " + "REAL, "
                    + KEY_FENCE_LATITUDE + " " + "REAL, "
                    + KEY_FENCE_STREET + " " + "TEXT, "
                    + KEY_FENCE_NUMBER + " " + "TEXT, "
                    + KEY_FENCE_CITY + " " + "TEXT, "
                    + KEY_FENCE_ZIP + " " + "TEXT, "
                    + KEY_FENCE_COUNTRY + " " + "TEXT, "
                    + KEY_FENCE_START_DATE + " INTEGER, "
                    + KEY_FENCE_STOP_DATE + " INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_UNIT);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 1) {
            // Only databases older than version 1 are reset. From version 1 onward, the fence rows
            // are kept through every upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FENCE);
            // The columns are created in a different order from ALL_KEYS, where latitude comes
            // before longitude. This works because column lookups go by name, so readers must not
            // rely on column position.
            onCreate(db);
        }
    }
}
