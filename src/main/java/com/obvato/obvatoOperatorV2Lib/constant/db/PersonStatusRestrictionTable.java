package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonStatusRestriction table schema.
 */
public class PersonStatusRestrictionTable {

    /** Table name. */
    public static final String TABLE_PERSON_STATUS_RESTRICTION = "op_personStatusRestriction";

    /** Field person. */
    public static final String KEY_TABLE_PERSON_STATUS_RESTRICTION_PERSON = "person";

    /** Field statuses. */
    public static final String KEY_TABLE_PERSON_STATUS_RESTRICTION_STATUSES = "statuses";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_PERSON_STATUS_RESTRICTION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_RESTRICTION + " ("
                    + KEY_TABLE_PERSON_STATUS_RESTRICTION_PERSON + " INTEGER PRIMARY KEY, "
                    + KEY_TABLE_PERSON_STATUS_RESTRICTION_STATUSES + " TEXT);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_TABLE_PERSON_STATUS_RESTRICTION_PERSON,
            KEY_TABLE_PERSON_STATUS_RESTRICTION_STATUSES
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // person is the INTEGER PRIMARY KEY, so there is one row per person, with its statuses
        // held together in one TEXT column.
        db.execSQL(CREATE_TABLE_PERSON_STATUS_RESTRICTION);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The threshold is 490, higher than the other tables use. Any database below 490,
        // including those at 400 through 489, has every restriction row dropped.
        if (oldVersion < 490) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_RESTRICTION);

            // Recreates the table with the current schema after the drop.
            onCreate(db);
        }
    }
}
