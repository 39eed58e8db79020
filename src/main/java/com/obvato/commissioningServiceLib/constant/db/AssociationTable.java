package com.obvato.commissioningServiceLib.constant.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table that contains the assignments and registrations data.
 */
public class AssociationTable {

    /**
     * The table name.
     */
    public static final String TABLE_ASSOCIATION = "association";

    /**
     * The name of the id column.
     */
    public static final String KEY_ASSOCIATION_ID = "id";
    
    /**
     * The name of the commissioning code column.
     */
    public static final String KEY_ASSOCIATION_COMMISSIONING_CODE = "commissioningCode";
    
    /**
     * The name of the entity group column.
     */
    public static final String KEY_ASSOCIATION_ENTITY_GROUP = "entityGroup";
    
    /**
     * The name of the entity id column.
     */
    public static final String KEY_ASSOCIATION_ENTITY_ID = "entityId";
    
    /**
     * The name of the type column.
     */
    public static final String KEY_ASSOCIATION_TYPE = "associationType";
    
    /**
     * The name of the time indicator column.
     */
    public static final String KEY_ASSOCIATION_TIME_INDICATOR = "timeIndicator";
    
    /**
     * The name of the is active column.
     */
    public static final String KEY_ASSOCIATION_ACTIVE = "active";

    /**
     * The name of the reason column.
     */
    public static final String KEY_ASSOCIATION_REASON = "reason";

    /**
     * The name of the reason value column.
     */
    public static final String KEY_ASSOCIATION_REASON_VALUE = "reasonValue";
    
    /**
     * All the keys for select queries.
     */
    public static final String[] ALL_KEYS = new String[] {
        KEY_ASSOCIATION_ID,
        KEY_ASSOCIATION_COMMISSIONING_CODE,
        KEY_ASSOCIATION_ENTITY_GROUP,
        KEY_ASSOCIATION_ENTITY_ID,
        KEY_ASSOCIATION_TYPE,
        KEY_ASSOCIATION_TIME_INDICATOR,
        KEY_ASSOCIATION_ACTIVE,
        KEY_ASSOCIATION_REASON,
        KEY_ASSOCIATION_REASON_VALUE
    };
    
    /**
     * The statement that creates the table.
     */
    private static final String CREATE_TABLE_ASSOCIATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ASSOCIATION + " (" +
            KEY_ASSOCIATION_ID + " INTEGER PRIMARY KEY, " +
            KEY_ASSOCIATION_COMMISSIONING_CODE + " TEXT, " +
            KEY_ASSOCIATION_ENTITY_GROUP + " INTEGER, " +
            KEY_ASSOCIATION_ENTITY_ID + " INTEGER, " +
            KEY_ASSOCIATION_TYPE + " INTEGER, " +
            KEY_ASSOCIATION_TIME_INDICATOR + " INTEGER, " +
            KEY_ASSOCIATION_ACTIVE + " INTEGER, " +
            KEY_ASSOCIATION_REASON + " INTEGER, " +
            KEY_ASSOCIATION_REASON_VALUE + " TEXT);";
    
    /**
     * Creates the association table.
     * @param database The database the table will be added to
     */
    public static void onCreate(final SQLiteDatabase database) {
        // IF NOT EXISTS keeps this harmless when the table already exists, which lets onUpgrade
        // reuse it right after a drop.
        database.execSQL(CREATE_TABLE_ASSOCIATION);
    }
    
    /**
     * Takes care of upgrades between versions.
     * @param database The database the table will be dropped on (if needed)
     * @param oldVersion The version upgrading from
     * @param newVersion The version upgrading to
     */
    public static void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 1 the table is rebuilt from scratch with all nine columns, so the ALTER
        // branch must not also run for it; the else keeps the two paths exclusive.
        if (oldVersion < 1) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSOCIATION);
            onCreate(database);
        } else if (oldVersion < 5) {
            // SQLite fails ADD COLUMN on an existing name, so this branch must only run for
            // databases that really predate the reason columns. A version 5 or newer database
            // skips it.
            database.execSQL("ALTER TABLE " + TABLE_ASSOCIATION + " ADD COLUMN " + KEY_ASSOCIATION_REASON + " INTEGER");
            database.execSQL("ALTER TABLE " + TABLE_ASSOCIATION + " ADD COLUMN " + KEY_ASSOCIATION_REASON_VALUE + " TEXT");
        }
    }
}
