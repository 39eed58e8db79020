/*
 * Defines the SQLite table of checklist questions, each holding an integer type, a labels text
 * value and the id of its checklist. onCreate creates the table, and onUpgrade rebuilds it,
 * dropping all rows, only when the old database version is below 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCheckListQuestionTable
{
    public static final String TABLE_OPERATOR_CHECK_LIST_QUESTION = "op_checkListQuestion";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_ID = "id";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_TYPE = "type";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_LABELS = "labels";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_CHECKLIST_ID = "checklistId";

    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CHECK_LIST_QUESTION_ID,
            KEY_OPERATOR_CHECK_LIST_QUESTION_TYPE, KEY_OPERATOR_CHECK_LIST_QUESTION_LABELS,
            KEY_OPERATOR_CHECK_LIST_QUESTION_CHECKLIST_ID };

    /**
     * All labels of a question fit in the single TEXT column labels, so whatever is stored there
     * must be written as one string. checklistId has no foreign-key clause, so it is not checked
     * against the checklist table.
     */
    private static final String CREATE_TABLE_OPERATOR_CHECK_LIST_QUESTION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPERATOR_CHECK_LIST_QUESTION + " (" + KEY_OPERATOR_CHECK_LIST_QUESTION_ID + " INTEGER PRIMARY KEY, "
            + KEY_OPERATOR_CHECK_LIST_QUESTION_TYPE + " INTEGER, " + KEY_OPERATOR_CHECK_LIST_QUESTION_LABELS
            + " TEXT, " + KEY_OPERATOR_CHECK_LIST_QUESTION_CHECKLIST_ID + " INTEGER);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CHECK_LIST_QUESTION);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop and create run in that order, so a database older than version 400 ends with an
        // empty table that has exactly the current columns.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CHECK_LIST_QUESTION);
            onCreate(db);
        }
    }
}
