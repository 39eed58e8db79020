package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder customer table
 */
public class CustomerTable {

    /**
     * Table name
     */
    public static final String TABLE_CUSTOMER = "woCustomer";

    /**
     * Customer id
     */
    public static final String KEY_CUSTOMER_ID = "id";

    /**
     * Customer parent id
     */
    public static final String KEY_CUSTOMER_PARENT_ID = "parentId";

    /**
     * Customer name
     */
    public static final String KEY_CUSTOMER_NAME = "name";

    /**
     * Customer reference
     */
    public static final String KEY_CUSTOMER_REFERENCE = "reference";

    /**
     * Customer location name
     */
    public static final String KEY_CUSTOMER_LOCATION_NAME = "locationName";

    /**
     * Customer address
     */
    public static final String KEY_CUSTOMER_ADDRESS = "address";

    /**
     * Customer longitude
     */
    public static final String KEY_CUSTOMER_LONGITUDE = "longitude";

    /**
     * Customer latitude
     */
    public static final String KEY_CUSTOMER_LATITUDE = "latitude";

    /**
     * All customer keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_CUSTOMER_ID, KEY_CUSTOMER_PARENT_ID, KEY_CUSTOMER_NAME, KEY_CUSTOMER_REFERENCE,
            KEY_CUSTOMER_LOCATION_NAME, KEY_CUSTOMER_ADDRESS, KEY_CUSTOMER_LONGITUDE, KEY_CUSTOMER_LATITUDE};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_CUSTOMER = "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOMER + " (" + KEY_CUSTOMER_ID
            + " INTEGER PRIMARY KEY, " + KEY_CUSTOMER_PARENT_ID + " INTEGER, " + KEY_CUSTOMER_NAME + " TEXT, " + KEY_CUSTOMER_REFERENCE
            + " TEXT, " + KEY_CUSTOMER_LOCATION_NAME + " TEXT, " + KEY_CUSTOMER_ADDRESS + " TEXT, " + KEY_CUSTOMER_LONGITUDE + " REAL, "
            + KEY_CUSTOMER_LATITUDE + " REAL);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already there, so it can run on every
        // open. Any change to the column list reaches existing databases only through onUpgrade.
        // The id column is INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it
        // null.
        database.execSQL(CREATE_TABLE_CUSTOMER);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than version 300 are rebuilt. Upgrades starting at 300 or later
        // keep the current table as it is, so a new column here also needs a higher threshold.
        if (oldVersion < 300) {
            // Dropping discards every stored customer row. It must come before onCreate, because
            // IF NOT EXISTS would otherwise keep the old layout.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER);
            // This recreates the table with the current column set, which starts out empty.
            onCreate(database);
        }
    }

}
