// Stand-in for the Brilabex SDK's ApiMaps, not the vendor's code.
package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.model.Position;

/**
 * Static wrappers for the map view; not instantiable.
 */
public class ApiMaps
{
    private ApiMaps()
    {

    }

    /**
     * Shows a position on the map.
     * @param position x = longitude * 100000, y = latitude * 100000
     * @param zoom zoom level
     * @param maxTime
     * @throws GeneralException
     */
    public static void showCoordinatesOnMap(Position position, int zoom, int maxTime) throws GeneralException
    {
        Bundle bundle;
        try {
            bundle = Api.getInstance().getService().showCoordinatesOnMap(position.toArray(), zoom, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }
}
