/*
 * Declares the schema of an SQLite table of per-drive settings, three INTEGER columns alongside a
 * drive id, and creates it with onCreate. onUpgrade drops and rebuilds the table only when the
 * stored version is below 1; from version 1 on it changes nothing.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the settings per drive.
 */
public class DriveConfigurationTable {

    public static final String TABLE_DRIVE_CONFIGURATION = "driveConfiguration";
    public static final String KEY_DRIVE_CONFIGURATION_ID = "id";
    /**
     * The stored column name is drive. It has no UNIQUE constraint, so the schema allows several
     * rows for the same drive.
     */
    public static final String KEY_DRIVE_CONFIGURATION_DRIVE_ID = "drive";
    public static final String KEY_DRIVE_CONFIGURATION_ALLOW_EMPTIES = "allowEmpties";
    public static final String KEY_DRIVE_CONFIGURATION_ALLOW_REIMBURSEMENTS = "allowReimbursements";
    public static final String KEY_DRIVE_CONFIGURATION_ALLOW_DAMAGE = "allowDamage";

    public static final String[] ALL_KEYS = {
        KEY_DRIVE_CONFIGURATION_ID,
        KEY_DRIVE_CONFIGURATION_DRIVE_ID,
        KEY_DRIVE_CONFIGURATION_ALLOW_EMPTIES,
        KEY_DRIVE_CONFIGURATION_ALLOW_REIMBURSEMENTS,
        KEY_DRIVE_CONFIGURATION_ALLOW_DAMAGE
    };

    private static final String CREATE_TABLE_DRIVE_CONFIGURATION =
        "CREATE TABLE IF NOT EXISTS " + TABLE_DRIVE_CONFIGURATION +
            " (" + KEY_DRIVE_CONFIGURATION_ID + " INTEGER PRIMARY KEY, " +
            KEY_DRIVE_CONFIGURATION_DRIVE_ID + " INTEGER, " +
            KEY_DRIVE_CONFIGURATION_ALLOW_EMPTIES + " INTEGER, " +
            KEY_DRIVE_CONFIGURATION_ALLOW_REIMBURSEMENTS + " INTEGER, " +
            KEY_DRIVE_CONFIGURATION_ALLOW_DAMAGE + " INTEGER" + ");";

    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_DRIVE_CONFIGURATION);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Dropping the table loses all stored per-drive settings before onCreate rebuilds it
        // empty.
        if (oldVersion < 1) {

            database.execSQL("DROP TABLE IF EXISTS " + TABLE_DRIVE_CONFIGURATION);

            onCreate(database);
        }
    }
}
