/*
 * Keeps a vehicle's tracking record: GPS fixes and battery broadcasts are cached in fields, and a
 * background thread wakes once a second to read the latest breadcrumb from DeviceConnection, add
 * to a persisted odometer and turn movement, speeding, heading, timer, battery, distance and
 * G-force changes into TrackingData packets. Each packet is inserted through the content resolver,
 * and its row id is passed to Communicator. Start/stop moving and sustained speed thresholds also
 * drive configured transport status actions, which can write a person status change and open a
 * status screen. The thread, stop() and the broadcast receivers share the state fields, and the
 * constructor starts the thread only after every collaborator is set.
 */
package com.obvato.commissioningService.tracking;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.NavigationProvider;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.device.garmin.GarminConnection;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.entity.cdt.tracking.TrackingConfigurationType;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.portTransfer.manager.TrackingLevelManager;
import com.obvato.commissioningService.tracking.gforce.GForceListener;
import com.obvato.commissioningService.tracking.gforce.GForceManager;
import com.obvato.commissioningService.tracking.gforce.GForceRegistration;
import com.obvato.commissioningService.util.GreatCircleBearing;
import com.obvato.commissioningService.util.HaversineAlgorithm;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CounterTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Counter;
import com.obvato.commissioningServiceLib.entity.TrackingData;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.transportLibV2.dao.ConfigurationDao;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.manager.TransportManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.garmin.android.fleet.api.SemicirclePoint.semicirclesToDegrees;

public class Tracker implements LocationListener {

    /**
     * Time of the last TIMER event or of the last packet written from the event list; the TIMER
     * check measures its period from here, and 0 makes the first pass fire one.
     */
    private long lastTimestampEpoch = 0;
    /**
     * Last time the speed exceeded 5 km/h; STOP_MOVING needs more than stopMovingIdleTime seconds
     * since then, so a brief dip in speed does not end a trip.
     */
    private long lastMovingTimeEpoch = 0;
    /**
     * Movement state that START_MOVING sets and STOP_MOVING clears; it selects the moving or
     * idling timer and gates odometer growth and distance events.
     */
    private boolean wasMoving = false;
    private boolean wasSpeeding = false;
    private boolean wasBatteryBelow = false;
    /**
     * Heading written into the most recent packet; HEADING_CHANGE compares the freshly computed
     * heading against this value.
     */
    private short lastSentHeading = 0;
    /**
     * Last bearing computed from two distinct positions, returned again whenever a new bearing
     * cannot be derived.
     */
    private short previousHeading = 0;
    /**
     * Seconds the speed must stay at or below 5 km/h before a STOP_MOVING is allowed.
     */
    private int stopMovingIdleTime = 10;
    /**
     * Margin in km/h above the road's max speed needed to start a speeding episode; stopping needs
     * the speed back at or below the max.
     */
    private int speedingThreshold = 5;
    /**
     * Odometer value placed in the last packet; DISTANCE_TRAVELED fires when the odometer runs
     * more than the configured threshold ahead of it.
     */
    private double lastSentOdometer = 0;
    /**
     * Loop flag read by the tracking thread at the top of each pass; stop() clears it.
     */
    private boolean trackingThreadRunning = true;
    private ObvatoService service = null;
    /**
     * Previous position in degrees; both at zero means no position has been seen yet, which skips
     * distance and bearing calculation.
     */
    private double previousLongitude = 0;
    private double previousLatitude = 0;
    /**
     * Odometer in metres, summed from haversine distances, restored from the counter table at
     * construction and saved on each pass with a fix.
     */
    private double currentOdometer = 0;
    /**
     * Battery level and charging state from the battery broadcast; null until known or when the
     * broadcast lacks the value, and copied into packets as they are.
     */
    private Short currentBatteryLevel = null;
    private Boolean currentBatteryCharging = null;
    /**
     * Timestamp of the newest breadcrumb kept; passed back to DeviceConnection on each read and
     * compared with the clock to spot ten minutes without signal.
     */
    private long lastBreadCrumbTime;
    private Breadcrumb lastBreadCrumb = null;
    private TrackingLevelManager trackingLevelManager;
    private AssociationManager associationManager;
    private LocationManager locationManager = null;
    private TransportManager transportManager;
    /**
     * Status actions loaded by setTransportActions; each stays null when no action of its kind is
     * configured, and checkTransportEvents_Helper then does nothing for that event.
     */
    private StatusAction detectStartMoving, detectStopMoving, detectSpeedBelow, detectSpeedAbove;
    /**
     * Start of the current run of speed below, or above, its configured threshold, and whether
     * that run has already fired its action; both reset once the speed leaves the range.
     */
    private Date speedBelowTimestamp = null;
    private boolean speedBelowEventTriggered = false;
    private Date speedAboveTimestamp = null;
    private boolean speedAboveEventTriggered = false;
    /**
     * Person and unit ids read once at construction and written into every packet and status
     * change; with personId null, no transport actions run.
     */
    private Long personId;
    private Long unitId;
    /**
     * True when any stored status action for a speed threshold carries a person status id; it
     * raises the GPS rate and enables speed and heading checks even below full tracking.
     */
    private boolean hasTransportAction;
    private GForceListener gForceListener;
    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver gets the current state right
     * after registering and on every change after that.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            // The raw EXTRA_LEVEL value is kept, not divided by EXTRA_SCALE.
            currentBatteryLevel = (short) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            // -1 is the default passed to getIntExtra, so it marks a broadcast without a level.
            if (currentBatteryLevel == -1) {
                currentBatteryLevel = null;
            }

            Integer status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            if (status != -1) {
                // A full battery counts as charging; any other known status, such as discharging,
                // gives false.
                currentBatteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            } else {
                currentBatteryCharging = null;
            }

        }
    };
    /**
     * Reloads the detect/speed status actions when the transport configuration changes.
     */
    private BroadcastReceiver transportConfigurationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // reload the transport actions
            setTransportActions();
        }
    };

    /**
     * Background loop, one pass about every second, that drives event detection and packet
     * creation.
     */
    private Thread trackingThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (trackingThreadRunning) {
                try {
                    if (service != null) {
                        List<TrackingData.TrackingDataEvent> events;
                        TrackingData packet;
                        // Simulation and developer mode are read again on each pass, so a changed
                        // setting applies within a second.
                        boolean isSimulating = getIsSimulating();
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                        boolean isDeveloperMode = getisDeveloperMode();

                        // The G-force thresholds are set in milli-g; the listener measures m/s²
                        GForceManager gForceManager = GForceManager.getInstance();
                        // One milli-g in m/s²; for example, a setting of 300 gives a threshold of
                        // about 2.94 m/s².
                        double milliG = SensorManager.GRAVITY_EARTH / 1000;
                        gForceManager.setThresholdAccelerationHigh(milliG * Integer.valueOf(sharedPref.getString(
                            TrackingConfigurationType.TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD.name(),
                            String.valueOf(ObvatoServiceApplication.getContext().getResources()
                                .getInteger(R.integer.set_tracking_g_force_pos_x_violation_threshold_default)))));
                        // Braking shows up as negative acceleration, so the low threshold is the
                        // negated setting.
                        gForceManager.setThresholdAccelerationLow(- milliG * Integer.valueOf(sharedPref.getString(
                            TrackingConfigurationType.TRACKING_G_FORCE_NEG_X_VIOLATION_THRESHOLD.name(),
                            String.valueOf(ObvatoServiceApplication.getContext().getResources()
                                .getInteger(R.integer.set_tracking_g_force_neg_x_violation_threshold_default)))));
                        // Turning uses one setting for both directions, giving symmetric high and
                        // low thresholds.
                        double turnThreshold = milliG * Integer.valueOf(sharedPref.getString(
                            TrackingConfigurationType.TRACKING_G_FORCE_Y_VIOLATION_THRESHOLD.name(),
                            String.valueOf(ObvatoServiceApplication.getContext().getResources()
                                .getInteger(R.integer.set_tracking_g_force_y_violation_threshold_default))));
                        gForceManager.setThresholdTurnHigh(turnThreshold);
                        gForceManager.setThresholdTurnLow(- turnThreshold);

                        // Breadcrumbs reach DeviceConnection either from onLocationChanged or from
                        // the connected device; the last kept timestamp is passed with the
                        // request.
                        Breadcrumb bc = DeviceConnection.getInstance().getBreadcrumb(lastBreadCrumbTime);

                        // remember the latest breadcrumb
                        if (bc != null) {
                            // Remembered even when its position is zero, so event checks still see
                            // the latest speed and time.
                            lastBreadCrumbTime = bc.getTimeStamp();
                            lastBreadCrumb = bc;
                        }

                        // A 0/0 semicircle position is treated as no fix, so the odometer is
                        // neither moved nor saved.
                        if (bc != null && (bc.getLocation().getLatitude() != 0 || bc.getLocation().getLongitude() != 0)) {
                            // compute distance
                            double meters = 0;
                                /* if we already have a previous lat/long, we can compute the distance */
                            if (previousLatitude != 0 && previousLongitude != 0) {
                                // Distance is only measured under full tracking; otherwise meters
                                // stays 0 and the odometer does not grow.
                                if (trackingLevelManager.getIsTrackingFull()) {
                                    meters = HaversineAlgorithm.HaversineInM(previousLatitude, previousLongitude,
                                        semicirclesToDegrees(bc.getLocation().getLatitude()), semicirclesToDegrees(bc.getLocation().getLongitude()));
                                }
                            } else {
                                /* update lat long with current bc */
                                previousLatitude = semicirclesToDegrees(bc.getLocation().getLatitude());
                                previousLongitude = semicirclesToDegrees(bc.getLocation().getLongitude());
                            }

                            // While the GPS simulator runs, outside developer mode, simulated
                            // fixes never touch the odometer.
                            if (!isSimulating || isDeveloperMode) {
                                // update odometer
                                final Counter counter = new Counter();
                                counter.setCoordinate(new Coordinate(
                                    semicirclesToDegrees(bc.getLocation().getLongitude()),
                                    semicirclesToDegrees(bc.getLocation().getLatitude())));

                                int startMovingThreshold = Integer.valueOf(sharedPref.getString(
                                    TrackingConfigurationType.TRACKING_START_MOVING_THRESHOLD.name(),
                                    String.valueOf(ObvatoServiceApplication.getContext().getResources()
                                        .getInteger(R.integer.set_tracking_start_moving_threshold_default))));
                                // Distance counts once moving or once this fix alone is above the
                                // start threshold, so the leg that starts a trip is included.
                                if (wasMoving || mpsToKmh(bc.getSpeed()) > startMovingThreshold) {
                                    currentOdometer += meters;
                                }
                                // The counter is rewritten on every pass with a fix, whether or
                                // not the distance changed.
                                counter.setDistance(currentOdometer);
                                counter.setVersion(new Date());
                                saveCounter(counter);
                            }
                        }

                        // The last remembered breadcrumb is passed instead of bc, so event checks
                        // keep running on stale data until a new fix comes in, but for ten minutes
                        // at most: then bc is passed, so the no-signal branch can close the trip.
                        events = checkEvents(diffInSeconds(new Date().getTime(), lastBreadCrumbTime) > 10 * 60 ? bc : lastBreadCrumb,
                            isSimulating, isDeveloperMode);
                        // All events of this pass share one packet built from the last kept
                        // breadcrumb.
                        if (events != null && events.size() > 0) {
                            packet = createPacket(events, lastBreadCrumb, isSimulating, isDeveloperMode);

                            // At tracking level NONE the packet is built but not stored or sent,
                            // yet the timer reference below is still reset.
                            if (!trackingLevelManager.getIsTrackingNone()) {
                                Uri insertUri = service.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRACKINGDATA,
                                    ContentProviderUtil.toValues(packet));
                                Communicator.getInstance().sendTrackingPacket(ContentUris.parseId(insertUri));
                            }
                            // Any packet written here restarts the TIMER period, so a TIMER only
                            // fires after a quiet spell.
                            lastTimestampEpoch = packet.getTimeIndicator().getTime();
                        }

                        // Each start, peak and end of a G-force violation is a packet of its own, in g
                        for (GForceRegistration registration : gForceManager.getGForceViolations()) {
                            // Each violation gets a fresh list holding only G_FORCE_VIOLATION,
                            // separate from the movement events.
                            List<TrackingData.TrackingDataEvent> gForceEvents = new ArrayList<>();
                            gForceEvents.add(TrackingData.TrackingDataEvent.G_FORCE_VIOLATION);
                            packet = createPacket(gForceEvents, lastBreadCrumb, isSimulating, isDeveloperMode);
                            // Dividing by standard gravity turns m/s² into g: 19.6 m/s² becomes
                            // about 2.0.
                            packet.setAccelerationX((float) (registration.getAcceleration() / SensorManager.GRAVITY_EARTH));
                            packet.setAccelerationY((float) (registration.getTurning() / SensorManager.GRAVITY_EARTH));
                            packet.setAccelerationZ((float) (registration.getFalling() / SensorManager.GRAVITY_EARTH));

                            if (!trackingLevelManager.getIsTrackingNone()) {
                                Uri insertUri = service.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRACKINGDATA,
                                    ContentProviderUtil.toValues(packet));
                                Communicator.getInstance().sendTrackingPacket(ContentUris.parseId(insertUri));
                            }
                        }

                        // The previous position only moves forward after checkEvents and
                        // createPacket have run, because computeHeading takes the bearing from it
                        // to the current fix; updating earlier would make both points equal and
                        // freeze the heading.
                        if (bc != null && (bc.getLocation().getLatitude() != 0 || bc.getLocation().getLongitude() != 0)) {
                                /* update lat long with current bc */
                            previousLatitude = semicirclesToDegrees(bc.getLocation().getLatitude());
                            previousLongitude = semicirclesToDegrees(bc.getLocation().getLongitude());
                        }
                    }

                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                    // An interrupt only skips the rest of the pause; the loop ends only when
                    // trackingThreadRunning is cleared.
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    // A failed pass does not end tracking: the next pass runs a second later.
                    e.printStackTrace();
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }
    });

    /**
     * Sets up collaborators, restores the odometer, registers battery and GPS listeners, loads
     * transport actions and starts the tracking thread last, once all fields it reads are
     * assigned.
     */
    public Tracker(ObvatoService service) {
        this.service = service;
        this.hasTransportAction = false;

        // Scans the stored status actions for any speed-threshold action with a person status id;
        // the first match sets hasTransportAction and stops the scan.
        ConfigurationDao configurationDao = new ConfigurationDao(service);
        List<StatusAction> statusActions = configurationDao.getStatusActions();
        if (statusActions != null) {
            for (StatusAction statusAction : statusActions) {
                if (statusAction != null && statusAction.getAction() != null) {
                    if (statusAction.getAction().equals(StatusAction.Action.SPEED_ABOVE_THRESHOLD)) {
                        if (statusAction.getPersonStatusId() != null) {
                            this.hasTransportAction = true;
                            break;
                        }
                    } else if (statusAction.getAction().equals(StatusAction.Action.SPEED_BELOW_THRESHOLD)) {
                        if (statusAction.getPersonStatusId() != null) {
                            this.hasTransportAction = true;
                            break;
                        }
                    }
                }
            }
        }

        this.trackingLevelManager = new TrackingLevelManager(service);

        this.associationManager = new AssociationManager(service);
        this.personId = this.associationManager.getCurrentEntityId(EntityGroupType.PERSON);
        this.unitId = this.associationManager.getCurrentEntityId(EntityGroupType.UNIT);

        this.transportManager = new TransportManager(service);

        // Registered before the thread starts, so battery values are usually present in the first
        // packet.
        service.registerReceiver(this.mBatInfoReceiver,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Continues the odometer from the persisted counter; with no stored row it starts at 0.
        final Counter c = loadCounter();
        if (c != null) {
            currentOdometer = c.getDistance();
        }

            /* if Garmin is connected and the screen was on,
             * we do not register for GPS updates.
             */
        if (!(DeviceConnection.getInstance().isGarmin() && service.isWasScreenOn())) {
            // Only reached when the device is not the connected navigation device or its screen
            // was off; otherwise breadcrumbs come only from DeviceConnection.
            locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);

            // Register the listener with the Location Manager to receive location updates
            if (trackingLevelManager.getIsTrackingFull() || hasTransportAction) {
                // Minimum distance 0 means every fix is delivered; the interval is 1000 ms for
                // full tracking or speed actions and 30000 ms otherwise.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30 * 1000, 0, this);
            }
        }

        // Actions are loaded before the thread starts, so the first movement event can already
        // trigger them.
        this.setTransportActions();

        // The listener registers its sensors itself and feeds GForceManager
        this.gForceListener = new GForceListener(service);

        // Starting the thread here ensures trackingLevelManager, personId and the other fields it
        // reads are already set.
        trackingThread.start();

    }

    /**
     * Stops the loop, closes an open trip with a STOP_MOVING packet and releases the GPS, G-force
     * and battery listeners; a pass already running may still finish after this returns.
     */
    public void stop() {
        trackingThreadRunning = false; // this will make the thread stop

        try {
            // The closing packet uses a fresh breadcrumb read, not the last one kept by the
            // thread.
            if (wasMoving) {
                if (!trackingLevelManager.getIsTrackingNone()) {
                    List<TrackingData.TrackingDataEvent> events = new ArrayList<>();
                    events.add(TrackingData.TrackingDataEvent.STOP_MOVING);
                    Breadcrumb bc = DeviceConnection.getInstance().getBreadcrumb(lastBreadCrumbTime);
                    TrackingData packet = createPacket(events, bc, getIsSimulating(), getisDeveloperMode());
                    Uri insertUri = service.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRACKINGDATA,
                        ContentProviderUtil.toValues(packet));
                    Communicator.getInstance().sendTrackingPacket(ContentUris.parseId(insertUri));
                }
                // The moving state is cleared even at tracking level NONE, where no packet is
                // written.
                wasMoving = false;
            }

            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }

            // Releases the sensor registrations made by GForceListener's constructor.
            gForceListener.destroy();

            service.unregisterReceiver(this.mBatInfoReceiver);
        } catch (java.lang.IllegalArgumentException e) {
            // receiver was never registered
        }
    }

    public boolean isTrackingThreadRunning() {
        return trackingThreadRunning;
    }

    /**
     * Sorts the configured status actions into the four detect fields by action type; an action of
     * the same type appearing later in the list replaces an earlier one.
     */
    private void setTransportActions() {
        final List<StatusAction> actions = transportManager.getStatusActions();
        if (actions != null && actions.size() > 0) {
            for (StatusAction action : actions) {
                if (action.getAction().equals(StatusAction.Action.DETECT_START_MOVING)) {
                    detectStartMoving = action;
                } else if (action.getAction().equals(StatusAction.Action.DETECT_STOPPED_MOVING)) {
                    detectStopMoving = action;
                } else if (action.getAction().equals(StatusAction.Action.SPEED_BELOW_THRESHOLD)) {
                    detectSpeedBelow = action;
                } else if (action.getAction().equals(StatusAction.Action.SPEED_ABOVE_THRESHOLD)) {
                    detectSpeedAbove = action;
                }
            }
        }
    }

    /**
     * Returns the first row of the counter table, or null when the table is empty.
     */
    private Counter loadCounter() {
        Counter counter = null;
        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
            .query(ObvatoContract.CONTENT_URI_COUNTERS, CounterTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            counter = ContentProviderUtil.toCounter(cursor);
        }

        cursor.close();

        return counter;
    }

    /**
     * Replaces the whole counter table with this single row in one batch, keeping at most one
     * odometer record; a failed batch is ignored and the in-memory odometer carries on.
     */
    private void saveCounter(Counter counter) {
        if (counter != null) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // The delete has no selection, so every earlier counter row goes before the new
            // insert.
            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_COUNTERS)
                .build());

            ops.add(ContentProviderOperation
                .newInsert(ObvatoContract.CONTENT_URI_COUNTERS)
                .withValues(ContentProviderUtil.toValues(counter))
                .build());

            try {
                ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);

            } catch (RemoteException | OperationApplicationException e) {
            }
        }
    }

    /**
     * Reads the developer-mode switch, falling back to the resource default when it was never set.
     */
    private boolean getisDeveloperMode() {
        SharedPreferences sharedPref = PreferenceManager
            .getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        return sharedPref.getBoolean(DeviceConfigurationParameters.DEVICE_CONFIGURATION_DEVELOPER_MODE.name(),
            ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_device_developer_mode_default));
    }

    /**
     * Only asks the navigation provider when DeviceConnection reports that device; a remote
     * failure or absent API class counts as not simulating.
     */
    private boolean getIsSimulating() {
        boolean isSimulating = false;

        if (DeviceConnection.getInstance().isGarmin()) {
            try {
                isSimulating = NavigationProvider.getInstance().isGpsSimulatorEnabled();

            } catch (RemoteException e) {
                e.printStackTrace();
                isSimulating = false;
            } catch (java.lang.NoClassDefFoundError exception) {
                exception.printStackTrace();
                isSimulating = false;
            }
        }

        return isSimulating;
    }

    /**
     * Returns a heading for the breadcrumb: the initial great-circle bearing from the previous
     * position when both positions are known and differ, else the last heading kept, and 0 for a
     * null breadcrumb.
     */
    private short computeHeading(Breadcrumb bc) {
        short heading = 0;

        if (bc != null) {
            double lon = semicirclesToDegrees(bc.getLocation().getLongitude());
            double lat = semicirclesToDegrees(bc.getLocation().getLatitude());

            // A zero position, no previous position or an unmoved position gives no usable
            // bearing, so the last one is reused; this keeps the heading steady while standing
            // still.
            if ((lon == 0 && lat == 0) || (previousLongitude == 0 && previousLatitude == 0)
                || (lon == previousLongitude && lat == previousLatitude)) {
                heading = previousHeading;
            } else {
                final double newHeading = GreatCircleBearing.initial(
                    previousLatitude, previousLongitude, lat, lon);

                // Casting to short truncates the fraction: 123.9 becomes 123.
                this.previousHeading = (short) newHeading;
                heading = previousHeading;
            }
        }

        return heading;
    }

    /**
     * Encodes one G-force registration as a hex string: an 8-byte timestamp, a 1-byte count of 1
     * and three signed 16-bit values; an IOException leaves the empty string.
     */
    private String createPacketGForceOnly(GForceRegistration registration) {
        String packet = new String();

        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();

            // date (int64)
            baos.write(ByteArrayUtils.toSInt64(registration.getDate().getTime()));

            FmiTools.writeUint8(baos, 1);  // counter is always 1
            // Values are scaled by 1000 and truncated: 2.3456 becomes 2345.
            baos.write(ByteArrayUtils.toSInt16((short) (int) (registration.getAcceleration() * 1000.0)));
            baos.write(ByteArrayUtils.toSInt16((short) (int) (registration.getTurning() * 1000.0)));
            baos.write(ByteArrayUtils.toSInt16((short) (int) (registration.getFalling() * 1000.0)));

            packet = HexTool.toHex(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                    baos = null;
                } catch (IOException e) {
                }
            }
        }

        return packet;
    }

    /**
     * Builds a TrackingData packet stamped with the current time; position, speed, heading,
     * odometer and max speed are added only outside simulation or in developer mode, and only the
     * position fields need a breadcrumb.
     */
    private TrackingData createPacket(List<TrackingData.TrackingDataEvent> events,
        Breadcrumb bc, boolean isSimulating, boolean isDeveloperMode) {

        TrackingData packet = new TrackingData();

        packet.setTimeIndicator(new Date());
        packet.setEvents(events);
        packet.setSimulationActive(isSimulating);

        // Battery fields may be null before the first battery broadcast arrives.
        packet.setCharging(currentBatteryCharging);
        packet.setBatteryLevel(currentBatteryLevel);
        packet.setPersonId(personId);
        packet.setUnitId(unitId);

        if (!isSimulating || isDeveloperMode) {

            if (bc != null) {
                packet.setLongitude(semicirclesToDegrees(bc.getLocation().getLongitude()));
                packet.setLatitude(semicirclesToDegrees(bc.getLocation().getLatitude()));
                packet.setSpeed(mpsToKmh(bc.getSpeed()));
                // Also recorded as lastSentHeading, the reference for later HEADING_CHANGE checks.
                lastSentHeading = computeHeading(bc);
                packet.setHeading(lastSentHeading);
            }

            // The odometer is in metres here, so this gets whole metres: 1234.6 becomes 1235.
            packet.setKmCounter(Math.round(currentOdometer));
            // Every packet outside simulation restarts the DISTANCE_TRAVELED measurement from
            // here.
            lastSentOdometer = currentOdometer;

            GarminConnection gc = DeviceConnection.getInstance().getGarminConnection();
            float maxSpeed = gc.getCurrentMaxSpeed();

            // A non-positive max speed means no known limit, and the field is left unset.
            if (maxSpeed > 0) {
                packet.setMaxSpeed(mpsToKmh(maxSpeed));
            }
        }

        return packet;
    }

    /**
     * Absolute difference in whole seconds, so argument order does not matter; 1500 ms gives 1.
     */
    private int diffInSeconds(long time1, long time2) {
        return (int) (Math.abs(time1 - time2) / 1000);
    }

    /**
     * m/s times 3.6 gives km/h, rounded: 13.9 m/s gives 50.04, which becomes 50.
     */
    private short mpsToKmh(float mps) {
        return (short) Math.round(mps * 3.6f);
    }

    /**
     * Collects this pass's events from the given breadcrumb and updates the movement, speeding,
     * threshold and battery state fields; it also sends start/stop broadcasts and runs transport
     * actions. A null breadcrumb only allows the no-signal STOP_MOVING.
     */
    private List<TrackingData.TrackingDataEvent> checkEvents(Breadcrumb bc, boolean isSimulating, boolean isDeveloperMode) {

        List<TrackingData.TrackingDataEvent> events = new ArrayList<>();
        Date now = new Date();

        /* the shared preferences, tracking timers */
        SharedPreferences sharedPref = PreferenceManager
            .getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        // Simulated fixes, outside developer mode, skip all position-based checks; timer and
        // battery events still follow.
        if (!isSimulating || isDeveloperMode) {

            if (bc != null) {
                // Thresholds are re-read on every call, so configuration changes apply on the next
                // pass.
                int startMovingThreshold = Integer.valueOf(sharedPref.getString(
                    TrackingConfigurationType.TRACKING_START_MOVING_THRESHOLD.name(),
                    String.valueOf(ObvatoServiceApplication.getContext().getResources()
                        .getInteger(R.integer.set_tracking_start_moving_threshold_default))));

                int stopMovingThreshold = Integer.valueOf(sharedPref.getString(
                    TrackingConfigurationType.TRACKING_STOP_MOVING_THRESHOLD.name(),
                    String.valueOf(ObvatoServiceApplication.getContext().getResources()
                        .getInteger(R.integer.set_tracking_stop_moving_threshold_default))));

                // Start requires speed strictly above the start threshold; the state, broadcast
                // and transport action change even when tracking level NONE leaves the event out
                // of the packet.
                if (!wasMoving && (mpsToKmh(bc.getSpeed()) > startMovingThreshold)) {
                    // last time we did not move
                    // mps * 3.6 = kmh

                    if (!trackingLevelManager.getIsTrackingNone()) {
                        events.add(TrackingData.TrackingDataEvent.START_MOVING);
                    }

                    wasMoving = true;
                    service.sendBroadcast(new Intent("com.obvato.START_MOVING"));
                    checkTransportEvents(TrackingData.TrackingDataEvent.START_MOVING);
                } else if (wasMoving && (mpsToKmh(bc.getSpeed()) < stopMovingThreshold)
                    && diffInSeconds(this.lastMovingTimeEpoch, now.getTime()) > this.stopMovingIdleTime) {
                    // we used to move but are standing still now
                    // mps * 3.6 = kmh
                    if (!trackingLevelManager.getIsTrackingNone()) {
                        events.add(TrackingData.TrackingDataEvent.STOP_MOVING);
                    }

                    wasMoving = false;
                    service.sendBroadcast(new Intent("com.obvato.STOP_MOVING"));
                    checkTransportEvents(TrackingData.TrackingDataEvent.STOP_MOVING);
                }

                // A fixed 5 km/h, separate from the configurable thresholds, counts as moving for
                // the stop delay.
                if (mpsToKmh(bc.getSpeed()) > 5) {
                    this.lastMovingTimeEpoch = now.getTime();
                }

                // Speed, threshold and heading checks run under full tracking or when
                // speed-threshold actions exist.
                if (trackingLevelManager.getIsTrackingFull() || hasTransportAction) {
                    // Computed here so the heading comparison below uses the current fix before
                    // createPacket updates lastSentHeading.
                    int heading = computeHeading(bc);

                    // Speeding
                    GarminConnection gc = DeviceConnection.getInstance().getGarminConnection();
                    int maxSpeed = mpsToKmh(gc.getCurrentMaxSpeed());
                    int currentSpeed = mpsToKmh(bc.getSpeed());

                    // Speeding has a band: with max 50 km/h it starts at 55, ends at 50 or less,
                    // and 51 to 54 keep the current state.
                    if (maxSpeed > 0) {
                        if (wasSpeeding) {
                            // we were speeding before
                            if (currentSpeed <= maxSpeed) {
                                // no longer speeding
                                wasSpeeding = false;
                                // add stop speeding event to tracking packet
                                events.add(TrackingData.TrackingDataEvent.STOP_SPEEDING);
                            }
                        } else {
                            if (currentSpeed >= (this.speedingThreshold + maxSpeed)) {
                                // start speeding
                                wasSpeeding = true;
                                // add start speeding event to tracking packet
                                events.add(TrackingData.TrackingDataEvent.START_SPEEDING);
                            }
                        }
                    } else {
                        // When the max speed becomes unknown, an open speeding episode is closed.
                        if (wasSpeeding) {
                            wasSpeeding = false;
                            // add stop speeding event to tracking packet
                            events.add(TrackingData.TrackingDataEvent.STOP_SPEEDING);
                        }
                    }

                    // triggerActionSpeedAbove
                    int speedAboveSpeedThreshold = Integer.valueOf(sharedPref.getString(
                        TrackingConfigurationType.TRACKING_SPEED_ABOVE_THRESHOLD_SPEED.name(),
                        String.valueOf(ObvatoServiceApplication.getContext().getResources()
                            .getInteger(R.integer.set_tracking_speed_above_speed_default))));

                    // The timeout is added to a millisecond timestamp below, so the setting counts
                    // in milliseconds.
                    int speedAboveTimeoutThreshold = Integer.valueOf(sharedPref.getString(
                        TrackingConfigurationType.TRACKING_SPEED_ABOVE_THRESHOLD_TIMEOUT.name(),
                        String.valueOf(ObvatoServiceApplication.getContext().getResources()
                            .getInteger(R.integer.set_tracking_speed_above_timeout_default))));

                    // triggerActionSpeedBelow
                    int speedBelowSpeedThreshold = Integer.valueOf(sharedPref.getString(
                        TrackingConfigurationType.TRACKING_SPEED_BELOW_THRESHOLD_SPEED.name(),
                        String.valueOf(ObvatoServiceApplication.getContext().getResources()
                            .getInteger(R.integer.set_tracking_speed_below_speed_default))));

                    int speedBelowTimeoutThreshold = Integer.valueOf(sharedPref.getString(
                        TrackingConfigurationType.TRACKING_SPEED_BELOW_THRESHOLD_TIMEOUT.name(),
                        String.valueOf(ObvatoServiceApplication.getContext().getResources()
                            .getInteger(R.integer.set_tracking_speed_below_timeout_default))));

                    // speed rather than max speed
                    if (currentSpeed > speedAboveSpeedThreshold) {
                        // Still above threshold
                        if (speedAboveTimestamp == null) {
                            // speed first time above threshold
                            speedAboveTimestamp = now;
                            speedAboveEventTriggered = false;
                        } else {
                            // Speed still above defined speed threshold
                            if (!speedAboveEventTriggered) {
                                // Event wasn't yet triggered
                                Date threshold = new Date((speedAboveTimestamp.getTime() + speedAboveTimeoutThreshold));

                                // The action fires once per run above the threshold: for example,
                                // with timeout 5000 it fires on the first pass more than five
                                // seconds after the run began.
                                if (threshold.before(now)) {
                                    // Threshold timeout passed, trigger the event
                                    checkTransportEvents(TrackingData.TrackingDataEvent.SPEED_ABOVE_THRESHOLD);
                                    speedAboveEventTriggered = true;
                                }
                            }
                        }
                    } else {
                        // No longer above threshold, reset values
                        speedAboveTimestamp = null;
                        speedAboveEventTriggered = false;
                    }

                    // Mirrors the speed-above logic for speeds strictly below the below-threshold,
                    // with its own timestamp and fired flag.
                    if (currentSpeed < speedBelowSpeedThreshold) {
                        // Still below threshold
                        if (speedBelowTimestamp == null) {
                            // speed first time below threshold
                            this.speedBelowTimestamp = now;
                            this.speedBelowEventTriggered = false;
                        } else {
                            // Speed still below defined speed threshold
                            if (!this.speedBelowEventTriggered) {
                                // Event wasn't yet triggered
                                Date threshold = new Date((this.speedBelowTimestamp.getTime() + speedBelowTimeoutThreshold));
                                if (threshold.before(now)) {
                                    // Threshold timeout passed, trigger the event
                                    checkTransportEvents(TrackingData.TrackingDataEvent.SPEED_BELOW_THRESHOLD);
                                    this.speedBelowEventTriggered = true;
                                }
                            }
                        }
                    } else {
                        // No longer below threshold, reset values
                        this.speedBelowTimestamp = null;
                        this.speedBelowEventTriggered = false;
                    }

                    // Plain difference without wrap-around; the range check below treats
                    // differences near 360 as small turns.
                    int headingDiff = Math.abs(lastSentHeading - heading);

                    int headingChangeThreshold = Integer.parseInt(sharedPref.getString(
                        TrackingConfigurationType.TRACKING_HEADING_CHANGE_THRESHOLD.name(),
                        String.valueOf(ObvatoServiceApplication.getContext().getResources()
                            .getInteger(R.integer.set_tracking_heading_change_threshold_default))));

                    // With threshold 30, turning from 350 to 10 gives a difference of 340, which
                    // is not below 330, so no event; 90 to 150 gives 60 and fires. HEADING_CHANGE
                    // is left out when this pass already started moving.
                    if (wasMoving && headingDiff > headingChangeThreshold && headingDiff < (360 - headingChangeThreshold)
                        && (mpsToKmh(bc.getSpeed()) > startMovingThreshold) && !events.contains(TrackingData.TrackingDataEvent.START_MOVING)) {
                        events.add(TrackingData.TrackingDataEvent.HEADING_CHANGE);
                    }
                }
            } else { // bc is null, no gps signal
                // Reached only after more than ten minutes without a breadcrumb; the trip is
                // closed without checking the tracking level or sending the STOP_MOVING broadcast.
                if ((diffInSeconds(now.getTime(), lastBreadCrumbTime) > 10 * 60) && wasMoving) {
                    // more then 10 min of no gps signal
                    events.add(TrackingData.TrackingDataEvent.STOP_MOVING);
                    wasMoving = false;

                    checkTransportEvents(TrackingData.TrackingDataEvent.STOP_MOVING);
                }
            }
        }

        // Timer events
        if (!trackingLevelManager.getIsTrackingNone()) {
            // Threshold time moving
            int periodTimerTime1 = Integer.valueOf(sharedPref.getString(
                TrackingConfigurationType.TRACKING_TIMER_1.name(),
                String.valueOf(ObvatoServiceApplication.getContext().getResources()
                    .getInteger(R.integer.set_tracking_timer_1_default))));

            // Threshold time idling
            int idlingPeriodTimerTime1 = Integer.valueOf(sharedPref.getString(
                TrackingConfigurationType.TRACKING_TIMER_1_IDLING.name(),
                String.valueOf(ObvatoServiceApplication.getContext().getResources()
                    .getInteger(R.integer.set_tracking_timer_1_idling_default))));

            // Periodic tracking overrides both settings with 900 seconds, moving or not.
            if (trackingLevelManager.getIsTrackingPeriodic()) {
                periodTimerTime1 = 15 * 60;
                idlingPeriodTimerTime1 = periodTimerTime1;
            }

            // Timer 1, use moving or non moving
            if (diffInSeconds(now.getTime(), lastTimestampEpoch) > ((wasMoving) ? periodTimerTime1 : idlingPeriodTimerTime1)) {
                // The period depends on movement: above the moving timer while moving, above the
                // idling timer otherwise.
                events.add(TrackingData.TrackingDataEvent.TIMER);
                // update lastTimestamp
                lastTimestampEpoch = now.getTime();
            }
        }

        // battery events and distance events
        if (!trackingLevelManager.getIsTrackingNone()) {
            // No battery events until a level is known.
            if (currentBatteryLevel != null) {
                int batteryLevelUnderThreshold = Integer.valueOf(sharedPref.getString(
                    TrackingConfigurationType.TRACKING_BATTERY_LEVEL_UNDER_THRESHOLD.name(),
                    String.valueOf(ObvatoServiceApplication.getContext().getResources()
                        .getInteger(R.integer.set_tracking_battery_level_under_threshold_default))));

                // Below fires on falling under the threshold, above on rising past it; a level
                // equal to the threshold keeps the current state, so with threshold 20, 19 fires
                // BATTERY_BELOW and only 21 fires BATTERY_ABOVE.
                if (!wasBatteryBelow && currentBatteryLevel < batteryLevelUnderThreshold) {
                    wasBatteryBelow = true;
                    events.add(TrackingData.TrackingDataEvent.BATTERY_BELOW);
                } else if (wasBatteryBelow && currentBatteryLevel > batteryLevelUnderThreshold) {
                    wasBatteryBelow = false;
                    events.add(TrackingData.TrackingDataEvent.BATTERY_ABOVE);
                }
            }

            // Distance events need full tracking and real or developer-mode positions.
            if (trackingLevelManager.getIsTrackingFull() && (!isSimulating || isDeveloperMode)) {
                // Distance travelled
                int distanceThreshold = Integer.valueOf(sharedPref.getString(
                    TrackingConfigurationType.TRACKING_DISTANCE_TRAVELLED_THRESHOLD.name(),
                    String.valueOf(ObvatoServiceApplication.getContext().getResources()
                        .getInteger(R.integer.set_tracking_distance_travelled_threshold_default))));

                // With a threshold of 1000 and 800 m sent, the event fires once the odometer
                // passes 1800 while moving; createPacket then moves the reference up.
                if ((currentOdometer - lastSentOdometer) > distanceThreshold) {
                    if (wasMoving) {
                        events.add(TrackingData.TrackingDataEvent.DISTANCE_TRAVELED);
                    }
                }
            }
        }

        return events;
    }

    /**
     * @return true if our last person status has type driving
     */
    private boolean isCurrentStatusDriving() {

        // False when there is no status change for the person, no configured status matches its
        // id, or the matching status has another type.
        boolean currentStateIsDriving = false;

        // The latest status change in the database is taken as the current status.
        final PersonStatusChange lastPersonStatus = getLastPersonStatusChange(personId);

        if (lastPersonStatus != null) {
            final Long statusId = lastPersonStatus.getPersonStatusId();
            final List<PersonStatus> personStatuses = transportManager.getPersonStatuses();

            if (personStatuses != null) {
                for (final PersonStatus personStatus : personStatuses) {
                    if (personStatus != null && personStatus.getId().equals(statusId)) {
                        final PersonStatusType type = personStatus.getType();

                        if (type != null && type.equals(PersonStatusType.DRIVE)) {
                            currentStateIsDriving = true;
                        }
                    }
                }
            }
        }

        return currentStateIsDriving;
    }

    /**
     * Runs one transport status action for an event: with a person status id it records the change
     * at once and broadcasts an update; if the action asks for a status, the status screen opens
     * too, so both can happen.
     */
    private void checkTransportEvents_Helper(final StatusAction statusAction, TrackingData.TrackingDataEvent event) {
        if (statusAction != null) {
            if (statusAction.getPersonStatusId() != null) {
                // Action -> send immediately
                final PersonStatusChange personStatusChange = new PersonStatusChange();
                personStatusChange.setPersonStatusId(statusAction.getPersonStatusId());

                setPersonStatusChange(personStatusChange, statusAction.getPersonStatusId());

                Intent intent = new Intent("com.obvato.PERSON_STATUS_CHANGE_UPDATE");
                service.sendBroadcast(intent);
            }

            if (statusAction.isAskPersonStatus()) {
                this.showStatusScreen(event);
            }
        }
    }

    /**
     * Matches an event to its action, but only when it would switch the driving state: start
     * moving and speed above act when not driving, stop moving and speed below only when driving.
     * Other events and a null personId do nothing.
     */
    private void checkTransportEvents(TrackingData.TrackingDataEvent event) {
        if (personId != null) {
            switch (event) {
                case START_MOVING:
                    if (!isCurrentStatusDriving()) {
                        checkTransportEvents_Helper(detectStartMoving, event);
                    }
                    break;
                case STOP_MOVING:
                    if (isCurrentStatusDriving()) {
                        checkTransportEvents_Helper(detectStopMoving, event);
                    }
                    break;
                case SPEED_BELOW_THRESHOLD:
                    if (isCurrentStatusDriving()) {
                        checkTransportEvents_Helper(detectSpeedBelow, event);
                    }
                    break;
                case SPEED_ABOVE_THRESHOLD:
                    if (!isCurrentStatusDriving()) {
                        checkTransportEvents_Helper(detectSpeedAbove, event);
                    }
                    break;
            }
        }
    }

    /**
     * Completes and stores a status change for the current person and unit, attaches the
     * in-progress drive for drive-related statuses, and passes the new row id to Communicator.
     */
    private void setPersonStatusChange(PersonStatusChange personStatusChange, final Long personStatusId) {
        if (personId != null) {
            final PersonStatus status = transportManager.getPersonStatus(personStatusId);

            // The drive id is only set when a drive is in progress; otherwise the change is stored
            // without one.
            if (status.isDriveRelated()) {
                final Drive drive = transportManager.getInProgressDrive();
                if (drive != null) {
                    personStatusChange.setDriveId(drive.getId());
                }
            }

            personStatusChange.setPersonStatusId(personStatusId);
            personStatusChange.setTimeIndicator(new Date());
            personStatusChange.setOtherReason(null);
            personStatusChange.setPersonStatusReasonId(null);
            personStatusChange.setUnitId(unitId);
            personStatusChange.setPersonId(personId);

            final ContentValues cv = ContentProviderUtil.toValues(personStatusChange);
            // The id parsed from the insert URI is what Communicator receives.
            final Uri uri = this.service.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES, cv);
            final long id = ContentUris.parseId(uri);

            Communicator.getInstance().sendPersonStatusChange(id, null);
        }
    }

    /**
     * Get the last status change, based on its time-stamp
     *
     * @return personStatusChanges
     */
    public PersonStatusChange getLastPersonStatusChange(final Long personId) {

        PersonStatusChange personStatusChanges = null;

        // The sort clause carries a limit of one, so only the newest change by timeIndicator is
        // asked for; no row gives null.
        final String where = "personId = ?";
        final String[] whereArgs = new String[]{String.valueOf(personId)};
        final String order = "timeIndicator DESC limit 1";

        final Cursor cursor = this.service.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES,
            PersonStatusChangeTable.ALL_KEYS, where, whereArgs, order);

        if (cursor.moveToNext()) {
            personStatusChanges = ContentProviderUtil.toPersonStatusChange(cursor);
        }

        cursor.close();

        return personStatusChanges;
    }

    /**
     * Opens the transport app's status screen with the triggering event's name as the extra
     * "event"; nothing happens when that package is not installed.
     */
    private void showStatusScreen(TrackingData.TrackingDataEvent event) {

        PackageManager pm = service.getPackageManager();

        final boolean isTransportAppInstalled = ServiceUtils
            .isPackageInstalled(ServiceUtils.TRANSPORT_NAME, pm);

        if (isTransportAppInstalled) {
            Intent statusIntent = new Intent();
            statusIntent.putExtra("event", event.name());

            statusIntent.setComponent(new ComponentName(ServiceUtils.TRANSPORT_NAME,
                ServiceUtils.TRANSPORT_NAME + ".activity.SetStatusActivity"));

            // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
            statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // FLAG_ACTIVITY_NEW_DOCUMENT exists from API 21 on, hence the version check.
                statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }

            // Together with the new-task flags, each prompt opens as a separate task instead of
            // reusing an existing one.
            statusIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            service.startActivity(statusIntent);
        }
    }

    /**
     * Turns a GPS fix into a Breadcrumb in semicircles with speed in m/s, bearing truncated to
     * whole degrees and the fix time, and hands it to DeviceConnection, where the tracking thread
     * picks it up.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Called when a new location is found by the location provider.

        SemicirclePoint point = null;
        Double lat = null;
        Double lon = null;
        float heading = 0;
        float speed = 0;
        long time = 0;

        // A null location is caught here, leaving a null point and zero speed, heading and time.
        try {
            lat = location.getLatitude();
            lon = location.getLongitude();
            heading = location.getBearing();
            speed = location.getSpeed();
            time = location.getTime();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Degrees are converted to semicircles so phone fixes match the device's breadcrumb
        // format.
        if (lat != null && lon != null) {
            point = SemicirclePoint.fromDegrees(lat, lon);
        }

        DeviceConnection.getInstance().setBreadcrumb(
            new Breadcrumb(point, speed, (int) heading, time));
    }

    /**
     * Provider status, enable and disable callbacks are not used; tracking relies only on
     * delivered fixes.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
