/*
 * Defines the SQLite schema for the op_personStatus table as ten column-name constants, a private
 * CREATE statement and an ALL_KEYS array in the same column order. Unlike most sibling tables, the
 * primary key is the TEXT description column, not an integer id. As a result, each status
 * description can appear in only one row. The actions and translations columns are TEXT, and every
 * other column is INTEGER. onCreate builds the table, and onUpgrade drops and rebuilds it for
 * databases older than schema version 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Operator PersonStatus table schema.
 */
public class OperatorPersonStatusTable {

    /** Table name. */
    public static final String TABLE_OPERATOR_PERSON_STATUS = "op_personStatus";

    /** Field description. */
    public static final String KEY_OPERATOR_PERSON_STATUS_DESCRIPTION = "description";

    /** Field actions. */
    public static final String KEY_OPERATOR_PERSON_STATUS_ACTIONS = "actions";

    /** Field autoLeaveVehicle. */
    public static final String KEY_OPERATOR_PERSON_STATUS_AUTO_LEAVE_VEHICLE = "autoLeaveVehicle";

    /** Field translations. */
    public static final String KEY_OPERATOR_PERSON_STATUS_TRANSLATIONS = "translations";

    /** Field allowCustomComment. */
    public static final String KEY_OPERATOR_PERSON_STATUS_ALLOW_CUSTOM_COMMENT = "allowCustomComment";

    /** Field codeBehavior. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CODE_BEHAVIOR = "codeBehavior";

    /** Field privacy. */
    public static final String KEY_OPERATOR_PERSON_STATUS_PRIVACY = "privacy";

    /** Field checkin. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHECKIN = "checkin";

    /** Field start. */
    public static final String KEY_OPERATOR_PERSON_STATUS_START = "start";

    /** Field stop. */
    public static final String KEY_OPERATOR_PERSON_STATUS_STOP = "stop";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_OPERATOR_PERSON_STATUS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_PERSON_STATUS + " ("
                    + KEY_OPERATOR_PERSON_STATUS_DESCRIPTION + " TEXT PRIMARY KEY, "
                    + KEY_OPERATOR_PERSON_STATUS_ACTIONS + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_AUTO_LEAVE_VEHICLE + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_TRANSLATIONS + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_ALLOW_CUSTOM_COMMENT + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CODE_BEHAVIOR + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_PRIVACY + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHECKIN + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_START + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_STOP + " INTEGER);";

    /** All table field names. */
    public static final String[] ALL_KEYS =
            {KEY_OPERATOR_PERSON_STATUS_DESCRIPTION, KEY_OPERATOR_PERSON_STATUS_ACTIONS,
                    KEY_OPERATOR_PERSON_STATUS_AUTO_LEAVE_VEHICLE, KEY_OPERATOR_PERSON_STATUS_TRANSLATIONS,
                    KEY_OPERATOR_PERSON_STATUS_ALLOW_CUSTOM_COMMENT, KEY_OPERATOR_PERSON_STATUS_CODE_BEHAVIOR,
                    KEY_OPERATOR_PERSON_STATUS_PRIVACY, KEY_OPERATOR_PERSON_STATUS_CHECKIN,
                    KEY_OPERATOR_PERSON_STATUS_START, KEY_OPERATOR_PERSON_STATUS_STOP};

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched, so calling
        // this more than once does not fail.
        db.execSQL(CREATE_TABLE_OPERATOR_PERSON_STATUS);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion 399 or lower rebuilds the table, and 400 or higher does nothing. A table
        // missing at those versions is not created here.
        if (oldVersion < 400) {
            // All stored status rows are lost here. IF EXISTS keeps the drop from failing when the
            // table is absent.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_PERSON_STATUS);

            // Rebuilds the table empty, with description again as its TEXT primary key.
            onCreate(db);
        }
    }
}
