package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.model.HistoryRecord;

import java.util.ArrayList;

/**
 * Static wrapper for search history; not instantiable.
 */
public class ApiHistory
{
    /**
     * This class is used for getting access to search history records.
     */

    private ApiHistory()
    {

    }

    /**
     * Gets list of search history records.
     * @param searchAddress
     * @param maxTime
     * @return ArrayList of HistoryRecord items.
     * @throws GeneralException
     */

    public static ArrayList<HistoryRecord> getHistoryList(boolean searchAddress, int maxTime)
                        throws GeneralException
    {
        ArrayList<HistoryRecord> arr = new ArrayList<HistoryRecord>();
        Bundle[] bundle;
        try {
            // History is read through the service's getHistoryList call.
            bundle =
                    Api.getInstance().getService()
                                        .getHistoryList(searchAddress, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        // Null or empty replies give an empty list rather than an error.
        if (bundle != null && bundle.length > 0) {
            // An error comes back as the first element only; the remaining elements are not
            // checked.
            if (bundle[0].containsKey("exception")) {
                throw new GeneralException(bundle[0]);
            }
            // Reserve once to avoid growth while copying, then trim to the exact count.
            arr.ensureCapacity(bundle.length);
            for (Bundle b : bundle) {
                arr.add(HistoryRecord.readBundle(b));
            }
            arr.trimToSize();
        }

        return arr;
    }
}
