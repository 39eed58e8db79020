/*
 * Runs a message exchange between the dispatcher, pushed through the gateway's fleet side, and the
 * device. Each step waits on the gateway's received packets, the send queue or a polled condition
 * before it reads local state. The steps run in order: a message pushed while the screen is
 * closed; opening the messages screen; a compressed message while the screen is open; quick
 * messages; a message typed on the device; and the dispatcher's READ for it. The later steps index
 * stored and shown messages by position, so the order matters: 0 is the first push, 1 the
 * compressed one, 2 the sent one.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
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
public class MessagesTest {

    /**
     * Unit the device is associated with; messages() reads by it, and the outgoing packet must
     * carry it as unitId.
     */
    private static final long UNIT = 5;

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
    public void dispatcherAndDriverExchangeMessages() throws Exception {
        ActivityController<ServiceActivity> home = AppHost.start(app);
        AppHost.enterCode(app);
        // An empty send queue means the commissioning uploads were receipted before the unit is
        // associated.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 60000));
        AppHost.associateUnit(gateway, UNIT);

        // dispatcher -> device while the messages screen is closed: stored, receipted, UNREAD reported, counted
        JsonNode pushed = gateway.fleet().sendMessage("Load at dock 4", false);
        assertNotNull(gateway.awaitReceipt(pushed, 20000));
        long serverId = pushed.get("id").asLong();
        // Searching from packet index 0 also catches a status change sent before this line runs.
        assertNotNull(AppHost.awaitPacket(gateway, 0, p -> isStatusChange(p, serverId, "UNREAD"), 30000));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));
        assertEquals(1, messages().size());
        Message stored = messages().get(0);
        assertEquals("Load at dock 4", stored.getContent());
        assertEquals(MessageStatus.UNREAD, stored.getStatus());
        assertEquals(MessageDirection.SERVER_TO_CLIENT, stored.getDirection());
        NotificationCounterDao counter = new NotificationCounterDao(app);
        // Polled rather than read once, so the check does not depend on when the counter write
        // lands relative to the UNREAD packet.
        assertTrue(AppHost.await(() -> counter.getAmount(NotificationType.MESSAGE) == 1, 10000));
        // the first return to the home screen after commissioning shows it on the Messages tile
        home.pause().resume();
        // tileCounter returns "" for a hidden counter, so "1" proves the counter is both shown and
        // at one.
        assertEquals("1", tileCounter(home.get().findViewById(R.id.gridview), "Messages"));

        // opening the screen shows it, clears the counter and reports it READ
        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        assertEquals(List.of("Load at dock 4"), shownTexts(screen));
        // Checked without waiting: opening the screen has cleared the counter by the time setup
        // returns.
        assertEquals(0, counter.getAmount(NotificationType.MESSAGE));
        assertNotNull(AppHost.awaitPacket(gateway, 0, p -> isStatusChange(p, serverId, "READ"), 30000));
        assertEquals(MessageStatus.READ, messages().get(0).getStatus());

        // a message arriving while the screen is open (gzip-compressed on the wire) is shown at once, read at once, not counted
        gateway.fleet().setCompress(true);
        JsonNode second = gateway.fleet().sendMessage("Gate code 1234", false);
        gateway.fleet().setCompress(false);
        long secondId = second.get("id").asLong();
        assertNotNull(AppHost.awaitPacket(gateway, 0, p -> isStatusChange(p, secondId, "READ"), 30000));
        // Polled, because the READ packet alone does not show that the list has been refreshed.
        assertTrue(AppHost.await(() -> shownTexts(screen).size() == 2, 10000));
        assertEquals("Gate code 1234", shownTexts(screen).get(1));
        assertEquals(0, counter.getAmount(NotificationType.MESSAGE));

        // quick messages: the screen asked for them when it opened (none yet); the dispatcher's new set
        // reaches the open screen and fills the input from the popup
        assertNotNull(AppHost.awaitPacket(gateway, 0, p -> "QUICK_MESSAGES_REQUEST".equals(p.path("dataTransferType").asText()), 30000));
        gateway.fleet().setQuickMessages(List.of("On my way", "Running late"));
        ObjectNode quickMessages = new ObjectMapper().createObjectNode();
        quickMessages.putArray("quickMessages").add("On my way").add("Running late");
        // The push's receipt is awaited before the popup opens, so the screen has had the new set
        // delivered.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("QUICK_MESSAGES", quickMessages), 20000));
        screen.findViewById(R.id.messsages_quick).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView quick = popup.getContentView().findViewById(R.id.quick_messages_list);
        assertTrue(AppHost.await(() -> quick.getAdapter().getCount() == 2, 20000));
        // Position 1 selects the second entry, "Running late"; choosing it fills the input and
        // closes the popup.
        quick.performItemClick(null, 1, 1);
        EditText input = screen.findViewById(R.id.messages_message);
        assertEquals("Running late", input.getText().toString());
        assertFalse(popup.isShowing());

        // device -> dispatcher: typed and sent, receipted with the server id, queue empty, shown
        input.setText("Arriving in 10 min");
        // Packet count before sending, so awaitPacket matches only a MESSAGE sent after this
        // point.
        int before = gateway.getReceived().size();
        screen.findViewById(R.id.messages_send).performClick();
        // On click, the input is emptied and the message listed at once, before any reply from the
        // server.
        assertEquals("", input.getText().toString());
        assertEquals("Arriving in 10 min", shownTexts(screen).get(2));
        JsonNode sent = AppHost.awaitPacket(gateway, before, p -> "MESSAGE".equals(p.path("dataTransferType").asText()), 30000);
        assertNotNull(sent);
        assertEquals("Arriving in 10 min", sent.get("content").asText());
        assertEquals("CLIENT_TO_SERVER", sent.get("direction").asText());
        assertEquals(UNIT, sent.get("unitId").asLong());
        // The stored row is read only after the queue has emptied, that is after the upload was
        // receipted, and it must then hold a server id.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));
        Message mine = messages().get(2);
        assertEquals("Arriving in 10 min", mine.getContent());
        assertNotNull(mine.getServerId());
        // The server id must name a fleet-side message with the same content, which links the
        // local and server copies.
        assertTrue(gateway.fleet().getMessages().stream().anyMatch(m -> m.get("id").asLong() == mine.getServerId()
                && "Arriving in 10 min".equals(m.path("content").asText())));

        // the dispatcher reads it: the server's status change finds the local message by its server id
        ObjectNode read = new ObjectMapper().createObjectNode().put("messageId", mine.getServerId())
                .put("status", "READ").put("timestamp", System.currentTimeMillis());
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("MESSAGE_STATUS_CHANGE", read), 20000));
        assertTrue(AppHost.await(() -> messages().get(2).getStatus() == MessageStatus.READ, 10000));
    }

    /**
     * path() gives a missing node for an absent field, whose asText is "" and asLong 0, so any
     * other packet type yields false.
     */
    private static boolean isStatusChange(JsonNode packet, long messageId, String status) {
        return "MESSAGE_STATUS_CHANGE".equals(packet.path("dataTransferType").asText())
                && packet.path("messageId").asLong() == messageId && status.equals(packet.path("status").asText());
    }

    private List<Message> messages() {
        // The test indexes this list in arrival order, so it relies on getMessages returning rows
        // oldest first for the unit.
        return new MessageDao(app).getMessages(null, UNIT);
    }

    /** The counter a home screen tile shows; empty when it shows none. */
    private static String tileCounter(GridView grid, String title) {
        // indexOf returns -1 for an unknown title; getChildAt then returns null, and the lookup
        // below throws.
        View tile = grid.getChildAt(AppHost.tileTitles(grid).indexOf(title));
        TextView counter = tile.findViewById(R.id.gridview_item_counter);
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    /** The texts the message list shows, laid out as on a phone screen. */
    private static List<String> shownTexts(MessagesActivity screen) {
        ListView list = screen.findViewById(R.id.messages_list);
        View frame = screen.findViewById(R.id.message_list_refresh_container);
        List<String> texts = new ArrayList<>();
        // A hidden list container reads as no messages, even if the adapter holds some.
        if (frame.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // The list is measured and laid out at 1080 by 4000 pixels so that it has child rows; a
        // ListView creates children only for rows that fit, so rows beyond that height are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child indexes count from the first row shown, so with no scrolling index 0 is the
            // oldest message.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_message_text)).getText().toString());
        }
        return texts;
    }
}
