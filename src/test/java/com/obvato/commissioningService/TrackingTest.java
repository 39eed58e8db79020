package com.obvato.commissioningService;

import static com.obvato.commissioningService.AppHost.atLongitude;
import static com.obvato.commissioningService.AppHost.hasEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningService.tracking.gforce.GForceManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * J7: the Tracker's TRACKING_DATA at the gateway after commissioning at tracking level FULL, its
 * odometer and heading from GPS fixes, and the cases that stop it (private mode, tracking level none).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /** 0.02 degrees of longitude at 51.05 N: 1398 m due east (initial bearing 89.99). */
    private static final double STEP = 0.02;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void fullTrackingSendsPositionOdometerAndHeadingUntilPrivateModeOrLevelNone() throws Exception {
        Intent loginIntent = AppHost.commission(app);
        login(loginIntent);

        // FULL: the tracker's first pass sends a TIMER packet with the simulated fix
        JsonNode first = awaitTracking(0, e -> hasEvent(e, "TIMER") && atLongitude(e, 3.72));
        assertEquals(AppHost.LATITUDE, first.path("latitude").asDouble(), 1e-5);

        // driving off at 72 km/h, then 1398 m due east: odometer and heading follow the fixes
        int mark = gateway.getReceived().size();
        AppHost.gpsFix(3.72, 20);
        JsonNode start = awaitTracking(mark, e -> hasEvent(e, "START_MOVING"));
        assertEquals(72, start.path("speed").asInt());
        mark = gateway.getReceived().size();
        AppHost.gpsFix(3.72 + STEP, 20);
        JsonNode east = awaitTracking(mark, e -> hasEvent(e, "DISTANCE_TRAVELED"));
        assertTrue(atLongitude(east, 3.72 + STEP));
        assertTrue(hasEvent(east, "HEADING_CHANGE"));
        assertEquals(1398, east.path("kmCounter").asLong(), 2);
        assertEquals(89.5, east.path("heading").asDouble(), 0.5);
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));

        // GPS lost while driving: the last fix, still at 72 km/h, is eleven minutes old and no
        // other comes, so the trip is closed
        mark = gateway.getReceived().size();
        Location lost = new Location(LocationManager.GPS_PROVIDER);
        lost.setLatitude(AppHost.LATITUDE);
        lost.setLongitude(3.72 + STEP);
        lost.setSpeed(20);
        lost.setTime(System.currentTimeMillis() - 11 * 60 * 1000);
        lost.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(lost);
        awaitTracking(mark, e -> hasEvent(e, "STOP_MOVING"));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));

        // private mode (the home screen's Privacy tile): a START_PRIVACY packet, then nothing
        // for a new position; turned off again, a fresh tracker sends its TIMER packet and the
        // position reached meanwhile
        ServiceActivity home = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        mark = gateway.getReceived().size();
        AppHost.tapTile(home.findViewById(R.id.gridview), "Privacy");
        awaitTracking(mark, e -> hasEvent(e, "START_PRIVACY"));
        AppHost.gpsFix(3.72 + 2 * STEP, 20);
        final int privateFrom = mark;
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, privateFrom,
                e -> atLongitude(e, 3.72 + 2 * STEP)) != null, 4000));
        mark = gateway.getReceived().size();
        AppHost.tapTile(home.findViewById(R.id.gridview), "Privacy");
        awaitTracking(mark, e -> hasEvent(e, "STOP_PRIVACY"));
        awaitTracking(mark, e -> hasEvent(e, "TIMER"));
        awaitTracking(mark, e -> atLongitude(e, 3.72 + 2 * STEP));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));

        // private mode from the server: START_PRIVACY, the tracker stops, nothing goes out for a new
        // position; turned off again, STOP_PRIVACY and a fresh tracker's TIMER packet and position
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        mark = gateway.getReceived().size();
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("PRIVACY", privacy(true)), 20000));
        awaitTracking(mark, e -> hasEvent(e, "START_PRIVACY"));
        assertTrue(AppHost.await(() -> shadowOf(locations).getLocationUpdateListeners().isEmpty(), 10000));
        AppHost.gpsFix(3.72 + 3 * STEP, 20);
        final int serverPrivateFrom = mark;
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, serverPrivateFrom,
                e -> atLongitude(e, 3.72 + 3 * STEP)) != null, 4000));
        mark = gateway.getReceived().size();
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("PRIVACY", privacy(false)), 20000));
        awaitTracking(mark, e -> hasEvent(e, "STOP_PRIVACY"));
        awaitTracking(mark, e -> hasEvent(e, "TIMER"));
        awaitTracking(mark, e -> atLongitude(e, 3.72 + 3 * STEP));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));

        // tracking level none from the server: the running tracker sends nothing for the move ...
        mark = gateway.getReceived().size();
        gateway.fleet().sendClientVariables(Map.of("TRACKING_LEVEL", "none"));
        final int levelFrom = mark;
        assertNotNull(AppHost.awaitPacket(gateway, levelFrom,
                p -> p.path("variables").path("LOG").asText().startsWith("TRACKING_LEVEL"), 20000));
        AppHost.gpsFix(3.72 + 4 * STEP, 20);
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, levelFrom, e -> true) != null, 4000));
        // ... and a restart (the login screen's OK) starts no tracker: no GPS listener, no TIMER
        login(loginIntent);
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, levelFrom, e -> true) != null, 3000));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void gForceViolationsReachTheServerInGAboveTheServersThresholds() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadowOf(sensors).addSensor(linear);
        login(AppHost.commission(app));
        awaitTracking(0, e -> hasEvent(e, "TIMER"));

        // default 400 milli-g forward and braking: start, peak and end of each violation, in g
        int mark = gateway.getReceived().size();
        forward(sensors, linear, 0, 5, 6, 2, 0);
        for (double g : new double[] {0.510, 0.612, 0.204}) {
            awaitTracking(mark, e -> gForce(e, g));
        }
        forward(sensors, linear, 0, -4.5f, 0);
        awaitTracking(mark, e -> gForce(e, -0.459));
        awaitTracking(mark, e -> gForce(e, 0));

        // the server raises the forward threshold to 700 milli-g: the same drive sends nothing
        gateway.fleet().sendClientVariables(Map.of("TRACKING_G_FORCE_POS_X", "700"));
        assertTrue(AppHost.await(() -> GForceManager.getInstance().getThresholdAccelerationHigh() > 6.8, 20000));
        final int raised = gateway.getReceived().size();
        forward(sensors, linear, 0, 5, 6, 2, 0);
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, raised,
                e -> hasEvent(e, "G_FORCE_VIOLATION")) != null, 4000));
        forward(sensors, linear, 0, 8, 0);
        awaitTracking(raised, e -> gForce(e, 0.816));

        // passes that fail while the settings leave the forward threshold empty do not end tracking
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String forwardThreshold = prefs.getString("TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD", null);
        prefs.edit().putString("TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD", "").commit();
        Thread.sleep(3000);
        prefs.edit().putString("TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD", forwardThreshold).commit();
        final int restored = gateway.getReceived().size();
        forward(sensors, linear, 0, 8, 0);
        awaitTracking(restored, e -> gForce(e, 0.816));
    }

    /** Linear acceleration samples along the vehicle's forward axis, the sensor's y at orientation and bearing 0. */
    private static void forward(SensorManager sensors, Sensor linear, float... samples) {
        for (float sample : samples) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(linear, new float[] {0, sample, 0}).build());
        }
    }

    private static boolean gForce(JsonNode entry, double forward) {
        return hasEvent(entry, "G_FORCE_VIOLATION") && Math.abs(entry.path("accelerationX").asDouble() - forward) < 0.001;
    }

    private void login(Intent loginIntent) {
        AssociationActivity login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.button_association_ok).performClick();
    }

    private static ObjectNode privacy(boolean enabled) {
        return new ObjectMapper().createObjectNode().put("enabled", enabled).put("timestamp", System.currentTimeMillis());
    }

    private JsonNode awaitTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertTrue(AppHost.await(() -> AppHost.trackingEntry(gateway, from, entry) != null, 30000));
        return AppHost.trackingEntry(gateway, from, entry);
    }
}
