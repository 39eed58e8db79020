/*
 * Declares and maintains an SQLite table of damage reports, each linked to a drive by id and
 * carrying a description, time indicator, coordinates and odometer value. onUpgrade keeps rows for
 * stored versions of 1 or more, adding serverId when the version is below 4. Below version 1 it
 * drops and recreates the table.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the damages reported for drives.
 */
public class DamageTable {

    public static final String TABLE_DAMAGE = "damage";
    public static final String KEY_DAMAGE_ID = "id";
    /**
     * The local id and the server id are separate columns. Rows that existed before the version-4
     * upgrade read NULL here until it is written.
     */
    public static final String KEY_DAMAGE_SERVER_ID = "serverId";
    public static final String KEY_DAMAGE_DRIVE = "drive";
    public static final String KEY_DAMAGE_DESCRIPTION = "description";
    public static final String KEY_DAMAGE_TIME_INDICATOR = "timeIndicator";
    public static final String KEY_DAMAGE_LONGITUDE = "longitude";
    public static final String KEY_DAMAGE_LATITUDE = "latitude";
    public static final String KEY_DAMAGE_ODOMETER = "odometer";

    /**
     * serverId comes last here but second in the CREATE statement. Positional cursor reads that
     * use this array as the projection must follow this array's order.
     */
    public static final String[] ALL_KEYS = {
        KEY_DAMAGE_ID,
        KEY_DAMAGE_DRIVE,
        KEY_DAMAGE_DESCRIPTION,
        KEY_DAMAGE_TIME_INDICATOR,
        KEY_DAMAGE_LONGITUDE,
        KEY_DAMAGE_LATITUDE,
        KEY_DAMAGE_ODOMETER,
        KEY_DAMAGE_SERVER_ID
    };

    private static final String CREATE_TABLE_DAMAGE =
        "CREATE TABLE IF NOT EXISTS " + TABLE_DAMAGE +
            " (" + KEY_DAMAGE_ID + " INTEGER PRIMARY KEY, " +
            KEY_DAMAGE_SERVER_ID + " INTEGER, " +
            KEY_DAMAGE_DRIVE + " INTEGER, " +
            KEY_DAMAGE_DESCRIPTION + " TEXT, " +
            KEY_DAMAGE_TIME_INDICATOR + " INTEGER, " +
            KEY_DAMAGE_LONGITUDE + " REAL, " +
            KEY_DAMAGE_LATITUDE + " REAL, " +
            KEY_DAMAGE_ODOMETER + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_DAMAGE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion >= 1) {

            if (oldVersion < 4) {
                database.execSQL("ALTER TABLE " +
                    TABLE_DAMAGE + " ADD COLUMN " +
                    KEY_DAMAGE_SERVER_ID +
                    " INTEGER");
            }
        } else {

            database.execSQL("DROP TABLE IF EXISTS " + TABLE_DAMAGE);

            onCreate(database);
        }
    }
}
