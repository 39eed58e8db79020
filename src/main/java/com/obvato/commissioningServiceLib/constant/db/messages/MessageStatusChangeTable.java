package com.obvato.commissioningServiceLib.constant.db.messages;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for message status changes.
 */
public class MessageStatusChangeTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_MESSAGE_STATUS_CHANGE = "messageStatusChange";
    /**
     * The column name for the id.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_ID = "id";
    /**
     * The column name for the message id.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_MESSAGE_ID = "messageId";
    /**
     * The column name for the status.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_STATUS = "status";
    /**
     * The column name for the timestamp.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_TIMESTAMP = "timestamp";
    /**
     * The column name for the longitude.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_LONGITUDE = "longitude";
    /**
     * The column name for the latitude.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_LATITUDE = "latitude";
    /**
     * The column name for the odometer.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_ODOMETER = "odometer";
    /**
     * The column name for the person.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_PERSON = "person";
    /**
     * The column name for the unit.
     */
    public static final String KEY_MESSAGES_STATUS_CHANGE_UNIT = "unit";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_MESSAGES_STATUS_CHANGE_ID, KEY_MESSAGES_STATUS_CHANGE_MESSAGE_ID, KEY_MESSAGES_STATUS_CHANGE_STATUS,
        KEY_MESSAGES_STATUS_CHANGE_TIMESTAMP, KEY_MESSAGES_STATUS_CHANGE_LONGITUDE, KEY_MESSAGES_STATUS_CHANGE_LATITUDE, KEY_MESSAGES_STATUS_CHANGE_ODOMETER,
        KEY_MESSAGES_STATUS_CHANGE_PERSON, KEY_MESSAGES_STATUS_CHANGE_UNIT};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_MESSAGE_STATUS_CHANGE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE_STATUS_CHANGE + " ("
        + KEY_MESSAGES_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, "
        + KEY_MESSAGES_STATUS_CHANGE_MESSAGE_ID + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_STATUS + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_TIMESTAMP + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_LONGITUDE + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_LATITUDE + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_ODOMETER + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_PERSON + " INTEGER, "
        + KEY_MESSAGES_STATUS_CHANGE_UNIT + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // The IF NOT EXISTS clause lets this run safely on a database that already has the table,
        // which the upgrade path relies on after its drop.
        database.execSQL(CREATE_TABLE_MESSAGE_STATUS_CHANGE);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Rebuilding happens only when upgrading from a version below 5; any later upgrade leaves
        // the table and its status history untouched, whatever newVersion is.
        if (oldVersion < 5) {
            // All recorded status changes are lost here, so a schema change to this table that
            // must keep data needs a separate branch instead of widening this condition.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_STATUS_CHANGE);

            // Recreating immediately after the drop keeps the table present for callers; note
            // longitude and latitude come back as INTEGER columns here, unlike the REAL columns in
            // the messages table.
            onCreate(database);
        }
    }
}
