/*
 * Holds the SQLite schema for localized labels of reject reasons, exposing table and column names
 * as constants along with static create and upgrade hooks.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class RejectReasonLocalizedTable {

    public static final String                 TABLE_REJECT_REASON_LOCALIZED        = "rejectReasonLocalized";

    public static final String                 KEY_REJECT_REASON_LOCALIZED_ID = "id";
    public static final String                 KEY_REJECT_REASON_LOCALIZED_REJECT_REASON   = "rejectReason";
    public static final String                 KEY_REJECT_REASON_LOCALIZED_LANGUAGE  = "language";
    public static final String                 KEY_REJECT_REASON_LOCALIZED_LABEL  = "label";

    public static final String[]               ALL_KEYS                      = { KEY_REJECT_REASON_LOCALIZED_ID, KEY_REJECT_REASON_LOCALIZED_REJECT_REASON,
            KEY_REJECT_REASON_LOCALIZED_LANGUAGE, KEY_REJECT_REASON_LOCALIZED_LABEL};

    /**
     * The rejectReason column is an integer, so it can hold a reject reason's id, but nothing in
     * the schema enforces that link; language and label are free text.
     */
    private static final String                CREATE_TABLE_REJECT_REASON_LOCALIZED = "CREATE TABLE IF NOT EXISTS "
            + TABLE_REJECT_REASON_LOCALIZED + " (" + KEY_REJECT_REASON_LOCALIZED_ID + " INTEGER PRIMARY KEY, "
            + KEY_REJECT_REASON_LOCALIZED_REJECT_REASON + " INTEGER, " + KEY_REJECT_REASON_LOCALIZED_LANGUAGE + " TEXT, "
            + KEY_REJECT_REASON_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REJECT_REASON_LOCALIZED);
    }

    /**
     * Below version 1 the table is dropped and recreated empty; from version 1 upward this hook
     * leaves it as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REJECT_REASON_LOCALIZED);
            onCreate(db);
        }
    }

}
