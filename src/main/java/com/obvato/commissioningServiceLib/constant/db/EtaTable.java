package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class EtaTable {

    /** Name of the table. */
    public static final String TABLE_ETA = "eta";

    /** Identifier key. */
    public static final String KEY_ETA_ID = "id";
    /** Timestamp key. */
    public static final String KEY_ETA_TIMESTAMP = "timestamp";
    /** Longitude key. */
    public static final String KEY_ETA_LONGITUDE = "longitude";
    /** Latitude key. */
    public static final String KEY_ETA_LATITUDE = "latitude";
    /** Empty eta key. */
    public static final String KEY_ETA_EMPTY = "emptyEta";

    /** Used to get the current stored data from the database.*/
    public static final String[] ALL_KEYS = new String[] {
            KEY_ETA_ID, KEY_ETA_TIMESTAMP, KEY_ETA_LONGITUDE, KEY_ETA_LATITUDE, KEY_ETA_EMPTY
    };

    /*** SQL statement for the creation of the table containing eta requests.*/
    private static final String CREATE_TABLE_ETA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ETA + " ("
                    + KEY_ETA_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_ETA_TIMESTAMP + " " + "INTEGER, "
                    + KEY_ETA_LONGITUDE + " " + "REAL, "
                    + KEY_ETA_LATITUDE + " " + "REAL, "
                    + KEY_ETA_EMPTY + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_ETA);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {

        // Upgrades
        if (oldDbVersion < 1) {
            // Only a database below version 1 is reset. That branch rebuilds the table with the
            // emptyEta column already in place, which is why it is kept apart from the ALTER
            // below.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ETA);
            // With else-if, a version 0 database never also runs the ALTER, which would fail
            // because the freshly created table already has the column.
            onCreate(db);
        } else if (oldDbVersion < 5) {
            // Add the empty eta column
            db.execSQL("ALTER TABLE " + TABLE_ETA + " ADD COLUMN " + KEY_ETA_EMPTY + " INTEGER");
        }
    }
}
