package com.obvato.commissioningServiceLib.constant.db.tasks;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store task status changes.
 */
@SuppressWarnings("unused")
public class TaskStatusChangeTable {

    /**
     * The table name.
     */
    public static final String TABLE_TASK_STATUS_CHANGE = "taskStatusChange";

    /**
     * The table column keys for task status changes.
     */
    public static final String KEY_TASK_STATUS_CHANGE_ID = "id";

    /**
     * Column names below are used as literal SQL identifiers; renaming one changes the schema and
     * needs an upgrade step.
     */
    public static final String KEY_TASK_STATUS_CHANGE_TASK_ID = "taskId";

    public static final String KEY_TASK_STATUS_CHANGE_STATUS = "status";

    public static final String KEY_TASK_STATUS_CHANGE_TIMESTAMP = "timestamp";

    public static final String KEY_TASK_STATUS_CHANGE_LONGITUDE = "longitude";

    public static final String KEY_TASK_STATUS_CHANGE_LATITUDE = "latitude";

    public static final String KEY_TASK_STATUS_CHANGE_ODOMETER = "odometer";

    public static final String KEY_TASK_STATUS_CHANGE_PERSON = "person";

    public static final String KEY_TASK_STATUS_CHANGE_UNIT = "unit";

    /**
     * Must match the columns in the create statement; a column added there but not here is left
     * out of queries that use this array.
     */
    public static final String ALL_KEYS[] = {
            KEY_TASK_STATUS_CHANGE_ID,
            KEY_TASK_STATUS_CHANGE_TASK_ID,
            KEY_TASK_STATUS_CHANGE_STATUS,
            KEY_TASK_STATUS_CHANGE_TIMESTAMP,
            KEY_TASK_STATUS_CHANGE_LONGITUDE,
            KEY_TASK_STATUS_CHANGE_LATITUDE,
            KEY_TASK_STATUS_CHANGE_ODOMETER,
            KEY_TASK_STATUS_CHANGE_PERSON,
            KEY_TASK_STATUS_CHANGE_UNIT
    };

    /**
     * Database creation statement for task status change table.
     */
    private static final String CREATE_TABLE_TASK_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_TASK_STATUS_CHANGE + " (" +
            KEY_TASK_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, " +
            KEY_TASK_STATUS_CHANGE_TASK_ID + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_STATUS + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_TIMESTAMP + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_LONGITUDE + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_LATITUDE + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_ODOMETER + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_PERSON + " INTEGER, " +
            KEY_TASK_STATUS_CHANGE_UNIT + " INTEGER);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already present.
        database.execSQL(CREATE_TABLE_TASK_STATUS_CHANGE);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Below version 5 the table is dropped and recreated, so every stored status change is
        // lost. Longitude and latitude are declared INTEGER here, unlike the REAL columns in the
        // tasks table, so code reading them must use matching types.
        if (oldVersion < 5) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_STATUS_CHANGE);
            onCreate(database);
        }

    }
}
