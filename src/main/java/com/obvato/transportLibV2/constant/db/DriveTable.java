/*
 * Holds the column names and creation SQL for the drive table and migrates older installs to the
 * current column set. onCreate builds the full table, including htmlInfo. onUpgrade either
 * rebuilds the table for a version below 1 or, for versions 1 through 441, adds the htmlInfo
 * column to the existing table, so both paths end with the same columns.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class DriveTable {

    public static final String TABLE_DRIVE = "drive";

    public static final String KEY_DRIVE_ID = "id";
    public static final String KEY_DRIVE_SERVER_ID = "serverId";
    public static final String KEY_DRIVE_TRIP = "trip";
    public static final String KEY_DRIVE_MODIFICATION_DATE = "modificationDate";
    public static final String KEY_DRIVE_SORT_ORDER = "sortOrder";
    public static final String KEY_DRIVE_TYPE = "type";
    public static final String KEY_DRIVE_DESCRIPTION = "description";
    public static final String KEY_DRIVE_DISTANCE = "distance";
    public static final String KEY_DRIVE_EXPECTED_ARRIVAL = "expectedArrival";
    public static final String KEY_DRIVE_START_CHECKLIST = "startChecklist";
    public static final String KEY_DRIVE_STOP_CHECKLIST = "stopChecklist";
    public static final String KEY_DRIVE_STATUS = "status";
    public static final String KEY_DRIVE_COMMENT = "comment";
    public static final String KEY_DRIVE_LONGITUDE = "longitude";
    public static final String KEY_DRIVE_LATITUDE = "latitude";
    public static final String KEY_DRIVE_ADDRESS = "address";
    public static final String KEY_DRIVE_DESTINATION_NAME = "destination_name";
    public static final String KEY_DRIVE_HTML_INFO = "htmlInfo";

    /**
     * Covers every column of the creation SQL, in the same order, so a cursor over this projection
     * can read columns by position as well as by name.
     */
    public static final String[] ALL_KEYS = new String[] {
            KEY_DRIVE_ID,
            KEY_DRIVE_SERVER_ID,
            KEY_DRIVE_TRIP,
            KEY_DRIVE_MODIFICATION_DATE,
            KEY_DRIVE_SORT_ORDER,
            KEY_DRIVE_TYPE,
            KEY_DRIVE_DESCRIPTION,
            KEY_DRIVE_DISTANCE,
            KEY_DRIVE_EXPECTED_ARRIVAL,
            KEY_DRIVE_START_CHECKLIST,
            KEY_DRIVE_STOP_CHECKLIST,
            KEY_DRIVE_STATUS,
            KEY_DRIVE_COMMENT,
            KEY_DRIVE_LONGITUDE,
            KEY_DRIVE_LATITUDE,
            KEY_DRIVE_ADDRESS,
            KEY_DRIVE_DESTINATION_NAME,
            KEY_DRIVE_HTML_INFO};

    /**
     * Longitude and latitude are REAL here, so coordinates keep their fractional part. The id
     * column is the SQLite rowid, so inserts may leave it out. Because of IF NOT EXISTS, changing
     * this string only affects fresh tables, and existing installs need a matching ALTER in
     * onUpgrade.
     */
    private static final String CREATE_TABLE_DRIVE = "CREATE TABLE IF NOT EXISTS " + TABLE_DRIVE + " (" + KEY_DRIVE_ID + " INTEGER PRIMARY KEY, "
            + KEY_DRIVE_SERVER_ID + " INTEGER, "
            + KEY_DRIVE_TRIP + " INTEGER, "
            + KEY_DRIVE_MODIFICATION_DATE + " INTEGER, "
            + KEY_DRIVE_SORT_ORDER + " INTEGER, "
            + KEY_DRIVE_TYPE + " INTEGER, "
            + KEY_DRIVE_DESCRIPTION + " TEXT, "
            + KEY_DRIVE_DISTANCE + " INTEGER, "
            + KEY_DRIVE_EXPECTED_ARRIVAL + " INTEGER, "
            + KEY_DRIVE_START_CHECKLIST + " INTEGER, "
            + KEY_DRIVE_STOP_CHECKLIST + " INTEGER, "
            + KEY_DRIVE_STATUS + " INTEGER, "
            + KEY_DRIVE_COMMENT + " TEXT, "
            + KEY_DRIVE_LONGITUDE + " REAL, "
            + KEY_DRIVE_LATITUDE + " REAL, "
            + KEY_DRIVE_ADDRESS + " TEXT, "
            + KEY_DRIVE_DESTINATION_NAME + " TEXT, "
            + KEY_DRIVE_HTML_INFO + " TEXT);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_DRIVE);
    }

    /**
     * Steps run in version order. For example, oldVersion 0 drops and recreates the table with
     * htmlInfo already present; oldVersion 400 keeps its rows and gains htmlInfo; oldVersion 442
     * or later changes nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVE);
            onCreate(db);
        }

        // This guard keeps a table that was just rebuilt from also getting the ALTER, which SQLite
        // would reject because the column already exists. A later column should get its own
        // version check inside this block.
        if (oldVersion >= 1) {
            if (oldVersion < 442) {
                db.execSQL("ALTER TABLE " + TABLE_DRIVE + " ADD COLUMN " + KEY_DRIVE_HTML_INFO + " TEXT");
            }
        }
    }
}
