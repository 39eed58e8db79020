/*
 * Runs the app on a Robolectric device branded Garmin with TCP communication switched off, and
 * drives one long scenario over both serial ports. It first waits until the FMI port is enabled
 * and the packet dispatcher knows the Garmin software version. From then on, frames taken from the
 * raw port are decoded by json() and collected in fromApp, which later waits search again. The
 * scenario covers a task status broadcast traced to the navigator and the task table, a message
 * and a commissioning exchange over the cable, and NavigationProvider binding while a rebind is
 * pending or briefly refused. The steps must run in this order, because each relies on the state
 * the one before it left.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garmin.android.comm.SerialPort;
import com.garmin.android.comm.StandInSerialPort;
import com.garmin.android.comm.fmi.SerialPortFmiImpl;
import com.garmin.android.comm.raw.SerialPortRawImpl;
import com.garmin.android.fleet.api.IConnectionListener;
import com.garmin.android.fleet.api.NavigationProvider;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.portTransfer.PacketGateway;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiTaskTable;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTask;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTaskStatus;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The app on a Garmin unit with the serial cable (tcpcommunication=false): the FMI link to the
 * built-in navigator (fmi0) and the HDLC-framed JSON link to the external gateway (tty0_raw).
 */
@RunWith(RobolectricTestRunner.class)
public class GarminDeviceTest {

    /**
     * Used only by json(); it only parses, so one instance serves every frame.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * The bind action Robolectric is told to refuse for about 1.5 s near the end of the test, to
     * make one rebind attempt fail.
     */
    private static final String BIND_NAVIGATION = "com.garmin.android.fleet.action.BIND_NAVIGATION_PROVIDER";

    private Application app;
    /**
     * The test plays the built-in navigator through this FMI client port.
     */
    private SerialPortFmiImpl navigator;
    /**
     * The test plays the external gateway through this raw port: it reads the frames the app sent
     * and writes JSON frames to the app.
     */
    private SerialPortRawImpl cable;

    @Before
    public void setUp() throws Exception {
        // The brand, the permission and the preference are all set before AppHost.start, so the
        // app starts with them already in place.
        ShadowBuild.setBrand("Garmin");
        StandInSerialPort.resetPorts();
        app = AppHost.prepare();
        shadowOf(app).grantPermissions(SerialPort.PERMISSION_SERIAL_PORT);
        // commit() writes synchronously, so the false value is stored before the app starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tcpcommunication", false).commit();
        AppHost.start(app);
        // Both ports are fetched only after the app has started.
        navigator = (SerialPortFmiImpl) SerialPort.getSerialPort(app, SerialPort.SERIAL_PORT_FMI_CLIENT);
        cable = (SerialPortRawImpl) SerialPort.getSerialPort(app, SerialPort.SERIAL_PORT_RAW_0);
    }

    @Test
    public void navigatorAnswersTaskStatusRequestAndGatewayTalksJsonOverCable() throws Exception {
        // The app's own packet dispatcher; the test reads from it the version learned over FMI
        // and, later, whether the raw link is ready.
        PacketGateway gateway = DeviceConnection.getInstance().getService().getPacketDispatcher();
        // Polls for up to 30 s; both conditions must hold together before the version can be
        // compared.
        assertTrue("enable handshake", AppHost.await(() -> navigator.isEnabled() && gateway.getGarminSoftwareVersion() != null, 30000));
        assertEquals(Integer.valueOf(0x0136), gateway.getGarminSoftwareVersion());

        // with the Garmin version known, protocol support goes to the gateway on the cable
        List<JsonNode> fromApp = new ArrayList<>();
        // Each poll moves newly taken frames into fromApp, so a frame that arrives in an earlier
        // poll is still found by this and by later searches.
        assertTrue("PROTOCOL_SUPPORT with garminSoftwareVersion", AppHost.await(() -> {
            for (byte[] frame : cable.takeFrames()) {
                fromApp.add(json(frame));
            }
            return fromApp.stream().anyMatch(p -> "PROTOCOL_SUPPORT".equals(p.path("dataTransferType").asText())
                    && p.path("garminSoftwareVersion").asInt() == 0x0136);
        }, 30000));

        // a com.obvato.TASK_STATUS broadcast becomes a stop status request; the answer updates the task
        FmiTask task = new FmiTask();
        // Task 42 is written to the content provider and also added as stop 42 on the navigator,
        // with the same coordinates and text, so that both sides know the stop the broadcast
        // names.
        task.setId(42L);
        task.setLatitude(52.0);
        task.setLongitude(4.0);
        task.setDescription("Stop");
        task.setStatus(FmiTaskStatus.UNREAD_INACTIVE);
        task.setOriginationDate(new Date());
        app.getContentResolver().insert(ObvatoContract.CONTENT_URI_TASKS, ContentProviderUtil.toValues(task));
        navigator.addStop(42, 52.0, 4.0, "Stop");
        // Forgets what the navigator received so far, so that the request list read below holds
        // only what the broadcast caused.
        navigator.clearReceived();

        // The status travels as the text "done"; the checks below expect FmiTaskStatus.DONE and
        // its code.
        app.sendBroadcast(new Intent("com.obvato.TASK_STATUS").putExtra("taskId", 42).putExtra("status", "done"));

        AtomicReference<Intent> update = new AtomicReference<>();
        // Each poll scans every broadcast sent so far; a later MESSAGE_STATUS_UPDATE overwrites an
        // earlier one.
        assertTrue("MESSAGE_STATUS_UPDATE", AppHost.await(() -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("MESSAGE_STATUS_UPDATE".equals(sent.getAction())) {
                    update.set(sent);
                }
            }
            return update.get() != null;
        }, 20000));
        assertEquals(42L, update.get().getLongExtra("taskId", -1));
        assertEquals(FmiTaskStatus.DONE.getCode(), update.get().getIntExtra("status", -1));

        // the request the navigator got: stop 42, action done (1), no move index
        List<byte[]> requests = navigator.getReceivedFmi(SerialPortFmiImpl.FMI_STOP_STATUS_REQUEST);
        // Exactly one stop status request must be sent, so a duplicate request would fail here.
        assertEquals(1, requests.size());
        // The bytes follow the layout given above: 42,0,0,0 is stop id 42 in four little-endian
        // bytes, 1,0 is action 1 (done) in two bytes, and 0xFF,0xFF marks no move index.
        assertArrayEquals(new byte[] {42, 0, 0, 0, 1, 0, (byte) 0xFF, (byte) 0xFF}, requests.get(0));
        assertEquals(SerialPortFmiImpl.STOP_DONE, navigator.getStop(42).status);

        // Reads the task back by appending its id to the task-id URI; try-with-resources closes
        // the cursor.
        try (Cursor row = app.getContentResolver().query(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TASK_ID, "42"),
                FmiTaskTable.ALL_KEYS, null, null, null)) {
            assertTrue(row.moveToFirst());
            FmiTask stored = ContentProviderUtil.toFmiTask(row);
            assertEquals(FmiTaskStatus.DONE, stored.getStatus());
            // Besides the status, the update must also set a modify date.
            assertNotNull(stored.getModifyDate());
        }

        // the gateway on the cable: an HDLC-framed MESSAGE is stored and receipted HDLC-framed
        assertTrue("raw port open", AppHost.await(gateway::rawReady, 30000));
        // Frames queued up to now are taken and dropped; they do not go into fromApp.
        cable.takeFrames();
        // Qualifier 77 is what the receipt must echo, and 9001 is the server id the stored message
        // is looked up by.
        cable.sendJson("{\"packetType\":\"DATA_TRANSFER\",\"dataTransferType\":\"MESSAGE\",\"dataTransferQualifier\":\"77\","
                + "\"dataTransferTimestamp\":" + System.currentTimeMillis() + ",\"id\":9001,\"content\":\"Over the cable\","
                + "\"creationDate\":" + System.currentTimeMillis() + ",\"direction\":\"SERVER_TO_CLIENT\","
                + "\"status\":\"SENDING\",\"type\":\"MESSAGE_NORMAL\"}");

        assertTrue("receipt over the cable", AppHost.await(() -> {
            for (byte[] frame : cable.takeFrames()) {
                fromApp.add(json(frame));
            }
            return fromApp.stream().anyMatch(p -> "RECEIPT".equals(p.path("packetType").asText())
                    && "77".equals(p.path("qualifier").asText()));
        }, 20000));
        // The first collected frame carrying qualifier 77 is taken as the receipt; its type must
        // name the packet it acknowledges.
        JsonNode receipt = fromApp.stream().filter(p -> "77".equals(p.path("qualifier").asText())).findFirst().get();
        assertEquals("MESSAGE", receipt.path("type").asText());
        Message stored = new MessageDao(app).getMessageWithServerId(9001L);
        assertNotNull(stored);
        assertEquals("Over the cable", stored.getContent());
        // No frame from the app may have failed to unframe on the cable.
        assertEquals(0, cable.getBadFrames());

        // commissioning over the cable: the screen pauses while the gateway's answer comes, and the
        // login screen still opens when it is back
        ActivityController<CommissioningActivity> screen = Robolectric.buildActivity(CommissioningActivity.class,
                AppHost.awaitStarted(CommissioningActivity.class, 1000)).setup();
        ((EditText) screen.get().findViewById(R.id.input_commissioning_value)).setText(AppHost.CODE);
        // The click must make the app send a COMMISSIONING_REQUEST as a frame on the cable.
        screen.get().findViewById(R.id.button_commissioning_ok).performClick();
        assertTrue("COMMISSIONING_REQUEST over the cable", AppHost.await(() -> {
            for (byte[] frame : cable.takeFrames()) {
                fromApp.add(json(frame));
            }
            return fromApp.stream().anyMatch(p -> "COMMISSIONING_REQUEST".equals(p.path("dataTransferType").asText()));
        }, 20000));
        // The response echoes this request's qualifier and timestamp, so the app can pair the
        // answer with its request.
        JsonNode request = fromApp.stream().filter(p -> "COMMISSIONING_REQUEST".equals(p.path("dataTransferType").asText())).findFirst().get();
        // The screen stays paused while the answer is written and handled, and is resumed only
        // after the commissioning is stored.
        screen.pause();
        cable.sendJson("{\"packetType\":\"DATA_TRANSFER\",\"dataTransferType\":\"COMMISSIONING_RESPONSE\","
                + "\"dataTransferQualifier\":\"" + request.path("dataTransferQualifier").asText() + "\","
                + "\"dataTransferTimestamp\":" + request.path("dataTransferTimestamp").asLong() + ","
                + "\"success\":true,\"customerId\":7,\"customerName\":\"Fleet Seven\"}");
        assertTrue("answer handled", AppHost.await(() -> new CommissioningManager(app).getCommissioning() != null, 20000));
        screen.resume();
        // Once resumed, the screen must still open AssociationActivity within 10 s.
        assertNotNull("login screen", AppHost.awaitStarted(AssociationActivity.class, 10000));

        // a readiness wait posts a rebind and the client unbinds before it runs: the binding is released
        NavigationProvider navigation = NavigationProvider.getInstance();
        // Set only by onServiceConnected; the last assertion waits for it.
        AtomicBoolean told = new AtomicBoolean();
        IConnectionListener<NavigationProvider> listener = new IConnectionListener<NavigationProvider>() {
            @Override
            public void onServiceConnected(NavigationProvider provider) {
                told.set(true);
            }

            @Override
            public void onServiceDisconnected(NavigationProvider provider) {
            }
        };
        // Unbinding first makes the bind below start from no binding.
        navigation.unbindService(app);
        navigation.bindService(app, listener);
        // isNavigating waits for the service, so it runs on its own thread. The 300 ms sleep lets
        // it post its rebind before the client unbinds.
        new Thread(() -> isNavigating(navigation)).start();
        Thread.sleep(300);
        navigation.unbindService(app);
        // After the unbind, no bound connection may remain for the provider, even though a rebind
        // was posted.
        assertFalse("navigation binding released", shadowOf(app).getBoundServiceConnections().contains(navigation));

        // the service is unavailable for one rebind attempt: the client is still told when it connects
        navigation.bindService(app, listener);
        // Robolectric's instrumentation shadow keeps a set of actions for which bindService fails.
        ShadowInstrumentation instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        instrumentation.getUnbindableActions().add(BIND_NAVIGATION);
        // While BIND_NAVIGATION is refused, this waiting call's rebind attempt fails; after 1.5 s
        // the action is allowed again so a later attempt can connect.
        new Thread(() -> isNavigating(navigation)).start();
        Thread.sleep(1500);
        instrumentation.getUnbindableActions().remove(BIND_NAVIGATION);
        // The listener given at bind time must still be told of the connection after the failed
        // attempt.
        assertTrue("told of the navigation connection", AppHost.await(told::get, 10000));
    }

    /** Asks the navigator whether it navigates, which waits for its service; false if it does not come. */
    private static boolean isNavigating(NavigationProvider navigation) {
        // A RemoteException becomes false, so the background thread ends without an uncaught
        // exception.
        try {
            return navigation.isNavigating();
        } catch (RemoteException e) {
            return false;
        }
    }

    /** A payload the app framed: JSON, or gzipData JSON around base64 gzip of JSON. */
    private static JsonNode json(byte[] payload) {
        try {
            // Each payload is UTF-8 JSON. A gzipData packet carries the real JSON in "data" as
            // base64 of gzip, which is decoded, gunzipped and parsed.
            JsonNode node = MAPPER.readTree(new String(payload, StandardCharsets.UTF_8));
            if ("gzipData".equals(node.path("packetType").asText())) {
                byte[] gzip = Base64.getDecoder().decode(node.path("data").asText());
                return MAPPER.readTree(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes());
            }
            return node;
        } catch (java.io.IOException e) {
            // The checked IOException becomes an AssertionError, so the await lambdas can call
            // json() and a bad frame fails the test.
            throw new AssertionError(e);
        }
    }
}
