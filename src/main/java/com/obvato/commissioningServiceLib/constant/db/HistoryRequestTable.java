package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class HistoryRequestTable {

    /** Name of the table. */
    public static final String TABLE_HISTORY_REQUEST = "historyRequest";

    /** Identifier key. */
    public static final String KEY_HISTORY_REQUEST_ID = "id";
    /** Type key. */
    public static final String KEY_HISTORY_REQUEST_TYPE = "type";
    /** Start key. */
    public static final String KEY_HISTORY_REQUEST_START = "start";
    /** Stop key. */
    public static final String KEY_HISTORY_REQUEST_STOP = "stop";
    /** History id key. */
    public static final String KEY_HISTORY_REQUEST_HISTORY_ID = "historyId";

    /** Person id key. */
    public static final String KEY_HISTORY_REQUEST_PERSON_ID = "personId";
    /** Unit id key. */
    public static final String KEY_HISTORY_REQUEST_UNIT_ID = "unitId";
    /** Trip status key. */
    public static final String KEY_HISTORY_REQUEST_TRIP_STATUS = "tripStatus";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_HISTORY_REQUEST_ID, KEY_HISTORY_REQUEST_TYPE, KEY_HISTORY_REQUEST_START, KEY_HISTORY_REQUEST_STOP, KEY_HISTORY_REQUEST_HISTORY_ID, KEY_HISTORY_REQUEST_PERSON_ID, KEY_HISTORY_REQUEST_UNIT_ID, KEY_HISTORY_REQUEST_TRIP_STATUS};

    /**
     * The start and stop columns are INTEGER, so whatever times a caller stores in them must fit
     * SQLite integer storage.
     */
    private static final String CREATE_TABLE_HISTORY_REQUEST =
            "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY_REQUEST + " ("
                    + KEY_HISTORY_REQUEST_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_HISTORY_REQUEST_TYPE + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_START + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_STOP + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_HISTORY_ID + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_PERSON_ID + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_UNIT_ID + " " + "INTEGER, "
                    + KEY_HISTORY_REQUEST_TRIP_STATUS + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_HISTORY_REQUEST);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {

        // Upgrades
        if (oldDbVersion < 2) {
            // Drop all current data
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY_REQUEST);
            // And re-create the table
            onCreate(db);
        }
    }
}
