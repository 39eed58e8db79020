package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class OperatorCurrentPersonStatusTable {

    /** Name of the table. */
    public static final String TABLE_OPERATOR_CURRENT_PERSON_STATUS = "op_currentPersonStatus";

    /** Identifier key. */
    public static final String KEY_OPERATOR_CURRENT_PERSON_STATUS_ID = "id";
    /** Person id key. */
    public static final String KEY_OPERATOR_CURRENT_PERSON_STATUS_PERSON_ID = "personId";
    /** Status description key. */
    public static final String KEY_OPERATOR_CURRENT_PERSON_STATUS_STATUS_DESCRIPTION = "statusDescription";
    /** Identification date key. */
    public static final String KEY_OPERATOR_CURRENT_PERSON_STATUS_IDENTIFICATION_DATE = "identificationDate";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_OPERATOR_CURRENT_PERSON_STATUS_ID, KEY_OPERATOR_CURRENT_PERSON_STATUS_PERSON_ID, KEY_OPERATOR_CURRENT_PERSON_STATUS_STATUS_DESCRIPTION, KEY_OPERATOR_CURRENT_PERSON_STATUS_IDENTIFICATION_DATE};

    /**
     * The identificationDate column is declared in this create statement too, so databases reset
     * below version 400 get it directly. Only the version 400 case needs the ALTER branch.
     */
    private static final String CREATE_TABLE_OPERATOR_CURRENT_PERSON_STATUS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_CURRENT_PERSON_STATUS + " ("
                    + KEY_OPERATOR_CURRENT_PERSON_STATUS_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_OPERATOR_CURRENT_PERSON_STATUS_PERSON_ID + " " + "INTEGER, "
                    + KEY_OPERATOR_CURRENT_PERSON_STATUS_STATUS_DESCRIPTION + " " + "TEXT, "
                    + KEY_OPERATOR_CURRENT_PERSON_STATUS_IDENTIFICATION_DATE + " INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_OPERATOR_CURRENT_PERSON_STATUS);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // Upgrades
        if (oldDbVersion < 400) {

            // Drop all current data
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CURRENT_PERSON_STATUS);
            // And re-create the table
            onCreate(db);

        } else if (oldDbVersion < 401) {
            // Add the identification date column
            db.execSQL("ALTER TABLE " + TABLE_OPERATOR_CURRENT_PERSON_STATUS + " ADD COLUMN " + KEY_OPERATOR_CURRENT_PERSON_STATUS_IDENTIFICATION_DATE + " INTEGER");
        }
    }
}
