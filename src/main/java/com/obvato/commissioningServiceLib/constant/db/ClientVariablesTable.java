package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the client variable data.
 */
public class ClientVariablesTable {

    /**
     * The table name.
     */
    public static final String TABLE_CLIENT_VARIABLES = "clientVariables";

    /**
     * The name of the id column.
     */
    public static final String KEY_CLIENT_VARIABLES_ID = "id";
    
    /**
     * The name of the variables values column.
     */
    public static final String KEY_CLIENT_VARIABLES_VALUES = "variables";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CLIENT_VARIABLES_ID,
        KEY_CLIENT_VARIABLES_VALUES,
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CLIENT_VARIABLES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CLIENT_VARIABLES + " (" +
            KEY_CLIENT_VARIABLES_ID + " INTEGER PRIMARY KEY, " +
            KEY_CLIENT_VARIABLES_VALUES + " TEXT);";

    /**
     * Creates the client variables table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // Safe to call again after a drop, since IF NOT EXISTS skips creation when the table is
        // present.
        database.execSQL(CREATE_TABLE_CLIENT_VARIABLES);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only versions below 1 lose their client variables here; for every later version this
        // upgrade changes nothing.
        if (oldVersion < 1) {
            // The drop comes first so onCreate builds the current layout instead of keeping an
            // older one.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIENT_VARIABLES);
            onCreate(database);
        }
    }
}
