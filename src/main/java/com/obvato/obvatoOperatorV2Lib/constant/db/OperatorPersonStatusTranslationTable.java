package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Operator PersonStatusTranslation table schema.
 */
public class OperatorPersonStatusTranslationTable {

    /** Table name. */
    public static final String TABLE_OPERATOR_PERSON_STATUS_TRANSLATION = "op_personStatusTranslation";

    /** Field id. */
    public static final String KEY_OPERATOR_PERSON_STATUS_TRANSLATION_ID = "id";

    /** Field personStatusDescription. */
    public static final String KEY_OPERATOR_PERSON_STATUS_TRANSLATION_PERSON_STATUS_DESCRIPTION =
            "personStatusDescription";

    /** Field translationKey. */
    public static final String KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_KEY = "translationKey";

    /** Field translationValue. */
    public static final String KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_VALUE = "translationValue";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_OPERATOR_PERSON_STATUS_TRANSLATION =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_OPERATOR_PERSON_STATUS_TRANSLATION + " ("
                    + KEY_OPERATOR_PERSON_STATUS_TRANSLATION_ID + " INTEGER PRIMARY KEY, "
                    + KEY_OPERATOR_PERSON_STATUS_TRANSLATION_PERSON_STATUS_DESCRIPTION + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_KEY + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_VALUE + " TEXT);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_OPERATOR_PERSON_STATUS_TRANSLATION_ID,
            KEY_OPERATOR_PERSON_STATUS_TRANSLATION_PERSON_STATUS_DESCRIPTION,
            KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_KEY,
            KEY_OPERATOR_PERSON_STATUS_TRANSLATION_TRANSLATION_VALUE
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless but never updates the columns of a table
        // that already exists. Rows link to a status only by the personStatusDescription text, and
        // the schema declares no foreign key.
        db.execSQL(CREATE_TABLE_OPERATOR_PERSON_STATUS_TRANSLATION);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Before 400 the translation rows are dropped, not migrated. Version 400 and newer skip
        // this, so the schema stays as is.
        if (oldVersion < 400) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_PERSON_STATUS_TRANSLATION);

            // Restores the empty table after the drop.
            onCreate(db);
        }
    }
}
