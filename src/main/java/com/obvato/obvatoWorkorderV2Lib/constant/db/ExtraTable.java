package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder extra table
 */
public class ExtraTable {

    /**
     * Table name
     */
    public static final String TABLE_EXTRA = "woExtra";

    /**
     * Extra id
     */
    public static final String KEY_EXTRA_ID = "id";

    /**
     * Extra parent id
     */
    public static final String KEY_EXTRA_PARENT_ID = "parentId";
    /**
     * Extra external remark
     */
    public static final String KEY_EXTRA_EXTERNAL_REMARK = "externalRemark";

    /**
     * Extra job done
     */
    public static final String KEY_EXTRA_JOB_DONE = "jobDone";

    /**
     * All extra keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_EXTRA_ID, KEY_EXTRA_PARENT_ID, KEY_EXTRA_EXTERNAL_REMARK, KEY_EXTRA_JOB_DONE};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_EXTRA = "CREATE TABLE IF NOT EXISTS " + TABLE_EXTRA + " (" + KEY_EXTRA_ID + " INTEGER PRIMARY KEY, "
            + KEY_EXTRA_PARENT_ID + " INTEGER, " + KEY_EXTRA_EXTERNAL_REMARK + " TEXT, " + KEY_EXTRA_JOB_DONE + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run on every open without error. A changed layout is not applied
        // to an existing table here.
        database.execSQL(CREATE_TABLE_EXTRA);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than 300 are rebuilt. Later starting versions keep the current
        // table and its rows.
        if (oldVersion < 300) {
            // The drop has to come first, or the IF NOT EXISTS create below would keep the old
            // layout. All extra rows are lost.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_EXTRA);
            // This rebuilds the table empty with the current columns.
            onCreate(database);
        }
    }

}
