package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder status change table
 */
public class WorkorderStatusChangeTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKORDER_STATUS_CHANGE = "woWorkorderStatusChange";

    /**
     * Status change id
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_ID = "id";

    /**
     * Status change parent id
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_PARENT_ID = "parentId";

    /**
     * Status change time indicator
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_TIME_INDICATOR = "timeIndicator";

    /**
     * Status change status code
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_STATUS = "status";

    /**
     * Status change comment
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_COMMENT = "comment";

    /**
     * Status change person id
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_PERSON_ID = "personId";

    /**
     * Status change unit id
     */
    public static final String KEY_WORKORDER_STATUS_CHANGE_UNIT_ID = "unitId";

    /**
     * All status change keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKORDER_STATUS_CHANGE_ID, KEY_WORKORDER_STATUS_CHANGE_PARENT_ID,
            KEY_WORKORDER_STATUS_CHANGE_TIME_INDICATOR, KEY_WORKORDER_STATUS_CHANGE_STATUS, KEY_WORKORDER_STATUS_CHANGE_COMMENT,
            KEY_WORKORDER_STATUS_CHANGE_PERSON_ID, KEY_WORKORDER_STATUS_CHANGE_UNIT_ID};

    /**
     * Create status change table statement
     */
    private static final String CREATE_TABLE_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " + TABLE_WORKORDER_STATUS_CHANGE + " ("
            + KEY_WORKORDER_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, " + KEY_WORKORDER_STATUS_CHANGE_PARENT_ID + " INTEGER, "
            + KEY_WORKORDER_STATUS_CHANGE_TIME_INDICATOR + " INTEGER, " + KEY_WORKORDER_STATUS_CHANGE_STATUS + " INTEGER, "
            + KEY_WORKORDER_STATUS_CHANGE_COMMENT + " TEXT, " + KEY_WORKORDER_STATUS_CHANGE_PERSON_ID + " INTEGER, "
            + KEY_WORKORDER_STATUS_CHANGE_UNIT_ID + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op on an existing table. timeIndicator and status are
        // INTEGER columns, and personId and unitId are stored per change alongside the parent id.
        database.execSQL(CREATE_TABLE_STATUS_CHANGE);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than 300 are rebuilt. Starting versions of 300 or later keep the
        // recorded status changes.
        if (oldVersion < 300) {
            // This discards the whole status change history held locally. It must come before the
            // create, otherwise the old layout stays.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER_STATUS_CHANGE);
            // The status change table is recreated empty.
            onCreate(database);
        }
    }

}
