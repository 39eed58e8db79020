package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder job table
 */
public class JobTable {

    /**
     * Table name
     */
    public static final String TABLE_JOB = "woJob";

    /**
     * Job id
     */
    public static final String KEY_JOB_ID = "id";

    /**
     * Job parent id
     */
    public static final String KEY_JOB_PARENT_ID = "parentId";

    /**
     * Job description
     */
    public static final String KEY_JOB_DESCRIPTION = "description";

    /**
     * Job checked
     */
    public static final String KEY_JOB_CHECKED = "checked";

    /**
     * All job keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_JOB_ID, KEY_JOB_PARENT_ID, KEY_JOB_DESCRIPTION, KEY_JOB_CHECKED};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_JOB = "CREATE TABLE IF NOT EXISTS " + TABLE_JOB + " (" + KEY_JOB_ID + " INTEGER PRIMARY KEY, "
            + KEY_JOB_PARENT_ID + " INTEGER, " + KEY_JOB_DESCRIPTION + " TEXT, " + KEY_JOB_CHECKED + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless. An existing table keeps whatever columns it
        // already has.
        database.execSQL(CREATE_TABLE_JOB);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The rebuild applies only when upgrading from below 300. Starting versions of 300 or
        // later leave the job table as it is.
        if (oldVersion < 300) {
            // This removes every job row. It must run before onCreate, otherwise the old layout
            // survives.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB);
            // The job table is recreated empty.
            onCreate(database);
        }
    }

}
