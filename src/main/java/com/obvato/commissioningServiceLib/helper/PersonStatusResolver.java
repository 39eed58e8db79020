/*
 * Reads and stores person statuses through the app's ContentResolver, using URIs from
 * ObvatoContract. Saving converts a PersonStatusChange to ContentValues via ContentProviderUtil
 * and inserts it at the person status changes URI.
 */
package com.obvato.commissioningServiceLib.helper;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusTable;
import com.obvato.commissioningServiceLib.entity.Login;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * Resolver for person status.
 */
public class PersonStatusResolver {

    private Context context;

    /**
     * Initialization.
     */
    public PersonStatusResolver(Context context) {
        this.context = context;
    }

    public PersonStatus getPersonStatusById(long id) {
        PersonStatus toReturn = null;
        // The id is appended as the last path segment of the id-specific content URI.
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_ID, String.valueOf(id));
        Cursor c = context.getContentResolver().query(uri, PersonStatusTable.ALL_KEYS, null, null, null);

        if (c != null) {
            if (c.moveToNext()) {
                // nothing is read from the cursor
            }
            // The cursor is closed whenever the query returned one, whether or not it held a row.
            c.close();
        }

        return toReturn;
    }

    public PersonStatus getPersonStatusByObvatoId(long obvatoId) {
        return null;
    }

    public PersonStatus getPersonStatusByName(String name) {
        return null;
    }

    public PersonStatus getPersonStatusByLogin(Login login) {
        return null;
    }

    public long savePersonStatusChange(PersonStatusChange personStatusChange) {
        ContentValues cv = ContentProviderUtil.toValues(personStatusChange);
        Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES, cv);

        // Returns the row id that ContentUris parses from the last path segment of the URI
        // returned by insert.
        return ContentUris.parseId(uri);
    }

}
