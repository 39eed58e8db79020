package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;

/**
 * Static wrapper for live route details; not instantiable.
 */
public class ApiInfo
{
    /**
     * This class is used for getting some more detailed informations.
     */

    private ApiInfo()
    {

    }

    /**
     * Gets speed limit applied to road section where currently situated.
     * @param maxTime
     * @return speed limit
     * @throws GeneralException
     */

    public static int getCurrentSpeedLimit(int maxTime) throws GeneralException
    {
        // Overwritten by getInt, which gives 0 when "value" is absent.
        int speed = -1;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().getCurrentSpeedLimit(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        speed = bundle.getInt("value");
        return speed;
    }
}
