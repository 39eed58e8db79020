/*
 * Defines the volumeUnit SQLite table, whose rows hold a unitId with a startDate and a stopDate.
 * It also holds the statements that create the table and rebuild it on upgrade.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class VolumeUnitTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_VOLUME_UNIT = "volumeUnit";

    /*
     * All the keys of the table.
     */
    public static final String KEY_VOLUME_UNIT_ID = "id";
    public static final String KEY_VOLUME_UNIT_UNIT_ID = "unitId";
    public static final String KEY_VOLUME_UNIT_START = "startDate";
    public static final String KEY_VOLUME_UNIT_STOP = "stopDate";

    /**
     * Matches the create statement's order, so a query projecting it puts id at cursor index 0 and
     * stopDate at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_VOLUME_UNIT_ID, KEY_VOLUME_UNIT_UNIT_ID, KEY_VOLUME_UNIT_START,
                    KEY_VOLUME_UNIT_STOP};

    /**
     * startDate and stopDate are INTEGER, so dates must be stored as numbers. Neither is NOT NULL,
     * so either may be missing.
     */
    private static final String CREATE_TABLE_VOLUME_UNIT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_VOLUME_UNIT + " (" + KEY_VOLUME_UNIT_ID +
                    " INTEGER PRIMARY KEY, " + KEY_VOLUME_UNIT_UNIT_ID + " INTEGER, " +
                    KEY_VOLUME_UNIT_START + " INTEGER, " + KEY_VOLUME_UNIT_STOP + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_VOLUME_UNIT);
    }

    /**
     * Only an oldVersion below 1 rebuilds the table. For example, oldVersion 0 empties it, while
     * oldVersion 1 or more leaves it untouched.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // The drop must run first, since onCreate skips a table that already exists.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_VOLUME_UNIT);

            onCreate(database);
        }
    }

}
