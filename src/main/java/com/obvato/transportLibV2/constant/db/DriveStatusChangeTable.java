/*
 * Holds the column names and creation SQL for the driveStatusChange table, so that queries,
 * inserts and schema setup all use the same strings. ALL_KEYS lists every column for use as a full
 * projection. onCreate runs the creation statement on the given database, and onUpgrade rebuilds
 * the table only when the stored version is below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class DriveStatusChangeTable {

    public static final String TABLE_DRIVE_STATUS_CHANGE = "driveStatusChange";

    public static final String KEY_DRIVE_STATUS_CHANGE_ID = "id";
    public static final String KEY_DRIVE_STATUS_CHANGE_TIME_INDICATOR = "timeIndicator";
    public static final String KEY_DRIVE_STATUS_CHANGE_DRIVE = "drive";
    public static final String KEY_DRIVE_STATUS_CHANGE_STATUS = "status";
    public static final String KEY_DRIVE_STATUS_CHANGE_LONGITUDE = "longitude";
    public static final String KEY_DRIVE_STATUS_CHANGE_LATITUDE = "latitude";
    public static final String KEY_DRIVE_STATUS_CHANGE_ODOMETER = "odometer";
    public static final String KEY_DRIVE_STATUS_CHANGE_REJECT_REASON = "rejectReason";
    public static final String KEY_DRIVE_STATUS_CHANGE_COMMENT = "comment";
    public static final String KEY_DRIVE_STATUS_CHANGE_PERSON = "person";
    public static final String KEY_DRIVE_STATUS_CHANGE_UNIT = "unit";

    /**
     * Lists every column in table order; a column added to the creation SQL must also be added
     * here, or queries that project this array will not return it.
     */
    public static final String[] ALL_KEYS = new String[] {
            KEY_DRIVE_STATUS_CHANGE_ID,
            KEY_DRIVE_STATUS_CHANGE_TIME_INDICATOR,
            KEY_DRIVE_STATUS_CHANGE_DRIVE,
            KEY_DRIVE_STATUS_CHANGE_STATUS,
            KEY_DRIVE_STATUS_CHANGE_LONGITUDE,
            KEY_DRIVE_STATUS_CHANGE_LATITUDE,
            KEY_DRIVE_STATUS_CHANGE_ODOMETER,
            KEY_DRIVE_STATUS_CHANGE_REJECT_REASON,
            KEY_DRIVE_STATUS_CHANGE_COMMENT,
            KEY_DRIVE_STATUS_CHANGE_PERSON,
            KEY_DRIVE_STATUS_CHANGE_UNIT};

    /**
     * IF NOT EXISTS makes this a no-op on a table that already exists, so editing it never changes
     * an installed schema and new columns need an ALTER step in onUpgrade. Declaring id as INTEGER
     * PRIMARY KEY makes it the SQLite rowid, so an insert that omits it gets a fresh id.
     */
    private static final String CREATE_TABLE_DRIVE_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " + TABLE_DRIVE_STATUS_CHANGE + " (" + KEY_DRIVE_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, "
            + KEY_DRIVE_STATUS_CHANGE_TIME_INDICATOR + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_DRIVE + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_STATUS + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_LONGITUDE + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_LATITUDE + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_ODOMETER + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_REJECT_REASON + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_COMMENT + " TEXT, "
            + KEY_DRIVE_STATUS_CHANGE_PERSON + " INTEGER, "
            + KEY_DRIVE_STATUS_CHANGE_UNIT + " INTEGER);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_DRIVE_STATUS_CHANGE);
    }

    /**
     * With oldVersion 0 the table and all its rows are dropped and rebuilt from the current
     * definition; any oldVersion of 1 or more leaves the table as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVE_STATUS_CHANGE);
            onCreate(db);
        }
    }
}
