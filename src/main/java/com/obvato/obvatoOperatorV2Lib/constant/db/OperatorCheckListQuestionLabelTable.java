/*
 * Defines the SQLite table of checklist question labels, where each row pairs a labelKey with a
 * labelValue for one questionId. onCreate creates the table. onUpgrade drops and recreates it only
 * for databases whose old version is below 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCheckListQuestionLabelTable
{
    public static final String TABLE_OPERATOR_CHECK_LIST_QUESTION_LABEL = "op_checkListQuestionLabel";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_ID = "id";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_QUESTION_ID = "questionId";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_KEY = "labelKey";

    public static final String KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_VALUE = "labelValue";

    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_ID,
            KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_QUESTION_ID, KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_KEY,
            KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_VALUE };

    /**
     * questionId has no foreign-key or uniqueness clause. A question can therefore have any number
     * of label rows, and a label whose question row is missing is still accepted.
     */
    private static final String CREATE_TABLE_OPERATOR_CHECK_LIST_QUESTION_LABEL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPERATOR_CHECK_LIST_QUESTION_LABEL + " (" + KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_ID
            + " INTEGER PRIMARY KEY, " + KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_QUESTION_ID + " INTEGER, "
            + KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_KEY + " TEXT, " + KEY_OPERATOR_CHECK_LIST_QUESTION_LABEL_VALUE
            + " TEXT);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CHECK_LIST_QUESTION_LABEL);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // For oldVersion 300 the labels are dropped and the table is rebuilt empty. For 400 or
        // above the existing rows stay.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CHECK_LIST_QUESTION_LABEL);
            onCreate(db);
        }
    }
}
