/*
 * Bridges two byte streams: an internal FMI connection to the navigation side and an external
 * connection that may be serial or a websocket. One worker thread reads the external side,
 * rebuilds HDLC frames and hands their payloads to ObvatoService. A second worker thread reads the
 * internal side, splits it into FMI packets, acknowledges each one and routes it either to
 * FmiActionManagerImpl or to local handling of product id and protocol support. Broadcast
 * receivers open and close both connections as ports and networks come and go. The enable
 * handshake in sendEnable repeats until the internal thread sets enableAnswered.
 */
package com.obvato.commissioningService.portTransfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.hdlc.HdlcPacket;
import com.obvato.commissioningService.hdlc.HdlcPacketCreator;
import com.obvato.commissioningService.manager.FmiActionManagerImpl;
import com.obvato.commissioningService.portTransfer.connection.ExternalConnection;
import com.obvato.commissioningService.portTransfer.connection.FmiClientConnection;
import com.obvato.commissioningService.portTransfer.connection.FmiClientFmiConnection;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.sender.LogHelper;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.FmiBuffer;
import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as the PortStatusListener of its own external connection, so onPortStatusChanged receives
 * status changes of both connections but forwards only those of the external one.
 */
public class PacketGateway implements PortStatusListener {

    private static final FileLogger logger = new FileLogger(PacketGateway.class);

    /**
     * Each read fills at most 512 bytes; a packet that spans several reads is rebuilt by
     * HdlcPacketCreator or FmiBuffer.
     */
    private static final int XFER_BUF_SIZE = 512;

    private ObvatoService obvatoService;

    /**
     * Decides, for each packet read from the internal side, whether it goes to the server-side
     * action manager or is handled here.
     */
    private PacketTargetResolver fmiDispatcher;

    /**
     * Holds the whole raw packet last received with the PRODUCT_ID id; the software version getter
     * at the end of the class parses it.
     */
    private byte[] productId;

    /**
     * Stored when a PROTOCOL_SUPPORT packet arrives, which is also the moment enableAnswered
     * becomes true.
     */
    private byte[] protocolSupport;

    private PortAvailableReceiver portAvailableReceiver;

    private WifiReceiver wifiReceiver;

    /**
     * Cleared whenever the raw side goes away: on re-init, on a raw "not available" broadcast and
     * when the fake PVT loop ends.
     */
    private boolean hasReceivedEnable = false;
    private boolean protocolSupportSent = false;
    /**
     * Written by the handleInternal thread and polled by the sendEnable loop on another thread.
     */
    private boolean enableAnswered = false;

    /**
     * Chooses a 4000 ms rather than a 100 ms delay before the internal port is opened.
     */
    private boolean firstWakeUp = true;

    /**
     * Stops WifiReceiver from starting a second close and reopen sequence while one is still in
     * progress.
     */
    private boolean wifiConnecting = false;

    /**
     * Set when socketReconnect starts its thread and cleared when that thread's reconnect()
     * returns, so only one reconnect sequence runs at a time.
     */
    private boolean socketReconnecting = false;

    private ExternalConnection externalConnection;

    private Date rawDisconnectTime;
    /**
     * 1000 * 10 ms, that is 10 seconds.
     */
    private static final long MIN_ENABLE_DISCONNECT_TIME = 1000 * 10;
    /**
     * Keeps partial frames between reads, so it must be fed bytes strictly in the order they were
     * read.
     */
    private HdlcPacketCreator hdlcPacketCreator = new HdlcPacketCreator();

    /**
     * Created only when the DeviceConnection device check passes and null otherwise;
     * handleInternal and send test for null before using it.
     */
    private FmiClientConnection internalFmiConnection;

    /**
     * Written by the start and stop runners and by setTransferState; read through
     * getTransferState.
     */
    private State transferState;
    private Thread handleIncomingRawThread;
    private Thread handleInternalThread;
    private Thread pvtThread;

    /**
     * Loop condition of both worker threads and of the fake PVT loop; set true by xferStartRunner
     * and false by doStopTransferThreads.
     */
    private boolean keepRunning;

    /**
     * Builds both receivers before registering them, creates the internal connection before the
     * external one, and starts the worker threads last, so the threads find their connections
     * already assigned.
     */
    public PacketGateway(ObvatoService obvatoService) {
        logger.logDebug("PacketGateway will be constructing");
        fmiDispatcher = new PacketTargetResolver();
        this.portAvailableReceiver = new PortAvailableReceiver();
        this.wifiReceiver = new WifiReceiver();
        this.obvatoService = obvatoService;
        transferState = State.WAIT_FOR_CONNECTIONS;
        // only this app's port connections send this action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The three-argument overload with a receiver flag exists from API 33 (TIRAMISU);
            // older versions use the two-argument form.
            obvatoService.registerReceiver(this.portAvailableReceiver, new IntentFilter("com.obvato.READ_STATE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            obvatoService.registerReceiver(this.portAvailableReceiver, new IntentFilter("com.obvato.READ_STATE"));
        }

        if (DeviceConnection.getInstance().isGarmin()) {
            // The name "internalFmi" matches the port extra that PortAvailableReceiver switches
            // on.
            internalFmiConnection = new FmiClientFmiConnection(obvatoService, "internalFmi");
        }

        initRawPort();

        // Threads are started after the fields above are set; their loops poll isOpened, so
        // neither connection has to be open yet.
        doStartTransferThreads();

        logger.logDebug("PacketGateway is constructed");
    }

    private void initRawPort(){
        // Replaces externalConnection with a new instance built with this gateway and the shared
        // wifi receiver.
        externalConnection = new ExternalConnection(obvatoService, this, wifiReceiver);
    }

    /**
     * Tears down the external connection and then builds a new one once the old one has finished
     * closing. The rebuild runs on its own thread, so the caller returns at once.
     */
    public void reInitRawPort(){
        // Destruct
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here so the re-init can continue.
            obvatoService.unregisterReceiver(wifiReceiver);
        }catch (IllegalArgumentException e) {

        }
        hasReceivedEnable = false;
        externalConnection.doClose();

        // Construct
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Polls once a second and stops waiting as soon as the old connection reports
                    // either closed or null; only then is it replaced.
                    while (!externalConnection.isStateClosed() && !externalConnection.isNull()) {
                        Thread.sleep(1000);
                    }
                    initRawPort();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stops the worker threads first, then unregisters both receivers, ignoring any that is not
     * registered, and finally closes the internal connection and cleans up and closes the external
     * one.
     */
    public void destruct() {
        logger.logDebug("PacketGateway will destruct");

        doStopTransferThreads();

        try {
            obvatoService.unregisterReceiver(this.portAvailableReceiver);
        }catch (IllegalArgumentException e) {

        }
        try {
            obvatoService.unregisterReceiver(this.wifiReceiver);
        }catch (IllegalArgumentException e) {

        }
        if (DeviceConnection.getInstance().isGarmin()) {
            internalFmiConnection.doClose();
        }
        externalConnection.cleanup();
        externalConnection.doClose();

        logger.logDebug("PacketGateway is destructed");
    }

    /**
     * Blocks the calling thread until the internal connection is open, checking every 100 ms, and
     * then runs up to 5 rounds of an enable packet followed 10 ms later by a product id request,
     * with 5 s between rounds. The handleInternal thread ends the rounds early by setting
     * enableAnswered when protocol support arrives. With no answer the rounds take about 5 × 5.01
     * s ≈ 25 s, after which the internal connection is reopened and the whole method runs again.
     */
    private void sendEnable() {
        logger.logDebug("SendEnable");

        while (!internalFmiConnection.isOpened()) {
            try {
                logger.logDebug("InternalFMIconnection not opened, so sleep 100 ms");
                Thread.sleep(100);
            } catch (InterruptedException e) {
                logger.logError("InternalFMIconnection not opened, error", e);
                e.printStackTrace();
            }
        }

        int cntr = 0;
        // Reset before the loop, so an answer from an earlier handshake cannot end this one.
        enableAnswered = false;
        while (cntr < 5 && !enableAnswered) {
            logger.logDebug("Will send enable to nav");
            sendToInternal(FmiHelper.createEnable());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendToInternal(FmiHelper.createProductIdRequest());
            cntr++;
            try {
                // The 5 s pause gives the internal thread time to receive protocol support before
                // the loop checks enableAnswered again.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!enableAnswered) {
            logger.logDebug("!enableAnswered");
            // The close, 2 s wait, reopen and retry happen on a fresh thread, so this call returns
            // while the handshake goes on there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        internalFmiConnection.doClose();

                        Thread.sleep(2000);

                        internalFmiConnection.doOpen();

                        while (!internalFmiConnection.isOpened()) {
                            Thread.sleep(1000);
                        }

                        sendEnable();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            logger.logDebug("enableAnswered");
        }
    }

    /**
     * Sets keepRunning before starting the threads because both loops test it on entry and would
     * exit at once if it were false. The state becomes RUNNING right after the threads are
     * started, without waiting for them to make progress.
     */
    private Runnable xferStartRunner = new Runnable() {
        public void run() {
            transferState = State.STARTING;
            keepRunning = true;
            handleIncomingRawThread = new Thread(handleIncomingRaw);
            handleIncomingRawThread.start();
            handleInternalThread = new Thread(handleInternal);
            handleInternalThread.start();
            Thread.yield();
            transferState = State.RUNNING;
            logger.logDebug("Xfer Threads Started:");
        }
    };

    /**
     * Waits 100 ms on the caller's thread, then does the actual start on a separate thread.
     */
    public void doStartTransferThreads() {
        logger.logDebug("doStartTransferThreads");
        try {
            Thread.sleep(100);
        }catch (InterruptedException e) {

        }
        new Thread(xferStartRunner).start();
    }

    /**
     * The keepRunning check means the stop runner is launched only once per start. Clearing the
     * flag first lets each worker leave its loop at the next check.
     */
    public void doStopTransferThreads() {
        logger.logDebug("doStopTransferThreads");
        if(keepRunning) {
            keepRunning = false;
            new Thread(xferStopRunner).start();
        }
    }

    /**
     * Shown transitions are WAIT_FOR_CONNECTIONS at construction, then STARTING to RUNNING on
     * start and STOPPING to STOPPED_AND_READY on stop; setTransferState can set any state from
     * outside.
     */
    public enum State {
        /* starts with this state
         */
        WAIT_FOR_CONNECTIONS,
        /* threads have been stopped
         */
        STOPPED_AND_READY,
        /* transitory state while threads are being started
         */
        STARTING,
        /* threads are running
         */
        RUNNING,
        /* in this state threads are being stopped
         */
        STOPPING,
    }

    public State getTransferState() {
        return transferState;
    }

    /**
     * Overwrites the state without checking the current one.
     */
    public void setTransferState(State state) {
        transferState = state;
    }

    /**
     * Used only by the handleIncomingRaw thread.
     */
    private byte[] bufServerToClient = new byte[XFER_BUF_SIZE];
    /**
     * Does its work only when the DeviceConnection device check passes; otherwise run returns at
     * once and the thread ends. Each pass reads the external side if it is open, turns the bytes
     * into complete HDLC packets and hands each payload to ObvatoService, then sleeps 100 ms. A
     * SocketException starts socketReconnect; other IOExceptions are only logged and the loop goes
     * on.
     */
    private Runnable handleIncomingRaw = new Runnable() {
        public void run() {
            if (DeviceConnection.getInstance().isGarmin()) {
                while (keepRunning) {
                    try {
                        if (externalConnection.isOpened()) {
                            int bytesRead = externalConnection.read(bufServerToClient);

                            if (bytesRead > 0) {

                                logger.logDebug("Read from raw " +HexTool.toHex(bufServerToClient, 0, bytesRead));

                                // The buffer is reused on the next read, so only a copy of its
                                // first bytesRead bytes is fed; for a read of 20 bytes, that is
                                // indexes 0 to 19.
                                List<HdlcPacket> hdlcPackets = hdlcPacketCreator.feed(Arrays.copyOfRange(bufServerToClient, 0, bytesRead));
                                for (HdlcPacket hdlcPacket : hdlcPackets) {
                                    sendToObvatoApp(hdlcPacket.getPayload());
                                }
                            }
                        }
                    } catch (IOException e) {
                        logger.logError("IOException inside handleIcomingRaw: ", e);
                        if (e instanceof SocketException) {
                            socketReconnect();
                        }
                    }

                    try {
                        // An interrupt from xferStopRunner ends this sleep early; the loop then
                        // sees keepRunning is false and exits.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        logger.logError("IOException inside handleIcomingRaw: ", e);
                    }
                }
            }
        }
    };

    /**
     * Used only by the handleInternal thread.
     */
    private byte[] bufClientToServcer = new byte[XFER_BUF_SIZE];
    /**
     * The outer loop retries every 1 s while the internal connection is missing or closed. The
     * inner loop reads for as long as the connection stays open. Each complete FMI packet is
     * acknowledged and then routed by fmiDispatcher.
     */
    private Runnable handleInternal = new Runnable() {

        public void run() {
            // Local to this thread, and it keeps incomplete packets between reads until the rest
            // arrives.
            FmiBuffer fmiBuffer = new FmiBuffer();
            while (keepRunning) {
                try {
                    while (keepRunning && internalFmiConnection != null && internalFmiConnection.isOpened()) {

                        int bytesRead = internalFmiConnection.getInputStream().read(bufClientToServcer);

                        if (bytesRead > 0) {
                            logger.logDebug("Read from internal " + HexTool.toHex(bufClientToServcer, 0, bytesRead));

                            LogHelper.logCustom("CUSTOM_INTERNAL", HexTool.toHex(bufClientToServcer, 0, bytesRead));

                            // Copy all the received bytes to 'total bytes read array'
                            List<byte[]> fmiEventPackets = fmiBuffer.add(Arrays.copyOfRange(bufClientToServcer, 0, bytesRead));

                            for (byte[] fmiEventPacket : fmiEventPackets) {
                                // Each packet is acknowledged before routing, using the byte at
                                // index 1 of the framed packet as the id passed to createAck.
                                sendToInternal(FmiHelper.createAck(fmiEventPacket[1]));

                                PacketTargetInfo packetTargetInfo = fmiDispatcher.checkNavTarget(fmiEventPacket);

                                if (packetTargetInfo.getPacketTarget() == PacketTarget.SERVER) {
                                    // DLE stuffing is removed first so that indexes 3 and 4 point
                                    // at the packet id bytes.
                                    byte[] withoutDLE = FmiTools.cleanExtraDLECharacters(fmiEventPacket);

                                    // Builds the id with byte 3 as the low byte and byte 4 as the
                                    // high byte; bytes 0x02 and 0x01 give 0x0102, which is 258.
                                    int packetId = ((0xFF & withoutDLE[4]) << 8) | (0xFF & withoutDLE[3]);

                                    // Keeps the value within 0 to 65535.
                                    packetId &= 0xFFFF;

                                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

                                    // Both sides are masked to 16 bits, so the comparison does not
                                    // depend on the sign of the stored id.
                                    if (packetId == (FmiPacketId.ETA_DATA.getPacketId() & 0xFFFF)) {
                                        // ETA caching is skipped when the PRIVATE_MODE preference
                                        // is true; when the key is unset, the default comes from
                                        // the set_private_mode_default resource.
                                        if (!sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default))) {

                                            // The ETA is stored as last ETA unless both ETAs carry a
                                            // timestamp and these differ by a minute or more.
                                            boolean isUpToDateEtaData = false;

                                            Eta eta = FmiHelper.convertFmiEta(fmiEventPacket);

                                            Eta lastEta = DeviceConnection.getInstance().getLastEta();

                                            if (lastEta != null && eta != null) {
                                                Date timestampLastEta = lastEta.getTimestamp();
                                                Date timestampEta = eta.getTimestamp();
                                                if (timestampLastEta != null && timestampEta != null) {
                                                    // The difference is divided by 1000 with integer
                                                    // division before the compare, so 59 999 ms gives 59
                                                    // and the ETA is stored, while 60 000 ms gives 60
                                                    // and it is not.
                                                    if (Math.abs(timestampLastEta.getTime() - timestampEta.getTime()) / 1000 < 60) {
                                                        isUpToDateEtaData = true;
                                                    }
                                                } else {
                                                    isUpToDateEtaData = true;
                                                }
                                            } else {
                                                isUpToDateEtaData = true;
                                            }

                                            if (isUpToDateEtaData) {
                                                DeviceConnection.getInstance().setLastEta(eta);
                                            }
                                        }
                                    }

                                    // Every packet routed to SERVER reaches this call, whether or
                                    // not the ETA was cached or private mode is on.
                                    FmiActionManagerImpl fmiActionManager = new FmiActionManagerImpl();
                                    fmiActionManager.processData(fmiEventPacket);
                                } else if (packetTargetInfo.getPacketTarget() == PacketTarget.NONE) {
                                    if (packetTargetInfo.getFmiPacketId() != null) {
                                        // Packets handled here get a second acknowledgement using
                                        // the id the resolver found.
                                        sendToInternal(FmiHelper.createAck(packetTargetInfo.getFmiPacketId().getPacketId()));

                                        if (packetTargetInfo.getFmiPacketId().equals(FmiPacketId.PRODUCT_ID)) {
                                            // The whole framed packet is kept, not just its
                                            // payload.
                                            productId = fmiEventPacket;
                                            logger.logDebug("Received product id from garmin");
                                        } else if (packetTargetInfo.getFmiPacketId().equals(FmiPacketId.PROTOCOL_SUPPORT)) {
                                            protocolSupport = fmiEventPacket;
                                            // Setting this flag ends the retry rounds in
                                            // sendEnable.
                                            enableAnswered = true;
                                            logger.logDebug("Received protocol support from garmin");
                                            // Protocol support is forwarded through Communicator
                                            // only if the external side is open at this moment; it
                                            // is not queued for later.
                                            if (externalConnection != null && externalConnection.isOpened()) {
                                                sendJsonProtocolSupport();
                                                protocolSupportSent = true;
                                                logger.logDebug("Sent protocol support");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException ends the inner loop; after the 1 s pause, the outer loop
                    // waits for the connection again.
                    logger.logError("IOException inside handleInternal: ", e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
            }
        }
    };

    /**
     * Interrupts both workers to cut their sleeps short, then joins both, so STOPPED_AND_READY is
     * set only after both have ended. The threads exit because doStopTransferThreads cleared
     * keepRunning before starting this runner.
     */
    private Runnable xferStopRunner = new Runnable() {
        public void run() {
            transferState = State.STOPPING;
            handleIncomingRawThread.interrupt();
            handleInternalThread.interrupt();
            try {
                handleIncomingRawThread.join();
            } catch (InterruptedException e) {
                logger.logError("InterruptedException joining handleIncomingRawThread: ", e);

            }
            try {
                handleInternalThread.join();
            } catch (InterruptedException e) {
                logger.logError("InterruptedException joining handleInternalThread: ", e);
            }
            transferState = State.STOPPED_AND_READY;
            logger.logError("Xfer Threads Stopped");
        }
    };

    /**
     * Every 3 s, sends a fake PVT packet to the external side while the gateway runs, the external
     * side is open and the "tcpcommunication" preference is false. The preference is read again on
     * each check, so a change stops the loop. Any Throwable from a send is logged and the loop
     * goes on. When the loop ends, hasReceivedEnable is cleared.
     */
    private Runnable fakePvtSender = new Runnable() {
        public void run() {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

            while (keepRunning && externalConnection.isOpened() && !sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default))) {
                try {
                    try {
                        if (externalConnection.isOpened()) {
                            sendToRaw(FmiHelper.createFakePvt());
                        } else {
                            logger.logDebug("RawPortConnection not open!");
                        }
                    } catch (Throwable e) {
                        logger.logError(e.getMessage(), e);
                    }
                } finally {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        logger.logError("FakePvtSender sleep interrupted", e);
                        e.printStackTrace();
                    }
                }
            }
            hasReceivedEnable = false;
        }
    };

    /**
     * All send helpers are synchronized on the gateway, so writes from the two worker threads and
     * from outside callers never interleave.
     */
    private synchronized void sendToObvatoApp(byte[] data) {
        obvatoService.handlePacket(data);
    }

    private synchronized void sendToInternal(byte[] data) {
        send(internalFmiConnection, data);
    }

    private synchronized void sendToRaw(byte[] data) {
        externalConnection.send(data);
    }

    private synchronized void sendToRaw(String data){
        externalConnection.send(data);
    }

    /**
     * Only one reconnect sequence runs at a time. The thread first waits about a second per check
     * for the close to finish. After 6 checks, a websocket moves on anyway, while any other
     * connection gets a re-init if it reports null and the sequence ends. Next it waits for the
     * network with sleeps of 1, 2, up to 10 s, at most 55 s in all. Finally it reopens and polls
     * once a second for up to 10 s.
     */
    public void socketReconnect(){
        if (!socketReconnecting) {
            socketReconnecting = true;
            logger.logDebug("Asked for socket reconnect.");
            externalConnection.doClose();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    reconnect();
                    // Runs after every return path of reconnect(), including the early ones, so
                    // the next request is accepted.
                    socketReconnecting = false;
                }

                private void reconnect(){
                    logger.logDebug("SocketReconnect thread run.");
                    int cntr = 0;
                    int treshold = 5;
                    while (!externalConnection.isStateClosed()) {
                        try {
                            logger.logDebug("*SocketReconnecting >>> rawPortConnection state: "
                                + externalConnection.getState());

                            Thread.sleep(1000);

                            cntr++;
                            // cntr passes the threshold of 5 on the sixth one-second check.
                            if (cntr > treshold) {
                                if (externalConnection.isWebsocketConnection()){
                                    break;
                                }else{
                                    if (externalConnection.isNull()) {
                                        logger.logDebug("SocketReconnecting >>> websocket is null");
                                        reInitRawPort();
                                    }
                                    return;
                                }
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }

                    int internetCheckCntr = 0;
                    boolean isOnline = obvatoService.isOnline();
                    while(!isOnline && internetCheckCntr < 10) {
                        internetCheckCntr++;
                        try {
                            logger.logDebug("SocketReconnecting: waiting for online. Count: " + internetCheckCntr);
                            Thread.sleep(internetCheckCntr*1000);
                        } catch (InterruptedException e) {e.printStackTrace();}
                        isOnline = obvatoService.isOnline();
                    }

                    logger.logDebug("SocketReconnecting >>> rawPortConnection state: "
                            + externalConnection.getState() + " is online: " + isOnline);

                    // The online state is read again here, so a network that came up after the
                    // last wait still leads to a reopen.
                    if (obvatoService.isOnline() && (externalConnection.isWebsocketConnection() || externalConnection.isStateClosed())) {
                        externalConnection.doOpen(true);
                        int webSocketOpenCntr = 0;
                        // Stops polling once the connection is open, reports not available, or 10
                        // checks have passed.
                        while (!externalConnection.isOpened() && !externalConnection.isStateNotAvailable() && webSocketOpenCntr < 10) {
                            webSocketOpenCntr++;
                            try {
                                logger.logDebug("SocketReconnecting opening >>> rawPortConnection state: "
                                        + externalConnection.getState() + " (count: " + webSocketOpenCntr + ")");
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }else{
            logger.logDebug("Asked for socket reconnect, but already reconnecting");
        }
    }

    /**
     * Writes and flushes only when the connection exists and is open; a null connection is skipped
     * without logging. A SocketException during the write starts socketReconnect.
     */
    private void send(FmiClientConnection fmiClientConnection, byte[] data) {
        if (fmiClientConnection != null && fmiClientConnection.isOpened()) {
            try {
                OutputStream outputStream = fmiClientConnection.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
                logger.logDebug("Written to " + fmiClientConnection.getClass().getSimpleName() + ": " + HexTool.toHex(data));
            } catch (IOException e) {
                logger.logError("Error during writing to " + fmiClientConnection.getClass().getSimpleName() + ": ", e);
                if (e instanceof SocketException) {
                    socketReconnect();
                }
            }
        } else if (fmiClientConnection != null) {
            logger.logError("Connection not opened: " + fmiClientConnection.getClass().getSimpleName() + " could not send " + HexTool.toHex(data));
        }

    }

    public void sendToServer(byte[] data) {
        sendToRaw(data);
    }

    /**
     * The String form also logs the data under the CUSTOM_OUTGOING tag before sending.
     */
    public void sendToServer(String data) {
        LogHelper.logCustom("CUSTOM_OUTGOING", data);
        sendToRaw(data);
    }

    public void sendToNavigation(byte[] data) {
        sendToInternal(data);
    }

    /**
     * Only changes of the external connection reach ObvatoService: OPEN is passed as true and any
     * other state as false.
     */
    @Override
    public void onPortStatusChanged(FmiClientConnection fmiClientConnection, FmiClientConnection.State state) {
        if (externalConnection.isEqual(fmiClientConnection)){
            obvatoService.onRawOpenedChanged(state.equals(FmiClientConnection.State.OPEN));
        }
    }

    public boolean rawReady() {
        return externalConnection.isOpened();
    }

    /**
     * Reacts to "com.obvato.READ_STATE" broadcasts that carry both the "available" and the "port"
     * extras; others are ignored. The work runs on a new thread because it sleeps and waits for
     * ports to open. Port values other than "raw" and "internalFmi" do nothing.
     */
    public class PortAvailableReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            logger.logDebug("PortAvailableReceiver receiving...");

            if (intent.hasExtra("available") && intent.hasExtra("port")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean foundIt = intent.getBooleanExtra("available", false);
                        String port = intent.getStringExtra("port");
                        switch (port) {
                            case "raw":
                                logger.logDebug("PortAvailableReceiver received RAW");
                                if (foundIt) {
                                    logger.logDebug("Raw port is available");

                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    logger.logDebug("Before doOpen");
                                    externalConnection.doOpen();

                                    // Polls every 100 ms for a serial connection and every 1000 ms
                                    // otherwise, and stops once the port is open or reports not
                                    // available.
                                    while (!externalConnection.isOpened() && !externalConnection.isStateNotAvailable()) {
                                        logger.logDebug("raw port not opened, so sleep");
                                        try {
                                            Thread.sleep(externalConnection.isSerialConnection() ? 100 : 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    logger.logDebug("Raw port is opened");

                                    // The enable handshake is started only when the internal side
                                    // is already open, because sendEnable would otherwise block
                                    // waiting for it.
                                    if (internalFmiConnection != null && internalFmiConnection.isOpened()) {
                                        logger.logDebug("Internal FMI connection is opened, so send enable");
                                        sendEnable();
                                        logger.logDebug("Enable is sent (1)");
                                    } else {
                                        logger.logError("Rawport is opened, but internal FMI connection NOT, so enable cannot be sent");
                                    }
                                } else {
                                    logger.logDebug("Rawport is not available");

                                    externalConnection.doClose();

                                    // Records when the raw side went away and clears the enable
                                    // flag before re-running the handshake with the internal side.
                                    rawDisconnectTime = new Date();
                                    hasReceivedEnable = false;

                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    if (internalFmiConnection != null && internalFmiConnection.isOpened()) {
                                        logger.logDebug("Internal FMI connection is opened, so send enable");
                                        sendEnable();
                                        logger.logDebug("Enable is sent (2)");
                                    } else {
                                        logger.logError("Rawport is not available, and internal FMI connection is NOT opened, so enable cannot be sent");
                                    }
                                }
                                break;
                            case "internalFmi":
                                logger.logDebug("PortAvailableReceiver received INTERNAL FMI");
                                if (foundIt) {
                                    logger.logDebug("internalFMI port available");

                                    try {
                                        // The first wake-up waits 4000 ms before opening; later
                                        // ones wait 100 ms.
                                        Thread.sleep(firstWakeUp ? 4000 : 100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    logger.logDebug("Will open internal FMI connection.");
                                    internalFmiConnection.doOpen();

                                    logger.logDebug("Will send enable.");
                                    // No open check is needed here because sendEnable itself waits
                                    // until the internal connection is open.
                                    sendEnable();

                                    logger.logDebug("Enable is sent (3).");
                                } else {
                                    logger.logError("InternalFMI port NOT available");
                                    internalFmiConnection.doClose();
                                    logger.logDebug("InternalFMI port closed");
                                }
                                break;
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Acts only for websocket external connections. When the active network is wifi or mobile, an
     * open connection is first closed and waited on, then reopened from a background thread once
     * the device is online. When no such network is active, the websocket is closed.
     */
    public class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conMan =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = conMan.getActiveNetworkInfo();

            if (netInfo != null &&
                    (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                logger.logDebug("Got wifi Connection (" + netInfo.getType() +  ")");

                if (externalConnection.isWebsocketConnection() &&
                        !wifiConnecting) {
                    if (externalConnection.isOpened()) {
                        wifiConnecting = true;
                        logger.logDebug("Closing connection");
                        externalConnection.doClose();

                        // Waits on the receiving thread, checking once a second, until the close
                        // has taken effect.
                        while (externalConnection.isOpened()) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        logger.logDebug("Closed connection");

                        wifiConnecting = false;
                    }

                    if (!externalConnection.isOpened()) {
                        wifiConnecting = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ConnectivityManager conMan =
                                        (ConnectivityManager) ObvatoServiceApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                                int internetWaits = 0;

                                // The wait lasts while the device is offline and the network
                                // captured at thread start still reports available. Up to 10 tries
                                // sleep 1 s each; after that the sleep is tries/10 s, so 25 tries
                                // give 2 s and 99 give 9 s. At 100 the count drops back to 10,
                                // which limits sleeps to 9 s.
                                while (!obvatoService.isOnline() && netInfo != null && netInfo.isAvailable()) {
                                    internetWaits++;
                                    try {
                                        logger.logDebug("Wifi connection, but no internet (count: " + internetWaits + ")");
                                        if (internetWaits >= 100) {
                                            internetWaits = 10;
                                        }

                                        Thread.sleep((internetWaits > 10 ? Math.round(internetWaits / 10) : 1) * 1000);
                                    } catch (InterruptedException e) {
                                        wifiConnecting = false;
                                        e.printStackTrace();
                                    }
                                }

                                // An open or opening connection is left alone, so this thread does
                                // not start a second open.
                                if (obvatoService.isOnline() && !externalConnection.isOpened() && !externalConnection.isStateOpening()) {
                                    logger.logDebug("Wifi connection, and internet");
                                    externalConnection.doOpen();

                                    int counter = 0;

                                    while (!externalConnection.isOpened() && !externalConnection.isStateNotAvailable()) {
                                        counter++;
                                        try {
                                            logger.logDebug("Rawport not opened (wifi connected), so sleep 1000 ms. (counter: " + counter + ")");

                                            Thread.sleep(1000);
                                            // After 16 failed checks, socketReconnect is
                                            // triggered, 2 s more are allowed, and the count
                                            // starts again from 0.
                                            if(counter > 15) {
                                                counter = 0;
                                                socketReconnect();
                                                Thread.sleep(2000);
                                            }
                                        } catch (InterruptedException e) {
                                            wifiConnecting = false;
                                            e.printStackTrace();
                                        }
                                    }

                                    if (externalConnection.isStateNotAvailable()) {
                                        logger.logDebug("Rawport not available.");
                                    } else {
                                        logger.logDebug("Rawport is opened.");
                                    }
                                }
                                // Cleared on every path out of the thread, so the next network
                                // broadcast can start a new sequence.
                                wifiConnecting = false;
                            }
                        }).start();
                    }
                }
            } else if (externalConnection.isWebsocketConnection()) {
                logger.logDebug("Don't have wifi connection.");
                externalConnection.doClose();
            }
        }
    }

    private void sendJsonProtocolSupport(){
        Communicator.getInstance().sendProtocolSupport();
    }

    /**
     * Returns false when no external connection exists.
     */
    public boolean hasValidWebSocket(){
        return externalConnection == null ? false : externalConnection.hasValidWebSocket();
    }

    /**
     * Returns null unless a product id with more than one byte has been received and its hex form
     * is exactly 24 characters, two characters per byte as the substring offsets assume. It then
     * joins the bytes at indexes 8 and 7 as high and low byte; 0x2C at index 7 and 0x01 at index 8
     * give "012C", which is 300.
     */
    public Integer getGarminSoftwareVersion(){
        if (productId != null && productId.length > 1) {
            String pStr = HexTool.toHex(productId);
            if (pStr.length() == 24) {
                return HexTool.toInt(pStr.substring(16,18)+pStr.substring(14,16));
            }
        }
        return null;
    }
}
