// Stand-in for the TomTom NavApp SDK's NavAppClientImpl and the NavApp behind it, not the vendor's
// code. Works in-process (no binding to a NavApp service): trips, ETAs and arrival are computed from
// the destination and the device's last known Android location; geocoding uses Android's Geocoder.
package com.obsatro.navapp.internals;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.obsatro.navapp.Address;
import com.obsatro.navapp.Debug;
import com.obsatro.navapp.ErrorCallback;
import com.obsatro.navapp.GeoCoder;
import com.obsatro.navapp.NavAppClient;
import com.obsatro.navapp.Routeable;
import com.obsatro.navapp.Track;
import com.obsatro.navapp.Trip;
import com.obsatro.navapp.TripEventManager;
import com.obsatro.navapp.TripManager;
import com.obsatro.navapp.Utils;
import com.obsatro.navapp.VehicleProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NavApp as the app sees it. planTrip makes the destination the active trip (PLAN_FAILED for
 * coordinates out of range); ETAs are now + distance from the current position / average speed
 * (50 km/h unless set); {@link #updateProgress()} reports progress, or arrival within
 * {@link #ARRIVAL_RADIUS_M}; {@link #cancelTrip()} ends the trip. All listener calls are posted to
 * the main looper, as the NavApp client library does.
 */
public class NavAppClientImpl implements NavAppClient {

    public static final int ARRIVAL_RADIUS_M = 30;
    private static final double EARTH_RADIUS_M = 6371000.0;

    private static volatile NavAppClientImpl lastCreated;

    private final Context context;
    private final ErrorCallback errorCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Trip.Listener> tripListeners = new CopyOnWriteArrayList<Trip.Listener>();
    private final List<Trip.ProgressListener> progressListeners = new CopyOnWriteArrayList<Trip.ProgressListener>();
    private volatile TripImpl activeTrip;
    private volatile double averageSpeedMps = 50 / 3.6;
    private volatile boolean closed;
    private volatile Routeable displayedLocation;
    private volatile String displayedTitle;

    private final TripManager tripManager = new TripManager() {
        @Override
        public void registerTripListener(Trip.Listener listener) {
            tripListeners.add(listener);
        }

        @Override
        public void unregisterTripListener(Trip.Listener listener) {
            tripListeners.remove(listener);
        }

        @Override
        public void registerTripProgressListener(Trip.ProgressListener listener) {
            progressListeners.add(listener);
        }

        @Override
        public void unregisterTripProgressListener(Trip.ProgressListener listener) {
            progressListeners.remove(listener);
        }

        @Override
        public void planTrip(final Routeable destination, final Trip.PlanListener listener) {
            if (closed) {
                return;
            }
            final TripImpl trip = new TripImpl(destination);
            final boolean valid = Math.abs(destination.getLatitude()) <= 90 && Math.abs(destination.getLongitude()) <= 180;
            if (valid) {
                activeTrip = trip;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTripPlanResult(trip, valid ? Trip.PlanResult.PLAN_OK : Trip.PlanResult.PLAN_FAILED);
                    }
                    if (valid) {
                        for (Trip.Listener tripListener : tripListeners) {
                            tripListener.onTripActive(trip);
                        }
                    }
                }
            });
        }

        @Override
        public void getWaypointEta(final Trip trip, final Routeable waypoint, final Trip.EtaListener listener) {
            if (closed) {
                return;
            }
            final Location position = currentPosition();
            post(new Runnable() {
                @Override
                public void run() {
                    if (trip == null || trip != activeTrip) {
                        listener.onError(Trip.RequestError.INVALID_TRIP);
                    } else if (position == null) {
                        listener.onError(Trip.RequestError.NO_POSITION);
                    } else {
                        JSONObject eta = new JSONObject();
                        try {
                            eta.put("eta", etaSeconds(distance(position, waypoint)));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        listener.onEta(trip, waypoint, eta);
                    }
                }
            });
        }
    };

    private final GeoCoder geoCoder = new GeoCoder() {
        @Override
        public void getRouteableFromLocation(double latitude, double longitude, int maxResults, Routeable.ListListener listener) {
            List<Routeable> result = new ArrayList<Routeable>();
            try {
                if (Geocoder.isPresent()) {
                    for (android.location.Address address : new Geocoder(context).getFromLocation(latitude, longitude, maxResults)) {
                        result.add(toRouteable(address, latitude, longitude));
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address found: the point itself is returned below
            }
            if (result.isEmpty() && maxResults > 0) {
                result.add(makeRouteable(latitude, longitude));
            }
            deliver(listener, result);
        }

        @Override
        public void getRouteableFromLocationName(String locationName, int maxResults, Routeable.ListListener listener) {
            List<Routeable> result = new ArrayList<Routeable>();
            try {
                if (Geocoder.isPresent()) {
                    for (android.location.Address address : new Geocoder(context).getFromLocationName(locationName, maxResults)) {
                        if (address.hasLatitude() && address.hasLongitude()) {
                            result.add(toRouteable(address, address.getLatitude(), address.getLongitude()));
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // nothing found
            }
            deliver(listener, result);
        }
    };

    private final com.obsatro.navapp.LocationManager locationManager = new com.obsatro.navapp.LocationManager() {
        @Override
        public void displayLocation(Routeable location, String title, final DisplayLocationListener listener) {
            displayedLocation = location;
            displayedTitle = title;
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisplayLocationResult(DisplayLocationResult.DISPLAY_OK);
                    }
                });
            }
        }
    };

    public NavAppClientImpl(final Context context, final ErrorCallback errorCallback) {
        this.context = context;
        this.errorCallback = errorCallback;
        lastCreated = this;
    }

    /** The client most recently made by NavAppClient.Factory. */
    public static NavAppClientImpl getLastCreated() {
        return lastCreated;
    }

    // ---- test hooks ----

    public void setAverageSpeed(double metersPerSecond) {
        averageSpeedMps = metersPerSecond;
    }

    public Trip getActiveTrip() {
        return activeTrip;
    }

    public Routeable getDisplayedLocation() {
        return displayedLocation;
    }

    public String getDisplayedTitle() {
        return displayedTitle;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Reports the active trip's progress from the current position, or its arrival (followed by "no
     * active trip") when the position is within the arrival radius of the destination.
     */
    public void updateProgress() {
        final TripImpl trip = activeTrip;
        final Location position = currentPosition();
        if (closed || trip == null || position == null) {
            return;
        }
        final double remaining = distance(position, trip.getDestination());
        if (remaining <= ARRIVAL_RADIUS_M) {
            activeTrip = null;
            post(new Runnable() {
                @Override
                public void run() {
                    for (Trip.ProgressListener listener : progressListeners) {
                        listener.onTripArrival(trip);
                    }
                    for (Trip.Listener listener : tripListeners) {
                        listener.onTripActive(null);
                    }
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    for (Trip.ProgressListener listener : progressListeners) {
                        listener.onTripProgress(trip, etaSeconds(remaining), (int) Math.round(remaining));
                    }
                }
            });
        }
    }

    /** The driver cancels the active trip in the NavApp. */
    public void cancelTrip() {
        if (activeTrip == null) {
            return;
        }
        activeTrip = null;
        post(new Runnable() {
            @Override
            public void run() {
                for (Trip.Listener listener : tripListeners) {
                    listener.onTripActive(null);
                }
            }
        });
    }

    // ---- NavAppClient ----

    @Override
    public TripManager getTripManager() {
        return tripManager;
    }

    @Override
    public GeoCoder getGeoCoder() {
        return geoCoder;
    }

    @Override
    public Debug getDebug() {
        return null;
    }

    @Override
    public TripEventManager getTripEventManager() {
        return null;
    }

    @Override
    public com.obsatro.navapp.LocationManager getLocationManager() {
        return locationManager;
    }

    @Override
    public Utils getUtils() {
        return null;
    }

    @Override
    public void close() {
        closed = true;
        tripListeners.clear();
        progressListeners.clear();
        activeTrip = null;
    }

    @Override
    public Routeable makeRouteable(double latitude, double longitude) {
        return new RouteableImpl(latitude, longitude, new JSONObject());
    }

    @Override
    public VehicleProfile makeVehicleProfile() {
        return null;
    }

    @Override
    public Track makeTrack() {
        return null;
    }

    // ---- helpers ----

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void deliver(final Routeable.ListListener listener, final List<Routeable> result) {
        if (closed || listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRoutable(Collections.unmodifiableList(result));
            }
        });
    }

    private long etaSeconds(double meters) {
        return (System.currentTimeMillis() + (long) (meters / averageSpeedMps * 1000)) / 1000;
    }

    /** The device's last known position (GPS, else network), or null. */
    private Location currentPosition() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static double distance(Location from, Routeable to) {
        double dLat = Math.toRadians(to.getLatitude() - from.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from.getLatitude()))
                * Math.cos(Math.toRadians(to.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Routeable toRouteable(android.location.Address address, double latitude, double longitude) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("street", address.getThoroughfare());
            json.putOpt("house_number", address.getSubThoroughfare());
            json.putOpt("city", address.getLocality());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new RouteableImpl(latitude, longitude, json);
    }

    /** A trip to one destination. */
    private static final class TripImpl implements Trip {
        private final Routeable destination;

        TripImpl(Routeable destination) {
            this.destination = destination;
        }

        @Override
        public Routeable getDestination() {
            return destination;
        }

        @Override
        public String toString() {
            return "Trip(" + destination + ")";
        }
    }

    /** A point with an address. */
    private static final class RouteableImpl implements Routeable {
        private final double latitude;
        private final double longitude;
        private final Address address;

        RouteableImpl(double latitude, double longitude, final JSONObject address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = new Address() {
                @Override
                public JSONObject getAddress() {
                    return address;
                }
            };
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public Address getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "Routeable(" + latitude + "," + longitude + " " + address.getAddress() + ")";
        }
    }
}
