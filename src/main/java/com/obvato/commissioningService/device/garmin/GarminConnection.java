package com.obvato.commissioningService.device.garmin;

import android.content.Context;
import android.os.RemoteException;

import com.garmin.android.fleet.api.AlreadyBoundException;
import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.DeviceManagerProvider;
import com.garmin.android.fleet.api.FMINotEnabledException;
import com.garmin.android.fleet.api.IConnectionListener;
import com.garmin.android.fleet.api.MapToolConfig;
import com.garmin.android.fleet.api.MapToolNotReadyException;
import com.garmin.android.fleet.api.NavigationProvider;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.garmin.android.fleet.api.ServiceNotAvailableException;
import com.garmin.android.fleet.api.TripPoint;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.HaversineAlgorithm;
import com.obvato.commissioningService.widget.UnitStatusWidget;
import com.obvato.commissioningServiceLib.entity.Eta;

/**
 * Connection with the built-in Garmin navigator through the fleet NavigationProvider and
 * DeviceManagerProvider. It is created on every device, so nothing here touches the Garmin SDK before
 * bindService, which is only called on Garmin devices. Queries that run periodically (breadcrumb,
 * speed limit, navigating state) answer with a default while the provider is not ready; actions wait
 * for the provider as the SDK does. Every SDK failure is logged and swallowed.
 */
public class GarminConnection {

    private static final FileLogger logger = new FileLogger(GarminConnection.class);

    /**
     * Map tool slot of the unit status widget on the navigation map.
     */
    private static final int UNIT_STATUS_MAP_TOOL_ID = MapToolConfig.DYNAMIC_MAP_TOOL_ID_BASE;

    /**
     * The active destination counts as the requested point when it lies within this distance.
     */
    private static final int SAME_DESTINATION_RADIUS_M = 25;

    /**
     * Set by bindService; null means the SDK has not been used.
     */
    private Context context;

    /**
     * Last ETA received from the navigator.
     */
    private Eta lastEta;

    /**
     * The listeners only log. Readiness is polled through isServiceReady on each call, not tracked
     * from these callbacks.
     */
    private IConnectionListener<NavigationProvider> navigationListener = new IConnectionListener<NavigationProvider>() {
        @Override
        public void onServiceConnected(NavigationProvider provider) {
            logger.logDebug("Garmin navigation provider connected");
        }

        @Override
        public void onServiceDisconnected(NavigationProvider provider) {
            logger.logDebug("Garmin navigation provider disconnected");
        }
    };

    private IConnectionListener<DeviceManagerProvider> deviceManagerListener = new IConnectionListener<DeviceManagerProvider>() {
        @Override
        public void onServiceConnected(DeviceManagerProvider provider) {
            logger.logDebug("Garmin device manager provider connected");
        }

        @Override
        public void onServiceDisconnected(DeviceManagerProvider provider) {
            logger.logDebug("Garmin device manager provider disconnected");
        }
    };

    public GarminConnection() {
    }

    /**
     * Binds the navigation and device manager providers. Runs again on every DeviceConnection init,
     * so an already bound provider is fine.
     */
    public void bindService(Context context) {
        // Stored before binding, so isReady and destroy treat the SDK as in use even if a bind
        // below fails.
        this.context = context;
        try {
            // NoClassDefFoundError is caught so a missing Garmin class is logged instead of
            // crashing the caller. An already bound provider is expected on repeated init and is
            // only logged at debug level.
            NavigationProvider.getInstance().bindService(context, navigationListener);
        } catch (AlreadyBoundException e) {
            logger.logDebug("Garmin navigation provider already bound");
        } catch (ServiceNotAvailableException | SecurityException | NoClassDefFoundError e) {
            logger.logError("Garmin navigation provider not bound", e);
        }
        try {
            // Bound in its own try, so a failed navigation bind does not stop the device manager
            // bind.
            DeviceManagerProvider.getInstance().bindService(context, deviceManagerListener);
        } catch (AlreadyBoundException e) {
            logger.logDebug("Garmin device manager provider already bound");
        } catch (ServiceNotAvailableException | SecurityException | NoClassDefFoundError e) {
            logger.logError("Garmin device manager provider not bound", e);
        }
    }

    public void destroy() {
        // Nothing to unbind when bindService never ran; this also makes a second destroy a no-op.
        if (context == null) {
            return;
        }
        // Both unbinds share one try, so an exception from the first skips the second. The context
        // is cleared either way.
        try {
            NavigationProvider.getInstance().unbindService(context);
            DeviceManagerProvider.getInstance().unbindService(context);
        } catch (NoClassDefFoundError | IllegalArgumentException e) {
            logger.logError("Garmin providers not unbound", e);
        }
        // Cleared so isReady reports false and the periodic queries fall back to their defaults
        // after destroy.
        context = null;
    }

    /**
     * @return the navigator's current position, or null when the provider is not ready
     */
    public Breadcrumb getBreadcrumb() {
        try {
            // Checked first so a poll while the provider is not ready returns null without calling
            // into the SDK.
            if (isReady()) {
                return NavigationProvider.getInstance().getCurrentBreadcrumb();
            }
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin breadcrumb not available", e);
        }
        return null;
    }

    public Eta getLastEta() {
        return lastEta;
    }

    public void setLastEta(Eta lastEta) {
        this.lastEta = lastEta;
    }

    public boolean isNavigating() {
        try {
            // Not ready and an SDK failure both read as not navigating.
            if (isReady()) {
                return NavigationProvider.getInstance().isNavigating();
            }
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin navigation state not available", e);
        }
        return false;
    }

    /**
     * @return true if the active route ends at (within a few meters of) the given point
     */
    public boolean isNavigatingToDestination(double latitude, double longitude) {
        // There is no isReady check here, unlike the periodic queries; an SDK failure or a null
        // destination gives false.
        try {
            SemicirclePoint destination = NavigationProvider.getInstance().getDestination();
            // Garmin reports the destination in semicircles, so both coordinates are converted to
            // degrees before the distance test. With a 25 m radius, a destination 20 m away counts
            // as the same point and one 30 m away does not.
            return destination != null && HaversineAlgorithm.isInRadius(latitude, longitude,
                    SemicirclePoint.semicirclesToDegrees(destination.getLatitude()),
                    SemicirclePoint.semicirclesToDegrees(destination.getLongitude()), SAME_DESTINATION_RADIUS_M);
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin destination not available", e);
        }
        return false;
    }

    public void startNavigation(double latitude, double longitude) {
        try {
            // Degrees are converted to semicircles for the SDK. There is no readiness check; a
            // failure is logged and the navigation is simply not started.
            NavigationProvider.getInstance().navigateTo(new TripPoint(SemicirclePoint.fromDegrees(latitude, longitude)));
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin navigation not started", e);
        }
    }

    public void showNavigationMap() {
        try {
            NavigationProvider.getInstance().showNavigationMap();
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin navigation map not shown", e);
        }
    }

    public void showLocation(double latitude, double longitude) {
        try {
            NavigationProvider.getInstance().showLocation(SemicirclePoint.fromDegrees(latitude, longitude));
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin location not shown", e);
        }
    }

    public void hideCustomButton(NavigationProvider.CustomButton button) {
        try {
            NavigationProvider.getInstance().hideCustomButton(button);
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin custom button not hidden", e);
        }
    }

    /**
     * Shows the unit status widget as a map tool on the navigation map.
     */
    public void showMapTool() {
        try {
            // Takes the first dynamic map tool slot and names the widget by class.
            // MapToolNotReadyException is only logged, so the caller gets no signal to retry.
            NavigationProvider.getInstance().setMapTool(new MapToolConfig(UNIT_STATUS_MAP_TOOL_ID, UnitStatusWidget.class.getName()));
        } catch (RemoteException | MapToolNotReadyException | NoClassDefFoundError e) {
            logger.logError("Garmin map tool not shown", e);
        }
    }

    public void suppressDisclaimer(boolean suppress) {
        try {
            NavigationProvider.getInstance().setDisclaimerSuppressed(suppress);
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin disclaimer setting not changed", e);
        }
    }

    /**
     * @return the speed limit of the current road in m/s, 0 when unknown or the provider is not ready
     */
    public float getCurrentMaxSpeed() {
        try {
            if (isReady()) {
                // A value of 0 stands for unknown, not ready and failed alike, so callers cannot
                // tell these apart from a real 0 limit.
                return NavigationProvider.getInstance().getCurrentSpeedLimit();
            }
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin speed limit not available", e);
        }
        return 0;
    }

    public void rebootDevice() {
        try {
            // Fire and forget: a failure is only logged.
            DeviceManagerProvider.getInstance().reboot();
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin device not rebooted", e);
        }
    }

    /**
     * @return the unit ID of the Garmin device, or null while the navigation provider is not ready
     */
    public static String getGarminID() {
        // Static, so it asks the provider for readiness directly instead of using isReady, which
        // needs the context set by bindService.
        try {
            NavigationProvider provider = NavigationProvider.getInstance();
            if (provider.isServiceReady()) {
                return String.valueOf(provider.getUnitId());
            }
        } catch (RemoteException | NoClassDefFoundError e) {
            logger.logError("Garmin unit id not available", e);
        }
        return null;
    }

    /**
     * @return the highest FMI protocol the navigator supports (an Integer), or null when FMI is not
     * enabled or the navigation provider is not ready
     */
    public static Object getFmiVersion() {
        try {
            NavigationProvider provider = NavigationProvider.getInstance();
            if (provider.isServiceReady()) {
                // FMINotEnabledException ends in null, the same as a provider that is not ready.
                return provider.getFmiVersion();
            }
        } catch (RemoteException | FMINotEnabledException | NoClassDefFoundError e) {
            logger.logError("Garmin FMI version not available", e);
        }
        return null;
    }

    private boolean isReady() throws RemoteException {
        // The context is tested first, so the short-circuit keeps the SDK untouched on devices
        // where bindService never ran.
        return context != null && NavigationProvider.getInstance().isServiceReady();
    }
}
