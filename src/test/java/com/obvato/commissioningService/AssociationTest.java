/*
 * Drives the login screen end to end against a simulated gateway. The server sends person and unit
 * lists, and the screen refuses an unknown name and a wrong PIN. A right PIN stores both
 * associations and reports them to the server. A server identification push then switches both
 * associations and restarts location tracking, and logout clears them on the device and the
 * server. setUp and tearDown give each test its own app and gateway. The private helpers read the
 * suggestion lists, the server's current associations and the home screen's header.
 */
package com.obvato.commissioningService;

import static com.obvato.commissioningService.AppHost.atLongitude;
import static com.obvato.commissioningService.AppHost.hasEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric simulates the Android framework on the JVM, so activities, dialogs, toasts and the
 * main looper are driven directly from the test thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationTest {

    /**
     * Both fields are reassigned in setUp before every test method.
     */
    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the gateway is stopped after every test.
        gateway.stop();
    }

    @Test
    public void serverListsThenLoginWithPinReachesServerAndHeaderThenLogoutClears() throws Exception {
        // The home screen is kept so its header fields can be polled after login and after logout.
        ServiceActivity home = AppHost.start(app).get();
        // The same intent opens the login screen twice: once to log in and again at the end to log
        // out.
        Intent loginIntent = AppHost.enterCode(app);
        // The test waits up to 30 s for the app's send queue to drain before building the login
        // screen.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        AssociationActivity login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        AutoCompleteTextView personTxt = login.findViewById(R.id.txt_association_person_value);
        AutoCompleteTextView unitTxt = login.findViewById(R.id.txt_association_vehicle_value);

        // the server has a driver with a PIN and a truck; it asks the app to fetch both lists
        gateway.fleet().addPerson(900, "Jan Peeters", "4321");
        gateway.fleet().addUnit(5, "Truck 5", "VEHICLE", "OBVATO_STANDALONE");
        // The second driver has no PIN and only becomes associated later, through the server's
        // identification push.
        gateway.fleet().addPerson(901, "Piet Claes", null);
        gateway.fleet().addUnit(6, "Truck 6", "VEHICLE", "OBVATO_STANDALONE");
        gateway.fleet().sendClientVariables(Map.of("ASK_PERSON_DB", "", "ASK_UNIT_DB", ""));
        // The lists arrive asynchronously, so the test polls the adapters until both names appear.
        // The version transfers are then expected within 1 s.
        assertTrue(AppHost.await(() -> items(personTxt).contains("Jan Peeters") && items(unitTxt).contains("Truck 5"), 30000));
        assertNotNull(gateway.awaitDataTransfer("PERSON_DB_VERSION", 1000));
        assertNotNull(gateway.awaitDataTransfer("UNIT_DB_VERSION", 1000));

        // a name that is not in the list is refused on the field
        personTxt.setText("Nobody");
        login.findViewById(R.id.button_association_ok).performClick();
        // getError returns a CharSequence. String.valueOf turns a missing error into "null", so
        // the assertion fails instead of throwing.
        assertEquals(app.getString(R.string.association_person_error), String.valueOf(personTxt.getError()));

        // the right names, but a wrong PIN: refused, nothing stored, the screen stays
        personTxt.setText("Jan Peeters");
        unitTxt.setText("Truck 5");
        login.findViewById(R.id.button_association_ok).performClick();
        // The PIN dialog must be the latest dialog shown when enterPin runs.
        enterPin("1111");
        assertEquals(app.getString(R.string.pincode_incorrect), ShadowToast.getTextOfLatestToast());
        AssociationManager associations = new AssociationManager(app);
        // A wrong PIN must leave no association stored and must keep the screen open.
        assertFalse(associations.isAssociated());
        assertFalse(login.isFinishing());

        // the right PIN logs the driver and the truck in
        login.findViewById(R.id.button_association_ok).performClick();
        enterPin("4321");
        assertTrue(login.isFinishing());
        // The person's stored id is local and is found through server id 900. The unit's current
        // id is compared with server id 5 directly.
        Long janId = new PersonDao(app).getPersonByObvatoId(900L).getId();
        assertEquals(janId, associations.getCurrentEntityId(EntityGroupType.PERSON));
        assertEquals(Long.valueOf(5), associations.getCurrentEntityId(EntityGroupType.UNIT));
        // the server gets both, the person by its server id, and the queue empties on its receipts
        assertTrue(AppHost.await(() -> serverHas("PERSON", 900L) && serverHas("UNIT", 5L) && AppHost.queueSize() == 0, 30000));
        // The server records the person association with the type NOT_LOCKED.
        assertEquals("NOT_LOCKED", gateway.currentDevice().associations.get("PERSON").path("type").asText());
        // The header updates asynchronously, so it is polled for up to 10 s.
        assertTrue(AppHost.await(() -> "Jan Peeters".equals(header(home, R.id.txt_header_person_value))
                && "Truck 5".equals(header(home, R.id.txt_header_vehicle_value)), 10000));

        // the server identifies another driver in another truck (no operator app): the app changes
        // both associations, receipts the push and restarts tracking, whose fixes go on to the server
        final int from = gateway.getReceived().size();
        // push returns the sent node, which is later matched against the app's receipt.
        ObjectNode identification = gateway.fleet().push("IDENTIFICATION", new ObjectMapper().createObjectNode()
                .put("identificationPersonId", 901).put("identificationUnitId", 6).put("roleType", "DRIVER"));
        assertTrue(AppHost.await(() -> serverHas("PERSON", 901L) && serverHas("UNIT", 6L), 30000));
        assertNotNull(gateway.awaitReceipt(identification, 20000));
        // A TIMER tracking entry and a registered location listener together show that tracking
        // was restarted.
        assertTrue(AppHost.await(() -> AppHost.trackingEntry(gateway, from, e -> hasEvent(e, "TIMER")) != null, 30000));
        assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());
        // A new index is taken so that only entries sent after the simulated fix at longitude 3.8
        // are searched.
        final int fixFrom = gateway.getReceived().size();
        AppHost.gpsFix(3.8, 20);
        assertTrue(AppHost.await(() -> AppHost.trackingEntry(gateway, fixFrom, e -> atLongitude(e, 3.8)) != null, 30000));
        assertTrue(serverHas("UNIT", 6L));

        // logout: the login screen shows who is logged in; confirming clears both on the device and the server
        login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        assertEquals("Piet Claes", ((TextView) login.findViewById(R.id.txt_association_person_value)).getText().toString());
        login.findViewById(R.id.button_association_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm button before the assertions
        // read the state.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertFalse(associations.isAssociated());
        // serverHas with null expects association entries whose entityId is missing or null, not
        // absent groups.
        assertTrue(AppHost.await(() -> serverHas("PERSON", null) && serverHas("UNIT", null) && AppHost.queueSize() == 0, 30000));
        assertTrue(AppHost.await(() -> app.getString(R.string.click_to_log_in).equals(header(home, R.id.txt_header_person_value)), 10000));
    }

    /**
     * Types the PIN into the latest dialog and confirms it, then idles the main looper so the
     * result is handled before the caller asserts.
     */
    private void enterPin(String pin) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the string form of each adapter item in adapter order. The list is empty when the
     * adapter holds no items.
     */
    private static List<String> items(AutoCompleteTextView field) {
        List<String> items = new ArrayList<>();
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    /** The server's current association of the group names this entity (null: nobody). */
    private boolean serverHas(String group, Long entityId) {
        JsonNode association = gateway.currentDevice().associations.get(group);
        // A group with no entry at all counts as false, even when null (nobody) is expected.
        if (association == null) {
            return false;
        }
        JsonNode id = association.path("entityId");
        // asLong(-1) yields -1 for a non-numeric id, so it never matches a real id. For example,
        // entityId 900 matches a node holding 900, and null matches a node without entityId.
        return entityId == null ? id.isMissingNode() || id.isNull() : id.asLong(-1) == entityId;
    }

    /**
     * Reads a header text field of the home screen as a plain string.
     */
    private static String header(ServiceActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
