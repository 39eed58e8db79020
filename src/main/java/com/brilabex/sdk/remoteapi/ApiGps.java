package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;

/**
 * Static wrappers for switching the GPS source; not instantiable.
 */
public class ApiGps
{
    /**
     * This class is used for turning on/off internal GPS in the Brilabex navigation and sending GPS data to Brilabex.
     */
    private ApiGps()
    {

    }


    /**
     * Switches GPS provider to external and switches off internal GPS.
     */

    public static void enableExternalGpsInput(int maxTime) throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            // After this the map only moves on data given to sendGpsData.
            bundle = Api.getInstance().getService().enableExternalGpsInput(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Switches GPS provider to internal and switches on internal GPS so the map gets updated with GPS data.
     */

    public static void disableExternalGpsInput(int maxTime) throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().disableExternalGpsInput(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Sending external gps information to the Brilabex navigation application, just give NMEA GPS sentences as string
     * @param data
     * NMEA GPS sentences as string with RMC and GGA sentences. E.g.: 
     * $GPGGA,103555.200,5012.7758,N,01423.4455,E,1,08,1.0,300.0,M,40.0,M,0.0,0000*5D\n$GPRMC,103555.200,A,5012.7758,N,01423.4455,E,0.0,118.6,290615,0.0,E,A*12
     * @throws RemoteException
     */


    public static int sendGpsData(String data) throws RemoteException
    {
        // Unlike the other helpers, the RemoteException is not wrapped and no Bundle error check
        // is made; the int is returned as the service gives it.
        return Api.getInstance().getService().sendGpsData(data);
    }

    public static void gpsSwitchOn(boolean on, int maxTime) throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            // on is passed through unchanged together with maxTime.
            bundle = Api.getInstance().getService().gpsSwitchOn(on, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }
}
