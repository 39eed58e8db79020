/*
 * Defines the SQLite table of checklist questions, which holds the owning checklist id, a type, a
 * deleted flag and a sort position. Static create and upgrade hooks run against a database passed
 * in by the caller. Existing tables are left alone on upgrade unless the old version is below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ChecklistQuestionTable {

    public static final String TABLE_CHECKLIST_QUESTION = "checklistQuestion";

    public static final String KEY_CHECKLIST_QUESTION_ID = "id";

    public static final String KEY_CHECKLIST_QUESTION_CHECKLIST_ID = "checkListId";

    public static final String KEY_CHECKLIST_QUESTION_TYPE = "type";

    public static final String KEY_CHECKLIST_QUESTION_DELETED = "deleted";

    /**
     * The column is named question_order because a bare order is an SQL keyword and would break
     * the CREATE statement unless quoted.
     */
    public static final String KEY_CHECKLIST_QUESTION_ORDER = "question_order";

    /**
     * The deleted column is an INTEGER because SQLite has no boolean type.
     */
    private static final String CREATE_TABLE_CHECKLIST_QUESTION =

            "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKLIST_QUESTION + " ("

            + KEY_CHECKLIST_QUESTION_ID + " INTEGER PRIMARY KEY, "

            + KEY_CHECKLIST_QUESTION_CHECKLIST_ID + " INTEGER, "

            + KEY_CHECKLIST_QUESTION_TYPE + " INTEGER, "

            + KEY_CHECKLIST_QUESTION_DELETED + " INTEGER, "

            + KEY_CHECKLIST_QUESTION_ORDER + " INTEGER"

            + ");";

    public static final String ALL_KEYS[] = {

        KEY_CHECKLIST_QUESTION_ID,

        KEY_CHECKLIST_QUESTION_CHECKLIST_ID,

        KEY_CHECKLIST_QUESTION_TYPE,

        KEY_CHECKLIST_QUESTION_DELETED,

        KEY_CHECKLIST_QUESTION_ORDER
    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CHECKLIST_QUESTION);
    }

    /**
     * For example, an oldVersion of 0 drops and rebuilds the table, while an oldVersion of 1 or
     * more keeps it unchanged.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 1) {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST_QUESTION);

            onCreate(db);
        }
    }
}
