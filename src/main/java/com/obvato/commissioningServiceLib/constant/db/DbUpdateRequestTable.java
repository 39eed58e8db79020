package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the data update request data.
 */
public class DbUpdateRequestTable {

    /**
     * The table name.
     */
    public static final String TABLE_DB_UPDATE_REQUEST = "dbUpdateRequest";

    /**
     * The name of the id column.
     */
    public static final String KEY_DB_UPDATE_REQUEST_ID = "id";

    /**
     * The name of the type column.
     */
    public static final String KEY_DB_UPDATE_REQUEST_TYPE = "DB_TYPE";
    
    /**
     * The name of the request date column.
     */
    public static final String KEY_DB_UPDATE_REQUEST_REQUEST_DATE = "requestDate";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_DB_UPDATE_REQUEST_ID,
        KEY_DB_UPDATE_REQUEST_REQUEST_DATE,
        KEY_DB_UPDATE_REQUEST_TYPE
    };

    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_DB_UPDATE_REQUEST =
            "CREATE TABLE IF NOT EXISTS " + TABLE_DB_UPDATE_REQUEST + " (" +
                    KEY_DB_UPDATE_REQUEST_ID + " INTEGER PRIMARY KEY, " +
                    KEY_DB_UPDATE_REQUEST_REQUEST_DATE + " INTEGER, " +
                    KEY_DB_UPDATE_REQUEST_TYPE + " INTEGER);";

    /**
     * Creates the data update request table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this from failing when the table already exists, as it may after
        // onUpgrade.
        database.execSQL(CREATE_TABLE_DB_UPDATE_REQUEST);
    }

    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 418 all pending update requests are discarded instead of migrated. The
        // column holding the type is named DB_TYPE, unlike the other camelCase columns, so queries
        // must use the constant.
        if (oldVersion < 418) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_DB_UPDATE_REQUEST);
            // Recreated empty, with the same three columns as ALL_KEYS.
            onCreate(database);
        }
    }
}
