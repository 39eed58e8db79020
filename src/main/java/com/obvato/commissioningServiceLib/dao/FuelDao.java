package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelSubmitTable;
import com.obvato.commissioningServiceLib.entity.fuel.FuelSubmit;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * The dao/repository object for the {@link FuelSubmit}.
 */
public class FuelDao {

    /**
     * The application context.
     */
    private Context context;

    /**
     * Initializes the dao methods.
     *
     * @param context application context.
     */
    public FuelDao(Context context) {
        this.context = context;
    }

    /**
     * @param id to search for.
     * @return Returns the {@link FuelSubmit} by id.
     */
    public FuelSubmit getFuelSubmit(Long id) {

        FuelSubmit result = null;

        // Null when the id is null or no row matches the id-based uri.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FUEL_SUBMIT_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, FuelSubmitTable.ALL_KEYS,
                null, null, null);

            // Only the first matching row is mapped.
            while (cursor.moveToNext()) {
                result = ContentProviderUtil.toFuelSubmit(cursor);
                break;
            }
            cursor.close();
        }
        return result;
    }

    /**
     * @param id to delete by.
     */
    public void deleteFuelSubmit(Long id) {
        // A null id is ignored.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FUEL_SUBMIT_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * @param submit to save.
     * @return Returns the row id.
     */
    public Long saveFuelSubmit(FuelSubmit submit) {
        Long rowId;
        // Null input is not stored and yields a null row id. Otherwise the id is parsed from the
        // uri returned by insert.
        if (submit != null) {
            ContentValues cv = ContentProviderUtil.toValues(submit);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_FUEL_SUBMIT, cv);
            rowId = ContentUris.parseId(uri);
        } else {
            rowId = null;
        }
        return rowId;
    }
}
