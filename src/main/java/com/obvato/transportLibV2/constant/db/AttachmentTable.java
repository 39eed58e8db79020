/*
 * Describes the SQLite attachment table: the table and column names, the CREATE statement, a
 * column array for reads, and static create and upgrade hooks. The hooks act on an SQLiteDatabase
 * supplied by the caller and never open or close it. Upgrades keep existing rows from schema
 * version 1 onward, while anything older is dropped and rebuilt.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class AttachmentTable {

    public static final String TABLE_ATTACHMENT = "attachment";

    public static final String KEY_ATTACHMENT_ID = "id";

    public static final String KEY_ATTACHMENT_DRIVE = "drive";

    public static final String KEY_ATTACHMENT_PATH = "path";

    public static final String KEY_ATTACHMENT_THUMBNAIL_PATH = "thumbnailPath";

    public static final String KEY_ATTACHMENT_TYPE = "type";

    public static final String KEY_ATTACHMENT_TYPE_IDENTIFIER = "typeIdentifier";

    public static final String KEY_ATTACHMENT_REMARK = "remark";

    public static final String KEY_ATTACHMENT_LONGITUDE = "longitude";

    public static final String KEY_ATTACHMENT_LATITUDE = "latitude";

    public static final String KEY_ATTACHMENT_ODOMETER = "odometer";

    public static final String KEY_ATTACHMENT_TIME_INDICATOR = "timeIndicator";

    public static final String KEY_ATTACHMENT_GUID = "guid";

    /**
     * Column order here differs from ALL_KEYS, with guid before timeIndicator and path before
     * thumbnailPath.
     */
    private static final String CREATE_TABLE_ATTACHMENT =

            "CREATE TABLE IF NOT EXISTS " + TABLE_ATTACHMENT + " ("

            + KEY_ATTACHMENT_ID + " INTEGER PRIMARY KEY, "

            + KEY_ATTACHMENT_DRIVE + " INTEGER, "

            + KEY_ATTACHMENT_PATH + " TEXT, "

            + KEY_ATTACHMENT_THUMBNAIL_PATH + " TEXT, "

            + KEY_ATTACHMENT_TYPE + " INTEGER, "

            + KEY_ATTACHMENT_TYPE_IDENTIFIER + " INTEGER, "

            + KEY_ATTACHMENT_REMARK + " TEXT, "

            + KEY_ATTACHMENT_LONGITUDE + " REAL, "

            + KEY_ATTACHMENT_LATITUDE + " REAL, "

            + KEY_ATTACHMENT_ODOMETER + " INTEGER, "

            + KEY_ATTACHMENT_GUID + " TEXT, "

            + KEY_ATTACHMENT_TIME_INDICATOR + " INTEGER"

            + ");";

    /**
     * If this array is passed as a query's column list, cursor indices follow this order, not the
     * table order, so index 2 is thumbnailPath and index 4 is path.
     */
    public static final String ALL_KEYS[] = {

        KEY_ATTACHMENT_ID,

        KEY_ATTACHMENT_DRIVE,

        KEY_ATTACHMENT_THUMBNAIL_PATH,

        KEY_ATTACHMENT_TYPE,

        KEY_ATTACHMENT_PATH,

        KEY_ATTACHMENT_TYPE_IDENTIFIER,

        KEY_ATTACHMENT_REMARK,

        KEY_ATTACHMENT_LONGITUDE,

        KEY_ATTACHMENT_LATITUDE,

        KEY_ATTACHMENT_ODOMETER,

        KEY_ATTACHMENT_TIME_INDICATOR,

        KEY_ATTACHMENT_GUID
    };

    public static void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_ATTACHMENT);
    }

    /**
     * For example, oldVersion 2 adds the guid column, oldVersion 4 or higher changes nothing, and
     * oldVersion 0 drops the table and loses its rows.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion >= 1) {

            if (oldVersion < 4) {

                // ALTER TABLE ADD COLUMN fails if the column already exists, so the check below 4
                // keeps this step from running a second time.
                db.execSQL("ALTER TABLE " + TABLE_ATTACHMENT + " ADD COLUMN " + KEY_ATTACHMENT_GUID + " TEXT");
            }

        } else {

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATTACHMENT);

            // Rebuilding from the current CREATE statement already includes guid, so no ALTER is
            // needed on this path.
            onCreate(db);
        }
    }
}
