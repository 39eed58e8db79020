/*
 * Defines the SQLite table of tasks with an integer id, real longitude and latitude, a text
 * description, an integer status and two integer dates, plus constants for the table and column
 * names. onCreate adds the table if it is missing; onUpgrade rebuilds it only when oldVersion is
 * below 1.
 */
package com.obvato.commissioningServiceLib.constant.db.fmiMessaging;

import android.database.sqlite.SQLiteDatabase;

public class FmiTaskTable {

    public static final String TABLE_TASK = "task";

    public static final String KEY_TASK_ID = "id";

    public static final String KEY_TASK_LATITUDE = "latitude";

    public static final String KEY_TASK_LONGITUDE = "longitude";

    public static final String KEY_TASK_DESCRIPTION = "description";

    public static final String KEY_TASK_STATUS = "status";

    public static final String KEY_TASK_MODIFY_DATE = "modifyDate";

    public static final String KEY_TASK_ORIGINATION_DATE = "originationDate";

    /**
     * This order differs from the table's: longitude comes before latitude and the modify date
     * before the origination date, so a cursor built from this projection must be read by these
     * positions, not by the CREATE order.
     */
    public static final String[] ALL_KEYS = {
            KEY_TASK_ID, KEY_TASK_LONGITUDE,
            KEY_TASK_LATITUDE, KEY_TASK_DESCRIPTION, KEY_TASK_STATUS,
            KEY_TASK_MODIFY_DATE, KEY_TASK_ORIGINATION_DATE
    };

    private static final String CREATE_TABLE_TASK = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TASK + " (" + KEY_TASK_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_TASK_LONGITUDE + " REAL" + ", " + KEY_TASK_LATITUDE
            + " REAL" + ", " + KEY_TASK_DESCRIPTION + " TEXT" + ", "
            + KEY_TASK_STATUS + " INTEGER" + ", " + KEY_TASK_ORIGINATION_DATE
            + " INTEGER" + ", " + KEY_TASK_MODIFY_DATE + " INTEGER);";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_TASK);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK);
            onCreate(database);
        }
    }
}
