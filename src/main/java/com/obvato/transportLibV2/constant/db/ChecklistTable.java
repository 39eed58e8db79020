/*
 * Defines a minimal checklist table holding only an id and a deleted flag. Static create and
 * upgrade hooks run on the caller's database.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ChecklistTable {

    public static final String TABLE_CHECKLIST = "checklist";

    public static final String KEY_CHECKLIST_ID = "id";

    /**
     * The flag is stored as an INTEGER because SQLite has no boolean type.
     */
    public static final String KEY_CHECKLIST_DELETED = "deleted";

    private static final String CREATE_TABLE_CHECKLIST =

            "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKLIST + " ("

            + KEY_CHECKLIST_ID + " INTEGER PRIMARY KEY, "

            + KEY_CHECKLIST_DELETED + " INTEGER"

            + ");";

    public static final String ALL_KEYS[] = {

        KEY_CHECKLIST_ID,

        KEY_CHECKLIST_DELETED
    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CHECKLIST);
    }

    /**
     * Only an oldVersion below 1 rebuilds the table, and doing so drops all of its rows.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 1) {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST);

            onCreate(db);
        }
    }
}
