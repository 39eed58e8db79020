package com.obvato.commissioningService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J21: the screen and power broadcasts stop and start the tracker (ScreenReceiver and the
 * service's power receiver), as the gateway sees it in TRACKING_DATA.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPolicyTest {

    private static final double LAT = 51.05;
    private static final double STEP = 0.02;

    private Application app;
    private GatewayStandIn gateway;
    private LocationManager locations;
    private long fixes;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void screenOffWithoutPowerStopsTrackingUnlessScreenOffTrackingAllowed() throws Exception {
        Intent loginIntent = AppHost.commission(app);
        AssociationActivity login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.button_association_ok).performClick();
        awaitTracking(0, e -> has(e, "TIMER"));
        setScreenOffTracking(false);

        // screen off, no power: stopped, a move while off is not reported
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        int mark = broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(tracker().isEmpty());
        fix(3.72 + STEP);
        assertNoTracking(mark, e -> at(e, 3.72 + STEP));

        // screen on: a new tracker's TIMER packet, then the move made while the screen was off
        mark = broadcast(Intent.ACTION_SCREEN_ON);
        awaitTracking(mark, e -> has(e, "TIMER"));
        awaitTracking(mark, e -> has(e, "START_MOVING") && at(e, 3.72 + STEP));

        // screen off on power: it keeps running ...
        broadcast(Intent.ACTION_POWER_CONNECTED);
        mark = broadcast(Intent.ACTION_SCREEN_OFF);
        fix(3.72 + 2 * STEP);
        awaitTracking(mark, e -> at(e, 3.72 + 2 * STEP));
        // ... until the power goes while the screen is off; screen on starts it again
        mark = broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(tracker().isEmpty());
        fix(3.72 + 3 * STEP);
        assertNoTracking(mark, e -> at(e, 3.72 + 3 * STEP));
        mark = broadcast(Intent.ACTION_SCREEN_ON);
        awaitTracking(mark, e -> has(e, "TIMER"));
        awaitTracking(mark, e -> at(e, 3.72 + 3 * STEP));

        // SCREEN_OFF_TRACKING: screen off without power keeps it running
        setScreenOffTracking(true);
        mark = broadcast(Intent.ACTION_SCREEN_OFF);
        assertFalse(tracker().isEmpty());
        fix(3.72 + 4 * STEP);
        awaitTracking(mark, e -> at(e, 3.72 + 4 * STEP));
    }

    private void setScreenOffTracking(boolean allowed) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SCREEN_OFF_TRACKING", allowed).commit();
    }

    /** Sends a system broadcast to the app and lets it be handled; returns the gateway's packet count before. */
    private int broadcast(String action) throws InterruptedException {
        int mark = gateway.getReceived().size();
        app.sendBroadcast(new Intent(action));
        AppHost.await(() -> false, 300);
        return mark;
    }

    /** The tracker's GPS listener(s); a stopped tracker has removed its own. */
    private List<android.location.LocationListener> tracker() {
        return shadowOf(locations).getLocationUpdateListeners();
    }

    /** A GPS fix at (LAT, longitude), driving at 72 km/h. */
    private void fix(double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(longitude);
        location.setSpeed(20);
        location.setTime(System.currentTimeMillis() + ++fixes);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
    }

    private void awaitTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertTrue(AppHost.await(() -> tracking(from, entry) != null, 30000));
    }

    /** Three tracker cycles and more pass without a matching packet. */
    private void assertNoTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertFalse(AppHost.await(() -> tracking(from, entry) != null, 4000));
    }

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
}
