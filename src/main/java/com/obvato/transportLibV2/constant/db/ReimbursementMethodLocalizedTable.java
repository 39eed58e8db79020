/*
 * Describes the SQLite table of localized labels for reimbursement methods, where each row links
 * to a method through an integer methodId and carries a language text and a label text. No unique
 * constraint covers methodId together with language, so duplicate pairs can be stored and a lookup
 * has to filter on both columns.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ReimbursementMethodLocalizedTable {

    public static final String                 TABLE_REIMBURSEMENT_METHOD_LOCALIZED       = "reimbursementMethodLocalized";

    public static final String                 KEY_REIMBURSEMENT_METHOD_LOCALIZED_ID              = "id";
    public static final String                 KEY_REIMBURSEMENT_METHOD_LOCALIZED_METHOD_ID       = "methodId";
    public static final String                 KEY_REIMBURSEMENT_METHOD_LOCALIZED_LANGUAGE        = "language";
    public static final String                 KEY_REIMBURSEMENT_METHOD_LOCALIZED_LABEL           = "label";

    public static final String[]               ALL_KEYS                                    = { KEY_REIMBURSEMENT_METHOD_LOCALIZED_ID, KEY_REIMBURSEMENT_METHOD_LOCALIZED_METHOD_ID,
            KEY_REIMBURSEMENT_METHOD_LOCALIZED_LANGUAGE, KEY_REIMBURSEMENT_METHOD_LOCALIZED_LABEL };

    /**
     * Because id is declared INTEGER PRIMARY KEY, SQLite makes it an alias for the rowid and
     * assigns the next free value when an insert leaves it null.
     */
    private static final String                CREATE_TABLE_REIMBURSEMENT_METHOD_LOCALIZED                = "CREATE TABLE IF NOT EXISTS " + TABLE_REIMBURSEMENT_METHOD_LOCALIZED + " ("
            + KEY_REIMBURSEMENT_METHOD_LOCALIZED_ID + " INTEGER PRIMARY KEY, " + KEY_REIMBURSEMENT_METHOD_LOCALIZED_METHOD_ID + " INTEGER, "
            + KEY_REIMBURSEMENT_METHOD_LOCALIZED_LANGUAGE + " TEXT, " + KEY_REIMBURSEMENT_METHOD_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REIMBURSEMENT_METHOD_LOCALIZED);
    }

    /**
     * A version of 0 drops the table and then calls onCreate, which builds it empty; versions 1
     * and up change nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REIMBURSEMENT_METHOD_LOCALIZED);
            onCreate(db);
        }
    }

}
