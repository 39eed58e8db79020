/*
 * Holds the column names and creation SQL for the goodsPayloadType table, with a sort order and
 * start and stop dates stored as integers. ALL_KEYS gives the full projection, onCreate creates
 * the table if it is absent, and onUpgrade drops and recreates it only for stored versions below
 * 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class GoodsPayloadTypeTable {

    public static final String TABLE_GOODS_PAYLOAD_TYPE = "goodsPayloadType";

    public static final String KEY_GOODS_PAYLOAD_TYPE_ID = "id";
    public static final String KEY_GOODS_PAYLOAD_TYPE_SORT_ORDER = "sortOrder";
    public static final String KEY_GOODS_PAYLOAD_TYPE_START = "startDate";
    public static final String KEY_GOODS_PAYLOAD_TYPE_STOP = "stopDate";

    public static final String[] ALL_KEYS = new String[] {
            KEY_GOODS_PAYLOAD_TYPE_ID,
            KEY_GOODS_PAYLOAD_TYPE_SORT_ORDER,
            KEY_GOODS_PAYLOAD_TYPE_START,
            KEY_GOODS_PAYLOAD_TYPE_STOP};

    private static final String CREATE_TABLE_GOODS_PAYLOAD_TYPE = "CREATE TABLE IF NOT EXISTS " + TABLE_GOODS_PAYLOAD_TYPE + " (" + KEY_GOODS_PAYLOAD_TYPE_ID + " INTEGER PRIMARY KEY, "
            + KEY_GOODS_PAYLOAD_TYPE_SORT_ORDER + " INTEGER, "
            + KEY_GOODS_PAYLOAD_TYPE_START + " INTEGER, "
            + KEY_GOODS_PAYLOAD_TYPE_STOP + " INTEGER);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_GOODS_PAYLOAD_TYPE);
    }

    /**
     * An oldVersion of 0 rebuilds the table empty; versions of 1 or more change nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOODS_PAYLOAD_TYPE);
            onCreate(db);
        }
    }
}
