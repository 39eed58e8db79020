package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the custom field result data.
 */
public class CustomFieldResultTable {

    /**
     * The table name.
     */
    public static final String TABLE_CUSTOM_FIELD_RESULT = "customFieldResult";
    
    /**
     * The name of the id column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_ID = "id";
    
    /**
     * The name of the entity id column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_ENTITY_ID = "entityId";
    
    /**
     * The name of the entity type column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_ENTITY_TYPE = "entityType";
    
    /**
     * The name of the definition id column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_DEFINITION_ID = "definitionId";
    
    /**
     * The name of the definition name column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_DEFINITION_NAME = "definitionName";

    /**
     * The name of the result column.
     */
    public static final String KEY_CUSTOM_FIELD_RESULT_RESULT = "result";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CUSTOM_FIELD_RESULT_ID,
        KEY_CUSTOM_FIELD_RESULT_ENTITY_ID,
        KEY_CUSTOM_FIELD_RESULT_ENTITY_TYPE,
        KEY_CUSTOM_FIELD_RESULT_DEFINITION_ID,
        KEY_CUSTOM_FIELD_RESULT_DEFINITION_NAME,
        KEY_CUSTOM_FIELD_RESULT_RESULT,
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CUSTOM_FIELD_RESULT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_FIELD_RESULT + " (" +
            KEY_CUSTOM_FIELD_RESULT_ID + " INTEGER PRIMARY KEY, " +
            KEY_CUSTOM_FIELD_RESULT_ENTITY_ID + " INTEGER, " +
            KEY_CUSTOM_FIELD_RESULT_ENTITY_TYPE + " INTEGER, " +
            KEY_CUSTOM_FIELD_RESULT_DEFINITION_ID + " INTEGER, " +
            KEY_CUSTOM_FIELD_RESULT_DEFINITION_NAME + " TEXT, " +
            KEY_CUSTOM_FIELD_RESULT_RESULT + " TEXT);";

    /**
     * Creates the custom field result table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets this run again after the drop in onUpgrade without failing.
        database.execSQL(CREATE_TABLE_CUSTOM_FIELD_RESULT);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 417 all stored results are discarded along with the definitions they point
        // to, since both use the same bound. Any results not yet sent elsewhere are lost.
        if ((oldVersion < 417)) {
            // the custom field results will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_FIELD_RESULT);
            // Recreates an empty table whose definitionId refers to the definition table only by
            // value; SQLite enforces no foreign key here.
            onCreate(database);
        }
    }
}
