package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the Tracker's TRACKING_DATA at the gateway after commissioning at tracking level FULL, its
 * odometer and heading from GPS fixes, and the cases that stop it (private mode, tracking level none).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private static final double LAT = 51.05;
    /** 0.02 degrees of longitude at 51.05 N: 1398 m due east (initial bearing 89.99). */
    private static final double STEP = 0.02;

    private Application app;
    private GatewayStandIn gateway;
    private long fixes;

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
        JsonNode first = awaitTracking(0, e -> has(e, "TIMER") && at(e, 3.72));
        assertEquals(LAT, first.path("latitude").asDouble(), 1e-5);

        // driving off at 72 km/h, then 1398 m due east: odometer and heading follow the fixes
        int mark = gateway.getReceived().size();
        fix(3.72, 20);
        JsonNode start = awaitTracking(mark, e -> has(e, "START_MOVING"));
        assertEquals(72, start.path("speed").asInt());
        mark = gateway.getReceived().size();
        fix(3.72 + STEP, 20);
        JsonNode east = awaitTracking(mark, e -> has(e, "DISTANCE_TRAVELED"));
        assertTrue(at(east, 3.72 + STEP));
        assertTrue(has(east, "HEADING_CHANGE"));
        assertEquals(1398, east.path("kmCounter").asLong(), 2);
        assertEquals(89.5, east.path("heading").asDouble(), 0.5);
        assertTrue(AppHost.await(() -> queueSize() == 0, 30000));

        // private mode (the home screen's Privacy tile): a START_PRIVACY packet, then nothing
        // for a new position; turned off again, a fresh tracker sends its TIMER packet and the
        // position reached meanwhile
        ServiceActivity home = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        mark = gateway.getReceived().size();
        tapTile(home, "Privacy");
        awaitTracking(mark, e -> has(e, "START_PRIVACY"));
        fix(3.72 + 2 * STEP, 20);
        final int privateFrom = mark;
        assertFalse(AppHost.await(() -> tracking(privateFrom, e -> at(e, 3.72 + 2 * STEP)) != null, 4000));
        mark = gateway.getReceived().size();
        tapTile(home, "Privacy");
        awaitTracking(mark, e -> has(e, "STOP_PRIVACY"));
        awaitTracking(mark, e -> has(e, "TIMER"));
        awaitTracking(mark, e -> at(e, 3.72 + 2 * STEP));
        assertTrue(AppHost.await(() -> queueSize() == 0, 30000));

        // tracking level none from the server: the running tracker sends nothing for the move ...
        mark = gateway.getReceived().size();
        gateway.fleet().sendClientVariables(Map.of("TRACKING_LEVEL", "none"));
        final int levelFrom = mark;
        assertTrue(AppHost.await(() -> gateway.getReceived().stream().skip(levelFrom).anyMatch(p ->
                p.path("variables").path("LOG").asText().startsWith("TRACKING_LEVEL")), 20000));
        fix(3.72 + 3 * STEP, 20);
        assertFalse(AppHost.await(() -> tracking(levelFrom, e -> true) != null, 4000));
        // ... and a restart (the login screen's OK) starts no tracker: no GPS listener, no TIMER
        login(loginIntent);
        assertFalse(AppHost.await(() -> tracking(levelFrom, e -> true) != null, 3000));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    private void login(Intent loginIntent) {
        AssociationActivity login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.button_association_ok).performClick();
    }

    private void tapTile(ServiceActivity home, String title) {
        GridView grid = home.findViewById(R.id.gridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.gridview_item_title)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** A GPS fix at (LAT, longitude) with the given speed in m/s, as the LocationManager reports it. */
    private void fix(double longitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis() + ++fixes);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private JsonNode awaitTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertTrue(AppHost.await(() -> tracking(from, entry) != null, 30000));
        return tracking(from, entry);
    }

    /** The first data entry of a TRACKING_DATA packet received at index from or later that matches. */
    private JsonNode tracking(int from, Predicate<JsonNode> entry) {
        List<JsonNode> received = gateway.getReceived();
        for (int i = from; i < received.size(); i++) {
            JsonNode packet = received.get(i);
            if ("DATA_TRANSFER".equals(packet.path("packetType").asText())
                    && "TRACKING_DATA".equals(packet.path("dataTransferType").asText())) {
                for (JsonNode data : packet.path("data")) {
                    if (entry.test(data)) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    private static boolean has(JsonNode entry, String event) {
        for (JsonNode e : entry.path("events")) {
            if (event.equals(e.asText())) {
                return true;
            }
        }
        return false;
    }

    private static boolean at(JsonNode entry, double longitude) {
        return entry.hasNonNull("longitude") && Math.abs(entry.get("longitude").asDouble() - longitude) < 1e-5;
    }

    private int queueSize() {
        try (Cursor cursor = app.getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
