/*
 * Defines the SQLite schema for the op_personStatusChangeModification table as column-name
 * constants, a private CREATE statement and an ALL_KEYS array. ALL_KEYS lists the 18 columns in
 * the same order as that statement. The columns mirror most of those in
 * OperatorPersonStatusChangeTable under the same names, including personStatusTranslation. The
 * table adds personStatusChangeId and modificationTimestamp, and has no obvatoId, triggerReason or
 * deleted column. Latitude and longitude are REAL, comment, identifier and the two personStatus
 * text columns are TEXT, and the rest are INTEGER. onCreate builds the table, and onUpgrade
 * rebuilds it from scratch for databases older than schema version 401. Code that reads or writes
 * rows should keep column names in step with the CREATE statement and ALL_KEYS.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * PersonStatusChangeModification table schema.
 */
public class OperatorPersonStatusChangeModificationTable {

    /** Table name. */
    public static final String TABLE_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION = "op_personStatusChangeModification";

    /** Field id. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID = "id";

    /** Field personStatusChangeId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_CHANGE_ID =
            "personStatusChangeId";

    /** Field modificationTimestamp. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_MODIFICATION_TIMESTAMP =
            "modificationTimestamp";

    /** Field registrationTimestamp. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_REGISTRATION_TIMESTAMP =
            "registrationTimestamp";

    /** Field siteId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_SITE_ID = "siteId";

    /** Field comment. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_COMMENT = "comment";

    /** Field personIdentifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_IDENTIFIER = "personIdentifier";

    /** Field identifierType. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER_TYPE = "identifierType";

    /** Field identifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER = "identifier";

    /** Field latitudeCoordinate. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LATITUDE_COORDINATE =
            "latitudeCoordinate";

    /** Field longitudeCoordinate. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LONGITUDE_COORDINATE =
            "longitudeCoordinate";

    /** Field assetIdentifier. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ASSET_IDENTIFIER = "assetIdentifier";

    /** Field roleType. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ROLE_TYPE = "roleType";

    /** Field personStatusDescription. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_DESCRIPTION =
            "personStatusDescription";

    /** Field personStatusTranslation. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_TRANSLATION =
            "personStatusTranslation";

    /** Field personAssociationId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_ASSOCIATION_ID =
            "personAssociationId";

    /** Field unitAssociationId. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_UNIT_ASSOCIATION_ID =
            "unitAssociationId";

    /** Field progress. */
    public static final String KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PROGRESS = "progress";

    /** Table SQL creation statement. */
    private static final String CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION + " ("
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID + " INTEGER PRIMARY KEY, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_CHANGE_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_MODIFICATION_TIMESTAMP + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_REGISTRATION_TIMESTAMP + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_SITE_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_COMMENT + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_IDENTIFIER + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER_TYPE + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LATITUDE_COORDINATE + " REAL, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LONGITUDE_COORDINATE + " REAL, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ASSET_IDENTIFIER + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ROLE_TYPE + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_DESCRIPTION + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_TRANSLATION + " TEXT, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_ASSOCIATION_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_UNIT_ASSOCIATION_ID + " INTEGER, "
                    + KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PROGRESS + " INTEGER);";

    /** All table field names. */
    public static final String[] ALL_KEYS = {
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_CHANGE_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_MODIFICATION_TIMESTAMP,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_REGISTRATION_TIMESTAMP,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_SITE_ID, KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_COMMENT,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER_TYPE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LATITUDE_COORDINATE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_LONGITUDE_COORDINATE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ASSET_IDENTIFIER,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ROLE_TYPE,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_DESCRIPTION,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_STATUS_TRANSLATION,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PERSON_ASSOCIATION_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_UNIT_ASSOCIATION_ID,
            KEY_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_PROGRESS
    };

    /**
     * Creates the table.
     * 
     * @param db database to create on
     */
    public static void onCreate(SQLiteDatabase db) {
        // Uses CREATE TABLE IF NOT EXISTS, so repeated calls are harmless and leave an existing
        // table and its data as they are. A table that already exists with an older column layout
        // is not reshaped by this call. That case is what onUpgrade drops first.
        db.execSQL(CREATE_TABLE_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION);
    }

    /**
     * Handles table upgrades.
     * 
     * @param db database to upgrade
     * @param oldVersion old version
     * @param newVersion new version
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cut-off here is 401, one higher than in most sibling tables. A database at version
        // 400 therefore still loses and rebuilds this table: oldVersion 400 rebuilds, while 401
        // and above are left untouched. Unlike the change table, this one is never altered in
        // place, so any version-400 modification rows are lost rather than kept. At or above 401
        // nothing runs, and a missing table is not created here.
        if (oldVersion < 401) {
            // Discards all stored modification rows. IF EXISTS lets the step succeed on a database
            // that never had this table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION);

            // Recreates the table with the full current column set, personStatusTranslation
            // included. The new table is empty.
            onCreate(db);
        }
    }
}
