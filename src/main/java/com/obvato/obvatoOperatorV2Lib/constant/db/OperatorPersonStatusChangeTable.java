/*
 * Defines the SQLite schema for the op_personStatusChange table as column-name constants, a
 * private CREATE statement and an ALL_KEYS array. ALL_KEYS lists the 19 columns in the same order
 * as that statement. onCreate builds the table. onUpgrade has two paths. Databases older than
 * version 400 get the table dropped and rebuilt. A database at exactly version 400 keeps its rows
 * and only gains the personStatusTranslation column. The columns include a deleted INTEGER flag,
 * REAL latitude and longitude, and TEXT comment, identifier and personStatus description and
 * translation. When adding a column, both the CREATE statement and ALL_KEYS must change, and an
 * upgrade step may be needed.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonStatusChange table schema.
 */
public class OperatorPersonStatusChangeTable {

    /** Table name. */
    public static final String TABLE_OPERATOR_PERSON_STATUS_CHANGE = "op_personStatusChange";

    /** Field id. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_ID = "id";

    /** Field obvatoId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_OBVATO_ID = "obvatoId";

    /** Field triggerReason. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_TRIGGER_REASON = "triggerReason";

    /** Field siteId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_SITE_ID = "siteId";

    /** Field comment. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_COMMENT = "comment";

    /** Field registrationTimestamp. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_REGISTRATION_TIMESTAMP = "registrationTimestamp";

    /** Field personIdentifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_IDENTIFIER = "personIdentifier";

    /** Field identifierType. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER_TYPE = "identifierType";

    /** Field identifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER = "identifier";

    /** Field latitudeCoordinate. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_LATITUDE_COORDINATE = "latitudeCoordinate";

    /** Field longitudeCoordinate. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_LONGITUDE_COORDINATE = "longitudeCoordinate";

    /** Field assetIdentifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_ASSET_IDENTIFIER = "assetIdentifier";

    /** Field roleType. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_ROLE_TYPE = "roleType";

    /** Field deleted. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_DELETED = "deleted";

    /** Field personStatusDescription. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_DESCRIPTION =
            "personStatusDescription";

    /** Field personStatusTranslation. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_TRANSLATION =
            "personStatusTranslation";

    /** Field personAssociationId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_ASSOCIATION_ID = "personAssociationId";

    /** Field unitAssociationId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_UNIT_ASSOCIATION_ID = "unitAssociationId";

    /** Field progress. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_PROGRESS = "progress";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE + " ("
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_ID + " INTEGER PRIMARY KEY, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_OBVATO_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_TRIGGER_REASON + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_SITE_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_COMMENT + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_REGISTRATION_TIMESTAMP + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_IDENTIFIER + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER_TYPE + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_LATITUDE_COORDINATE + " REAL, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_LONGITUDE_COORDINATE + " REAL, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_ASSET_IDENTIFIER + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_ROLE_TYPE + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_DELETED + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_DESCRIPTION + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_TRANSLATION + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_ASSOCIATION_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_UNIT_ASSOCIATION_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PROGRESS + " INTEGER);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_OPERATOR_PERSON_STATUS_CHANGE_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_OBVATO_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_TRIGGER_REASON,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_SITE_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_COMMENT,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_REGISTRATION_TIMESTAMP,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER_TYPE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_LATITUDE_COORDINATE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_LONGITUDE_COORDINATE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_ASSET_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_ROLE_TYPE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_DELETED,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_DESCRIPTION,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_TRANSLATION,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_ASSOCIATION_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_UNIT_ASSOCIATION_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_PROGRESS
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op when the table exists. It does not add columns to an
        // older table, which is why onUpgrade has an ALTER path.
        db.execSQL(CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions below 400 get a full rebuild. Only version 400 itself reaches the else branch.
        // Anything at 401 or above falls through both tests and is left alone.
        if (oldVersion < 400) {
            // Drops the table with all its rows. IF EXISTS avoids an error when it was never
            // created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE);

            // The recreated table already includes personStatusTranslation from the CREATE
            // statement. The else-if keeps the ALTER below from running after this. Adding that
            // column a second time would make SQLite reject the statement for a duplicate column
            // name.
            onCreate(db);
        } else if (oldVersion < 401) {
            // For oldVersion 400 only, this adds personStatusTranslation as TEXT and keeps
            // existing rows. SQLite fills the new column with NULL for each of those rows. The
            // step expects the version-400 table to exist without this column, and the type given
            // here matches the CREATE statement.
            db.execSQL("ALTER TABLE " + TABLE_OPERATOR_PERSON_STATUS_CHANGE + " ADD COLUMN "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_PERSON_STATUS_TRANSLATION + " TEXT");
        }
    }
}
