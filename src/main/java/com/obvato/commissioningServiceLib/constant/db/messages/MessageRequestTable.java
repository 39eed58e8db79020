package com.obvato.commissioningServiceLib.constant.db.messages;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for message request tracking.
 */
public class MessageRequestTable {
    
    /**
     * The name of the table.
     */
    public static final String TABLE_MESSAGE_REQUEST = "messageRequest";
    /**
     * The column name for the id.
     */
    public static final String KEY_MESSAGE_REQUEST_ID = "id";
    /**
     * The column name for the message id.
     */
    public static final String KEY_MESSAGE_REQUEST_MESSAGE_ID = "messageId";
    /**
     * The column name for the amount of messages requested.
     */
    public static final String KEY_MESSAGE_REQUEST_MESSAGE_AMOUNT = "amount";
    /**
     * The column name for the range start.
     */
    public static final String KEY_MESSAGE_REQUEST_MESSAGE_START = "start";
    /**
     * The column name for the range stop.
     */
    public static final String KEY_MESSAGE_REQUEST_MESSAGE_STOP = "stop";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_MESSAGE_REQUEST_ID, KEY_MESSAGE_REQUEST_MESSAGE_ID, KEY_MESSAGE_REQUEST_MESSAGE_AMOUNT,
        KEY_MESSAGE_REQUEST_MESSAGE_START, KEY_MESSAGE_REQUEST_MESSAGE_STOP};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_MESSAGE_REQUEST = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE_REQUEST + " ("
        + KEY_MESSAGE_REQUEST_ID + " INTEGER PRIMARY KEY, "
        + KEY_MESSAGE_REQUEST_MESSAGE_ID + " INTEGER, "
        + KEY_MESSAGE_REQUEST_MESSAGE_AMOUNT + " INTEGER, "
        + KEY_MESSAGE_REQUEST_MESSAGE_START + " INTEGER, "
        + KEY_MESSAGE_REQUEST_MESSAGE_STOP + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // CREATE TABLE IF NOT EXISTS makes this a no-op when the table is already present, so
        // calling it again after a drop or on an existing database never fails.
        database.execSQL(CREATE_TABLE_MESSAGE_REQUEST);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only databases older than schema version 5 are rebuilt; for 5 and above the existing
        // rows and layout are kept, and newVersion is not consulted.
        if (oldVersion < 5) {
            // Dropping discards every stored request row, so an upgrade from below 5 always starts
            // with an empty table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_REQUEST);

            // The table must be recreated right after the drop, otherwise later queries on this
            // table would fail.
            onCreate(database);
        }
    }
}
