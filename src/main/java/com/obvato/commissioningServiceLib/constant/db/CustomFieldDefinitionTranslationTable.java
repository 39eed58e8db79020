package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the custom field definition translation data.
 */
public class CustomFieldDefinitionTranslationTable {

    /**
     * The table name.
     */
    public static final String TABLE_CUSTOM_FIELD_DEFINITION_TRANSLATION = "customFieldDefinitionTranslation";

    /**
     * The name of the id column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID = "id";
    
    /**
     * The name of the language column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_LANGUAGE = "language";
    
    /**
     * The name of the translation column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_TRANSLATION = "translation";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID,
        KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_LANGUAGE,
        KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_TRANSLATION,
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CUSTOM_FIELD_DEFINITION_TRANSLATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_FIELD_DEFINITION_TRANSLATION + " (" +
            KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID + " TEXT, " +
            KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_LANGUAGE + " TEXT, " +
            KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_TRANSLATION + " TEXT, " +
            "PRIMARY KEY (" + KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID + ", " + KEY_CUSTOM_FIELD_DEFINITION_TRANSLATION_LANGUAGE + "));";

    /**
     * Creates the custom field definition translation table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this harmless when called again after the drop in onUpgrade.
        database.execSQL(CREATE_TABLE_CUSTOM_FIELD_DEFINITION_TRANSLATION);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Uses the same version 417 bound as the definition table, so translations are never kept
        // for definitions that have been dropped.
        if ((oldVersion < 417)) {
            // the custom field definition translations will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_FIELD_DEFINITION_TRANSLATION);
            // The composite key of id and language allows one translation per language for each
            // definition; inserting a second one with the same pair conflicts.
            onCreate(database);
        }
    }
}
