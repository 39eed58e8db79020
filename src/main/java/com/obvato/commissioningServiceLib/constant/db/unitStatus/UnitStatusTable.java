package com.obvato.commissioningServiceLib.constant.db.unitStatus;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store the unit status.
 */
@SuppressWarnings("unused")
public class UnitStatusTable {

    /**
     * The table name.
     */
    public static final String TABLE_UNIT_STATUS = "unitStatus";

    /**
     * The table column keys for unit status.
     */
    public static final String KEY_UNIT_STATUS_ID = "id";

    /**
     * The sort column is named statusOrder because ORDER is a reserved SQL word.
     */
    public static final String KEY_UNIT_STATUS_NAME = "name";

    public static final String KEY_UNIT_STATUS_START = "start";

    public static final String KEY_UNIT_STATUS_STOP = "stop";

    public static final String KEY_UNIT_STATUS_ORDER = "statusOrder";

    public static final String KEY_UNIT_STATUS_CODE_BEHAVIOR = "codeBehavior";

    public static final String KEY_UNIT_STATUS_ICON = "icon";

    /**
     * Must match the columns in the create statement; the icon column is a BLOB, so it is read as
     * bytes, not text.
     */
    public static final String ALL_KEYS[] = {
            KEY_UNIT_STATUS_ID,
            KEY_UNIT_STATUS_NAME,
            KEY_UNIT_STATUS_START,
            KEY_UNIT_STATUS_STOP,
            KEY_UNIT_STATUS_ORDER,
            KEY_UNIT_STATUS_CODE_BEHAVIOR,
            KEY_UNIT_STATUS_ICON
    };

    /**
     * Database creation statement for unit status table.
     */
    private static final String CREATE_TABLE_UNIT_STATUS = "CREATE TABLE IF NOT EXISTS " +
            TABLE_UNIT_STATUS + " (" +
            KEY_UNIT_STATUS_ID + " INTEGER PRIMARY KEY, " +
            KEY_UNIT_STATUS_NAME + " TEXT, " +
            KEY_UNIT_STATUS_START + " INTEGER, " +
            KEY_UNIT_STATUS_STOP + " INTEGER, " +
            KEY_UNIT_STATUS_ORDER + " INTEGER, " +
            KEY_UNIT_STATUS_CODE_BEHAVIOR + " INTEGER, " +
            KEY_UNIT_STATUS_ICON + " BLOB);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already present.
        database.execSQL(CREATE_TABLE_UNIT_STATUS);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Below version 428 the table is dropped and recreated empty, in step with the unit status
        // change and translation tables.
        if (oldVersion < 428) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_UNIT_STATUS);
            onCreate(database);
        }
    }
}
