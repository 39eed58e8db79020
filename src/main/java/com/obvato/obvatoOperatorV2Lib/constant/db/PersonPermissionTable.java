package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonPermission table schema.
 */
public class PersonPermissionTable {

    /** Table name. */
    public static final String TABLE_PERSON_PERMISSION = "op_personPermission";

    /** Field personId. */
    public static final String KEY_PERSON_PERMISSION_PERSON_ID = "personId";

    /** Field canEditRegistration. */
    public static final String KEY_PERSON_PERMISSION_CAN_EDIT_REGISTRATION = "canEditRegistration";

    /** Field canDeleteRegistration. */
    public static final String KEY_PERSON_PERMISSION_CAN_DELETE_REGISTRATION = "canDeleteRegistration";

    /** Field canAddRegistration. */
    public static final String KEY_PERSON_PERMISSION_CAN_ADD_REGISTRATION = "canAddRegistration";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_PERSON_PERMISSION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_PERMISSION + " ("
                    + KEY_PERSON_PERMISSION_PERSON_ID + " INTEGER PRIMARY KEY, "
                    + KEY_PERSON_PERMISSION_CAN_EDIT_REGISTRATION + " INTEGER, "
                    + KEY_PERSON_PERMISSION_CAN_DELETE_REGISTRATION + " INTEGER, "
                    + KEY_PERSON_PERMISSION_CAN_ADD_REGISTRATION + " INTEGER);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_PERSON_PERMISSION_PERSON_ID,
            KEY_PERSON_PERMISSION_CAN_EDIT_REGISTRATION,
            KEY_PERSON_PERMISSION_CAN_DELETE_REGISTRATION,
            KEY_PERSON_PERMISSION_CAN_ADD_REGISTRATION
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // personId is the INTEGER PRIMARY KEY, so each person has at most one permission row, and
        // a second insert for the same id conflicts.
        db.execSQL(CREATE_TABLE_PERSON_PERMISSION);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Before 400 the table is dropped and rebuilt, so every stored permission row is
        // discarded. From 400 on nothing happens here.
        if (oldVersion < 400) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_PERMISSION);

            // Must come after the drop so the rebuilt table has the current four columns.
            onCreate(db);
        }
    }
}
