/*
 * Connects the service to the navigation app through a navapp client and keeps the latest trip,
 * ETA and remaining distance from its callbacks. The constructor builds the client and registers
 * the trip and progress listeners; destroy unregisters them and closes the client the navigation
 * methods use. When the active trip disappears, fails to plan or arrives, the listeners clear or
 * refresh the cached state and broadcast the outcome, and getEtaPacket turns whatever is cached
 * into a packet. A cancelled trip also marks active tasks within 50 m of its destination as
 * read-inactive.
 */
package com.obvato.commissioningService.device.tomtom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningService.util.HaversineAlgorithm;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiTaskTable;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTask;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTaskStatus;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obsatro.navapp.ErrorCallback;
import com.obsatro.navapp.LocationManager;
import com.obsatro.navapp.NavAppClient;
import com.obsatro.navapp.NavAppError;
import com.obsatro.navapp.Routeable;
import com.obsatro.navapp.Trip;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class manages the connection with the TomTom navapp.
 */
public class TomTomConnection {

    private static final FileLogger logger = new FileLogger(TomTomConnection.class);

    /**
     * Error callback when an error occurs in the navapp library.
     */
    private ErrorCallback mErrorCallback = null;

    /**
     * Client used for communication.
     */
    private NavAppClient mNavappClient = null;

    /**
     * Set true once the client is built and the listeners are registered, and false after a
     * library error or destroy.
     */
    private boolean isAvailable = false;

    /**
     * Last eta known
     */
    private Eta lastEta = null;

    /**
     * Last travel distance
     */
    private Integer lastDistance = 0;

    /**
     * Last started trip
     */
    private Trip lastTrip = null;

    /**
     * Context passed in, used only to start the map activity; broadcasts go through the
     * application context instead.
     */
    private Context context;

    /**
     * Supplies a fresh random long for each ETA packet.
     */
    private Random rand = new Random();

    /**
     * Default preferences of the application context, read for the PRIVATE_MODE flag.
     */
    private SharedPreferences sharedPref;

    /**
     * Listener used to determine if the current trip is planned ok.
     */
    private Trip.PlanListener mPlanListener = new Trip.PlanListener() {
        @Override
        public void onTripPlanResult(Trip trip, Trip.PlanResult planResult) {
            // Any plan result other than PLAN_OK is handled like a cancelled trip, so active tasks
            // near its destination get released.
            if (!planResult.equals(Trip.PlanResult.PLAN_OK)) {
                navStatusCancelledIntent(trip);
            }
        }
    };

    /**
     * Listener to show active/deleted trip
     */
    private Trip.Listener mTripListener = new Trip.Listener() {
        @Override
        public void onTripActive(Trip trip) {
            // A null trip after a known one means the active trip ended; if the arrival callback
            // came first it already cleared lastTrip, so that trip is not also reported as
            // cancelled.
            if (lastTrip != null && trip == null) {
                logger.logDebug("no trip");
                navStatusCancelledIntent(lastTrip);
            }
            // Stored before the ETA request below, which reads lastTrip.
            lastTrip = trip;

            if (trip != null && trip.getDestination() != null) {
                // Provisional ETA stamped with the current time at the destination, kept until
                // etaListener replaces it; Coordinate takes longitude first.
                lastEta = new Eta(
                        new Date(),
                        new Coordinate(trip.getDestination().getLongitude(), trip.getDestination().getLatitude())
                );
            } else {
                lastEta = null;
            }

            if (trip != null) {
                // Asynchronous request; the answer arrives in etaListener.onEta.
                mNavappClient.getTripManager().getWaypointEta(lastTrip, lastTrip.getDestination(), etaListener);
            }
        }
    };

    /**
     * Listener to show arrival and progress
     */
    private Trip.ProgressListener mProgressListener = new Trip.ProgressListener() {
        @Override
        public void onTripArrival(Trip trip) {
            // Clearing all cached trip state makes getEtaPacket fall back to the dummy response
            // until a new trip starts.
            lastEta = null;
            lastDistance = 0;
            lastTrip = null;
            navStatusArrivedIntent(trip);
        }

        @Override
        public void onTripProgress(Trip trip, long eta, int distanceRemaining) {
            // Only the distance is kept; the eta argument is ignored here and comes from
            // etaListener instead.
            lastDistance = distanceRemaining;
        }
    };

    /**
     * Listener to get the Eta from the current trip
     */
    private Trip.EtaListener etaListener = new Trip.EtaListener() {
        @Override
        public void onEta(Trip trip, Routeable routeable, JSONObject jsonObject) {
            lastTrip = trip;

            // The eta is read as seconds and scaled to milliseconds, so {"eta":90} gives
            // Date(90000); a missing key yields -1 and clears lastEta.
            long recEta = jsonObject.optLong("eta", -1);
            if (recEta != -1) {
                lastEta = new Eta();
                lastEta.setTimestamp(new Date(recEta*1000));
                Coordinate cor = new Coordinate();
                cor.setLatitude(trip.getDestination().getLatitude());
                cor.setLongitude(trip.getDestination().getLongitude());
                lastEta.setCoordinate(cor);
            } else {
                lastEta = null;
            }

            // Unless PRIVATE_MODE is set (default from a boolean resource), listeners are told to
            // re-read the ETA.
            if (!sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default))) {
                Intent statusUpdate = new Intent("com.obvato.SERVICE");
                statusUpdate.putExtra("fmi", "eta");
                ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
            }
        }

        @Override
        public void onError(Trip.RequestError requestError) {
            // Errors are only logged, so lastEta keeps its earlier value, such as the provisional
            // one from onTripActive.
            logger.logError("ETA error: " + requestError);
        }
    };

    /**
     * Displays the first routeable found for a location
     */
    private Routeable.ListListener listListener = new Routeable.ListListener() {
        @Override
        public void onRoutable(List<Routeable> list) {
            // An empty geocoder result displays nothing.
            if (!list.isEmpty()) {
                String title = null;
                try {
                    // Title reads "street house_number (city)"; if any key is missing the
                    // JSONException leaves title null and the location is still displayed.
                    title = list.get(0).getAddress().getAddress().getString("street") + " " + list.get(0).getAddress().getAddress().getString("house_number") + " (" + list.get(0).getAddress().getAddress().getString("city") + ")";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mNavappClient.getLocationManager().displayLocation(list.get(0), title, locationListener);
            }
        }
    };

    /**
     * Result listener for displaying a location
     */
    private LocationManager.DisplayLocationListener locationListener = new LocationManager.DisplayLocationListener() {
        @Override
        public void onDisplayLocationResult(LocationManager.DisplayLocationResult displayLocationResult) {

        }
    };

    /**
     * Listener for geocoding results of an address
     */
    private Routeable.ListListener geocoderListener = new Routeable.ListListener() {
        @Override
        public void onRoutable(List<Routeable> list) {
            if (!list.isEmpty()) {

                Coordinate coordinate = new Coordinate(list.get(0).getLongitude(), list.get(0).getLatitude());

            }
        }
    };


    public TomTomConnection(Context context) {
        this.context = context;
        // Preferences come from the application context, not the context passed in.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        mErrorCallback = new ErrorCallback() {
            @Override
            public void onError(NavAppError error) {
                logger.logError("Callback error: " + error.getErrorMessage() + " StackTrace: " + error.getStackTraceString());
                isAvailable = false;
            }
        };

        // The client reports library failures to mErrorCallback; registering the listeners
        // afterwards is what feeds lastTrip, lastEta and lastDistance.
        mNavappClient = NavAppClient.Factory.make(context, mErrorCallback);
        mNavappClient.getTripManager().registerTripListener(mTripListener);
        mNavappClient.getTripManager().registerTripProgressListener(mProgressListener);

        isAvailable = true;
    }

    /**
     * Listeners are unregistered before the client is closed.
     */
    public void destroy() {
        isAvailable = false;
        mNavappClient.getTripManager().unregisterTripListener(mTripListener);
        mNavappClient.getTripManager().unregisterTripProgressListener(mProgressListener);
        mNavappClient.close();
    }

    public void checkConnection() {
    }

    public void showMap() {
        Intent intent = new Intent("com.obsatro.navapp.ACTION_LAUNCH_NAVAPP");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startNavigation(double latitude, double longitude) {
        Routeable destination = mNavappClient.makeRouteable(latitude, longitude);
        // The plan result arrives later in mPlanListener; the map is shown at once without waiting
        // for it.
        mNavappClient.getTripManager().planTrip(destination, mPlanListener);

        showMap();
    }

    public void showLocation(double latitude, double longitude) {

        // Reverse geocoding for at most one result, which listListener then displays.
        mNavappClient.getGeoCoder().getRouteableFromLocation(latitude, longitude, 1, listListener);

        showMap();

    }

    public byte[] getEtaPacket() {
        byte[] eta;

        // A packet with real values needs a trip, its destination and an ETA; otherwise the dummy
        // response is returned.
        if ((lastTrip != null) && (lastTrip.getDestination() != null) && (lastEta != null)) {

            // Passes the last remaining distance, the destination as longitude then latitude, and
            // the ETA time in milliseconds.
            eta = FmiHelper.createEtaResponse(rand.nextLong(), lastDistance, lastTrip.getDestination().getLongitude(), lastTrip.getDestination().getLatitude(), lastEta.getTimestamp().getTime());
        } else {
            eta = FmiHelper.createDummyEtaResponse();
        }
        return eta;
    }

    /**
     * Broadcasts arrival with "destination" set to "end" and the destination coordinates; a null
     * trip or destination sends nothing.
     */
    private void navStatusArrivedIntent(Trip trip) {
        if (trip != null && trip.getDestination() != null) {
            double tripLon = trip.getDestination().getLongitude();
            double tripLat = trip.getDestination().getLatitude();
            Intent inputIntent = new Intent(ServiceUtils.SERVICE_NAME + ".action.arrived_at_destination");
            inputIntent.putExtra("destination", "end");
            inputIntent.putExtra("longitude", tripLon);
            inputIntent.putExtra("latitude", tripLat);
            ObvatoServiceApplication.getContext().sendBroadcast(inputIntent);
        }
    }

    private void navStatusCancelledIntent(Trip trip) {
        if (trip != null && trip.getDestination() != null) {
            double tripLon = trip.getDestination().getLongitude();
            double tripLat = trip.getDestination().getLatitude();

            // Check if one of the active tasks lies near the destination
            int radiusInMeter = 50;
            FmiTask fmiTask = new FmiTask();

            // The ACTIVE status code appended to the task URI selects the active tasks.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TASK_STATUS, String.valueOf(FmiTaskStatus.ACTIVE.getCode()));
            Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(uri, FmiTaskTable.ALL_KEYS, null, null, null);
            while (cursor.moveToNext()) {
                fmiTask = ContentProviderUtil.toFmiTask(cursor);

                // Each active task within 50 m of the destination gets its own broadcast, so
                // several tasks can be released by one cancelled trip.
                if (HaversineAlgorithm.isInRadius(tripLat, tripLon, fmiTask.getLatitude(), fmiTask.getLongitude(), radiusInMeter)) {

                    Intent intentTasksRead = new Intent("com.obvato.SERVICE");
                    intentTasksRead.putExtra("tasks", "CHANGE_TASK_STATUS");
                    intentTasksRead.putExtra("taskId", fmiTask.getId());
                    intentTasksRead.putExtra("status", FmiTaskStatus.READ_INACTIVE.getCode());
                    ObvatoServiceApplication.getContext().sendBroadcast(intentTasksRead);

                }
            }
            // Closed after all rows are read.
            cursor.close();

            // Same PRIVATE_MODE check as in etaListener, so listeners re-read the ETA after a
            // cancel.
            if (!sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default))) {
                Intent statusUpdate = new Intent("com.obvato.SERVICE");
                statusUpdate.putExtra("fmi", "eta");
                ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
            }
        }
    }

    public Eta getLastEta() {
        return lastEta;
    }

    /**
     * Overrides the cached ETA that getEtaPacket uses, until the next trip callback replaces it.
     */
    public void setLastEta(Eta lastEta) {
        this.lastEta = lastEta;
    }

    public Coordinate getCoordinate(String address) {
        // Geocoding is asynchronous and its result goes to geocoderListener, so this method
        // returns null immediately.
        mNavappClient.getGeoCoder().getRouteableFromLocationName(address, 1, geocoderListener);
        return null;
    }
}
