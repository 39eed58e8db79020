/*
 * Defines the SQLite schema for the op_personStatusChangeHistoryRequest table as public
 * column-name constants, a private CREATE statement and an ALL_KEYS array listing the six columns
 * in the same order as that statement. onCreate runs the statement on the given database.
 * onUpgrade rebuilds the table only for databases older than schema version 400. The id column is
 * an INTEGER PRIMARY KEY, and the personIds and language columns are stored as TEXT.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonStatusChangeHistoryRequest table schema.
 */
public class OperatorPersonStatusChangeHistoryRequestTable {

    /** Table name. */
    public static final String TABLE_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST = "op_personStatusChangeHistoryRequest";

    /** Field id. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID = "id";

    /** Field amount. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_AMOUNT = "amount";

    /** Field start. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_START = "start";

    /** Field stop. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_STOP = "stop";

    /** Field personIds. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_PERSON_IDS = "personIds";

    /** Field language. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_LANGUAGE = "language";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST =
            "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST + " ("
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID + " INTEGER PRIMARY KEY, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_AMOUNT + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_START + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_STOP + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_PERSON_IDS + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_LANGUAGE + " TEXT);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_AMOUNT,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_START,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_STOP,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_PERSON_IDS,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_LANGUAGE
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // The statement uses CREATE TABLE IF NOT EXISTS, so calling this on a database that
        // already has the table leaves it and its rows unchanged instead of raising an error.
        db.execSQL(CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 400 is the cut-off: oldVersion 399 rebuilds the table and oldVersion 400 leaves
        // it alone. At or above the cut-off nothing runs, so a table missing from such a database
        // is not created here.
        if (oldVersion < 400) {
            // Dropping discards every stored row. IF EXISTS keeps this from failing when the table
            // was never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST);

            // Recreates the table right after the drop, with the current column set and no rows.
            onCreate(db);
        }
    }
}
