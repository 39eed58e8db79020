package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.DriveStatusChangeTable;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions to access drive status changes.
 */
public class DriveStatusChangeDao {
    /**
     * Context.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public DriveStatusChangeDao(Context context) {
        // The context is kept for its content resolver; every query, insert and delete below goes
        // through it.
        this.context = context;
    }

    /**
     * Get a drive status change.
     *
     * @param id Drive status change identifier
     * @return The drive status change
     */
    public DriveStatusChange getDriveStatusChange(Long id) {
        DriveStatusChange driveStatusChange = null;

        // A null id skips the query and returns null, the same result as an id with no matching
        // row.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGE_ID,
                    String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DriveStatusChangeTable.ALL_KEYS, null,
                null, null);
            // Only the first row is read; the loop exits after one pass, so it acts as an if.
            while (cursor.moveToNext()) {
                driveStatusChange = ContentProviderUtil.toDriveStatusChange(cursor);
                break;
            }

            cursor.close();
        }

        return driveStatusChange;
    }

    /**
     * Get all driveStatusChanges of a drive.
     *
     * @param driveId Drive identifier
     * @param limit   Number of most recent status changes to get
     * @return A list of all driveStatusChanges
     */
    public List<DriveStatusChange> getDriveStatusChangesByDriveId(Long driveId, Integer limit) {
        // The list stays null both for a null drive and for a drive with no rows, so callers must
        // check for null rather than for an empty list.
        List<DriveStatusChange> driveStatusChanges = null;

        if (driveId != null) {
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};
            // The limit rides on the sort order string, giving for example "timeIndicator DESC
            // LIMIT 5", which keeps the five newest changes.
            String sortOrder = "timeIndicator DESC"
                    + (limit != null ? " LIMIT " + limit : "");

            Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES, DriveStatusChangeTable.ALL_KEYS,
                where, whereArgs, sortOrder);
            while (cursor.moveToNext()) {
                if (driveStatusChanges == null) {
                    driveStatusChanges = new ArrayList<DriveStatusChange>();
                }
                driveStatusChanges.add(ContentProviderUtil.toDriveStatusChange(cursor));
            }
            cursor.close();
        }

        return driveStatusChanges;
    }

    /**
     * Get the most recent status change of a drive that is not suspended (status != suspended).
     *
     * @param driveId Drive ID
     * @return A driveStatusChange, if exists
     */
    public DriveStatusChange getStatusBeforeSuspended(Long driveId) {
        DriveStatusChange driveStatusChange = null;

        if (driveId != null) {
            // Rows whose status equals the suspended key are excluded, and the newest of the rest
            // is returned by the descending sort and the single-row read.
            String where = "drive = ? AND status != ? ";
            String[] whereArgs = new String[]{String.valueOf(driveId),
                    String.valueOf(DriveStatus.SUSPENDED.getKey())};
            String sortOrder = "timeIndicator DESC";

            Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES, DriveStatusChangeTable.ALL_KEYS,
                where, whereArgs, sortOrder);
            while (cursor.moveToNext()) {
                driveStatusChange = ContentProviderUtil.toDriveStatusChange(cursor);
                break;
            }
            cursor.close();
        }

        return driveStatusChange;
    }

    /**
     * Save a driveStatusChange into the database.
     *
     * @param driveStatusChange The driveStatusChange
     * @return The ID of the saved driveStatusChange, or null if no driveStatusChange was given
     */
    public Long saveDriveStatusChange(DriveStatusChange driveStatusChange) {
        Long id = null;

        if (driveStatusChange != null) {
            Uri uri = context.getContentResolver()
                    .insert(ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES,
                        ContentProviderUtil.toValues(driveStatusChange));
            // The new row id is parsed from the last path segment of the URI the insert returns.
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /**
     * Delete all driveStatusChanges for a drive.
     *
     * @param driveId Drive identifier
     */
    public void deleteDriveStatusChangeByDrive(Long driveId) {
        String where = "drive = ?";
        // There is no null check here, so a null drive id becomes the string "null" in the filter
        // argument.
        String[] whereArgs = new String[]{String.valueOf(driveId)};

        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES, where,
            whereArgs);
    }

    /**
     * Return true if the driveStatusChange already exist in DB.
     *
     * @param driveStatusChange DriveStatusChange
     *
     * @return True if driveStatusChange already exists
     */
    public boolean isExistingDriveStatusChange(DriveStatusChange driveStatusChange) {
        boolean existingDriveStatusChange = false;

        // Person id, time and status must all be present; without any of them the method returns
        // false with no query.
        if (driveStatusChange != null && driveStatusChange.getPersonId() != null
            && driveStatusChange.getTimeIndicator() != null && driveStatusChange.getStatus() != null) {
            // The person and unit ids are both matched as alternatives, so a row counts if either
            // matches together with the same time and status.
            String where = "(person = ?"
                    + " OR unit = ? ) "
                    + "AND timeIndicator = ? "
                    + "AND status = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(driveStatusChange.getPersonId()),
                    String.valueOf(driveStatusChange.getUnitId()),
                    String.valueOf(driveStatusChange.getTimeIndicator().getTime()),
                    String.valueOf(driveStatusChange.getStatus().getKey())
            };
            Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES,
                DriveStatusChangeTable.ALL_KEYS, where, whereArgs, null);
            // Every matching row is read; any row that converts to a non-null entity makes the
            // result true.
            while (cursor.moveToNext()) {
                DriveStatusChange foundDriveStatusChange = null;

                foundDriveStatusChange = ContentProviderUtil.toDriveStatusChange(cursor);
                if (foundDriveStatusChange != null) {
                    existingDriveStatusChange = true;
                }
            }
            cursor.close();
        }

        return existingDriveStatusChange;
    }
}
