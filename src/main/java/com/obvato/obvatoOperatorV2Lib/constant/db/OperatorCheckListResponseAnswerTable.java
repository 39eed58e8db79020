/*
 * Defines the SQLite table of checklist answers, where each row links a response id and a question
 * id to a text answer. onCreate creates the table. onUpgrade recreates it empty only for databases
 * older than version 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCheckListResponseAnswerTable
{
    public static final String TABLE_OPERATOR_CHECK_LIST_RESPONSE_ANSWER = "op_checkListResponseAnswer";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ID = "id";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_CHECK_LIST_REPONSE_ID = "checkListReponseId";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_QUESTION_ID = "questionId";

    public static final String KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ANSWER = "answer";

    /**
     * The second column name is kept exactly as spelled, because the create statement and every
     * query use the same constant.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ID,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_CHECK_LIST_REPONSE_ID,
            KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_QUESTION_ID, KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ANSWER };

    /**
     * Neither the response id nor the question id is unique, so one response can hold many answer
     * rows, and even several rows for the same question, unless the code writing them prevents it.
     */
    private static final String CREATE_TABLE_OPERATOR_CHECK_LIST_RESPONSE_ANSWER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPERATOR_CHECK_LIST_RESPONSE_ANSWER + " (" + KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ID
            + " INTEGER PRIMARY KEY, " + KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_CHECK_LIST_REPONSE_ID
            + " INTEGER, " + KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_QUESTION_ID + " INTEGER, "
            + KEY_OPERATOR_CHECK_LIST_RESPONSE_ANSWER_ANSWER + " TEXT);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CHECK_LIST_RESPONSE_ANSWER);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Rows survive upgrades from version 400 onward. For example, an upgrade from 380 discards
        // them.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CHECK_LIST_RESPONSE_ANSWER);
            onCreate(db);
        }
    }
}
