/*
 * Holds the column names and creation SQL for the goodsPayloadUnitLocalized table, whose rows pair
 * a payload unit id with a language and a text label. ALL_KEYS gives the full projection, onCreate
 * creates the table if it is absent, and onUpgrade rebuilds it only for stored versions below 1.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class GoodsPayloadUnitLocalizedTable {

    public static final String TABLE_GOODS_PAYLOAD_UNIT_LOCALIZED = "goodsPayloadUnitLocalized";

    public static final String KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_ID = "id";
    public static final String KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_PAYLOAD_UNIT_ID = "payloadUnitId";
    public static final String KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LANGUAGE = "language";
    public static final String KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LABEL = "label";

    public static final String[] ALL_KEYS = new String[] {
            KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_ID,
            KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_PAYLOAD_UNIT_ID,
            KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LANGUAGE,
            KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LABEL};

    /**
     * The id column is the SQLite rowid, so inserts that omit it get an id assigned. IF NOT EXISTS
     * keeps this from altering an existing table.
     */
    private static final String CREATE_TABLE_GOODS_PAYLOAD_LOCALIZED = "CREATE TABLE IF NOT EXISTS " + TABLE_GOODS_PAYLOAD_UNIT_LOCALIZED + " (" + KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_ID + " INTEGER PRIMARY KEY, "
            + KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_PAYLOAD_UNIT_ID + " INTEGER, "
            + KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LANGUAGE + " TEXT, "
            + KEY_GOODS_PAYLOAD_UNIT_LOCALIZED_LABEL + " TEXT);";


    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_GOODS_PAYLOAD_LOCALIZED);
    }

    /**
     * Dropping loses every label row, so it happens only when oldVersion is below 1.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOODS_PAYLOAD_UNIT_LOCALIZED);
            onCreate(db);
        }
    }
}
