package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.obvatoOperatorV2Lib.entity.PersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusPersonPermission;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.stubs.gateway.GatewayStandIn;
import com.obvato.transportLibV2.dao.DriveDao;
import com.obvato.transportLibV2.dao.TripDao;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.Trip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The server's transport, work-order and operator data: each push is stored, read back through the
 * libraries' DAOs and told to the sibling apps by broadcast (a new trip or drive also in a toast);
 * what cannot be done is reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportDataTest {

    private static final ObjectMapper JSON = new ObjectMapper();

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
    public void serverTripsWorkordersAndOperatorDataAreStoredAndToldToSiblingApps() throws Exception {
        AppHost.commission(app);
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        for (long person : new long[] {301, 302, 303}) {
            gateway.fleet().addPerson(person, "Driver " + person, null);
        }
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendPersonDbUpdate(), 20000));

        // a trip with two drives: stored with them, TRIP_NEW tells its server and local id
        ObjectNode tripDto = JSON.createObjectNode().put("id", 800).put("description", "Ghent - Antwerp");
        tripDto.putArray("drives").add(drive(801, "Load", 1)).add(drive(802, "Unload", 2));
        push("TRIP", tripDto);
        TripDao trips = new TripDao(app);
        Trip trip = trips.getTripByServerId(800L, false);
        assertEquals("Ghent - Antwerp", trip.getDescription());
        assertEquals(List.of("Load", "Unload"), descriptions(trip));
        Intent told = told("com.obvato.TRIP_NEW");
        assertEquals(800, told.getLongExtra("tripServerId", 0));
        assertEquals((long) trip.getId(), told.getLongExtra("tripId", 0));
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("New trip received : Ghent - Antwerp"), 10000));

        // a drive added to it, then the server's new order of the three
        push("DRIVE", drive(803, "Return", 3));
        Drive added = trips.getTripByServerId(800L, false).getDrives().get(2);
        assertEquals(803, (long) added.getServerId());
        told = told("com.obvato.DRIVE_NEW");
        assertEquals((long) trip.getId(), told.getLongExtra("tripId", 0));
        assertEquals((long) added.getId(), told.getLongExtra("driveId", 0));
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("New drive received : Return"), 10000));
        ObjectNode order = JSON.createObjectNode().put("tripId", 800);
        order.putArray("drives").add(803).add(801).add(802);
        push("DRIVE_ORDER", order);
        assertEquals(List.of("Return", "Load", "Unload"), descriptions(trips.getTripByServerId(800L, false)));
        assertEquals(800, told("com.obvato.DRIVE_ORDER_CHANGED").getLongExtra("tripId", 0));
        // the same trip pushed again, then the drive with its reimbursement (which names no drive itself):
        // the updates name the stored trip and drive, and the reimbursement stays on that drive
        push("TRIP", tripDto);
        assertEquals((long) trip.getId(), told("com.obvato.TRIP_UPDATE").getLongExtra("tripId", 0));
        ObjectNode reimbursed = drive(803, "Return", 1);
        reimbursed.putObject("reimbursement").put("id", 70).put("amount", 12.5);
        push("DRIVE", reimbursed);
        assertEquals((long) added.getId(), told("com.obvato.DRIVE_UPDATE").getLongExtra("driveId", 0));
        assertEquals(12.5, new DriveDao(app).getDrive(added.getId(), true).getReimbursement().getAmount(), 0);

        // deleting a trip the device does not have is reported as inconclusive (the app sends commas as points)
        int from = gateway.getReceived().size();
        push("TRIP_DELETE", JSON.createObjectNode().put("tripId", 999));
        assertNotNull(AppHost.awaitPacket(gateway, from, p -> "Trip delete failed. trip not found: 999"
                .equals(p.path("variables").path("INCONCLUSIVE").asText()), 20000));

        // a work order arrives ON_DEVICE (told to the server), then the server sets it WORKING
        from = gateway.getReceived().size();
        push("WORKORDER", JSON.createObjectNode().put("id", 900).put("description", "Replace pump"));
        WorkorderDao workorders = new WorkorderDao(app);
        long clientId = workorders.getWorkorderByServerId(900L, false).getClientId();
        assertEquals(clientId, told("com.obvato.WORKORDER_NEW").getLongExtra("clientId", 0));
        assertNotNull(AppHost.awaitPacket(gateway, from, p -> "WORKORDER_STATUS_CHANGE".equals(p.path("dataTransferType").asText())
                && p.path("workOrderId").asLong() == 900 && "ON_DEVICE".equals(p.path("status").asText()), 20000));
        push("WORKORDER_STATUS_CHANGE", JSON.createObjectNode().put("workOrderId", 900).put("status", "WORKING")
                .put("timeIndicator", System.currentTimeMillis()));
        assertEquals(WorkorderStatusType.WORKING, workorders.getWorkorderByServerId(900L, false).getStatus());
        told = told("com.obvato.WORKORDER_STATUS_UPDATE");
        assertEquals(clientId, told.getLongExtra("clientId", 0));
        assertEquals("WORKING", told.getStringExtra("status"));

        // operator data: the person statuses and the statuses a person is restricted to
        ObjectNode statuses = JSON.createObjectNode();
        statuses.putArray("personStatuses").addObject().put("description", "BREAK").putObject("translations").put("nl", "Pauze");
        push("PERSON_STATUS_DB_UPDATE", statuses);
        OperatorManager operator = new OperatorManager(app);
        OperatorPersonStatus status = operator.getOperatorPersonStatusDao().getAllOperatorPersonStatuses(false).get(0);
        assertEquals("BREAK", status.getDescription());
        assertEquals(Map.of("nl", "Pauze"), status.getTranslations());
        ObjectNode restriction = JSON.createObjectNode();
        restriction.putObject("statusRestrictions").putArray("301").add("BREAK");
        push("PERSON_STATUS_RESTRICTION", restriction);
        assertEquals(List.of("BREAK"), new ArrayList<>(operator.getPersonStatusRestrictionDao().getPersonStatusRestriction(301L).getStatuses()));
        // person-status permissions (server ids read back from the local ones stored); a new push for a status replaces its persons
        permission(11, 301, 302);
        permission(12, 303);
        assertEquals(List.of(301L, 302L), permitted(operator, 11));
        assertEquals(List.of(303L), permitted(operator, 12));
        permission(11, 303);
        assertEquals(List.of(303L), permitted(operator, 11));
        // a person's registration permissions saved by a sibling app: stored, then changed
        PersonPermission registrations = new PersonPermission();
        registrations.setPersonId(new PersonDao(app).getPersonByObvatoId(301L).getId());
        registrations.setCanAddRegistration(true);
        operator.getPersonPermissionDao().savePersonPermission(registrations);
        assertEquals(registrations, operator.getPersonPermissionDao().getPersonPermission(registrations.getPersonId()));
        registrations.setCanEditRegistration(true);
        operator.getPersonPermissionDao().savePersonPermission(registrations);
        assertEquals(registrations, operator.getPersonPermissionDao().getPersonPermission(registrations.getPersonId()));
    }

    private void push(String type, ObjectNode payload) throws InterruptedException {
        assertNotNull(type + " not receipted", gateway.awaitReceipt(gateway.fleet().push(type, payload), 20000));
    }

    private static ObjectNode drive(long id, String description, int order) {
        ObjectNode drive = JSON.createObjectNode().put("id", id).put("tripId", 800).put("description", description)
                .put("order", order).put("type", "DELIVERY");
        drive.putObject("destination").put("name", description).put("address", "Dock " + order);
        return drive;
    }

    private static List<String> descriptions(Trip trip) {
        List<String> descriptions = new ArrayList<>();
        trip.getDrives().forEach(drive -> descriptions.add(drive.getDescription()));
        return descriptions;
    }

    /** The last broadcast with that action, waiting for one while the main looper runs. */
    private Intent told(String action) throws InterruptedException {
        Intent[] last = new Intent[1];
        AppHost.await(() -> {
            new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().filter(i -> action.equals(i.getAction()))
                    .forEach(i -> last[0] = i);
            return last[0] != null;
        }, 10000);
        assertNotNull("no broadcast " + action, last[0]);
        return last[0];
    }

    private void permission(long personStatus, long... persons) throws InterruptedException {
        ObjectNode permission = JSON.createObjectNode().put("personStatus", personStatus);
        ArrayNode list = permission.putArray("persons");
        for (long person : persons) {
            list.add(person);
        }
        push("PERSON_STATUS_PERSON_PERMISSION", permission);
    }

    /** The server ids of the persons stored as permitted to use that person status; null when none stored. */
    private List<Long> permitted(OperatorManager operator, long personStatus) {
        PersonStatusPersonPermission permission = operator.getPersonStatusPersonPermissionDao().getPersonStatusPersonPermission(personStatus);
        return permission == null ? null : new PersonDao(app).getPersonObvatoIds(permission.getPersons());
    }
}
