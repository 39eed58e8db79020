package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the custom field value data.
 */
public class CustomFieldValueTable {

    /**
     * The table name.
     */
    public static final String TABLE_CUSTOM_FIELD_VALUE = "customFieldValue";
    
    /**
     * The name of the definition id column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID = "definitionId";
    
    /**
     * The name of the label column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_LABEL = "label";
    
    /**
     * The name of the order column.
     */
    public static final String KEY_CUSTOM_FIELD_VALUE_ORDER = "orderValue";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID,
        KEY_CUSTOM_FIELD_VALUE_LABEL,
        KEY_CUSTOM_FIELD_VALUE_ORDER,
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CUSTOM_FIELD_VALUE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_FIELD_VALUE + " (" +
            KEY_CUSTOM_FIELD_VALUE_DEFINITION_ID + " INTEGER, " +
            KEY_CUSTOM_FIELD_VALUE_LABEL + " TEXT, " +
            KEY_CUSTOM_FIELD_VALUE_ORDER + " INTEGER);";

    /**
     * Creates the custom field value table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeat call after the drop in onUpgrade harmless.
        database.execSQL(CREATE_TABLE_CUSTOM_FIELD_VALUE);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Same version 417 bound as the definitions, so no stored values outlive their dropped
        // definitions.
        if ((oldVersion < 417)) {
            // the custom field values will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_FIELD_VALUE);
            // The table has no primary key, so the same definitionId and label can be stored more
            // than once.
            onCreate(database);
        }
    }
}
