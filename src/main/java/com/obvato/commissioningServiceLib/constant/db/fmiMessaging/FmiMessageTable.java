/*
 * Describes the SQLite table of stored messages: an integer id, a text message id with an integer
 * size, an integer timestamp, real longitude and latitude, integer type, status and direction, and
 * text content. Constants name the table and each column, and ALL_KEYS lists them in CREATE order
 * for use as a query projection. onCreate adds the table if it is absent; onUpgrade rebuilds it
 * only for an oldVersion below 1.
 */
package com.obvato.commissioningServiceLib.constant.db.fmiMessaging;

import android.database.sqlite.SQLiteDatabase;

public class FmiMessageTable {

    public static final String TABLE_MESSAGE = "message";

    public static final String KEY_MESSAGE_ID = "id";

    public static final String KEY_MESSAGE_MSG_ID = "messageId";

    public static final String KEY_MESSAGE_MSG_ID_SIZE = "messageIdSize";

    public static final String KEY_MESSAGE_TIMESTAMP = "timestamp";

    public static final String KEY_MESSAGE_LONGITUDE = "longitude";

    public static final String KEY_MESSAGE_LATITUDE = "latitude";

    public static final String KEY_MESSAGE_TYPE = "type";

    public static final String KEY_MESSAGE_STATUS = "status";

    public static final String KEY_MESSAGE_DIRECTION = "direction";

    public static final String KEY_MESSAGE_TEXT = "content";

    public static final String[] ALL_KEYS = {
            KEY_MESSAGE_ID, KEY_MESSAGE_MSG_ID,
            KEY_MESSAGE_MSG_ID_SIZE, KEY_MESSAGE_TIMESTAMP,
            KEY_MESSAGE_LONGITUDE, KEY_MESSAGE_LATITUDE, KEY_MESSAGE_TYPE,
            KEY_MESSAGE_STATUS, KEY_MESSAGE_DIRECTION, KEY_MESSAGE_TEXT
    };

    /**
     * Longitude and latitude are REAL so fractional values are kept, and the message id is TEXT
     * and separate from the INTEGER PRIMARY KEY row id.
     */
    private static final String CREATE_TABLE_MESSAGE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MESSAGE + " (" + KEY_MESSAGE_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_MESSAGE_MSG_ID + " TEXT" + ", " + KEY_MESSAGE_MSG_ID_SIZE
            + " INTEGER" + ", " + KEY_MESSAGE_TIMESTAMP + " INTEGER" + ", "
            + KEY_MESSAGE_LONGITUDE + " REAL" + ", " + KEY_MESSAGE_LATITUDE
            + " REAL" + ", " + KEY_MESSAGE_TYPE + " INTEGER" + ", "
            + KEY_MESSAGE_STATUS + " INTEGER" + ", " + KEY_MESSAGE_DIRECTION
            + " INTEGER" + ", " + KEY_MESSAGE_TEXT + " TEXT);";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_MESSAGE);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Dropping before onCreate matters because CREATE TABLE IF NOT EXISTS alone would leave an
        // old table untouched.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
            onCreate(database);
        }
    }
}
