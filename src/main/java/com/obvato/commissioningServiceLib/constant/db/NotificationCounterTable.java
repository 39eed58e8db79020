package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class NotificationCounterTable {

    /** Name of the table. */
    public static final String TABLE_NOTIFICATION_COUNTER = "notificationCounter";

    /** Identifier key. */
    public static final String KEY_NOTIFICATION_COUNTER_ID = "id";
    /** Type key. */
    public static final String KEY_NOTIFICATION_COUNTER_TYPE = "type";
    /** Amount key. */
    public static final String KEY_NOTIFICATION_COUNTER_AMOUNT = "amount";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_NOTIFICATION_COUNTER_ID, KEY_NOTIFICATION_COUNTER_TYPE, KEY_NOTIFICATION_COUNTER_AMOUNT};

    /**
     * The type column is not declared unique, so more than one counter row per type is possible.
     * Callers that update or read by type have to deal with that.
     */
    private static final String CREATE_TABLE_NOTIFICATION_COUNTER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION_COUNTER + " ("
                    + KEY_NOTIFICATION_COUNTER_ID + " INTEGER PRIMARY KEY, "
                    + KEY_NOTIFICATION_COUNTER_TYPE + " INTEGER, "
                    + KEY_NOTIFICATION_COUNTER_AMOUNT + " INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_NOTIFICATION_COUNTER);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {

        // Upgrades
        if (oldDbVersion < 5) {
            // Drop all current data
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_COUNTER);
            // And re-create the table
            onCreate(db);
        }
    }
}
