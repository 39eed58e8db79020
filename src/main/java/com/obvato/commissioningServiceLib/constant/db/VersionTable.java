package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the dbVersion table.
 *
 */
public class VersionTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_VERSION = "dbVersion";

    /**
     * Keys within the table.
     */
    public static final String KEY_VERSION_ID = "id";
    /**
     * type and versionDate are both INTEGER; versionDate holds whatever numeric value callers
     * store, with no format enforced here.
     */
    public static final String KEY_VERSION_TYPE = "type";
    public static final String KEY_VERSION_VERSION = "versionDate";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_VERSION = "CREATE TABLE IF NOT EXISTS " + TABLE_VERSION + " (" + KEY_VERSION_ID
            + " INTEGER PRIMARY KEY, " + KEY_VERSION_TYPE + " INTEGER, " + KEY_VERSION_VERSION + " INTEGER" + ");";

    /**
     * Order matches the create statement columns.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_VERSION_ID, KEY_VERSION_TYPE, KEY_VERSION_VERSION};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // Creation is idempotent because of IF NOT EXISTS.
        database.execSQL(CREATE_TABLE_VERSION);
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

        // Only a version below 1 rebuilds this table and clears all stored version rows; any other
        // upgrade leaves it as is.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_VERSION);
            onCreate(database);
        }
    }

}
