package com.obvato.commissioningServiceLib.constant.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * DB table.
 */
public class PersonTable {

    /** Name of the table. */
    public static final String TABLE_PERSON = "person";

    /** Identifier key. */
    public static final String KEY_PERSON_ID = "id";
    /** Name key. */
    public static final String KEY_PERSON_NAME = "name";
    /** Person password key. */
    public static final String KEY_PERSON_PASSWORD = "password";
    /** Start date key. */
    public static final String KEY_PERSON_START_DATE = "startDate";
    /** Stop date key. */
    public static final String KEY_PERSON_STOP_DATE = "stopDate";
    /** Deleted key. */
    public static final String KEY_PERSON_DELETED = "deleted";
    /** Obvato identifier key. */
    public static final String KEY_PERSON_OBVATO_ID = "obvatoId";

    /** Used to get the current stored data from the database. */
    public static final String[] ALL_KEYS = new String[] {KEY_PERSON_ID, KEY_PERSON_NAME, KEY_PERSON_PASSWORD, KEY_PERSON_START_DATE, KEY_PERSON_STOP_DATE, KEY_PERSON_DELETED, KEY_PERSON_OBVATO_ID};

    /*** SQL statement for the creation of the table containing person objects. */
    private static final String CREATE_TABLE_PERSON =
            "CREATE TABLE " + TABLE_PERSON + " ("
            + KEY_PERSON_ID + " " + "INTEGER PRIMARY KEY, "
            + KEY_PERSON_NAME + " " + "TEXT, "
            + KEY_PERSON_PASSWORD + " " + "TEXT, "
            + KEY_PERSON_START_DATE + " " + "INTEGER, "
            + KEY_PERSON_STOP_DATE + " INTEGER, "
            + KEY_PERSON_DELETED + " INTEGER, "
            + KEY_PERSON_OBVATO_ID + " INTEGER"
            + ");";

    /**
     * Creates the table in the database.
     *
     * @param db The database to use
     */
    public static void onCreate(final SQLiteDatabase db) {

        // Create table
        db.execSQL(CREATE_TABLE_PERSON);
    }

    /**
     * Upgrades the table with changes introduced between two versions.
     *
     * @param db              The database to use
     * @param oldDbVersion The old database version
     * @param newDbVersion The new database version
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {

        // Upgrades
        if (oldDbVersion < 1) {
            // Only databases below version 1 are reset. Because of the else-if, those skip the
            // column addition, since the new table already includes obvatoId.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON);
            onCreate(db);
        } else if (oldDbVersion < 400) {

            // Add the Obvato id column
            db.execSQL("ALTER TABLE " + TABLE_PERSON + " ADD COLUMN " + KEY_PERSON_OBVATO_ID + " INTEGER");

            // Copy id to obvato id for all rows
            final Cursor personsCursor = db.query(TABLE_PERSON, new String[] {KEY_PERSON_ID}, null, null, null, null, null);

            // A null cursor skips the copy, so obvatoId is left NULL on every existing row.
            if (personsCursor != null) {

                // This updates each row one at a time while the query cursor is still open on the
                // same table. The update changes only obvatoId, not the id being iterated.
                while (personsCursor.moveToNext()) {

                    // The id is read by column name because the query asks for only that column.
                    // On an empty table the loop body never runs.
                    final Long id = personsCursor.getLong(personsCursor.getColumnIndex(KEY_PERSON_ID));

                    // A new ContentValues is built for each row, so values from one row are never
                    // carried into the next.
                    final ContentValues updateValues = new ContentValues();
                    // Existing persons end up with obvatoId equal to id, for example a row with id
                    // 12 gets obvatoId 12.
                    updateValues.put(KEY_PERSON_OBVATO_ID, id);

                    // The id is passed as a bound string argument, and the match goes against the
                    // primary key, so each update touches at most one row.
                    db.update(TABLE_PERSON, updateValues, KEY_PERSON_ID + " = ?", new String[] {String.valueOf(id)});
                }

                // If anything in the loop throws, this close is skipped and the cursor stays open.
                personsCursor.close();
            }
        }
    }
}
