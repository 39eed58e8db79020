/*
 * Defines the SQLite table that stores comments, with its table and column names, its create
 * statement, and the upgrade steps that bring an older table up to the current columns. onCreate
 * builds the table from CREATE_TABLE_COMMENT. onUpgrade does one of two things, depending on the
 * old database version: it adds the missing columns to the existing table, or it drops the table
 * and rebuilds it. ALL_KEYS lists every column in the order the create statement declares them.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class CommentTable
{

    public static final String TABLE_COMMENT = "op_comment";

    // PRIMARY KEY
    public static final String KEY_COMMENT_DESCRIPTION = "description";

    public static final String KEY_COMMENT_LAST_SELECTED = "lastSelected";

    public static final String KEY_COMMENT_ID = "id";

    public static final String KEY_COMMENT_LATITUDE = "latitude";

    public static final String KEY_COMMENT_LONGITUDE = "longitude";

    public static final String KEY_COMMENT_START_DATE = "startDate";

    public static final String KEY_COMMENT_STOP_DATE = "stopDate";

    /**
     * The order here matches the column order in CREATE_TABLE_COMMENT, so a new column must be
     * added here, in the SQL, and as an ALTER step in onUpgrade.
     */
    public static final String[] ALL_KEYS = new String[] { KEY_COMMENT_DESCRIPTION, KEY_COMMENT_LAST_SELECTED, KEY_COMMENT_ID, KEY_COMMENT_LATITUDE, KEY_COMMENT_LONGITUDE, KEY_COMMENT_START_DATE, KEY_COMMENT_STOP_DATE };

    /**
     * Because of IF NOT EXISTS, running this on a database that already has the table leaves the
     * old columns as they are, so existing databases get new columns only through onUpgrade.
     */
    private static final String CREATE_TABLE_COMMENT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_COMMENT + " ("
                    + KEY_COMMENT_DESCRIPTION + " TEXT PRIMARY KEY, "
                    + KEY_COMMENT_LAST_SELECTED + " INTEGER, "
                    + KEY_COMMENT_ID + " INTEGER, "
                    + KEY_COMMENT_LATITUDE + " REAL, "
                    + KEY_COMMENT_LONGITUDE + " REAL, "
                    + KEY_COMMENT_START_DATE + " INTEGER, "
                    + KEY_COMMENT_STOP_DATE + " INTEGER );";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_COMMENT);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // From version 400 upward the rows are kept and only missing columns are added. For
        // example, oldVersion 402 runs both blocks and adds five columns, 450 runs only the second
        // block, and 483 or later changes nothing.
        if (oldVersion >= 400)
        {
            if (oldVersion < 405) {
                db.execSQL("ALTER TABLE " + TABLE_COMMENT + " ADD COLUMN " + KEY_COMMENT_ID + " INTEGER");
                db.execSQL("ALTER TABLE " + TABLE_COMMENT + " ADD COLUMN " + KEY_COMMENT_LATITUDE + " REAL");
                db.execSQL("ALTER TABLE " + TABLE_COMMENT + " ADD COLUMN " + KEY_COMMENT_LONGITUDE + " REAL");
            }
            if (oldVersion < 483) {
                db.execSQL("ALTER TABLE " + TABLE_COMMENT + " ADD COLUMN " + KEY_COMMENT_START_DATE + " INTEGER");
                db.execSQL("ALTER TABLE " + TABLE_COMMENT + " ADD COLUMN " + KEY_COMMENT_STOP_DATE + " INTEGER");
            }

        }
        else
        {
            // Below version 400 the table is rebuilt empty, so every stored comment is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENT);
            onCreate(db);
        }
    }
}
