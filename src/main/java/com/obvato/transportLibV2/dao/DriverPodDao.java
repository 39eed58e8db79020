package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.DriverPodTable;
import com.obvato.transportLibV2.entity.DriverPod;
import com.obvato.transportLibV2.entity.value.DriveAttachmentType;
import com.obvato.transportLibV2.util.ContentProviderUtil;

/**
 * Functions to access driver PODs.
 */
public class DriverPodDao {
    /**
     * Context.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public DriverPodDao(Context context) {
        // The context is kept for its content resolver and is passed on to the attachment dao when
        // thumbnails are loaded.
        this.context = context;
    }

    /**
     * Get a driver POD.
     *
     * @param id Driver POD identifier
     * @return The driver POD
     */
    public DriverPod getDriverPod(Long id) {
        DriverPod driverPod = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVER_POD_ID,
                    String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DriverPodTable.ALL_KEYS, null,
                null, null);
            // Only the first matching row is used; the loop exits after one pass.
            while (cursor.moveToNext()) {
                driverPod = ContentProviderUtil.toDriverPod(cursor);
                break;
            }

            cursor.close();
        }

        return driverPod;
    }

    /**
     * Get a driver POD by drive.
     *
     * @param driveId Drive identifier
     * @return The driver POD
     */
    public DriverPod getDriverPodByDriveId(Long driveId) {
        DriverPod driverPod = null;

        if (driveId != null) {
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};

            Cursor cursor = context.getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_DRIVER_POD, DriverPodTable.ALL_KEYS, where,
                        whereArgs, null);
            // Only the first pod of the drive is returned even if several rows match, and the
            // order of those rows is not specified.
            while (cursor.moveToNext()) {
                driverPod = ContentProviderUtil.toDriverPod(cursor);
                break;
            }
            cursor.close();
        }

        return driverPod;
    }

    /**
     * Save a driver POD into the database.
     *
     * @param driverPod The driver POD
     * @return The ID of the saved driver POD, or null if no driver POD was given
     */
    public Long saveDriverPod(DriverPod driverPod) {
        Long id = null;

        if (driverPod != null) {
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DRIVER_POD,
                    ContentProviderUtil.toValues(driverPod));
            // The new row id is parsed from the last path segment of the URI the insert returns.
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /**
     * Delete driver POD by drive.
     *
     * @param driveId Drive identifier
     */
    public void deleteDriverPodByDrive(Long driveId) {
        String where = "drive = ?";
        // There is no null check here, so a null drive id becomes the string "null" in the filter
        // argument.
        String[] whereArgs = new String[]{String.valueOf(driveId)};

        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_DRIVER_POD, where, whereArgs);
    }

    /**
     * Load only thumbnails of signature / pictures.
     *
     * @param driverPod DriverPod
     */
    public void loadThumbnails(DriverPod driverPod) {
        if (driverPod != null) {
            // Signature and pictures are looked up by the pod's drive id, not by the pod id, with
            // a single signature and a list of confirmation pictures.
            DriveAttachmentDao driveAttachmentDao = new DriveAttachmentDao(context);
            driverPod.setSignature(driveAttachmentDao.getAttachmentByDriveId(
                    driverPod.getDriveId(), DriveAttachmentType.DRIVER_SIGNATURE));
            driverPod.setPictures(driveAttachmentDao.getAttachmentsByDriveId(driverPod.getDriveId(),
                    DriveAttachmentType.CONFIRMATION));
        }
    }
}
