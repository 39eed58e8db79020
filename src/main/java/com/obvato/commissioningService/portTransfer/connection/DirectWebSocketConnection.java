/*
 * Keeps one authenticated WebSocket link between the service and the server alive. connect builds
 * a socket on a background thread and attaches a listener that sends incoming text to
 * JsonMessageManager and reports connect and disconnect through the service status and broadcasts;
 * then it opens the socket. Recovery runs on three paths that all end in connect: a thread started
 * by the constructor that checks each minute for a closed socket, onDisconnected after a delay of
 * 5 to 25 seconds, and reconnect after failed attempts. These paths share the ws field, the
 * reconnect counter and the yearIssue flag, which stops connecting while the device clock reads a
 * year before 2020. send and the state queries read the current ws, so they act on whichever
 * socket was created last.
 */
package com.obvato.commissioningService.portTransfer.connection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.neovisionaries.ws.client.OpeningHandshakeException;
import com.neovisionaries.ws.client.StatusLine;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.portTransfer.manager.JsonMessageManager;
import com.obvato.commissioningService.sender.LogHelper;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.acra.ACRA;

/**
 * Handles connection with WebSocket, send and receive messages.
 */
public class DirectWebSocketConnection {

    private static final FileLogger logger = new FileLogger(DirectWebSocketConnection.class);
    /**
     * Monitor held by every connection thread, so that tearing down the old socket and building
     * the new one with its listener happen one thread at a time.
     */
    private static final Boolean LOCKCONNECTION = true;

    /**
     * Parses each incoming text frame; it is created once per connection object and reused for
     * every socket.
     */
    private JsonMessageManager messageManager;
    private ObvatoService obvatoService;
    /**
     * Current socket. It is replaced on each attempt and read without locking by the check thread,
     * send and the state getters.
     */
    private WebSocket ws;
    /**
     * Delay step from 1 to 5. It is advanced only in onDisconnected and wraps back to 1. It scales
     * both the 5-second disconnect wait and the 1-second reconnect wait.
     */
    private int reconnectCounter = 1;
    /**
     * Cleared by stopConnectionCheckThread. The check thread reads it every second, so the thread
     * ends within about a second.
     */
    private boolean keepConnectionCheckRunning = true;
    /**
     * Set when a connect fails while the clock reads a year before 2020. While it is set and the
     * year is still below 2020, connect shows a warning instead of connecting.
     */
    private boolean yearIssue = false;
    /**
     * True while a reconnect thread is sleeping, so further reconnect calls in that window are
     * dropped.
     */
    private boolean isReconnecting = false;
    /**
     * Set by onError and cleared by the next state change, so isStateError reports only an error
     * seen since the last transition.
     */
    private boolean hasError;
    /**
     * Counts blocked connect calls since the last date warning; a warning toast is shown once it
     * passes 5.
     */
    private int errorShownCount;

    /**
     * Constructor
     *
     * @param obvatoService obvato service
     */
    public DirectWebSocketConnection(ObvatoService obvatoService) {
        this.obvatoService = obvatoService;
        this.messageManager = new JsonMessageManager(obvatoService);

        logger.logDebug("Start connection check thread");

        final ObvatoService finalService = obvatoService;
        keepConnectionCheckRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (keepConnectionCheckRunning) {
                    // Waits 60 seconds in 1-second steps, so a stop request is noticed within a
                    // second instead of after the full minute.
                    int max_counter = 60;
                    int counter = 0;
                    try {
                        while ((counter++ < max_counter) && keepConnectionCheckRunning) {
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the wait short; the loop still goes on to the
                        // state check.
                        logger.logError("connection check thread exception: ", e);
                        e.printStackTrace();
                    }

                    // When no socket exists yet nothing is done, so the first connection must come
                    // from a direct connect call.
                    if (ws != null && keepConnectionCheckRunning) {
                        WebSocketState currentState = ws.getState();
                        if (currentState != null) {
                            logger.logDebug("ws state = " + currentState.name());
                            boolean online = false;
                            // On the device flagged by isGarmin790 the online status is read and
                            // logged on every pass; on other devices it is read only when a
                            // reconnect is being weighed.
                            if (DeviceConnection.getInstance().isGarmin790()) {
                                online = finalService.isOnline();
                                logger.logDebug("online = " + online);
                            }
                            // Only CLOSED and CLOSING count as down. A socket in CREATED,
                            // CONNECTING or OPEN is left alone, so a socket that never started is
                            // not retried here.
                            if (currentState.equals(WebSocketState.CLOSED) || currentState.equals(WebSocketState.CLOSING)) {
                                if (!DeviceConnection.getInstance().isGarmin790()) {
                                    online = finalService.isOnline();
                                    logger.logDebug("online = " + online);
                                }

                                if (online) {
                                    logger.logDebug("initiate reconnect");
                                    // Passes true, so handshake and network failures of this
                                    // attempt schedule further retries.
                                    reconnect(true);
                                }
                            }
                        } else {
                            logger.logDebug("currentState == null");
                        }
                    }
                }
            }
        }).start();
    }

    public void stopConnectionCheckThread() {
        keepConnectionCheckRunning = false;
    }

    /**
     * TCP connect timeout in milliseconds, applied to every new socket.
     */
    private static int SOCKET_CONNECTION_TIMEOUT = 5000;

    /**
     * Connect and set up the web-socket.
     *
     * @param allowReconnect Allow reconnect of fatal disconnect.
     */
    public void connect(final boolean allowReconnect) {
        logger.logDebug("Websocket - connect");

        // Without commissioning data nothing happens at all: no thread is started and no retry is
        // scheduled.
        boolean isCommissioned = ConnectionManager.getInstance().getCommissioning() != null;

        if (isCommissioned) {
            // After a date failure, later calls stop here until the clock reads 2020 or later.
            // Then the else branch runs and the connection thread clears the flag.
            if (yearIssue && Calendar.getInstance().get(Calendar.YEAR) < 2020) {
                logger.logError("Pilot failed to connect. Check the date and time settings of your device.(" + errorShownCount + ")");
                // Trace: the failure leaves the count at 1 and later calls raise it to 2, 3, 4, 5
                // and 6. The call that finds 6 resets it to 0, shows the toast and raises it to 1,
                // so every sixth blocked call shows the toast.
                if (errorShownCount > 5) {
                    errorShownCount = 0;
                    // show the message on screen (once in a while)
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main looper because a toast must be created on the UI
                            // thread. The default toast view is recoloured to the bad colour with
                            // bold white text.
                            Toast toast = Toast.makeText(obvatoService, R.string.wrong_date_settings, Toast.LENGTH_LONG);
                            toast.getView().setBackgroundColor(obvatoService.getResources().getColor(R.color.bad));
                            TextView v = toast.getView().findViewById(android.R.id.message);
                            v.setTextColor(Color.WHITE);
                            v.setTypeface(null, Typeface.BOLD);
                            toast.show();
                        }
                    });
                }
                errorShownCount++;
            } else {
                // only one thread at a time can connect
                Thread connectionThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The lock covers only the teardown of the old socket and the creation of
                        // the new one with its listener.
                        synchronized (LOCKCONNECTION) {

                            try{
                                // Cleared before each attempt, so connect stays blocked only if a
                                // new date failure is seen.
                                yearIssue = false;
                                // close previous webSocket thread if needed
                                if (ws != null) {
                                    // Listeners are removed first so the old socket's
                                    // onDisconnected cannot mark the status as down or schedule
                                    // another reconnect once the new socket exists.
                                    ws.clearListeners();
                                    ws.disconnect("close previous (possible still active) socket before creating a new one");
                                }
                            } catch (Exception e) {
                                logger.logError("Exception when disconnecting old socket: ", e);
                            }

                            try {
                                // Returns null if the certificates cannot be loaded. The factory
                                // carries the bundled trust only on older Android versions.
                                WebSocketFactory tempSocketFactory = webSocketFactoryWithCertificate();

                                // set the connection timeout
                                tempSocketFactory.setConnectionTimeout(SOCKET_CONNECTION_TIMEOUT);
                                // A fresh socket object is built for each attempt because a
                                // library WebSocket instance can be connected only once. The
                                // Authorization header is read from ConnectionManager each time.
                                ws = tempSocketFactory.createSocket(ConnectionManager.getBasicUrl(true));
                                ws.addHeader("Content-Type", "application/json");
                                // add token
                                ws.addHeader("Authorization", ConnectionManager.getInstance().getTokenAuth());

                            } catch (IOException e) {
                                logger.logError("error creating socket", e);
                                e.printStackTrace();
                            }

                            // The listener is attached before connect, so this attempt's
                            // onConnected and state changes are seen.
                            if (ws != null) {
                                ws.addListener(new WebSocketAdapter() {
                                    @Override
                                    public void onTextMessage(WebSocket websocket, String message) throws Exception {
                                        // Every text frame is logged before it is handed to
                                        // JsonMessageManager.
                                        LogHelper.logCustom("CUSTOM_INCOMMING", message);
                                        messageManager.handle(message);
                                    }

                                    @Override
                                    public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {
                                        super.handleCallbackError(websocket, cause);
                                        logger.logDebug("Websocket connection error callback", true);
                                        // Errors thrown inside these listener methods end up here.
                                        // The message is also sent to the server as a LOG client
                                        // variable and passed to ACRA.
                                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), cause.getMessage(),true,true);
                                        ACRA.getErrorReporter().handleException(cause);
                                    }

                                    @Override
                                    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                                        super.onConnected(websocket, headers);

                                        // Connect and disconnect use the same action and
                                        // error_message extra; receivers tell them apart by
                                        // connection_error.
                                        Intent intent = new Intent("com.obvato.SERVICE");
                                        intent.putExtra("error_message", true);

                                        logger.logDebug("Websocket connection opened", true);

                                        // update status
                                        obvatoService.getStatus().setIsStatusConnection(true);
                                        intent.putExtra("connection_error", false);
                                        // Initial packets are sent from inside the callback, right
                                        // after the status is marked as connected.
                                        Communicator.getInstance().sendInitPackets();

                                        ObvatoServiceApplication.getContext().sendBroadcast(intent);
                                    }

                                    @Override
                                    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {

                                        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);

                                        Intent intent = new Intent("com.obvato.SERVICE");
                                        intent.putExtra("error_message", true);

                                        logger.logDebug("Websocket connection closed", true);

                                        logger.logDebug("Closed info: ClosedByServer=" + closedByServer, true);

                                        // update status
                                        obvatoService.getStatus().setIsStatusConnection(false);
                                        intent.putExtra("connection_error", true);

                                        // try to reconnect socket, but in a separate thread
                                        // if it fails it will just retry on a separate thread again
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Waits 5 seconds times the counter: 5, 10, 15, 20,
                                                    // then 25 seconds, then 5 again after the counter
                                                    // wraps.
                                                    Thread.sleep(reconnectCounter * 5000);
                                                    // Skipped when offline, or when another path has
                                                    // already started or opened a socket during the
                                                    // wait.
                                                    if (obvatoService.isOnline() && !isStateOpening() && !isStateOpened()) {
                                                        logger.logDebug("Websocket disconnected will ask for reconnect");
                                                        // Calls connect directly, not reconnect, so the
                                                        // isReconnecting guard does not apply here.
                                                        connect(true);
                                                        // The counter grows only here, so each disconnect
                                                        // handled this way lengthens the next wait until the
                                                        // counter goes from 6 back to 1.
                                                        reconnectCounter++;
                                                        if (reconnectCounter > 5) {
                                                            reconnectCounter = 1;
                                                        }
                                                    } else {
                                                        logger.logDebug("**no reconnect needed: online: " + obvatoService.isOnline() + " opening: " + isStateOpening() + " opened: " + isStateOpened());
                                                    }
                                                } catch (InterruptedException e) {
                                                    logger.logError("interrupted", e);
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                        ObvatoServiceApplication.getContext().sendBroadcast(intent);
                                    }

                                    @Override
                                    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                                        super.onError(websocket, cause);
                                        hasError = true;
                                        logger.logError("onError", cause);
                                    }

                                    @Override
                                    public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
                                        super.onStateChanged(websocket, newState);
                                        hasError = false;
                                        logger.logDebug("STATE CHANGE: " + newState.name());
                                    }
                                });
                            }
                        }

                        // Runs after the lock is released; connect blocks until the handshake
                        // succeeds or fails.
                        if(ws != null) {
                            try {
                                // connect synchronously so only one connection is started
                                ws.connect();

                                logger.logError("Websocket connect requested");

                                // The read timeout is set on the underlying socket only after the
                                // handshake, so it does not cover the 5-second connect phase.
                                if(ws.getSocket() != null) {
                                    // set read timeout (so when 2 minutes no data will disconnect it)
                                    ws.getSocket().setSoTimeout(120 * 1000);
                                    logger.logError("Websocket setSoTimeout done");
                                } else {
                                    logger.logError("Websocket setSoTimeout not done, because socket was null");
                                }

                            } catch (OpeningHandshakeException e) {
                                // The status line decides which log line is written. With
                                // allowReconnect false, no retry is made from here.
                                StatusLine sl = e.getStatusLine();
                                logger.logDebug("RESULT: " + sl.getHttpVersion() + " " + sl.getStatusCode() + " " + sl.getReasonPhrase(), false);

                                logger.logError("Websocket OpeningHandshakeException:", e);

                                if (allowReconnect) {
                                    // A 503, a 401 and any other status all retry through
                                    // reconnect(false), so that retry will not schedule another
                                    // one after the same kind of failure.
                                    if (sl.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                                        logger.logError("Websocket OpeningHandshakeException 503", e);
                                        reconnect(false);
                                    } else if (sl.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        logger.logError("Websocket OpeningHandshakeException 401", e);
                                        // A new token is requested before the retry because each
                                        // attempt puts the current token into the Authorization
                                        // header.
                                        ConnectionManager.getInstance().requestToken();
                                        reconnect(false);
                                    } else {
                                        logger.logError("Websocket OpeningHandshakeException else", e);
                                        reconnect(false);
                                    }
                                }
                            } catch (WebSocketException e) {
                                logger.logError("Websocket exeception:", e);

                                // A plain WebSocketException while the year is before 2020 sets
                                // yearIssue and resets the toast counter to 1. No retry is
                                // scheduled, and later connect calls are held back as above.
                                if (Calendar.getInstance().get(Calendar.YEAR) < 2020) {
                                    logger.logError("Pilot failed to connect. Check the date and time settings of your device.");
                                    yearIssue = true;
                                    errorShownCount = 1;

                                    // show the message on screen
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(obvatoService, R.string.wrong_date_settings, Toast.LENGTH_LONG);
                                            toast.getView().setBackgroundColor(obvatoService.getResources().getColor(R.color.bad));
                                            TextView v = toast.getView().findViewById(android.R.id.message);
                                            v.setTextColor(Color.WHITE);
                                            v.setTypeface(null, Typeface.BOLD);
                                            toast.show();
                                        }
                                    });

                                } else {
                                    if (allowReconnect) {
                                        reconnect(false);
                                    }
                                }
                            } catch (SocketException e) {
                                // ws.connect throws only WebSocketException, so a SocketException
                                // here comes from setSoTimeout on an already opened socket.
                                logger.logError("Socket exeception:", e);

                                if (allowReconnect) {
                                    reconnect(false);
                                }
                            } catch (Exception e) {
                                // Any other exception is only logged; this attempt schedules no
                                // retry.
                                logger.logError("strange exeception:", e);
                            }
                        }
                    }
                });

                // connect returns at once. The outcome is known only through the listener and the
                // state getters.
                connectionThread.start();
            }
        }
}



    private void reconnect(final boolean allowReconnect) {
        // Calls that arrive while a retry thread is already waiting are dropped.
        if (!isReconnecting) {

            // try to reconnect socket, but in a separate thread
            // if it fails it will just retry on a separate thread again
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        isReconnecting = true;

                        // sleep one second per reconnect counter step
                        Thread.sleep(1000 * reconnectCounter);

                        logger.logDebug("Ask for reconnect, allowReconnect = " + allowReconnect);
                        // Cleared before connect, so a failure inside the new attempt can queue
                        // its own retry.
                        isReconnecting = false;

                        // Runs connect on this thread; connect then starts its own connection
                        // thread.
                        connect(allowReconnect);
                    } catch (InterruptedException e) {
                        // Also cleared on interrupt; otherwise every later reconnect would be
                        // ignored.
                        isReconnecting = false;
                        logger.logError("Reconnect interrupted", e);
                        e.printStackTrace();
                    }

                }
            }).start();
        } else {
            logger.logDebug("Ignored reconnect because isReconnecting = true");
        }
    }

    /**
     * Creates a webSocketFactory which can be used to establish a secure connection. On older Android versions
     * the factory only trusts the embedded certificates.
     */
    public WebSocketFactory webSocketFactoryWithCertificate() {
        try {

            // Load CA certificates
            CertificateFactory cf = CertificateFactory.getInstance("X.509");


            // Both CA certificates come from the app assets. A parse failure is logged and leaves
            // the variable null.
            InputStream caInput = new BufferedInputStream(obvatoService.getAssets().open("comodorsaaddtrustca.crt"));
            Certificate ca = null;
            try {
                ca = cf.generateCertificate(caInput);
            } catch (CertificateException e) {
                logger.logError("Error creating socket factory", e);
                e.printStackTrace();

            } finally {
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //load the second certificate
            InputStream caSectInput = new BufferedInputStream(ObvatoServiceApplication.getContext().getAssets().open("sectigo_2028.crt"));
            Certificate caSect = null;
            try {
                caSect = cf.generateCertificate(caSectInput);
            } catch (CertificateException e) {
                logger.logError("Error creating socket factory (sect)", e);
                e.printStackTrace();

            } finally {
                try {
                    caSectInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty key store, which must happen before entries can
            // be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("caSect", caSect);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // This manager trusts only the two bundled certificates, not the system store.
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = null;
            context = SSLContext.getInstance("TLS");
            // No key managers are given, so the client presents no certificate; the null random
            // source selects the default one.
            context.init(null, tmf.getTrustManagers(), null);

            // provide an SSLContext when creating each WebSocket instance
            WebSocketFactory webSocketFactory = new WebSocketFactory();
            // The bundled-trust context is applied only up to Lollipop. Newer versions get a plain
            // factory that uses the platform's default trust.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSocketFactory.setSSLContext(context);
            }

            return webSocketFactory;

        } catch (NoSuchAlgorithmException e) {

            logger.logError("Error creating socket factory", e);
            e.printStackTrace();

        } catch (KeyManagementException e) {

            logger.logError("Error creating socket factory", e);
            e.printStackTrace();

        } catch (CertificateException e) {

            logger.logError("Error creating socket factory", e);
            e.printStackTrace();

        } catch (KeyStoreException e) {

            logger.logError("Error creating socket factory", e);
            e.printStackTrace();

        } catch (IOException e) {

            logger.logError("Error creating socket factory", e);
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions, so connect gets no factory.
        return null;
    }

    /**
     * Send a json message to the server
     *
     * @param jsonData data to send
     */
    public void send(String jsonData) {
        // Text is dropped without error when there is no socket or the socket is not open.
        if (ws != null && ws.isOpen()) {
            ws.sendText(jsonData);
        }
    }

    public void disconnect() {
        // Unlike in connect, listeners stay attached here, so onDisconnected still runs and its
        // delayed reconnect check still applies.
        if (ws != null) {
            // send a close frame
            ws.sendClose();
            // but also disconnect immediatly
            ws.disconnect("App disconnect function called");
        }
    }

    public String getStateName() {
        // Returns the literal text null when no socket exists yet.
        return ws != null ? ws.getState().name() : "null";
    }

    public boolean isStateClosed() {
        // CREATED counts as closed: the socket exists but was never connected.
        return ws == null || ws.getState().equals(WebSocketState.CLOSED) || ws.getState().equals(WebSocketState.CREATED);
    }

    public boolean isStateClosing() {
        return ws != null ? ws.getState().equals(WebSocketState.CLOSING) : false;
    }

    public boolean isStateOpening() {
        return ws != null ? ws.getState().equals(WebSocketState.CONNECTING) : false;
    }

    public boolean isStateOpened() {
        return ws != null ? ws.isOpen() : false;
    }

    public boolean isStateError() {
        return hasError;
    }

    /**
     * Check if we have a websocket which has opened the connection or will try to open the connection
     * @return true if we have a websocket.
     */
    public boolean hasValidWebSocket(){
        // The checked values are logged at error level on every call.
        logger.logError("DirectWebSocketConnection hasValidWebSocket");
        logger.logError("DirectWebSocketConnection isStateOpening: "+ isStateOpening());
        logger.logError("DirectWebSocketConnection isStateOpened: "+ isStateOpened());
        logger.logError("DirectWebSocketConnection obvatoService.isOnline: "+ obvatoService.isOnline());
        // True only while the current socket is connecting or open and the service reports being
        // online.
        return (isStateOpening() || isStateOpened()) && obvatoService.isOnline();
    }

}
