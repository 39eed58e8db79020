package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the streaming table.
 *
 */
public class StreamingTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_STREAMING = "streaming";

    /**
     * Keys within the table.
     */
    public static final String KEY_STREAMING_ID = "id";
    /**
     * Together with id this forms the composite primary key, so the same id may appear once as a
     * temporary id and once as a permanent one.
     */
    public static final String KEY_STREAMING_IS_TEMP_ID = "isTempId";
    public static final String KEY_STREAMING_DESTINATION = "destination";
    public static final String KEY_STREAMING_TOTAL_DATA = "data";
    public static final String KEY_STREAMING_INCOMING = "incoming";
    /**
     * Stored next to the total stream length so a transfer can resume from the last confirmed
     * position instead of restarting.
     */
    public static final String KEY_STREAMING_CONFIRMED_OFFSET = "confirmedOffset";
    public static final String KEY_STREAMING_CURRENT_PART_DATA = "currentPartData";
    public static final String KEY_STREAMING_STATUS = "status";
    public static final String KEY_STREAMING_LAST_SEND_TIMESTAMP = "lastSendTimestamp";
    public static final String KEY_STREAMING_TOTAL_STREAM_LENGTH = "totalStreamLength";
    public static final String KEY_STREAMING_CURRENT_PART_DATA_LENGTH = "currentPartDataLength";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_STREAMING = "CREATE TABLE IF NOT EXISTS " + TABLE_STREAMING + " (" + KEY_STREAMING_ID
            + " INTEGER, " + KEY_STREAMING_IS_TEMP_ID + " INTEGER, " + KEY_STREAMING_DESTINATION + " STRING, " + KEY_STREAMING_TOTAL_DATA + " BLOB, "
            + KEY_STREAMING_INCOMING + " INTEGER, " + KEY_STREAMING_CONFIRMED_OFFSET + " INTEGER, " + KEY_STREAMING_CURRENT_PART_DATA
            + " BLOB, " + KEY_STREAMING_STATUS + " INTEGER, " + KEY_STREAMING_LAST_SEND_TIMESTAMP + " INTEGER, " + KEY_STREAMING_TOTAL_STREAM_LENGTH + " INTEGER, "
            + KEY_STREAMING_CURRENT_PART_DATA_LENGTH + " INTEGER, " + "PRIMARY KEY (" + KEY_STREAMING_ID + ", "
            + KEY_STREAMING_IS_TEMP_ID + "));";

    /**
     * Same order as the columns in the create statement; add new keys here and in the statement
     * together.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_STREAMING_ID, KEY_STREAMING_IS_TEMP_ID, KEY_STREAMING_DESTINATION, KEY_STREAMING_TOTAL_DATA,
            KEY_STREAMING_INCOMING, KEY_STREAMING_CONFIRMED_OFFSET, KEY_STREAMING_CURRENT_PART_DATA, KEY_STREAMING_STATUS,
            KEY_STREAMING_LAST_SEND_TIMESTAMP, KEY_STREAMING_TOTAL_STREAM_LENGTH, KEY_STREAMING_CURRENT_PART_DATA_LENGTH};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // The table has no single-column key; rows are identified only by the pair of id and
        // isTempId.
        database.execSQL(CREATE_TABLE_STREAMING);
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

        // Only a version below 1 triggers a rebuild, which drops every stream in progress; later
        // version changes keep existing rows and add no columns.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_STREAMING);
            onCreate(database);
        }
    }

}
