/*
 * Reads and writes freight dimension rows through the Android content resolver, using URIs from
 * ObvatoContract. Rows are selected by their own id or by drive id, and the first matching row is
 * mapped to an entity with ContentProviderUtil. The only state is the context passed to the
 * constructor.
 */
package com.obvato.transportLibV2.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.FreightDimensionsTable;
import com.obvato.transportLibV2.entity.FreightDimensions;
import com.obvato.transportLibV2.util.ContentProviderUtil;

/**
 * Functions to access freight dimensions.
 */
public class FreightDimensionsDao {
    /**
     * Context.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public FreightDimensionsDao(Context context) {
        this.context = context;
    }

    /**
     * Get freight dimensions.
     *
     * @param id Freight dimensions identifier
     * @return The freight dimensions
     */
    public FreightDimensions getFreightDimensions(Long id) {
        FreightDimensions freightDimensions = null;

        if (id != null) {
            // The id becomes the last path segment of the single-item URI, so id 42 gives that URI
            // followed by "/42".
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FREIGHT_DIMENSION_ID,
                    String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, FreightDimensionsTable.ALL_KEYS,
                null, null, null);
            // Only the first row is read and the loop ends at once; with no rows the result stays
            // null.
            while (cursor.moveToNext()) {
                freightDimensions = ContentProviderUtil.toFreightDimensions(cursor);
                break;
            }

            // The cursor is closed before returning, once reading is done.
            cursor.close();
        }

        return freightDimensions;
    }

    /**
     * Get a freight dimensions by drive.
     *
     * @param driveId Drive identifier
     * @return The FreightDimensions
     */
    public FreightDimensions getFreightDimensionsByDriveId(Long driveId) {
        FreightDimensions freightDimensions = null;

        if (driveId != null) {
            // The drive id is bound to the placeholder through whereArgs rather than joined into
            // the SQL text.
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};

            Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_FREIGHT_DIMENSIONS, FreightDimensionsTable.ALL_KEYS, where,
                whereArgs, null);
            // No sort order is passed, so if several rows share a drive, the first row in the
            // provider's default order is returned.
            while (cursor.moveToNext()) {
                freightDimensions = ContentProviderUtil.toFreightDimensions(cursor);
                break;
            }
            cursor.close();
        }

        return freightDimensions;
    }

    /**
     * Save freight dimensions into the database.
     *
     * @param freightDimensions The freight dimensions
     */
    public void saveFreightDimensions(FreightDimensions freightDimensions) {
        // Null input is ignored. The URI returned by insert is not used, so the caller gets no new
        // id.
        if (freightDimensions != null) {
            context.getContentResolver()
                    .insert(ObvatoContract.CONTENT_URI_FREIGHT_DIMENSIONS,
                            ContentProviderUtil.toValues(freightDimensions));
        }
    }

    /**
     * Delete Freight Dimensions by drive.
     *
     * @param driveId Drive identifier
     */
    public void deleteFreightDimensionsByDrive(Long driveId) {
        String where = "drive = ?";
        // A null driveId is not checked here and becomes the text "null" as the bound argument.
        String[] whereArgs = new String[]{String.valueOf(driveId)};

        context.getContentResolver()
            .delete(ObvatoContract.CONTENT_URI_FREIGHT_DIMENSIONS, where, whereArgs);
    }
}
