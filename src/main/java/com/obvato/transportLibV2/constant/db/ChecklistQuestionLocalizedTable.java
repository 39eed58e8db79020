/*
 * Defines the table that stores a label per language for each checklist question, with the column
 * names, the CREATE statement and static create and upgrade hooks. The caller supplies the
 * SQLiteDatabase to both hooks. Rows point to a question through the checklistQuestionId value. No
 * foreign key constraint enforces that link.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ChecklistQuestionLocalizedTable {

    public static final String TABLE_CHECKLIST_QUESTION_LOCALIZED = "checklistQuestionLocalized";

    public static final String KEY_CHECKLIST_QUESTION_LOCALIZED_ID = "id";

    public static final String KEY_CHECKLIST_QUESTION_LOCALIZED_CHECKLIST_QUESTION_ID = "checklistQuestionId";

    public static final String KEY_CHECKLIST_QUESTION_LOCALIZED_LANGUAGE = "language";

    public static final String KEY_CHECKLIST_QUESTION_LOCALIZED_LABEL = "label";

    /**
     * The id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert
     * without an id gets the next free one.
     */
    private static final String CREATE_TABLE_CHECKLIST_QUESTION_LOCALIZED =

            "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKLIST_QUESTION_LOCALIZED + " ("

            + KEY_CHECKLIST_QUESTION_LOCALIZED_ID + " INTEGER PRIMARY KEY, "

            + KEY_CHECKLIST_QUESTION_LOCALIZED_CHECKLIST_QUESTION_ID + " INTEGER, "

            + KEY_CHECKLIST_QUESTION_LOCALIZED_LANGUAGE + " TEXT, "

            + KEY_CHECKLIST_QUESTION_LOCALIZED_LABEL + " TEXT"

            + ");";

    /**
     * Used as a column list, this yields id, question id, language and label at cursor indices 0
     * to 3.
     */
    public static final String ALL_KEYS[] = {

        KEY_CHECKLIST_QUESTION_LOCALIZED_ID,

        KEY_CHECKLIST_QUESTION_LOCALIZED_CHECKLIST_QUESTION_ID,

        KEY_CHECKLIST_QUESTION_LOCALIZED_LANGUAGE,

        KEY_CHECKLIST_QUESTION_LOCALIZED_LABEL
    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CHECKLIST_QUESTION_LOCALIZED);
    }

    /**
     * Only an oldVersion below 1 drops and recreates the table, so for example upgrading from 3 to
     * 5 leaves it and its rows untouched.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 1) {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST_QUESTION_LOCALIZED);

            onCreate(db);
        }
    }
}
