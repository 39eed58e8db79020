package com.obvato.commissioningServiceLib.constant.db.tasks;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store task requests.
 */
@SuppressWarnings("unused")
public class TaskRequestTable {

    /**
     * The table name.
     */
    public static final String TABLE_TASK_REQUEST = "taskRequest";

    /**
     * The table column keys for task requests.
     */
    public static final String KEY_TASK_REQUEST_ID = "id";

    /**
     * Column names below are used as literal SQL identifiers, so renaming one changes the schema
     * and needs an upgrade step in onUpgrade.
     */
    public static final String KEY_TASK_REQUEST_TASK_ID = "taskId";

    public static final String KEY_TASK_REQUEST_TASK_AMOUNT = "amount";

    public static final String KEY_TASK_REQUEST_TASK_START = "start";

    public static final String KEY_TASK_REQUEST_TASK_STOP = "stop";

    public static final String KEY_TASK_REQUEST_TASK_STATUSES = "statuses";

    /**
     * Lists every column in the same order as the create statement; a new column must be added
     * both here and there, or queries using this array will miss it or name a column that does not
     * exist.
     */
    public static final String ALL_KEYS[] = {
            KEY_TASK_REQUEST_ID,
            KEY_TASK_REQUEST_TASK_ID,
            KEY_TASK_REQUEST_TASK_AMOUNT,
            KEY_TASK_REQUEST_TASK_START,
            KEY_TASK_REQUEST_TASK_STOP,
            KEY_TASK_REQUEST_TASK_STATUSES
    };

    /**
     * Database creation statement for task requests table.
     */
    private static final String CREATE_TABLE_TASK_REQUEST = "CREATE TABLE IF NOT EXISTS " +
            TABLE_TASK_REQUEST + " (" +
            KEY_TASK_REQUEST_ID + " INTEGER PRIMARY KEY, " +
            KEY_TASK_REQUEST_TASK_ID + " INTEGER, " +
            KEY_TASK_REQUEST_TASK_AMOUNT + " INTEGER, " +
            KEY_TASK_REQUEST_TASK_START + " INTEGER, " +
            KEY_TASK_REQUEST_TASK_STOP + " INTEGER, " +
            KEY_TASK_REQUEST_TASK_STATUSES + " TEXT);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // The statement uses IF NOT EXISTS, so calling this on a database that already has the
        // table leaves it unchanged.
        database.execSQL(CREATE_TABLE_TASK_REQUEST);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Databases older than version 5 lose all stored task requests: the table is dropped and
        // recreated empty. For version 5 and later nothing is done, so any later column change
        // needs its own branch here.
        if (oldVersion < 5) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_REQUEST);
            onCreate(database);
        }
    }
}
