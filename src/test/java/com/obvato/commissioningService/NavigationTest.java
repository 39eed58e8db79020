package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.brilabex.fleet.BrilabexService;
import com.brilabex.sdk.remoteapi.Api;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obsatro.navapp.internals.NavAppClientImpl;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * Navigation on a TomTom unit, then with Brilabex switched on by the server: a task with
 * coordinates that the server activates is planned on the navigation app, the ETA that app reports
 * reaches the server, and arrival is broadcast and ends the trip; a task without coordinates plans
 * nothing; Brilabex switched off before it answered its bind releases the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final long UNIT = 5;
    private static final String FLEET = "com.brilabex.fleet";

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setBrand("TomTom");
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void activatedTaskIsNavigatedOnTomTomAndBrilabexWithEtaAndArrival() throws Exception {
        AppHost.commission(app);
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        AppHost.associateUnit(gateway, UNIT);

        // TomTom: the trip to the task's stop, its ETA at the server, arrival ends it
        NavAppClientImpl navApp = NavAppClientImpl.getLastCreated();
        int from = activate(gateway.fleet().sendTask("Dock", "Pallets", "Dock 1", 3.75, AppHost.LATITUDE));
        assertNotNull("no trip planned", navApp.getActiveTrip());
        assertEquals(3.75, navApp.getActiveTrip().getDestination().getLongitude(), 1e-9);
        assertEquals(AppHost.LATITUDE, navApp.getActiveTrip().getDestination().getLatitude(), 1e-9);
        assertEta(from, 3.75);
        AppHost.gpsFix(3.75, 0);
        navApp.updateProgress();
        assertArrivalEndsTrip(3.75);

        // a task without coordinates plans nothing
        activate(gateway.fleet().sendTask("Call office", "Phone", null, null, null));
        assertNull(navApp.getActiveTrip());

        // Brilabex switched on while it does not answer the bind, then off again: the binding is released
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("BRILABEX", "true")), 20000));
        assertTrue("binding to Brilabex", AppHost.await(() -> brilabexBindings() == 1, 20000));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("BRILABEX", "false")), 20000));
        assertTrue("Brilabex binding released", AppHost.await(() -> brilabexBindings() == 0, 20000));

        // Brilabex (the fleet app), switched on by the server, takes over navigation
        BrilabexService.RemoteService brilabex = new BrilabexService.RemoteService(app);
        PackageInfo fleetApp = new PackageInfo();
        fleetApp.packageName = FLEET;
        fleetApp.applicationInfo = new ApplicationInfo();
        fleetApp.applicationInfo.packageName = FLEET;
        shadowOf(app.getPackageManager()).installPackage(fleetApp);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(FLEET, FLEET + ".BrilabexService"), brilabex);
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("BRILABEX", "true")), 20000));
        assertTrue("bound to Brilabex", AppHost.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Api.INTENT_ACTION_MINIMIZE_REMOTE.equals(i.getAction())), 20000));
        from = activate(gateway.fleet().sendTask("Yard", "Crates", "Yard 2", 3.80, AppHost.LATITUDE));
        assertTrue(AppHost.await(() -> routeTo(brilabex, 3.80), 20000));
        assertEta(from, 3.80);
        AppHost.gpsFix(3.80, 0);
        brilabex.updateRoute();
        assertArrivalEndsTrip(3.80);

        // the driver picks a new destination in Brilabex, which is busy a moment before it answers the
        // ETA request: the ETA that reaches the server after the arrival's empty one is the new one
        assertNotNull(AppHost.awaitPacket(gateway, from, p -> "ETA".equals(p.path("dataTransferType").asText())
                && p.path("destinationLongitude").asDouble() == 0, 20000));
        from = gateway.getReceived().size();
        Bundle wayPoint = new Bundle();
        wayPoint.putIntArray("location", new int[] {385000, (int) Math.round(AppHost.LATITUDE * 100000)});
        synchronized (brilabex) {
            brilabex.startNavigation(wayPoint, 0, false, 0);
            AppHost.await(() -> false, 1000);
        }
        assertEta(from, 3.85);
    }

    /** How many bindings the Brilabex SDK's Api holds. */
    private long brilabexBindings() {
        return shadowOf(app).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getName().startsWith(Api.class.getName() + "$")).count();
    }

    /** The server's task, receipted, then its TASK_ACTIVATE, receipted; returns where the gateway's packets stood before it. */
    private int activate(ObjectNode task) throws InterruptedException {
        assertNotNull(gateway.awaitReceipt(task, 20000));
        int from = gateway.getReceived().size();
        ObjectNode activate = gateway.fleet().push("TASK_ACTIVATE", new ObjectMapper().createObjectNode()
                .put("taskId", task.get("id").asLong()).put("timestamp", System.currentTimeMillis()));
        assertNotNull(gateway.awaitReceipt(activate, 20000));
        return from;
    }

    /** An ETA at the destination (on LATITUDE) reaches the server: the trip's arrival time, over a minute ahead. */
    private void assertEta(int from, double longitude) throws InterruptedException {
        long planned = System.currentTimeMillis();
        JsonNode eta = AppHost.awaitPacket(gateway, from, p -> "ETA".equals(p.path("dataTransferType").asText()), 20000);
        assertNotNull("no ETA", eta);
        assertEquals(longitude, eta.path("destinationLongitude").asDouble(), 1e-4);
        assertEquals(AppHost.LATITUDE, eta.path("destinationLatitude").asDouble(), 1e-4);
        assertTrue("ETA " + eta, eta.path("timestamp").asLong() > planned + 60000);
    }

    /** The app broadcasts the arrival at the destination and keeps no ETA. */
    private void assertArrivalEndsTrip(double longitude) throws InterruptedException {
        assertTrue("arrived", AppHost.await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "com.obvato.commissioningService.action.arrived_at_destination".equals(i.getAction())
                        && "end".equals(i.getStringExtra("destination"))
                        && Math.abs(i.getDoubleExtra("longitude", 0) - longitude) < 1e-9), 20000));
        assertTrue(DeviceConnection.getInstance().getLastEta().isEmpty());
    }

    /** Whether Brilabex routes to a single way point at that longitude on LATITUDE (its positions are degrees x 100000). */
    private static boolean routeTo(BrilabexService.RemoteService brilabex, double longitude) {
        try {
            JSONObject route = new JSONObject(brilabex.getRouteStatus(0).getString("value"));
            JSONObject stop = route.getJSONArray("waypoints").getJSONObject(0);
            return route.getJSONArray("waypoints").length() == 1
                    && Math.abs(stop.getInt("lon") / 1e5 - longitude) < 1e-4 && Math.abs(stop.getInt("lat") / 1e5 - AppHost.LATITUDE) < 1e-4;
        } catch (Exception e) {
            return false;
        }
    }
}
