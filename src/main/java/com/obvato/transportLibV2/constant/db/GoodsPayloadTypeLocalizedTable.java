/*
 * Holds the column names and creation SQL for the goodsPayloadTypeLocalized table, whose rows pair
 * a payload type id with a language and a label. ALL_KEYS gives the full projection, onCreate
 * creates the table if it is absent, and onUpgrade rebuilds it only for stored versions below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class GoodsPayloadTypeLocalizedTable {

    public static final String TABLE_GOODS_PAYLOAD_TYPE_LOCALIZED = "goodsPayloadTypeLocalized";

    public static final String KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_ID = "id";
    public static final String KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_PAYLOAD_TYPE_ID = "payloadTypeId";
    public static final String KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LANGUAGE = "language";
    public static final String KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LABEL = "label";

    public static final String[] ALL_KEYS = new String[] {
            KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_ID,
            KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_PAYLOAD_TYPE_ID,
            KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LANGUAGE,
            KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LABEL};

    /**
     * The declared types apply as SQLite column affinities, so values bound to these columns may
     * be converted on insert, and reading code has to use the matching cursor getters.
     */
    private static final String CREATE_TABLE_GOODS_PAYLOAD_TYPE_LOCALIZED = "CREATE TABLE IF NOT EXISTS " + TABLE_GOODS_PAYLOAD_TYPE_LOCALIZED + " (" + KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_ID + " INTEGER PRIMARY KEY, "
            + KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_PAYLOAD_TYPE_ID + " TEXT, "
            + KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LANGUAGE + " TEXT, "
            + KEY_GOODS_PAYLOAD_TYPE_LOCALIZED_LABEL + " INTEGER);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_GOODS_PAYLOAD_TYPE_LOCALIZED);
    }

    /**
     * Only an oldVersion below 1 drops and recreates the table; later versions keep it.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOODS_PAYLOAD_TYPE_LOCALIZED);
            onCreate(db);
        }
    }
}
