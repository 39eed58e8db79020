/*
 * Defines the SQLite table that pairs an integer id with a text column, with constants for its
 * name and columns; onCreate adds it if absent, and onUpgrade drops and rebuilds it only when
 * oldVersion is below 1.
 */
package com.obvato.commissioningServiceLib.constant.db.fmiMessaging;

import android.database.sqlite.SQLiteDatabase;

public class FmiCannedMessageTable {

    public static final String TABLE_CANNED_MESSAGE = "cannedMessage";

    public static final String KEY_CANNED_MESSAGE_ID = "id";

    public static final String KEY_CANNED_MESSAGE_TEXT = "message";

    public static final String[] ALL_KEYS = {KEY_CANNED_MESSAGE_ID, KEY_CANNED_MESSAGE_TEXT};

    private static final String CREATE_TABLE_CANNED_MESSAGE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CANNED_MESSAGE + " (" + KEY_CANNED_MESSAGE_ID
            + " INTEGER PRIMARY KEY" + ", " + KEY_CANNED_MESSAGE_TEXT + " TEXT);";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_CANNED_MESSAGE);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Any oldVersion of 1 or more skips this block, so the table and its rows stay as they
        // are.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CANNED_MESSAGE);
            onCreate(database);
        }
    }
}
