/*
 * Defines the SQLite table of reimbursement records, each holding integer references for a drive,
 * a trip, a method and a currency, plus an amount, a time indicator, a position and an odometer
 * reading. The serverId is a separate integer column from the local id key, so the two values are
 * stored independently of each other. Create and upgrade hooks follow the same pattern as the
 * other table classes in this package.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class ReimbursementTable {

    public static final String                 TABLE_REIMBURSEMENT                                  = "reimbursement";

    public static final String                 KEY_REIMBURSEMENT_ID                                 = "id";
    public static final String                 KEY_REIMBURSEMENT_SERVER_ID                          = "serverId";
    public static final String                 KEY_REIMBURSEMENT_DRIVE                              = "drive";
    public static final String                 KEY_REIMBURSEMENT_TRIP                               = "trip";
    public static final String                 KEY_REIMBURSEMENT_METHOD                             = "method";
    public static final String                 KEY_REIMBURSEMENT_CURRENCY                           = "currency";
    public static final String                 KEY_REIMBURSEMENT_AMOUNT                             = "amount";
    public static final String                 KEY_REIMBURSEMENT_TIME_INDICATOR                     = "timeIndicator";
    public static final String                 KEY_REIMBURSEMENT_LONGITUDE                          = "longitude";
    public static final String                 KEY_REIMBURSEMENT_LATITUDE                           = "latitude";
    public static final String                 KEY_REIMBURSEMENT_ODOMETER                           = "odometer";

    /**
     * Eleven columns in the same order as the CREATE statement, so a cursor over ALL_KEYS has
     * amount at index 6, longitude at 8 and latitude at 9.
     */
    public static final String[]               ALL_KEYS                                             = { KEY_REIMBURSEMENT_ID, KEY_REIMBURSEMENT_SERVER_ID, KEY_REIMBURSEMENT_DRIVE,
            KEY_REIMBURSEMENT_TRIP, KEY_REIMBURSEMENT_METHOD, KEY_REIMBURSEMENT_CURRENCY, KEY_REIMBURSEMENT_AMOUNT, KEY_REIMBURSEMENT_TIME_INDICATOR,
            KEY_REIMBURSEMENT_LONGITUDE, KEY_REIMBURSEMENT_LATITUDE, KEY_REIMBURSEMENT_ODOMETER };

    /**
     * Longitude and latitude are REAL and every other column is INTEGER; under SQLite's INTEGER
     * affinity, an amount of 12.0 is stored as the integer 12, while 12.5 cannot convert without
     * loss and stays a REAL value.
     */
    private static final String                CREATE_TABLE_REIMBURSEMENT                           = "CREATE TABLE IF NOT EXISTS " + TABLE_REIMBURSEMENT + " ("
            + KEY_REIMBURSEMENT_ID + " INTEGER PRIMARY KEY, " + KEY_REIMBURSEMENT_SERVER_ID + " INTEGER, " + KEY_REIMBURSEMENT_DRIVE + " INTEGER, "
            + KEY_REIMBURSEMENT_TRIP + " INTEGER, " + KEY_REIMBURSEMENT_METHOD + " INTEGER, " + KEY_REIMBURSEMENT_CURRENCY + " INTEGER, "
            + KEY_REIMBURSEMENT_AMOUNT + " INTEGER, " + KEY_REIMBURSEMENT_TIME_INDICATOR + " INTEGER, " + KEY_REIMBURSEMENT_LONGITUDE + " REAL, "
            + KEY_REIMBURSEMENT_LATITUDE + " REAL, " + KEY_REIMBURSEMENT_ODOMETER + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_REIMBURSEMENT);
    }

    /**
     * With oldVersion 0 the table is dropped, taking all reimbursement rows with it, and recreated
     * by onCreate; with oldVersion 1 or higher the existing table and data are kept unchanged.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REIMBURSEMENT);
            onCreate(db);
        }
    }

}
