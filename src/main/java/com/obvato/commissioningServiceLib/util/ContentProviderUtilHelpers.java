/*
 * Moves values between Android ContentValues and Cursor rows, writing nothing for a null value and
 * reading back null when the cursor is null, has no rows or the column holds SQL NULL. Dates are
 * stored as epoch milliseconds, enums as their ordinal and booleans as 1 or 0. The getters reverse
 * the date and boolean encodings, while an enum comes back only as its ordinal through
 * getIntegerFromCursor. Each getter reads the cursor's current row, so the caller must position
 * the cursor first.
 */
package com.obvato.commissioningServiceLib.util;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

public class ContentProviderUtilHelpers {

    /**
     * A null value leaves the key absent from the ContentValues rather than putting an explicit
     * null.
     */
    public static void putValue(ContentValues contentValues, String index, Long value) {
        if(value != null) {
            contentValues.put(index, value);
        }
    }

    public static void putValue(ContentValues contentValues, String index, Double value) {
        if(value != null) {
            contentValues.put(index, value);
        }
    }

    public static void putValue(ContentValues contentValues, String index, Integer value) {
        if(value != null) {
            contentValues.put(index, value);
        }
    }

    public static void putValue(ContentValues contentValues, String index, String value) {
        if(value != null) {
            contentValues.put(index, value);
        }
    }

    public static void putValue(ContentValues contentValues, String index, Date value) {
        if(value != null) {
            contentValues.put(index, value.getTime());
        }
    }

    /**
     * The ordinal follows declaration order, so reordering or inserting constants changes what
     * stored numbers mean.
     */
    public static void putValue(ContentValues contentValues, String index, Enum value) {
        if(value != null) {
            contentValues.put(index, value.ordinal());
        }
    }

    public static void putValue(ContentValues contentValues, String index, byte[] value) {
        if(value != null) {
            contentValues.put(index, value);
        }
    }

    /**
     * True becomes 1 and false 0, matching getBooleanFromCursor, which treats only 1 as true.
     */
    public static void putValue(ContentValues contentValues, String index, Boolean value) {
        if(value != null) {
            contentValues.put(index, value ? 1 : 0);
        }
    }

    public static Long getLongFromCursor(Cursor cursor, String column) {
        // getCount() only proves the cursor has rows; it does not check that the cursor is on one.
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getLong(cursor.getColumnIndex(column));
        } else {
            return null;
        }
    }

    public static Double getDoubleFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getDouble(cursor.getColumnIndex(column));
        } else {
            return null;
        }
    }

    public static Integer getIntegerFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getInt(cursor.getColumnIndex(column));
        } else {
            return null;
        }
    }

    public static String getStringFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getString(cursor.getColumnIndex(column));
        } else {
            return null;
        }
    }

    public static byte[] getByteFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getBlob(cursor.getColumnIndex(column));
        } else {
            return null;
        }
    }

    public static Date getDateFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            // Reverses putValue for Date, which stored getTime() milliseconds.
            return new Date(cursor.getLong(cursor.getColumnIndex(column)));
        } else {
            return null;
        }
    }

    public static Boolean getBooleanFromCursor(Cursor cursor, String column) {
        if(cursor != null && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(column))) {
            // The checks run again inside getIntegerFromCursor, and any stored value other than 1,
            // such as 2, yields false.
            return getIntegerFromCursor(cursor, column) == 1;
        } else {
            return null;
        }
    }
}
