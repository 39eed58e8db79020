/*
 * Stores, reads and deletes DbUpdateRequest rows through the app's content resolver, converting
 * between entity and row with ContentProviderUtil. Inserts go to the collection URI, while reading
 * or deleting one row appends the id as a path segment to the id URI. The context given to the
 * constructor is the only state the methods share.
 */
package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.DbUpdateRequestTable;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequest;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * Data Access Object.
 */
public class DbUpdateRequestDao {

    /**
     * The application context.
     */
    private Context context;

    /**
     * Initializes the dao methods.
     *
     * @param context application context.
     */
    public DbUpdateRequestDao(Context context) {
        this.context = context;
    }

    /**
     * Saving {@link DbUpdateRequest}.
     *
     * @param dbUpdateRequest to save.
     * @return Returns the row id.
     */
    public Long saveDbUpdateRequest(DbUpdateRequest dbUpdateRequest) {
        Long rowId;
        if (dbUpdateRequest != null) {
            ContentValues cv = ContentProviderUtil.toValues(dbUpdateRequest);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, cv);
            // The new row id is parsed from the last path segment of the URI that the provider
            // returns for the insert.
            rowId = ContentUris.parseId(uri);
        } else {
            rowId = null;
        }
        return rowId;
    }

    /**
     * @param id provided for searching.
     * @return Returns the {@link DbUpdateRequest}.
     */
    public DbUpdateRequest getDbUpdateRequest(Long id) {

        DbUpdateRequest result = null;

        // A null id skips the query and the method returns null.
        if (id != null) {

            // For id 7 the query goes to the id URI with "7" appended as its last segment.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DbUpdateRequestTable.ALL_KEYS,
                    null, null, null);

            // The break keeps only the first row; with no matching row the result stays null.
            while (cursor.moveToNext()) {
                result = ContentProviderUtil.toDbUpdateRequest(cursor);
                break;
            }

            cursor.close();
        }
        return result;
    }

    /**
     * @param id provided for deleting.
     */
    public void deleteDbUpdateRequest(Long id) {
        // A null id deletes nothing and issues no call to the resolver.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
