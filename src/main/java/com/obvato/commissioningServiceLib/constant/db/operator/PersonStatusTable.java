package com.obvato.commissioningServiceLib.constant.db.operator;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for person statuses.
 */
public class PersonStatusTable {
    /**
     * The name of the table.
     */
    public static final String TABLE_PERSON_STATUS = "personStatus";
    /**
     * The column name for the id.
     */
    public static final String KEY_PERSON_STATUS_ID = "id";
    /**
     * The column name for the person status type.
     */
    public static final String KEY_PERSON_STATUS_TYPE = "type";
    /**
     * The column name for the allow other reason flag.
     */
    public static final String KEY_PERSON_STATUS_ALLOW_OTHER_REASON = "allowOtherReason";
    /**
     * The column name for the drive related flag.
     */
    public static final String KEY_PERSON_STATUS_DRIVE_RELATED = "driveRelated";
    /**
     * The column name for the start date.
     */
    public static final String KEY_PERSON_STATUS_START = "startDate";
    /**
     * The column name for the stop date.
     */
    public static final String KEY_PERSON_STATUS_STOP = "stopDate";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {
        KEY_PERSON_STATUS_ID, KEY_PERSON_STATUS_TYPE, KEY_PERSON_STATUS_ALLOW_OTHER_REASON,
        KEY_PERSON_STATUS_DRIVE_RELATED, KEY_PERSON_STATUS_START, KEY_PERSON_STATUS_STOP};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_PERSON_STATUS = "CREATE TABLE IF NOT EXISTS " + TABLE_PERSON_STATUS + " ("
        + KEY_PERSON_STATUS_ID + " INTEGER PRIMARY KEY, "
        + KEY_PERSON_STATUS_TYPE + " INTEGER, "
        + KEY_PERSON_STATUS_ALLOW_OTHER_REASON + " INTEGER, "
        + KEY_PERSON_STATUS_DRIVE_RELATED + " INTEGER, "
        + KEY_PERSON_STATUS_START + " INTEGER, "
        + KEY_PERSON_STATUS_STOP + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes this idempotent, so it works both on first creation and after the
        // drop in onUpgrade.
        database.execSQL(CREATE_TABLE_PERSON_STATUS);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only an old version below 1 triggers the rebuild; from version 1 onward the stored
        // statuses and their start and stop dates are kept, and newVersion is ignored.
        if (oldVersion < 1) {
            // Dropping discards every person status, including its type, flags and date range.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON_STATUS);

            // The table is recreated right after the drop so lookups by status find an empty table
            // rather than a missing one.
            onCreate(database);
        }
    }
}
