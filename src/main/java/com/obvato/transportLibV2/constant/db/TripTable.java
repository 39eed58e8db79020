/*
 * Defines the SQLite table of trips with twelve columns, and unlike the sibling table classes it
 * can migrate an existing table in place. onCreate builds the full current schema, including
 * tripType. onUpgrade either rebuilds from scratch or appends the tripType column to older tables,
 * so both paths end with the same set of columns.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class TripTable {

    public static final String   TABLE_TRIP                 = "trip";

    public static final String   KEY_TRIP_ID                = "id";
    public static final String   KEY_TRIP_SERVER_ID         = "serverId";
    public static final String   KEY_TRIP_MODIFICATION_DATE = "modificationDate";
    public static final String   KEY_TRIP_DESCRIPTION       = "description";
    public static final String   KEY_TRIP_EXECUTION_DATE    = "executionDate";
    public static final String   KEY_TRIP_ORDER             = "sortOrder";
    public static final String   KEY_TRIP_UNIT              = "unit";
    public static final String   KEY_TRIP_PERSON            = "person";
    public static final String   KEY_TRIP_STATUS            = "status";
    public static final String   KEY_TRIP_START_CHECKLIST   = "startChecklist";
    public static final String   KEY_TRIP_STOP_CHECKLIST    = "stopChecklist";
    public static final String   KEY_TRIP_TYPE              = "tripType";

    /**
     * Matches the CREATE column order, so tripType, the column added by the upgrade, comes last at
     * index 11.
     */
    public static final String[] ALL_KEYS                   = { KEY_TRIP_ID, KEY_TRIP_SERVER_ID, KEY_TRIP_MODIFICATION_DATE, KEY_TRIP_DESCRIPTION,
            KEY_TRIP_EXECUTION_DATE, KEY_TRIP_ORDER, KEY_TRIP_UNIT, KEY_TRIP_PERSON, KEY_TRIP_STATUS, KEY_TRIP_START_CHECKLIST, KEY_TRIP_STOP_CHECKLIST,
            KEY_TRIP_TYPE                                                                              };

    /**
     * serverId is TEXT here, while ReimbursementTable stores its serverId as INTEGER, so code
     * comparing the two must convert between them.
     */
    private static final String  CREATE_TABLE_TRIP          = "CREATE TABLE IF NOT EXISTS " + TABLE_TRIP + " (" + KEY_TRIP_ID + " INTEGER PRIMARY KEY, "
            + KEY_TRIP_SERVER_ID + " TEXT, " + KEY_TRIP_MODIFICATION_DATE + " INTEGER, " + KEY_TRIP_DESCRIPTION + " TEXT, " + KEY_TRIP_EXECUTION_DATE
            + " INTEGER, " + KEY_TRIP_ORDER + " INTEGER, " + KEY_TRIP_UNIT + " INTEGER, " + KEY_TRIP_PERSON + " INTEGER, " + KEY_TRIP_STATUS + " INTEGER, "
            + KEY_TRIP_START_CHECKLIST + " INTEGER, " + KEY_TRIP_STOP_CHECKLIST + " INTEGER, " + KEY_TRIP_TYPE + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_TRIP);
    }

    /**
     * Tracing the branches: oldVersion 0 drops and recreates the table, which already has
     * tripType; oldVersion 300 keeps the rows and runs the ALTER; oldVersion 442 or higher changes
     * nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIP);
            onCreate(db);
        } else {

            // ADD COLUMN appends tripType after stopChecklist, matching its place in CREATE and
            // ALL_KEYS, and existing rows read NULL there because no default is given; running it
            // on a table that already has the column would raise an SQL error.
            if (oldVersion < 442) {
                db.execSQL("ALTER TABLE " + TABLE_TRIP + " ADD COLUMN " + KEY_TRIP_TYPE + " INTEGER");
            }

        }
    }

}
