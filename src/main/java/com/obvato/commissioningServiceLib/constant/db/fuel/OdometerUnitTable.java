/*
 * Defines the odometerUnit SQLite table, whose rows hold a unitId with a startDate and a stopDate.
 * It also holds the statements that create the table and rebuild it on upgrade.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class OdometerUnitTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_ODOMETER_UNIT = "odometerUnit";

    /*
     * All the keys of the table.
     */
    public static final String KEY_ODOMETER_UNIT_ID = "id";
    public static final String KEY_ODOMETER_UNIT_UNIT_ID = "unitId";
    public static final String KEY_ODOMETER_UNIT_START = "startDate";
    public static final String KEY_ODOMETER_UNIT_STOP = "stopDate";

    /**
     * Ordered like the create statement, so a query projecting it yields id at cursor index 0 and
     * stopDate at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_ODOMETER_UNIT_ID, KEY_ODOMETER_UNIT_UNIT_ID, KEY_ODOMETER_UNIT_START,
                    KEY_ODOMETER_UNIT_STOP};

    /**
     * Dates go into INTEGER columns, so they must be stored as numbers. Only id carries a
     * constraint, so either date may be left NULL.
     */
    private static final String CREATE_TABLE_ODOMETER_UNIT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ODOMETER_UNIT + " (" + KEY_ODOMETER_UNIT_ID +
                    " INTEGER PRIMARY KEY, " + KEY_ODOMETER_UNIT_UNIT_ID + " INTEGER, " +
                    KEY_ODOMETER_UNIT_START + " INTEGER, " + KEY_ODOMETER_UNIT_STOP + " INTEGER" +
                    ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_ODOMETER_UNIT);
    }

    /**
     * Rebuilds only when oldVersion is below 1. oldVersion 0 ends with an empty table, while 1 or
     * higher leaves table and rows as they were.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // The drop precedes onCreate because IF NOT EXISTS would otherwise keep the existing
            // table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_ODOMETER_UNIT);

            onCreate(database);
        }
    }
}
