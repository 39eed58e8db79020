/*
 * Reads, saves and deletes communication queue rows through the ContentResolver of the stored
 * Context. Single rows are addressed by appending the id to the queue by-id URI, and the whole
 * queue by the collection URI. ContentProviderUtil converts between cursor rows, entities and
 * ContentValues. Saving inserts or updates depending on whether the entity already has an id.
 */
package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CommunicationQueueTable;
import com.obvato.commissioningServiceLib.entity.CommunicationQueue;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunicationQueueDao {

    private Context context;

    /**
     * Constructor
     *
     * @param context to be used for accessing the ContentResolver
     */
    public CommunicationQueueDao(Context context) {
        this.context = context;
    }

    /**
     * Returns null when id is null or no row matches. For id 42 the query goes to the by-id URI
     * with the segment "42" appended, and only the first cursor row is converted.
     */
    public CommunicationQueue getCommunicationQueue(Long id) {
        CommunicationQueue communicationQueue = null;
        if (id != null) {
            android.net.Uri uri = android.net.Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_ID,
                    String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, CommunicationQueueTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                communicationQueue = ContentProviderUtil.toCommunicationQueue(cursor);
            }
            cursor.close();
        }
        return communicationQueue;
    }

    public List<CommunicationQueue> getCommunicationQueues() {
        List<CommunicationQueue> communicationQueue = new ArrayList<>();
        // This raw ORDER BY text is passed to the provider, so rows come back oldest timestamp
        // first. An empty table yields an empty list, not null.
        String order = "timestamp ASC";
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUES,
                CommunicationQueueTable.ALL_KEYS, null, null, order);
        while (cursor.moveToNext()) {
            CommunicationQueue cq = ContentProviderUtil.toCommunicationQueue(cursor);
            communicationQueue.add(cq);
        }
        cursor.close();
        return communicationQueue;
    }

    /**
     * An entity with an id is updated in place and keeps that id. One without an id is inserted,
     * and the new id is read from the last path segment of the URI that insert returns. A null
     * entity returns null.
     */
    public Long saveCommunicationQueue(CommunicationQueue communicationQueue) {
        Long id = null;
        if (communicationQueue != null) {
            if (communicationQueue.getId() != null) {
                // Update the communicationQueue
                id = updateCommunicationQueue(communicationQueue);
            } else {
                // Save the communicationQueue
                android.net.Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUES,
                        ContentProviderUtil.toValues(communicationQueue));
                id = ContentUris.parseId(uri);
            }
        }
        return id;
    }

    private Long updateCommunicationQueue(CommunicationQueue communicationQueue) {
        Long id = null;
        if (communicationQueue != null && communicationQueue.getId() != null) {
            android.net.Uri uri = android.net.Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_ID,
                    String.valueOf(communicationQueue.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(communicationQueue), null, null);
            // The entity's own id is returned whether or not the provider reported any row as
            // changed.
            id = communicationQueue.getId();
        }
        return id;
    }

    /**
     * Null ids are ignored; otherwise the row at the by-id URI for that id is removed.
     */
    public void deleteCommunicationQueue(Long id) {
        if (id != null) {
            android.net.Uri uri = android.net.Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_ID,
                    String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
