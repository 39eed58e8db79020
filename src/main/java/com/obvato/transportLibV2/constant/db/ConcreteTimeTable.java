/*
 * Declares the schema of an SQLite table holding one row per drive with the times of its stages,
 * and creates or rebuilds it. The drive id is the primary key, so each drive has at most one row.
 * Most time columns have an ...Overwritten companion column, also declared INTEGER. onUpgrade does
 * no column-level migration: for stored versions below 442 it discards the table and creates it
 * again.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the times for a concrete drive.
 */
public class ConcreteTimeTable {

    public static final String TABLE_CONCRETE_TIME = "concreteTime";
    /**
     * INTEGER PRIMARY KEY, so it aliases the rowid. A second row for the same drive id violates
     * the key.
     */
    public static final String KEY_CONCRETE_TIME_DRIVE_ID = "driveId";
    public static final String KEY_CONCRETE_TIME_TRIP_ID = "tripId";
    public static final String KEY_CONCRETE_TIME_LEFT_DEPOT_TIME = "leftDepotTime";
    public static final String KEY_CONCRETE_TIME_LEFT_DEPOT_TIME_OVERWRITTEN = "leftDepotTimeOverwritten";
    public static final String KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME = "destinationArrivedTime";
    public static final String KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME_OVERWRITTEN =
        "destinationArrivedTimeOverwritten";
    public static final String KEY_CONCRETE_TIME_WAIT_TIME_SECONDS = "waitTimeSeconds";
    public static final String KEY_CONCRETE_TIME_UNLOAD_START = "unloadStart";
    public static final String KEY_CONCRETE_TIME_UNLOAD_START_OVERWRITTEN = "unloadStartOverwritten";
    public static final String KEY_CONCRETE_TIME_UNLOAD_END = "unloadEnd";
    public static final String KEY_CONCRETE_TIME_UNLOAD_END_OVERWRITTEN = "unloadEndOverwritten";
    public static final String KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME = "leftDestinationTime";
    public static final String KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME_OVERWRITTEN =
        "leftDestinationTimeOverwritten";

    /**
     * Same order as the CREATE statement, so cursor indexes from a query using this array as its
     * projection match declaration order.
     */
    public static final String[] ALL_KEYS = {
        KEY_CONCRETE_TIME_DRIVE_ID,
        KEY_CONCRETE_TIME_TRIP_ID,
        KEY_CONCRETE_TIME_LEFT_DEPOT_TIME,
        KEY_CONCRETE_TIME_LEFT_DEPOT_TIME_OVERWRITTEN,
        KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME,
        KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME_OVERWRITTEN,
        KEY_CONCRETE_TIME_WAIT_TIME_SECONDS,
        KEY_CONCRETE_TIME_UNLOAD_START,
        KEY_CONCRETE_TIME_UNLOAD_START_OVERWRITTEN,
        KEY_CONCRETE_TIME_UNLOAD_END,
        KEY_CONCRETE_TIME_UNLOAD_END_OVERWRITTEN,
        KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME,
        KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME_OVERWRITTEN
    };

    private static final String CREATE_TABLE_CONCRETE_TIME =
        "CREATE TABLE IF NOT EXISTS " + TABLE_CONCRETE_TIME +
            " (" + KEY_CONCRETE_TIME_DRIVE_ID + " INTEGER PRIMARY KEY, " +
            KEY_CONCRETE_TIME_TRIP_ID + " INTEGER, " +
            KEY_CONCRETE_TIME_LEFT_DEPOT_TIME + " INTEGER, " +
            KEY_CONCRETE_TIME_LEFT_DEPOT_TIME_OVERWRITTEN + " INTEGER, " +
            KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME + " INTEGER, " +
            KEY_CONCRETE_TIME_DESTINATION_ARRIVED_TIME_OVERWRITTEN + " INTEGER, " +
            KEY_CONCRETE_TIME_WAIT_TIME_SECONDS + " INTEGER, " +
            KEY_CONCRETE_TIME_UNLOAD_START + " INTEGER, " +
            KEY_CONCRETE_TIME_UNLOAD_START_OVERWRITTEN + " INTEGER, " +
            KEY_CONCRETE_TIME_UNLOAD_END + " INTEGER, " +
            KEY_CONCRETE_TIME_UNLOAD_END_OVERWRITTEN + " INTEGER, " +
            KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME + " INTEGER, " +
            KEY_CONCRETE_TIME_LEFT_DESTINATION_TIME_OVERWRITTEN + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_CONCRETE_TIME);
    }

    /**
     * For oldVersion below 442, all stored times are lost because the drop runs before the create.
     * At 442 or later the table is left unchanged. A column added to the CREATE string would
     * therefore also need new upgrade logic here to reach installed databases.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion < 442) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CONCRETE_TIME);

            onCreate(database);
        }
    }
}
