package com.obvato.commissioningServiceLib.constant.db.unitStatus;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store the unit status changes.
 */
@SuppressWarnings("unused")
public class UnitStatusChangeTable {

    /**
     * The table name.
     */
    public static final String TABLE_UNIT_STATUS_CHANGE = "unitStatusChange";

    /**
     * The table column keys for unit status changes.
     */
    public static final String KEY_UNIT_STATUS_CHANGE_ID = "id";

    /**
     * Column names below are used as literal SQL identifiers; renaming one changes the schema and
     * needs an upgrade step.
     */
    public static final String KEY_UNIT_STATUS_CHANGE_UNIT = "unit";

    public static final String KEY_UNIT_STATUS_CHANGE_TIME_INDICATOR = "timeIndicator";

    public static final String KEY_UNIT_STATUS_CHANGE_CREATION_DATE = "creationDate";

    public static final String KEY_UNIT_STATUS_CHANGE_STATUS = "status";

    public static final String KEY_UNIT_STATUS_CHANGE_CODE = "code";

    public static final String KEY_UNIT_STATUS_CHANGE_LATITUDE_COORDINATE = "latitudeCoordinate";

    public static final String KEY_UNIT_STATUS_CHANGE_LONGITUDE_COORDINATE = "longitudeCoordinate";

    public static final String KEY_UNIT_STATUS_CHANGE_ODOMETER = "odometer";

    public static final String KEY_UNIT_STATUS_CHANGE_PERSON = "person";

    /**
     * Must match the columns in the create statement, in the same order, for code that reads by
     * this array.
     */
    public static final String ALL_KEYS[] = {
            KEY_UNIT_STATUS_CHANGE_ID,
            KEY_UNIT_STATUS_CHANGE_UNIT,
            KEY_UNIT_STATUS_CHANGE_TIME_INDICATOR,
            KEY_UNIT_STATUS_CHANGE_CREATION_DATE,
            KEY_UNIT_STATUS_CHANGE_STATUS,
            KEY_UNIT_STATUS_CHANGE_CODE,
            KEY_UNIT_STATUS_CHANGE_LATITUDE_COORDINATE,
            KEY_UNIT_STATUS_CHANGE_LONGITUDE_COORDINATE,
            KEY_UNIT_STATUS_CHANGE_ODOMETER,
            KEY_UNIT_STATUS_CHANGE_PERSON
    };

    /**
     * Database creation statement for unit status change table.
     */
    private static final String CREATE_TABLE_UNIT_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_UNIT_STATUS_CHANGE + " (" +
            KEY_UNIT_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, " +
            KEY_UNIT_STATUS_CHANGE_UNIT + " INTEGER, " +
            KEY_UNIT_STATUS_CHANGE_TIME_INDICATOR + " INTEGER, " +
            KEY_UNIT_STATUS_CHANGE_CREATION_DATE + " INTEGER, " +
            KEY_UNIT_STATUS_CHANGE_STATUS + " INTEGER, " +
            KEY_UNIT_STATUS_CHANGE_CODE + " TEXT, " +
            KEY_UNIT_STATUS_CHANGE_LATITUDE_COORDINATE + " REAL, " +
            KEY_UNIT_STATUS_CHANGE_LONGITUDE_COORDINATE + " REAL, " +
            KEY_UNIT_STATUS_CHANGE_ODOMETER + " INTEGER, " +
            KEY_UNIT_STATUS_CHANGE_PERSON + " INTEGER);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already present.
        database.execSQL(CREATE_TABLE_UNIT_STATUS_CHANGE);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Any database older than version 428 has this table dropped and recreated, losing every
        // stored unit status change. This uses the same threshold as the unit status and
        // translation tables, so all three are rebuilt together; from 428 on nothing changes, and
        // a new column needs its own branch.
        if (oldVersion < 428) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_UNIT_STATUS_CHANGE);
            onCreate(database);
        }
    }
}
