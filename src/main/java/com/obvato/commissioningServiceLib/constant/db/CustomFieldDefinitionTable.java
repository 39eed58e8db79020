package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the custom field definition data.
 */
public class CustomFieldDefinitionTable {

    /**
     * The table name.
     */
    public static final String TABLE_CUSTOM_FIELD_DEFINITION = "customFieldDefinition";
    
    /**
     * The name of the id column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_ID = "id";
    
    /**
     * The name of the name column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_NAME = "name";
    
    /**
     * The name of the required column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_REQUIRED = "isRequired";

    /**
     * The name of the editable on device column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_EDITABLE_ON_DEVICE = "editableOnDevice";
    
    /**
     * The name of the target column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_CUSTOM_FIELD_TARGET = "customFieldTarget";
    
    /**
     * The name of the default value column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_DEFAULT_VALUE = "defaultValue";
    
    /**
     * The name of the order column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_ORDER = "fieldOrder";
    
    /**
     * The name of the entity type column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_ENTITY_TYPE = "entityType";

    /**
     * The name of the definition type column.
     */
    public static final String KEY_CUSTOM_FIELD_DEFINITION_TYPE = "defintionType";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CUSTOM_FIELD_DEFINITION_ID,
        KEY_CUSTOM_FIELD_DEFINITION_NAME,
        KEY_CUSTOM_FIELD_DEFINITION_REQUIRED,
        KEY_CUSTOM_FIELD_DEFINITION_EDITABLE_ON_DEVICE,
        KEY_CUSTOM_FIELD_DEFINITION_CUSTOM_FIELD_TARGET,
        KEY_CUSTOM_FIELD_DEFINITION_DEFAULT_VALUE,
        KEY_CUSTOM_FIELD_DEFINITION_ORDER,
        KEY_CUSTOM_FIELD_DEFINITION_ENTITY_TYPE,
        KEY_CUSTOM_FIELD_DEFINITION_TYPE
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CUSTOM_FIELD_DEFINITION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_FIELD_DEFINITION + " (" +
            KEY_CUSTOM_FIELD_DEFINITION_ID + " INTEGER PRIMARY KEY, " +
            KEY_CUSTOM_FIELD_DEFINITION_NAME + " TEXT, " +
            KEY_CUSTOM_FIELD_DEFINITION_REQUIRED + " INTEGER, " +
            KEY_CUSTOM_FIELD_DEFINITION_EDITABLE_ON_DEVICE + " INTEGER, " +
            KEY_CUSTOM_FIELD_DEFINITION_CUSTOM_FIELD_TARGET + " INTEGER, " +
            KEY_CUSTOM_FIELD_DEFINITION_DEFAULT_VALUE + " TEXT, " +
            KEY_CUSTOM_FIELD_DEFINITION_ORDER + " TEXT, " +
            KEY_CUSTOM_FIELD_DEFINITION_ENTITY_TYPE + " INTEGER, " +
            KEY_CUSTOM_FIELD_DEFINITION_TYPE + " INTEGER);";

    /**
     * Creates the custom field definition table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets onUpgrade call this after its drop, and a repeat call does no harm.
        database.execSQL(CREATE_TABLE_CUSTOM_FIELD_DEFINITION);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 417 the definitions are dropped, not migrated. The same bound is used for
        // the definition translation, value, value translation and result tables, so all five are
        // emptied together and no table keeps rows that refer to definitions that are gone. Change
        // these bounds together.
        if ((oldVersion < 417)) {
            // the custom field definitions will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_FIELD_DEFINITION);
            // fieldOrder is created as TEXT, so sorting on it compares strings; for example "10"
            // sorts before "9".
            onCreate(database);
        }
    }
}
