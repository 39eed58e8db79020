package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class RunningCheckTable {

    /** Name of the table. */
    public static final String TABLE_RUNNING_CHECK = "runningCheck";

    /** Key key. */
    public static final String KEY_RUNNING_CHECK_KEY = "key";
    /** Is running key. */
    public static final String KEY_RUNNING_CHECK_IS_RUNNING = "isRunning";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_RUNNING_CHECK_KEY, KEY_RUNNING_CHECK_IS_RUNNING };

    /**
     * The key is a TEXT PRIMARY KEY, so each key string can appear only once. Unlike the tables
     * with INTEGER PRIMARY KEY, SQLite does not assign it automatically, so every insert must
     * supply a key.
     */
    private static final String CREATE_TABLE_RUNNING_CHECK =
            "CREATE TABLE IF NOT EXISTS " + TABLE_RUNNING_CHECK + " ("
                    + KEY_RUNNING_CHECK_KEY + " " + "TEXT PRIMARY KEY, "
                    + KEY_RUNNING_CHECK_IS_RUNNING + " INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_RUNNING_CHECK);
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
        if (oldDbVersion < 424) {
            // Drop all current data
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RUNNING_CHECK);
            // And re-create the table
            onCreate(db);
        }
    }
}
