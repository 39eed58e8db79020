package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Passenger table schema.
 */
public class PassengerTable {

    /** Table name. */
    public static final String TABLE_PASSENGER = "op_passenger";

    /** Field id. */
    public static final String KEY_PASSENGER_ID = "id";

    /** Field personId. */
    public static final String KEY_PASSENGER_PERSON_ID = "personId";

    /** Field personName. */
    public static final String KEY_PASSENGER_PERSON_NAME = "personName";

    /** Field personAssociationId. */
    public static final String KEY_PASSENGER_PERSON_ASSOCIATION_ID = "personAssociationId";

    /** Field unitAssociationId. */
    public static final String KEY_PASSENGER_UNIT_ASSOCIATION_ID = "unitAssociationId";

    /** Field driver. */
    public static final String KEY_PASSENGER_DRIVER = "driver";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_PASSENGER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PASSENGER + " ("
                    + KEY_PASSENGER_ID + " INTEGER PRIMARY KEY, "
                    + KEY_PASSENGER_PERSON_ID + " INTEGER, "
                    + KEY_PASSENGER_PERSON_NAME + " TEXT, "
                    + KEY_PASSENGER_PERSON_ASSOCIATION_ID + " INTEGER, "
                    + KEY_PASSENGER_UNIT_ASSOCIATION_ID + " INTEGER, "
                    + KEY_PASSENGER_DRIVER + " INTEGER);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_PASSENGER_ID,
            KEY_PASSENGER_PERSON_ID,
            KEY_PASSENGER_PERSON_NAME,
            KEY_PASSENGER_PERSON_ASSOCIATION_ID,
            KEY_PASSENGER_UNIT_ASSOCIATION_ID,
            KEY_PASSENGER_DRIVER
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op on an existing table. Column changes reach old installs
        // only through onUpgrade.
        db.execSQL(CREATE_TABLE_PASSENGER);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than 400 lose every passenger row, since the table is dropped instead of
        // altered. Version 400 and later leave the data and the columns unchanged.
        if (oldVersion < 400) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASSENGER);

            // Recreates the table with the current columns, so it exists again as soon as the drop
            // is done.
            onCreate(db);
        }
    }
}
