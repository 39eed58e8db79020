package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the communication queue data.
 */
public class CommunicationQueueTable {

    /**
     * The table name.
     */
    public static final String TABLE_COMMUNICATION_QUEUE = "communicationQueue";

    /**
     * The name of the id column.
     */
    public static final String KEY_COMMUNICATION_QUEUE_ID = "id";

    /**
     * The name of the timestamp column.
     */
    public static final String KEY_COMMUNICATION_QUEUE_TIMESTAMP = "timestamp";
    
    /**
     * The name of the topic column.
     */
    public static final String KEY_COMMUNICATION_QUEUE_TOPIC = "topic";
    
    /**
     * The name of the topicId column.
     */
    public static final String KEY_COMMUNICATION_QUEUE_TOPIC_ID = "topicId";
    
    /**
     * The name of the extra column.
     */
    public static final String KEY_COMMUNICATION_QUEUE_EXTRA = "extra";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_COMMUNICATION_QUEUE_ID,
        KEY_COMMUNICATION_QUEUE_TIMESTAMP,
        KEY_COMMUNICATION_QUEUE_TOPIC,
        KEY_COMMUNICATION_QUEUE_TOPIC_ID,
        KEY_COMMUNICATION_QUEUE_EXTRA
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_COMMUNICATION_QUEUE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_COMMUNICATION_QUEUE + " (" +
            KEY_COMMUNICATION_QUEUE_ID + " INTEGER PRIMARY KEY, " +
            KEY_COMMUNICATION_QUEUE_TIMESTAMP + " INTEGER, " +
            KEY_COMMUNICATION_QUEUE_TOPIC + " TEXT, " +
            KEY_COMMUNICATION_QUEUE_TOPIC_ID + " INTEGER, " +
            KEY_COMMUNICATION_QUEUE_EXTRA + " TEXT);";

    /**
     * Creates the communication queue table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS lets this run again after the drop in onUpgrade without error.
        database.execSQL(CREATE_TABLE_COMMUNICATION_QUEUE);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any database older than version 424 loses all queued entries, not just ones in an old
        // format. This bound differs from the other tables and must track the version in which
        // this layout last changed.
        if (oldVersion < 424) {
            // the communication queue will be emptied
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMUNICATION_QUEUE);
            // Recreating right after the drop leaves an empty queue with the current columns.
            onCreate(database);
        }
    }
}
