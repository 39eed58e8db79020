// Stand-in for the Garmin fleet NavigationProvider implementation and the navigator service behind
// it, not the vendor's code. Position comes from Android's last known GPS location; unit ID and FMI
// support come from the fmi0 port stand-in; routing state is kept here.
package com.garmin.android.fleet.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.comm.SerialPort;
import com.garmin.android.comm.fmi.SerialPortFmiImpl;
import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.FMINotEnabledException;
import com.garmin.android.fleet.api.LocationFixType;
import com.garmin.android.fleet.api.MapToolConfig;
import com.garmin.android.fleet.api.MapToolNotReadyException;
import com.garmin.android.fleet.api.NavigationProvider;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.garmin.android.fleet.api.Speed;
import com.garmin.android.fleet.api.SpeedLimitSign;
import com.garmin.android.fleet.api.TripPoint;
import com.garmin.android.fleet.api.TurnArrow;
import com.garmin.android.fleet.api.TurnDistance;
import com.garmin.android.fleet.api.TurnInformation;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The navigator's state: the active destination, the shown map/location, hidden buttons, map
 * tools, the disclaimer setting, the speed limit of the current road (unknown unless a test sets
 * one) and the GPS simulator flag. A route ends when the position comes within
 * {@link #ARRIVAL_RADIUS_M} of the destination (checked on every position read) and then the
 * NAVIGATION_COMPLETE broadcast goes out.
 */
public class NavigationProviderImpl extends NavigationProvider {

    public static final String ACTION_NAVIGATION_COMPLETE = "com.garmin.android.fleet.intent.action.NAVIGATION_COMPLETE";
    public static final String EXTRA_TRIP_ACTIVE = "com.garmin.android.fleet.intent.extra.TRIP_ACTIVE";
    public static final int ARRIVAL_RADIUS_M = 30;

    private IBinder binder;
    private SemicirclePoint destination;
    private SemicirclePoint shownLocation;
    private int mapShownCount;
    private boolean gpsSimulatorEnabled;
    private boolean disclaimerSuppressed;
    private float speedLimitMps;
    private final EnumSet<CustomButton> hiddenButtons = EnumSet.noneOf(CustomButton.class);
    private final Map<Integer, MapToolConfig> mapTools = new LinkedHashMap<Integer, MapToolConfig>();

    public NavigationProviderImpl() {
        super();
    }

    // ---- test hooks ----

    public synchronized void setGpsSimulatorEnabled(boolean enabled) {
        gpsSimulatorEnabled = enabled;
    }

    /** Speed limit of the road the unit is on, in meters per second; 0 for unknown. */
    public synchronized void setSpeedLimit(float metersPerSecond) {
        speedLimitMps = metersPerSecond;
    }

    public synchronized SemicirclePoint getShownLocation() {
        return shownLocation;
    }

    public synchronized int getMapShownCount() {
        return mapShownCount;
    }

    public synchronized Set<CustomButton> getHiddenButtons() {
        return EnumSet.copyOf(hiddenButtons);
    }

    public synchronized Map<Integer, MapToolConfig> getMapTools() {
        return new LinkedHashMap<Integer, MapToolConfig>(mapTools);
    }

    public synchronized boolean isDisclaimerSuppressed() {
        return disclaimerSuppressed;
    }

    /**
     * Sends the TURN_INFORMATION broadcast the navigator sends while driving, with the current
     * speed (km/h) taken from the last known location.
     */
    public void broadcastTurnInformation() throws RemoteException {
        checkWaitService();
        Location location = lastLocation();
        Speed speed = location != null && location.hasSpeed()
                ? new Speed(location.getSpeed() * 3.6, Speed.Units.SPEED_UNIT_KILOMETERS_PER_HOUR) : Speed.UNKNOWN_SPEED;
        SpeedLimitSign limit;
        synchronized (this) {
            limit = speedLimitMps > 0
                    ? new SpeedLimitSign(new Speed(speedLimitMps * 3.6, Speed.Units.SPEED_UNIT_KILOMETERS_PER_HOUR))
                    : SpeedLimitSign.UNKNOWN_SPEED_LIMIT;
        }
        Intent intent = new Intent(TurnInformation.ACTION_TURN_INFORMATION);
        new TurnInformation(isNavigating(), null, TurnArrow.TURN_ARROW_EXIT_UNSPECIFIED,
                TurnDistance.INVALID_TURN_DISTANCE, null, speed, limit).attachAsExtra(intent);
        getContext().sendBroadcast(intent);
    }

    /** Ends the route when the last known location is within the arrival radius of the destination. */
    public void checkArrival() {
        Location location = lastLocation();
        SemicirclePoint reached = null;
        synchronized (this) {
            if (destination != null && location != null) {
                Location target = destination.toLocation();
                if (location.distanceTo(target) <= ARRIVAL_RADIUS_M) {
                    reached = destination;
                    destination = null;
                }
            }
        }
        if (reached != null) {
            Intent intent = new Intent(ACTION_NAVIGATION_COMPLETE);
            intent.putExtra(EXTRA_TRIP_ACTIVE, false);
            getContext().sendBroadcast(intent);
        }
    }

    // ---- BaseProvider ----

    @Override
    protected String getBindServiceAction() {
        return ProviderBinding.ACTION_BIND_NAVIGATION;
    }

    @Override
    protected String getServicePackageName() {
        return ProviderBinding.SERVICE_PACKAGE;
    }

    @Override
    protected synchronized boolean checkServiceReady() throws RemoteException {
        return binder != null;
    }

    @Override
    protected synchronized void connectServiceInterface(IBinder service) {
        binder = service;
    }

    @Override
    protected synchronized void disconnectServiceInterface() {
        binder = null;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        super.onServiceConnected(className, ProviderBinding.orLocal(service));
    }

    // ---- NavigationProvider ----

    @Override
    public boolean isGpsSimulatorEnabled() throws RemoteException {
        checkWaitService();
        synchronized (this) {
            return gpsSimulatorEnabled;
        }
    }

    @Override
    public Breadcrumb getCurrentBreadcrumb() throws RemoteException {
        checkWaitService();
        Location location = lastLocation();
        if (location == null) {
            return null;
        }
        checkArrival();
        return new Breadcrumb(new SemicirclePoint(location), location.getSpeed(), Math.round(location.getBearing()),
                location.getTime(), LocationFixType.NONE, location.getAccuracy());
    }

    @Override
    public float getCurrentSpeedLimit() throws RemoteException {
        checkWaitService();
        synchronized (this) {
            return speedLimitMps;
        }
    }

    @Override
    public boolean isNavigating() throws RemoteException {
        checkWaitService();
        synchronized (this) {
            return destination != null;
        }
    }

    @Override
    public SemicirclePoint getDestination() throws RemoteException {
        checkWaitService();
        synchronized (this) {
            return destination;
        }
    }

    @Override
    public void navigateTo(TripPoint tripPoint) throws RemoteException {
        checkWaitService();
        synchronized (this) {
            // Unlike the fleet navigator, which plans a route to the trip point, this stub only
            // stores the point as the destination and counts a map display. The arrival check that
            // follows can end the trip at once when the last known location is already within
            // ARRIVAL_RADIUS_M of it.
            destination = tripPoint.getLocation();
            mapShownCount++;
        }
        checkArrival();
    }

    @Override
    public void showNavigationMap() throws RemoteException {
        checkWaitService();
        synchronized (this) {
            mapShownCount++;
        }
    }

    @Override
    public void showLocation(SemicirclePoint location) throws RemoteException {
        checkWaitService();
        synchronized (this) {
            shownLocation = location;
            mapShownCount++;
        }
    }

    @Override
    public void hideCustomButton(CustomButton button) throws RemoteException {
        checkWaitService();
        synchronized (this) {
            hiddenButtons.add(button);
        }
    }

    @Override
    public void setMapTool(MapToolConfig config) throws RemoteException, MapToolNotReadyException {
        checkWaitService();
        if (!MapToolConfig.isDynamicMapToolId(config.getMapToolId())) {
            throw new MapToolNotReadyException("No map tool slot " + config.getMapToolId());
        }
        synchronized (this) {
            mapTools.put(config.getMapToolId(), config);
        }
    }

    @Override
    public void setDisclaimerSuppressed(boolean suppressed) throws RemoteException {
        checkWaitService();
        synchronized (this) {
            disclaimerSuppressed = suppressed;
        }
    }

    @Override
    public long getUnitId() throws RemoteException {
        checkWaitService();
        return fmiPort().getUnitId();
    }

    @Override
    public int getFmiVersion() throws RemoteException, FMINotEnabledException {
        checkWaitService();
        SerialPortFmiImpl port = fmiPort();
        if (!port.isEnabled()) {
            throw new FMINotEnabledException("FMI has not been enabled on fmi0");
        }
        int version = 0;
        for (int protocol : port.getProtocols()) {
            version = Math.max(version, protocol);
        }
        return version;
    }

    private SerialPortFmiImpl fmiPort() {
        return (SerialPortFmiImpl) SerialPort.getSerialPort(getContext(), SerialPort.SERIAL_PORT_FMI_CLIENT);
    }

    private Location lastLocation() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
