// Stand-in helper for the Garmin fleet provider implementations, not the vendor's code: the
// fleet services do not exist in this process, so the providers serve themselves.
package com.garmin.android.fleet.provider;

import android.os.Binder;
import android.os.IBinder;

/**
 * Bind action and package the stand-in providers bind to. A binder handed over by the platform is
 * kept; when the platform hands over none (as Robolectric does for an unknown service), a local
 * binder stands for the in-process service.
 */
final class ProviderBinding {

    static final String SERVICE_PACKAGE = "com.garmin.android.fleet";
    static final String ACTION_BIND_NAVIGATION = "com.garmin.android.fleet.action.BIND_NAVIGATION_PROVIDER";
    static final String ACTION_BIND_DEVICE_MANAGER = "com.garmin.android.fleet.action.BIND_DEVICE_MANAGER_PROVIDER";

    private ProviderBinding() {
    }

    static IBinder orLocal(IBinder service) {
        return service != null ? service : new Binder();
    }
}
