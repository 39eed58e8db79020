/*
 * Reads, writes and purges tracking data rows through the content provider, using the context
 * passed to the constructor rather than the application-wide one. Rows are mapped by
 * ContentProviderUtil, and the date-bounded methods compare the timestamp column with the date in
 * epoch milliseconds, including the bound itself.
 */
package com.obvato.commissioningService.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.TrackingDataTable;
import com.obvato.commissioningServiceLib.entity.TrackingData;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackingDataDao {

    private Context context;

    public TrackingDataDao(Context context) {
        this.context = context;
    }

    public TrackingData getTrackingData(Long id) {
        TrackingData result = null;
        // A null id returns null without running a query.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRACKINGDATA_ID, String.valueOf(id));
            Cursor c = context.getContentResolver().query(uri, TrackingDataTable.ALL_KEYS,
                    null,
                    null, null);
            if (c.moveToNext()) {
                result = ContentProviderUtil.toTrackingDataJSON(c);
            }
            c.close();
        }
        return result;
    }

    public List<TrackingData> getTrackingDatasBeforeDate(Date maxDate) {
        // The list is created only when a row is found, so a null date and an empty match both
        // yield null rather than an empty list.
        List<TrackingData> result = null;
        if (maxDate != null) {
            String where = "timestamp <= ?";

            String[] whereArguments = new String[]{
                    String.valueOf(maxDate.getTime())};

            Cursor c = context.getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_TRACKINGDATA, TrackingDataTable.ALL_KEYS, where, whereArguments, null);
            while (c.moveToNext()) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(ContentProviderUtil.toTrackingDataJSON(c));
            }
            c.close();
        }
        return result;
    }

    public void saveTrackingData(TrackingData trackingData) {
        // A null entry is ignored.
        if (trackingData != null) {
            ContentValues values = ContentProviderUtil.toValues(trackingData);
            context.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRACKINGDATA, values);
        }
    }

    public void deleteTrackingDataBeforeDate(Date maxDate) {
        // Uses the same inclusive bound as getTrackingDatasBeforeDate, so the rows returned there
        // for a date are the rows deleted here for it; maxDate must not be null.
        String where = "timestamp <= ?";

        String[] whereArguments = new String[]{
                String.valueOf(maxDate.getTime())};

        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_TRACKINGDATA, where, whereArguments);
    }
}
