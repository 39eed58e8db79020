package com.obvato.commissioningServiceLib.constant.db.messages;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table for quick messages.
 */
public class QuickMessagesTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_QUICK_MESSAGES = "quickMessages";
    /**
     * The column name for the id.
     */
    public static final String KEY_QUICK_MESSAGES_ID = "id";
    /**
     * The column name for the content.
     */
    public static final String KEY_QUICK_MESSAGES_TEXT = "content";
    /**
     * All keys combined.
     */
    public static final String[] ALL_KEYS = {KEY_QUICK_MESSAGES_ID, KEY_QUICK_MESSAGES_TEXT};
    /**
     * SQL to create this table.
     */
    private static final String CREATE_TABLE_QUICK_MESSAGES = "CREATE TABLE IF NOT EXISTS " + TABLE_QUICK_MESSAGES + " ("
        + KEY_QUICK_MESSAGES_ID + " INTEGER PRIMARY KEY, "
        + KEY_QUICK_MESSAGES_TEXT + " TEXT);";

    /**
     * Creates the table in the database.
     * @param database The database.
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless, which matters because the upgrade path
        // calls this after dropping.
        database.execSQL(CREATE_TABLE_QUICK_MESSAGES);
    }

    /**
     * Upgrades this table in the database.
     * @param database The database.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // Only databases older than version 5 are rebuilt; any stored quick message texts survive
        // later upgrades.
        if (oldVersion < 5) {
            // Every quick message is discarded by this drop.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_QUICK_MESSAGES);

            // Recreate right away so the table is present, though empty, after the upgrade.
            onCreate(database);
        }
    }
}
