package com.obvato.commissioningServiceLib.constant.db.operator;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for person status changes.
 */
public class PersonStatusChangeTable {
    /**
     * The name of the table.
     */
    public static final String TABLE_PERSON_STATUS_CHANGE = "personStatusChange";
    /**
     * The column name for the id.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_ID = "id";
    /**
     * The column name for the person id.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_PERSON_ID = "personId";
    /**
     * The column name for the unit id.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_UNIT_ID = "unitId";
    /**
     * The column name for the timeIndicator.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_TIME_INDICATOR = "timeIndicator";
    /**
     * The column name for the longitude.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_LONGITUDE = "longitude";
    /**
     * The column name for the latitude.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_LATITUDE = "latitude";
    /**
     * The column name for the odometer.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_ODOMETER = "odometer";
    /**
     * The column name for the person status.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_PERSON_STATUS = "personStatus";
    /**
     * The column name for the person status reason.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_PERSON_STATUS_REASON = "personStatusReason";
    /**
     * The column name for the other reason.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_OTHER_REASON = "otherReason";
    /**
     * The column name for the drive id.
     */
    public static final String KEY_PERSON_STATUS_CHANGE_DRIVE_ID = "driveId";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {
        KEY_PERSON_STATUS_CHANGE_ID, KEY_PERSON_STATUS_CHANGE_PERSON_ID, KEY_PERSON_STATUS_CHANGE_UNIT_ID, KEY_PERSON_STATUS_CHANGE_TIME_INDICATOR,
        KEY_PERSON_STATUS_CHANGE_LONGITUDE, KEY_PERSON_STATUS_CHANGE_LATITUDE, KEY_PERSON_STATUS_CHANGE_ODOMETER,
        KEY_PERSON_STATUS_CHANGE_PERSON_STATUS, KEY_PERSON_STATUS_CHANGE_PERSON_STATUS_REASON, KEY_PERSON_STATUS_CHANGE_OTHER_REASON, KEY_PERSON_STATUS_CHANGE_DRIVE_ID};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_PERSON_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_CHANGE + " ("
        + KEY_PERSON_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, "
        + KEY_PERSON_STATUS_CHANGE_PERSON_ID + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_UNIT_ID + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_TIME_INDICATOR + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_LONGITUDE + " REAL, "
        + KEY_PERSON_STATUS_CHANGE_LATITUDE + " REAL, "
        + KEY_PERSON_STATUS_CHANGE_ODOMETER + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_PERSON_STATUS + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_PERSON_STATUS_REASON + " INTEGER, "
        + KEY_PERSON_STATUS_CHANGE_OTHER_REASON + " TEXT, "
        + KEY_PERSON_STATUS_CHANGE_DRIVE_ID + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing, so
        // onUpgrade can reuse it.
        database.execSQL(CREATE_TABLE_PERSON_STATUS_CHANGE);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // The threshold here is version 1, not 5 as in the message tables, so only a database
        // reporting a version below 1 is rebuilt; every upgrade from version 1 or later keeps
        // existing status changes and ignores newVersion.
        if (oldVersion < 1) {
            // Dropping removes all recorded person status changes, including their positions,
            // odometer values and free-text other reasons.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_CHANGE);

            // The table is recreated right after the drop so it exists, empty, with the current
            // eleven columns listed in ALL_KEYS.
            onCreate(database);
        }
    }
}
