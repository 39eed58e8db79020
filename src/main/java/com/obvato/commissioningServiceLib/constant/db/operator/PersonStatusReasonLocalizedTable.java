package com.obvato.commissioningServiceLib.constant.db.operator;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for localized person status reasons.
 */
public class PersonStatusReasonLocalizedTable {
    /**
     * The name of the table.
     */
    public static final String TABLE_PERSON_STATUS_REASON_LOCALIZED = "personStatusReasonLocalized";
    /**
     * The column name for the id.
     */
    public static final String KEY_PERSON_STATUS_REASON_LOCALIZED_ID = "id";
    /**
     * The column name for the personStatusReason id.
     */
    public static final String KEY_PERSON_STATUS_REASON_LOCALIZED_PERSON_STATUS_REASON_ID = "personStatusReasonId";
    /**
     * The column name for the language.
     */
    public static final String KEY_PERSON_STATUS_REASON_LOCALIZED_LANGUAGE = "language";
    /**
     * The column name for the label.
     */
    public static final String KEY_PERSON_STATUS_REASON_LOCALIZED_LABEL = "label";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {
        KEY_PERSON_STATUS_REASON_LOCALIZED_ID, KEY_PERSON_STATUS_REASON_LOCALIZED_PERSON_STATUS_REASON_ID,
        KEY_PERSON_STATUS_REASON_LOCALIZED_LANGUAGE, KEY_PERSON_STATUS_REASON_LOCALIZED_LABEL};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_PERSON_STATUS_REASON_LOCALIZED = "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_REASON_LOCALIZED + " ("
        + KEY_PERSON_STATUS_REASON_LOCALIZED_ID + " INTEGER PRIMARY KEY, "
        + KEY_PERSON_STATUS_REASON_LOCALIZED_PERSON_STATUS_REASON_ID + " INTEGER, "
        + KEY_PERSON_STATUS_REASON_LOCALIZED_LANGUAGE + " TEXT, "
        + KEY_PERSON_STATUS_REASON_LOCALIZED_LABEL + " TEXT);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS means a second call on an existing table does nothing instead of raising
        // an error.
        database.execSQL(CREATE_TABLE_PERSON_STATUS_REASON_LOCALIZED);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Rebuilding happens only for an old version below 1, the same threshold as the other
        // operator tables; any later upgrade keeps the stored labels and ignores newVersion.
        if (oldVersion < 1) {
            // This removes every localized reason label in every language.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_REASON_LOCALIZED);

            // The table is recreated right after the drop so it exists again with its id, reason
            // id, language and label columns.
            onCreate(database);
        }
    }
}
