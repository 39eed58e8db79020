/*
 * Defines the SQLite schema for template worker rows: the table name, its column names, a
 * projection array and the create statement. onCreate runs that statement. onUpgrade rebuilds the
 * table from scratch, dropping its rows, when the stored schema is older than version 300.
 */
package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class WorkorderTemplateWorkerTable {

    public static final String TABLE_TEMPLATE_WORKER = "woTemplateWorker";

    public static final String KEY_TEMPLATE_WORKER_ID = "id";

    public static final String KEY_TEMPLATE_WORKER_PARENT_ID = "parentId";

    public static final String KEY_TEMPLATE_WORKER_NAME = "name";

    public static final String KEY_TEMPLATE_WORKER_PERSON_ID = "personId";

    public static final String KEY_TEMPLATE_WORKER_START = "startDate";

    public static final String KEY_TEMPLATE_WORKER_STOP = "stopDate";

    public static final String KEY_TEMPLATE_WORKER_DESCRIPTION = "jobDescription";

    public static final String KEY_TEMPLATE_WORKER_SCANNED = "scanned";

    /**
     * Lists every column in the same order as the create statement, so it can serve as a full-row
     * projection.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_TEMPLATE_WORKER_ID,
        KEY_TEMPLATE_WORKER_PARENT_ID,
        KEY_TEMPLATE_WORKER_NAME,
        KEY_TEMPLATE_WORKER_PERSON_ID,
        KEY_TEMPLATE_WORKER_START,
        KEY_TEMPLATE_WORKER_STOP,
        KEY_TEMPLATE_WORKER_DESCRIPTION,
        KEY_TEMPLATE_WORKER_SCANNED
    };

    /**
     * IF NOT EXISTS makes a repeated onCreate a no-op. An INTEGER PRIMARY KEY column is SQLite's
     * rowid alias, so inserts without an id get one assigned.
     */
    private static final String CREATE_TABLE_TEMPLATE_WORKER =
        "CREATE TABLE IF NOT EXISTS " + TABLE_TEMPLATE_WORKER + " ("
            + KEY_TEMPLATE_WORKER_ID + " INTEGER PRIMARY KEY, "
            + KEY_TEMPLATE_WORKER_PARENT_ID + " INTEGER, "
            + KEY_TEMPLATE_WORKER_NAME + " TEXT, "
            + KEY_TEMPLATE_WORKER_PERSON_ID + " INTEGER, "
            + KEY_TEMPLATE_WORKER_START + " INTEGER, "
            + KEY_TEMPLATE_WORKER_STOP + " TEXT, "
            + KEY_TEMPLATE_WORKER_DESCRIPTION + " TEXT, "
            + KEY_TEMPLATE_WORKER_SCANNED + " INTEGER"
            + ");";

    public static void onCreate(final SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_TEMPLATE_WORKER);
    }

    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only oldVersion is checked. For example, 250 to 310 drops and recreates the table and
        // loses all rows, while 300 to 310 leaves it untouched.
        if (oldVersion < 300) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPLATE_WORKER);
            onCreate(database);
        }
    }
}
