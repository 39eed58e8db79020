package com.obvato.obvatoWorkorderV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Workorder table
 */
public class WorkorderTable {

    /**
     * Table name
     */
    public static final String TABLE_WORKORDER = "woWorkorder";

    /**
     * Workorder client id
     */
    public static final String KEY_WORKORDER_CLIENT_ID = "clientId";

    /**
     * Workorder server id
     */
    public static final String KEY_WORKORDER_SERVER_ID = "serverId";

    /**
     * Workorder order
     */
    public static final String KEY_WORKORDER_ORDER = "sortOrder";

    /**
     * Workorder expiry date
     */
    public static final String KEY_WORKORDER_EXPIRY_DATE = "expiryDate";

    /**
     * Workorder description
     */
    public static final String KEY_WORKORDER_DESCRIPTION = "description";

    /**
     * Workorder status
     */
    public static final String KEY_WORKORDER_STATUS = "status";

    /**
     * Workorder template id
     */
    public static final String KEY_WORKORDER_TEMPLATE_ID = "templateId";

    /**
     * Workorder hasJobs
     */
    public static final String KEY_WORKORDER_HAS_JOBS = "hasJobs";

    /**
     * Workorder hasMaterials
     */
    public static final String KEY_WORKORDER_HAS_MATERIALS = "hasMaterials";

    /**
     * Workorder hasPersons
     */
    public static final String KEY_WORKORDER_HAS_PERSONS = "hasPersons";

    /**
     * Workorder person id
     */
    public static final String KEY_WORKORDER_PERSON_ID = "personId";

    /**
     * Workorder unit id
     */
    public static final String KEY_WORKORDER_UNIT_ID = "unitId";

    /**
     * Workorder created on device
     */
    public static final String KEY_WORKORDER_CREATED_ON_DEVICE = "createdOnDevice";

    /**
     * All workorder keys
     */
    public static final String[] ALL_KEYS = new String[]{KEY_WORKORDER_CLIENT_ID, KEY_WORKORDER_SERVER_ID, KEY_WORKORDER_ORDER,
            KEY_WORKORDER_EXPIRY_DATE, KEY_WORKORDER_DESCRIPTION, KEY_WORKORDER_STATUS, KEY_WORKORDER_TEMPLATE_ID, KEY_WORKORDER_HAS_JOBS,
            KEY_WORKORDER_HAS_MATERIALS, KEY_WORKORDER_HAS_PERSONS, KEY_WORKORDER_PERSON_ID, KEY_WORKORDER_UNIT_ID,
            KEY_WORKORDER_CREATED_ON_DEVICE};

    /**
     * Construction statement
     */
    private static final String CREATE_TABLE_WORKORDER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_WORKORDER + " (" + KEY_WORKORDER_CLIENT_ID + " INTEGER PRIMARY KEY, "
                    + KEY_WORKORDER_SERVER_ID + " INTEGER, " + KEY_WORKORDER_ORDER + " INTEGER, " + KEY_WORKORDER_EXPIRY_DATE + " INTEGER, "
                    + KEY_WORKORDER_DESCRIPTION + " TEXT, " + KEY_WORKORDER_STATUS + " INTEGER, " + KEY_WORKORDER_TEMPLATE_ID + " INTEGER, "
                    + KEY_WORKORDER_HAS_MATERIALS + " INTEGER, " + KEY_WORKORDER_HAS_JOBS + " INTEGER, " + KEY_WORKORDER_HAS_PERSONS
                    + " INTEGER, " + KEY_WORKORDER_PERSON_ID + " INTEGER, " + KEY_WORKORDER_UNIT_ID + " INTEGER, "
                    + KEY_WORKORDER_CREATED_ON_DEVICE + " INTEGER);";

    /**
     * OnCreate construction call
     *
     * @param database working database
     */
    public static void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless. The key is clientId, not serverId, so rows
        // can exist before any server id is known. The create statement lists hasMaterials before
        // hasJobs, the reverse of ALL_KEYS, so columns must be read by name, not by position.
        database.execSQL(CREATE_TABLE_WORKORDER);
    }

    /**
     * OnUpgrade call for database upgrade operation
     *
     * @param database   working database
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only upgrades from below version 300 rebuild the workorder table. Later starting
        // versions keep its rows.
        if (oldVersion < 300) {
            // Every workorder row is dropped, including those created on the device. The drop must
            // precede onCreate, or IF NOT EXISTS keeps the old table.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORKORDER);
            // The workorder table is recreated empty with the current column set.
            onCreate(database);
        }
    }
}
