package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the drive status history request data.
 */
public class DriveStatusHistoryRequestTable {

    /**
     * The table name.
     */
    public static final String TABLE_DRIVE_STATUS_HISTORY_REQUEST = "driveStatusHistoryRequest";

    /**
     * The name of the id column.
     */
    public static final String KEY_DRIVE_STATUS_HISTORY_REQUEST_ID = "id";

    /**
     * The name of the trip id column.
     */
    public static final String KEY_DRIVE_STATUS_HISTORY_REQUEST_TRIP_ID = "tripId";

    /**
     * The name of the drive id column.
     */
    public static final String KEY_DRIVE_STATUS_HISTORY_REQUEST_DRIVE_ID = "driveId";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
            KEY_DRIVE_STATUS_HISTORY_REQUEST_ID,
            KEY_DRIVE_STATUS_HISTORY_REQUEST_TRIP_ID,
            KEY_DRIVE_STATUS_HISTORY_REQUEST_DRIVE_ID
    };

    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_DRIVE_STATUS_HISTORY_REQUEST =
            "CREATE TABLE IF NOT EXISTS " + TABLE_DRIVE_STATUS_HISTORY_REQUEST + " (" +
                    KEY_DRIVE_STATUS_HISTORY_REQUEST_ID + " INTEGER PRIMARY KEY, " +
                    KEY_DRIVE_STATUS_HISTORY_REQUEST_TRIP_ID + " INTEGER, " +
                    KEY_DRIVE_STATUS_HISTORY_REQUEST_DRIVE_ID + " INTEGER);";

    /**
     * Creates the drive status history request table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets this be called again after the drop without error.
        database.execSQL(CREATE_TABLE_DRIVE_STATUS_HISTORY_REQUEST);
    }

    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only a database older than version 2 is rebuilt, which discards every pending drive
        // status history request. Later versions keep their rows.
        if (oldVersion < 2) {
            // Dropping first ensures onCreate builds the current layout instead of keeping an
            // older table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVE_STATUS_HISTORY_REQUEST);
            onCreate(database);
        }
    }
}
