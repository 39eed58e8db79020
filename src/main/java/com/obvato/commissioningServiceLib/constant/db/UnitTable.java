/*
 * Defines the unit table's schema and column names, creates the table, and migrates older
 * databases. onUpgrade recreates the table for versions below 1; otherwise nested version checks
 * add each column the stored version lacks. Example: oldVersion 410 gets hasTemperature,
 * lastSelected and entityType; 444 or above gets nothing.
 */
package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table definitions for the unit table.
 *
 */
public class UnitTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_UNIT = "unit";

    /**
     * Keys within the table.
     */
    public static final String KEY_UNIT_ID = "id";
    public static final String KEY_UNIT_NAME = "name";
    /**
     * Flag held in an INTEGER column, as SQLite has no boolean type.
     */
    public static final String KEY_UNIT_DELETED = "deleted";
    public static final String KEY_UNIT_LATITUDE_COORDINATE = "latitudeCoordinate";
    public static final String KEY_UNIT_LONGITUDE_COORDINATE = "longitudeCoordinate";
    public static final String KEY_UNIT_LOCATION = "location";
    public static final String KEY_UNIT_BUFFERED_GEOMETRY = "bufferedGeometry";
    public static final String KEY_UNIT_LOCATION_RADIUS = "locationRadius";
    public static final String KEY_UNIT_CATEGORY = "category";
    public static final String KEY_UNIT_TYPE = "unitType";
    public static final String KEY_UNIT_LAST_SELECTED = "lastSelected";
    public static final String KEY_UNIT_ENTITY_TYPE = "entityType";
    /**
     * Added to existing databases by the version 444 branch of onUpgrade.
     */
    public static final String KEY_UNIT_HAS_TEMPERATURE = "hasTemperature";

    /**
     * SQL string to create table.
     */
    private static final String CREATE_TABLE_UNIT = "CREATE TABLE IF NOT EXISTS " + TABLE_UNIT + " (" + KEY_UNIT_ID + " INTEGER PRIMARY KEY, "
            + KEY_UNIT_NAME + " INTEGER, " + KEY_UNIT_DELETED + " INTEGER, " + KEY_UNIT_LATITUDE_COORDINATE + " REAL, "
            + KEY_UNIT_LONGITUDE_COORDINATE + " REAL, " + KEY_UNIT_LOCATION + " TEXT, " + KEY_UNIT_BUFFERED_GEOMETRY + " TEXT, "
            + KEY_UNIT_LOCATION_RADIUS + " INTEGER, " + KEY_UNIT_CATEGORY + " TEXT, " + KEY_UNIT_TYPE + " TEXT, " + KEY_UNIT_LAST_SELECTED
            + " INTEGER, " + KEY_UNIT_ENTITY_TYPE + " INTEGER, " + KEY_UNIT_HAS_TEMPERATURE + " INTEGER" + ");";

    /**
     * Order matches the create statement, not the order in which onUpgrade appends columns.
     */
    public static final String[] ALL_KEYS = new String[]{KEY_UNIT_ID, KEY_UNIT_NAME, KEY_UNIT_DELETED, KEY_UNIT_LATITUDE_COORDINATE,
            KEY_UNIT_LONGITUDE_COORDINATE, KEY_UNIT_LOCATION, KEY_UNIT_BUFFERED_GEOMETRY, KEY_UNIT_LOCATION_RADIUS, KEY_UNIT_CATEGORY, KEY_UNIT_TYPE,
            KEY_UNIT_LAST_SELECTED, KEY_UNIT_ENTITY_TYPE, KEY_UNIT_HAS_TEMPERATURE};

    /**
     * Creates the table.
     * @param database
     *            SQLiteDatabase in which to create the table
     */
    public static void onCreate(SQLiteDatabase database) {
        // A fresh table has every column at once, but ALTER TABLE appends columns at the end, so
        // an upgraded table holds the same columns in a different physical order; reading a cursor
        // by column name gives the same result for both.
        database.execSQL(CREATE_TABLE_UNIT);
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

        // Below version 1 the table is rebuilt empty rather than migrated.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_UNIT);
            // The recreated table already has every column, which is why the ALTER steps sit in
            // the else branch.
            onCreate(database);
        } else {
            // Newest columns are added first; older versions fall through to the earlier additions
            if (oldVersion < 444) {
                // SQLite rejects ADD COLUMN for a name that already exists, so each addition runs
                // only for versions older than the one that introduced it.
                database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_HAS_TEMPERATURE + " INTEGER");

                // Versions 417 to 443 stop after hasTemperature.
                if (oldVersion < 417) {
                    database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_LAST_SELECTED + " INTEGER");
                    database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_ENTITY_TYPE + " INTEGER");

                    // For oldVersion 401 this branch adds unitType, while the location columns
                    // under the 400 check are skipped.
                    if (oldVersion < 402) {
                        database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_TYPE + " TEXT");

                        // Below 400 all ten added columns are applied: one, two, one, then these
                        // six.
                        if (oldVersion < 400) {
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_LATITUDE_COORDINATE + " REAL");
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_LONGITUDE_COORDINATE + " REAL");
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_LOCATION + " TEXT");
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_BUFFERED_GEOMETRY + " TEXT");
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_LOCATION_RADIUS + " INTEGER");
                            // Existing rows get NULL in every newly added column, since none of
                            // these ALTER statements gives a default.
                            database.execSQL("ALTER TABLE " + TABLE_UNIT + " ADD COLUMN " + KEY_UNIT_CATEGORY + " TEXT");
                        }
                    }
                }
            }
        }
    }

}
