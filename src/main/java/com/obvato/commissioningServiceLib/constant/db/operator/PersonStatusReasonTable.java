package com.obvato.commissioningServiceLib.constant.db.operator;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for person status reasons.
 */
public class PersonStatusReasonTable {
    /**
     * The name of the table.
     */
    public static final String TABLE_PERSON_STATUS_REASON = "personStatusReason";
    /**
     * The column name for the id.
     */
    public static final String KEY_PERSON_STATUS_REASON_ID = "id";
    /**
     * The column name for the person status.
     */
    public static final String KEY_PERSON_STATUS_REASON_PERSON_STATUS = "personStatus";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_PERSON_STATUS_REASON_ID, KEY_PERSON_STATUS_REASON_PERSON_STATUS};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_PERSON_STATUS_REASON = "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS_REASON + " ("
        + KEY_PERSON_STATUS_REASON_ID + " INTEGER PRIMARY KEY, "
        + KEY_PERSON_STATUS_REASON_PERSON_STATUS + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets onUpgrade call this after dropping, and lets it run on a database
        // where the table already exists.
        database.execSQL(CREATE_TABLE_PERSON_STATUS_REASON);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only a version below 1 rebuilds this table; upgrades from version 1 or later keep the
        // reasons and their person status links.
        if (oldVersion < 1) {
            // All reasons are lost here, along with the link from each reason to its person
            // status.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS_REASON);

            // Recreate at once so the table exists after the upgrade, empty.
            onCreate(database);
        }
    }
}
