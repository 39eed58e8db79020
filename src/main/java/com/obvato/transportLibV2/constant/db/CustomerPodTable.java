/*
 * Declares the schema of an SQLite table of customer pod records, each tied to a drive, with
 * invoice and customer text fields and a modification date, and creates it with onCreate.
 * onUpgrade rebuilds the table only when the stored version is below 1, so every later version
 * keeps it unchanged.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class CustomerPodTable {

    public static final String TABLE_CUSTOMER_POD = "customerPod";
    public static final String KEY_CUSTOMER_POD_ID = "id";
    /**
     * The stored column name is drive, not driveId; queries must use this constant. No foreign key
     * is declared, so nothing checks that the referenced drive exists.
     */
    public static final String KEY_CUSTOMER_POD_DRIVE_ID = "drive";
    public static final String KEY_CUSTOMER_POD_MODIFICATION_DATE = "modificationDate";
    public static final String KEY_CUSTOMER_POD_INVOICE_NAME = "invoiceName";
    public static final String KEY_CUSTOMER_POD_INVOICE_ADDRESS = "invoiceAddress";
    public static final String KEY_CUSTOMER_POD_CUSTOMER_NAME = "customerName";
    public static final String KEY_CUSTOMER_POD_CUSTOMER_EMAIL = "customerEmail";
    public static final String KEY_CUSTOMER_POD_CUSTOMER_REMARK = "customerRemark";

    public static final String[] ALL_KEYS = {
        KEY_CUSTOMER_POD_ID,
        KEY_CUSTOMER_POD_DRIVE_ID,
        KEY_CUSTOMER_POD_MODIFICATION_DATE,
        KEY_CUSTOMER_POD_INVOICE_NAME,
        KEY_CUSTOMER_POD_INVOICE_ADDRESS,
        KEY_CUSTOMER_POD_CUSTOMER_NAME,
        KEY_CUSTOMER_POD_CUSTOMER_EMAIL,
        KEY_CUSTOMER_POD_CUSTOMER_REMARK
    };

    private static final String CREATE_TABLE_CUSTOMER_POD =
        "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOMER_POD +
            " (" + KEY_CUSTOMER_POD_ID + " INTEGER PRIMARY KEY, " +
            KEY_CUSTOMER_POD_DRIVE_ID + " INTEGER, " +
            KEY_CUSTOMER_POD_MODIFICATION_DATE + " INTEGER, " +
            KEY_CUSTOMER_POD_INVOICE_NAME + " TEXT, " +
            KEY_CUSTOMER_POD_INVOICE_ADDRESS + " TEXT, " +
            KEY_CUSTOMER_POD_CUSTOMER_NAME + " TEXT, " +
            KEY_CUSTOMER_POD_CUSTOMER_EMAIL + " TEXT, " +
            KEY_CUSTOMER_POD_CUSTOMER_REMARK + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_CUSTOMER_POD);
    }

    /**
     * With oldVersion 1 or more this does nothing. A column added to the CREATE string would need
     * its own ALTER block here to reach existing databases.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_POD);
            onCreate(database);
        }
    }
}
