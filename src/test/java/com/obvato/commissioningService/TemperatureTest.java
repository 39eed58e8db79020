/*
 * Drives the app against the gateway through commissioning, a unit database update and server-side
 * logins of two units. It then checks that the home grid shows a Temperature tile only once a unit
 * is logged in, and that the temperature screen requests readings for whichever unit is current.
 * Readings are handed to the gateway's fleet before the device asks for them, so each request is
 * answered with what was given last. The steps only work in order, because the customer config and
 * the units' temperature flags must reach the device before the tile can appear.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {

    /**
     * Server id of the unit that all readings built by reading() belong to.
     */
    private static final long UNIT = 42;
    /**
     * Server id of a second unit that no given reading names, so the screen's request for it
     * should yield no rows.
     */
    private static final long UNIT_WITHOUT_READINGS = 43;
    private static final ObjectMapper JSON = new ObjectMapper();

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
        // Turns on the PILOT customer config's temperature flag before commissioning, so the
        // device can fetch it during commissioning; the wait that follows depends on it.
        gateway.fleet().setCustomerConfiguration("PILOT", JSON.createObjectNode().put("hasTemperature", true));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void temperatureTileForReeferUnitAsksServerAndListsReadings() throws Exception {
        // the server holds readings of the reefer, none of the other unit
        ObjectNode readings = JSON.createObjectNode();
        readings.putArray("sensorReadings").add(reading("rear", -18.24)).add(reading("Front", 3.96));
        // Stored ahead of time as the gateway's answer to temperature data requests; nothing is
        // sent to the device here.
        gateway.fleet().give("TEMPERATURE_SENSOR_DATA_RESPONSE", readings);
        AppHost.commission(app);
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        CustomerConfigDao configs = new CustomerConfigDao(app);
        assertTrue(AppHost.await(() -> {
            PilotCustomerConfig config = configs.getPilotCustomerConfig();
            return config != null && config.isHasTemperature();
        }, 30000));

        // both units have temperature sensors (GatewayFleet.addUnit always says a unit has none)
        ObjectNode units = JSON.createObjectNode().put("version", System.currentTimeMillis());
        ArrayNode list = units.putArray("units");
        for (long id : new long[] {UNIT, UNIT_WITHOUT_READINGS}) {
            list.addObject().put("id", id).put("action", "INSERT").put("name", "Reefer " + id)
                    .put("category", "VEHICLE").put("hasTemperature", true);
        }
        // Waits until the device has acknowledged the pushed packet, so the units exist locally
        // before any login names them.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("UNIT_DB_UPDATE", units), 20000));

        // no unit logged in: no tile; the server logs the unit without readings in: the open home grid gets the tile
        ActivityController<ServiceActivity> home = Robolectric.buildActivity(ServiceActivity.class).setup();
        GridView grid = home.get().findViewById(R.id.gridview);
        // With no unit logged in, the grid must lack the tile even though both units have
        // temperature sensors.
        assertFalse(AppHost.tileTitles(grid).contains("Temperature"));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendAssociation("UNIT", UNIT_WITHOUT_READINGS, "SERVER_LOCKED"), 20000));
        AssociationManager associations = new AssociationManager(app);
        // The tile check below is only meaningful once the association manager reports this unit
        // as current; the wait polls for up to 20 s.
        assertTrue(AppHost.await(() -> Long.valueOf(UNIT_WITHOUT_READINGS).equals(associations.getCurrentEntityId(EntityGroupType.UNIT)), 20000));
        assertTrue(AppHost.await(() -> AppHost.tileTitles(grid).contains("Temperature"), 10000));

        // the tile opens the screen, which asks the server for the unit's readings: none, so no rows
        // and it keeps saying it is updating
        AppHost.tapTile(grid, "Temperature");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TemperatureActivity.class.getName(), open.getComponent().getClassName());
        home.pause();
        // Counts the packets received so far, so awaitReceived only matches a request sent after
        // the screen is built.
        int before = gateway.getReceived().size();
        TemperatureActivity screen = Robolectric.buildActivity(TemperatureActivity.class, open).setup().get();
        View updating = screen.findViewById(R.id.text_updating);
        ListView sensors = screen.findViewById(R.id.temperaturesList);
        JsonNode request = gateway.awaitReceived(before, p -> "TEMPERATURE_SENSOR_DATA_REQUEST".equals(p.path("dataTransferType").asText()), 20000);
        assertNotNull(request);
        assertEquals(UNIT_WITHOUT_READINGS, request.path("unitId").asLong());
        // Expects the wait to time out: the updating label stays visible for the full 3 s because
        // no readings name the second unit.
        assertFalse(AppHost.await(() -> updating.getVisibility() == View.GONE, 3000));
        assertEquals(List.of(), rows(sensors));

        // the server logs the reefer in: the open screen asks again and lists its readings by sensor name ignoring case
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendAssociation("UNIT", UNIT, "SERVER_LOCKED"), 20000));
        assertTrue(AppHost.await(() -> updating.getVisibility() == View.GONE, 20000));
        // Each row shows one decimal, so 3.96 becomes 4.0 and -18.24 becomes -18.2.
        assertEquals(List.of("Front 4.0 °C", "rear -18.2 °C"), rows(sensors));

        // refresh asks again, shows the label until the answer, and lists a reading the server got since
        ObjectNode later = JSON.createObjectNode();
        later.putArray("sensorReadings").add(reading("Middle", 5.02));
        // Replaces the answer the gateway gives; the expected rows below still hold the two
        // earlier readings alongside this one.
        gateway.fleet().give("TEMPERATURE_SENSOR_DATA_RESPONSE", later);
        screen.findViewById(R.id.button_refresh).performClick();
        // Checked right after the click, before any answer arrives, so the label must already be
        // visible.
        assertEquals(View.VISIBLE, updating.getVisibility());
        assertTrue(AppHost.await(() -> updating.getVisibility() == View.GONE, 20000));
        assertEquals(List.of("Front 4.0 °C", "Middle 5.0 °C", "rear -18.2 °C"), rows(sensors));
    }

    /** A reading of the reefer's sensor, taken now. */
    private static ObjectNode reading(String sensor, double value) {
        return JSON.createObjectNode().put("unit", UNIT).put("sensor", sensor).put("reading", value)
                .put("timeIndicator", System.currentTimeMillis());
    }

    /** Sensor name and reading of each row, laid out as on a phone screen. */
    private static List<String> rows(ListView list) {
        // ListView only creates row views while it lays out, so without measure and layout
        // getChildCount would stay zero; the fixed 1080×1920 size leaves room for every row in
        // these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins each row's name and reading with a space, giving strings such as "rear -18.2
            // °C" that are compared as whole lists.
            rows.add(((TextView) row.findViewById(R.id.temperature_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.temperature_reading)).getText());
        }
        return rows;
    }
}
