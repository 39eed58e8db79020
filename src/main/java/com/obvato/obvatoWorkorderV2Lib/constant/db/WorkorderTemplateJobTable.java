package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder template job table
 */
public class WorkorderTemplateJobTable {

    /**
     * Table name
     */
    public static final String TABLE_TEMPLATE_JOB = "woTemplateJob";

    /**
     * Template job id
     */
    public static final String KEY_TEMPLATE_JOB_ID = "id";

    /**
     * Template job parent id
     */
    public static final String KEY_TEMPLATE_JOB_PARENT_ID = "parentId";

    /**
     * Template job description
     */
    public static final String KEY_TEMPLATE_JOB_DESCRIPTION = "description";

    /**
     * Template job checked
     */
    public static final String KEY_TEMPLATE_JOB_CHECKED = "checked";

    /**
     * All template job keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_TEMPLATE_JOB_ID, KEY_TEMPLATE_JOB_PARENT_ID, KEY_TEMPLATE_JOB_DESCRIPTION,
            KEY_TEMPLATE_JOB_CHECKED};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_WORKORDER_TEMPLATE_JOB = "CREATE TABLE IF NOT EXISTS " + TABLE_TEMPLATE_JOB + " ("
            + KEY_TEMPLATE_JOB_ID + " INTEGER PRIMARY KEY, " + KEY_TEMPLATE_JOB_PARENT_ID + " INTEGER, " + KEY_TEMPLATE_JOB_DESCRIPTION
            + " TEXT, " + KEY_TEMPLATE_JOB_CHECKED + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this safe to repeat. An existing table keeps its columns, so changes
        // here need the upgrade path.
        database.execSQL(CREATE_TABLE_WORKORDER_TEMPLATE_JOB);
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
        // template jobs.
        if (oldVersion < 300) {
            // All template job rows are removed. The drop must come before onCreate, otherwise the
            // old layout survives.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPLATE_JOB);
            // The template job table is recreated empty.
            onCreate(database);
        }
    }

}
