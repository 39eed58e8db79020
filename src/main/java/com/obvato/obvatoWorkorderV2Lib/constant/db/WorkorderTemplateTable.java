package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder template table
 */
public class WorkorderTemplateTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKORDER_TEMPLATE = "woTemplate";

    /**
     * Workorder template id
     */
    public static final String KEY_WORKORDER_TEMPLATE_ID = "id";

    /**
     * Workorder template description
     */
    public static final String KEY_WORKORDER_TEMPLATE_DESCRIPTION = "description";

    /**
     * Workorder template hasMaterials
     */
    public static final String KEY_WORKORDER_TEMPLATE_HAS_MATERIALS = "hasMaterials";

    /**
     * Workorder template hasJobs
     */
    public static final String KEY_WORKORDER_TEMPLATE_HAS_JOBS = "hasJobs";

    /**
     * Workorder template hasPersons
     */
    public static final String KEY_WORKORDER_TEMPLATE_HAS_PERSONS = "hasPersons";

    /**
     * All workorder template keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKORDER_TEMPLATE_ID, KEY_WORKORDER_TEMPLATE_DESCRIPTION,
            KEY_WORKORDER_TEMPLATE_HAS_MATERIALS, KEY_WORKORDER_TEMPLATE_HAS_JOBS, KEY_WORKORDER_TEMPLATE_HAS_PERSONS};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_WORKORDER_TEMPLATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_WORKORDER_TEMPLATE + " (" + KEY_WORKORDER_TEMPLATE_ID + " INTEGER PRIMARY KEY, "
                    + KEY_WORKORDER_TEMPLATE_DESCRIPTION + " TEXT, " + KEY_WORKORDER_TEMPLATE_HAS_MATERIALS + " INTEGER, "
                    + KEY_WORKORDER_TEMPLATE_HAS_JOBS + " INTEGER, " + KEY_WORKORDER_TEMPLATE_HAS_PERSONS + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run on every open without error. The three has flags are INTEGER
        // columns, and an existing table is not altered here.
        database.execSQL(CREATE_TABLE_WORKORDER_TEMPLATE);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than 300 are rebuilt. Upgrades starting at 300 or later keep
        // existing templates.
        if (oldVersion < 300) {
            // All template rows are dropped. The drop must come before onCreate, since IF NOT
            // EXISTS would otherwise keep the old table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER_TEMPLATE);
            // The template table is recreated empty.
            onCreate(database);
        }
    }

}
