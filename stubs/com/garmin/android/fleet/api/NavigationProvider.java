// Stand-in for the Garmin fleet API's NavigationProvider, not the vendor's code. Its members are
// the ones GarminConnection, Tracker and UnitStatusService use.
package com.garmin.android.fleet.api;

import android.os.RemoteException;

/**
 * Access to the built-in navigator: position, speed limit, routing and map UI. Like
 * DeviceManagerProvider, the implementation is loaded by name; every call needs the bound service
 * (see BaseProvider.bindService) and throws NotConnectedException otherwise.
 */
public abstract class NavigationProvider extends BaseProvider<NavigationProvider> {

    /**
     * Permission name for the Navigation Provider API
     */
    public static final String PERMISSION_NAVIGATION_PROVIDER = "com.garmin.android.fleet.permission.NAVIGATION_PROVIDER";

    private static NavigationProvider provider = null;

    public static synchronized NavigationProvider getInstance() {
        if (provider == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<NavigationProvider> navigationProviderClass = (Class<NavigationProvider>) Class
                        .forName("com.garmin.android.fleet.provider.NavigationProviderImpl");
                provider = navigationProviderClass.newInstance();
            } catch (Exception ex) {
                throw new NoClassDefFoundError("Missing NavigationProvider Implementation");
            }
        }
        return provider;
    }

    /**
     * The customisable buttons on the navigation map.
     */
    public enum CustomButton {
        BUTTON_MAP_CUSTOM_1,
        BUTTON_MAP_CUSTOM_2
    }

    /** @return true while the navigator's GPS simulator drives the position */
    public abstract boolean isGpsSimulatorEnabled() throws RemoteException;

    /** @return the latest position fix of the unit, or null when there is none */
    public abstract Breadcrumb getCurrentBreadcrumb() throws RemoteException;

    /** @return the speed limit of the current road in meters per second, 0 or less when unknown */
    public abstract float getCurrentSpeedLimit() throws RemoteException;

    /** @return true while a route is active */
    public abstract boolean isNavigating() throws RemoteException;

    /** @return the final destination of the active route, or null when not navigating */
    public abstract SemicirclePoint getDestination() throws RemoteException;

    /** Calculates a route to the given point and starts guidance, showing the map. */
    public abstract void navigateTo(TripPoint destination) throws RemoteException;

    /** Brings the navigation map to the front. */
    public abstract void showNavigationMap() throws RemoteException;

    /** Shows the given point on the map without routing. */
    public abstract void showLocation(SemicirclePoint location) throws RemoteException;

    /** Hides one of the customisable map buttons. */
    public abstract void hideCustomButton(CustomButton button) throws RemoteException;

    /** Adds (or replaces, by id) a map tool that shows the given widget on the navigation map. */
    public abstract void setMapTool(MapToolConfig config) throws RemoteException, MapToolNotReadyException;

    /** Suppresses (true) or restores (false) the navigator's start-up disclaimer. */
    public abstract void setDisclaimerSuppressed(boolean suppressed) throws RemoteException;

    /** @return the unit ID (ESN) of the device */
    public abstract long getUnitId() throws RemoteException;

    /** @return the highest FMI protocol the navigator supports, e.g. 604 */
    public abstract int getFmiVersion() throws RemoteException, FMINotEnabledException;
}
