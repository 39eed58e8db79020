/*
 * Checks the relay with one queue row for each sibling library: an operator person status change,
 * a trip, a workorder status change, a damage row with no record behind it, and an unknown topic.
 * It then checks each resulting server packet and what the receipts cause: an empty queue, the
 * trip's server id, the operator status set to OK with a toast, and a workorder status broadcast.
 * A person is first synced from the server so that the local and server ids differ.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningServiceLib.constant.CommunicationQueueTopic;
import com.obvato.commissioningServiceLib.dao.CommunicationQueueDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.CommunicationQueue;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusTrigger;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.stubs.gateway.GatewayStandIn;
import com.obvato.transportLibV2.dao.DriveDao;
import com.obvato.transportLibV2.dao.TripDao;
import com.obvato.transportLibV2.entity.Trip;

import java.util.Date;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The communication-queue relay (J3): sibling apps write a row through their library's DAO, then a
 * communicationQueue row naming it through commissioningServiceLib's CommunicationQueueDao; the
 * service uploads the row, handles the server's receipt and empties the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationQueueTest {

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
    public void siblingQueueRowsOfEachLibraryAreUploadedReceiptedAndRemoved() throws Exception {
        // Server person 42 carries an RFID identifier, which is matched by the status change's
        // identifier below.
        gateway.fleet().addPerson(42, "Jan Peeters", "1111", "RFID", "04A1B2");
        AppHost.commission(app);
        assertNotNull(gateway.awaitDataTransfer("PROTOCOL_SUPPORT", 30000));
        // The person database update is pushed and then awaited, because the status change needs
        // the local person row.
        gateway.fleet().sendPersonDbUpdate();
        PersonDao persons = new PersonDao(app);
        assertTrue(AppHost.await(() -> persons.getPersonByObvatoId(42L) != null, 20000));
        Person jan = persons.getPersonByObvatoId(42L);
        // Packet searches start here, so earlier commissioning traffic is skipped.
        int from = gateway.getReceived().size();
        // One timestamp is shared by all rows. The status packet's registrationTimestamp must
        // equal its millisecond value.
        Date now = new Date();

        // operator app: the badged person goes on break
        OperatorPersonStatusChangeDao statusChanges = new OperatorPersonStatusChangeDao(app);
        OperatorPersonStatusChange onBreak = new OperatorPersonStatusChange();
        // The status change stores the local person id, yet the packet is expected to carry server
        // id 42, so the relay maps local ids to server ids.
        onBreak.setPersonIdentifier(jan.getId());
        onBreak.setIdentifierType(IdentifierType.RFID);
        onBreak.setIdentifier("04A1B2");
        onBreak.setTriggerReason(PersonStatusTrigger.RFID_BADGING);
        onBreak.setPersonStatusDescription("BREAK");
        onBreak.setRegistrationTimestamp(now);
        onBreak.setProgress(OperatorPersonStatusChangeProgress.IN_PROGRESS);
        // The returned id becomes the queue row's topicId, which the service uses to load the row.
        long statusChangeId = statusChanges.saveOperatorPersonStatusChange(onBreak);
        queue(CommunicationQueueTopic.OPERATOR_SET_PERSON_STATUS_CHANGE, statusChangeId, now);

        // transport app: a trip made on the device
        Trip trip = new Trip();
        trip.setDescription("Ghent - Antwerp");
        trip.setExecutionDate(now);
        trip.setModificationDate(now);
        long tripId = new DriveDao(app).saveTrip(trip);
        queue(CommunicationQueueTopic.TRANSPORT_ADD_TRIP, tripId, now);
        // transport app: a damage report that was deleted again before it went out
        queue(CommunicationQueueTopic.TRANSPORT_DAMAGE, 77L, now);

        // workorder app: work starts on a workorder the server sent
        WorkorderDao workorders = new WorkorderDao(app);
        Workorder workorder = new Workorder();
        workorder.setServerId(701L);
        workorder.setDescription("Replace pump");
        // The second argument to saveWorkorder is false. getClientId gives the local id, which the
        // status change uses as its parent id.
        long workorderId = workorders.saveWorkorder(workorder, false).getClientId();
        WorkorderStatusChange working = new WorkorderStatusChange();
        working.setParentId(workorderId);
        working.setStatus(WorkorderStatusType.WORKING);
        working.setTimeIndicator(now);
        working.setComment("on site");
        long workingId = workorders.getStatusChangeDao().saveWorkorderStatusChange(working);
        queue(CommunicationQueueTopic.WORKORDER_STATUS_CHANGE, workingId, now);

        // a topic this service does not know is reported to the server
        queue("transport_unknown_topic", 5L, now);

        // Packets may arrive in any order, because each search starts from the same index.
        JsonNode status = await(from, p -> is(p, "PERSON_STATUS_CHANGE"));
        assertEquals("BREAK", status.path("personStatusDescription").asText());
        assertEquals(42, status.path("personIdentifier").asLong());
        assertEquals("04A1B2", status.path("identifier").asText());
        assertEquals("RFID_BADGING", status.path("triggerReason").asText());
        assertEquals(now.getTime(), status.path("registrationTimestamp").asLong());

        JsonNode tripPacket = await(from, p -> is(p, "TRIP"));
        assertEquals("Ghent - Antwerp", tripPacket.path("description").asText());

        JsonNode statusPacket = await(from, p -> is(p, "WORKORDER_STATUS_CHANGE"));
        // The status packet carries the workorder's server id 701, not its local client id.
        assertEquals(701, statusPacket.path("workOrderId").asLong());
        assertEquals("WORKING", statusPacket.path("status").asText());
        assertEquals("on site", statusPacket.path("comment").asText());

        JsonNode log = await(from, p -> is(p, "CLIENT_VARIABLES")
                && p.path("variables").path("LOG").asText().contains("transport_unknown_topic"));
        assertNotNull(log);

        // receipts handled: the send queue is empty, the trip has its server id, the operator sees OK
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        // The queue table itself must be empty, in addition to the send queue.
        assertTrue(new CommunicationQueueDao(app).getCommunicationQueues().isEmpty());
        assertTrue(AppHost.await(() -> new TripDao(app).getTrip(tripId, false, false).getServerId() != null, 10000));
        assertTrue(AppHost.await(() -> OperatorPersonStatusChangeProgress.OK
                == statusChanges.getOperatorPersonStatusChange(statusChangeId).getProgress(), 10000));
        // The toast text is polled, because the operator's OK is shown only after the receipt is
        // handled.
        assertTrue(AppHost.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("BREAK (Jan Peeters) - OK"), 10000));
        // The loop keeps the last workorder status broadcast sent.
        Intent update = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.obvato.WORKORDER_STATUS_UPDATE".equals(sent.getAction())) {
                update = sent;
            }
        }
        // The broadcast identifies the workorder by its local client id.
        assertEquals(workorderId, update.getLongExtra("clientId", 0));
        assertEquals("WORKING", update.getStringExtra("status"));
    }

    /**
     * Writes one queue row through the same DAO the sibling apps use. The row names the topic and
     * the id of the record to upload.
     */
    private void queue(String topic, long topicId, Date timestamp) {
        CommunicationQueue row = new CommunicationQueue();
        row.setTopic(topic);
        row.setTopicId(topicId);
        row.setTimestamp(timestamp);
        new CommunicationQueueDao(app).saveCommunicationQueue(row);
    }

    /**
     * Waits up to 30 s for a packet from the given index on. A missing packet fails the test here.
     */
    private JsonNode await(int from, Predicate<JsonNode> match) throws InterruptedException {
        JsonNode found = AppHost.awaitPacket(gateway, from, match, 30000);
        assertNotNull(found);
        return found;
    }

    /**
     * Both the packet type and the data transfer type must match.
     */
    private static boolean is(JsonNode packet, String type) {
        return "DATA_TRANSFER".equals(packet.path("packetType").asText()) && type.equals(packet.path("dataTransferType").asText());
    }
}
