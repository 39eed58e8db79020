/*
 * Defines the SQLite table of guests, each row holding a person id and name plus person and unit
 * association ids. onCreate creates the table when the database is first made. onUpgrade drops and
 * recreates it only when upgrading from a version below 400.
 */
package com.obvato.obvatoOperatorV2Lib.constant.db;

import android.database.sqlite.SQLiteDatabase;

public class GuestTable
{
    public static final String TABLE_GUEST = "op_guest";

    public static final String KEY_GUEST_ID = "id";

    public static final String KEY_GUEST_PERSON_ID = "personId";

    public static final String KEY_GUEST_PERSON_NAME = "personName";

    public static final String KEY_GUEST_PERSON_ASSOCIATION_ID = "personAssociationId";

    public static final String KEY_GUEST_UNIT_ASSOCIATION_ID = "unitAssociationId";

    /**
     * This array lists the columns in the order the create statement declares them. Change both
     * together.
     */
    public static final String[] ALL_KEYS = new String[] {KEY_GUEST_ID, KEY_GUEST_PERSON_ID, KEY_GUEST_PERSON_NAME,
            KEY_GUEST_PERSON_ASSOCIATION_ID, KEY_GUEST_UNIT_ASSOCIATION_ID };

    private static final String CREATE_TABLE_GUEST = "CREATE TABLE IF NOT EXISTS " + TABLE_GUEST + " ("
            + KEY_GUEST_ID + " INTEGER PRIMARY KEY, " + KEY_GUEST_PERSON_ID + " INTEGER, " + KEY_GUEST_PERSON_NAME
            + " TEXT, " + KEY_GUEST_PERSON_ASSOCIATION_ID + " INTEGER, " + KEY_GUEST_UNIT_ASSOCIATION_ID
            + " INTEGER);";

    public static void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_GUEST);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Versions at or above 400 keep their guest rows. Anything lower, for example 399, gets an
        // empty table rebuilt from CREATE_TABLE_GUEST.
        if (oldVersion < 400)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GUEST);
            onCreate(db);
        }
    }
}
