/*
 * Declares the column names and schema of an SQLite table that holds client-wide settings, then
 * creates or migrates that table. onCreate runs one CREATE TABLE IF NOT EXISTS statement built
 * from the column constants. onUpgrade takes one of two paths. For a stored version of 1 or more,
 * it runs one ALTER TABLE for each column introduced after that version. For anything lower, it
 * drops the table and rebuilds it. The constants, ALL_KEYS, the CREATE string and the ALTER blocks
 * name the same columns and must be kept in step by hand.
 */
package com.obvato.transportLibV2.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the client configuration settings.
 */
public class ClientConfigurationTable {

    /**
     * onUpgrade's ALTER and DROP statements use this constant, but the CREATE statement spells the
     * same name as a literal. Renaming this constant alone would make upgrades target a table that
     * onCreate never made.
     */
    public static final String TABLE_CLIENT_CONFIGURATION = "clientConfiguration";
    /**
     * Declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid. Inserting a second row with
     * an existing id violates the key unless a replace or conflict strategy is used.
     */
    public static final String KEY_CLIENT_CONFIGURATION_ID = "id";
    /**
     * No ALTER block in onUpgrade adds this column or any other column down to showTotalPayload.
     * An upgraded table has them only if its earliest schema already did.
     */
    public static final String KEY_CLIENT_CONFIGURATION_TIME_INDICATOR = "timeIndicator";
    public static final String KEY_CLIENT_CONFIGURATION_REJECT_OTHER = "rejectOther";
    /**
     * The stored column name is the string value, hasSignature, not the constant's name; queries
     * must use the constant.
     */
    public static final String KEY_CLIENT_CONFIGURATION_HAS_SIGNATURES = "hasSignature";
    public static final String KEY_CLIENT_CONFIGURATION_HAS_PICTURES = "hasPictures";
    public static final String KEY_CLIENT_CONFIGURATION_HAS_EMPTIES = "hasEmpties";
    public static final String KEY_CLIENT_CONFIGURATION_HAS_DAMAGE = "hasDamage";
    public static final String KEY_CLIENT_CONFIGURATION_HAS_REIMBURSEMENT = "hasReimbursement";
    public static final String KEY_CLIENT_CONFIGURATION_CAN_CREATE_TRIP_ON_DEVICE = "canCreateTripOnDevice";
    public static final String KEY_CLIENT_CONFIGURATION_CAN_CREATE_DRIVE_ON_DEVICE = "canCreateDriveOnDevice";
    public static final String KEY_CLIENT_CONFIGURATION_FORCE_DRIVE_ORDER = "forceDriveOrder";
    public static final String KEY_CLIENT_CONFIGURATION_FORCE_TRIP_ORDER = "forceTripOrder";
    public static final String KEY_CLIENT_CONFIGURATION_CAN_REJECT_DRIVE = "canRejectDrive";
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_TOTAL_PAYLOAD = "showTotalPayload";
    /**
     * One of the three TEXT columns. It is added by the oldVersion < 2 block, so a version-1 table
     * gains it on upgrade.
     */
    public static final String KEY_CLIENT_CONFIGURATION_SCANNING_BEHAVIOUR = "scanningBehaviour";
    /**
     * This column and maxPicturesPod are added together by the oldVersion < 3 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_MAX_PICTURES_DAMAGE = "maxPicturesDamage";
    public static final String KEY_CLIENT_CONFIGURATION_MAX_PICTURES_POD = "maxPicturesPod";
    /**
     * This column and useExpectedPayloadAsDefaultActual are added by the oldVersion < 300 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_HIDE_INVOICE_DETAILS = "hideInvoiceDetails";
    public static final String KEY_CLIENT_CONFIGURATION_USE_EXPECTED_PAYLOAD_AS_DEFAULT_ACTUAL =
        "useExpectedPayloadAsDefaultActual";
    /**
     * This column and showPopupPayloadIncomplete come from the oldVersion < 410 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_POPUP_WRONG_PAYLOAD = "showPopupWrongPayload";
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_POPUP_PAYLOAD_INCOMPLETE =
        "showPopupPayloadIncomplete";
    /**
     * Added in the oldVersion < 417 block together with the two trailer columns that follow.
     */
    public static final String KEY_CLIENT_CONFIGURATION_VALIDATE_CONTAINER_NUMBERS =
        "validateContainerNumbers";
    /**
     * A TEXT column, unlike its INTEGER neighbours, so whatever it holds is stored as text.
     */
    public static final String KEY_CLIENT_CONFIGURATION_TRAILER_ENTITY_IDS = "trailerEntityIds";
    public static final String KEY_CLIENT_CONFIGURATION_TRAILER_UNIT_REQUIRED = "trailerUnitRequired";
    /**
     * This column and showPayloadContainerSeal come from the oldVersion < 420 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_TRAILER_LICENSE_PLATE =
        "showPayloadTrailerLicensePlate";
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_CONTAINER_SEAL = "showPayloadContainerSeal";
    /**
     * Added alone by the oldVersion < 423 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_REQUIRED =
        "containerNumberRequired";
    /**
     * Added by the oldVersion < 442 block together with layoutOptions.
     */
    public static final String KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_READ_ONLY_WHEN_PROVIDED =
        "containerNumberReadOnlyWhenProvided";
    /**
     * Added alone by the oldVersion < 430 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_NAVIGATION_DETAILS =
        "finishDriveAfterNavigationDetails";
    /**
     * Added alone by the oldVersion < 445 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_PAYLOAD = "finishDriveAfterPayload";
    /**
     * The third TEXT column.
     */
    public static final String KEY_CLIENT_CONFIGURATION_LAYOUT_OPTIONS = "layoutOptions";
    /**
     * This is the first of seven columns, ending with showCommentPopup, that are all added by the
     * single oldVersion < 469 block.
     */
    public static final String KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_HIDE_IF_EMPTY =
        "reimbursementHideIfEmpty";
    public static final String KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_CONFIRM_IF_EXISTS =
        "reimbursementConfirmIfExists";
    public static final String KEY_CLIENT_CONFIGURATION_FORCE_POD_PICTURE_OR_CUSTOMER_SIGNATURE =
        "forcePodPictureOrCustomerSignature";
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_PERSON_STATUS_DURATION =
        "showPersonStatusDuration";
    public static final String KEY_CLIENT_CONFIGURATION_ASK_NEXT_DRIVE_AFTER_FINISH =
        "askNextDriveAfterFinish";
    public static final String KEY_CLIENT_CONFIGURATION_PAYLOAD_STOP_SCANNING_WHEN_AMOUNT_REACHED =
        "payloadStopScanningWhenAmountReached";
    public static final String KEY_CLIENT_CONFIGURATION_SHOW_COMMENT_POPUP = "showCommentPopup";
    /**
     * The newest column. The first block in onUpgrade adds it when oldVersion < 495.
     */
    public static final String KEY_CLIENT_CONFIGURATION_CAN_REPLACE_PAYLOAD_TAGS = "canReplacePayloadTags";

    /**
     * Lists every column in the same order as the CREATE statement. A cursor from a query using
     * this array as its projection has its columns at these indexes, so inserting a key anywhere
     * but the end shifts every later index. A column added to the schema but left out of this
     * array is not returned by such a query.
     */
    public static final String[] ALL_KEYS = {
        KEY_CLIENT_CONFIGURATION_ID,
        KEY_CLIENT_CONFIGURATION_TIME_INDICATOR,
        KEY_CLIENT_CONFIGURATION_REJECT_OTHER,
        KEY_CLIENT_CONFIGURATION_HAS_SIGNATURES,
        KEY_CLIENT_CONFIGURATION_HAS_PICTURES,
        KEY_CLIENT_CONFIGURATION_HAS_EMPTIES,
        KEY_CLIENT_CONFIGURATION_HAS_DAMAGE,
        KEY_CLIENT_CONFIGURATION_HAS_REIMBURSEMENT,
        KEY_CLIENT_CONFIGURATION_CAN_CREATE_TRIP_ON_DEVICE,
        KEY_CLIENT_CONFIGURATION_CAN_CREATE_DRIVE_ON_DEVICE,
        KEY_CLIENT_CONFIGURATION_FORCE_DRIVE_ORDER,
        KEY_CLIENT_CONFIGURATION_FORCE_TRIP_ORDER,
        KEY_CLIENT_CONFIGURATION_CAN_REJECT_DRIVE,
        KEY_CLIENT_CONFIGURATION_SHOW_TOTAL_PAYLOAD,
        KEY_CLIENT_CONFIGURATION_SCANNING_BEHAVIOUR,
        KEY_CLIENT_CONFIGURATION_MAX_PICTURES_DAMAGE,
        KEY_CLIENT_CONFIGURATION_MAX_PICTURES_POD,
        KEY_CLIENT_CONFIGURATION_HIDE_INVOICE_DETAILS,
        KEY_CLIENT_CONFIGURATION_USE_EXPECTED_PAYLOAD_AS_DEFAULT_ACTUAL,
        KEY_CLIENT_CONFIGURATION_SHOW_POPUP_WRONG_PAYLOAD,
        KEY_CLIENT_CONFIGURATION_SHOW_POPUP_PAYLOAD_INCOMPLETE,
        KEY_CLIENT_CONFIGURATION_VALIDATE_CONTAINER_NUMBERS,
        KEY_CLIENT_CONFIGURATION_TRAILER_ENTITY_IDS,
        KEY_CLIENT_CONFIGURATION_TRAILER_UNIT_REQUIRED,
        KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_TRAILER_LICENSE_PLATE,
        KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_CONTAINER_SEAL,
        KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_REQUIRED,
        KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_READ_ONLY_WHEN_PROVIDED,
        KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_NAVIGATION_DETAILS,
        KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_PAYLOAD,
        KEY_CLIENT_CONFIGURATION_LAYOUT_OPTIONS,
        KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_HIDE_IF_EMPTY,
        KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_CONFIRM_IF_EXISTS,
        KEY_CLIENT_CONFIGURATION_FORCE_POD_PICTURE_OR_CUSTOMER_SIGNATURE,
        KEY_CLIENT_CONFIGURATION_SHOW_PERSON_STATUS_DURATION,
        KEY_CLIENT_CONFIGURATION_ASK_NEXT_DRIVE_AFTER_FINISH,
        KEY_CLIENT_CONFIGURATION_PAYLOAD_STOP_SCANNING_WHEN_AMOUNT_REACHED,
        KEY_CLIENT_CONFIGURATION_SHOW_COMMENT_POPUP,
        KEY_CLIENT_CONFIGURATION_CAN_REPLACE_PAYLOAD_TAGS
    };

    /**
     * Every column except id is declared INTEGER, apart from scanningBehaviour, trailerEntityIds
     * and layoutOptions, which are TEXT. IF NOT EXISTS makes this a no-op on a table that already
     * exists. A column added only here therefore never reaches installed databases; it also needs
     * an ALTER block in onUpgrade.
     */
    private static final String CREATE_TABLE_CLIENT_CONFIGURATION =
        "CREATE TABLE IF NOT EXISTS clientConfiguration (" +
            KEY_CLIENT_CONFIGURATION_ID + " INTEGER PRIMARY KEY, " +
            KEY_CLIENT_CONFIGURATION_TIME_INDICATOR + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_REJECT_OTHER + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HAS_SIGNATURES + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HAS_PICTURES + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HAS_EMPTIES + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HAS_DAMAGE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HAS_REIMBURSEMENT + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CAN_CREATE_TRIP_ON_DEVICE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CAN_CREATE_DRIVE_ON_DEVICE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_FORCE_DRIVE_ORDER + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_FORCE_TRIP_ORDER + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CAN_REJECT_DRIVE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_TOTAL_PAYLOAD + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SCANNING_BEHAVIOUR + " TEXT, " +
            KEY_CLIENT_CONFIGURATION_MAX_PICTURES_DAMAGE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_MAX_PICTURES_POD + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_HIDE_INVOICE_DETAILS + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_USE_EXPECTED_PAYLOAD_AS_DEFAULT_ACTUAL + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_POPUP_WRONG_PAYLOAD + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_POPUP_PAYLOAD_INCOMPLETE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_VALIDATE_CONTAINER_NUMBERS + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_TRAILER_ENTITY_IDS + " TEXT, " +
            KEY_CLIENT_CONFIGURATION_TRAILER_UNIT_REQUIRED + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_TRAILER_LICENSE_PLATE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_CONTAINER_SEAL + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_REQUIRED + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_READ_ONLY_WHEN_PROVIDED + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_NAVIGATION_DETAILS + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_PAYLOAD + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_LAYOUT_OPTIONS + " TEXT, " +
            KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_HIDE_IF_EMPTY + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_CONFIRM_IF_EXISTS + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_FORCE_POD_PICTURE_OR_CUSTOMER_SIGNATURE + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_PERSON_STATUS_DURATION + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_ASK_NEXT_DRIVE_AFTER_FINISH + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_PAYLOAD_STOP_SCANNING_WHEN_AMOUNT_REACHED + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_SHOW_COMMENT_POPUP + " INTEGER, " +
            KEY_CLIENT_CONFIGURATION_CAN_REPLACE_PAYLOAD_TAGS + " INTEGER" + ");";

    /**
     * Builds the full current schema in one statement. onUpgrade also calls it right after its
     * DROP, when the table is certain to be absent.
     */
    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_CLIENT_CONFIGURATION);
    }

    /**
     * Brings an existing table up to the current schema, deciding only from oldVersion. Example:
     * oldVersion 440 passes the 495, 469, 445 and 442 checks and fails 430. It therefore adds
     * canReplacePayloadTags, the seven columns of the 469 block, finishDriveAfterPayload,
     * layoutOptions and containerNumberReadOnlyWhenProvided, 11 columns in all. An oldVersion of
     * 495 or higher adds nothing.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion >= 1) {

            // Newest columns are added first
            if (oldVersion < 495) {

                // Each guard is a plain if, not an else-if, so an old version falls through every
                // block whose threshold it is below. The blocks add distinct columns, so their
                // order does not change which columns end up present. SQLite appends each added
                // column at the end and fills existing rows with NULL, so an upgraded table's
                // physical column order differs from a freshly created one.
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_CAN_REPLACE_PAYLOAD_TAGS +
                    " INTEGER");
            }

            if (oldVersion < 469) {

                // SQLite rejects ADD COLUMN for a column that already exists. If a table's actual
                // schema is newer than its recorded oldVersion, these statements throw an
                // SQLiteException out of onUpgrade.
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_HIDE_IF_EMPTY +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_REIMBURSEMENT_CONFIRM_IF_EXISTS +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_FORCE_POD_PICTURE_OR_CUSTOMER_SIGNATURE +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_PERSON_STATUS_DURATION +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_ASK_NEXT_DRIVE_AFTER_FINISH +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_PAYLOAD_STOP_SCANNING_WHEN_AMOUNT_REACHED +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_COMMENT_POPUP +
                    " INTEGER");
            }

            if (oldVersion < 445) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_PAYLOAD +
                    " INTEGER");
            }

            if (oldVersion < 442) {

                // TEXT here must match the type in the CREATE statement, so upgraded and fresh
                // tables declare the same type.
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_LAYOUT_OPTIONS +
                    " TEXT");

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_READ_ONLY_WHEN_PROVIDED +
                    " INTEGER");
            }

            if (oldVersion < 430) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_FINISH_DRIVE_AFTER_NAVIGATION_DETAILS +
                    " INTEGER");
            }

            if (oldVersion < 423) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_CONTAINER_NUMBER_REQUIRED +
                    " INTEGER");
            }

            if (oldVersion < 420) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_TRAILER_LICENSE_PLATE +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_PAYLOAD_CONTAINER_SEAL +
                    " INTEGER");
            }

            if (oldVersion < 417) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_TRAILER_ENTITY_IDS +
                    " TEXT");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_TRAILER_UNIT_REQUIRED +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_VALIDATE_CONTAINER_NUMBERS +
                    " INTEGER");
            }

            if (oldVersion < 410) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_POPUP_WRONG_PAYLOAD +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SHOW_POPUP_PAYLOAD_INCOMPLETE +
                    " INTEGER");
            }

            if (oldVersion < 300) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_HIDE_INVOICE_DETAILS +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_USE_EXPECTED_PAYLOAD_AS_DEFAULT_ACTUAL +
                    " INTEGER");
            }

            // Versions 1 and 2 both receive these two columns. Version 1 also falls into the next
            // block for scanningBehaviour, so it gets all three.
            if (oldVersion < 3) {

                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_MAX_PICTURES_DAMAGE +
                    " INTEGER");
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_MAX_PICTURES_POD +
                    " INTEGER");
            }

            if (oldVersion < 2) {

                // The lowest threshold in the chain, reached only for oldVersion exactly 1, since
                // lower values take the else path.
                database.execSQL("ALTER TABLE " +
                    TABLE_CLIENT_CONFIGURATION + " ADD COLUMN " +
                    KEY_CLIENT_CONFIGURATION_SCANNING_BEHAVIOUR +
                    " TEXT");
            }
        } else {

            // Reached for an oldVersion of 0 or below. DROP discards every stored setting, and IF
            // EXISTS keeps it from failing when the table was never made.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CLIENT_CONFIGURATION);

            // Recreates the table with the full current schema, so this path needs none of the
            // ALTER blocks.
            onCreate(database);
        }
    }
}
