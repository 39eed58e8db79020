/*
 * Holds the column names and creation SQL for the payloadTag table, where each row links a payload
 * id to a text value. onCreate creates the table if it is absent, and onUpgrade drops and
 * recreates it only for stored versions below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class PayloadTagTable {

    public static final String TABLE_PAYLOAD_TAG = "payloadTag";

    public static final String KEY_PAYLOAD_TAG_ID = "id";
    public static final String KEY_PAYLOAD_TAG_PAYLOAD = "payload";
    public static final String KEY_PAYLOAD_TAG_VALUE = "value";
    public static final String[] ALL_KEYS = new String[] {
            KEY_PAYLOAD_TAG_ID,
            KEY_PAYLOAD_TAG_PAYLOAD,
            KEY_PAYLOAD_TAG_VALUE};

    private static final String CREATE_TABLE_PAYLOAD_TAG = "CREATE TABLE IF NOT EXISTS " + TABLE_PAYLOAD_TAG + " (" + KEY_PAYLOAD_TAG_ID + " INTEGER PRIMARY KEY, "
            + KEY_PAYLOAD_TAG_PAYLOAD + " INTEGER, "
            + KEY_PAYLOAD_TAG_VALUE+ " TEXT);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PAYLOAD_TAG);
    }

    /**
     * An oldVersion of 0 rebuilds the table empty, and any version of 1 or more keeps it.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYLOAD_TAG);
            onCreate(db);
        }
    }
}
