package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.CustomerPodTable;
import com.obvato.transportLibV2.entity.CustomerPod;
import com.obvato.transportLibV2.util.ContentProviderUtil;

/**
 * Functions to access customer PODs (one per drive). The signature is a drive attachment, handled
 * by the caller through DriveAttachmentDao.
 */
public class CustomerPodDao {

    /**
     * The context supplies the content resolver for every query, insert and delete below.
     */
    private Context context;

    public CustomerPodDao(Context context) {
        this.context = context;
    }

    /**
     * Get a customer POD.
     *
     * @param id Customer POD identifier
     * @return The customer POD, or null
     */
    public CustomerPod getCustomerPod(Long id) {
        // Stays null when the id is null or no row matches.
        CustomerPod customerPod = null;

        if (id != null) {
            // The id is appended as one path segment, so id 42 adds the segment "42" to the
            // single-row URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CUSTOMER_POD_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, CustomerPodTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                customerPod = ContentProviderUtil.toCustomerPod(cursor);
            }
            cursor.close();
        }

        return customerPod;
    }

    /**
     * Get the customer POD of a drive.
     *
     * @param driveId Drive identifier
     * @return The first customer POD of the drive, or null
     */
    public CustomerPod getCustomerPodByDriveId(Long driveId) {
        CustomerPod customerPod = null;

        if (driveId != null) {
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_CUSTOMER_POD,
                    CustomerPodTable.ALL_KEYS, where, whereArgs, null);
            // If several rows share the drive, the first one returned is used; no sort order is
            // passed, so the provider's order decides.
            if (cursor.moveToNext()) {
                customerPod = ContentProviderUtil.toCustomerPod(cursor);
            }
            cursor.close();
        }

        return customerPod;
    }

    /**
     * Save a customer POD. A POD with an id replaces its stored row.
     *
     * @param customerPod The customer POD
     * @return The id of the saved customer POD, or null if no customer POD was given
     */
    public Long saveCustomerPod(CustomerPod customerPod) {
        Long id = null;

        if (customerPod != null) {
            // Insert is used for both new and existing PODs; the returned URI ends in the row id.
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CUSTOMER_POD,
                    ContentProviderUtil.toValues(customerPod));
            // parseId reads the last path segment of the returned URI as a number.
            id = ContentUris.parseId(uri);
        }

        return id;
    }

    /**
     * Delete the customer POD of a drive.
     *
     * @param driveId Drive identifier
     */
    public void deleteCustomerPodByDrive(Long driveId) {
        // Unlike the getters, a null driveId is not skipped; String.valueOf binds it as the text
        // "null".
        String where = "drive = ?";
        String[] whereArgs = new String[]{String.valueOf(driveId)};
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_CUSTOMER_POD, where, whereArgs);
    }
}
