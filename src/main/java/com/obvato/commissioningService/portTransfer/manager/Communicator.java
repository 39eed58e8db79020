/*
 * Turns device events into server packets and sends them either through a persistent send queue
 * held by a content provider or straight to the service's packet dispatcher. Most public send
 * methods pass a target type name and a row id or timestamp to createSendItem. The private
 * send(SendItem) then stores the item in the send-queue table unless a matching entry is already
 * there, and for direct items asks the SendQueueHelper for the JSON and pushes it at once.
 * Receipts, heartbeats, protocol support and temperature requests skip the queue: they are
 * serialized with objectToJson and sent immediately. Some payloads are first written as TempData
 * or ClientVariables rows, and the new row id becomes the item's target id. setService must run
 * before anything goes out, since it supplies the service, helper and tracking-level manager, and
 * both send methods do nothing while the service is null.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.QueueHelperResult;
import com.obvato.commissioningService.entity.StringReceiptDto;
import com.obvato.commissioningService.helper.SendQueueHelper;
import com.obvato.commissioningService.tracking.EventTracker;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.ClientVariables;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Counter;
import com.obvato.commissioningServiceLib.entity.ReceiptItemType;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.TempData;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.clientVariables.ClientVariablesDto;
import com.obvato.gateway.entity.commissioning.CommissioningRequest;
import com.obvato.gateway.entity.config.CustomerConfigurationRequestDto;
import com.obvato.gateway.entity.message.QuickMessagesRequestDto;
import com.obvato.gateway.entity.protocolSupport.ProtocolSupport;
import com.obvato.gateway.entity.sensors.TemperatureSensorsDataRequest;
import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferReceipt;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.gateway.entity.stomp.HeartBeat;
import com.obvato.gateway.entity.trackingData.PrivacyDto;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Communicator {

    /**
     * Receives a debug line for every created send item and every serialized JSON string.
     */
    private static final FileLogger logger = new FileLogger(Communicator.class);

    /**
     * Created lazily by getInstance and shared by all callers afterwards.
     */
    private static Communicator instance = null;

    /**
     * Used only by objectToJson to serialize DTOs and receipts.
     */
    private ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();

    /**
     * Null until setService is called; both send methods check it and drop the packet while it is
     * null.
     */
    private ObvatoService service;

    /**
     * Only stored and returned for callers; nothing in this class reads it.
     */
    private boolean refreshGrid;

    /**
     * Built in setService from the service; until then it is null, so the direct branch of
     * send(SendItem) and getHelper depend on setService having run.
     */
    private SendQueueHelper sqh;

    /**
     * Built in setService; createSendItem null-checks it, and a null value sends waiting items
     * down the coordinate-attaching branch.
     */
    private TrackingLevelManager tlm;

    /**
     * Supplies the current unit and person entity ids stamped on every send item, plus the
     * timeclock check used for coordinate waiting.
     */
    private AssociationManager associationManager = new AssociationManager(ObvatoServiceApplication.getContext());

    /**
     * Provides the access code written into protocol support packets.
     */
    private CommissioningManager commissioningManager = new CommissioningManager(ObvatoServiceApplication.getContext());

    /**
     * Converts the current person entity id into the server-side id used in protocol support and
     * temperature requests.
     */
    private PersonDao personDao;

    /**
     * Runs once, from getInstance; everything that needs the service is set up later in
     * setService.
     */
    private Communicator() {
        PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        personDao = new PersonDao(ObvatoServiceApplication.getContext());
    }

    /**
     * Returns the same instance on every later call; the constructor runs only on the first call.
     */
    public static Communicator getInstance() {
        if (Communicator.instance == null) {
            Communicator.instance = new Communicator();
        }
        return Communicator.instance;
    }

    public boolean isRefreshGrid() {
        return refreshGrid;
    }

    public void setRefreshGrid(boolean refreshGrid) {
        this.refreshGrid = refreshGrid;
    }

    /**
     * Calling this again replaces the helper and tracking-level manager with new ones for the new
     * service and also passes the service to the EventTracker singleton.
     */
    public void setService(ObvatoService service) {
        this.service = service;
        sqh = new SendQueueHelper(service);
        EventTracker.getInstance().setService(service);
        tlm = new TrackingLevelManager(service);
    }

    /**
     * Core queue-and-dispatch path for items built by createSendItem: decides whether the item is
     * persisted, stores it at most once per target and id, then optionally pushes it directly.
     */
    private void send(SendItem sendItem) {
        if (service != null && service.getPacketDispatcher() != null) {
            // Falls back to the current time when no item date is set, so the stored row always
            // has one.
            if (sendItem.getItemDate() == null) {
                sendItem.setItemDate(new Date());
            }

            // Non-direct items are always considered for the queue, and direct items only when
            // resend is also set. For example, a client variable sent with direct=true and
            // resend=false skips the queue and gets a single direct attempt.
            if (!sendItem.isDirect() || sendItem.isResend()) {
                Long targetId = sendItem.getTargetId();
                // These three targets are deduplicated by target alone: clearing the id means any
                // pending PERSON_DB_VERSION entry blocks a new one, even one with a newer time
                // indicator.
                if (sendItem.getTarget().equals(DataTransferType.TRANSPORT_CONFIGURATION_REQUEST.name()) || sendItem.getTarget().equals(DataTransferType.PERSON_DB_VERSION.name()) || sendItem.getTarget().equals(DataTransferType.UNIT_DB_VERSION.name())) {
                    targetId = null;
                }

                // The generated row id is written back into the item so the direct branch below
                // and the helper can refer to the stored row.
                if (!isInQueue(sendItem.getTarget(), targetId)) {
                    Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_SEND_QUEUES, ContentProviderUtil.toValues(sendItem));
                    sendItem.setId(ContentUris.parseId(uri));

                    // The wait flag is set only by createSendItem when tracking is off and the
                    // unit is not a timeclock; the event tracker starts only when such an item is
                    // newly stored, not when it was a duplicate.
                    if (sendItem.isWait()) {
                        EventTracker.getInstance().start();
                    }
                }
            }

            // Direct items are pushed only when the helper finds data for them and reports it
            // complete. Otherwise nothing goes out here, though a queued copy remains when resend
            // was set.
            if (sendItem.isDirect()) {
                QueueHelperResult result = sqh.getJson(sendItem);
                if (result.isFound()) {
                    if (result.isComplete()) {
                        send(sqh.getJson(sendItem).getJsonData());
                    }
                }
            }
        }
    }

    /**
     * Sends an already-serialized packet to the server; it does nothing when there is no service
     * or dispatcher. A null from a failed objectToJson is passed on unchanged.
     */
    public void send(String value) {
        if (service != null && service.getPacketDispatcher() != null) {
            service.getPacketDispatcher().sendToServer(value);
        }
    }

    /**
     * Same as the two-argument form with the status fixed to "OK".
     */
    public void sendReceiptWithStatus(DataTransferObject data) {
        this.sendReceiptWithStatus(data, "OK");
    }

    /**
     * The receipt echoes the qualifier, transmission timestamp and type of the received object so
     * the server can match it to what it sent. A null object sends nothing.
     */
    public void sendReceiptWithStatus(DataTransferObject data, String status) {
        if (data != null) {
            DataTransferReceipt receipt = new DataTransferReceipt();
            receipt.setQualifier(data.getDataTransferQualifier());
            receipt.setTransmissionTimestamp(data.getDataTransferTimestamp());
            receipt.setType(data.getDataTransferType());
            receipt.setStatus(status);
            send(objectToJson(receipt));
        }
    }

    /**
     * Variant for packets identified only by a string qualifier. A null qualifier sends nothing.
     */
    public void sendReceiptWithStatus(String qualifier, String status) {
        if (qualifier != null) {
            StringReceiptDto receipt = new StringReceiptDto(qualifier);
            receipt.setStatus(status);
            send(objectToJson(receipt));
        }
    }

    /**
     * Builds the same receipt as sendReceiptWithStatus but leaves the status unset.
     */
    public void sendReceipt(DataTransferObject data) {
        if (data != null) {
            DataTransferReceipt receipt = new DataTransferReceipt();
            receipt.setQualifier(data.getDataTransferQualifier());
            receipt.setTransmissionTimestamp(data.getDataTransferTimestamp());
            receipt.setType(data.getDataTransferType());
            send(objectToJson(receipt));
        }
    }

    /**
     * Asks the dispatcher to reinitialise its raw port; does nothing when no service is set.
     */
    public void reconnect() {
        if (service != null) {
            service.getPacketDispatcher().reInitRawPort();
        }
    }

    /**
     * Triggers the service's resend of stored items first, then queues an association status
     * request stamped with the current time, which is skipped if one is already pending.
     */
    public void sendInitPackets() {
        service.performResending();
        Communicator.getInstance().sendAssociationRequest(new Date().getTime());
    }

    /**
     * Collects the JSON applications, the Garmin software version when a dispatcher exists, and
     * send-queue statistics, then hands them to the overload that stamps identity fields and
     * sends.
     */
    public void sendProtocolSupport() {
        ProtocolSupport ps = new ProtocolSupport();
        ps.setTimestamp(new Date());
        ps.setApplications(ObvatoService.determineJsonApplications());
        ps.setGarminSoftwareVersion(
                (service != null && service.getPacketDispatcher() != null) ?
                        service.getPacketDispatcher().getGarminSoftwareVersion() :
                            null
                );
        // Reads the whole send queue ordered by id ascending, so the first row read is the one
        // with the lowest id.
        Cursor c = service.getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, "id");

        int size = 0;
        SendItem si = null;
        // Counts every row but converts only the first. For example, rows with ids 4, 7 and 9 give
        // a size of 3 and the time indicator of row 4.
        while (c.moveToNext()) {
            if (si == null) {
                si = ContentProviderUtil.toBuffer(c);
            }
            size++;
        }
        c.close();

        // With an empty queue the timestamp is left unset and the size sent is 0.
        if (si != null) {
            ps.setSendQueueTimestamp(si.getTimeIndicator());
        }
        ps.setSendQueueSize(size);

        sendProtocolSupport(ps);
    }

    /**
     * Sends directly, not through the queue, after resetting the service status's update values
     * and stamping the current unit, person and commissioning code.
     */
    public void sendProtocolSupport(ProtocolSupport protocolSupport) {


        if (service != null && service.getStatus() != null) {
            service.getStatus().resetUpdateValues();
        }
        // The data transfer timestamp mirrors the packet's own timestamp, so callers only need to
        // set the latter.
        protocolSupport.setDataTransferTimestamp(protocolSupport.getTimestamp());

        protocolSupport.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        // The association manager gives the local person entity id, which personDao maps to the
        // server id.
        protocolSupport.setPersonId(personDao.getPersonObvatoId(associationManager.getCurrentEntityId(EntityGroupType.PERSON)));

        protocolSupport.setCommissioningCode(commissioningManager.getUsedAccessCode());

        send(objectToJson(protocolSupport));
    }

    /**
     * Wraps one key and value into a map and delegates, keeping the caller's direct and resend
     * flags.
     */
    public void sendClientVariable(String key, String value, boolean direct, boolean resend) {
        Map<String, String> clientVariables = new HashMap<>();
        clientVariables.put(key, value);
        sendClientVariable(clientVariables, direct, resend);
    }

    /**
     * Stores the variables as a ClientVariables row and queues or sends a CLIENT_VARIABLES item
     * pointing at that row.
     */
    public void sendClientVariable(Map<String, String> clientVariables, boolean direct, boolean resend) {

        ClientVariablesDto cv = new ClientVariablesDto();
        Map<String, String> p = null;
        // A null map is sent with null variables rather than an empty map.
        if (clientVariables != null) {
            p = new HashMap<>();
            Iterator<Map.Entry<String, String>> it = clientVariables.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // Commas in values become dots, so "12,5" is sent as "12.5". Each value must be
                // non-null because replace is called on it.
                p.put(entry.getKey(), entry.getValue().replace(",", "."));
            }
        }
        cv.setVariables(p);

        String json = objectToJson(cv);
        ClientVariables clientVariablesEntity = new ClientVariables();
        clientVariablesEntity.setVariables(json);
        ContentProviderUtil.toValues(clientVariablesEntity);

        // The new row's id becomes the target id. Note that createSendItem takes resend before
        // direct, the reverse of this method's parameter order.
        Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_CLIENT_VARIABLES, ContentProviderUtil.toValues(clientVariablesEntity));
        send(createSendItem(DataTransferType.CLIENT_VARIABLES.name(), ContentUris.parseId(uri), resend, direct, false));
    }

    /**
     * The time indicator serves as the target id; send() deduplicates this target by name alone,
     * so only one version item is queued at a time.
     */
    public void sendPersonDbVersion(long timeIndicator) {
        send(createSendItem(DataTransferType.PERSON_DB_VERSION.name(), timeIndicator, true, false, false));
    }

    /**
     * Same handling as the person version: the time indicator is the target id and deduplication
     * ignores it.
     */
    public void sendUnitDbVersion(long timeIndicator) {
        send(createSendItem(DataTransferType.UNIT_DB_VERSION.name(), timeIndicator, true, false, false));
    }

    /**
     * Checked by target alone here because send() would also compare the time indicator, which
     * differs on each call and would let duplicates through.
     */
    public void sendAssociationRequest(long timeIndicator) {
        if (!isInQueue(DataTransferType.ASSOCIATION_STATUS_REQUEST.name(), null)) {
            send(createSendItem(DataTransferType.ASSOCIATION_STATUS_REQUEST.name(), timeIndicator, true, false, false));
        }
    }

    /**
     * Queued without a prior duplicate check, so each call with a new time indicator adds its own
     * entry.
     */
    public void sendAssociationUpdate(long timeIndicator) {
        send(createSendItem(DataTransferType.ASSOCIATION_UPDATE.name(), timeIndicator, true, false, false));
    }

    /**
     * The parameter is the row id of the message to send, not a SendItem.
     */
    public void sendSimpleMessage(long sendItem) {
        send(createSendItem(DataTransferType.SIMPLE_MESSAGE.name(), sendItem, true, false, false));
    }

    /**
     * Last argument true: the item waits for a coordinate or gets the current one attached, as
     * decided in createSendItem.
     */
    public void sendMessage(long sendItem) {
        send(createSendItem(DataTransferType.MESSAGE.name(), sendItem, true, false, true));
    }

    public void sendMessageStatusChange(long sendItem) {
        send(createSendItem(DataTransferType.MESSAGE_STATUS_CHANGE.name(), sendItem, true, false, true));
    }

    /**
     * The queue check comes before the TempData insert, so no temp row is written when a request
     * is already pending.
     */
    public void sendQuickMessageRequest() {
        QuickMessagesRequestDto request = new QuickMessagesRequestDto();
        request.setRequestDate(new Date());

        if (!isInQueue(DataTransferType.QUICK_MESSAGES_REQUEST.name(), null)) {
            TempData tempData = new TempData(ReceiptItemType.QUICK_MESSAGES_REQUEST, objectToJson(request));
            Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_TEMP_DATAS, ContentProviderUtil.toValues(tempData));
            send(createSendItem(DataTransferType.QUICK_MESSAGES_REQUEST.name(), ContentUris.parseId(uri), true, false, false));
        }
    }

    public void sendMessageRequest(long sendItem) {
        send(createSendItem(DataTransferType.MESSAGE_REQUEST.name(), sendItem, true, false, false));
    }

    public void sendTask(long sendItem) {
        send(createSendItem(DataTransferType.TASK.name(), sendItem, true, false, false));
    }

    public void createTask(long sendItem) {
        send(createSendItem(DataTransferType.TASK_CREATE.name(), sendItem, true, false, false));
    }

    public void sendTaskStatusChange(long sendItem) {
        send(createSendItem(DataTransferType.TASK_STATUS_CHANGE.name(), sendItem, true, false, true));
    }


    /**
     * Queued by row id without a coordinate, like the other request types.
     */
    public void sendTaskRequest(long sendItem) {
        send(createSendItem(DataTransferType.TASK_REQUEST.name(), sendItem, true, false, false));
    }

    /**
     * Heartbeats go straight to the dispatcher and are never stored.
     */
    public void sendHeartbeat(HeartBeat heartBeat) {
        send(objectToJson(heartBeat));
    }

    /**
     * This target is deduplicated by name alone in send(), so the passed id does not make a second
     * request distinct.
     */
    public void sendClientConfigurationRequest(long sendItem) {
        send(createSendItem(DataTransferType.TRANSPORT_CONFIGURATION_REQUEST.name(), sendItem, true, false, false));
    }

    public void sendCrashReport(long sendItem) {
        send(createSendItem(DataTransferType.CRASH_REPORT.name(), sendItem, true, false, false));
    }

    /**
     * A coordinate or wait is applied only when the entry's date is under five minutes old, as
     * judged by isRecent.
     */
    public void sendFuelEntry(long sendItem, Date itemDate) {
        send(createSendItem(DataTransferType.TRANSPORT_FUEL.name(), sendItem, true, false, isRecent(itemDate)));
    }

    public void sendPersonStatusChange(long sendItem, Date itemDate) {
        send(createSendItem(DataTransferType.TRANSPORT_PERSON_STATUS_CHANGE.name(), sendItem, true, false, isRecent(itemDate)));
    }

    public void sendTrip(long tripId) {
        send(createSendItem(DataTransferType.TRIP.name(), tripId, true, false, false));
    }

    public void sendDeleteTrip(long tripId) {
        send(createSendItem(DataTransferType.TRIP_DELETE.name(), tripId, true, false, false));
    }

    public void sendDrive(long driveId) {
        send(createSendItem(DataTransferType.DRIVE.name(), driveId, true, false, false));
    }

    public void sendDeleteDrive(long driveId) {
        send(createSendItem(DataTransferType.DRIVE_DELETE.name(), driveId, true, false, false));
    }

    public void sendDriveStatusChange(long driveId, Date itemDate) {
        send(createSendItem(DataTransferType.DRIVE_STATUS.name(), driveId, true, false, isRecent(itemDate)));
    }

    public void sendDamage(long damageId, Date itemDate) {
        send(createSendItem(DataTransferType.DAMAGE.name(), damageId, true, false, isRecent(itemDate)));
    }

    public void sendDriverPod(long driverPodId) {
        send(createSendItem(DataTransferType.DRIVER_POD.name(), driverPodId, true, false, false));
    }

    public void sendRegisterPayload(long payloadId) {
        send(createSendItem(DataTransferType.PAYLOAD.name(), payloadId, true, false, false));
    }

    public void sendRegisterPayloadBatch(long payloadBatchId) {
        send(createSendItem(DataTransferType.PAYLOAD_BATCH.name(), payloadBatchId, true, false, false));
    }

    public void sendCustomerPod(long customerPodId) {
        send(createSendItem(DataTransferType.CUSTOMER_POD.name(), customerPodId, true, false, false));
    }

    public void sendRegisterFreightDimensions(long freightDimensionId) {
        send(createSendItem(DataTransferType.FREIGHT_DIMENSIONS.name(), freightDimensionId, true, false, false));
    }

    public void sendChecklistRequest(long checklistRequestId) {
        send(createSendItem(DataTransferType.CHECKLIST_REQUEST.name(), checklistRequestId, true, false, false));
    }

    public void sendChecklistSubmit(long checklistSubmitId, Date itemDate) {
        send(createSendItem(DataTransferType.CHECKLIST_SUBMIT.name(), checklistSubmitId, true, false, isRecent(itemDate)));
    }

    public void sendReimbursement(long reimbursementId, Date itemDate) {
        send(createSendItem(DataTransferType.REIMBURSEMENT.name(), reimbursementId, true, false, isRecent(itemDate)));
    }




    /**
     * Tracking data is queued without waiting for or attaching a coordinate.
     */
    public void sendTrackingPacket(long sendItem) {
        send(createSendItem(DataTransferType.TRACKING_DATA.name(), sendItem, true, false, false));
    }

    public void sendTripDriveOrder(long tdoId) {
        send(createSendItem(DataTransferType.DRIVE_ORDER.name(), tdoId, true, false, false));
    }

    public void sendConcreteTime(long sendItem) {
        send(createSendItem(DataTransferType.CONCRETE_TIME.name(), sendItem, true, false, true));
    }

    /**
     * ETA items are dropped entirely in private mode; the default for the preference comes from a
     * boolean resource.
     */
    public void sendEta(long sendItem) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        if (!sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default))) {
            send(createSendItem(DataTransferType.ETA.name(), sendItem, true, false, false));
        }
    }

    /**
     * Clears every row of the send queue before queuing the commissioning request, so earlier
     * pending items are discarded. It uses the service's resolver, so setService must already have
     * run.
     */
    public void sendCommissioning(CommissioningRequest commissioningRequest) {
        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, null);
        TempData tempData = new TempData(ReceiptItemType.COMMISSIONING_REQUEST, objectToJson(commissioningRequest));
        Uri uri = service.getContentResolver().insert(ObvatoContract.CONTENT_URI_TEMP_DATAS, ContentProviderUtil.toValues(tempData));
        send(createSendItem(DataTransferType.COMMISSIONING_REQUEST.name(), ContentUris.parseId(uri), true, false, false));
    }

    /**
     * The timestamp serves as the target id; each distinct timestamp yields its own queue entry.
     */
    public void sendGetNewTripsRequest(long timestamp) {
        send(createSendItem(DataTransferType.TRANSPORT_TRIP_REQUEST.name(), timestamp, true, false, false));
    }

    public void sendPersonStatusHistoryRequest(long timestamp) {
        send(createSendItem(DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY.name(), timestamp, true, false, false));
    }

    public void sendDriveStatusChangeHistoryRequest(long timestamp) {
        send(createSendItem(DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY.name(), timestamp, true, false, false));
    }

    /**
     * Always requests the same five configuration types, stored as a TempData row whose id becomes
     * the target id.
     */
    public void sendCustomerConfigurationRequest() {
        CustomerConfigurationRequestDto customerConfigurationRequestDto = new CustomerConfigurationRequestDto();
        List<CustomerConfigurationRequestDto.ConfigurationType> types = new ArrayList<CustomerConfigurationRequestDto.ConfigurationType>();
        types.add(CustomerConfigurationRequestDto.ConfigurationType.MESSAGE);
        types.add(CustomerConfigurationRequestDto.ConfigurationType.TASK);
        types.add(CustomerConfigurationRequestDto.ConfigurationType.WORKORDER);
        types.add(CustomerConfigurationRequestDto.ConfigurationType.OPERATOR);
        types.add(CustomerConfigurationRequestDto.ConfigurationType.PILOT);
        customerConfigurationRequestDto.setTypes(types);
        TempData tempData = new TempData(ReceiptItemType.CUSTOMER_CONFIGURATION_REQUEST, objectToJson(customerConfigurationRequestDto));
        Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_TEMP_DATAS, ContentProviderUtil.toValues(tempData));
        send(createSendItem(DataTransferType.CUSTOMER_CONFIGURATION_REQUEST.name(), ContentUris.parseId(uri), true, false, false));
    }

    /**
     * The privacy flag and timestamp are stored as TempData and queued by that row's id.
     */
    public void sendPrivacy(boolean enabled, Date timestamp) {
        PrivacyDto privacyDto = new PrivacyDto();
        privacyDto.setTimestamp(timestamp);
        privacyDto.setEnabled(enabled);
        TempData tempData = new TempData(ReceiptItemType.PRIVACY, objectToJson(privacyDto));
        Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_TEMP_DATAS, ContentProviderUtil.toValues(tempData));
        send(createSendItem(DataTransferType.PRIVACY.name(), ContentUris.parseId(uri), true, false, false));
    }

    public void sendFuelSubmit(long fuelSubmitId, Date itemDate) {
        send(createSendItem(DataTransferType.FUEL_SUBMIT.name(), fuelSubmitId, true, false, isRecent(itemDate)));
    }

    /**
     * Sent directly without queuing, stamped with the current time and the same unit and person
     * ids as protocol support.
     */
    public void sendTemperatureSensorRequest() {
        TemperatureSensorsDataRequest tsdr = new TemperatureSensorsDataRequest();
        tsdr.setDataTransferTimestamp(new Date());

        tsdr.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        tsdr.setPersonId(personDao.getPersonObvatoId(associationManager.getCurrentEntityId(EntityGroupType.PERSON)));

        send(objectToJson(tsdr));
    }

    public void sendWorkorderRequest(long timeStamp) {
        send(createSendItem(DataTransferType.WORKORDER_REQUEST.name(), timeStamp, true, false, false));

    }

    /**
     * After queuing the change, it reloads the stored status change and broadcasts its parent id,
     * status name and an onDevice flag to apps. The broadcast is skipped when no status change row
     * is found.
     */
    public void sendWoStatusChange(long woStatusChangeId, Date itemDate) {
        send(createSendItem(DataTransferType.WORKORDER_STATUS_CHANGE.name(), woStatusChangeId, true, false, isRecent(itemDate)));
        WorkorderDao workorderDao = new WorkorderDao(service);
        WorkorderStatusChange workorderStatusChange = workorderDao.getStatusChangeDao().getWorkorderStatusChange(woStatusChangeId, false);
        if(workorderStatusChange != null) {
            Intent appIntent = new Intent("com.obvato.WORKORDER_STATUS_UPDATE");
            appIntent.putExtra("clientId", workorderStatusChange.getParentId());
            appIntent.putExtra("status", workorderStatusChange.getStatus().name());
            appIntent.putExtra("onDevice", true);
            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }
    }

    public void sendWorkorder(long workorderId) {
        send(createSendItem(DataTransferType.WORKORDER.name(), workorderId, true, false, false));

    }

    public void sendCreatePersonRequest(long payload) {
        send(createSendItem(DataTransferType.CREATE_PERSON_REQUEST.name(), payload, true, false, false));
    }

    public void sendOperatorPersonStatusChange(long payload, Date itemDate) {
        send(createSendItem(DataTransferType.PERSON_STATUS_CHANGE.name(), payload, true, false, isRecent(itemDate)));
    }

    public void sendOperatorPersonStatusChangeModification(long payload, Date itemDate) {
        send(createSendItem(DataTransferType.PERSON_STATUS_CHANGE_MODIFICATION.name(), payload, true, false, isRecent(itemDate)));
    }

    /**
     * A null date counts as recent. The cut-off is five minutes, or 300000 ms. An item 4 minutes
     * old gives 240000 and is recent; at exactly 300000 it is not. Future dates give a negative
     * difference and count as recent.
     */
    private boolean isRecent(Date itemDate) {
        boolean recent = true;
        if (itemDate != null) {
            Date now = new Date();
            if (now.getTime() - itemDate.getTime() >= TimeUnit.MINUTES.toMillis(5)) {
                recent = false;
            }
        }
        return recent;
    }

    public void sendPersonStatusChangeHistoryRequest(long timestamp) {
        send(createSendItem(DataTransferType.PERSON_STATUS_CHANGE_HISTORY_REQUEST.name(), timestamp, true, false, false));
    }

    /**
     * Despite the parameter name, the value is used as the target id of the response item.
     */
    public void sendCheckListResponse(long timestamp, Date itemDate) {
        send(createSendItem(DataTransferType.CHECKLIST_RESPONSE.name(), timestamp, true, false, isRecent(itemDate)));
    }

    public void sendDeleteOperatorStatusChange(long timestamp) {
        send(createSendItem(DataTransferType.PERSON_STATUS_DELETE.name(), timestamp, true, false, false));
    }

    public void sendDbUpdateRequest(long timestamp) {
        send(createSendItem(DataTransferType.DB_UPDATE_REQUEST.name(), timestamp, true, false, false));
    }

    /**
     * Waits for or attaches a coordinate like messages, regardless of item age.
     */
    public void sendUnitStatusChange(long timeIndicator) {
        send(createSendItem(DataTransferType.UNIT_STATUS_CHANGE.name(), timeIndicator, true, false, true));
    }


    /**
     * Both the time indicator and the item date are set to now, and the unit and person come from
     * the current associations. When waitForCoordinate is set, the item either waits for a
     * coordinate or gets the latest one attached now.
     */
    private SendItem createSendItem(String target, long targetId, boolean resend, boolean direct, boolean waitForCoordinate) {
        logger.logDebug("Will create send item (resend = " + resend + ", direct = " + direct + ") with target " + target);
        SendItem sendItem = new SendItem();
        sendItem.setTargetId(targetId);
        sendItem.setTarget(target);
        sendItem.setResend(resend);
        sendItem.setTimeIndicator(new Date());
        sendItem.setItemDate(new Date());
        sendItem.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        sendItem.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        sendItem.setDirect(direct);
        if (waitForCoordinate) {
            // With tracking off, non-timeclock units mark the item to wait and timeclock units get
            // neither a wait nor a coordinate. With tracking on, or no tracking manager, the
            // latest counter is attached.
            if (tlm != null && tlm.getIsTrackingNone()) {
                if (!associationManager.isTimeclock()) {
                    sendItem.setWait(true);
                }
            } else {
                Counter counter = getCounter();
                if (counter != null) {
                    sendItem.setCoordinate(counter.getCoordinate());
                    // The odometer is the counter distance rounded to the nearest whole unit, so
                    // 1234.6 becomes 1235.
                    sendItem.setOdometer(Math.round(counter.getDistance()));
                }
            }
        }
        return sendItem;
    }

    /**
     * Returns null after printing the stack trace when serialization fails; successful JSON is
     * also written to the debug log.
     */
    private String objectToJson(Object obj) {
        String json = null;

        try {
            json = mapper.writeValueAsString(obj);
            logger.logDebug(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Takes the newest counter row by descending id, or an empty counter when there is none, so a
     * Counter is always returned.
     */
    public Counter getCounter() {
        Counter counter = null;
        String selection = null;
        String[] selectionArgs = null;
        Cursor c = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_COUNTERS, null, selection, selectionArgs, "id DESC");
        if (c.moveToNext()) {
            counter = ContentProviderUtil.toCounter(c);
        }
        c.close();

        if (counter == null) {
            counter = new Counter();
        }

        // Without a stored coordinate, the device's latest breadcrumb supplies one, converted from
        // Garmin semicircles to degrees, and the breadcrumb's timestamp becomes the counter
        // version.
        if (counter.getCoordinate() == null) {
            Breadcrumb bc = DeviceConnection.getInstance().getBreadcrumb();
            if (bc != null && bc.getLocation() != null) {
                Coordinate cor = new Coordinate();
                cor.setLongitude(SemicirclePoint.semicirclesToDegrees(bc.getLocation().getLongitude()));
                cor.setLatitude(SemicirclePoint.semicirclesToDegrees(bc.getLocation().getLatitude()));
                counter.setCoordinate(cor);
                counter.setVersion(new Date(bc.getTimeStamp()));
            }
        }

        return counter;
    }

    /**
     * Matches on target, and also on targetId when one is given. For example, TASK with id 42
     * becomes "target = ? AND targetId = ?" with arguments TASK and 42, while a null id matches
     * any TASK row.
     */
    private boolean isInQueue(String target, Long targetId) {
        boolean inQueue = false;
        String selection = "target = ?";
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(target);
        if (targetId != null) {
            selection = selection + " AND targetId = ?";
            selectionArgs.add(String.valueOf(targetId));
        }

        Cursor c = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, selection, selectionArgs.toArray(new String[selectionArgs.size()]), null);
        if (c.moveToNext()) {
            inQueue = true;
        }
        c.close();
        return inQueue;
    }

    /**
     * Null until setService has been called.
     */
    public SendQueueHelper getHelper() {
        return sqh;
    }

    /**
     * False when no service is set; otherwise the dispatcher's raw-port readiness.
     */
    public boolean isRawReady() {
        return (service != null && service.getPacketDispatcher().rawReady());
    }
}
