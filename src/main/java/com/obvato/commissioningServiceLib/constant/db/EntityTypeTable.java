package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class EntityTypeTable {

    /** Name of the table. */
    public static final String TABLE_ENTITY_TYPE = "entityType";

    /** Identifier key. */
    public static final String KEY_ENTITY_TYPE_ID = "id";
    /** Group key. */
    public static final String KEY_ENTITY_TYPE_GROUP = "entityGroup";
    /** Description key. */
    public static final String KEY_ENTITY_TYPE_DESCRIPTION = "description";
    /** Parent key. */
    public static final String KEY_ENTITY_TYPE_PARENT = "parent";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {KEY_ENTITY_TYPE_ID, KEY_ENTITY_TYPE_GROUP, KEY_ENTITY_TYPE_DESCRIPTION, KEY_ENTITY_TYPE_PARENT};

    /**
     * Column order here need not match ALL_KEYS, since callers look columns up by name. The id is
     * declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an insert
     * leaves it out.
     */
    private static final String CREATE_TABLE_ENTITY_TYPE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ENTITY_TYPE + " ("
                    + KEY_ENTITY_TYPE_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_ENTITY_TYPE_GROUP + " " + "INTEGER, "
                    + KEY_ENTITY_TYPE_DESCRIPTION + " " + "TEXT, "
                    + KEY_ENTITY_TYPE_PARENT + " " + "INTEGER"
                    + " );";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_ENTITY_TYPE_TABLE);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 417) {
            // Every database older than version 417 loses all its entity type rows here. The data
            // is not migrated, so it has to be filled in again after the upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTITY_TYPE);
            // Dropping the table first lets the IF NOT EXISTS in the create statement build it
            // fresh, using the current column layout.
            onCreate(db);
        }
    }
}
