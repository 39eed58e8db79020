// Stand-in for the Garmin fleet API's NotConnectedException, not the vendor's code.
package com.garmin.android.fleet.api;

import android.os.RemoteException;

/**
 * Thrown by provider calls when the service is not connected (unbound, or not ready in time).
 */
public class NotConnectedException extends RemoteException {

    private static final long serialVersionUID = 0L;

    public NotConnectedException() {
        super("Provider service is not connected");
    }
}
