/*
 * Holds the column names and creation SQL for the freightDimensions table, where each row stores
 * length, width, height and weight against a drive id. ALL_KEYS gives the full projection,
 * onCreate creates the table if it is absent, and onUpgrade rebuilds it only for stored versions
 * below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class FreightDimensionsTable {

    public static final String TABLE_FREIGHT_DIMENSIONS = "freightDimensions";

    public static final String KEY_FREIGHT_DIMENSIONS_ID = "id";
    public static final String KEY_FREIGHT_DIMENSIONS_DRIVE_ID = "drive";
    public static final String KEY_FREIGHT_DIMENSIONS_LENGTH = "length";
    public static final String KEY_FREIGHT_DIMENSIONS_WIDTH = "width";
    public static final String KEY_FREIGHT_DIMENSIONS_HEIGHT = "height";
    public static final String KEY_FREIGHT_DIMENSIONS_WEIGHT = "weight";

    public static final String[] ALL_KEYS = new String[] {
            KEY_FREIGHT_DIMENSIONS_ID,
            KEY_FREIGHT_DIMENSIONS_DRIVE_ID,
            KEY_FREIGHT_DIMENSIONS_LENGTH,
            KEY_FREIGHT_DIMENSIONS_WIDTH,
            KEY_FREIGHT_DIMENSIONS_HEIGHT,
            KEY_FREIGHT_DIMENSIONS_WEIGHT};

    /**
     * The four measurement columns are REAL, so fractional values are stored as given. IF NOT
     * EXISTS means a change here reaches only fresh tables.
     */
    private static final String CREATE_TABLE_FREIGHT_DIMENSIONS_POD = "CREATE TABLE IF NOT EXISTS " + TABLE_FREIGHT_DIMENSIONS + " (" + KEY_FREIGHT_DIMENSIONS_ID + " INTEGER PRIMARY KEY, "
            + KEY_FREIGHT_DIMENSIONS_DRIVE_ID + " INTEGER, "
            + KEY_FREIGHT_DIMENSIONS_LENGTH + " REAL, "
            + KEY_FREIGHT_DIMENSIONS_WIDTH + " REAL, "
            + KEY_FREIGHT_DIMENSIONS_HEIGHT+ " REAL, "
            + KEY_FREIGHT_DIMENSIONS_WEIGHT + " REAL);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FREIGHT_DIMENSIONS_POD);
    }

    /**
     * An oldVersion of 0 drops and recreates the table, which loses all its rows; any version of 1
     * or more leaves it as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FREIGHT_DIMENSIONS);
            onCreate(db);
        }
    }
}
