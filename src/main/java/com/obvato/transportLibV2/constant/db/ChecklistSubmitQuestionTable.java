/*
 * Defines the table of answers given in a submitted checklist, with one row per question, linked
 * to its submission by submitId and to its question by questionId. Each answer has both an INTEGER
 * slot and a TEXT slot. Static create and upgrade hooks take the database from the caller.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ChecklistSubmitQuestionTable {

    public static final String TABLE_CHECKLIST_SUBMIT_QUESTION = "checklistSubmitQuestion";

    public static final String KEY_CHECKLIST_SUBMIT_QUESTION_ID = "id";

    public static final String KEY_CHECKLIST_SUBMIT_QUESTION_SUBMIT_ID = "submitId";

    public static final String KEY_CHECKLIST_SUBMIT_QUESTION_QUESTION_ID = "questionId";

    /**
     * SQLite has no boolean type, so the answer is stored as an INTEGER, and reads must turn it
     * back into true or false.
     */
    public static final String KEY_CHECKLIST_SUBMIT_QUESTION_BOOLEAN_ANSWER = "booleanAnswer";

    /**
     * The stored column name is exactly this string, and onUpgrade has no rename step, so changing
     * it would break tables that already exist.
     */
    public static final String KEY_CHECKLIST_SUBMIT_QUESTION_STRING_ANSWER = "stringAnwser";

    private static final String CREATE_TABLE_CHECKLIST_SUBMIT_QUESTION =

            "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKLIST_SUBMIT_QUESTION + " ("

            + KEY_CHECKLIST_SUBMIT_QUESTION_ID + " INTEGER PRIMARY KEY, "

            + KEY_CHECKLIST_SUBMIT_QUESTION_SUBMIT_ID + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_QUESTION_QUESTION_ID + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_QUESTION_BOOLEAN_ANSWER + " INTEGER, "

            + KEY_CHECKLIST_SUBMIT_QUESTION_STRING_ANSWER + " TEXT"

            + ");";

    /**
     * Used as a column list, the answers land at cursor indices 3 (boolean) and 4 (string).
     */
    public static final String ALL_KEYS[] = {

        KEY_CHECKLIST_SUBMIT_QUESTION_ID,

        KEY_CHECKLIST_SUBMIT_QUESTION_SUBMIT_ID,

        KEY_CHECKLIST_SUBMIT_QUESTION_QUESTION_ID,

        KEY_CHECKLIST_SUBMIT_QUESTION_BOOLEAN_ANSWER,

        KEY_CHECKLIST_SUBMIT_QUESTION_STRING_ANSWER
    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CHECKLIST_SUBMIT_QUESTION);
    }

    /**
     * A reset happens only for an oldVersion below 1, and it discards every saved answer.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 1) {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST_SUBMIT_QUESTION);

            onCreate(db);
        }
    }
}
