/*
 * Defines the SQLite table of customer configuration. Its columns match the client profile
 * configuration table: an integer id, six integer settings, and statusIdsForNewPerson and triggers
 * as text. onCreate creates the table. onUpgrade drops and recreates it whenever the old database
 * version is below 401.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class OperatorCustomerConfigurationTable
{
    public static final String TABLE_OPERATOR_CUSTOMER_CONFIGURATION = "op_customer_configuration";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_ID = "id";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_SITE = "autofillSite";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_COMMENT = "autofillComment";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CREATE_PERSON = "allowCreatePerson";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CHOOSE_PERSON_FROM_LIST = "allowChoosePersonFromList";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_EASY_ID = "easyId";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_ENTERPRISE = "enterprise";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_STATUS_IDS_FOR_NEW_PERSON = "statusIdsForNewPerson";

    public static final String KEY_OPERATOR_CUSTOMER_CONFIGURATION_TRIGGERS = "triggers";

    /**
     * Same order as the columns in CREATE_TABLE_OPERATOR_CUSTOMER_CONFIGURATION. The two must
     * change together.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_OPERATOR_CUSTOMER_CONFIGURATION_ID,
            KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_SITE, KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_COMMENT,
            KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CREATE_PERSON,
            KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CHOOSE_PERSON_FROM_LIST, KEY_OPERATOR_CUSTOMER_CONFIGURATION_EASY_ID,
            KEY_OPERATOR_CUSTOMER_CONFIGURATION_ENTERPRISE, KEY_OPERATOR_CUSTOMER_CONFIGURATION_STATUS_IDS_FOR_NEW_PERSON,
            KEY_OPERATOR_CUSTOMER_CONFIGURATION_TRIGGERS };

    /**
     * The id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an insert
     * omits it. The two TEXT columns hold one string each, however many values that string
     * encodes.
     */
    private static final String CREATE_TABLE_OPERATOR_CUSTOMER_CONFIGURATION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPERATOR_CUSTOMER_CONFIGURATION + " (" + KEY_OPERATOR_CUSTOMER_CONFIGURATION_ID + " INTEGER PRIMARY KEY, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_SITE + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_AUTOFILL_COMMENT + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CREATE_PERSON + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_ALLOW_CHOOSE_PERSON_FROM_LIST + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_EASY_ID + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_ENTERPRISE + " INTEGER, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_STATUS_IDS_FOR_NEW_PERSON + " TEXT, "
            + KEY_OPERATOR_CUSTOMER_CONFIGURATION_TRIGGERS + " TEXT);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_OPERATOR_CUSTOMER_CONFIGURATION);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade from version 400 also rebuilds this table, because the check is below 401.
        // For example, oldVersion 400 loses the stored customer configuration, while 401 keeps it.
        if (oldVersion < 401)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR_CUSTOMER_CONFIGURATION);
            onCreate(db);
        }
    }
}
