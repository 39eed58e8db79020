/*
 * Supplies the SQLite table of integer settings keyed by an integer id, with constants for the
 * table name and its five columns, and ALL_KEYS in the same order as the CREATE statement.
 * onCreate adds the table only when it is missing; onUpgrade discards and rebuilds it for schemas
 * older than version 300.
 */
package com.obvato.commissioningServiceLib.constant.db.configuration;

import android.database.sqlite.SQLiteDatabase;

public class WorkorderConfigTable {

    public static final String TABLE_WORKORDER_CONFIG = "workorderConfig";

    public static final String KEY_WORKORDER_CONFIG_ID = "id";

    public static final String KEY_WORKORDER_CONFIG_FORCE_ORDER = "forceOrder";

    public static final String KEY_WORKORDER_CONFIG_HISTORY_DAYS = "historyDays";

    public static final String KEY_WORKORDER_CONFIG_ALLOW_PICTURES = "allowPictures";

    public static final String KEY_WORKORDER_CONFIG_MAX_PICTURES = "maxPictures";

    public static final String[] ALL_KEYS = {
            KEY_WORKORDER_CONFIG_ID, KEY_WORKORDER_CONFIG_FORCE_ORDER,
            KEY_WORKORDER_CONFIG_HISTORY_DAYS, KEY_WORKORDER_CONFIG_ALLOW_PICTURES,
            KEY_WORKORDER_CONFIG_MAX_PICTURES
    };

    /**
     * All columns are INTEGER, and an id left out on insert is filled in by SQLite because INTEGER
     * PRIMARY KEY aliases the rowid.
     */
    private static final String CREATE_TABLE_WORKORDER_CONFIG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_WORKORDER_CONFIG + " (" + KEY_WORKORDER_CONFIG_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_WORKORDER_CONFIG_FORCE_ORDER + " INTEGER" + ", "
            + KEY_WORKORDER_CONFIG_HISTORY_DAYS + " INTEGER" + ", "
            + KEY_WORKORDER_CONFIG_ALLOW_PICTURES + " INTEGER" + ", "
            + KEY_WORKORDER_CONFIG_MAX_PICTURES + " INTEGER" + ");";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_WORKORDER_CONFIG);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Rows are lost on this path; from version 300 on, the table is kept as it is.
        if (oldVersion < 300) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER_CONFIG);
            onCreate(database);
        }
    }
}
