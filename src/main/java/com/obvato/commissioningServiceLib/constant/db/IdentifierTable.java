package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class IdentifierTable {

    /** Name of the table. */
    public static final String TABLE_IDENTIFIER = "identifier";

    /** Identifier key. */
    public static final String KEY_IDENTIFIER_ID = "id";
    /** Type key. */
    public static final String KEY_IDENTIFIER_TYPE = "type";
    /** Value key. */
    public static final String KEY_IDENTIFIER_VALUE = "value";
    /** Passenger key. */
    public static final String KEY_IDENTIFIER_PASSENGER = "passenger";
    /** Person key. */
    public static final String KEY_IDENTIFIER_PERSON = "personId";
    /** Unit key. */
    public static final String KEY_IDENTIFIER_UNIT = "unitId";
    /** Fence key. */
    public static final String KEY_IDENTIFIER_FENCE = "fenceId";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_IDENTIFIER_ID, KEY_IDENTIFIER_TYPE, KEY_IDENTIFIER_VALUE, KEY_IDENTIFIER_PASSENGER, KEY_IDENTIFIER_PERSON, KEY_IDENTIFIER_UNIT, KEY_IDENTIFIER_FENCE};

    /*** SQL statement for the creation of the table containing identifier objects. */
    private static final String CREATE_TABLE_IDENTIFIER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_IDENTIFIER + " ("
                    + KEY_IDENTIFIER_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_IDENTIFIER_TYPE + " " + "INTEGER, "
                    + KEY_IDENTIFIER_VALUE + " " + "TEXT, "
                    + KEY_IDENTIFIER_PASSENGER + " " + "INTEGER, "
                    + KEY_IDENTIFIER_PERSON + " " + "INTEGER, "
                    + KEY_IDENTIFIER_UNIT + " " + "INTEGER, "
                    + KEY_IDENTIFIER_FENCE + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_IDENTIFIER);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 1) {
            // Only databases older than version 1 are reset. From version 1 onward, identifier
            // rows and their person, unit and fence links are kept.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_IDENTIFIER);
            // The create statement uses IF NOT EXISTS, so calling it right after the drop always
            // builds the table from the current definition.
            onCreate(db);
        }
    }
}
