/*
 * Defines the SQLite table with an integer key and one integer column, plus constants for its name
 * and columns; onCreate adds it if missing and onUpgrade rebuilds it for schemas older than
 * version 442.
 */
package com.obvato.commissioningServiceLib.constant.db.configuration;

import android.database.sqlite.SQLiteDatabase;

public class PilotConfigTable {

    public static final String TABLE_PILOT_CONFIG = "pilotConfig";

    public static final String KEY_PILOT_CONFIG_ID = "id";

    public static final String KEY_PILOT_HAS_TEMPERATURE = "hasTemperature";

    public static final String[] ALL_KEYS = {
            KEY_PILOT_CONFIG_ID, KEY_PILOT_HAS_TEMPERATURE
    };

    private static final String CREATE_TABLE_PILOT_CONFIG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PILOT_CONFIG + " (" + KEY_PILOT_CONFIG_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_PILOT_HAS_TEMPERATURE + " INTEGER);";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_PILOT_CONFIG);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // The drop runs first because CREATE TABLE IF NOT EXISTS would otherwise skip the existing
        // table; the old rows are lost.
        if (oldVersion < 442) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PILOT_CONFIG);
            onCreate(database);
        }
    }
}
