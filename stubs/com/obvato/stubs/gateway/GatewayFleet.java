/*
 * Stand-in for the gateway server's fleet side: what the server knows about persons, units, unit
 * statuses, messages, tasks, quick messages, customer configurations and app versions, the data it
 * answers the other requests from (temperature readings, trips, work orders, transport
 * configuration, check lists, status histories, sites, comments, entity types, custom fields), and
 * the websocket protocol on top of it (receipts, request -> response, pushes to the app). No
 * business logic: every answer is computed from the packets it is sent and the data it is given.
 * Packets are plain JSON DataTransfer envelopes (com.obvato.gateway.entity.stomp), built as
 * Jackson ObjectNodes.
 */
package com.obvato.stubs.gateway;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.gateway.entity.config.MessageCustomerConfigDto;
import com.obvato.gateway.entity.config.PilotConfigurationDto;
import com.obvato.gateway.entity.config.TaskCustomerConfigDto;
import com.obvato.gateway.entity.config.WorkorderCustomerConfigDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Fleet data and packet handling of {@link GatewayStandIn}. The push methods send to every open
 * websocket session and return the packet sent, so a test can wait for its receipt with
 * {@link GatewayStandIn#awaitReceipt(JsonNode, long)}.
 */
public class GatewayFleet {

    /** Envelope keys of DataTransferObject; the rest of a packet is its payload. */
    private static final Set<String> ENVELOPE = new HashSet<>(Arrays.asList("packetType", "dataTransferType",
        "dataTransferQualifier", "dataTransferTimestamp", "customerId", "locationId"));

    /**
     * Requests answered from the payloads given for their response type (see give): request type
     * (DB_UPDATE_REQUEST:its type) -> {response type, its list fields (null: the whole
     * payload), the date field that start, stop and amount go by (or null), "request field=entry
     * field" filters...}. The response DTOs' fields, as JsonMessageManager reads them.
     */
    private static final Map<String, String[]> GIVEN_ANSWERS = new LinkedHashMap<>();

    static {
        GIVEN_ANSWERS.put("TEMPERATURE_SENSOR_DATA_REQUEST",
            new String[] {"TEMPERATURE_SENSOR_DATA_RESPONSE", "sensorReadings", "timeIndicator", "unitId=unit"});
        GIVEN_ANSWERS.put("TRANSPORT_TRIP_REQUEST", new String[] {"TRANSPORT_TRIP_RESPONSE", "trips", "executionDate", "tripId=id"});
        GIVEN_ANSWERS.put("WORKORDER_REQUEST",
            new String[] {"WORKORDER_RESPONSE", "workorders", null, "workorderId=id", "statuses=statusHistory"});
        GIVEN_ANSWERS.put("TRANSPORT_CONFIGURATION_REQUEST", new String[] {"TRANSPORT_CONFIGURATION", null, null});
        GIVEN_ANSWERS.put("CHECKLIST_REQUEST", new String[] {"CHECKLIST", null, null, "id=id"});
        GIVEN_ANSWERS.put("TRANSPORT_PERSON_STATUS_HISTORY",
            new String[] {"TRANSPORT_PERSON_STATUS_HISTORY_REPONSE", "items", "timeIndicator"});
        // its items are a map: drive id -> that drive's status changes
        GIVEN_ANSWERS.put("TRANSPORT_DRIVE_STATUS_HISTORY",
            new String[] {"TRANSPORT_DRIVE_STATUS_HISTORY_RESPONSE", "items", null, "driveId=driveId", "tripId=tripId"});
        GIVEN_ANSWERS.put("PERSON_STATUS_CHANGE_HISTORY_REQUEST", new String[] {"PERSON_STATUS_CHANGE_HISTORY_RESPONSE",
            "statusChanges", "registrationTimestamp", "personIds=personIdentifier", "unitId=unitId"});
        GIVEN_ANSWERS.put("DB_UPDATE_REQUEST:ENTITY_TYPE", new String[] {"ENTITY_TYPES_UPDATE", "entityTypes", null});
        GIVEN_ANSWERS.put("DB_UPDATE_REQUEST:CUSTOM_FIELD", new String[] {"CUSTOM_FIELDS_UPDATE", "customFields", null});
        GIVEN_ANSWERS.put("DB_UPDATE_REQUEST:COMMENT", new String[] {"COMMENT_DB_UPDATE", "codes,comments", null});
        GIVEN_ANSWERS.put("DB_UPDATE_REQUEST:SITE", new String[] {"SITE_DB_UPDATE", "sites", null});
    }

    /** Types whose receipt carries the server id (obvatoId) of the object the app created. */
    private static final Set<String> NEW_OBJECT_TYPES = new HashSet<>(Arrays.asList("MESSAGE", "TASK", "TASK_CREATE",
        "TRIP", "DRIVE", "REIMBURSEMENT", "DAMAGE", "WORKORDER", "PAYLOAD", "CREATE_PERSON_REQUEST"));

    /** CustomerConfigurationRequestDto.ConfigurationType -> {dataTransferType, payload field}. */
    private static final Map<String, String[]> CONFIGURATION_PACKETS = new LinkedHashMap<>();

    static {
        CONFIGURATION_PACKETS.put("MESSAGE", new String[] {"MESSAGE_CUSTOMER_CONFIGURATION", "config"});
        CONFIGURATION_PACKETS.put("TASK", new String[] {"TASK_CUSTOMER_CONFIGURATION", "config"});
        CONFIGURATION_PACKETS.put("WORKORDER", new String[] {"WORKORDER_CUSTOMER_CONFIGURATION", "config"});
        CONFIGURATION_PACKETS.put("OPERATOR", new String[] {"OPERATOR_CUSTOMER_CONFIGURATION", "config"});
        CONFIGURATION_PACKETS.put("PILOT", new String[] {"PILOT_CONFIGURATION_RESPONSE", "pilotConfigurationDto"});
    }

    /** A person or unit of the server's database, with what the incremental DB updates need. */
    static class Versioned {
        ObjectNode data;
        long created;
        long changed;
        boolean deleted;
    }

    /** An app version the server offers, with its APK (may be null: then /android-apps answers 404). */
    static class App {
        int version;
        byte[] apk;
    }

    private final GatewayStandIn server;
    /** Leaves nulls out, also of ObjectNodes, as the app's ConfiguredObjectMapper does. */
    final ObjectMapper mapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
        .configure(JsonNodeFeature.WRITE_NULL_PROPERTIES, false);
    private final AtomicLong qualifiers = new AtomicLong();
    private volatile boolean compress;
    private final AtomicLong ids = new AtomicLong(1000);
    private long lastStamp;

    private final Map<Long, Versioned> persons = new TreeMap<>();
    private final Map<Long, Versioned> units = new TreeMap<>();
    private final Map<Long, ObjectNode> unitStatuses = new TreeMap<>();
    private final Map<Long, ObjectNode> messages = new TreeMap<>();
    private final Map<Long, ObjectNode> tasks = new TreeMap<>();
    private final List<String> quickMessages = new ArrayList<>();
    private final Map<String, ObjectNode> configurations = new LinkedHashMap<>();
    /** Response type of GIVEN_ANSWERS -> the payloads given for it, oldest first. */
    private final Map<String, List<ObjectNode>> given = new LinkedHashMap<>();
    final Map<String, App> applications = new LinkedHashMap<>();

    GatewayFleet(GatewayStandIn server) {
        this.server = server;
        // the configuration DTOs' own defaults; replace them with setCustomerConfiguration
        configurations.put("MESSAGE", mapper.valueToTree(new MessageCustomerConfigDto()));
        configurations.put("TASK", mapper.valueToTree(new TaskCustomerConfigDto()));
        configurations.put("WORKORDER", mapper.valueToTree(new WorkorderCustomerConfigDto()));
        configurations.put("PILOT", mapper.valueToTree(new PilotConfigurationDto()));
        GIVEN_ANSWERS.values().forEach(answer -> given.put(answer[0], new ArrayList<>()));
    }

    // ------------------------------------------------------------------ data given to the server

    /** Adds or changes a person (id = obvatoId). Identifiers: pairs of type (RFID, I_BUTTON, ...) and value. */
    public synchronized void addPerson(long id, String name, String pinCode, String... identifiers) {
        ObjectNode person = mapper.createObjectNode().put("id", id).put("name", name).put("pinCode", pinCode);
        ArrayNode ids = person.putArray("identifiers");
        for (int i = 0; i + 1 < identifiers.length; i += 2) {
            ids.addObject().put("type", identifiers[i]).put("value", identifiers[i + 1]).put("passenger", false);
        }
        Versioned known = persons.get(id);
        person.put("start", known != null && !known.deleted ? known.data.get("start").asLong() : stamp());
        put(persons, id, person);
    }

    public synchronized void removePerson(long id) {
        remove(persons, id);
    }

    /** Adds or changes a unit; category e.g. VEHICLE, type e.g. OBVATO_STANDALONE (may be null). */
    public synchronized void addUnit(long id, String name, String category, String type) {
        ObjectNode unit = mapper.createObjectNode().put("id", id).put("name", name)
            .put("category", category).put("type", type).put("hasTemperature", false);
        put(units, id, unit);
    }

    public synchronized void removeUnit(long id) {
        remove(units, id);
    }

    /** Adds or changes a unit status; codeBehavior NONE, REQUIRED or OPTIONAL; translations language -> text. */
    public synchronized void addUnitStatus(long id, String name, String codeBehavior, Map<String, String> translations) {
        ObjectNode status = mapper.createObjectNode().put("id", id).put("name", name)
            .put("order", unitStatuses.containsKey(id) ? unitStatuses.get(id).get("order").asInt() : unitStatuses.size() + 1)
            .put("codeBehavior", codeBehavior).put("start", stamp());
        status.set("translations", mapper.valueToTree(translations));
        unitStatuses.put(id, status);
    }

    public void addUnitStatus(long id, String name) {
        Map<String, String> translations = new LinkedHashMap<>();
        translations.put("en", name);
        addUnitStatus(id, name, "NONE", translations);
    }

    public synchronized void setQuickMessages(List<String> texts) {
        quickMessages.clear();
        quickMessages.addAll(texts);
    }

    /**
     * Sets the configuration sent for a CustomerConfigurationRequestDto type (MESSAGE, TASK,
     * WORKORDER, OPERATOR, PILOT); null removes it. Defaults: the config DTOs' own defaults for
     * MESSAGE, TASK, WORKORDER and PILOT.
     */
    public synchronized void setCustomerConfiguration(String type, ObjectNode config) {
        if (config == null) {
            configurations.remove(type);
        } else {
            configurations.put(type, config);
        }
    }

    /** Offers an app version (ClientApplication name, e.g. SERVICE); apk may be null. */
    public synchronized void addApplication(String application, int version, byte[] apk) {
        App app = new App();
        app.version = version;
        app.apk = apk;
        applications.put(application, app);
    }

    /**
     * Keeps a payload of a response type of GIVEN_ANSWERS (e.g. TEMPERATURE_SENSOR_DATA_RESPONSE
     * {"sensorReadings":[{"unit":5,"sensor":"rear","reading":-18.2,"timeIndicator":ms}]}, CHECKLIST,
     * SITE_DB_UPDATE), shaped as its DTO; the app's requests are answered from what is kept.
     * Pushes of these types are kept too.
     */
    public synchronized void give(String dataTransferType, ObjectNode payload) {
        if (!given.containsKey(dataTransferType)) {
            throw new IllegalArgumentException("no request is answered with " + dataTransferType);
        }
        given.get(dataTransferType).add(payload.deepCopy());
    }

    public synchronized List<ObjectNode> getMessages() {
        return new ArrayList<>(messages.values());
    }

    public synchronized List<ObjectNode> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    // ------------------------------------------------------------------ pushes to the app

    /** A text message (MESSAGE, status SENDING) to the current unit and person of the device. */
    public ObjectNode sendMessage(String text, boolean popup) {
        ObjectNode message;
        synchronized (this) {
            GatewayStandIn.Device device = server.currentDevice();
            message = mapper.createObjectNode().put("id", ids.incrementAndGet()).put("content", text)
                .put("creationDate", System.currentTimeMillis()).put("direction", "SERVER_TO_CLIENT")
                .put("status", "SENDING").put("type", popup ? "MESSAGE_POPUP" : "MESSAGE_NORMAL");
            putEntity(message, "unitId", device, "UNIT");
            putEntity(message, "personId", device, "PERSON");
            messages.put(message.get("id").asLong(), message);
        }
        return push("MESSAGE", message.deepCopy());
    }

    public ObjectNode sendSimpleMessage(String text) {
        return push("SIMPLE_MESSAGE", mapper.createObjectNode().put("text", text)
            .put("creationTimestamp", System.currentTimeMillis()).put("direction", "SERVER_TO_CLIENT"));
    }

    /** A new task (status NEW) for the current unit and person of the device. Position may be null. */
    public ObjectNode sendTask(String subject, String description, String address, Double longitude, Double latitude) {
        ObjectNode task;
        synchronized (this) {
            GatewayStandIn.Device device = server.currentDevice();
            long id = ids.incrementAndGet();
            long now = System.currentTimeMillis();
            task = mapper.createObjectNode().put("id", id).put("subject", subject).put("description", description)
                .put("address", address).put("longitude", longitude).put("latitude", latitude)
                .put("firstSendDate", now).put("order", tasks.size() + 1);
            putEntity(task, "unitId", device, "UNIT");
            putEntity(task, "personId", device, "PERSON");
            task.putArray("statusHistory").addObject().put("taskId", id).put("status", "NEW").put("timestamp", now);
            tasks.put(id, task);
        }
        return push("TASK", task.deepCopy());
    }

    /** A status change (NEW, READ, ACTIVE, AT_LOCATION, DONE, DECLINED) of a task the server knows. */
    public ObjectNode sendTaskStatus(long taskId, String status) {
        ObjectNode change = mapper.createObjectNode().put("taskId", taskId).put("status", status)
            .put("timestamp", System.currentTimeMillis());
        synchronized (this) {
            ObjectNode task = tasks.get(taskId);
            if (task != null) {
                ((ArrayNode) task.get("statusHistory")).add(change.deepCopy());
            }
        }
        return push("TASK_STATUS_CHANGE", change);
    }

    public ObjectNode sendTaskDelete(long taskId) {
        synchronized (this) {
            tasks.remove(taskId);
        }
        return push("TASK_DELETE", mapper.createObjectNode().put("taskId", taskId).put("timestamp", System.currentTimeMillis()));
    }

    /** All unit statuses the server has (UNIT_STATUSES replaces the app's list). */
    public ObjectNode sendUnitStatuses() {
        ObjectNode payload = mapper.createObjectNode();
        synchronized (this) {
            ArrayNode list = payload.putArray("unitStatuses");
            unitStatuses.values().forEach(s -> list.add(s.deepCopy()));
        }
        return push("UNIT_STATUSES", payload);
    }

    /** Sets a unit's status from the server side; code may be null. */
    public ObjectNode sendUnitStatusChange(long unitId, long statusId, String code) {
        long now = System.currentTimeMillis();
        return push("UNIT_STATUS_CHANGE", mapper.createObjectNode().put("unitId", unitId).put("status", statusId)
            .put("code", code).put("timeIndicator", now).put("creationDate", now));
    }

    /** Client variables (ClientVariablesKey names, e.g. PING_REQUEST, ASK_PERSON_DB) to the app. */
    public ObjectNode sendClientVariables(Map<String, String> variables) {
        ObjectNode payload = mapper.createObjectNode();
        payload.set("variables", mapper.valueToTree(variables));
        return push("CLIENT_VARIABLES", payload);
    }

    /** PERSON_DB_UPDATE with the persons changed since the version the device last got (all if none). */
    public ObjectNode sendPersonDbUpdate() {
        GatewayStandIn.Device device = server.currentDevice();
        ObjectNode payload;
        synchronized (this) {
            payload = dbUpdate(persons, "persons", device != null ? device.personVersion : null, false);
            if (device != null && payload.has("version")) {
                device.personVersion = payload.get("version").asLong();
            }
        }
        return push("PERSON_DB_UPDATE", payload);
    }

    /** UNIT_DB_UPDATE with the units changed since the version the device last got (all if none). */
    public ObjectNode sendUnitDbUpdate() {
        GatewayStandIn.Device device = server.currentDevice();
        ObjectNode payload;
        synchronized (this) {
            payload = dbUpdate(units, "units", device != null ? device.unitVersion : null, false);
            if (device != null && payload.has("version")) {
                device.unitVersion = payload.get("version").asLong();
            }
        }
        return push("UNIT_DB_UPDATE", payload);
    }

    /** Every configuration the server has, one packet each; returns the packets sent. */
    public List<ObjectNode> sendCustomerConfigurations() {
        List<ObjectNode> sent = new ArrayList<>();
        for (String type : CONFIGURATION_PACKETS.keySet()) {
            ObjectNode payload = configurationPayload(type);
            if (payload != null) {
                sent.add(push(CONFIGURATION_PACKETS.get(type)[0], payload));
            }
        }
        return sent;
    }

    /**
     * A server-side association change: group PERSON or UNIT (GroupType), entityId (person
     * obvatoId or unit id, may be null), type e.g. SERVER_LOCKED or NOT_LOCKED (AssociationType).
     */
    public ObjectNode sendAssociation(String group, Long entityId, String type) {
        ObjectNode association = mapper.createObjectNode().put("timestamp", stamp()).put("entityGroup", group)
            .put("entityId", entityId).put("type", type);
        GatewayStandIn.Device device = server.currentDevice();
        if (device != null) {
            synchronized (this) {
                device.associations.put(group, association.deepCopy());
            }
        }
        return push("ASSOCIATION_UPDATE", association.put("reason", "API"));
    }

    /** APPLICATION_UPDATES for every app version the server offers; the app then downloads the APKs. */
    public ObjectNode sendApplicationUpdates() {
        return push("APPLICATION_UPDATES", applicationUpdates());
    }

    /** Any DATA_TRANSFER: the payload gets the envelope (packetType, type, qualifier, timestamp). */
    public ObjectNode push(String dataTransferType, ObjectNode payload) {
        ObjectNode packet = mapper.createObjectNode().put("packetType", "DATA_TRANSFER")
            .put("dataTransferType", dataTransferType)
            .put("dataTransferQualifier", String.valueOf(qualifiers.incrementAndGet()))
            .put("dataTransferTimestamp", System.currentTimeMillis());
        packet.setAll(payload);
        if (given.containsKey(dataTransferType)) {
            give(dataTransferType, payload);
        }
        server.sendToAll(compress ? gzipped(packet) : packet);
        return packet;
    }

    /** From now on pushes travel as gzipData packets (base64 of the gzipped packet), or plain again. */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    private ObjectNode gzipped(ObjectNode packet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(mapper.writeValueAsBytes(packet));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mapper.createObjectNode().put("packetType", "gzipData").put("data", bytes.toByteArray());
    }

    public ObjectNode sendHeartbeat() {
        ObjectNode heartbeat = mapper.createObjectNode().put("packetType", "HEARTBEAT").put("timestamp", System.currentTimeMillis());
        server.sendToAll(heartbeat);
        return heartbeat;
    }

    // ------------------------------------------------------------------ packets from the app

    /** One packet from the app, already recorded; answers it as the gateway protocol asks. */
    void handle(WebSocketSession session, JsonNode packet) throws IOException {
        String packetType = packet.path("packetType").asText();
        switch (packetType) {
            case "DATA_TRANSFER":
                handleDataTransfer(session, (ObjectNode) packet);
                break;
            case "gzipData":
                byte[] zipped = Base64.getDecoder().decode(packet.path("data").asText());
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                    ByteArrayOutputStream inner = new ByteArrayOutputStream();
                    in.transferTo(inner);
                    server.onText(session, new String(inner.toByteArray(), StandardCharsets.UTF_8));
                }
                break;
            default:
                // HEARTBEAT is the app's answer to ours and RECEIPT acknowledges our pushes: nothing to send
                break;
        }
    }

    private void handleDataTransfer(WebSocketSession session, ObjectNode request) {
        GatewayStandIn.Device device = session.getDevice();
        String type = request.path("dataTransferType").asText();
        List<ObjectNode> answers = new ArrayList<>();
        String status = "OK";
        Long obvatoId = null;

        synchronized (this) {
            if (NEW_OBJECT_TYPES.contains(type)) {
                obvatoId = ids.incrementAndGet();
            }
            switch (type) {
                case "ASSOCIATION_STATUS_REQUEST": {
                    ObjectNode response = response(request, "ASSOCIATION_STATUS_RESPONSE").put("timestamp", System.currentTimeMillis());
                    ArrayNode list = response.putArray("associations");
                    device.associations.values().forEach(a -> list.add(a.deepCopy()));
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "ASSOCIATION_UPDATE": {
                    String group = request.path("entityGroup").asText(null);
                    JsonNode current = device.associations.get(group);
                    if (group != null && (current == null
                        || request.path("timestamp").asLong() >= current.path("timestamp").asLong())) {
                        ObjectNode association = mapper.createObjectNode();
                        association.set("timestamp", request.get("timestamp"));
                        association.put("entityGroup", group);
                        association.set("entityId", request.get("entityId"));
                        association.set("type", request.get("type"));
                        device.associations.put(group, association);
                    }
                    break;
                }
                case "CUSTOMER_CONFIGURATION_REQUEST":
                case "PILOT_CONFIGURATION_REQUEST": {
                    List<String> types = new ArrayList<>();
                    if (type.equals("PILOT_CONFIGURATION_REQUEST")) {
                        types.add("PILOT");
                    } else {
                        request.path("types").forEach(t -> types.add(t.asText()));
                    }
                    for (String configType : types) {
                        ObjectNode payload = configurationPayload(configType);
                        if (payload != null) {
                            answers.add(packet(CONFIGURATION_PACKETS.get(configType)[0]).setAll(payload));
                        }
                    }
                    break;
                }
                case "COMMISSIONING_REQUEST": {
                    GatewayStandIn.Customer customer = server.customerFor(request.path("code").asText(null));
                    ObjectNode response = response(request, "COMMISSIONING_RESPONSE").put("success", customer != null);
                    if (customer != null) {
                        response.put("customerId", customer.id).put("customerName", customer.name)
                            .put("trackingLevel", customer.trackingLevel);
                    }
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "MESSAGE": {
                    // received by the server: unread there until someone reads it
                    ObjectNode message = payloadOf(request).put("id", obvatoId).put("status", "UNREAD");
                    messages.put(obvatoId, message);
                    break;
                }
                case "MESSAGE_STATUS_CHANGE": {
                    ObjectNode message = messages.get(request.path("messageId").asLong(-1));
                    if (message == null) {
                        status = "NOT_FOUND";
                    } else {
                        message.set("status", request.get("status"));
                    }
                    break;
                }
                case "MESSAGE_REQUEST": {
                    ObjectNode response = response(request, "MESSAGE_RESPONSE");
                    ArrayNode list = response.putArray("messages");
                    select(messages, request, "creationDate", null, request.path("messageId"), false).forEach(m -> list.add(m.deepCopy()));
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "QUICK_MESSAGES_REQUEST": {
                    ObjectNode response = response(request, "QUICK_MESSAGES");
                    ArrayNode list = response.putArray("quickMessages");
                    quickMessages.forEach(list::add);
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "TASK":
                case "TASK_CREATE": {
                    ObjectNode task = payloadOf(request).put("id", obvatoId)
                        .put("firstSendDate", request.path("dataTransferTimestamp").asLong()).put("order", tasks.size() + 1);
                    task.putArray("statusHistory");
                    tasks.put(obvatoId, task);
                    break;
                }
                case "TASK_STATUS_CHANGE": {
                    ObjectNode task = tasks.get(request.path("taskId").asLong(-1));
                    if (task == null) {
                        status = "NOT_FOUND";
                    } else {
                        ((ArrayNode) task.get("statusHistory")).addObject().put("taskId", task.get("id").asLong())
                            .put("status", request.path("status").asText()).set("timestamp", request.get("timestamp"));
                    }
                    break;
                }
                case "TASK_REQUEST": {
                    ObjectNode response = response(request, "TASK_RESPONSE");
                    ArrayNode list = response.putArray("tasks");
                    Set<String> statuses = new HashSet<>();
                    request.path("statuses").forEach(s -> statuses.add(s.asText()));
                    select(tasks, request, "firstSendDate", statuses, request.path("taskId"), true).forEach(t -> list.add(t.deepCopy()));
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "UNIT_STATUS_CHANGE":
                    device.unitStatus = payloadOf(request);
                    break;
                case "TRACKING_DATA": {
                    JsonNode data = request.path("data");
                    if (data.size() > 0) {
                        device.lastPosition = (ObjectNode) data.get(data.size() - 1);
                    }
                    break;
                }
                case "PERSON_DB_VERSION":
                case "UNIT_DB_VERSION": {
                    boolean person = type.startsWith("PERSON");
                    JsonNode version = request.get("version");
                    ObjectNode response = response(request, person ? "PERSON_DB_UPDATE" : "UNIT_DB_UPDATE")
                        .setAll(dbUpdate(person ? persons : units, person ? "persons" : "units",
                            version == null || version.isNull() ? null : version.asLong(), false));
                    remember(device, person, response);
                    answers.add(response);
                    status = "RESPONSE_SENT";
                    break;
                }
                case "DB_UPDATE_REQUEST": {
                    String dbType = request.path("type").asText();
                    if (dbType.equals("PERSON") || dbType.equals("UNIT")) {
                        boolean person = dbType.equals("PERSON");
                        ObjectNode update = packet(person ? "PERSON_DB_UPDATE" : "UNIT_DB_UPDATE")
                            .setAll(dbUpdate(person ? persons : units, person ? "persons" : "units", null, true));
                        remember(device, person, update);
                        answers.add(update);
                    } else {
                        String[] answer = GIVEN_ANSWERS.get(type + ":" + dbType);
                        ObjectNode payload = answer != null ? fromGiven(request, answer) : null;
                        if (payload != null) {
                            answers.add(packet(answer[0]).setAll(payload));
                        } else {
                            status = "NOT_FOUND";
                        }
                    }
                    break;
                }
                case "APPLICATION_UPDATES_REQUEST":
                    answers.add(response(request, "APPLICATION_UPDATES").setAll(applicationUpdates()));
                    status = "RESPONSE_SENT";
                    break;
                default: {
                    String[] answer = GIVEN_ANSWERS.get(type);
                    ObjectNode payload = answer != null ? fromGiven(request, answer) : null;
                    if (payload != null) {
                        answers.add(response(request, answer[0]).setAll(payload));
                        status = "RESPONSE_SENT";
                    } else if (answer != null) {
                        status = "NOT_FOUND";
                    }
                    break;
                }
            }
        }

        // the receipt echoes type, timestamp and qualifier exactly as sent (JsonReceiveManager matches on them)
        ObjectNode receipt = mapper.createObjectNode().put("packetType", "RECEIPT");
        receipt.set("type", request.get("dataTransferType"));
        receipt.set("transmissionTimestamp", request.get("dataTransferTimestamp"));
        receipt.set("qualifier", request.get("dataTransferQualifier"));
        receipt.put("status", status).put("obvatoId", obvatoId);
        for (ObjectNode answer : answers) {
            server.send(session, answer);
        }
        server.send(session, receipt);
    }

    // ------------------------------------------------------------------ helpers

    /** A response echoes the request's qualifier and timestamp, which the app matches its queue row on. */
    private ObjectNode response(JsonNode request, String type) {
        ObjectNode response = mapper.createObjectNode().put("packetType", "DATA_TRANSFER").put("dataTransferType", type);
        response.set("dataTransferQualifier", request.get("dataTransferQualifier"));
        response.set("dataTransferTimestamp", request.get("dataTransferTimestamp"));
        return response;
    }

    /** An unsolicited DATA_TRANSFER with the server's own qualifier. */
    private ObjectNode packet(String type) {
        return mapper.createObjectNode().put("packetType", "DATA_TRANSFER").put("dataTransferType", type)
            .put("dataTransferQualifier", String.valueOf(qualifiers.incrementAndGet()))
            .put("dataTransferTimestamp", System.currentTimeMillis());
    }

    private ObjectNode payloadOf(ObjectNode request) {
        ObjectNode payload = request.deepCopy();
        payload.remove(ENVELOPE);
        return payload;
    }

    private synchronized ObjectNode configurationPayload(String type) {
        ObjectNode config = configurations.get(type);
        if (config == null || !CONFIGURATION_PACKETS.containsKey(type)) {
            return null;
        }
        ObjectNode payload = mapper.createObjectNode();
        payload.set(CONFIGURATION_PACKETS.get(type)[1], config.deepCopy());
        return payload;
    }

    private synchronized ObjectNode applicationUpdates() {
        ObjectNode payload = mapper.createObjectNode();
        ArrayNode updates = payload.putArray("updates");
        applications.forEach((name, app) -> updates.addObject().put("clientApplication", name)
            .put("action", "UPDATE").put("version", app.version));
        return payload;
    }

    private void putEntity(ObjectNode target, String field, GatewayStandIn.Device device, String group) {
        JsonNode association = device != null ? device.associations.get(group) : null;
        if (association != null && association.hasNonNull("entityId")) {
            target.put(field, association.get("entityId").asLong());
        }
    }

    /** Keeps the version a device got, so later pushes only carry what changed since. */
    private void remember(GatewayStandIn.Device device, boolean person, ObjectNode update) {
        if (update.has("version")) {
            if (person) {
                device.personVersion = update.get("version").asLong();
            } else {
                device.unitVersion = update.get("version").asLong();
            }
        }
    }

    /**
     * Messages or tasks of the request's unit or person (all when it names neither), dated within
     * start..stop, in the given statuses, older than (or, for tasks, equal to) the given id; the
     * newest `amount`, oldest first.
     */
    private List<ObjectNode> select(Map<Long, ObjectNode> objects, JsonNode request, String dateField,
                                    Set<String> statuses, JsonNode id, boolean idEquals) {
        List<ObjectNode> result = new ArrayList<>();
        boolean byUnit = request.hasNonNull("unitId");
        boolean byPerson = request.hasNonNull("personId");
        for (ObjectNode object : objects.values()) {
            boolean mine = (!byUnit && !byPerson)
                || (byUnit && object.path("unitId").asLong(-1) == request.get("unitId").asLong())
                || (byPerson && object.path("personId").asLong(-1) == request.get("personId").asLong());
            long date = object.path(dateField).asLong();
            boolean inRange = (!request.hasNonNull("start") || date >= request.get("start").asLong())
                && (!request.hasNonNull("stop") || date <= request.get("stop").asLong());
            long objectId = object.get("id").asLong();
            boolean byId = id.isMissingNode() || id.isNull() || (idEquals ? objectId == id.asLong() : objectId < id.asLong());
            boolean inStatus = statuses == null || statuses.isEmpty() || statuses.contains(currentStatus(object));
            if (mine && inRange && byId && inStatus) {
                result.add(object);
            }
        }
        result.sort(Comparator.comparingLong(o -> o.path(dateField).asLong()));
        int amount = request.path("amount").asInt(0);
        return amount > 0 && result.size() > amount ? result.subList(result.size() - amount, result.size()) : result;
    }

    /**
     * The payload answering a request from what was given for its GIVEN_ANSWERS entry, or null when
     * nothing given matches: the matching entries of every list field (a map of lists, drive id ->
     * status changes, per list), or, without list fields, the newest whole payload that matches.
     */
    private ObjectNode fromGiven(JsonNode request, String[] answer) {
        List<ObjectNode> payloads = given.get(answer[0]);
        if (answer[1] == null) {
            List<JsonNode> picked = matching(payloads, request, answer);
            return picked.isEmpty() ? null : (ObjectNode) picked.get(picked.size() - 1).deepCopy();
        }
        ObjectNode result = mapper.createObjectNode();
        boolean found = false;
        for (String field : answer[1].split(",")) {
            Map<String, List<JsonNode>> lists = new LinkedHashMap<>();
            boolean map = false;
            for (ObjectNode payload : payloads) {
                JsonNode node = payload.path(field);
                map |= node.isObject();
                if (node.isObject()) {
                    node.fields().forEachRemaining(list -> list.getValue()
                        .forEach(lists.computeIfAbsent(list.getKey(), key -> new ArrayList<>())::add));
                } else {
                    node.forEach(lists.computeIfAbsent("", key -> new ArrayList<>())::add);
                }
            }
            JsonNode out = map ? result.putObject(field) : result.putArray(field);
            for (Map.Entry<String, List<JsonNode>> list : lists.entrySet()) {
                List<JsonNode> picked = matching(list.getValue(), request, answer);
                if (!picked.isEmpty()) {
                    found = true;
                    ArrayNode entries = map ? ((ObjectNode) out).putArray(list.getKey()) : (ArrayNode) out;
                    picked.forEach(entry -> entries.add(entry.deepCopy()));
                }
            }
        }
        return found ? result : null;
    }

    /**
     * The entries a request asks for: each filter drops an entry that has the entry field with
     * another value than the request field has (a request list: none of its values; a status
     * history: its last status); the date field drops those outside the request's start..stop;
     * with an amount, the newest that many, oldest first.
     */
    private static List<JsonNode> matching(List<? extends JsonNode> entries, JsonNode request, String[] answer) {
        List<JsonNode> result = new ArrayList<>();
        for (JsonNode entry : entries) {
            boolean match = true;
            for (int i = 3; i < answer.length; i++) {
                String[] fields = answer[i].split("=");
                JsonNode wanted = request.path(fields[0]);
                JsonNode value = entry.path(fields[1]);
                if (value.isArray()) {
                    value = value.path(value.size() - 1).path("status");
                }
                Set<String> allowed = new HashSet<>();
                (wanted.isArray() ? wanted : Arrays.asList(wanted)).forEach(w -> {
                    if (!w.isNull() && !w.isMissingNode()) {
                        allowed.add(w.asText());
                    }
                });
                match &= allowed.isEmpty() || value.isNull() || value.isMissingNode() || allowed.contains(value.asText());
            }
            if (answer[2] != null && entry.hasNonNull(answer[2])) {
                long date = entry.get(answer[2]).asLong();
                match &= (!request.hasNonNull("start") || date >= request.get("start").asLong())
                    && (!request.hasNonNull("stop") || date <= request.get("stop").asLong());
            }
            if (match) {
                result.add(entry);
            }
        }
        if (answer[2] != null) {
            result.sort(Comparator.comparingLong(e -> e.path(answer[2]).asLong()));
        }
        int amount = request.path("amount").asInt(0);
        return amount > 0 && result.size() > amount ? result.subList(result.size() - amount, result.size()) : result;
    }

    private String currentStatus(ObjectNode object) {
        JsonNode history = object.path("statusHistory");
        return history.size() > 0 ? history.get(history.size() - 1).path("status").asText() : object.path("status").asText("NEW");
    }

    /**
     * A PERSON_DB_UPDATE / UNIT_DB_UPDATE payload: everything since `since` (INSERT for new,
     * UPDATE for changed, DELETE for removed), all live entries as INSERT when since is null,
     * everything as UPDATE/DELETE when full. version = the newest change the server has.
     */
    private ObjectNode dbUpdate(Map<Long, Versioned> entities, String listName, Long since, boolean full) {
        ObjectNode payload = mapper.createObjectNode();
        ArrayNode list = payload.putArray(listName);
        long version = 0;
        for (Versioned entity : entities.values()) {
            version = Math.max(version, entity.changed);
            String action = null;
            if (full) {
                action = entity.deleted ? "DELETE" : "UPDATE";
            } else if (since == null) {
                action = entity.deleted ? null : "INSERT";
            } else if (entity.changed > since) {
                if (entity.deleted) {
                    action = entity.created > since ? null : "DELETE";
                } else {
                    action = entity.created > since ? "INSERT" : "UPDATE";
                }
            }
            if (action != null) {
                list.add(entity.data.deepCopy().put("action", action));
            }
        }
        if (version > 0) {
            payload.put("version", version);
        }
        return payload;
    }

    private void put(Map<Long, Versioned> entities, long id, ObjectNode data) {
        Versioned entity = entities.get(id);
        long now = stamp();
        if (entity == null || entity.deleted) {
            entity = new Versioned();
            entity.created = now;
            entities.put(id, entity);
        }
        entity.data = data;
        entity.changed = now;
        entity.deleted = false;
    }

    private void remove(Map<Long, Versioned> entities, long id) {
        Versioned entity = entities.get(id);
        if (entity != null && !entity.deleted) {
            entity.deleted = true;
            entity.changed = stamp();
        }
    }

    /** Strictly increasing millisecond stamps, so versions never tie. */
    private synchronized long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    /** For the command line: a readable list of what the server holds. */
    synchronized String describe() {
        StringBuilder text = new StringBuilder();
        text.append("persons: ").append(live(persons)).append('\n');
        text.append("units: ").append(live(units)).append('\n');
        text.append("unit statuses: ").append(unitStatuses.values()).append('\n');
        text.append("messages: ").append(messages.values()).append('\n');
        text.append("tasks: ").append(tasks.values()).append('\n');
        text.append("quick messages: ").append(quickMessages).append('\n');
        text.append("configurations: ").append(configurations).append('\n');
        text.append("given: ").append(given).append('\n');
        text.append("applications: ");
        applications.forEach((name, app) -> text.append(name).append('=').append(app.version)
            .append(app.apk != null ? " (" + app.apk.length + " bytes) " : " "));
        return text.toString();
    }

    private List<ObjectNode> live(Map<Long, Versioned> entities) {
        List<ObjectNode> result = new ArrayList<>();
        for (Iterator<Versioned> it = entities.values().iterator(); it.hasNext(); ) {
            Versioned entity = it.next();
            if (!entity.deleted) {
                result.add(entity.data);
            }
        }
        return result;
    }
}
