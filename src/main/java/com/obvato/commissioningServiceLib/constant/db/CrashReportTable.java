package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the crash report data.
 */
public class CrashReportTable {

    /**
     * The table name.
     */
    public static final String TABLE_CRASH_REPORT = "crashReport";

    /**
     * The name of the id column.
     */
    public static final String KEY_CRASH_REPORT_ID = "id";

    /**
     * The name of the time indicator column.
     */
    public static final String KEY_CRASH_REPORT_TIME_INDICATOR = "timeIndicator";

    /**
     * The name of the build column.
     */
    public static final String KEY_CRASH_REPORT_BUILD = "build";

    /**
     * The name of the app column.
     */
    public static final String KEY_CRASH_REPORT_APP = "app";

    /**
     * The name of the app version code column.
     */
    public static final String KEY_CRASH_REPORT_APP_VERSION_CODE = "appVersionCode";

    /**
     * The name of the app version name column.
     */
    public static final String KEY_CRASH_REPORT_APP_VERSION_NAME = "appVersionName";

    /**
     * The name of the stack trace column.
     */
    public static final String KEY_CRASH_REPORT_STACK_TRACK = "stackTrace";

    /**
     * The name of the commissioning code column.
     */
    public static final String KEY_CRASH_REPORT_COMMISSIONING_CODE = "commissioningCode";

    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_CRASH_REPORT_ID,
        KEY_CRASH_REPORT_TIME_INDICATOR,
        KEY_CRASH_REPORT_BUILD,
        KEY_CRASH_REPORT_APP,
        KEY_CRASH_REPORT_APP_VERSION_CODE,
        KEY_CRASH_REPORT_APP_VERSION_NAME,
        KEY_CRASH_REPORT_STACK_TRACK,
        KEY_CRASH_REPORT_COMMISSIONING_CODE
    };

    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_CRASH_REPORT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CRASH_REPORT + " (" +
            KEY_CRASH_REPORT_ID + " INTEGER PRIMARY KEY, " +
            KEY_CRASH_REPORT_TIME_INDICATOR + " INTEGER, " +
            KEY_CRASH_REPORT_BUILD + " TEXT, " +
            KEY_CRASH_REPORT_APP + " TEXT, " +
            KEY_CRASH_REPORT_APP_VERSION_CODE + " TEXT, " +
            KEY_CRASH_REPORT_APP_VERSION_NAME + " TEXT, " +
            KEY_CRASH_REPORT_STACK_TRACK + " TEXT, " +
            KEY_CRASH_REPORT_COMMISSIONING_CODE + " TEXT);";

    /**
     * Creates the crash report table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this a no-op on an existing table; onUpgrade calls it only after
        // dropping the table.
        database.execSQL(CREATE_TABLE_CRASH_REPORT);
    }

    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only a database older than version 1 is rebuilt, losing any crash reports not yet
        // handled. appVersionCode is declared TEXT here, so readers should not expect an integer
        // column.
        if (oldVersion < 1) {
            // Dropping first is required; otherwise the IF NOT EXISTS create would keep an older
            // layout.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CRASH_REPORT);
            onCreate(database);
        }
    }
}
