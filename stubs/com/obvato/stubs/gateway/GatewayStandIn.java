/*
 * Stand-in for the Obvato gateway server that commands the fleet's devices (not rebuilt: a plain
 * stand-in with the protocol of com.obvato.commissioningService's ConnectionManager, UpdateTask and
 * DirectWebSocketConnection). ONE TLS port serves
 *   POST /commissioning, POST /oauth/token, GET /android-app-updates/, GET /android-apps,
 *   POST /mobile-logs and the websocket GET /websocket (RFC 6455, plain JSON DataTransfer packets).
 * Answers are computed from what it is sent and given (registered commissioning codes, persons,
 * units, unit statuses, messages, tasks, configurations, app versions, and the temperature readings,
 * trips, work orders, transport configuration, check lists, status histories, sites, comments,
 * entity types and custom fields its other requests are answered from), never canned.
 *
 * Certificate (CN=localhost, SAN localhost/127.0.0.1/::1), regenerate from the project root with:
 *   keytool -genkeypair -alias gateway -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 36500 \
 *     -dname "CN=localhost" -ext "SAN=dns:localhost,ip:127.0.0.1,ip:::1" \
 *     -storetype PKCS12 -keystore stubs/gateway-keystore.p12 -storepass changeit -keypass changeit
 *   keytool -exportcert -alias gateway -keystore stubs/gateway-keystore.p12 -storepass changeit -rfc -file /tmp/gateway-cert.pem
 *   keytool -importcert -noprompt -alias gateway -file /tmp/gateway-cert.pem \
 *     -storetype PKCS12 -keystore stubs/gateway-truststore.p12 -storepass changeit
 * The app's JVM trusts it with -Djavax.net.ssl.trustStore=stubs/gateway-truststore.p12
 * -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12.
 *
 * Command line: java com.obvato.stubs.gateway.GatewayStandIn [--port 443] [--code CODE[:customerId[:name[:FULL|PERIODIC|EVENT_ONLY]]]]...
 *   [--client user:password] [--heartbeat seconds] [--app APP:version[:apk file]]... [--keystore file] [--storepass password]
 * then type "help" for the commands read from stdin.
 */
package com.obvato.stubs.gateway;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server. A test typically does:
 * <pre>
 *   GatewayStandIn gateway = new GatewayStandIn(443).registerCustomer("1234", 1, "Local", "FULL");
 *   gateway.start();
 *   ... the app commissions with code 1234 and connects ...
 *   gateway.awaitConnected(30000);
 *   JsonNode sent = gateway.fleet().sendMessage("hello", false);
 *   gateway.awaitReceipt(sent, 10000);
 *   gateway.awaitDataTransfer("MESSAGE_STATUS_CHANGE", 10000);
 *   gateway.stop();
 * </pre>
 */
public class GatewayStandIn {

    /** A customer, issued by POST /commissioning for its commissioning code. */
    public static class Customer {
        public final String code;
        public final long id;
        public final String name;
        /** TrackingLevel name: FULL, PERIODIC or EVENT_ONLY. */
        public final String trackingLevel;

        Customer(String code, long id, String name, String trackingLevel) {
            this.code = code;
            this.id = id;
            this.name = name;
            this.trackingLevel = trackingLevel;
        }
    }

    /** A commissioned device (by its device identifier) and what the server knows about it. */
    public static class Device {
        public final String identifier;
        public volatile Customer customer;
        public volatile JsonNode clientDetails;
        /** Current association per entity group (PERSON, UNIT, ...): timestamp, entityGroup, entityId, type. */
        public final Map<String, ObjectNode> associations = new ConcurrentHashMap<>();
        /** Version of the person / unit DB the device last got, null before its first update. */
        public volatile Long personVersion;
        public volatile Long unitVersion;
        public volatile ObjectNode unitStatus;
        public volatile ObjectNode lastPosition;

        Device(String identifier) {
            this.identifier = identifier;
        }
    }

    private static class Token {
        final Device device;
        final long expiry;

        Token(Device device, long expiry) {
            this.device = device;
            this.expiry = expiry;
        }
    }

    private final int port;
    private final File keystore;
    private final String storePassword;
    private String clientUser;
    private String clientPassword;
    private int tokenLifetimeSeconds = 3600;
    private int heartbeatSeconds = 30;
    private PrintStream log = System.out;

    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Device> refreshTokens = new ConcurrentHashMap<>();
    private final List<WebSocketSession> sessions = new CopyOnWriteArrayList<>();
    private final List<JsonNode> received = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> uploadedLogs = Collections.synchronizedList(new ArrayList<>());
    private final GatewayFleet fleet = new GatewayFleet(this);

    private volatile ServerSocket serverSocket;
    private volatile Device lastDevice;
    private ScheduledExecutorService heartbeat;
    private final CountDownLatch stopped = new CountDownLatch(1);

    /** Uses stubs/gateway-keystore.p12 (password changeit), relative to the working directory. */
    public GatewayStandIn(int port) {
        this(port, new File("stubs/gateway-keystore.p12"), "changeit");
    }

    public GatewayStandIn(int port, File keystore, String storePassword) {
        this.port = port;
        this.keystore = keystore;
        this.storePassword = storePassword;
    }

    // ------------------------------------------------------------------ configuration

    /** Registers a commissioning code; trackingLevel FULL, PERIODIC or EVENT_ONLY. */
    public GatewayStandIn registerCustomer(String code, long customerId, String customerName, String trackingLevel) {
        customers.put(code, new Customer(code, customerId, customerName, trackingLevel.toUpperCase(Locale.ROOT)));
        return this;
    }

    /** Basic credentials the token endpoint accepts; without this call any Basic credentials are accepted. */
    public GatewayStandIn setClientCredentials(String user, String password) {
        this.clientUser = user;
        this.clientPassword = password;
        return this;
    }

    public GatewayStandIn setTokenLifetime(int seconds) {
        this.tokenLifetimeSeconds = seconds;
        return this;
    }

    /** Seconds between server heartbeats (the app drops the socket after 120 s without a frame). */
    public GatewayStandIn setHeartbeatInterval(int seconds) {
        this.heartbeatSeconds = seconds;
        return this;
    }

    public GatewayStandIn setLog(PrintStream log) {
        this.log = log;
        return this;
    }

    public GatewayFleet fleet() {
        return fleet;
    }

    // ------------------------------------------------------------------ lifecycle

    public synchronized void start() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, storePassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, storePassword.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        ServerSocket socket = context.getServerSocketFactory().createServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        serverSocket = socket;

        Thread acceptor = new Thread(this::acceptLoop, "gateway-accept");
        acceptor.setDaemon(true);
        acceptor.start();

        heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "gateway-heartbeat");
            t.setDaemon(true);
            return t;
        });
        heartbeat.scheduleAtFixedRate(() -> {
            if (isConnected()) {
                fleet.sendHeartbeat();
            }
        }, heartbeatSeconds, heartbeatSeconds, TimeUnit.SECONDS);
        log.println("gateway stand-in listening on https://localhost:" + getPort() + " (websocket /websocket)");
    }

    public synchronized void stop() {
        if (heartbeat != null) {
            heartbeat.shutdownNow();
        }
        disconnectAll();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        stopped.countDown();
    }

    /** The bound port (useful when constructed with port 0). */
    public int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : port;
    }

    /** Closes every websocket (status 1001), e.g. to make the app reconnect. */
    public void disconnectAll() {
        for (WebSocketSession session : sessions) {
            session.close(1001);
        }
    }

    // ------------------------------------------------------------------ inspection for tests

    public boolean isConnected() {
        for (WebSocketSession session : sessions) {
            if (session.isOpen()) {
                return true;
            }
        }
        return false;
    }

    public boolean awaitConnected(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!isConnected()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /** Every packet received on the websockets so far (gzipData packets also as their inflated content). */
    public List<JsonNode> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits for a received packet at index fromIndex or later that matches; null on timeout. */
    public JsonNode awaitReceived(int fromIndex, Predicate<JsonNode> match, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            int index = fromIndex;
            while (true) {
                for (; index < received.size(); index++) {
                    if (match.test(received.get(index))) {
                        return received.get(index);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /** Waits for a DATA_TRANSFER of the given dataTransferType (any received so far counts). */
    public JsonNode awaitDataTransfer(String dataTransferType, long timeoutMillis) throws InterruptedException {
        return awaitReceived(0, p -> "DATA_TRANSFER".equals(p.path("packetType").asText())
            && dataTransferType.equals(p.path("dataTransferType").asText()), timeoutMillis);
    }

    /** Waits for the app's RECEIPT of a packet sent to it (same type, qualifier and timestamp). */
    public JsonNode awaitReceipt(JsonNode sent, long timeoutMillis) throws InterruptedException {
        return awaitReceived(0, p -> "RECEIPT".equals(p.path("packetType").asText())
            && sent.path("dataTransferType").asText().equals(p.path("type").asText())
            && sent.path("dataTransferQualifier").asText().equals(p.path("qualifier").asText())
            && sent.path("dataTransferTimestamp").asLong() == p.path("transmissionTimestamp").asLong(), timeoutMillis);
    }

    /** One line per HTTP request: method, target and answered status. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Decoded log files received on POST /mobile-logs. */
    public List<byte[]> getUploadedLogs() {
        synchronized (uploadedLogs) {
            return new ArrayList<>(uploadedLogs);
        }
    }

    public Device getDevice(String identifier) {
        return devices.get(identifier);
    }

    /** The device of the newest websocket (or, before any, the last commissioned one). */
    public Device currentDevice() {
        return lastDevice;
    }

    Customer customerFor(String code) {
        return code != null ? customers.get(code) : null;
    }

    // ------------------------------------------------------------------ websocket traffic

    void sendToAll(JsonNode packet) {
        boolean sent = false;
        for (WebSocketSession session : sessions) {
            if (session.isOpen()) {
                send(session, packet);
                sent = true;
            }
        }
        if (!sent) {
            log.println("!! no app connected, not sent: " + shorten(packet.toString()));
        }
    }

    void send(WebSocketSession session, JsonNode packet) {
        String text;
        try {
            text = fleet.mapper.writeValueAsString(packet);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        log.println(">> " + shorten(text));
        session.sendText(text);
    }

    void onText(WebSocketSession session, String text) {
        JsonNode packet;
        try {
            packet = fleet.mapper.readTree(text);
        } catch (IOException e) {
            log.println("<< (not JSON) " + shorten(text));
            return;
        }
        log.println("<< " + shorten(text));
        synchronized (received) {
            received.add(packet);
            received.notifyAll();
        }
        try {
            fleet.handle(session, packet);
        } catch (RuntimeException | IOException e) {
            log.println("!! failed to answer " + shorten(text) + ": " + e);
        }
    }

    void onClosed(WebSocketSession session) {
        sessions.remove(session);
        log.println("-- websocket closed (device " + session.getDevice().identifier + ")");
    }

    private static String shorten(String text) {
        return text.length() > 600 ? text.substring(0, 600) + "..." : text;
    }

    // ------------------------------------------------------------------ HTTP

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "gateway-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    log.println("!! accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                socket.close();
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");

            if (path.equals("/websocket") && "websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                upgrade(socket, in, out, headers);
                return;
            }
            byte[] body = readBody(in, headers);
            Response response = route(method, path, query, headers, body);
            String line = "HTTP " + method + " " + target + " -> " + response.status + " " + response.reason;
            requests.add(line);
            log.println("<< " + line);
            writeResponse(out, response);
            socket.close();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static class Response {
        final int status;
        final String reason;
        final String contentType;
        final byte[] body;

        Response(int status, String reason, String contentType, byte[] body) {
            this.status = status;
            this.reason = reason;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private Response json(int status, String reason, JsonNode body) {
        return new Response(status, reason, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** OAuth-style error; the error code is also the reason phrase, which the app shows and checks ("invalid_client"). */
    private Response error(int status, String error, String description) {
        return json(status, error, fleet.mapper.createObjectNode().put("error", error).put("error_description", description));
    }

    private Response route(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
        switch (method + " " + path) {
            case "POST /commissioning":
                return commissioning(body);
            case "POST /oauth/token":
                return token(query, headers.get("authorization"));
            case "GET /android-app-updates/":
            case "GET /android-app-updates":
                return bearer(headers) == null ? unauthorized() : appVersions();
            case "GET /android-apps":
                return bearer(headers) == null ? unauthorized() : apk(query.get("appId"));
            case "POST /mobile-logs":
                return bearer(headers) == null ? unauthorized() : mobileLogs(body);
            default:
                return error(404, "Not Found", "no such resource: " + method + " " + path);
        }
    }

    /** Body: CommissioningRequest in snake_case (code, device_identifier, client_details). */
    private Response commissioning(byte[] body) {
        JsonNode request;
        try {
            request = fleet.mapper.readTree(body);
        } catch (IOException e) {
            return error(400, "Bad Request", "body is not JSON");
        }
        String code = request.path("code").asText(null);
        String identifier = request.path("device_identifier").asText(null);
        Customer customer = customerFor(code);
        if (customer == null) {
            return error(401, "invalid_client", "unknown commissioning code: " + code);
        }
        if (identifier == null || identifier.isEmpty()) {
            return error(400, "invalid_request", "device_identifier missing");
        }
        Device device = devices.computeIfAbsent(identifier, Device::new);
        device.customer = customer;
        device.clientDetails = request.get("client_details");
        lastDevice = device;
        return json(200, "OK", fleet.mapper.createObjectNode().put("customer_id", customer.id)
            .put("customer_name", customer.name).put("tracking_level", customer.trackingLevel));
    }

    /** grant_type=client_profile (device_identifier, code) or refresh_token (refresh_token); Basic client credentials. */
    private Response token(Map<String, String> query, String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return error(401, "invalid_client", "Basic client credentials missing");
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        if (colon < 0 || (clientUser != null && !(clientUser + ":" + clientPassword).equals(credentials))) {
            return error(401, "invalid_client", "bad client credentials");
        }
        String grant = query.getOrDefault("grant_type", "");
        Device device;
        if (grant.equals("client_profile")) {
            Customer customer = customerFor(query.get("code"));
            String identifier = query.get("device_identifier");
            if (customer == null || identifier == null || identifier.isEmpty()) {
                return error(400, "invalid_grant", "unknown code or device");
            }
            device = devices.computeIfAbsent(identifier, Device::new);
            device.customer = customer;
        } else if (grant.equals("refresh_token")) {
            device = refreshTokens.get(query.getOrDefault("refresh_token", ""));
            if (device == null) {
                return error(400, "invalid_grant", "unknown refresh token");
            }
        } else {
            return error(400, "unsupported_grant_type", "grant_type " + grant);
        }
        String access = UUID.randomUUID().toString();
        String refresh = null;
        for (Map.Entry<String, Device> entry : refreshTokens.entrySet()) {
            if (entry.getValue() == device) {
                refresh = entry.getKey();
            }
        }
        if (refresh == null) {
            refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, device);
        }
        accessTokens.put(access, new Token(device, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L));
        lastDevice = device;
        return json(200, "OK", fleet.mapper.createObjectNode().put("access_token", access).put("token_type", "bearer")
            .put("refresh_token", refresh).put("expires_in", tokenLifetimeSeconds));
    }

    /** The device of a valid, unexpired "Bearer <token>" (any number of spaces), else null. */
    private Device bearer(Map<String, String> headers) {
        String authorization = headers.get("authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer", 0, 6)) {
            return null;
        }
        Token token = accessTokens.get(authorization.substring(6).trim());
        return token != null && token.expiry > System.currentTimeMillis() ? token.device : null;
    }

    private Response unauthorized() {
        return error(401, "invalid_token", "missing, unknown or expired access token");
    }

    /** [{"application":"SERVICE","version":124}, ...] for the app versions given to the server. */
    private Response appVersions() {
        com.fasterxml.jackson.databind.node.ArrayNode list = fleet.mapper.createArrayNode();
        synchronized (fleet) {
            fleet.applications.forEach((name, app) -> list.addObject().put("application", name).put("version", app.version));
        }
        return json(200, "OK", list);
    }

    private Response apk(String application) {
        GatewayFleet.App app;
        synchronized (fleet) {
            app = application != null ? fleet.applications.get(application) : null;
        }
        if (app == null || app.apk == null) {
            return error(404, "Not Found", "no apk for " + application);
        }
        return new Response(200, "OK", "application/vnd.android.package-archive", app.apk);
    }

    /** Body: MobileLogs in snake_case, {"data":"<base64>"}. */
    private Response mobileLogs(byte[] body) {
        try {
            JsonNode logs = fleet.mapper.readTree(body);
            byte[] data = logs.path("data").isNull() || logs.path("data").isMissingNode() ? new byte[0] : logs.get("data").binaryValue();
            uploadedLogs.add(data);
            log.println("-- mobile log received: " + data.length + " bytes");
            return new Response(200, "OK", "application/json;charset=UTF-8", new byte[0]);
        } catch (IOException e) {
            return error(400, "Bad Request", "body is not a MobileLogs JSON");
        }
    }

    private void upgrade(Socket socket, InputStream in, OutputStream out, Map<String, String> headers) throws IOException {
        Device device = bearer(headers);
        String key = headers.get("sec-websocket-key");
        if (device == null || key == null) {
            Response response = device == null ? unauthorized() : error(400, "Bad Request", "Sec-WebSocket-Key missing");
            String line = "HTTP GET /websocket -> " + response.status + " " + response.reason;
            requests.add(line);
            log.println("<< " + line);
            writeResponse(out, response);
            socket.close();
            return;
        }
        String handshake = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
            + "Sec-WebSocket-Accept: " + WebSocketSession.acceptKey(key) + "\r\n\r\n";
        out.write(handshake.getBytes(StandardCharsets.US_ASCII));
        out.flush();
        socket.setSoTimeout(Math.max(120, 4 * heartbeatSeconds) * 1000);
        requests.add("HTTP GET /websocket -> 101 Switching Protocols");
        log.println("<< HTTP GET /websocket -> 101 (device " + device.identifier + ")");
        WebSocketSession session = new WebSocketSession(this, socket, in, out, device);
        lastDevice = device;
        sessions.add(session);
        session.run();
    }

    private static void writeResponse(OutputStream out, Response response) throws IOException {
        String head = "HTTP/1.1 " + response.status + " " + response.reason + "\r\n"
            + "Content-Type: " + response.contentType + "\r\n"
            + "Content-Length: " + response.body.length + "\r\n"
            + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(response.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    /** The app does not URL-encode query values, so a '+' stays a '+'. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name.replace("+", "%2B"), StandardCharsets.UTF_8),
                    URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    // ------------------------------------------------------------------ command line

    private static final String HELP = String.join("\n",
        "commands:",
        "  message <text> | popup <text> | simple <text>     text message to the app",
        "  task <subject>[|<description>[|<address>]]         new task",
        "  taskstatus <taskId> <NEW|READ|ACTIVE|AT_LOCATION|DONE|DECLINED> | taskdelete <taskId>",
        "  status <id> <name>                                  add a unit status and send all unit statuses",
        "  statuses                                            send all unit statuses",
        "  unitstatus <unitId> <statusId> [code]               set a unit's status",
        "  var <KEY> [value]                                   client variable (PING_REQUEST, ASK_PERSON_DB, ...)",
        "  person <id> <name> [pin] [TYPE=VALUE...]            add/change a person and send the person update",
        "  removeperson <id> | removeunit <id>                 delete and send the update",
        "  unit <id> <name> [category] [type]                  add/change a unit and send the unit update",
        "  quick <text>[|<text>...]                            set the quick messages",
        "  config                                              send all customer configurations",
        "  assoc <UNIT|PERSON> <id|-> [TYPE]                   association change (default SERVER_LOCKED)",
        "  code <code> <customerId> <FULL|PERIODIC|EVENT_ONLY> <name>   register a commissioning code",
        "  app <APP> <version> [apk file] | updates            offer an app version | send APPLICATION_UPDATES",
        "  raw <dataTransferType> <json payload>               any packet",
        "  give <responseType> <json payload>                  keep data the app's requests are answered from",
        "      (pushes of these types are kept too): TEMPERATURE_SENSOR_DATA_RESPONSE, TRANSPORT_TRIP_RESPONSE,",
        "      WORKORDER_RESPONSE, TRANSPORT_CONFIGURATION, CHECKLIST, TRANSPORT_PERSON_STATUS_HISTORY_REPONSE,",
        "      TRANSPORT_DRIVE_STATUS_HISTORY_RESPONSE, PERSON_STATUS_CHANGE_HISTORY_RESPONSE, ENTITY_TYPES_UPDATE,",
        "      CUSTOM_FIELDS_UPDATE, COMMENT_DB_UPDATE, SITE_DB_UPDATE; e.g. give TEMPERATURE_SENSOR_DATA_RESPONSE",
        "      {\"sensorReadings\":[{\"unit\":5,\"sensor\":\"rear\",\"reading\":-18.2,\"timeIndicator\":1718000000000}]}",
        "  heartbeat | disconnect | received [n] | data | help | quit");

    /** Runs one command line; returns false for quit. */
    public boolean command(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1).trim() : "";
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "":
                break;
            case "message":
                fleet.sendMessage(rest, false);
                break;
            case "popup":
                fleet.sendMessage(rest, true);
                break;
            case "simple":
                fleet.sendSimpleMessage(rest);
                break;
            case "task": {
                String[] fields = rest.split("\\|");
                fleet.sendTask(fields[0].trim(), fields.length > 1 ? fields[1].trim() : fields[0].trim(),
                    fields.length > 2 ? fields[2].trim() : null, null, null);
                break;
            }
            case "taskstatus":
                fleet.sendTaskStatus(Long.parseLong(words[1]), words[2].toUpperCase(Locale.ROOT));
                break;
            case "taskdelete":
                fleet.sendTaskDelete(Long.parseLong(words[1]));
                break;
            case "status":
                fleet.addUnitStatus(Long.parseLong(words[1]), rest.substring(rest.indexOf(' ') + 1).trim());
                fleet.sendUnitStatuses();
                break;
            case "statuses":
                fleet.sendUnitStatuses();
                break;
            case "unitstatus":
                fleet.sendUnitStatusChange(Long.parseLong(words[1]), Long.parseLong(words[2]), words.length > 3 ? words[3] : null);
                break;
            case "var": {
                Map<String, String> variables = new LinkedHashMap<>();
                variables.put(words[1].toUpperCase(Locale.ROOT), words.length > 2 ? rest.substring(rest.indexOf(' ') + 1).trim() : "");
                fleet.sendClientVariables(variables);
                break;
            }
            case "person": {
                List<String> identifiers = new ArrayList<>();
                for (int i = 4; i < words.length; i++) {
                    String[] pair = words[i].split("=", 2);
                    identifiers.add(pair[0].toUpperCase(Locale.ROOT));
                    identifiers.add(pair.length > 1 ? pair[1] : "");
                }
                fleet.addPerson(Long.parseLong(words[1]), words[2], words.length > 3 ? words[3] : null, identifiers.toArray(new String[0]));
                fleet.sendPersonDbUpdate();
                break;
            }
            case "removeperson":
                fleet.removePerson(Long.parseLong(words[1]));
                fleet.sendPersonDbUpdate();
                break;
            case "unit":
                fleet.addUnit(Long.parseLong(words[1]), words[2], words.length > 3 ? words[3].toUpperCase(Locale.ROOT) : "VEHICLE",
                    words.length > 4 ? words[4].toUpperCase(Locale.ROOT) : null);
                fleet.sendUnitDbUpdate();
                break;
            case "removeunit":
                fleet.removeUnit(Long.parseLong(words[1]));
                fleet.sendUnitDbUpdate();
                break;
            case "quick": {
                List<String> texts = new ArrayList<>();
                for (String text : rest.split("\\|")) {
                    texts.add(text.trim());
                }
                fleet.setQuickMessages(texts);
                break;
            }
            case "config":
                fleet.sendCustomerConfigurations();
                break;
            case "assoc":
                fleet.sendAssociation(words[1].toUpperCase(Locale.ROOT), words[2].equals("-") ? null : Long.valueOf(words[2]),
                    words.length > 3 ? words[3].toUpperCase(Locale.ROOT) : "SERVER_LOCKED");
                break;
            case "code":
                registerCustomer(words[1], Long.parseLong(words[2]), words.length > 4 ? rest.split("\\s+", 4)[3] : words[1],
                    words.length > 3 ? words[3] : "FULL");
                break;
            case "app":
                fleet.addApplication(words[1].toUpperCase(Locale.ROOT), Integer.parseInt(words[2]),
                    words.length > 3 ? Files.readAllBytes(new File(words[3]).toPath()) : null);
                break;
            case "updates":
                fleet.sendApplicationUpdates();
                break;
            case "raw":
            case "give": {
                String json = rest.substring(rest.indexOf(' ') + 1).trim();
                ObjectNode payload = (ObjectNode) fleet.mapper.readTree(json);
                if (words[0].equalsIgnoreCase("give")) {
                    fleet.give(words[1].toUpperCase(Locale.ROOT), payload);
                } else {
                    fleet.push(words[1].toUpperCase(Locale.ROOT), payload);
                }
                break;
            }
            case "heartbeat":
                fleet.sendHeartbeat();
                break;
            case "disconnect":
                disconnectAll();
                break;
            case "received": {
                List<JsonNode> all = getReceived();
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 20;
                for (JsonNode packet : all.subList(Math.max(0, all.size() - n), all.size())) {
                    log.println(packet);
                }
                break;
            }
            case "data":
                log.println(fleet.describe());
                break;
            case "help":
                log.println(HELP);
                break;
            case "quit":
            case "exit":
                return false;
            default:
                log.println("unknown command, type help");
                break;
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        int port = 443;
        String keystore = "stubs/gateway-keystore.p12";
        String storePassword = "changeit";
        List<String[]> codes = new ArrayList<>();
        List<String[]> apps = new ArrayList<>();
        String client = null;
        int heartbeatSeconds = 30;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[++i]);
                    break;
                case "--code":
                    codes.add(args[++i].split(":", 4));
                    break;
                case "--app":
                    apps.add(args[++i].split(":", 3));
                    break;
                case "--client":
                    client = args[++i];
                    break;
                case "--heartbeat":
                    heartbeatSeconds = Integer.parseInt(args[++i]);
                    break;
                case "--keystore":
                    keystore = args[++i];
                    break;
                case "--storepass":
                    storePassword = args[++i];
                    break;
                default:
                    System.err.println("usage: GatewayStandIn [--port 443] [--code CODE[:customerId[:name[:FULL|PERIODIC|EVENT_ONLY]]]]..."
                        + " [--client user:password] [--heartbeat seconds] [--app APP:version[:apk file]]..."
                        + " [--keystore file] [--storepass password]");
                    System.exit(2);
            }
        }
        GatewayStandIn gateway = new GatewayStandIn(port, new File(keystore), storePassword).setHeartbeatInterval(heartbeatSeconds);
        long nextCustomerId = 1;
        for (String[] code : codes) {
            long customerId = code.length > 1 ? Long.parseLong(code[1]) : nextCustomerId;
            nextCustomerId = Math.max(nextCustomerId, customerId + 1);
            gateway.registerCustomer(code[0], customerId, code.length > 2 ? code[2] : "Customer " + code[0],
                code.length > 3 ? code[3] : "FULL");
        }
        if (client != null) {
            gateway.setClientCredentials(client.substring(0, client.indexOf(':')), client.substring(client.indexOf(':') + 1));
        }
        for (String[] app : apps) {
            gateway.fleet().addApplication(app[0].toUpperCase(Locale.ROOT), Integer.parseInt(app[1]),
                app.length > 2 ? Files.readAllBytes(new File(app[2]).toPath()) : null);
        }
        gateway.start();
        System.out.println("registered codes: " + gateway.customers.keySet() + "; type help for commands");

        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = stdin.readLine(); line != null; line = stdin.readLine()) {
            try {
                if (!gateway.command(line)) {
                    gateway.stop();
                    return;
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("!! " + e);
            }
        }
        // stdin closed (e.g. started in the background): keep serving until the process is ended
        gateway.stopped.await();
    }
}
