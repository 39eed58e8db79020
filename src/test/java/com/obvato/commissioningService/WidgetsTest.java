/*
 * Commissions the app, waits for the gateway connection and then drives three home-screen widgets
 * (unread counter, locator and unit status) through server pushes from gateway.fleet() and clicks
 * on their views. Robolectric's ShadowAppWidgetManager creates and inflates the widgets. Every
 * expected change is polled with AppHost.await, because the app applies pushes asynchronously.
 * setUp seeds the fleet before commissioning, and tearDown stops the gateway. UnitStatusService is
 * run by hand from the intents the app queued, because Robolectric records started services
 * instead of running them.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvato.commissioningService.widget.UnitStatusService;
import com.obvato.commissioningService.widget.UnitStatusWidget;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * The one unit id used for seeding the fleet, for the association and status-change pushes,
     * and for the comparison with AssociationManager's current entity.
     */
    private static final long UNIT = 9;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
        // Seeded before AppHost.commission, so the later unit database update and status list
        // carry this unit and both statuses.
        gateway.fleet().addUnit(UNIT, "Truck 9", "VEHICLE", null);
        gateway.fleet().addUnitStatus(3, "Loading");
        gateway.fleet().addUnitStatus(5, "Unloading");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void homeScreenWidgetsFollowServerAndUser() throws Exception {
        AppHost.commission(app);
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The counter and locator views are inflated once and read again later. The unit-status
        // widget is kept by id so that its view can be fetched again for the click.
        View counter = widgets.getViewFor(widgets.createWidget(PilotWidgetProvider.class, R.layout.pilot_widget_garmin));
        View locator = widgets.getViewFor(widgets.createWidget(LocatorWidgetProvider.class, R.layout.locator_widget_garmin));
        int unitStatusId = widgets.createWidget(UnitStatusWidget.class, R.layout.widget_unit_status);
        // The controller runs the intent that nextStartedService found; startCommand(0, 1)
        // delivers it with start id 1, and the second start below uses id 2.
        ServiceController<UnitStatusService> unitStatusService =
                Robolectric.buildService(UnitStatusService.class, nextStartedService(UnitStatusService.class)).create().startCommand(0, 1);
        // started with startForegroundService, it runs in the foreground
        assertNotNull(shadowOf(unitStatusService.get()).getLastForegroundNotification());

        // unit status: empty until the server logs a unit in, sends the statuses and sets one; a tap opens the picker
        TextView status = widgets.getViewFor(unitStatusId).findViewById(R.id.widget_unit_status_value);
        assertTrue(AppHost.await(() -> "".contentEquals(status.getText()), 10000));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendUnitDbUpdate(), 20000));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendAssociation("UNIT", UNIT, "SERVER_LOCKED"), 20000));
        AssociationManager associations = new AssociationManager(app);
        // Waits until the association has been applied locally, that is, until UNIT is the current
        // UNIT entity, before the statuses and the status change are sent.
        assertTrue(AppHost.await(() -> Long.valueOf(UNIT).equals(associations.getCurrentEntityId(EntityGroupType.UNIT)), 20000));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendUnitStatuses(), 20000));
        // Status 3 was named "Loading" in setUp, which is why that text is awaited next.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendUnitStatusChange(UNIT, 3, null), 20000));
        assertTrue(AppHost.await(() -> "Loading".contentEquals(status.getText()), 10000));
        widgets.getViewFor(unitStatusId).findViewById(R.id.widget_unit_status_layout).performClick();
        // The click should have queued another start of UnitStatusService. That intent is handed
        // to the same controller, and the service is then expected to open VehicleStatusActivity
        // with showMap set.
        unitStatusService.withIntent(nextStartedService(UnitStatusService.class)).startCommand(0, 2);
        assertNotNull(AppHost.awaitStarted(started -> VehicleStatusActivity.class.getName().equals(started.getComponent().getClassName())
                && started.getBooleanExtra("showMap", false), 10000));

        // unread counter: a dispatcher message raises it, reading the messages clears it
        TextView amount = counter.findViewById(R.id.widget_amount);
        assertEquals(View.INVISIBLE, amount.getVisibility());
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendMessage("Load at dock 4", false), 20000));
        assertTrue(AppHost.await(() -> amount.getVisibility() == View.VISIBLE && "1".contentEquals(amount.getText()), 10000));
        // setup() takes MessagesActivity through create, start and resume; opening it counts as
        // reading the messages and should hide the counter again.
        Robolectric.buildActivity(MessagesActivity.class).setup();
        assertTrue(AppHost.await(() -> amount.getVisibility() == View.INVISIBLE, 10000));

        // locator: a tap turns private mode on and tells the server; the server turns it off again
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // locatorOn holds the view with id widget_icon_locator_off, and privateOn holds
        // widget_icon_locator_on. The asserts show the first is visible while private mode is off.
        View locatorOn = locator.findViewById(R.id.widget_icon_locator_off);
        View privateOn = locator.findViewById(R.id.widget_icon_locator_on);
        assertEquals(View.VISIBLE, locatorOn.getVisibility());
        assertEquals(View.GONE, privateOn.getVisibility());
        // Packet count before the click, so awaitPacket looks only at packets sent after it.
        int before = gateway.getReceived().size();
        locator.findViewById(R.id.widget_layout).performClick();
        assertNotNull(AppHost.awaitPacket(gateway, before, p -> "PRIVACY".equals(p.path("dataTransferType").asText()) && p.path("enabled").asBoolean(), 20000));
        assertTrue(prefs.getBoolean("PRIVATE_MODE", false));
        assertTrue(AppHost.await(() -> privateOn.getVisibility() == View.VISIBLE && locatorOn.getVisibility() == View.GONE, 10000));
        ObjectMapper json = new ObjectMapper();
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("PRIVACY",
                json.createObjectNode().put("enabled", false).put("timestamp", System.currentTimeMillis())), 20000));
        assertTrue(AppHost.await(() -> privateOn.getVisibility() == View.GONE && locatorOn.getVisibility() == View.VISIBLE, 10000));

        // once the server forbids private mode a tap only says so
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("ALLOW_PRIVACY", "false")), 20000));
        // Waits both for allow_private to be stored as false and for AppHost's queue to drain, so
        // the next click runs with private mode already forbidden.
        assertTrue(AppHost.await(() -> !prefs.getBoolean("allow_private", true) && AppHost.queueSize() == 0, 20000));
        before = gateway.getReceived().size();
        locator.findViewById(R.id.widget_layout).performClick();
        assertTrue(AppHost.await(() -> app.getString(R.string.noti_privacy_not_allowed).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(prefs.getBoolean("PRIVATE_MODE", false));
        assertEquals(View.VISIBLE, locatorOn.getVisibility());
        // An effectively final copy of before, for use inside the lambda.
        final int after = before;
        // This await should time out: for 3 seconds no PRIVACY packet may follow the refused
        // click, so a false result is the passing case.
        assertFalse(AppHost.await(() -> gateway.getReceived().stream().skip(after)
                .anyMatch(p -> "PRIVACY".equals(p.path("dataTransferType").asText())), 3000));
    }

    /**
     * Pulls started-service intents off Robolectric's queue and discards those for other services
     * until one names the given class. Discarded and returned intents are consumed, so each call
     * sees only later starts. An emptied queue gives null and fails the assertion.
     */
    private Intent nextStartedService(Class<?> service) {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !service.getName().equals(started.getComponent().getClassName()));
        assertNotNull(service.getSimpleName() + " was not started", started);
        return started;
    }

}
