/*
 * Defines the SQLite table of locations: a local id, a separate obvatoId, text description,
 * address and geometry, latitude and longitude as REAL, integer start and stop values, and an
 * integer radius. onCreate creates the table. onUpgrade drops and rebuilds it only for old
 * database versions below 400, and any other version keeps its rows.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class LocationTable
{
    public static final String TABLE_LOCATION = "op_location";

    /**
     * The local id is the primary key; obvatoId is a separate column with no uniqueness rule, so
     * duplicates are possible.
     */
    public static final String KEY_LOCATION_ID = "id";

    public static final String KEY_LOCATION_OBVATO_ID = "obvatoId";

    public static final String KEY_LOCATION_DESCRIPTION = "description";

    public static final String KEY_LOCATION_ADDRESS = "address";

    public static final String KEY_LOCATION_GEOMETRY = "geometry";

    public static final String KEY_LOCATION_LATITUDE_COORDINATE = "latitudeCoordinate";

    public static final String KEY_LOCATION_LONGITUDE_COORDINATE = "longitudeCoordinate";

    public static final String KEY_LOCATION_START = "start";

    public static final String KEY_LOCATION_STOP = "stop";

    public static final String KEY_LOCATION_RADIUS = "radius";

    /**
     * Same order as the columns in CREATE_TABLE_LOCATION. A change to one needs the matching
     * change to the other, and existing databases need an upgrade step to receive it.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_LOCATION_ID, KEY_LOCATION_OBVATO_ID,
            KEY_LOCATION_DESCRIPTION, KEY_LOCATION_ADDRESS, KEY_LOCATION_GEOMETRY, KEY_LOCATION_LATITUDE_COORDINATE,
            KEY_LOCATION_LONGITUDE_COORDINATE, KEY_LOCATION_START, KEY_LOCATION_STOP, KEY_LOCATION_RADIUS };

    /**
     * Geometry is kept as a single TEXT value, while the coordinates are REAL so they keep their
     * fractional part. Radius is INTEGER, so SQLite's type affinity stores a whole-number value
     * like 12.0 as the integer 12.
     */
    private static final String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCATION + " ("
            + KEY_LOCATION_ID + " INTEGER PRIMARY KEY, " + KEY_LOCATION_OBVATO_ID + " INTEGER, " + KEY_LOCATION_DESCRIPTION
            + " TEXT, " + KEY_LOCATION_ADDRESS + " TEXT, " + KEY_LOCATION_GEOMETRY + " TEXT, "
            + KEY_LOCATION_LATITUDE_COORDINATE + " REAL, " + KEY_LOCATION_LONGITUDE_COORDINATE + " REAL, "
            + KEY_LOCATION_START + " INTEGER, " + KEY_LOCATION_STOP + " INTEGER, " + KEY_LOCATION_RADIUS + " INTEGER);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_LOCATION);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping before onCreate matters here: CREATE TABLE IF NOT EXISTS alone would leave an
        // older table with its old columns.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
            onCreate(db);
        }
    }
}
