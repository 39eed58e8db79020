/*
 * Holds the SQLite schema for one table with an integer key and two integer columns, and exposes
 * its name and column names as constants, with ALL_KEYS as the full column list. onCreate builds
 * the table only if it is absent, and onUpgrade drops and rebuilds it when the stored schema is
 * older than version 300.
 */
package com.obvato.commissioningServiceLib.constant.db.configuration;

import android.database.sqlite.SQLiteDatabase;

public class MessageConfigTable {

    public static final String TABLE_MESSAGE_CONFIG = "messageConfig";

    public static final String KEY_MESSAGE_CONFIG_ID = "id";

    public static final String KEY_MESSAGE_HISTORY_REQUEST_INITIAL = "historyRequestInitial";

    public static final String KEY_MESSAGE_HISTORY_REQUEST_ADDITIONAL = "historyRequestAdditional";

    public static final String[] ALL_KEYS = {
            KEY_MESSAGE_CONFIG_ID, KEY_MESSAGE_HISTORY_REQUEST_INITIAL,
            KEY_MESSAGE_HISTORY_REQUEST_ADDITIONAL
    };

    private static final String CREATE_TABLE_MESSAGE_CONFIG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MESSAGE_CONFIG + " (" + KEY_MESSAGE_CONFIG_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_MESSAGE_HISTORY_REQUEST_INITIAL + " INTEGER" + ", "
            + KEY_MESSAGE_HISTORY_REQUEST_ADDITIONAL + " INTEGER" + ");";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_MESSAGE_CONFIG);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Dropping discards every stored row, so an oldVersion of 299 leaves an empty table, while
        // 300 or above leaves the table and its data untouched.
        if (oldVersion < 300) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_CONFIG);
            onCreate(database);
        }
    }
}
