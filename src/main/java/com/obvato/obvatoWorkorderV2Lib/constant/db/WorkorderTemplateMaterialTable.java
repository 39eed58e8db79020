package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder template material table
 */
public class WorkorderTemplateMaterialTable {

    /**
     * Table name
     */
    public static final String TABLE_TEMPLATE_MATERIAL = "woTemplateMaterial";

    /**
     * Template material id
     */
    public static final String KEY_TEMPLATE_MATERIAL_ID = "id";

    /**
     * Template material parent id
     */
    public static final String KEY_TEMPLATE_MATERIAL_PARENT_ID = "parentId";

    /**
     * Template material tag
     */
    public static final String KEY_TEMPLATE_MATERIAL_TAG = "tag";

    /**
     * Template material description
     */
    public static final String KEY_TEMPLATE_MATERIAL_DESCRIPTION = "description";

    /**
     * Template material quantity
     */
    public static final String KEY_TEMPLATE_MATERIAL_QUANTITY = "quantity";

    /**
     * Template material checked
     */
    public static final String KEY_TEMPLATE_MATERIAL_CHECKED = "checked";

    /**
     * Template material scanned
     */
    public static final String KEY_TEMPLATE_MATERIAL_SCANNED = "scanned";

    /**
     * All template material keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_TEMPLATE_MATERIAL_ID, KEY_TEMPLATE_MATERIAL_PARENT_ID, KEY_TEMPLATE_MATERIAL_TAG,
            KEY_TEMPLATE_MATERIAL_DESCRIPTION, KEY_TEMPLATE_MATERIAL_QUANTITY, KEY_TEMPLATE_MATERIAL_CHECKED, KEY_TEMPLATE_MATERIAL_SCANNED};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_TEMPLATE_MATERIAL = "CREATE TABLE IF NOT EXISTS " + TABLE_TEMPLATE_MATERIAL + " ("
            + KEY_TEMPLATE_MATERIAL_ID + " INTEGER PRIMARY KEY, " + KEY_TEMPLATE_MATERIAL_PARENT_ID + " INTEGER, " + KEY_TEMPLATE_MATERIAL_TAG
            + " TEXT, " + KEY_TEMPLATE_MATERIAL_DESCRIPTION + " TEXT, " + KEY_TEMPLATE_MATERIAL_QUANTITY + " TEXT, "
            + KEY_TEMPLATE_MATERIAL_CHECKED + " TEXT, " + KEY_TEMPLATE_MATERIAL_SCANNED + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op on an existing table. Quantity and checked are TEXT, as
        // in the material table, so values read back are strings.
        database.execSQL(CREATE_TABLE_TEMPLATE_MATERIAL);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The rebuild applies only to upgrades from below 300. From 300 onward, the template
        // material rows are kept unchanged.
        if (oldVersion < 300) {
            // Every template material row is discarded. The drop must precede the create, or the
            // old columns would remain.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPLATE_MATERIAL);
            // The template material table is recreated empty with the current schema.
            onCreate(database);
        }
    }

}
