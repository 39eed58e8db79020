package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.DriveConfigurationTable;
import com.obvato.transportLibV2.entity.DriveConfiguration;
import com.obvato.transportLibV2.util.ContentProviderUtil;

/**
 * Functions to access drive configurations (one per drive).
 */
public class DriveConfigurationDao {

    /**
     * The context supplies the content resolver for every query, insert and delete below.
     */
    private Context context;

    public DriveConfigurationDao(Context context) {
        this.context = context;
    }

    /**
     * Get a drive configuration.
     *
     * @param id Drive configuration identifier
     * @return The drive configuration, or null
     */
    public DriveConfiguration getDriveConfiguration(Long id) {
        // Stays null when the id is null or no row matches.
        DriveConfiguration driveConfiguration = null;

        if (id != null) {
            // The id is appended as one path segment, so id 42 adds the segment "42" to the
            // single-row URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATION_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DriveConfigurationTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                driveConfiguration = ContentProviderUtil.toDriveConfiguration(cursor);
            }
            cursor.close();
        }

        return driveConfiguration;
    }

    /**
     * Get the configuration of a drive.
     *
     * @param driveId Drive identifier
     * @return The first configuration of the drive, or null
     */
    public DriveConfiguration getDriveConfigurationByDriveId(Long driveId) {
        DriveConfiguration driveConfiguration = null;

        if (driveId != null) {
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATIONS,
                    DriveConfigurationTable.ALL_KEYS, where, whereArgs, null);
            // If several rows share the drive, the first one returned is used; no sort order is
            // passed, so the provider's order decides.
            if (cursor.moveToNext()) {
                driveConfiguration = ContentProviderUtil.toDriveConfiguration(cursor);
            }
            cursor.close();
        }

        return driveConfiguration;
    }

    /**
     * Save a drive configuration. A configuration with an id replaces its stored row.
     *
     * @param driveConfiguration The drive configuration
     * @return The id of the saved configuration, or null if none was given
     */
    public Long saveDriveConfiguration(DriveConfiguration driveConfiguration) {
        Long id = null;

        if (driveConfiguration != null) {
            // Insert is used for both new and existing configurations; the returned URI ends in
            // the row id.
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATIONS,
                    ContentProviderUtil.toValues(driveConfiguration));
            // parseId reads the last path segment of the returned URI as a number.
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /**
     * Delete the configuration of a drive.
     *
     * @param driveId Drive identifier
     */
    public void deleteDriveConfigurationByDrive(Long driveId) {
        // Unlike the getters, a null driveId is not skipped; String.valueOf binds it as the text
        // "null".
        String where = "drive = ?";
        String[] whereArgs = new String[]{String.valueOf(driveId)};
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATIONS, where, whereArgs);
    }
}
