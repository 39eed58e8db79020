package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class FileTransferTable {

    /** Name of the table. */
    public static final String TABLE_FILE_TRANSFER = "fileTransfer";

    /** Identifier key. */
    public static final String KEY_FILE_TRANSFER_ID = "id";
    /** File type key. */
    public static final String KEY_FILE_TRANSFER_FILE_TYPE = "fileType";
    /** File version key. */
    public static final String KEY_FILE_TRANSFER_FILE_VERSION = "fileVersion";
    /** Data key. */
    public static final String KEY_FILE_TRANSFER_DATA = "data";
    /** Status key. */
    public static final String KEY_FILE_TRANSFER_STATUS = "status";
    /** Parts sent key.  */
    public static final String KEY_FILE_TRANSFER_PARTS_SENT = "partsSent";
    /** Parts confirmed key. */
    public static final String KEY_FILE_TRANSFER_PARTS_CONFIRMED = "partsConfirmed";
    /** Last send time key. */
    public static final String KEY_FILE_TRANSFER_LAST_SEND_TI = "lastSendTi";
    /** Retry count key. */
    public static final String KEY_FILE_TRANSFER_RETRY_COUNT = "retryCount";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {
            KEY_FILE_TRANSFER_ID,
            KEY_FILE_TRANSFER_FILE_TYPE,
            KEY_FILE_TRANSFER_FILE_VERSION,
            KEY_FILE_TRANSFER_DATA,
            KEY_FILE_TRANSFER_STATUS,
            KEY_FILE_TRANSFER_PARTS_SENT,
            KEY_FILE_TRANSFER_PARTS_CONFIRMED,
            KEY_FILE_TRANSFER_LAST_SEND_TI,
            KEY_FILE_TRANSFER_RETRY_COUNT};

    /** SQL statement for the creation of the table. */
    private static final String CREATE_TABLE_FILE_TRANSFER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FILE_TRANSFER + " ("
                    + KEY_FILE_TRANSFER_ID + " " + "INTEGER PRIMARY KEY, "
                    + KEY_FILE_TRANSFER_FILE_TYPE + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_FILE_VERSION + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_DATA + " " + "BLOB, "
                    + KEY_FILE_TRANSFER_STATUS + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_PARTS_SENT + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_PARTS_CONFIRMED + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_LAST_SEND_TI + " " + "INTEGER, "
                    + KEY_FILE_TRANSFER_RETRY_COUNT + " " + "INTEGER"
                    + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_FILE_TRANSFER);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // No updates, just drop and re-create the table
        if (oldDbVersion < 1) {
            // Only databases older than version 1 are reset. From version 1 onward, pending
            // transfers survive upgrades, including their BLOB data and their sent and confirmed
            // counters.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILE_TRANSFER);
            // Recreating the table brings back the full current column set. Any later column added
            // to the create statement also needs an ALTER branch here for existing databases.
            onCreate(db);
        }
    }
}
