package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder attachment table
 */
public class WorkorderAttachmentTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKORDER_ATTACHMENT = "woWorkorderAttachment";

    /**
     * Attachment id
     */
    public static final String KEY_WORKORDER_ATTACHMENT_ID = "id";

    /**
     * Parent workorder id
     */
    public static final String KEY_WORKORDER_ATTACHMENT_PARENT_ID = "parentId";

    /**
     * Attachment guid
     */
    public static final String KEY_WORKORDER_ATTACHMENT_GUID = "guid";

    /**
     * Attachment modification date
     */
    public static final String KEY_WORKORDER_ATTACHMENT_MODIFICATION_DATE = "modificationDate";

    /**
     * Attachment comment
     */
    public static final String KEY_WORKORDER_ATTACHMENT_COMMENT = "comment";

    /**
     * Attachment type
     */
    public static final String KEY_WORKORDER_ATTACHMENT_TYPE = "type";

    /**
     * Attachment path
     */
    public static final String KEY_WORKORDER_ATTACHMENT_PATH = "path";

    /**
     * Thumbnail path
     */
    public static final String KEY_WORKORDER_ATTACHMENT_THUMBNAIL_PATH = "thumbnailPath";

    /**
     * All keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKORDER_ATTACHMENT_ID, KEY_WORKORDER_ATTACHMENT_PARENT_ID,
            KEY_WORKORDER_ATTACHMENT_GUID, KEY_WORKORDER_ATTACHMENT_MODIFICATION_DATE, KEY_WORKORDER_ATTACHMENT_COMMENT,
            KEY_WORKORDER_ATTACHMENT_TYPE, KEY_WORKORDER_ATTACHMENT_PATH, KEY_WORKORDER_ATTACHMENT_THUMBNAIL_PATH};

    /**
     * Statement to create a new table
     */
    private static final String CREATE_TABLE_WORKORDER_ATTACHMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_WORKORDER_ATTACHMENT + " (" + KEY_WORKORDER_ATTACHMENT_ID + " INTEGER PRIMARY KEY, "
                    + KEY_WORKORDER_ATTACHMENT_PARENT_ID + " INTEGER, " + KEY_WORKORDER_ATTACHMENT_GUID + " TEXT, "
                    + KEY_WORKORDER_ATTACHMENT_MODIFICATION_DATE + " INTEGER, " + KEY_WORKORDER_ATTACHMENT_COMMENT + " TEXT, "
                    + KEY_WORKORDER_ATTACHMENT_TYPE + " INTEGER, " + KEY_WORKORDER_ATTACHMENT_PATH + " TEXT, "
                    + KEY_WORKORDER_ATTACHMENT_THUMBNAIL_PATH + " TEXT);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table already exists, so column changes need
        // the upgrade path. Only the paths are stored here. Dropping rows does not touch any files
        // they point to.
        database.execSQL(CREATE_TABLE_WORKORDER_ATTACHMENT);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only databases older than 300 are rebuilt. Upgrades starting at 300 or later keep the
        // attachment rows and the current layout.
        if (oldVersion < 300) {
            // Every attachment row is discarded, including guid, path and thumbnail path. Any
            // files on disk remain but are no longer referenced by this table. The drop must
            // precede onCreate.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER_ATTACHMENT);
            // The attachment table is recreated empty.
            onCreate(database);
        }
    }
}
