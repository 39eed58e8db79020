package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder material table
 */
public class MaterialTable {

    /**
     * Table name
     */
    public static final String TABLE_MATERIAL = "woMaterial";

    /**
     * Material id
     */
    public static final String KEY_MATERIAL_ID = "id";

    /**
     * Material parent id
     */
    public static final String KEY_MATERIAL_PARENT_ID = "parentId";

    /**
     * Material tag
     */
    public static final String KEY_MATERIAL_TAG = "tag";

    /**
     * Material description
     */
    public static final String KEY_MATERIAL_DESCRIPTION = "description";

    /**
     * Material quantity
     */
    public static final String KEY_MATERIAL_QUANTITY = "quantity";

    /**
     * Material checked
     */
    public static final String KEY_MATERIAL_CHECKED = "checked";

    /**
     * Material scanned
     */
    public static final String KEY_MATERIAL_SCANNED = "scanned";

    /**
     * All material keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_MATERIAL_ID, KEY_MATERIAL_PARENT_ID, KEY_MATERIAL_TAG, KEY_MATERIAL_DESCRIPTION,
            KEY_MATERIAL_QUANTITY, KEY_MATERIAL_CHECKED, KEY_MATERIAL_SCANNED};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_MATERIAL = "CREATE TABLE IF NOT EXISTS " + TABLE_MATERIAL + " (" + KEY_MATERIAL_ID
            + " INTEGER PRIMARY KEY, " + KEY_MATERIAL_PARENT_ID + " INTEGER, " + KEY_MATERIAL_TAG + " TEXT, " + KEY_MATERIAL_DESCRIPTION
            + " TEXT, " + KEY_MATERIAL_QUANTITY + " TEXT, " + KEY_MATERIAL_CHECKED + " TEXT, " + KEY_MATERIAL_SCANNED + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op on an existing table. Quantity and checked are declared
        // TEXT, so SQLite stores them with text affinity, and numbers written to them come back as
        // strings.
        database.execSQL(CREATE_TABLE_MATERIAL);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only upgrades from below 300 rebuild this table. From 300 onward, existing rows and
        // columns are kept.
        if (oldVersion < 300) {
            // All material rows are discarded. The drop must precede the create, since IF NOT
            // EXISTS would otherwise keep the old table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MATERIAL);
            // The table is recreated empty with the current column list.
            onCreate(database);
        }
    }

}
