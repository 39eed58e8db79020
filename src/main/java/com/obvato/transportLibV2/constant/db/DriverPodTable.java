/*
 * Holds the column names and creation SQL for the driverPod table, whose rows carry a drive id, a
 * modification date and two comment fields. onCreate creates the table if it is absent, and
 * onUpgrade drops and recreates it only for stored versions below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class DriverPodTable {

    public static final String TABLE_DRIVER_POD = "driverPod";

    public static final String KEY_DRIVER_POD_ID = "id";
    public static final String KEY_DRIVER_POD_DRIVE_ID = "drive";
    public static final String KEY_DRIVER_POD_MODIFICATION_DATE = "modificationDate";
    public static final String KEY_DRIVER_POD_DRIVE_COMMENT = "comment";
    public static final String KEY_DRIVER_POD_DRIVE_INTERNAL_COMMENT = "internalComment";

    public static final String[] ALL_KEYS = new String[] {
            KEY_DRIVER_POD_ID,
            KEY_DRIVER_POD_DRIVE_ID,
            KEY_DRIVER_POD_MODIFICATION_DATE,
            KEY_DRIVER_POD_DRIVE_COMMENT,
            KEY_DRIVER_POD_DRIVE_INTERNAL_COMMENT};

    private static final String CREATE_TABLE_DRIVER_POD = "CREATE TABLE IF NOT EXISTS " + TABLE_DRIVER_POD + " (" + KEY_DRIVER_POD_ID + " INTEGER PRIMARY KEY, "
            + KEY_DRIVER_POD_DRIVE_ID + " INTEGER, "
            + KEY_DRIVER_POD_MODIFICATION_DATE + " INTEGER, "
            + KEY_DRIVER_POD_DRIVE_COMMENT + " TEXT, "
            + KEY_DRIVER_POD_DRIVE_INTERNAL_COMMENT + " TEXT);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_DRIVER_POD);
    }

    /**
     * Dropping discards every stored row, so this happens only when oldVersion is below 1; from
     * version 1 on, the table is kept as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVER_POD);
            onCreate(db);
        }
    }
}
