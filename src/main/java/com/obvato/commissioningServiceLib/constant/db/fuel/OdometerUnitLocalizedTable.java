/*
 * Defines the odometerUnitLocalized SQLite table, in which each row ties an odometerUnitId to a
 * language and a label. It also holds the statements that create the table and rebuild it on
 * upgrade, each applied to a database passed in by the caller.
 */
package com.obvato.commissioningServiceLib.constant.db.fuel;

import android.database.sqlite.SQLiteDatabase;

public class OdometerUnitLocalizedTable {

    /**
     * The name of the table.
     */
    public static final String TABLE_ODOMETER_UNIT_LOCALIZED = "odometerUnitLocalized";

    /*
     * All the keys of the table.
     */
    public static final String KEY_ODOMETER_UNIT_LOCALIZED_ID = "id";
    public static final String KEY_ODOMETER_UNIT_LOCALIZED_ODOMETER_UNIT_ID = "odometerUnitId";
    public static final String KEY_ODOMETER_UNIT_LOCALIZED_LANGUAGE = "language";
    public static final String KEY_ODOMETER_UNIT_LOCALIZED_LABEL = "label";

    /**
     * Same column order as the create statement, so a query projecting this array returns id at
     * cursor index 0 and label at index 3.
     */
    public static final String[] ALL_KEYS =
            {KEY_ODOMETER_UNIT_LOCALIZED_ID, KEY_ODOMETER_UNIT_LOCALIZED_ODOMETER_UNIT_ID,
                    KEY_ODOMETER_UNIT_LOCALIZED_LANGUAGE, KEY_ODOMETER_UNIT_LOCALIZED_LABEL};

    /**
     * Because of IF NOT EXISTS, running this statement on a database that already has the table
     * changes nothing. INTEGER PRIMARY KEY makes id SQLite's row id, assigned automatically when
     * an insert leaves it out.
     */
    private static final String CREATE_TABLE_ODOMETER_UNIT_LOCALIZED =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ODOMETER_UNIT_LOCALIZED + " (" +
                    KEY_ODOMETER_UNIT_LOCALIZED_ID + " INTEGER PRIMARY KEY, " +
                    KEY_ODOMETER_UNIT_LOCALIZED_ODOMETER_UNIT_ID + " INTEGER, " +
                    KEY_ODOMETER_UNIT_LOCALIZED_LANGUAGE + " TEXT, " +
                    KEY_ODOMETER_UNIT_LOCALIZED_LABEL + " TEXT" + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_ODOMETER_UNIT_LOCALIZED);
    }

    /**
     * Only an oldVersion below 1 triggers the rebuild, which discards all labels: oldVersion 0
     * yields an empty table, while oldVersion 3 keeps it intact.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // Without this drop, onCreate would find the table present and keep its old
            // definition.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_ODOMETER_UNIT_LOCALIZED);

            onCreate(database);
        }
    }
}
