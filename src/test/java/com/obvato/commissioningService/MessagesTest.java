package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final long UNIT = 5;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
        gateway.fleet().setQuickMessages(List.of("On my way", "Running late"));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void dispatcherAndDriverExchangeMessages() throws Exception {
        commission();
        assertTrue(AppHost.await(() -> queueSize() == 0, 60000));
        associateUnit();

        // dispatcher -> device while the messages screen is closed: stored, receipted, UNREAD reported, counted
        JsonNode pushed = gateway.fleet().sendMessage("Load at dock 4", false);
        assertNotNull(gateway.awaitReceipt(pushed, 20000));
        long serverId = pushed.get("id").asLong();
        assertNotNull(arrived(0, p -> isStatusChange(p, serverId, "UNREAD")));
        assertTrue(AppHost.await(() -> queueSize() == 0, 20000));
        assertEquals(1, messages().size());
        Message stored = messages().get(0);
        assertEquals("Load at dock 4", stored.getContent());
        assertEquals(MessageStatus.UNREAD, stored.getStatus());
        assertEquals(MessageDirection.SERVER_TO_CLIENT, stored.getDirection());
        NotificationCounterDao counter = new NotificationCounterDao(app);
        assertTrue(AppHost.await(() -> counter.getAmount(NotificationType.MESSAGE) == 1, 10000));

        // opening the screen shows it, clears the counter and reports it READ
        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        assertEquals(List.of("Load at dock 4"), shownTexts(screen));
        assertEquals(0, counter.getAmount(NotificationType.MESSAGE));
        assertNotNull(arrived(0, p -> isStatusChange(p, serverId, "READ")));
        assertEquals(MessageStatus.READ, messages().get(0).getStatus());

        // a message arriving while the screen is open is shown at once, read at once, not counted
        JsonNode second = gateway.fleet().sendMessage("Gate code 1234", false);
        long secondId = second.get("id").asLong();
        assertNotNull(arrived(0, p -> isStatusChange(p, secondId, "READ")));
        assertTrue(AppHost.await(() -> shownTexts(screen).size() == 2, 10000));
        assertEquals("Gate code 1234", shownTexts(screen).get(1));
        assertEquals(0, counter.getAmount(NotificationType.MESSAGE));

        // quick messages, asked for when the screen opened, fill the input from the popup
        screen.findViewById(R.id.messsages_quick).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView quick = popup.getContentView().findViewById(R.id.quick_messages_list);
        assertTrue(AppHost.await(() -> quick.getAdapter().getCount() == 2, 20000));
        quick.performItemClick(null, 1, 1);
        EditText input = screen.findViewById(R.id.messages_message);
        assertEquals("Running late", input.getText().toString());
        assertFalse(popup.isShowing());

        // device -> dispatcher: typed and sent, receipted with the server id, queue empty, shown
        input.setText("Arriving in 10 min");
        int before = gateway.getReceived().size();
        screen.findViewById(R.id.messages_send).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("Arriving in 10 min", shownTexts(screen).get(2));
        JsonNode sent = arrived(before, p -> "MESSAGE".equals(p.path("dataTransferType").asText()));
        assertNotNull(sent);
        assertEquals("Arriving in 10 min", sent.get("content").asText());
        assertEquals("CLIENT_TO_SERVER", sent.get("direction").asText());
        assertEquals(UNIT, sent.get("unitId").asLong());
        assertTrue(AppHost.await(() -> queueSize() == 0, 20000));
        Message mine = messages().get(2);
        assertEquals("Arriving in 10 min", mine.getContent());
        assertNotNull(mine.getServerId());
        assertTrue(gateway.fleet().getMessages().stream().anyMatch(m -> m.get("id").asLong() == mine.getServerId()
                && "Arriving in 10 min".equals(m.path("content").asText())));

        // the dispatcher reads it: the server's status change finds the local message by its server id
        ObjectNode read = new ObjectMapper().createObjectNode().put("messageId", mine.getServerId())
                .put("status", "READ").put("timestamp", System.currentTimeMillis());
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("MESSAGE_STATUS_CHANGE", read), 20000));
        assertTrue(AppHost.await(() -> messages().get(2).getStatus() == MessageStatus.READ, 10000));
    }

    /**
     * AppHost.commission, but with the sticky connectivity broadcast delivered right after the service
     * registered for it, as Android does, not first while the code is being checked: delivered then, the
     * connect it starts races the commissioning and the app ends up with two websockets.
     */
    private void commission() throws Exception {
        AppHost.start(app);
        AppHost.tellNetworkState();
        CommissioningActivity screen = Robolectric.buildActivity(CommissioningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.input_commissioning_value)).setText(AppHost.CODE);
        screen.findViewById(R.id.button_commissioning_ok).performClick();
        assertTrue(AppHost.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && AssociationActivity.class.getName().equals(started.getComponent().getClassName());
        }, 30000));
    }

    /** As AssociationActivity does it: store the association, then report it to the server. */
    private void associateUnit() throws Exception {
        Association association = new Association();
        association.setTimeIndicator(new Date());
        association.setActive(true);
        association.setEntityGroup(EntityGroupType.UNIT);
        association.setEntityId(UNIT);
        association.setAssociationType(AssociationType.NOT_LOCKED);
        association.setReason(AssociationReason.CLIENT);
        association.setReasonValue("On association activity");
        Communicator.getInstance().sendAssociationUpdate(new AssociationManager(app).saveAssociation(association));
        assertTrue(AppHost.await(() -> gateway.currentDevice().associations.containsKey("UNIT") && queueSize() == 0, 30000));
    }

    /** The first packet from index `from` on that matches, waiting while the app's main looper runs. */
    private JsonNode arrived(int from, Predicate<JsonNode> match) throws InterruptedException {
        AtomicReference<JsonNode> found = new AtomicReference<>();
        AppHost.await(() -> {
            List<JsonNode> received = gateway.getReceived();
            received.subList(Math.min(from, received.size()), received.size()).stream().filter(match).findFirst()
                    .ifPresent(found::set);
            return found.get() != null;
        }, 30000);
        return found.get();
    }

    private static boolean isStatusChange(JsonNode packet, long messageId, String status) {
        return "MESSAGE_STATUS_CHANGE".equals(packet.path("dataTransferType").asText())
                && packet.path("messageId").asLong() == messageId && status.equals(packet.path("status").asText());
    }

    private List<Message> messages() {
        return new MessageDao(app).getMessages(null, UNIT);
    }

    /** The texts the message list shows, laid out as on a phone screen. */
    private static List<String> shownTexts(MessagesActivity screen) {
        ListView list = screen.findViewById(R.id.messages_list);
        View frame = screen.findViewById(R.id.message_list_refresh_container);
        List<String> texts = new ArrayList<>();
        if (frame.getVisibility() != View.VISIBLE) {
            return texts;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_message_text)).getText().toString());
        }
        return texts;
    }

    private int queueSize() {
        try (Cursor cursor = app.getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
