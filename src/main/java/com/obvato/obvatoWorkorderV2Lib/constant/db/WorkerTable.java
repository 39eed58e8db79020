package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder worker table
 */
public class WorkerTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKER = "woWorker";

    /**
     * Worker id
     */
    public static final String KEY_WORKER_ID = "id";

    /**
     * Worker parent id
     */
    public static final String KEY_WORKER_PARENT_ID = "parentId";

    /**
     * Worker name
     */
    public static final String KEY_WORKER_NAME = "name";

    /**
     * Worker person id
     */
    public static final String KEY_WORKER_PERSON_ID = "personId";

    /**
     * Worker start
     */
    public static final String KEY_WORKER_START = "startDate";

    /**
     * Worker stop
     */
    public static final String KEY_WORKER_STOP = "stopDate";

    /**
     * Worker description
     */
    public static final String KEY_WORKER_DESCRIPTION = "jobDescription";

    /**
     * Worker scanned
     */
    public static final String KEY_WORKER_SCANNED = "scanned";

    /**
     * All worker keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKER_ID, KEY_WORKER_PARENT_ID, KEY_WORKER_NAME, KEY_WORKER_PERSON_ID,
            KEY_WORKER_START, KEY_WORKER_STOP, KEY_WORKER_DESCRIPTION, KEY_WORKER_SCANNED};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_WORKER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_WORKER + " (" + KEY_WORKER_ID + " INTEGER PRIMARY KEY, " + KEY_WORKER_PARENT_ID
                    + " INTEGER, " + KEY_WORKER_NAME + " TEXT, " + KEY_WORKER_PERSON_ID + " INTEGER, " + KEY_WORKER_START + " INTEGER, "
                    + KEY_WORKER_STOP + " TEXT, " + KEY_WORKER_DESCRIPTION + " TEXT, " + KEY_WORKER_SCANNED + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this safe to repeat on an existing table. startDate is declared
        // INTEGER and stopDate TEXT, so the two columns get different SQLite affinities. Values
        // read back may therefore differ in type.
        database.execSQL(CREATE_TABLE_WORKER);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The rebuild applies only to upgrades from below 300. Starting versions of 300 or later
        // keep the existing worker table unchanged.
        if (oldVersion < 300) {
            // All worker rows are dropped. The drop must come first, since IF NOT EXISTS would
            // otherwise preserve the old columns.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKER);
            // The worker table is recreated empty with the current schema.
            onCreate(database);
        }
    }

}
