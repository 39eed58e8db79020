package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder receiver table
 */
public class ReceiverTable {

    /**
     * Table name
     */
    public static final String TABLE_RECEIVER = "woReceiver";

    /**
     * Receiver id
     */
    public static final String KEY_RECEIVER_ID = "id";

    /**
     * Receiver parent id
     */
    public static final String KEY_RECEIVER_PARENT_ID = "parentId";

    /**
     * Receiver name
     */
    public static final String KEY_RECEIVER_NAME = "name";

    /**
     * Receiver email
     */
    public static final String KEY_RECEIVER_EMAIL = "email";

    /**
     * All receiver keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_RECEIVER_ID, KEY_RECEIVER_PARENT_ID, KEY_RECEIVER_NAME, KEY_RECEIVER_EMAIL};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_RECEIVER = "CREATE TABLE IF NOT EXISTS " + TABLE_RECEIVER + " (" + KEY_RECEIVER_ID
            + " INTEGER PRIMARY KEY, " + KEY_RECEIVER_PARENT_ID + " INTEGER, " + KEY_RECEIVER_NAME + " TEXT, " + KEY_RECEIVER_EMAIL
            + " TEXT);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run repeatedly. It never alters the columns of a table that
        // already exists.
        database.execSQL(CREATE_TABLE_RECEIVER);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than version 300 are rebuilt. Newer starting versions keep their
        // receiver rows.
        if (oldVersion < 300) {
            // Every receiver row is removed. This must happen before onCreate, or the old layout
            // would stay.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIVER);
            // The receiver table is recreated empty.
            onCreate(database);
        }
    }

}
