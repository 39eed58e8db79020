package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the commission data.
 */
public class CommissioningTable {

    /**
     * The table name.
     */
    public static final String TABLE_COMMISSIONING = "commissioning";
    
    /**
     * The name of the commissioning code column.
     */
    public static final String KEY_COMMISSIONING_CODE = "commissioningCode";
    
    /**
     * The name of the customer id column.
     */
    public static final String KEY_COMMISSIONING_CUSTOMER_ID = "customerId";
    
    /**
     * The name of the customer name column.
     */
    public static final String KEY_COMMISSIONING_CUSTOMER_NAME = "customerName";
    
    /**
     * The name of the device id column.
     */
    public static final String KEY_COMMISSIONING_DEVICE_ID = "deviceId";
    
    /**
     * The name of the device id type column.
     */
    public static final String KEY_COMMISSIONING_DEVICE_ID_TYPE = "deviceIdType";
    
    /**
     * The name of the token column.
     */
    public static final String KEY_COMMISSIONING_TOKEN = "token";
    
    /**
     * The name of the token expiry column.
     */
    public static final String KEY_COMMISSIONING_TOKEN_EXPIRY = "tokenExpiry";
    
    /**
     * The name of the refresh token column.
     */
    public static final String KEY_COMMISSIONING_REFRESH_TOKEN = "refreshToken";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_COMMISSIONING_CODE,
        KEY_COMMISSIONING_CUSTOMER_ID,
        KEY_COMMISSIONING_CUSTOMER_NAME,
        KEY_COMMISSIONING_DEVICE_ID,
        KEY_COMMISSIONING_DEVICE_ID_TYPE,
        KEY_COMMISSIONING_TOKEN,
        KEY_COMMISSIONING_TOKEN_EXPIRY,
        KEY_COMMISSIONING_REFRESH_TOKEN
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_COMMISSIONING =
            "CREATE TABLE IF NOT EXISTS " + TABLE_COMMISSIONING + " (" +
            KEY_COMMISSIONING_CODE + " TEXT PRIMARY KEY, " +
            KEY_COMMISSIONING_CUSTOMER_ID + " INTEGER, " +
            KEY_COMMISSIONING_CUSTOMER_NAME + " TEXT, " +
            KEY_COMMISSIONING_DEVICE_ID + " TEXT, " +
            KEY_COMMISSIONING_DEVICE_ID_TYPE + " INTEGER, " +
            KEY_COMMISSIONING_TOKEN + " TEXT, " +
            KEY_COMMISSIONING_TOKEN_EXPIRY + " INTEGER, " +
            KEY_COMMISSIONING_REFRESH_TOKEN + " TEXT);";

    /**
     * Creates the commissioning table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this from failing when the table exists; onUpgrade relies on it
        // after dropping the table.
        database.execSQL(CREATE_TABLE_COMMISSIONING);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only a database older than version 1 is rebuilt. Rebuilding discards the stored
        // commissioning code, tokens and refresh token, so raising this bound would clear them on
        // upgrade.
        if (oldVersion < 1) {
            // Without the drop, CREATE TABLE IF NOT EXISTS would keep the old layout and the old
            // rows.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMISSIONING);
            onCreate(database);
        }
    }
}
