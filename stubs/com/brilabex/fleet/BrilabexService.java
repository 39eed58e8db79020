// Stand-in for the Brilabex Fleet navigation app's remote service (com.brilabex.fleet.BrilabexService,
// bound with action com.brilabex.intent.action.BIND_REMOTE), not the vendor's code. Routes, ETAs and
// arrival are computed from the way points it is sent and the device's last known Android location.
package com.brilabex.fleet;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

import com.brilabex.sdk.aidl.IRemoteBrilabexService;
import com.brilabex.sdk.aidl.IRemoteServiceCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service returns a {@link RemoteService}; tests can also hand a RemoteService to Robolectric
 * for the bind intent directly.
 */
public class BrilabexService extends Service {

    private RemoteService binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The navigation app behind the remote interface. Positions are Brilabex integers
     * (x = longitude * 100000, y = latitude * 100000). The app runs after startNavi; startNavigation
     * (app running) or setRoute make a route and send event {@link #EVENT_ROUTE_CALCULATED};
     * {@link #updateRoute()} marks way points within {@link #ARRIVAL_RADIUS_M} of the position as
     * visited and sends {@link #EVENT_WAYPOINT_REACHED} or, for the last one,
     * {@link #EVENT_DESTINATION_REACHED}; {@link #cancelNavigation()} sends
     * {@link #EVENT_NAVIGATION_ENDED}. Calls the stand-in cannot answer return an "exception" entry.
     */
    public static class RemoteService extends IRemoteBrilabexService.Stub {

        public static final int EVENT_NAVIGATION_ENDED = 1101;
        public static final int EVENT_DESTINATION_REACHED = 1103;
        public static final int EVENT_ROUTE_CALCULATED = 1105;
        public static final int EVENT_WAYPOINT_REACHED = 1106;
        public static final int ARRIVAL_RADIUS_M = 30;
        private static final double FACTOR = 100000.0;
        private static final double EARTH_RADIUS_M = 6371000.0;

        private final Context context;
        private final List<IRemoteServiceCallback> callbacks = new CopyOnWriteArrayList<IRemoteServiceCallback>();
        private final Map<String, List<Bundle>> itineraries = new LinkedHashMap<String, List<Bundle>>();
        private final List<int[]> route = new ArrayList<int[]>();
        private final List<Boolean> visited = new ArrayList<Boolean>();
        private final String deviceId = UUID.randomUUID().toString();
        private boolean running;
        private boolean foreground;
        private boolean soundMutex;
        private boolean externalGps;
        private boolean gpsOn = true;
        private String lastGpsData;
        private String lastMessage;
        private int[] shownPosition;
        private int shownZoom;
        private double speedMps = 50 / 3.6;

        public RemoteService(Context context) {
            this.context = context;
        }

        // ---- test hooks ----

        public synchronized void setAverageSpeed(double metersPerSecond) {
            speedMps = metersPerSecond;
        }

        public synchronized int[] getShownPosition() {
            return shownPosition;
        }

        public synchronized int getShownZoom() {
            return shownZoom;
        }

        public synchronized String getLastMessage() {
            return lastMessage;
        }

        public synchronized boolean isSoundMutex() {
            return soundMutex;
        }

        /** Marks the way points reached at the current position as visited and reports it. */
        public void updateRoute() {
            Location position = currentPosition();
            int event = 0;
            synchronized (this) {
                if (position == null) {
                    return;
                }
                for (int i = 0; i < route.size(); i++) {
                    if (!visited.get(i) && distance(position.getLatitude(), position.getLongitude(), route.get(i)) <= ARRIVAL_RADIUS_M) {
                        visited.set(i, true);
                        event = i == route.size() - 1 ? EVENT_DESTINATION_REACHED : EVENT_WAYPOINT_REACHED;
                    }
                }
            }
            if (event != 0) {
                sendEvent(event);
            }
        }

        /** The driver stops navigating in the app. */
        public void cancelNavigation() {
            synchronized (this) {
                route.clear();
                visited.clear();
            }
            sendEvent(EVENT_NAVIGATION_ENDED);
        }

        // ---- app state ----

        @Override
        public synchronized void soundMutex(boolean mutex) throws RemoteException {
            soundMutex = mutex;
            for (IRemoteServiceCallback callback : callbacks) {
                callback.soundMutex(mutex);
            }
        }

        @Override
        public synchronized void startNavi(boolean startOnBackground) throws RemoteException {
            running = true;
            foreground = !startOnBackground;
        }

        @Override
        public void registerCallback(IRemoteServiceCallback callback) throws RemoteException {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException {
            callbacks.remove(callback);
        }

        @Override
        public synchronized boolean isAppRunning() throws RemoteException {
            return running;
        }

        @Override
        public synchronized Bundle isApplicationRunning(int maxTime) throws RemoteException {
            Bundle bundle = new Bundle();
            bundle.putBoolean("value", running);
            return bundle;
        }

        @Override
        public synchronized Bundle endApplication(int maxTime) throws RemoteException {
            running = false;
            foreground = false;
            route.clear();
            visited.clear();
            return new Bundle();
        }

        @Override
        public synchronized Bundle isApplicationInForeground(int maxTime) throws RemoteException {
            Bundle bundle = new Bundle();
            bundle.putBoolean("value", running && foreground);
            return bundle;
        }

        @Override
        public Bundle getUniqueDeviceId(int maxTime) throws RemoteException {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Bundle bundle = new Bundle();
            bundle.putString("value", id != null ? id : deviceId);
            return bundle;
        }

        @Override
        public Bundle getMapVersion(String mapType, int maxTime) throws RemoteException {
            return error("no map data in the stand-in");
        }

        @Override
        public Bundle getApplicationVersion(int maxTime) throws RemoteException {
            return error("no application version in the stand-in");
        }

        @Override
        public Bundle getCurrentSpeedLimit(int maxTime) throws RemoteException {
            return error("no speed limit data in the stand-in");
        }

        @Override
        public synchronized Bundle enableExternalGpsInput(int maxTime) throws RemoteException {
            externalGps = true;
            return new Bundle();
        }

        @Override
        public synchronized Bundle disableExternalGpsInput(int maxTime) throws RemoteException {
            externalGps = false;
            return new Bundle();
        }

        @Override
        public synchronized Bundle gpsSwitchOn(boolean on, int maxTime) throws RemoteException {
            gpsOn = on;
            return new Bundle();
        }

        /** @return 0 when external GPS input is enabled and the data was taken, -1 otherwise */
        @Override
        public synchronized int sendGpsData(String data) throws RemoteException {
            if (!externalGps) {
                return -1;
            }
            lastGpsData = data;
            return 0;
        }

        /** Nobody answers the dialog, so the result is -1 (no button). */
        @Override
        public synchronized Bundle showMessage(String msg, int buttons, boolean cancelable, int maxTime) throws RemoteException {
            lastMessage = msg;
            Bundle bundle = new Bundle();
            bundle.putInt("value", -1);
            return bundle;
        }

        @Override
        public synchronized Bundle flashMessage(String msg, int maxTime) throws RemoteException {
            lastMessage = msg;
            return new Bundle();
        }

        // ---- itineraries ----

        @Override
        public synchronized Bundle addItinerary(Bundle[] points, String itineraryName, int maxTime) throws RemoteException {
            List<Bundle> entries = new ArrayList<Bundle>();
            for (Bundle point : points) {
                if (point == null || point.getIntArray("location") == null) {
                    return error("way point without location");
                }
                entries.add(point);
            }
            itineraries.put(itineraryName, entries);
            return new Bundle();
        }

        @Override
        public Bundle addJsonItinerary(String json, String itineraryName, int maxTime) throws RemoteException {
            return error("JSON itineraries are not supported by the stand-in");
        }

        @Override
        public Bundle setRoute(String itineraryName, int flags, int maxTime) throws RemoteException {
            synchronized (this) {
                List<Bundle> entries = itineraries.get(itineraryName);
                if (entries == null || entries.isEmpty()) {
                    return error("no itinerary " + itineraryName);
                }
                route.clear();
                visited.clear();
                for (Bundle entry : entries) {
                    route.add(entry.getIntArray("location"));
                    visited.add(false);
                }
            }
            sendEvent(EVENT_ROUTE_CALCULATED);
            return new Bundle();
        }

        @Override
        public synchronized Bundle addEntryToItinerary(String itineraryName, Bundle entry, int index, int maxTime) throws RemoteException {
            List<Bundle> entries = itineraries.get(itineraryName);
            if (entries == null || entry == null || entry.getIntArray("location") == null || index < 0 || index > entries.size()) {
                return error("cannot add entry " + index + " to " + itineraryName);
            }
            entries.add(index, entry);
            return new Bundle();
        }

        @Override
        public synchronized Bundle deleteEntryInItinerary(String itineraryName, int index, int maxTime) throws RemoteException {
            List<Bundle> entries = itineraries.get(itineraryName);
            if (entries == null || index < 0 || index >= entries.size()) {
                return error("no entry " + index + " in " + itineraryName);
            }
            entries.remove(index);
            return new Bundle();
        }

        @Override
        public synchronized Bundle deleteItinerary(String itineraryName, int maxTime) throws RemoteException {
            if (itineraries.remove(itineraryName) == null) {
                return error("no itinerary " + itineraryName);
            }
            return new Bundle();
        }

        @Override
        public synchronized Bundle skipNextWaypoint(int maxTime) throws RemoteException {
            int next = visited.indexOf(false);
            if (next < 0) {
                return error("no way point left");
            }
            visited.set(next, true);
            return new Bundle();
        }

        /** Way points stay in the given order; the answer tells whether there was a route. */
        @Override
        public synchronized Bundle optimizeRoute(int maxTime) throws RemoteException {
            Bundle bundle = new Bundle();
            bundle.putBoolean("value", !route.isEmpty());
            return bundle;
        }

        @Override
        public Bundle[] getHistoryList(boolean searchAddress, int maxTime) throws RemoteException {
            return new Bundle[0];
        }

        @Override
        public synchronized Bundle[] getItineraryList(String itineraryName, int maxTime) throws RemoteException {
            List<Bundle> entries = itineraries.get(itineraryName);
            if (entries == null) {
                return new Bundle[] { error("no itinerary " + itineraryName) };
            }
            return entries.toArray(new Bundle[entries.size()]);
        }

        // ---- navigation ----

        @Override
        public Bundle startNavigation(Bundle wayPoint, int flags, boolean searchAddress, int maxTime) throws RemoteException {
            synchronized (this) {
                if (!running) {
                    return error("application not running");
                }
                int[] location = wayPoint != null ? wayPoint.getIntArray("location") : null;
                if (location == null || location.length < 2) {
                    return error("way point without location");
                }
                route.clear();
                visited.clear();
                route.add(location);
                visited.add(false);
            }
            sendEvent(EVENT_ROUTE_CALCULATED);
            return new Bundle();
        }

        /**
         * Every way point with its status; unvisited ones carry the ETA from the current position
         * along the remaining way points, or "" when the position is unknown.
         */
        @Override
        public synchronized Bundle getRouteStatus(int maxTime) throws RemoteException {
            Location position = currentPosition();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            JSONArray waypoints = new JSONArray();
            double meters = 0;
            double lastLat = position != null ? position.getLatitude() : 0;
            double lastLon = position != null ? position.getLongitude() : 0;
            try {
                for (int i = 0; i < route.size(); i++) {
                    int[] point = route.get(i);
                    JSONObject status = new JSONObject();
                    if (visited.get(i)) {
                        status.put("status", "visited");
                    } else {
                        status.put("status", "unvisited");
                        String eta = "";
                        if (position != null) {
                            meters += distance(lastLat, lastLon, point);
                            lastLat = point[1] / FACTOR;
                            lastLon = point[0] / FACTOR;
                            eta = format.format(new Date(System.currentTimeMillis() + (long) (meters / speedMps * 1000)));
                        }
                        status.put("estimatedTimeArrival", eta);
                    }
                    JSONObject waypoint = new JSONObject();
                    waypoint.put("lat", String.valueOf(point[1]));
                    waypoint.put("lon", String.valueOf(point[0]));
                    waypoint.put("realtimeStatus", status);
                    waypoints.put(waypoint);
                }
                Bundle bundle = new Bundle();
                bundle.putString("value", new JSONObject().put("waypoints", waypoints).toString());
                return bundle;
            } catch (JSONException e) {
                return error(e.getMessage());
            }
        }

        @Override
        public synchronized Bundle showCoordinatesOnMap(int[] position, int zoom, int maxTime) throws RemoteException {
            if (position == null || position.length < 2) {
                return error("no position");
            }
            shownPosition = position.clone();
            shownZoom = zoom;
            return new Bundle();
        }

        // ---- helpers ----

        private void sendEvent(int event) {
            for (IRemoteServiceCallback callback : callbacks) {
                try {
                    callback.sendEvent(event, "");
                } catch (RemoteException e) {
                    callbacks.remove(callback);
                }
            }
        }

        private static Bundle error(String message) {
            Bundle bundle = new Bundle();
            bundle.putString("exception", message);
            return bundle;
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

        private static double distance(double latitude, double longitude, int[] point) {
            double lat2 = point[1] / FACTOR;
            double lon2 = point[0] / FACTOR;
            double dLat = Math.toRadians(lat2 - latitude);
            double dLon = Math.toRadians(lon2 - longitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
    }
}
