package com.obvato.commissioningServiceLib.constant.db.operator;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for localized person statuses.
 */
public class PersonStatusLocalizedTable {
    /**
     * The name of the table.
     */
    public static final String TABLE_PERSON_STATUS_LOCALIZED = "personStatusLocalized";
    /**
     * The column name for the id.
     */
    public static final String KEY_PERSON_STATUS_LOCALIZED_ID = "id";
    /**
     * The column name for the personStatus id.
     */
    public static final String KEY_PERSON_STATUS_LOCALIZED_PERSON_STATUS_ID = "personStatusId";
    /**
     * The column name for the language.
     */
    public static final String KEY_PERSON_STATUS_LOCALIZED_LANGUAGE = "language";
    /**
     * The column name for the label.
     */
    public static final String KEY_PERSON_STATUS_LOCALIZED_LABEL = "label";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_PERSON_STATUS_LOCALIZED_ID, KEY_PERSON_STATUS_LOCALIZED_PERSON_STATUS_ID,
        KEY_PERSON_STATUS_LOCALIZED_LANGUAGE, KEY_PERSON_STATUS_LOCALIZED_LABEL};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_PERSON_STATUS_LOCALIZED = "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_LOCALIZED + " ("
        + KEY_PERSON_STATUS_LOCALIZED_ID + " INTEGER PRIMARY KEY, "
        + KEY_PERSON_STATUS_LOCALIZED_PERSON_STATUS_ID + " INTEGER, "
        + KEY_PERSON_STATUS_LOCALIZED_LANGUAGE + " TEXT, "
        + KEY_PERSON_STATUS_LOCALIZED_LABEL + " TEXT);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this safe to call on an existing database, as the upgrade path does
        // after its drop.
        database.execSQL(CREATE_TABLE_PERSON_STATUS_LOCALIZED);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only an old version below 1 triggers a rebuild; from version 1 onward the localized
        // labels are kept as they are and newVersion is not used.
        if (oldVersion < 1) {
            // All localized status labels for every language are deleted here.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_LOCALIZED);

            // Recreating the table right after the drop keeps it available to queries, empty until
            // labels are stored again.
            onCreate(database);
        }
    }
}
