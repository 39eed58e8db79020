package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder request table
 */
public class WorkorderRequestTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKORDER_REQUEST = "woRequest";

    /**
     * Workorder request id
     */
    public static final String KEY_WORKORDER_REQUEST_ID = "id";

    /**
     * Workorder request workorder id
     */
    public static final String KEY_WORKORDER_REQUEST_WORKORDER_ID = "workorderId";

    /**
     * Workorder request amount
     */
    public static final String KEY_WORKORDER_REQUEST_WORKORDER_AMOUNT = "amount";

    /**
     * Workorder request start
     */
    public static final String KEY_WORKORDER_REQUEST_WORKORDER_START = "start";

    /**
     * Workorder request stop
     */
    public static final String KEY_WORKORDER_REQUEST_WORKORDER_STOP = "stop";

    /**
     * Workorder request statuses
     */
    public static final String KEY_WORKORDER_REQUEST_WORKORDER_STATUSES = "statuses";

    /**
     * All workorder request keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKORDER_REQUEST_ID, KEY_WORKORDER_REQUEST_WORKORDER_ID,
            KEY_WORKORDER_REQUEST_WORKORDER_AMOUNT, KEY_WORKORDER_REQUEST_WORKORDER_START, KEY_WORKORDER_REQUEST_WORKORDER_STOP,
            KEY_WORKORDER_REQUEST_WORKORDER_STATUSES};

    /**
     * Statement to create a new table
     */
    private static final String CREATE_TABLE_WORKORDER_REQUEST =
            "CREATE TABLE IF NOT EXISTS " + TABLE_WORKORDER_REQUEST + " (" + KEY_WORKORDER_REQUEST_ID + " INTEGER PRIMARY KEY, "
                    + KEY_WORKORDER_REQUEST_WORKORDER_ID + " INTEGER, " + KEY_WORKORDER_REQUEST_WORKORDER_AMOUNT + " INTEGER, "
                    + KEY_WORKORDER_REQUEST_WORKORDER_START + " INTEGER, " + KEY_WORKORDER_REQUEST_WORKORDER_STOP + " INTEGER, "
                    + KEY_WORKORDER_REQUEST_WORKORDER_STATUSES + " TEXT);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run on every open. Start and stop are INTEGER columns, and
        // statuses is a single TEXT column, so any list of statuses has to be packed into one
        // string by the caller.
        database.execSQL(CREATE_TABLE_WORKORDER_REQUEST);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The rebuild happens only when upgrading from below 300. From 300 onward, the request
        // table and its rows are kept.
        if (oldVersion < 300) {
            // All stored requests are removed. The drop must run before onCreate, or IF NOT EXISTS
            // would keep the old layout.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER_REQUEST);
            // The request table is recreated empty with the current columns.
            onCreate(database);
        }
    }
}
