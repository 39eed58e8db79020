// Stand-in for the Brilabex SDK's ApiNavigation, not the vendor's code.
package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.NavigationException;
import com.brilabex.sdk.remoteapi.model.WayPoint;

/**
 * Static wrappers for starting navigation and reading the route; not instantiable.
 */
public class ApiNavigation
{
    private ApiNavigation()
    {

    }

    /**
     * Plans a route to the way point and starts navigating.
     * @param wp destination; its location is x = longitude * 100000, y = latitude * 100000
     * @param flags route flags, passed to the service
     * @param searchAddress whether the service may search the way point's address
     * @param maxTime
     * @throws NavigationException
     */
    public static void startNavigation(WayPoint wp, int flags, boolean searchAddress, int maxTime)
                        throws NavigationException
    {
        Bundle bundle;
        try {
            bundle = Api.getInstance().getService()
                                .startNavigation(WayPoint.writeBundle(wp), flags, searchAddress, maxTime);
        } catch (RemoteException e) {
            throw new NavigationException(e);
        }
        if (bundle != null && bundle.containsKey("exception")) {
            throw new NavigationException(bundle);
        }
    }

    /**
     * Gets the state of the current route as JSON: {"waypoints":[{"lat","lon","realtimeStatus":
     * {"status","estimatedTimeArrival"}}]}, coordinates times 100000, times as yyyy-MM-dd'T'HH:mm:ss'Z'.
     * @param maxTime
     * @return the route status JSON
     * @throws GeneralException
     */
    public static String getRouteStatus(int maxTime) throws GeneralException
    {
        Bundle bundle;
        try {
            bundle = Api.getInstance().getService().getRouteStatus(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        return bundle.getString("value");
    }
}
