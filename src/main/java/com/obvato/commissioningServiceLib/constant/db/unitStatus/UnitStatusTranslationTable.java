package com.obvato.commissioningServiceLib.constant.db.unitStatus;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class contains all the database column definitions to store the unit status translation.
 */
@SuppressWarnings("unused")
public class UnitStatusTranslationTable {

    /**
     * The table name.
     */
    public static final String TABLE_UNIT_STATUS_TRANSLATION = "unitStatusTranslation";

    /**
     * The table column keys for unit status translation.
     */
    public static final String KEY_UNIT_STATUS_TRANSLATION_ID = "id";

    /**
     * Holds the id of a row in the unit status table; no foreign key is declared, so the link is
     * not enforced by the database.
     */
    public static final String KEY_UNIT_STATUS_TRANSLATION_UNIT_STATUS_ID = "unitStatusId";

    public static final String KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_KEY = "translationKey";

    public static final String KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_VALUE = "translationValue";

    /**
     * Must match the columns in the create statement, in the same order, for code that reads by
     * this array.
     */
    public static final String ALL_KEYS[] = {
            KEY_UNIT_STATUS_TRANSLATION_ID,
            KEY_UNIT_STATUS_TRANSLATION_UNIT_STATUS_ID,
            KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_KEY,
            KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_VALUE,
    };

    /**
     * Database creation statement for unit status translation table.
     */
    private static final String CREATE_TABLE_UNIT_STATUS_TRANSLATION = "CREATE TABLE IF NOT EXISTS " +
            TABLE_UNIT_STATUS_TRANSLATION + " (" +
            KEY_UNIT_STATUS_TRANSLATION_ID + " INTEGER PRIMARY KEY, " +
            KEY_UNIT_STATUS_TRANSLATION_UNIT_STATUS_ID + " INTEGER, " +
            KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_KEY + " TEXT, " +
            KEY_UNIT_STATUS_TRANSLATION_TRANSLATION_VALUE + " TEXT);";

    /**
     * It creates the table.
     *
     * @param database database in which the table is created
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already present.
        database.execSQL(CREATE_TABLE_UNIT_STATUS_TRANSLATION);
    }

    /**
     * Upgrades the table.
     *
     * @param database   database in which the table is created
     * @param oldVersion old database version
     * @param newVersion new database version
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Below version 428 all translations are dropped with the table, as the unit status table
        // is rebuilt at the same threshold; otherwise rows would stay linked to status ids that
        // are gone.
        if (oldVersion < 428) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_UNIT_STATUS_TRANSLATION);
            onCreate(database);
        }
    }
}
