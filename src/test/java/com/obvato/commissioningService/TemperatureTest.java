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

    private static final long UNIT = 42;
    private static final ObjectMapper JSON = new ObjectMapper();

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
        gateway.fleet().setCustomerConfiguration("PILOT", JSON.createObjectNode().put("hasTemperature", true));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void temperatureTileForReeferUnitAsksServerAndListsReadings() throws Exception {
        AppHost.commission(app);
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        CustomerConfigDao configs = new CustomerConfigDao(app);
        assertTrue(AppHost.await(() -> {
            PilotCustomerConfig config = configs.getPilotCustomerConfig();
            return config != null && config.isHasTemperature();
        }, 30000));

        // the server's unit has temperature sensors (GatewayFleet.addUnit always says it has none)
        ObjectNode units = JSON.createObjectNode().put("version", System.currentTimeMillis());
        units.putArray("units").addObject().put("id", UNIT).put("action", "INSERT").put("name", "Reefer 42")
                .put("category", "VEHICLE").put("hasTemperature", true);
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("UNIT_DB_UPDATE", units), 20000));

        // no unit logged in: no tile; the server logs the reefer in: the open home grid gets the tile
        ActivityController<ServiceActivity> home = Robolectric.buildActivity(ServiceActivity.class).setup();
        GridView grid = home.get().findViewById(R.id.gridview);
        assertFalse(AppHost.tileTitles(grid).contains("Temperature"));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendAssociation("UNIT", UNIT, "SERVER_LOCKED"), 20000));
        AssociationManager associations = new AssociationManager(app);
        assertTrue(AppHost.await(() -> Long.valueOf(UNIT).equals(associations.getCurrentEntityId(EntityGroupType.UNIT)), 20000));
        assertTrue(AppHost.await(() -> AppHost.tileTitles(grid).contains("Temperature"), 10000));

        // the tile opens the screen, which asks the server for the unit's readings and says it is updating
        AppHost.tapTile(grid, "Temperature");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TemperatureActivity.class.getName(), open.getComponent().getClassName());
        home.pause();
        int before = gateway.getReceived().size();
        TemperatureActivity screen = Robolectric.buildActivity(TemperatureActivity.class, open).setup().get();
        View updating = screen.findViewById(R.id.text_updating);
        assertEquals(View.VISIBLE, updating.getVisibility());
        JsonNode request = gateway.awaitReceived(before, p -> "TEMPERATURE_SENSOR_DATA_REQUEST".equals(p.path("dataTransferType").asText()), 20000);
        assertNotNull(request);
        assertEquals(UNIT, request.path("unitId").asLong());

        // the server's readings: receipted, listed by sensor name ignoring case, label gone
        ObjectNode readings = JSON.createObjectNode();
        long now = System.currentTimeMillis();
        readings.putArray("sensorReadings")
                .add(JSON.createObjectNode().put("unit", UNIT).put("sensor", "rear").put("reading", -18.24).put("timeIndicator", now))
                .add(JSON.createObjectNode().put("unit", UNIT).put("sensor", "Front").put("reading", 3.96).put("timeIndicator", now));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("TEMPERATURE_SENSOR_DATA_RESPONSE", readings), 20000));
        assertTrue(AppHost.await(() -> updating.getVisibility() == View.GONE, 10000));
        assertEquals(List.of("Front 4.0 °C", "rear -18.2 °C"), rows(screen.findViewById(R.id.temperaturesList)));

        // refresh asks again and shows the label until the next answer
        before = gateway.getReceived().size();
        screen.findViewById(R.id.button_refresh).performClick();
        assertEquals(View.VISIBLE, updating.getVisibility());
        assertNotNull(gateway.awaitReceived(before, p -> "TEMPERATURE_SENSOR_DATA_REQUEST".equals(p.path("dataTransferType").asText()), 20000));
    }

    /** Sensor name and reading of each row, laid out as on a phone screen. */
    private static List<String> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.temperature_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.temperature_reading)).getText());
        }
        return rows;
    }
}
