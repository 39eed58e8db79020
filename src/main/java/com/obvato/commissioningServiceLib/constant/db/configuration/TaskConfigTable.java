/*
 * Describes an SQLite table of integer settings keyed by an integer id, with constants for its
 * name and its seven columns, and ALL_KEYS listing them in table order. onCreate makes the table
 * if it is absent. onUpgrade either rebuilds the table for very old schemas or adds only the
 * columns each later version lacks, so existing rows keep their values.
 */
package com.obvato.commissioningServiceLib.constant.db.configuration;

import android.database.sqlite.SQLiteDatabase;

public class TaskConfigTable {

    public static final String TABLE_TASK_CONFIG = "taskConfig";

    public static final String KEY_TASK_CONFIG_ID = "id";

    public static final String KEY_TASK_CONFIG_FORCE_ORDER = "forceOrder";

    public static final String KEY_TASK_CONFIG_HISTORY_DAYS = "historyDays";

    public static final String KEY_TASK_CONFIG_TASK_OPEN_UNIT_STATUS_ID = "taskOpenUnitStatusId";

    public static final String KEY_TASK_CONFIG_TASK_NAVIGATION_UNIT_STATUS_ID = "taskNavigationUnitStatusId";

    public static final String KEY_TASK_CONFIG_REVERSE_TASK_ORDER = "reverseTaskOrder";

    public static final String KEY_TASK_CONFIG_CREATE_TASK_WHEN_START_FREE_NAVIGATION = "createTaskWhenStartFreeNavigation";

    public static final String[] ALL_KEYS = {
            KEY_TASK_CONFIG_ID, KEY_TASK_CONFIG_FORCE_ORDER,
            KEY_TASK_CONFIG_HISTORY_DAYS, KEY_TASK_CONFIG_TASK_OPEN_UNIT_STATUS_ID,
            KEY_TASK_CONFIG_TASK_NAVIGATION_UNIT_STATUS_ID, KEY_TASK_CONFIG_REVERSE_TASK_ORDER,
            KEY_TASK_CONFIG_CREATE_TASK_WHEN_START_FREE_NAVIGATION
    };

    private static final String CREATE_TABLE_TASK_CONFIG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TASK_CONFIG + " (" + KEY_TASK_CONFIG_ID + " INTEGER PRIMARY KEY" + ", "
            + KEY_TASK_CONFIG_FORCE_ORDER + " INTEGER" + ", "
            + KEY_TASK_CONFIG_HISTORY_DAYS + " INTEGER" + ", "
            + KEY_TASK_CONFIG_TASK_OPEN_UNIT_STATUS_ID + " INTEGER" + ", "
            + KEY_TASK_CONFIG_TASK_NAVIGATION_UNIT_STATUS_ID + " INTEGER" + ", "
            + KEY_TASK_CONFIG_REVERSE_TASK_ORDER + " INTEGER" + ", "
            + KEY_TASK_CONFIG_CREATE_TASK_WHEN_START_FREE_NAVIGATION + " INTEGER" +");";

    /**
     * Creates tables for usage.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_TASK_CONFIG);
    }

    /**
     * Upgrade tables.
     *
     * @param oldVersion old DB version
     * @param newVersion new DB version.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Below 300 the table is dropped and rebuilt with all seven columns, its rows are lost,
        // and none of the ALTER steps run.
        if (oldVersion < 300) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_CONFIG);
            onCreate(database);
        } else {
            // The two checks are independent and cumulative: an oldVersion of 420 passes both and
            // gains four columns, 440 passes only the second and gains one, and 448 or above
            // changes nothing.
            if (oldVersion <= 428) {
                // ADD COLUMN leaves the new field NULL in existing rows, so readers must allow for
                // a missing value there.
                database.execSQL("ALTER TABLE " + TABLE_TASK_CONFIG + " ADD COLUMN "
                        + KEY_TASK_CONFIG_TASK_OPEN_UNIT_STATUS_ID + " INTEGER");
                database.execSQL("ALTER TABLE " + TABLE_TASK_CONFIG + " ADD COLUMN "
                        + KEY_TASK_CONFIG_TASK_NAVIGATION_UNIT_STATUS_ID + " INTEGER");
                database.execSQL("ALTER TABLE " + TABLE_TASK_CONFIG + " ADD COLUMN "
                        + KEY_TASK_CONFIG_REVERSE_TASK_ORDER + " INTEGER");
            }
            // This block comes after the earlier one, so a table that needed both steps ends up
            // with the same column order as the CREATE string.
            if (oldVersion <= 447) {
                database.execSQL("ALTER TABLE " + TABLE_TASK_CONFIG + " ADD COLUMN "
                        + KEY_TASK_CONFIG_CREATE_TASK_WHEN_START_FREE_NAVIGATION + " INTEGER");
            }
        }
    }
}
