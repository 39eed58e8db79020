package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Each row holds one translated text for an entity id and a language. The table declares no
 * foreign key or uniqueness on the entity id and language pair.
 */
public class EntityTypeTranslationTable {

    /** Name of the table. */
    public static final String TABLE_ENTITY_TYPE_TRANSLATION = "entityTypeTranslation";

    /** Identifier key. */
    public static final String KEY_ENTITY_TYPE_TRANSLATION_ID = "id";
    /** Entity id key. */
    public static final String KEY_ENTITY_TYPE_TRANSLATION_ENTITY_ID = "entityId";
    /** Language key. */
    public static final String KEY_ENTITY_TYPE_TRANSLATION_LANGUAGE = "language";
    /** Translation key. */
    public static final String KEY_ENTITY_TYPE_TRANSLATION_TRANSLATION = "translation";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {KEY_ENTITY_TYPE_TRANSLATION_ID, KEY_ENTITY_TYPE_TRANSLATION_ENTITY_ID, KEY_ENTITY_TYPE_TRANSLATION_LANGUAGE, KEY_ENTITY_TYPE_TRANSLATION_TRANSLATION};

    /**
     * Nothing in this schema stops duplicate rows for the same entity id and language. Callers
     * that want a single translation per pair must enforce that themselves.
     */
    private static final String CREATE_TABLE_ENTITY_TYPE_TRANSLATION_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ENTITY_TYPE_TRANSLATION + " ("
                    + KEY_ENTITY_TYPE_TRANSLATION_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_ENTITY_TYPE_TRANSLATION_ENTITY_ID + " " + "INTEGER, "
                    + KEY_ENTITY_TYPE_TRANSLATION_LANGUAGE + " " + "TEXT, "
                    + KEY_ENTITY_TYPE_TRANSLATION_TRANSLATION + " " + "TEXT"
                    + " );";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_ENTITY_TYPE_TRANSLATION_TABLE);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 417) {
            // Databases older than version 417 lose all translation rows, which matches the reset
            // threshold in EntityTypeTable.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENTITY_TYPE_TRANSLATION);
            // The table is rebuilt with the current columns, so nothing else has to be migrated
            // for this table.
            onCreate(db);
        }
    }
}
