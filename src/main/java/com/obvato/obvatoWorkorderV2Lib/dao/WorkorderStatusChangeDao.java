package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.helper.PermissionHelper;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderStatusChangeTable;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

/**
 * DAO for workorder status change content provider access.
 */
public class WorkorderStatusChangeDao {

    /**
     * Held for the lifetime of the DAO and used for every content resolver call.
     */
    private Context context;

    /**
     * Built once from the same context; it decides which changes a filtered read may return.
     */
    private PermissionHelper permissionHelper;

    public WorkorderStatusChangeDao(Context context) {
        this.context = context;
        this.permissionHelper = new PermissionHelper(context);
    }

    /**
     * Get a workorder status change.
     *
     * @param id               id of the status change
     * @param permissionFilter when true, a change of another unit or person than the current one is not returned
     * @return the status change, or null when there is none (or the id is null)
     */
    public WorkorderStatusChange getWorkorderStatusChange(Long id, boolean permissionFilter) {
        WorkorderStatusChange statusChange = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGE_ID, String.valueOf(id));
            Cursor cursor = this.context.getContentResolver().query(uri, WorkorderStatusChangeTable.ALL_KEYS, null, null, null);

            // Only the first row of the cursor is read; any further rows are ignored.
            if (cursor.moveToNext()) {
                statusChange = ContentProviderUtil.toWorkorderStatusChange(cursor);
                // A change that exists but is not allowed returns the same null as a missing row,
                // so callers cannot tell the two apart.
                if (!this.permissionHelper.isAllowed(permissionFilter, statusChange.getUnitId(), statusChange.getPersonId())) {
                    statusChange = null;
                }
            }

            // Reached whether or not a row was found, so the cursor is closed on both paths.
            cursor.close();
        }

        return statusChange;
    }

    /**
     * Save (insert) a workorder status change.
     *
     * @param statusChange status change to save
     * @return the id of the new row, or null for a null status change
     */
    public Long saveWorkorderStatusChange(WorkorderStatusChange statusChange) {
        Long id = null;

        if (statusChange != null) {
            Uri uri = this.context.getContentResolver().insert(
                    ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGES, ContentProviderUtil.toValues(statusChange));
            // The new row id is the last path segment of the URI returned by the insert.
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /**
     * Delete all status changes of a workorder.
     *
     * @param parentId clientId of the workorder
     */
    public void deleteWorkorderStatusChangesByParentId(Long parentId) {
        String where = "parentId = ?";
        // A null parentId is bound as the text "null" rather than skipping the delete.
        String[] whereArgs = new String[] { String.valueOf(parentId) };
        this.context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGES, where, whereArgs);
    }
}
