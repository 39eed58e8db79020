/*
 * Defines the SQLite table of checklist responses: answers as text, a timestamp, the person id,
 * latitude and longitude, and person and unit association ids. onCreate creates the table.
 * onUpgrade drops and rebuilds it only when the old database version is below 400, and later
 * versions keep their rows unchanged.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCheckListResponseTable
{
    public static final String TABLE_OPERATOR_CHECK_LIST_RESPONSE = "op_checkListResponse";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_CHECK_LIST_ID = "checkListId";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWERS = "answers";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_TIMESTAMP = "timestamp";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ID = "personId";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_LATITUDE_COORDINATE = "latitudeCoordinate";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_LONGITUDE_COORDINATE = "longitudeCoordinate";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ASSOCIATION_ID = "personAssociationId";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_UNIT_ASSOCIATION_ID = "unitAssociationId";

    /**
     * The first entry is the checkListId column, which is the table's primary key. The order
     * matches CREATE_TABLE_RESPONSE column for column.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CHECK_LIST_RESPONSE_CHECK_LIST_ID,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWERS, KEY_OPERATOR_CHECK_LIST_RESPONSE_TIMESTAMP,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ID, KEY_OPERATOR_CHECK_LIST_RESPONSE_LATITUDE_COORDINATE,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_LONGITUDE_COORDINATE,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ASSOCIATION_ID,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_UNIT_ASSOCIATION_ID };

    /**
     * Because checkListId is the INTEGER PRIMARY KEY, each checklist id can have at most one
     * response row. A second insert with the same id fails or replaces the first row, depending on
     * the conflict mode of the insert. The coordinates are REAL so they keep their fractional
     * degrees.
     */
    private static final String CREATE_TABLE_OPERATOR_CHECK_LIST_RESPONSE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPERATOR_CHECK_LIST_RESPONSE + " (" + KEY_OPERATOR_CHECK_LIST_RESPONSE_CHECK_LIST_ID
            + " INTEGER PRIMARY KEY, " + KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWERS + " TEXT, "
            + KEY_OPERATOR_CHECK_LIST_RESPONSE_TIMESTAMP + " INTEGER, " + KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ID
            + " INTEGER, " + KEY_OPERATOR_CHECK_LIST_RESPONSE_LATITUDE_COORDINATE + " REAL, "
            + KEY_OPERATOR_CHECK_LIST_RESPONSE_LONGITUDE_COORDINATE + " REAL, "
            + KEY_OPERATOR_CHECK_LIST_RESPONSE_PERSON_ASSOCIATION_ID + " INTEGER, "
            + KEY_OPERATOR_CHECK_LIST_RESPONSE_UNIT_ASSOCIATION_ID + " INTEGER);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CHECK_LIST_RESPONSE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // For oldVersion 399 every stored response is lost when the table is dropped. From 400
        // upward nothing changes, so adding a column here would need an ALTER step like those used
        // for the comment table.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CHECK_LIST_RESPONSE);
            onCreate(db);
        }
    }
}
