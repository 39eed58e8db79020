/*
 * Defines the volumeUnitLocalized SQLite table, in which each row links a volumeUnitId to a
 * language and a label. It also holds the statements that create the table and rebuild it on
 * upgrade, each run on the database the caller passes in.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class VolumeUnitLocalizedTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_VOLUME_UNIT_LOCALIZED = "volumeUnitLocalized";

    /*
     * All the keys of the table.
     */
    public static final String KEY_VOLUME_UNIT_LOCALIZED_ID = "id";
    public static final String KEY_VOLUME_UNIT_LOCALIZED_VOLUME_UNIT_ID = "volumeUnitId";
    public static final String KEY_VOLUME_UNIT_LOCALIZED_LANGUAGE = "language";
    public static final String KEY_VOLUME_UNIT_LOCALIZED_LABEL = "label";

    /**
     * Kept in the create statement's order, so a query projecting it returns id at cursor index 0
     * and label at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_VOLUME_UNIT_LOCALIZED_ID, KEY_VOLUME_UNIT_LOCALIZED_VOLUME_UNIT_ID,
                    KEY_VOLUME_UNIT_LOCALIZED_LANGUAGE, KEY_VOLUME_UNIT_LOCALIZED_LABEL};

    /**
     * IF NOT EXISTS turns a second create into a no-op. INTEGER PRIMARY KEY lets SQLite fill in id
     * when an insert omits it.
     */
    private static final String CREATE_TABLE_VOLUME_UNIT_LOCALIZED =
            "CREATE TABLE IF NOT EXISTS " + TABLE_VOLUME_UNIT_LOCALIZED + " (" +
                    KEY_VOLUME_UNIT_LOCALIZED_ID + " INTEGER PRIMARY KEY, " +
                    KEY_VOLUME_UNIT_LOCALIZED_VOLUME_UNIT_ID + " INTEGER, " +
                    KEY_VOLUME_UNIT_LOCALIZED_LANGUAGE + " TEXT, " +
                    KEY_VOLUME_UNIT_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_VOLUME_UNIT_LOCALIZED);
    }

    /**
     * Rebuilds only for an oldVersion below 1, and that deletes every label: oldVersion 0 leaves
     * an empty table, while oldVersion 2 leaves it unchanged.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // Needed before onCreate, which would otherwise see the table already present and skip
            // it.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_VOLUME_UNIT_LOCALIZED);

            onCreate(database);
        }
    }
}
