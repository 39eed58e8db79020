package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the tempData table.
 *
 */
public class TempDataTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_TEMP_DATA = "tempData";

    /**
     * Keys within the table.
     */
    public static final String KEY_TEMP_DATA_ID = "id";
    /**
     * The type value is kept as text next to the JSON payload, so readers choose how to parse
     * jsonData from it.
     */
    public static final String KEY_TEMP_DATA_TYPE = "dataType";
    public static final String KEY_TEMP_DATA_JSON = "jsonData";
    public static final String KEY_TEMP_DATA_INSERT_DATE = "insertDate";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_APP_UPDATE = "CREATE TABLE IF NOT EXISTS " + TABLE_TEMP_DATA + " (" + KEY_TEMP_DATA_ID + " INTEGER PRIMARY KEY, "
            + KEY_TEMP_DATA_TYPE + " TEXT, " + KEY_TEMP_DATA_JSON + " TEXT, " + KEY_TEMP_DATA_INSERT_DATE + " INTEGER" + ");";

    /**
     * Order matches the create statement columns.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_TEMP_DATA_ID, KEY_TEMP_DATA_TYPE, KEY_TEMP_DATA_JSON, KEY_TEMP_DATA_INSERT_DATE};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // Safe to call when the table already exists because of IF NOT EXISTS.
        database.execSQL(CREATE_TABLE_APP_UPDATE);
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

        // Databases older than version 5 lose all stored temporary data; newer ones keep the table
        // as is.
        if (oldVersion < 5) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_DATA);
            onCreate(database);
        }
    }

}
