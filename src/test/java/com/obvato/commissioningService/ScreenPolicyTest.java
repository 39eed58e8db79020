package com.obvato.commissioningService;

import static com.obvato.commissioningService.AppHost.atLongitude;
import static com.obvato.commissioningService.AppHost.hasEvent;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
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

    /**
     * Each fix moves 0.02° further east (3.74, 3.76, 3.78, 3.80), so a packet's longitude tells
     * which fix it reports.
     */
    private static final double STEP = 0.02;

    private Application app;
    private GatewayStandIn gateway;
    private LocationManager locations;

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
        awaitTracking(0, e -> hasEvent(e, "TIMER"));
        // Set explicitly, so the first half does not depend on the preference's default.
        setScreenOffTracking(false);

        // screen off, no power: stopped, a move while off is not reported
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        int mark = broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(tracker().isEmpty());
        AppHost.gpsFix(3.72 + STEP, 20);
        assertNoTracking(mark, e -> atLongitude(e, 3.72 + STEP));

        // screen on: a new tracker's TIMER packet, then the move made while the screen was off
        mark = broadcast(Intent.ACTION_SCREEN_ON);
        awaitTracking(mark, e -> hasEvent(e, "TIMER"));
        awaitTracking(mark, e -> hasEvent(e, "START_MOVING") && atLongitude(e, 3.72 + STEP));

        // screen off on power: it keeps running ...
        broadcast(Intent.ACTION_POWER_CONNECTED);
        mark = broadcast(Intent.ACTION_SCREEN_OFF);
        AppHost.gpsFix(3.72 + 2 * STEP, 20);
        awaitTracking(mark, e -> atLongitude(e, 3.72 + 2 * STEP));
        // ... until the power goes while the screen is off; screen on starts it again
        mark = broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(tracker().isEmpty());
        AppHost.gpsFix(3.72 + 3 * STEP, 20);
        assertNoTracking(mark, e -> atLongitude(e, 3.72 + 3 * STEP));
        mark = broadcast(Intent.ACTION_SCREEN_ON);
        awaitTracking(mark, e -> hasEvent(e, "TIMER"));
        awaitTracking(mark, e -> atLongitude(e, 3.72 + 3 * STEP));

        // SCREEN_OFF_TRACKING: screen off without power keeps it running
        setScreenOffTracking(true);
        mark = broadcast(Intent.ACTION_SCREEN_OFF);
        // Power was disconnected last, so only SCREEN_OFF_TRACKING keeps the GPS listener
        // registered here.
        assertFalse(tracker().isEmpty());
        AppHost.gpsFix(3.72 + 4 * STEP, 20);
        awaitTracking(mark, e -> atLongitude(e, 3.72 + 4 * STEP));
    }

    private void setScreenOffTracking(boolean allowed) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SCREEN_OFF_TRACKING", allowed).commit();
    }

    /** Sends a system broadcast to the app and lets it be handled; returns the gateway's packet count before. */
    private int broadcast(String action) throws InterruptedException {
        // Taken before sending, so packets caused by this broadcast fall at or after the mark.
        int mark = gateway.getReceived().size();
        app.sendBroadcast(new Intent(action));
        // The condition never holds; this is a fixed 300 ms pause for the receivers to run, and
        // its result is ignored.
        AppHost.await(() -> false, 300);
        return mark;
    }

    /** The tracker's GPS listener(s); a stopped tracker has removed its own. */
    private List<android.location.LocationListener> tracker() {
        // An empty list means the tracker is stopped.
        return shadowOf(locations).getLocationUpdateListeners();
    }

    private void awaitTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertTrue(AppHost.await(() -> AppHost.trackingEntry(gateway, from, entry) != null, 30000));
    }

    /** Three tracker cycles and more pass without a matching packet. */
    private void assertNoTracking(int from, Predicate<JsonNode> entry) throws InterruptedException {
        assertFalse(AppHost.await(() -> AppHost.trackingEntry(gateway, from, entry) != null, 4000));
    }
}
