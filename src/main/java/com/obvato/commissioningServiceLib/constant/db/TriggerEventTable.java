package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the triggerEvent table.
 *
 */
public class TriggerEventTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_TRIGGER_EVENT = "triggerEvent";

    /**
     * Keys within the table.
     */
    public static final String KEY_TRIGGER_EVENT_ID = "id";
    /**
     * triggerTime is declared TEXT, unlike the INTEGER time columns of the other tables, so values
     * are compared as text when sorted or filtered.
     */
    public static final String KEY_TRIGGER_EVENT_TRIGGER_TIME = "triggerTime";
    public static final String KEY_TRIGGER_EVENT_TARGET_TYPE = "targetType";
    public static final String KEY_TRIGGER_EVENT_TARGET_ID = "targetId";
    public static final String KEY_TRIGGER_EVENT_ACTION = "action";
    public static final String KEY_TRIGGER_EVENT_PERSON = "person";
    public static final String KEY_TRIGGER_EVENT_UNIT = "unit";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_TRIGGER_EVENT = "CREATE TABLE IF NOT EXISTS " + TABLE_TRIGGER_EVENT + " (" + KEY_TRIGGER_EVENT_ID
            + " INTEGER PRIMARY KEY, " + KEY_TRIGGER_EVENT_TRIGGER_TIME + " TEXT, " + KEY_TRIGGER_EVENT_TARGET_TYPE + " INTEGER, "
            + KEY_TRIGGER_EVENT_TARGET_ID + " INTEGER, " + KEY_TRIGGER_EVENT_ACTION + " INTEGER, " + KEY_TRIGGER_EVENT_PERSON + " INTEGER, "
            + KEY_TRIGGER_EVENT_UNIT + " INTEGER" + ");";

    /**
     * Order matches the columns of the create statement.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_TRIGGER_EVENT_ID, KEY_TRIGGER_EVENT_TRIGGER_TIME, KEY_TRIGGER_EVENT_TARGET_TYPE,
            KEY_TRIGGER_EVENT_TARGET_ID, KEY_TRIGGER_EVENT_ACTION, KEY_TRIGGER_EVENT_PERSON, KEY_TRIGGER_EVENT_UNIT};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS keeps this from failing when the table is already there.
        database.execSQL(CREATE_TABLE_TRIGGER_EVENT);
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
        // Databases older than version 413 drop and recreate this table, discarding all stored
        // trigger events; from 413 onward the table is kept unchanged.
        if (oldVersion < 413) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIGGER_EVENT);
            onCreate(database);
        }
    }

}
