package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.NavigationException;
import com.brilabex.sdk.remoteapi.model.StopOffPoint;

import java.util.ArrayList;

/**
 * Static wrappers over the itinerary calls of the remote service; not instantiable.
 */
public class ApiItinerary
{
    /**
     * This class is used for modification of your itineraries.
     */
    private ApiItinerary()
    {

    }

    /**
     * Add the planned route itinerary to the existing list of itineraries under the name you can specify as the
     * second argument. Nothing is done if routeItinerary is null.
     * @param routeItinerary ArrayList of StopOffPoints for itinerary
     * @param itineraryName String object that declares itinerary name
     * @param maxTime
     * @throws GeneralException
     */

    public static void addItinerary(ArrayList<StopOffPoint> routeItinerary, String itineraryName, int maxTime)
                        throws GeneralException
    {

        // A null list is silently ignored and no remote call is made.
        if (routeItinerary != null) {
            // Points are sent as Bundles in list order; an empty list sends an empty array.
            Bundle[] bundlesArray = new Bundle[routeItinerary.size()];
            int i = 0;
            for (StopOffPoint offPoint : routeItinerary) {
                bundlesArray[i++] = StopOffPoint.writeBundle(offPoint);
            }
            Bundle bundle = new Bundle();
            try {
                bundle = Api.getInstance().getService()
                                    .addItinerary(bundlesArray, itineraryName, maxTime);
            } catch (RemoteException e) {
                throw new GeneralException(e);
            }
            if (bundle.containsKey("exception")) {
                throw new GeneralException(bundle);
            }
        }
    }

    /**
     * For details see addItinerary(ArrayList, String, int).
     * add a String contains originalJSON parameter for addJsonItinerary.
     * @param originalJSON
     * @param itineraryName
     * @param maxTime
     * @throws GeneralException
     */

    public static void addItinerary(String originalJSON, String itineraryName, int maxTime)
                        throws GeneralException
    {
        // Starts as null, and the check below tolerates a null reply, unlike the other helpers.
        Bundle bundle = null;
        try {
            bundle = Api.getInstance().getService().addJsonItinerary(originalJSON, itineraryName, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle != null && bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * This functions selects a custom itinerary and plans a route for it.
     * @param itineraryName should contain a name of an itinerary
     * @param flags
     * @param maxTime
     * @throws NavigationException
     */

    public static void setRoute(String itineraryName, int flags, int maxTime)
                        throws NavigationException
    {
        Bundle bundle = new Bundle();
        try {
            // Errors here surface as NavigationException, not GeneralException.
            bundle = Api.getInstance().getService()
                                .setRoute(itineraryName, flags, maxTime);
        } catch (RemoteException e) {
            throw new NavigationException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new NavigationException(bundle);
        }
    }

    /**
     * Inserts new item on index to the itinerary specified by name.
     * @param itineraryName
     * @param entry
     * @param index
     * @param maxTime
     * @throws GeneralException
     */

    public static void addEntryToItinerary(String itineraryName, StopOffPoint entry, int index, int maxTime)
                        throws GeneralException
    {
        Bundle bundle = new Bundle();
            try {
                // The entry is converted to a Bundle before the call; index bounds are left to the
                // service.
                bundle = Api.getInstance().getService()
                            .addEntryToItinerary(itineraryName, StopOffPoint.writeBundle(entry), index,
                                    maxTime);
            } catch (RemoteException e) {
                throw new GeneralException(e);
            }
            if (bundle.containsKey("exception")) {
                throw new GeneralException(bundle);
            }
        }

    /**
     * Deletes the routeItinerary entry an index item on index number in itinerary.
     * @param itineraryName
     * @param index
     * @param maxTime
     * @throws GeneralException
     */

    public static void deleteEntryInItinerary(String itineraryName, int index, int maxTime)
                        throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService()
                                .deleteEntryInItinerary(itineraryName, index, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Deletes the routeItinerary specified by name.
     * @param itineraryName
     * @param maxTime
     * @throws GeneralException
     */

    public static void deleteItinerary(String itineraryName, int maxTime)
                        throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService()
                            .deleteItinerary(itineraryName, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Gets the entries of the itinerary specified by name.
     * @param itineraryName
     * @param maxTime
     * @return ArrayList of StopOffPoint items.
     * @throws GeneralException
     */

    public static ArrayList<StopOffPoint> getItineraryList(String itineraryName, int maxTime)
                        throws GeneralException
    {
        ArrayList<StopOffPoint> entrys = new ArrayList<StopOffPoint>();
        Bundle[] bundle;
        try {
            // Null or empty replies yield an empty list.
            bundle = Api.getInstance().getService()
                                .getItineraryList(itineraryName, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle != null && bundle.length > 0) {
            // Only the first element is checked for an error marker.
            if (bundle[0].containsKey("exception")) {
                throw new GeneralException(bundle[0]);
            }
            // Capacity is reserved once, then trimmed to the entry count after copying.
            entrys.ensureCapacity(bundle.length);
            for (Bundle b : bundle) {
                entrys.add(StopOffPoint.readBundle(b));
            }
            entrys.trimToSize();
        }

        return entrys;

    }

    /**
     * Function for skipping to next waypoint in current itinerary.
     * @param maxTime
     * @throws GeneralException
     */

    public static void skipNextWaypoint(int maxTime)
                        throws GeneralException
    {

        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().skipNextWaypoint(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Function for optimizing current route.
     * @param maxTime
     * @return true if operation was sucessful otherwise false
     * @throws GeneralException
     */

    public static boolean optimizeRoute(int maxTime)
                        throws GeneralException
    {
        boolean result = false;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().optimizeRoute(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        // Absent "value" reads as false.
        result = bundle.getBoolean("value");
        return result;

    }
}
