package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the counter data.
 */
public class CounterTable {

    /**
     * The table name.
     */
    public static final String TABLE_COUNTER = "counter";

    /**
     * The name of the id column.
     */
    public static final String KEY_COUNTER_ID = "id";

    /**
     * The name of the long column.
     */
    public static final String KEY_COUNTER_LONG = "longitude";

    /**
     * The name of the lat column.
     */
    public static final String KEY_COUNTER_LAT = "latitude";

    /**
     * The name of the distance column.
     */
    public static final String KEY_COUNTER_DISTANCE = "distance";

    /**
     * The name of the date column.
     */
    public static final String KEY_COUNTER_DATE = "versionDate";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
            KEY_COUNTER_ID,
            KEY_COUNTER_LONG,
            KEY_COUNTER_LAT,
            KEY_COUNTER_DISTANCE,
            KEY_COUNTER_DATE
    };

    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_COUNTER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_COUNTER + " (" +
                    KEY_COUNTER_ID + " INTEGER PRIMARY KEY, " +
                    KEY_COUNTER_LONG + " REAL, " +
                    KEY_COUNTER_LAT + " REAL, " +
                    KEY_COUNTER_DISTANCE + " INTEGER, " +
                    KEY_COUNTER_DATE + " INTEGER" + ");";

    /**
     * Creates the counter table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS skips creation when the table already exists, so onUpgrade can reuse this
        // after dropping it.
        database.execSQL(CREATE_TABLE_COUNTER);
    }

    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only versions below 1 are rebuilt; longitude and latitude are stored as REAL, distance
        // and versionDate as INTEGER.
        if (oldVersion < 1) {
            // The drop discards every stored counter row before the table is recreated.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTER);
            onCreate(database);
        }
    }
}
