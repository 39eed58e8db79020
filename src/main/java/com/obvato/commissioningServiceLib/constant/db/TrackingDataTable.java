/*
 * Defines the SQLite schema for the trackingData table and exposes its column names so other code
 * can refer to columns through shared constants. onCreate runs a CREATE TABLE IF NOT EXISTS
 * statement assembled from the same constants, and onUpgrade drops and recreates the table only
 * when the stored version is below 1. ALL_KEYS lists every column in the same order as the create
 * statement.
 */
package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the trackingData table.
 *
 */
public class TrackingDataTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_TRACKINGDATA = "trackingData";

    /**
     * Keys within the table.
     */
    public static final String KEY_TRACKINGDATA_ID = "id";
    /**
     * Stored as INTEGER; the create statement fixes no unit for it.
     */
    public static final String KEY_TRACKINGDATA_TIMESTAMP = "timestamp";
    public static final String KEY_TRACKINGDATA_PERSON_ID = "personId";
    public static final String KEY_TRACKINGDATA_UNIT_ID = "unitId";
    /**
     * Stored as TEXT, so any structure inside it is left to the code that writes and reads it.
     */
    public static final String KEY_TRACKINGDATA_EVENTS = "events";
    /**
     * Longitude and latitude are REAL columns, keeping fractional degrees.
     */
    public static final String KEY_TRACKINGDATA_LONGITUDE = "longitude";
    public static final String KEY_TRACKINGDATA_LATITUDE = "latitude";
    public static final String KEY_TRACKINGDATA_SPEED = "speed";
    public static final String KEY_TRACKINGDATA_MAX_SPEED = "maxSpeed";
    public static final String KEY_TRACKINGDATA_HEADING = "heading";
    /**
     * Declared REAL, unlike speed, maxSpeed and heading, which are INTEGER.
     */
    public static final String KEY_TRACKINGDATA_KM_COUNTER = "kmCounter";
    public static final String KEY_TRACKINGDATA_BATTERY_LEVEL = "batteryLevel";
    /**
     * SQLite has no boolean type, so this flag is kept in an INTEGER column.
     */
    public static final String KEY_TRACKINGDATA_BATTERY_CHARGING = "batteryCharging";
    public static final String KEY_TRACKINGDATA_ACCELERATION_X = "accelerationX";
    public static final String KEY_TRACKINGDATA_ACCELERATION_Y = "accelerationY";
    public static final String KEY_TRACKINGDATA_ACCELERATION_Z = "accelerationZ";
    /**
     * Also an INTEGER column, like batteryCharging.
     */
    public static final String KEY_TRACKINGDATA_SIMULATION = "simulation";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_TRACKINGDATA = "CREATE TABLE IF NOT EXISTS " + TABLE_TRACKINGDATA + " (" + KEY_TRACKINGDATA_ID
            + " INTEGER PRIMARY KEY, " + KEY_TRACKINGDATA_TIMESTAMP + " INTEGER, " + KEY_TRACKINGDATA_PERSON_ID + " INTEGER, "
            + KEY_TRACKINGDATA_UNIT_ID + " INTEGER, " + KEY_TRACKINGDATA_EVENTS + " TEXT, " + KEY_TRACKINGDATA_LONGITUDE
            + " REAL, " + KEY_TRACKINGDATA_LATITUDE + " REAL, " + KEY_TRACKINGDATA_SPEED + " INTEGER, " + KEY_TRACKINGDATA_MAX_SPEED
            + " INTEGER, " + KEY_TRACKINGDATA_HEADING + " INTEGER, " + KEY_TRACKINGDATA_KM_COUNTER + " REAL, "
            + KEY_TRACKINGDATA_BATTERY_LEVEL + " INTEGER, " + KEY_TRACKINGDATA_BATTERY_CHARGING + " INTEGER, "
            + KEY_TRACKINGDATA_ACCELERATION_X + " REAL, " + KEY_TRACKINGDATA_ACCELERATION_Y + " REAL, " + KEY_TRACKINGDATA_ACCELERATION_Z
            + " REAL, " + KEY_TRACKINGDATA_SIMULATION + " INTEGER" + ");";

    /**
     * When used as a query projection, the index of a key here equals its cursor column index, so
     * a new column has to be added here as well as in the create statement.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_TRACKINGDATA_ID, KEY_TRACKINGDATA_TIMESTAMP, KEY_TRACKINGDATA_PERSON_ID,
            KEY_TRACKINGDATA_UNIT_ID, KEY_TRACKINGDATA_EVENTS, KEY_TRACKINGDATA_LONGITUDE, KEY_TRACKINGDATA_LATITUDE, KEY_TRACKINGDATA_SPEED,
            KEY_TRACKINGDATA_MAX_SPEED, KEY_TRACKINGDATA_HEADING, KEY_TRACKINGDATA_KM_COUNTER, KEY_TRACKINGDATA_BATTERY_LEVEL,
            KEY_TRACKINGDATA_BATTERY_CHARGING, KEY_TRACKINGDATA_ACCELERATION_X, KEY_TRACKINGDATA_ACCELERATION_Y,
            KEY_TRACKINGDATA_ACCELERATION_Z, KEY_TRACKINGDATA_SIMULATION};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes a second call a no-op when the table is already there.
        database.execSQL(CREATE_TABLE_TRACKINGDATA);
    }

    /**
     * Upgrade database from previous version to current.
     * @param database
     *            SQLiteDatabase to upgrade.
     * @param oldVersion
     *            old version of the database.
     * @param newVersion
     *            new version of the database.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Any oldVersion of 1 or above leaves the table untouched, so a later schema change needs
        // its own branch here.
        if (oldVersion < 1) {
            // Dropping discards every stored tracking row; nothing is copied into the new table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKINGDATA);
            onCreate(database);
        }
    }

}
