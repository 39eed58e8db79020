package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the custom field value translation data.
 */
public class CustomFieldValueTranslationTable {

    /**
     * The table name.
     */
    public static final String TABLE_CUSTOM_FIELD_VALUE_TRANSLATION = "customFieldValueTranslation";

    /**
     * The name of the definition id column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID = "definitionId";

    /**
     * The name of the value label column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_LABEL = "valueLabel";
    
    /**
     * The name of the language column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_TRANSLATION_LANGUAGE = "language";
    
    /**
     * The name of the translation column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_TRANSLATION_TRANSLATION = "translation";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID,
        KEY_CUSTOM_FIELD_VALUE_LABEL,
        KEY_CUSTOM_FIELD_VALUE_TRANSLATION_LANGUAGE,
        KEY_CUSTOM_FIELD_VALUE_TRANSLATION_TRANSLATION,
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CUSTOM_FIELD_VALUE_TRANSLATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_FIELD_VALUE_TRANSLATION + " (" +
            KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID + " INTEGER, " +
            KEY_CUSTOM_FIELD_VALUE_LABEL + " TEXT, " +
            KEY_CUSTOM_FIELD_VALUE_TRANSLATION_LANGUAGE + " TEXT, " +
            KEY_CUSTOM_FIELD_VALUE_TRANSLATION_TRANSLATION + " TEXT, " +
            "PRIMARY KEY (" + KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID + ", " + KEY_CUSTOM_FIELD_VALUE_LABEL + ", " +
            KEY_CUSTOM_FIELD_VALUE_TRANSLATION_LANGUAGE + "));";

    /**
     * Creates the custom field value translation table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets onUpgrade reuse this after its drop.
        database.execSQL(CREATE_TABLE_CUSTOM_FIELD_VALUE_TRANSLATION);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Same version 417 bound as the other custom field tables, so the translations are emptied
        // together with the values they belong to.
        if ((oldVersion < 417)) {
            // the custom field value translations will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_FIELD_VALUE_TRANSLATION);
            // The key is definitionId, valueLabel and language, so equal labels under two
            // definitions keep their own translation per language.
            onCreate(database);
        }
    }
}
