/*
 * Defines the SQLite schema for the tasks table: column-name constants, an ALL_KEYS array and a
 * CREATE statement built from those same constants. onCreate runs that statement, and onUpgrade
 * picks between rebuilding the table and adding columns based on the old database version.
 * ALL_KEYS and the CREATE string must stay in step whenever a column is added.
 */
package com.obvato.commissioningServiceLib.constant.db.tasks;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store the tasks.
 */
@SuppressWarnings("unused")
public class TasksTable {

    /**
     * The table name.
     */
    public static final String TABLE_TASKS = "tasks";

    /**
     * The table column keys for tasks.
     */
    public static final String KEY_TASKS_ID = "id";

    public static final String KEY_TASKS_SERVER_ID = "serverId";

    public static final String KEY_TASKS_SUBJECT = "subject";

    public static final String KEY_TASKS_DESCRIPTION = "description";

    public static final String KEY_TASKS_ADDRESS = "address";

    public static final String KEY_TASKS_STATUS = "status";

    public static final String KEY_TASKS_FIRST_SEND_DATE = "firstSendDate";

    /**
     * The stored column name is sortOrder because a bare ORDER is a reserved SQL word and would
     * need quoting in every query.
     */
    public static final String KEY_TASKS_ORDER = "sortOrder";

    /**
     * Coordinates are REAL here, while TaskStatusChangeTable stores its longitude and latitude as
     * INTEGER.
     */
    public static final String KEY_TASKS_LONGITUDE = "longitude";

    public static final String KEY_TASKS_LATITUDE = "latitude";

    public static final String KEY_TASKS_ODOMETER = "odometer";

    public static final String KEY_TASKS_PERSON = "person";

    public static final String KEY_TASKS_UNIT = "unit";

    /**
     * startDate and stopDate are the columns added by ALTER TABLE in onUpgrade, so their names and
     * types must match there.
     */
    public static final String KEY_TASKS_START = "startDate";

    public static final String KEY_TASKS_STOP = "stopDate";

    /**
     * Lists every column in the same order as the CREATE statement, so it can serve as a full
     * query projection.
     */
    public static final String ALL_KEYS[] = {
            KEY_TASKS_ID,
            KEY_TASKS_SERVER_ID,
            KEY_TASKS_SUBJECT,
            KEY_TASKS_DESCRIPTION,
            KEY_TASKS_ADDRESS,
            KEY_TASKS_STATUS,
            KEY_TASKS_FIRST_SEND_DATE,
            KEY_TASKS_ORDER,
            KEY_TASKS_LONGITUDE,
            KEY_TASKS_LATITUDE,
            KEY_TASKS_ODOMETER,
            KEY_TASKS_PERSON,
            KEY_TASKS_UNIT,
            KEY_TASKS_START,
            KEY_TASKS_STOP
    };

    /**
     * Database creation statement for tasks table.
     */
    private static final String CREATE_TABLE_TASKS = "CREATE TABLE IF NOT EXISTS " +
            TABLE_TASKS + " (" +
            KEY_TASKS_ID + " INTEGER PRIMARY KEY, " +
            KEY_TASKS_SERVER_ID + " INTEGER, " +
            KEY_TASKS_SUBJECT + " TEXT, " +
            KEY_TASKS_DESCRIPTION + " TEXT, " +
            KEY_TASKS_ADDRESS + " TEXT, " +
            KEY_TASKS_STATUS + " INTEGER, " +
            KEY_TASKS_FIRST_SEND_DATE + " INTEGER, " +
            KEY_TASKS_ORDER + " INTEGER, " +
            KEY_TASKS_LONGITUDE + " REAL, " +
            KEY_TASKS_LATITUDE + " REAL, " +
            KEY_TASKS_ODOMETER + " INTEGER, " +
            KEY_TASKS_PERSON + " INTEGER, " +
            KEY_TASKS_UNIT + " INTEGER, " +
            KEY_TASKS_START + " INTEGER, " +
            KEY_TASKS_STOP + " INTEGER);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op on an existing table, so a later schema change never
        // reaches an existing table through this method.
        database.execSQL(CREATE_TABLE_TASKS);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // The table is dropped, losing all rows, and rebuilt with the full current schema, which
        // already has the start and stop columns.
        if (oldVersion < 5) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TASKS);
            onCreate(database);
        } else {
            // For example, oldVersion 100 adds both columns, while 413 or higher adds nothing.
            if (oldVersion < 413) {
                database.execSQL("ALTER TABLE " + TABLE_TASKS + " ADD COLUMN " + KEY_TASKS_START + " INTEGER");
                database.execSQL("ALTER TABLE " + TABLE_TASKS + " ADD COLUMN " + KEY_TASKS_STOP + " INTEGER");
            }
        }
    }
}
