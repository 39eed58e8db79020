/*
 * Defines the table of checklist submissions. Each row records the checklist, trip, drive, unit
 * and person, a start value, a time indicator, a position and an odometer reading. Answer rows in
 * the submit question table refer to a submission through their submitId. Static create and
 * upgrade hooks run on a database supplied by the caller.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ChecklistSubmitTable {

    public static final String TABLE_CHECKLIST_SUBMIT = "checklistSubmit";

    public static final String KEY_CHECKLIST_SUBMIT_ID = "id";

    public static final String KEY_CHECKLIST_SUBMIT_TRIP = "trip";

    public static final String KEY_CHECKLIST_SUBMIT_DRIVE = "drive";

    public static final String KEY_CHECKLIST_SUBMIT_UNIT = "unit";

    public static final String KEY_CHECKLIST_SUBMIT_PERSON = "person";

    public static final String KEY_CHECKLIST_SUBMIT_START = "start";

    public static final String KEY_CHECKLIST_SUBMIT_TIME_INDICATOR = "timeIndicator";

    public static final String KEY_CHECKLIST_SUBMIT_LONGITUDE = "longitude";

    public static final String KEY_CHECKLIST_SUBMIT_LATITUDE = "latitude";

    public static final String KEY_CHECKLIST_SUBMIT_ODOMETER = "odometer";

    public static final String KEY_CHECKLIST_SUBMIT_CHECKLIST_ID = "checklistId";

    /**
     * Unit and person are stored as TEXT, while trip, drive, checklist and start are INTEGER, so
     * reads must use the matching cursor getters.
     */
    private static final String CREATE_TABLE_CHECKLIST_SUBMIT =

            "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKLIST_SUBMIT + " ("

            + KEY_CHECKLIST_SUBMIT_ID + " INTEGER PRIMARY KEY, "

            + KEY_CHECKLIST_SUBMIT_TIME_INDICATOR + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_TRIP + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_DRIVE + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_CHECKLIST_ID + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_UNIT + " TEXT, "

            + KEY_CHECKLIST_SUBMIT_PERSON + " TEXT, "

            + KEY_CHECKLIST_SUBMIT_START + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_LONGITUDE + " REAL, "

            + KEY_CHECKLIST_SUBMIT_LATITUDE + " REAL, "

            + KEY_CHECKLIST_SUBMIT_ODOMETER + " INTEGER"

            + ");";

    /**
     * This array lists the columns in the same order as the CREATE statement, so cursor indices
     * match the table layout, for example index 1 is timeIndicator and index 10 is odometer.
     */
    public static final String ALL_KEYS[] = {

        KEY_CHECKLIST_SUBMIT_ID,

        KEY_CHECKLIST_SUBMIT_TIME_INDICATOR,

        KEY_CHECKLIST_SUBMIT_TRIP,

        KEY_CHECKLIST_SUBMIT_DRIVE,

        KEY_CHECKLIST_SUBMIT_CHECKLIST_ID,

        KEY_CHECKLIST_SUBMIT_UNIT,

        KEY_CHECKLIST_SUBMIT_PERSON,

        KEY_CHECKLIST_SUBMIT_START,

        KEY_CHECKLIST_SUBMIT_LONGITUDE,

        KEY_CHECKLIST_SUBMIT_LATITUDE,

        KEY_CHECKLIST_SUBMIT_ODOMETER

    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CHECKLIST_SUBMIT);
    }

    /**
     * An oldVersion of 0 drops and recreates the table, losing all stored submissions. An
     * oldVersion of 1 or higher leaves it as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 1) {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST_SUBMIT);

            onCreate(db);
        }
    }
}
