/*
 * Defines the SQLite table of person-creation requests: its name, column names and create
 * statement, plus the static hooks called when the database is created or upgraded. onCreate runs
 * the create statement. onUpgrade rebuilds the table only when the old database version is below
 * 400 and otherwise leaves it as it is.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class CreatePersonRequestTable
{
    public static final String TABLE_CREATE_PERSON_REQUEST = "op_createPersonRequest";

    public static final String KEY_CREATE_PERSON_REQUEST_ID = "id";

    public static final String KEY_CREATE_PERSON_REQUEST_PERSON_ID = "personId";

    public static final String KEY_CREATE_PERSON_REQUEST_NAME = "name";

    public static final String KEY_CREATE_PERSON_REQUEST_IDENTIFIER = "identifier";

    public static final String KEY_CREATE_PERSON_REQUEST_TYPE = "type";

    public static final String KEY_CREATE_PERSON_REQUEST_PINCODE = "pincode";

    /**
     * Keep this array in the same order as the columns in the create statement, and change both
     * together when adding a column.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_CREATE_PERSON_REQUEST_ID,
            KEY_CREATE_PERSON_REQUEST_PERSON_ID, KEY_CREATE_PERSON_REQUEST_NAME, KEY_CREATE_PERSON_REQUEST_IDENTIFIER,
            KEY_CREATE_PERSON_REQUEST_TYPE, KEY_CREATE_PERSON_REQUEST_PINCODE };

    /**
     * The id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value
     * when an insert leaves it out.
     */
    private static final String CREATE_TABLE_CREATE_PERSON_REQUEST = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CREATE_PERSON_REQUEST + " (" + KEY_CREATE_PERSON_REQUEST_ID + " INTEGER PRIMARY KEY, "
            + KEY_CREATE_PERSON_REQUEST_PERSON_ID + " INTEGER, " + KEY_CREATE_PERSON_REQUEST_NAME + " TEXT, "
            + KEY_CREATE_PERSON_REQUEST_IDENTIFIER + " TEXT, " + KEY_CREATE_PERSON_REQUEST_TYPE + " INTEGER, "
            + KEY_CREATE_PERSON_REQUEST_PINCODE + " TEXT);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_CREATE_PERSON_REQUEST);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // For oldVersion 399 every stored request is dropped and an empty table with the current
        // columns is created. For 400 or later nothing runs, so a new column would need its own
        // step here.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CREATE_PERSON_REQUEST);
            onCreate(db);
        }
    }
}
