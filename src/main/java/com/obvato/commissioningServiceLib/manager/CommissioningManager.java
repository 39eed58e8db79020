/*
 * Reads commissioning records through the ContentResolver. getUsedAccessCode takes the code of the
 * first commissioning row, and getCommissioning passes that code to loadCommissioning, which
 * queries the code-specific URI. The current commissioning is therefore whichever row the provider
 * returns first.
 */
package com.obvato.commissioningServiceLib.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CommissioningTable;
import com.obvato.commissioningServiceLib.entity.commissioning.Commissioning;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * Manages the storage of commissions.
 */
public class CommissioningManager {

    private Context context;

    public CommissioningManager(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty string when the cursor is null or holds no rows; a null code stored in the
     * row is returned as null.
     */
    public String getUsedAccessCode() {
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_COMMISSIONINGS, CommissioningTable.ALL_KEYS, null, null, null);
        String toReturn = "";

        if (c != null) {
            if (c.moveToNext()) {
                Commissioning com = ContentProviderUtil.toCommissioning(c);
                toReturn = com.getCode();
            }

            c.close();
        }

        return toReturn;
    }


    /**
     * Get the current commissioning, using the access code
     */
    public Commissioning getCommissioning() {

        String accessCode = getUsedAccessCode();
        // Both null and empty codes give null without a second query.
        return (accessCode != null && !accessCode.isEmpty())
                ? loadCommissioning(accessCode)
                : null;
    }


    /**
     * Get a commissioning by its access code
     */
    public Commissioning loadCommissioning(String accessCode) {
        // The access code becomes the last path segment of the code URI; null is returned when the
        // cursor is null or empty.
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMISSIONING_CODE, accessCode);
        Cursor c = context.getContentResolver().query(uri, CommissioningTable.ALL_KEYS, null, null, null);
        Commissioning toReturn = null;

        if (c != null) {
            if (c.moveToNext()) {
                toReturn = ContentProviderUtil.toCommissioning(c);
            }

            c.close();
        }

        return toReturn;
    }

}
