/*
 * Holds the column names and creation SQL for the payload table and migrates older installs to the
 * current column set. Most fields come as expected and actual pairs of the same SQL type,
 * alongside four dimension columns and two integer columns, modified and isEmpty. onCreate builds
 * the full table. onUpgrade either rebuilds it for a version below 1 or, for versions 1 through
 * 416, adds the five columns that came later, so both paths end with the same schema.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class PayloadTable {

    public static final String TABLE_PAYLOAD = "payload";

    public static final String KEY_PAYLOAD_ID = "id";
    /**
     * The stored column name is serviceId, so any query against this table must use this constant
     * rather than typing the key name.
     */
    public static final String KEY_PAYLOAD_SERVER_ID = "serviceId";
    public static final String KEY_PAYLOAD_DRIVE = "drive";
    public static final String KEY_PAYLOAD_TYPE = "type";
    public static final String KEY_PAYLOAD_REMARK = "remark";
    public static final String KEY_PAYLOAD_DESCRIPTION = "description";

    /**
     * Each expected column has an actual counterpart declared with the same SQL type (seal TEXT
     * and TEXT, quantity REAL and REAL, and so on), so code that compares the two can read both
     * with the same cursor getter.
     */
    public static final String KEY_PAYLOAD_EXPECTED_NUMBER = "expectedContainerNumber";
    public static final String KEY_PAYLOAD_EXPECTED_SEAL = "expectedSeal";
    public static final String KEY_PAYLOAD_EXPECTED_LICENSE_PLATE = "expectedLicensePlate";
    public static final String KEY_PAYLOAD_EXPECTED_TRAILER_UNIT_ID = "expectedTrailerUnitId";
    public static final String KEY_PAYLOAD_EXPECTED_TRAILER_NAME = "expectedTrailerName";
    public static final String KEY_PAYLOAD_EXPECTED_PAYLOAD_UNIT = "expectedPayloadUnit";
    public static final String KEY_PAYLOAD_EXPECTED_PAYLOAD_TYPE = "expectedPayloadType";
    public static final String KEY_PAYLOAD_EXPECTED_QUANTITY = "expectedQuantity";

    public static final String KEY_PAYLOAD_ACTUAL_NUMBER = "actualContainerNumber";
    public static final String KEY_PAYLOAD_ACTUAL_SEAL = "actualSeal";
    /**
     * This column has no expected counterpart; it is one of the five added by the upgrade for
     * versions below 417.
     */
    public static final String KEY_PAYLOAD_NUMBER_VALIDATION_OVERRULED = "containerNumberValidationOverruled";
    public static final String KEY_PAYLOAD_ACTUAL_LICENSE_PLATE = "actualLicensePlate";
    public static final String KEY_PAYLOAD_ACTUAL_TRAILER_UNIT_ID = "actualTrailerUnitId";
    public static final String KEY_PAYLOAD_ACTUAL_TRAILER_NAME = "actualTrailerName";
    public static final String KEY_PAYLOAD_ACTUAL_PAYLOAD_UNIT = "actualPayloadUnit";
    public static final String KEY_PAYLOAD_ACTUAL_PAYLOAD_TYPE = "actualPayloadType";
    public static final String KEY_PAYLOAD_ACTUAL_QUANTITY = "actualQuantity";

    public static final String KEY_PAYLOAD_LENGTH = "length";
    public static final String KEY_PAYLOAD_WIDTH = "width";
    public static final String KEY_PAYLOAD_HEIGHT = "height";
    public static final String KEY_PAYLOAD_WEIGHT = "weight";

    public static final String KEY_PAYLOAD_MODIFIED = "modified";
    public static final String KEY_PAYLOAD_EMPTY = "isEmpty";

    /**
     * This order differs from the table's column order: the four trailer columns come last here. A
     * cursor over this projection therefore does not match table positions, so columns should be
     * looked up by name, for example with getColumnIndex.
     */
    public static final String[] ALL_KEYS = new String[] {
            KEY_PAYLOAD_ID,
            KEY_PAYLOAD_SERVER_ID,
            KEY_PAYLOAD_DRIVE,
            KEY_PAYLOAD_TYPE,
            KEY_PAYLOAD_REMARK,
            KEY_PAYLOAD_DESCRIPTION,
            KEY_PAYLOAD_EXPECTED_NUMBER,
            KEY_PAYLOAD_EXPECTED_SEAL,
            KEY_PAYLOAD_EXPECTED_LICENSE_PLATE,
            KEY_PAYLOAD_EXPECTED_PAYLOAD_UNIT,
            KEY_PAYLOAD_EXPECTED_PAYLOAD_TYPE,
            KEY_PAYLOAD_EXPECTED_QUANTITY,
            KEY_PAYLOAD_ACTUAL_NUMBER,
            KEY_PAYLOAD_ACTUAL_SEAL,
            KEY_PAYLOAD_NUMBER_VALIDATION_OVERRULED,
            KEY_PAYLOAD_ACTUAL_LICENSE_PLATE,
            KEY_PAYLOAD_ACTUAL_PAYLOAD_UNIT,
            KEY_PAYLOAD_ACTUAL_PAYLOAD_TYPE,
            KEY_PAYLOAD_ACTUAL_QUANTITY,
            KEY_PAYLOAD_LENGTH,
            KEY_PAYLOAD_WIDTH,
            KEY_PAYLOAD_HEIGHT,
            KEY_PAYLOAD_WEIGHT,
            KEY_PAYLOAD_MODIFIED,
            KEY_PAYLOAD_EMPTY,
            KEY_PAYLOAD_ACTUAL_TRAILER_UNIT_ID,
            KEY_PAYLOAD_ACTUAL_TRAILER_NAME,
            KEY_PAYLOAD_EXPECTED_TRAILER_UNIT_ID,
            KEY_PAYLOAD_EXPECTED_TRAILER_NAME};

    /**
     * IF NOT EXISTS leaves an existing table untouched, so any column added here needs a matching
     * ALTER in onUpgrade for installs that already have the table. The five columns from the
     * version 417 step are already part of this definition, so fresh tables get them without an
     * ALTER.
     */
    private static final String CREATE_TABLE_PAYLOAD = "CREATE TABLE IF NOT EXISTS " + TABLE_PAYLOAD + " (" + KEY_PAYLOAD_ID + " INTEGER PRIMARY KEY, "
            + KEY_PAYLOAD_SERVER_ID + " INTEGER, "
            + KEY_PAYLOAD_DRIVE + " INTEGER, "
            + KEY_PAYLOAD_TYPE + " INTEGER, "
            + KEY_PAYLOAD_REMARK + " TEXT, "
            + KEY_PAYLOAD_DESCRIPTION + " TEXT, "
            + KEY_PAYLOAD_EXPECTED_NUMBER + " TEXT, "
            + KEY_PAYLOAD_EXPECTED_SEAL + " TEXT, "
            + KEY_PAYLOAD_EXPECTED_LICENSE_PLATE + " TEXT, "
            + KEY_PAYLOAD_EXPECTED_TRAILER_UNIT_ID + " INTEGER, "
            + KEY_PAYLOAD_EXPECTED_TRAILER_NAME + " TEXT, "
            + KEY_PAYLOAD_EXPECTED_PAYLOAD_UNIT + " INTEGER, "
            + KEY_PAYLOAD_EXPECTED_PAYLOAD_TYPE + " INTEGER, "
            + KEY_PAYLOAD_EXPECTED_QUANTITY + " REAL, "
            + KEY_PAYLOAD_ACTUAL_NUMBER + " TEXT, "
            + KEY_PAYLOAD_ACTUAL_SEAL + " TEXT, "
            + KEY_PAYLOAD_NUMBER_VALIDATION_OVERRULED + " INTEGER, "
            + KEY_PAYLOAD_ACTUAL_LICENSE_PLATE + " TEXT, "
            + KEY_PAYLOAD_ACTUAL_TRAILER_UNIT_ID + " INTEGER, "
            + KEY_PAYLOAD_ACTUAL_TRAILER_NAME + " TEXT, "
            + KEY_PAYLOAD_ACTUAL_PAYLOAD_UNIT + " INTEGER, "
            + KEY_PAYLOAD_ACTUAL_PAYLOAD_TYPE + " INTEGER, "
            + KEY_PAYLOAD_ACTUAL_QUANTITY + " REAL, "
            + KEY_PAYLOAD_LENGTH + " REAL, "
            + KEY_PAYLOAD_WIDTH + " REAL, "
            + KEY_PAYLOAD_HEIGHT + " REAL, "
            + KEY_PAYLOAD_WEIGHT + " REAL, "
            + KEY_PAYLOAD_MODIFIED + " INTEGER, "
            + KEY_PAYLOAD_EMPTY + " INTEGER);";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PAYLOAD);
    }

    /**
     * Worked cases: oldVersion 0 drops the table with its rows and recreates it with every column;
     * oldVersion 416 keeps the rows and runs the five ALTER statements below; oldVersion 417 or
     * later changes nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYLOAD);
            onCreate(db);
        }

        // This guard keeps a table that was just rebuilt from also getting the ALTERs, which
        // SQLite would reject as duplicate columns. Later additions belong here under their own
        // version check, in ascending order.
        if (oldVersion >= 1) {
            if (oldVersion < 417) {
                // SQLite adds one column per ALTER TABLE statement, so each new column needs its
                // own call; rows that already exist get NULL in every new column.
                db.execSQL("ALTER TABLE " + TABLE_PAYLOAD + " ADD COLUMN " + KEY_PAYLOAD_EXPECTED_TRAILER_UNIT_ID + " INTEGER");
                db.execSQL("ALTER TABLE " + TABLE_PAYLOAD + " ADD COLUMN " + KEY_PAYLOAD_EXPECTED_TRAILER_NAME + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_PAYLOAD + " ADD COLUMN " + KEY_PAYLOAD_ACTUAL_TRAILER_UNIT_ID + " INTEGER");
                db.execSQL("ALTER TABLE " + TABLE_PAYLOAD + " ADD COLUMN " + KEY_PAYLOAD_ACTUAL_TRAILER_NAME + " TEXT");
                db.execSQL("ALTER TABLE " + TABLE_PAYLOAD + " ADD COLUMN " + KEY_PAYLOAD_NUMBER_VALIDATION_OVERRULED + " INTEGER");
            }
        }
    }
}
