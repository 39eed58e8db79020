/*
 * Reads, inserts and deletes single workorder requests through the content resolver, mapping rows
 * with ContentProviderUtil; each method works on one request by its id.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderRequestTable;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderRequest;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

/**
 * DAO for workorder request content provider access.
 */
public class WorkorderRequestDao {

    private Context context;

    public WorkorderRequestDao(Context context) {
        this.context = context;
    }

    /**
     * Get workorder request.
     *
     * @param id Workorder request to load.
     */
    public WorkorderRequest getWorkorderRequest(Long id) {
        WorkorderRequest workorderRequest = null;

        if (id != null) {
            // The id goes into the item URI and only the first cursor row is mapped; a null id or
            // no row gives null.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_REQUEST_ID, String.valueOf(id));
            Cursor cursor = this.context.getContentResolver().query(uri, WorkorderRequestTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {
                workorderRequest = ContentProviderUtil.toWorkorderRequest(cursor);
            }

            cursor.close();
        }

        return workorderRequest;
    }

    /**
     * Save workorder request.
     *
     * @param workorderRequest Workorder request to save.
     */
    public Long saveWorkorderRequest(WorkorderRequest workorderRequest) {
        Long id = null;

        if (workorderRequest != null) {
            // The new id is parsed from the URI the provider returns; a null request skips the
            // insert and returns null.
            Uri uri = this.context.getContentResolver().insert(
                    ObvatoContract.CONTENT_URI_WORKORDER_REQUESTS, ContentProviderUtil.toValues(workorderRequest));
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /*
     * Delete workorder request.
     *
     * @param id Id of workorder request.
     */
    public void deleteWorkorderRequest(Long id) {
        // Deletes through the collection URI with an id selection rather than an item URI.
        String where = "id = ?";
        String[] whereArgs = new String[] { String.valueOf(id) };
        this.context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_REQUESTS, where, whereArgs);
    }
}
