package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Helper class holding keys and util methods for the
 * "op_vehicleCheckList"-table
 */
public class VehicleCheckListTable {

	// the name of the table
	public static final String TABLE_VEHICLE_CHECKLIST = "op_vehicleCheckList";

	// the keys
	public static final String KEY_VEHICLE_CHECKLIST_ID = "id";
    /**
     * All five columns below are nullable INTEGERs and are read back through ALL_KEYS, so a new
     * column has to be added both here and to ALL_KEYS.
     */
    public static final String KEY_VEHICLE_CHECKLIST_UNIT_ID = "unitId";
	public static final String KEY_VEHICLE_CHECKLIST_DRIVER_IN_CHECKLIST = "driverInChecklist";
    public static final String KEY_VEHICLE_CHECKLIST_DRIVER_OUT_CHECKLIST = "driverOutChecklist";
    public static final String KEY_VEHICLE_CHECKLIST_PASSENGER_IN_CHECKLIST = "passengerInChecklist";
    public static final String KEY_VEHICLE_CHECKLIST_PASSENGER_OUT_CHECKLIST = "passengerOutChecklist";


	// all keys array
	public static final String[] ALL_KEYS = new String[] {
			KEY_VEHICLE_CHECKLIST_ID,
            KEY_VEHICLE_CHECKLIST_UNIT_ID,
            KEY_VEHICLE_CHECKLIST_DRIVER_IN_CHECKLIST,
            KEY_VEHICLE_CHECKLIST_DRIVER_OUT_CHECKLIST,
            KEY_VEHICLE_CHECKLIST_PASSENGER_IN_CHECKLIST,
            KEY_VEHICLE_CHECKLIST_PASSENGER_OUT_CHECKLIST
    };

	// statements
	private static final String CREATE_TABLE_VEHICLE_CHECKLIST = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_VEHICLE_CHECKLIST + " (" + KEY_VEHICLE_CHECKLIST_ID + " INTEGER PRIMARY KEY, "
            + KEY_VEHICLE_CHECKLIST_UNIT_ID + " INTEGER, "
            + KEY_VEHICLE_CHECKLIST_DRIVER_IN_CHECKLIST + " INTEGER, "
            + KEY_VEHICLE_CHECKLIST_DRIVER_OUT_CHECKLIST + " INTEGER, "
            + KEY_VEHICLE_CHECKLIST_PASSENGER_IN_CHECKLIST + " INTEGER, "
            + KEY_VEHICLE_CHECKLIST_PASSENGER_OUT_CHECKLIST + " INTEGER);";

    /**
	 * Creates the table(s)
	 *
	 * @param db
	 *            the writable SQLiteDatabase
	 */
	public static void onCreate(final SQLiteDatabase db) {
		// IF NOT EXISTS makes this a no-op on a database that already has the table, which lets
		// onUpgrade call it straight after the drop.
		db.execSQL(CREATE_TABLE_VEHICLE_CHECKLIST);
	}

	/**
	 * Updates the table(s)
	 *
	 * @param db
	 *            the writable SQLiteDatabase
	 * @param oldVersion
	 *            the old version of the db
	 * @param newVersion
	 *            the new version of the db
	 */
	public static void onUpgrade(final SQLiteDatabase db,
			final int oldVersion, final int newVersion) {

		// Any database older than version 400 loses its stored checklist rows: the table is
		// dropped and recreated empty rather than migrated. Versions 400 and up are left
		// untouched.
		if (oldVersion < 400) {

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_VEHICLE_CHECKLIST);

			onCreate(db);
		}
	}
}
