package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class SendQueueTable {

    /** Name of the table. */
    public static final String TABLE_SEND_QUEUE = "sendQueue";

    /** Identifier key. */
    public static final String KEY_SEND_QUEUE_ID = "id";
    /** Target key. */
    public static final String KEY_SEND_QUEUE_TARGET = "target";
    /** Target identifier key. */
    public static final String KEY_SEND_QUEUE_TARGET_ID = "targetId";
    /** Resend key. */
    public static final String KEY_SEND_QUEUE_RESEND = "Resend";
    /** Item date key. */
    public static final String KEY_SEND_QUEUE_DATE = "itemDate";
    /** Longitude key. */
    public static final String KEY_SEND_QUEUE_LONGITUDE = "longitude";
    /** Latitude key.*/
    public static final String KEY_SEND_QUEUE_LATITUDE = "latitude";
    /** Odometer key.*/
    public static final String KEY_SEND_QUEUE_ODOMETER = "odometer";
    /** Time indicator key. */
    public static final String KEY_SEND_QUEUE_TIME_INDICATOR = "timeIndicator";
    /** Unit identifier key. */
    public static final String KEY_SEND_QUEUE_UNIT_ID = "unitId";
    /** Person identifier key. */
    public static final String KEY_SEND_QUEUE_PERSON_ID = "personId";
    /** Wait indicator key. */
    public static final String KEY_SEND_QUEUE_WAIT = "wait";

    /** Used to get the current stored data from the database.*/
    public static final String[] ALL_KEYS = new String[] {
            KEY_SEND_QUEUE_ID, KEY_SEND_QUEUE_TARGET, KEY_SEND_QUEUE_TARGET_ID, KEY_SEND_QUEUE_RESEND, KEY_SEND_QUEUE_DATE, KEY_SEND_QUEUE_LONGITUDE, KEY_SEND_QUEUE_LATITUDE, KEY_SEND_QUEUE_ODOMETER, KEY_SEND_QUEUE_TIME_INDICATOR, KEY_SEND_QUEUE_UNIT_ID, KEY_SEND_QUEUE_PERSON_ID, KEY_SEND_QUEUE_WAIT
    };

    private static final String CREATE_TABLE_SEND_QUEUE =
            "CREATE TABLE IF NOT EXISTS "+ TABLE_SEND_QUEUE +" ("
                    + KEY_SEND_QUEUE_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_SEND_QUEUE_TARGET + " " + "TEXT, "
                    + KEY_SEND_QUEUE_TARGET_ID + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_RESEND + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_DATE + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_LONGITUDE + " " + "REAL, "
                    + KEY_SEND_QUEUE_LATITUDE + " " + "REAL, "
                    + KEY_SEND_QUEUE_ODOMETER + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_TIME_INDICATOR + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_UNIT_ID + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_PERSON_ID + " " + "INTEGER, "
                    + KEY_SEND_QUEUE_WAIT + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_SEND_QUEUE);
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
            // Only databases below version 1 are reset. The new table already includes the wait
            // column, so the else-if keeps the ALTER from running on it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEND_QUEUE);
            // A reset drops every queued item that had not been sent, so no pending data carries
            // over for such old databases.
            onCreate(db);
        } else if (oldDbVersion < 402) {
            // Add the wait column
            db.execSQL("ALTER TABLE " + TABLE_SEND_QUEUE + " ADD COLUMN " + KEY_SEND_QUEUE_WAIT + " INTEGER");
        }
    }
}
