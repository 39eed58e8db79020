/*
 * Loads, inserts and deletes extra rows through the content resolver, converting with
 * ContentProviderUtil. The parent lookup can also fill the extra's pictures from the attachment
 * store, keyed by the extra's own id. Lookups return null for a null key or when no row is found.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ExtraTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Extra;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

public class ExtraDao {

    private Context context;

    public ExtraDao(final Context context) {
        this.context = context;
    }

    public Extra getExtra(Long extraId) {
        Extra extra = null;

        if (extraId != null) {
            // The id is appended as a path segment, so the single-row URI selects the record
            // without selection arguments.
            Uri extraUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_EXTRA_ID, String.valueOf(extraId));

            Cursor extraCursor = context.getContentResolver().query(extraUri, ExtraTable.ALL_KEYS, null, null, null);

            if (extraCursor.moveToNext()) {
                extra = ContentProviderUtil.toExtra(extraCursor);
            }
            extraCursor.close();
        }
        return extra;
    }

    /**
     * With loadThumbnails set, this makes a second query for attachments after the extra is found.
     * That query only runs when a row exists.
     */
    public Extra getExtraByParentId(Long parentId, final boolean loadThumbnails) {
        Extra extra = null;

        if (parentId != null) {
            String selection = "parentId = ?";
            String[] selectionArgs = { String.valueOf(parentId) };

            Cursor extraCursor = context.getContentResolver()
                .query(ObvatoContract.CONTENT_URI_EXTRAS, ExtraTable.ALL_KEYS, selection, selectionArgs, null);

            // Only the first extra under the parent is read.
            if (extraCursor.moveToNext()) {
                extra = ContentProviderUtil.toExtra(extraCursor);
                if (loadThumbnails) {
                    final WorkorderAttachmentDao workorderAttachmentDao = new WorkorderAttachmentDao(context);
                    // Attachments are found by the extra's id, not by parentId. A new attachment
                    // DAO is built on each call.
                    extra.setPictures(workorderAttachmentDao.getWorkorderAttachmentsByParentId(extra.getId()));
                }
            }
            extraCursor.close();
        }

        return extra;
    }

    public Extra getExtraByParentId(Long parentId) {
        // This overload skips the attachment query, so pictures stay as toExtra left them.
        return getExtraByParentId(parentId, false);
    }

    public Long saveExtra(Extra extra) {
        Long result = null;

        if (extra != null) {
            Uri insertUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_EXTRAS, ContentProviderUtil.toValues(extra));
            // The new row id is parsed from the last segment of the URI the insert returns.
            result = ContentUris.parseId(insertUri);
        }
        return result;
    }

    public void deleteExtraByParentId(Long parentId) {
        String where = "parentId = ?";
        // A null parentId is sent as the text "null" because nothing guards it.
        String[] whereArgs = { String.valueOf(parentId) };
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_EXTRAS, where, whereArgs);
    }
}
