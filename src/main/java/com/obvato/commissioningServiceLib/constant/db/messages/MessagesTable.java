package com.obvato.commissioningServiceLib.constant.db.messages;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for messages.
 */
public class MessagesTable {
    
    /**
     * The name of the table.
     */
    public static final String TABLE_MESSAGES = "messages";
    /**
     * The column name for the id.
     */
    public static final String KEY_MESSAGES_ID = "id";
    /**
     * The column name for the serverId.
     */
    public static final String KEY_MESSAGES_SERVER_ID = "serverId";
    /**
     * The column name for the creation date.
     */
    public static final String KEY_MESSAGES_CREATION_DATE = "creationDate";
    /**
     * The column name for the message text.
     */
    public static final String KEY_MESSAGES_TEXT = "content";
    /**
     * The column name for the message type.
     */
    public static final String KEY_MESSAGES_TYPE = "type";
    /**
     * The column name for the direction.
     */
    public static final String KEY_MESSAGES_DIRECTION = "direction";
    /**
     * The column name for the status.
     */
    public static final String KEY_MESSAGES_STATUS = "status";
    /**
     * The column name for the longitude.
     */
    public static final String KEY_MESSAGES_LONGITUDE = "longitude";
    /**
     * The column name for the latitude.
     */
    public static final String KEY_MESSAGES_LATITUDE = "latitude";
    /**
     * The column name for the odometer.
     */
    public static final String KEY_MESSAGES_ODOMETER = "odometer";
    /**
     * The column name for the person.
     */
    public static final String KEY_MESSAGES_PERSON = "person";
    /**
     * The column name for the unit.
     */
    public static final String KEY_MESSAGES_UNIT = "unit";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_MESSAGES_ID, KEY_MESSAGES_SERVER_ID, KEY_MESSAGES_CREATION_DATE,
        KEY_MESSAGES_TEXT, KEY_MESSAGES_TYPE, KEY_MESSAGES_DIRECTION, KEY_MESSAGES_STATUS,
        KEY_MESSAGES_LONGITUDE, KEY_MESSAGES_LATITUDE, KEY_MESSAGES_ODOMETER,
        KEY_MESSAGES_PERSON, KEY_MESSAGES_UNIT};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_MESSAGES = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + " ("
        + KEY_MESSAGES_ID + " INTEGER PRIMARY KEY, "
        + KEY_MESSAGES_SERVER_ID + " INTEGER, "
        + KEY_MESSAGES_CREATION_DATE + " INTEGER, "
        + KEY_MESSAGES_TEXT + " TEXT, "
        + KEY_MESSAGES_TYPE + " INTEGER, "
        + KEY_MESSAGES_DIRECTION + " INTEGER, "
        + KEY_MESSAGES_STATUS + " INTEGER, "
        + KEY_MESSAGES_LONGITUDE + " REAL, "
        + KEY_MESSAGES_LATITUDE + " REAL, "
        + KEY_MESSAGES_ODOMETER + " INTEGER, "
        + KEY_MESSAGES_PERSON + " INTEGER, "
        + KEY_MESSAGES_UNIT + " INTEGER);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this idempotent, so it is harmless both on first creation and when
        // called again from the upgrade path.
        database.execSQL(CREATE_TABLE_MESSAGES);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Upgrades from any version below 5 rebuild the table from scratch; from version 5 onward
        // nothing is changed and newVersion is ignored.
        if (oldVersion < 5) {
            // This deletes every stored message, so an upgrade from below 5 leaves the message
            // list empty until it is filled again.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);

            // The recreate must follow the drop so the table exists with the current columns,
            // including the REAL longitude and latitude and TEXT content columns.
            onCreate(database);
        }
    }
}
