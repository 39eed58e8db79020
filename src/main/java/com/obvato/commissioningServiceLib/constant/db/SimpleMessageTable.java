package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class SimpleMessageTable {

    /** Name of the table. */
    public static final String TABLE_SIMPLE_MESSAGE = "simpleMessage";

    /** Identifier key. */
    public static final String KEY_SIMPLE_MESSAGE_ID = "id";
    /** Creation timestamp key. */
    public static final String KEY_SIMPLE_MESSAGE_CREATION_TIMESTAMP = "creationTimestamp";
    /** Text value key. */
    public static final String KEY_SIMPLE_MESSAGE_TEXT_VALUE = "textValue";
    /** Client to server key. */
    public static final String KEY_SIMPLE_MESSAGE_CLIENT_TO_SERVER = "clientToServer";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_SIMPLE_MESSAGE_ID, KEY_SIMPLE_MESSAGE_CREATION_TIMESTAMP, KEY_SIMPLE_MESSAGE_TEXT_VALUE, KEY_SIMPLE_MESSAGE_CLIENT_TO_SERVER};

    /*** SQL statement for the creation of the table containing simple message objects. */
    private static final String CREATE_TABLE_SIMPLE_MESSAGE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_SIMPLE_MESSAGE + " ("
                    + KEY_SIMPLE_MESSAGE_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_SIMPLE_MESSAGE_CREATION_TIMESTAMP + " " + "INTEGER, "
                    + KEY_SIMPLE_MESSAGE_TEXT_VALUE + " " + "TEXT, "
                    + KEY_SIMPLE_MESSAGE_CLIENT_TO_SERVER + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_SIMPLE_MESSAGE);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 1) {
            // Only databases older than version 1 are reset. From version 1 onward, stored
            // messages are kept in both directions.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIMPLE_MESSAGE);
            // The table is rebuilt from the current definition. Any column added to it later also
            // needs an ALTER branch here so that existing databases get it.
            onCreate(db);
        }
    }
}
