package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonStatusPersonPermission table schema.
 */
public class PersonStatusPersonPermissionTable {

    /** Table name. */
    public static final String TABLE_PERSON_STATUS_PERSON_PERMISSION = "op_personStatusPersonPermission";

    /** Field personStatus. */
    public static final String KEY_PERSON_STATUS_PERSON_PERMISSION_PERSON_STATUS = "personStatus";

    /** Field persons. */
    public static final String KEY_PERSON_STATUS_PERSON_PERMISSION_PERSONS = "persons";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_PERSON_STATUS_PERSON_PERMISSION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_PERSON_PERMISSION + " ("
                    + KEY_PERSON_STATUS_PERSON_PERMISSION_PERSON_STATUS + " INTEGER PRIMARY KEY, "
                    + KEY_PERSON_STATUS_PERSON_PERMISSION_PERSONS + " TEXT);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_PERSON_STATUS_PERSON_PERMISSION_PERSON_STATUS,
            KEY_PERSON_STATUS_PERSON_PERMISSION_PERSONS
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // personStatus is the INTEGER PRIMARY KEY, so there is one row per status, with its
        // persons held together in a single TEXT column.
        db.execSQL(CREATE_TABLE_PERSON_STATUS_PERSON_PERMISSION);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases below 400 lose all rows through the drop. Version 400 and newer keep the table
        // unchanged.
        if (oldVersion < 400) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_PERSON_PERMISSION);

            // Recreates the empty table right after the drop.
            onCreate(db);
        }
    }
}
