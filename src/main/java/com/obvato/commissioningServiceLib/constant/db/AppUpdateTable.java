package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the app updates data.
 */
public class AppUpdateTable {

    /**
     * The table name.
     */
    public static final String TABLE_APP_UPDATE = "appUpdate";

    /**
     * The name of the id column.
     */
    public static final String KEY_APP_UPDATE_ID = "id";

    /**
     * The name of the app column.
     */
    public static final String KEY_APP_UPDATE_APP = "app";

    /**
     * The name of the version column.
     */
    public static final String KEY_APP_UPDATE_VERSION = "version";

    /**
     * The name of the timestamp column.
     */
    public static final String KEY_APP_UPDATE_TIMESTAMP = "timestamp";

    /**
     * The name of the installed column.
     */
    public static final String KEY_APP_UPDATE_INSTALLED = "installed";

    /**
     * The name of the ask delete column.
     */
    public static final String KEY_APP_UPDATE_DELETE = "askDelete";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[]{
            KEY_APP_UPDATE_ID,
            KEY_APP_UPDATE_APP,
            KEY_APP_UPDATE_VERSION,
            KEY_APP_UPDATE_TIMESTAMP,
            KEY_APP_UPDATE_INSTALLED,
            KEY_APP_UPDATE_DELETE
    };

    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_APP_UPDATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_APP_UPDATE + " (" +
                    KEY_APP_UPDATE_ID + " INTEGER PRIMARY KEY, " +
                    KEY_APP_UPDATE_APP + " TEXT, " +
                    KEY_APP_UPDATE_VERSION + " INTEGER, " +
                    KEY_APP_UPDATE_TIMESTAMP + " INTEGER, " +
                    KEY_APP_UPDATE_INSTALLED + " INTEGER, " +
                    KEY_APP_UPDATE_DELETE + " INTEGER" + ");";

    /**
     * Creates the app updates table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present, so onUpgrade can
        // call it after a drop and a second call does not fail.
        database.execSQL(CREATE_TABLE_APP_UPDATE);
    }

    /**
     * Takes care of upgrades between versions.
     * @param database   The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only a database older than version 1 is rebuilt; any later old version keeps its rows
        // untouched, whatever newVersion is.
        if (oldVersion < 1) {
            // Dropping before recreating discards every stored app update row, because CREATE
            // TABLE IF NOT EXISTS alone would leave the old layout in place.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_UPDATE);
            onCreate(database);
        }
    }
}
