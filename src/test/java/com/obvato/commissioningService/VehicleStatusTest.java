/*
 * Runs the vehicle-status flow end to end under Robolectric, against an in-process gateway shared
 * by setUp, the test and tearDown. The test seeds one unit and three unit statuses on the gateway
 * and commissions the app. It waits for the connection and for an empty outgoing queue, then has
 * the server log the unit in and push its statuses. It then taps through from the home screen to
 * the status screen, picks a status and checks the change message the gateway receives. Finally it
 * checks the home header and the tile that is preselected when the status screen is reopened.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningService.adapter.VehicleStatusGridButtonAdapter;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VehicleStatusTest {

    /**
     * Unit id used three ways: for the seeded unit, for the server-side association, and to check
     * the unitId of the status-change message.
     */
    private static final long UNIT = 42;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including a failed one, so the gateway is stopped each
        // time.
        gateway.stop();
    }

    @Test
    public void serverStatusesShowInOrderAndPickedStatusReachesServerAndHeader() throws Exception {
        gateway.fleet().addUnit(UNIT, "Truck 42", "VEHICLE", null);
        // The first argument is the status id that comes back in the change message (5 for
        // ON_ROAD). The map gives the per-language tile label. The ids are added as 7, 3, 5, so
        // the expected tile order below follows the order the statuses were added, not their ids.
        gateway.fleet().addUnitStatus(7, "FREE", "NONE", Map.of("en", "Free"));
        gateway.fleet().addUnitStatus(3, "LOADING", "NONE", Map.of("en", "Loading"));
        gateway.fleet().addUnitStatus(5, "ON_ROAD", "NONE", Map.of("en", "On the road"));
        AppHost.commission(app);
        // The queue must be drained before the server-side messages are sent, so that the
        // received-message count taken later starts after the commissioning traffic.
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));

        // the unit is logged in from the server side, then the server sends its statuses
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendUnitDbUpdate(), 20000));
        // awaitReceipt returns null if no receipt arrives within 20 s, which fails the assertion.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendAssociation("UNIT", UNIT, "SERVER_LOCKED"), 20000));
        AssociationManager associations = new AssociationManager(app);
        // Polls the app's own association store until the UNIT group points at 42.
        // Long.valueOf(UNIT).equals(...) tolerates a null current id while the association is
        // still pending.
        assertTrue(AppHost.await(() -> Long.valueOf(UNIT).equals(associations.getCurrentEntityId(EntityGroupType.UNIT)), 20000));
        // Statuses are pushed only after the association is confirmed on the app side.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendUnitStatuses(), 20000));

        // home: the vehicle status tile opens the status screen, which lists the statuses by order
        ActivityController<ServiceActivity> home = Robolectric.buildActivity(ServiceActivity.class).setup();
        // No status has been picked yet, so the header value is still empty.
        assertEquals("", headerUnitStatus(home.get()));
        GridView homeGrid = home.get().findViewById(R.id.gridview);
        AppHost.tapTile(homeGrid, app.getString(R.string.vehicle_status));
        // Captures the intent the tile launched, waiting up to 5 s. The same intent builds the
        // status screen both times.
        Intent open = AppHost.awaitStarted(VehicleStatusActivity.class, 5000);
        assertNotNull("the tile did not open VehicleStatusActivity", open);
        // Pausing home here makes the later resume() a real lifecycle transition rather than a
        // no-op.
        home.pause();
        ActivityController<VehicleStatusActivity> screen = Robolectric.buildActivity(VehicleStatusActivity.class, open).setup();
        GridView grid = screen.get().findViewById(R.id.gridview);
        assertEquals(List.of("Free", "Loading", "On the road"), AppHost.tileTitles(grid));

        // Snapshot of the received count, so that awaitReceived only looks at messages that arrive
        // after the tap.
        int before = gateway.getReceived().size();
        AppHost.tapTile(grid, "On the road");
        // Picking a tile finishes the screen at once, inside the tap.
        assertTrue(screen.get().isFinishing());
        JsonNode change = gateway.awaitReceived(before, p -> "UNIT_STATUS_CHANGE".equals(p.path("dataTransferType").asText()), 20000);
        assertNotNull(change);
        assertEquals(UNIT, change.path("unitId").asLong());
        // 5 is the id given to ON_ROAD, the "On the road" tile that was tapped.
        assertEquals(5, change.path("status").asLong());
        // Waits for the queue to drain so the change is delivered before the header is checked.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));

        // back home the header shows the new status; reopened, the screen preselects it
        screen.pause().stop().destroy();
        home.resume();
        assertEquals("On the road", headerUnitStatus(home.get()));
        VehicleStatusActivity again = Robolectric.buildActivity(VehicleStatusActivity.class, open).setup().get();
        GridView againGrid = again.findViewById(R.id.gridview);
        // The reopened screen's adapter must preselect id 5, the status picked above.
        assertEquals(Long.valueOf(5), ((VehicleStatusGridButtonAdapter) againGrid.getAdapter()).getSelectedId());
    }

    private static String headerUnitStatus(android.app.Activity screen) {
        // The cast assumes the activity holds this header TextView. Otherwise findViewById gives
        // null and getText throws.
        return ((TextView) screen.findViewById(R.id.txt_header_unit_status_value)).getText().toString();
    }
}
