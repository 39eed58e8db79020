package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the site table.
 *
 */
public class SiteTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_SITE = "op_site";

    /**
     * Keys within the table.
     */
    public static final String KEY_SITE_ID = "id";
    /**
     * Column names are shared by the create statement and ALL_KEYS, so renaming one here changes
     * both the schema and every projection built from ALL_KEYS.
     */
    public static final String KEY_SITE_GEOMETRY = "geometry";
    public static final String KEY_SITE_BUFFERED_GEOMETRY = "bufferedGeometry";
    public static final String KEY_SITE_LATITUDE_COORDINATE = "latitudeCoordinate";
    public static final String KEY_SITE_LONGITUDE_COORDINATE = "longitudeCoordinate";
    public static final String KEY_SITE_REGISTRATION_NR = "registrationNr";
    public static final String KEY_SITE_START = "start";
    public static final String KEY_SITE_STOP = "stop";
    public static final String KEY_SITE_REFERENCE = "reference";
    public static final String KEY_SITE_DESCRIPTION = "description";
    public static final String KEY_SITE_TIME_CLOCK_ID = "timeClockId";
    public static final String KEY_SITE_LAST_SELECTED = "lastSelected";
    public static final String KEY_SITE_RADIUS = "radius";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_SITE = "CREATE TABLE IF NOT EXISTS " + TABLE_SITE + " (" + KEY_SITE_ID
            + " INTEGER PRIMARY KEY, " + KEY_SITE_GEOMETRY + " TEXT, " + KEY_SITE_BUFFERED_GEOMETRY + " TEXT, " + KEY_SITE_LATITUDE_COORDINATE + " REAL, "
            + KEY_SITE_LONGITUDE_COORDINATE + " REAL, " + KEY_SITE_REGISTRATION_NR + " TEXT, " + KEY_SITE_START + " INTEGER, "
            + KEY_SITE_STOP + " INTEGER, " + KEY_SITE_REFERENCE + " TEXT, " + KEY_SITE_DESCRIPTION
            + " TEXT, " + KEY_SITE_TIME_CLOCK_ID + " INTEGER, " + KEY_SITE_LAST_SELECTED + " INTEGER, " + KEY_SITE_RADIUS + " INTEGER);";

    /**
     * Order matches the column order of the create statement; code reading cursors by position
     * depends on keeping the two in step when a column is added.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_SITE_ID, KEY_SITE_GEOMETRY, KEY_SITE_BUFFERED_GEOMETRY, KEY_SITE_LATITUDE_COORDINATE,
            KEY_SITE_LONGITUDE_COORDINATE, KEY_SITE_REGISTRATION_NR, KEY_SITE_START, KEY_SITE_STOP, KEY_SITE_REFERENCE, KEY_SITE_DESCRIPTION,
            KEY_SITE_TIME_CLOCK_ID, KEY_SITE_LAST_SELECTED, KEY_SITE_RADIUS};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present, so calling it twice
        // does not fail or clear rows.
        database.execSQL(CREATE_TABLE_SITE);
    }

    /**
     * Upgrade database from previous version to current.
     * @param database
     *            SQLiteDatabase to upgrade.
     * @param oldVersion
     *            old version of the database.
     * @param newVersion
     *            new version of the database.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any database older than version 400 loses all site rows; the table is rebuilt from the
        // current definition rather than altered, and versions 400 and up are left untouched.
        if (oldVersion < 400) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_SITE);
            onCreate(database);
        }
    }

}
