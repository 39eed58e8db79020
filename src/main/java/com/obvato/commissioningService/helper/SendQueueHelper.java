/*
 * Turns one queued SendItem into the JSON text of a gateway DTO by reading the record it points at
 * and converting it. getJson maps the item's target string to a DataTransferType and hands the
 * item to a matching private handler. Most handlers load a local record by the item's target id,
 * convert it with a DAO or converter, stamp shared fields through addGenericData, and serialize it
 * with objectToJson. Each returns a fresh QueueHelperResult whose found flag says the record was
 * located and whose complete flag says JSON was built. Records that depend on a trip or drive
 * without a server id are left found but not complete.
 */
package com.obvato.commissioningService.helper;

import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.dao.TrackingDataDao;
import com.obvato.commissioningService.entity.QueueHelperResult;
import com.obvato.commissioningService.entity.helper.StompMessageHelper;
import com.obvato.commissioningService.helper.fuel.FuelDtoConverter;
import com.obvato.commissioningService.helper.message.MessageDtoConverter;
import com.obvato.commissioningService.helper.operator.OperatorDtoConverters;
import com.obvato.commissioningService.helper.task.TaskDtoConverter;
import com.obvato.commissioningService.helper.transport.TransportDtoConverter;
import com.obvato.commissioningService.helper.unitStatus.UnitStatusDtoConverter;
import com.obvato.commissioningService.helper.workorder.WorkorderDtoConverter;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.portTransfer.manager.DataManager;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.ClientVariablesTable;
import com.obvato.commissioningServiceLib.constant.db.CrashReportTable;
import com.obvato.commissioningServiceLib.constant.db.EtaTable;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.constant.db.SimpleMessageTable;
import com.obvato.commissioningServiceLib.constant.db.TempDataTable;
import com.obvato.commissioningServiceLib.constant.db.TrackingDataTable;
import com.obvato.commissioningServiceLib.constant.db.VersionTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelEntryTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.dao.DbUpdateRequestDao;
import com.obvato.commissioningServiceLib.dao.FuelDao;
import com.obvato.commissioningServiceLib.dao.HistoryRequestDao;
import com.obvato.commissioningServiceLib.dao.MessageDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.ClientVariables;
import com.obvato.commissioningServiceLib.entity.CrashReport;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequest;
import com.obvato.commissioningServiceLib.entity.DriveStatusHistoryRequest;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.entity.HistoryRequest;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.SimpleMessage;
import com.obvato.commissioningServiceLib.entity.TempData;
import com.obvato.commissioningServiceLib.entity.Version;
import com.obvato.commissioningServiceLib.entity.VersionType;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.fuel.FuelEntry;
import com.obvato.commissioningServiceLib.entity.fuel.FuelSubmit;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.fuel.FuelSubmitDto;
import com.obvato.gateway.entity.association.AssociationStatusRequest;
import com.obvato.gateway.entity.association.AssociationUpdate;
import com.obvato.gateway.entity.clientVariables.ClientVariablesDto;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.commissioning.CommissioningRequest;
import com.obvato.gateway.entity.config.CustomerConfigurationRequestDto;
import com.obvato.gateway.entity.dbUpdate.DbUpdateRequestDto;
import com.obvato.gateway.entity.eta.EtaDto;
import com.obvato.gateway.entity.message.Direction;
import com.obvato.gateway.entity.message.MessageDto;
import com.obvato.gateway.entity.message.MessageRequestDto;
import com.obvato.gateway.entity.message.MessageStatusChangeDto;
import com.obvato.gateway.entity.message.QuickMessagesRequestDto;
import com.obvato.gateway.entity.person.PersonDbVersion;
import com.obvato.gateway.entity.protocolSupport.ProtocolSupport;
import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.gateway.entity.task.TaskCreateDto;
import com.obvato.gateway.entity.task.TaskDto;
import com.obvato.gateway.entity.task.TaskRequestDto;
import com.obvato.gateway.entity.task.TaskStatusChangeDto;
import com.obvato.gateway.entity.trackingData.PrivacyDto;
import com.obvato.gateway.entity.trackingData.TrackingData;
import com.obvato.gateway.entity.trackingData.TrackingDataDto;
import com.obvato.gateway.entity.unit.UnitDbVersion;
import com.obvato.gateway.entity.unit.status.UnitStatusChangeDto;
import com.obvato.operator.checklist.CheckListResponseDto;
import com.obvato.operator.person.CreatePersonRequestDto;
import com.obvato.operator.status.DeleteStatusChangeDto;
import com.obvato.operator.status.PersonStatusChangeHistoryRequestDto;
import com.obvato.operator.status.PersonStatusChangeModificationDto;
import com.obvato.obvatoOperatorV2Lib.entity.CreatePersonRequest;
import com.obvato.obvatoOperatorV2Lib.entity.DeleteStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponse;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeHistoryRequest;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachment;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderRequest;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.transport.checklist.ChecklistRequest;
import com.obvato.transport.checklist.ChecklistSubmitDto;
import com.obvato.transport.config.ClientConfigurationRequest;
import com.obvato.transport.crashReport.CrashReportDto;
import com.obvato.transport.driveStatus.DriveStatusChangeHistoryRequest;
import com.obvato.transport.fuel.FuelEntryDto;
import com.obvato.transport.personStatus.PersonStatusChangeDto;
import com.obvato.transport.personStatus.PersonStatusChangeHistoryRequest;
import com.obvato.transport.reimbursement.ReimbursementDto;
import com.obvato.transport.trip.ConcreteTimeDto;
import com.obvato.transport.trip.CustomerPodDto;
import com.obvato.transport.trip.DamageDto;
import com.obvato.transport.trip.DriveDeleteRequest;
import com.obvato.transport.trip.DriveDto;
import com.obvato.transport.trip.DriveStatusChangeDto;
import com.obvato.transport.trip.DriverPodDto;
import com.obvato.transport.trip.FreightDimensionsDto;
import com.obvato.transport.trip.PayloadBatchDto;
import com.obvato.transport.trip.PayloadDto;
import com.obvato.transport.trip.TripDeleteRequest;
import com.obvato.transport.trip.TripDrivesOrderDto;
import com.obvato.transport.trip.TripDto;
import com.obvato.transport.trip.TripRequestDto;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.entity.CustomerPod;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.DriverPod;
import com.obvato.transportLibV2.entity.FreightDimensions;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.manager.TransportManager;
import com.obvato.workorder.WorkorderDto;
import com.obvato.workorder.WorkorderRequestDto;
import com.obvato.workorder.WorkorderStatusChangeDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds up json from any SendItem
 */
public class SendQueueHelper {

    /**
     * One Jackson mapper does both jobs here: it parses JSON already stored in temp-data and
     * client-variables rows, and it writes every outgoing DTO in objectToJson.
     */
    private ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();
    /**
     * The owning service supplies the content resolver for the raw table queries, the packet
     * dispatcher, and the context that each DAO, manager and converter below is built from.
     */
    private ObvatoService context;
    private TransportManager transportManager;
    private TrackingDataDao trackingDataDao;
    private TransportDtoConverter dtoConverter;
    private WorkorderDtoConverter workorderDtoConverter;
    private FuelDtoConverter fuelDtoConverter;
    private FuelDao fuelDao;
    private HistoryRequestDao historyRequestDao;
    private MessageDtoConverter messageDtoConverter;
    private MessageDao messageDao;
    private WorkorderDao workorderDao;
    private TaskDtoConverter taskDtoConverter;
    private TaskDao taskDao;
    private DataManager dataManager;
    private OperatorManager operatorManager;
    private OperatorDtoConverters operatorDtoConverter;
    private PersonDao personDao;
    private DbUpdateRequestDao dbUpdateRequestDao;
    private UnitStatusDao unitStatusDao;
    private UnitStatusDtoConverter unitStatusDtoConverter;

    /**
     * Constructor
     *
     * @param context context
     */
    public SendQueueHelper(ObvatoService context) {

        // Every collaborator is created once, here, and reused by all later getJson calls.
        // Constructing a helper therefore needs a fully usable service, because the DAOs and
        // converters take it as their context at once.
        this.context = context;
        transportManager = new TransportManager(context);
        trackingDataDao = new TrackingDataDao(context);
        dtoConverter = new TransportDtoConverter(context);
        workorderDtoConverter = new WorkorderDtoConverter(context);
        fuelDtoConverter = new FuelDtoConverter();
        fuelDao = new FuelDao(context);
        historyRequestDao = new HistoryRequestDao(context);
        messageDtoConverter = new MessageDtoConverter(context);
        messageDao = new MessageDao(context);
        workorderDao = new WorkorderDao(context);
        taskDtoConverter = new TaskDtoConverter(context);
        taskDao = new TaskDao(context);
        dataManager = new DataManager();
        // OperatorManager is the one collaborator built from the application context rather than
        // the service itself. DataManager is the one built with no context at all.
        operatorManager = new OperatorManager(context.getApplicationContext());
        operatorDtoConverter = new OperatorDtoConverters(context);
        personDao = new PersonDao(context);
        dbUpdateRequestDao = new DbUpdateRequestDao(context);
        unitStatusDao = new UnitStatusDao(context);
        unitStatusDtoConverter = new UnitStatusDtoConverter(context);
    }

    /**
     * Get json with regards to given object. Called for any sendItem
     *
     * @param sendItem sendItem
     * @return json
     */
    public QueueHelperResult getJson(final SendItem sendItem) {

        // A fresh default result is created, with both flags false and an empty string as data. An
        // item whose target names no known transfer type returns this unchanged, so the caller
        // sees found false.
        QueueHelperResult result = defaultResult();

        // The names are scanned before calling DataTransferType.valueOf, because valueOf throws
        // IllegalArgumentException for an unknown name. The comparison is exact and
        // case-sensitive: the target "ETA" matches, while "eta" or a null target matches nothing
        // and falls through to the default result.
        boolean validTransferType = false;
        for (DataTransferType t : DataTransferType.values()) {
            if (t.name().equals(sendItem.getTarget())) {
                validTransferType = true;
                break;
            }
        }

        if (validTransferType) {

            // The scan above guarantees that valueOf succeeds here. The switch then delegates the
            // whole result, both flags and data, to a single handler per type.
            DataTransferType type = DataTransferType.valueOf(sendItem.getTarget());
            switch (type) {

                case ASSOCIATION_STATUS_REQUEST:
                    result = handleAssociationStatus(sendItem);
                    break;

                case ASSOCIATION_UPDATE:
                    result = handleAssociationUpdate(sendItem);
                    break;

                case PROTOCOL_SUPPORT:
                    result = handleProtocolSupport(sendItem);
                    break;

                case PERSON_DB_VERSION:
                    result = handlePersonDbSyncVersion(sendItem);
                    break;

                case UNIT_DB_VERSION:
                    result = handleUnitDbSyncVersion(sendItem);
                    break;

                case CRASH_REPORT:
                    result = handleCrashReport(sendItem);
                    break;

                case SIMPLE_MESSAGE:
                    result = handleSimpleMessage(sendItem);
                    break;

                case ETA:
                    result = handleEta(sendItem);
                    break;

                case CLIENT_VARIABLES:
                    result = handleClientVariables(sendItem);
                    break;

                case COMMISSIONING_REQUEST:
                    result = handleCommissioningRequest(sendItem);
                    break;

                case PRIVACY:
                    result = handlePrivacy(sendItem);
                    break;

                case TRANSPORT_CONFIGURATION_REQUEST:
                    result = handleTransportConfigRequest(sendItem);
                    break;

                case TRANSPORT_PERSON_STATUS_CHANGE:
                    result = handleTransportPersonStatus(sendItem);
                    break;

                case TRANSPORT_PERSON_STATUS_HISTORY:
                    result = handleTransportPersonStatusHistory(sendItem);
                    break;

                case TRANSPORT_FUEL:
                    result = handleTransportFuel(sendItem);
                    break;

                case TRIP:
                    result = handleTransportTrip(sendItem);
                    break;

                case TRIP_DELETE:
                    result = handleTransportTripDelete(sendItem);
                    break;

                case DRIVE:
                    result = handleTransportDrive(sendItem);
                    break;

                case DRIVE_DELETE:
                    result = handleTransportDriveDelete(sendItem);
                    break;

                case DRIVE_STATUS:
                    result = handleTransportDriveStatus(sendItem);
                    break;

                case TRANSPORT_DRIVE_STATUS_HISTORY:
                    result = handleTransportDriveStatusHistory(sendItem);
                    break;

                case DRIVE_ORDER:
                    result = handleTransportTripDrivesOrder(sendItem);
                    break;

                case TRIPS_ORDER:
                    result = handleTransportTripsOrder(sendItem);
                    break;

                case CUSTOMER_POD:
                    result = handleTransportCustomerPod(sendItem);
                    break;

                case DRIVER_POD:
                    result = handleTransportDriverPod(sendItem);
                    break;

                case FREIGHT_DIMENSIONS:
                    result = handleTransportFreightDimensions(sendItem);
                    break;

                case CHECKLIST_REQUEST:
                    result = handleTransportChecklistRequest(sendItem);
                    break;

                case CHECKLIST_SUBMIT:
                    result = handleTransportChecklistSubmit(sendItem);
                    break;

                case REIMBURSEMENT:
                    result = handleTransportReimbursement(sendItem);
                    break;

                case DAMAGE:
                    result = handleTransportDamage(sendItem);
                    break;

                case PAYLOAD:
                    result = handleTransportPayload(sendItem);
                    break;

                case PAYLOAD_BATCH:
                    result = handleTransportPayloadBatch(sendItem);
                    break;

                case CONCRETE_TIME:
                    result = handleTransportConcreteTime(sendItem);
                    break;

                case MESSAGE:
                    result = handleMessage(sendItem);
                    break;

                case MESSAGE_STATUS_CHANGE:
                    result = handleMessageStatusChange(sendItem);
                    break;

                case QUICK_MESSAGES_REQUEST:
                    result = handleQuickMessageRequest(sendItem);
                    break;

                case MESSAGE_REQUEST:
                    result = handleMessageRequest(sendItem);
                    break;

                case TASK:
                    result = handleTask(sendItem);
                    break;

                case TASK_CREATE:
                    result = handleTaskCreate(sendItem);
                    break;

                case TASK_STATUS_CHANGE:
                    result = handleTaskStatusChange(sendItem);
                    break;

                case TASK_REQUEST:
                    result = handleTaskRequest(sendItem);
                    break;

                case TRANSPORT_TRIP_REQUEST:
                    result = handleTransportTripsRequest(sendItem);
                    break;

                case CUSTOMER_CONFIGURATION_REQUEST:
                    result = handleCustomerConfigurationRequest(sendItem);
                    break;

                case WORKORDER:
                    result = handleWorkorder(sendItem);
                    break;

                case WORKORDER_STATUS_CHANGE:
                    result = handleWorkorderStatusChange(sendItem);
                    break;

                case WORKORDER_REQUEST:
                    result = handleWorkorderRequest(sendItem);
                    break;

                case FUEL_SUBMIT:
                    result = handleFuelSubmit(sendItem);
                    break;

                case CREATE_PERSON_REQUEST:
                    result = handleCreatePersonRequest(sendItem);
                    break;

                case PERSON_STATUS_CHANGE:
                    result = handlePersonStatusChange(sendItem);
                    break;

                case PERSON_STATUS_CHANGE_MODIFICATION:
                    result = handlePersonStatusChangeModification(sendItem);
                    break;

                case PERSON_STATUS_CHANGE_HISTORY_REQUEST:
                    result = handlePersonStatusChangeHistoryRequest(sendItem);
                    break;

                case CHECKLIST_RESPONSE:
                    result = handleChecklistResponse(sendItem);
                    break;

                case PERSON_STATUS_DELETE:
                    result = handlePersonStatusDelete(sendItem);
                    break;

                case DB_UPDATE_REQUEST:
                    result = handleDbUpdateRequest(sendItem);
                    break;

                case UNIT_STATUS_CHANGE:
                    result = handleUnitStatusChange(sendItem);
                    break;

                // Reached only by enum constants that have no case of their own. Instead of
                // building JSON, it logs the unhandled type through the Communicator singleton as
                // a LOG client variable. The result stays the default, with found false.
                default:
                    Communicator.getInstance().sendClientVariable(
                            ClientVariablesKey.LOG.name(), "No help found. Wrong json packet in queue: " + type,
                            true, true
                    );
                    break;
            }
        }

        return result;
    }

    /**
     * Handles json for AssociationStatusRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleAssociationStatus(final SendItem sendItem) {

        // Nothing is looked up: the request carries only the generic fields from addGenericData,
        // so it is always found and complete.
        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        AssociationStatusRequest request = new AssociationStatusRequest();
        addGenericData(request, sendItem);
        result.setJsonData(objectToJson(request));

        return result;
    }

    /**
     * Handles json for AssociationUpdate item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleAssociationUpdate(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();

        // A new AssociationManager is made per call and the association is fetched by the item's
        // target id. When no association exists, the result stays not found and no cleanup runs.
        AssociationManager associationManager = new AssociationManager(context);
        final Association association = associationManager.getAssociation(sendItem.getTargetId());

        if (association != null) {

            // Only NOT_LOCKED and CLIENT_LOCKED associations are sent as an update. For any other
            // type no JSON is built; instead the branch below hands the target id to DataManager
            // for cleanup, and found stays false.
            if (association.getAssociationType().equals(AssociationType.NOT_LOCKED)
                    || association.getAssociationType().equals(AssociationType.CLIENT_LOCKED)) {

                result.setFound(true);
                result.setComplete(true);

                AssociationUpdate associationUpdateDto = StompMessageHelper.toAssociationUpdate(association);
                addGenericData(associationUpdateDto, sendItem);
                result.setJsonData(objectToJson(associationUpdateDto));
            } else {
                // The cleanup call is the only side effect in this class that changes stored state
                // rather than just reading it. It runs for any association type other than the two
                // listed above.
                dataManager.associationChangeCleanup(sendItem.getTargetId());
            }
        }

        return result;
    }

    /**
     * Handles protocol version request
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleProtocolSupport(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        // The message bundles the current time, the JSON applications the service supports, the
        // access code used for commissioning and the dispatcher's software version. Below it adds
        // two facts about the local send queue.
        ProtocolSupport protocolSupport = new ProtocolSupport();

        protocolSupport.setTimestamp(new Date());
        protocolSupport.setApplications(ObvatoService.determineJsonApplications());
        CommissioningManager cm = new CommissioningManager(context);
        protocolSupport.setCommissioningCode(cm.getUsedAccessCode());
        protocolSupport.setGarminSoftwareVersion(context.getPacketDispatcher().getGarminSoftwareVersion());

        // Add time indicator of the first queued item (lowest id) and the queue size
        Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_SEND_QUEUES,
                SendQueueTable.ALL_KEYS,
                "",
                null,
                "id"
        );

        // The query above sorts by id, so the first row holds the oldest queued item. Only that
        // row is converted into a SendItem; every later row just increments the counter.
        SendItem item = null;
        int counter = 0;
        // Every row is walked to count them. For example, a queue with ids 3, 8 and 9 gives a
        // timestamp from item 3 and a size of 3.
        while (cursor.moveToNext()) {

            if (item == null) {
                item = ContentProviderUtil.toBuffer(cursor);
            }

            counter++;
        }
        cursor.close();

        // With an empty queue, item stays null, so the queue timestamp is left unset while the
        // size is sent as 0.
        if (item != null) {
            protocolSupport.setSendQueueTimestamp(item.getTimeIndicator());
        }

        protocolSupport.setSendQueueSize(counter);

        addGenericData(protocolSupport, sendItem);
        result.setJsonData(objectToJson(protocolSupport));

        return result;
    }

    /**
     * Handles person db sync version
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePersonDbSyncVersion(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        // A new Version is the fallback. When the version-type URI returns no cursor or no row,
        // the DTO carries whatever version a freshly built Version holds rather than a stored one.
        Version version = new Version();

        Uri uri = Uri.withAppendedPath(
                ObvatoContract.CONTENT_URI_VERSION_TYPE,
                String.valueOf(VersionType.PERSON.getKey())
        );

        Cursor c = context.getContentResolver().query(uri, VersionTable.ALL_KEYS, null, null, null);

        if (c != null) {
            if (c.moveToNext()) {
                version = ContentProviderUtil.toVersion(c);
            }
            c.close();
        }

        // Only the version number is copied into the DTO; the other columns read from VersionTable
        // are not sent.
        PersonDbVersion versionDto = new PersonDbVersion();
        versionDto.setVersion(version.getVersion());

        addGenericData(versionDto, sendItem);
        result.setJsonData(objectToJson(versionDto));

        return result;
    }

    /**
     * Handles unit db sync version
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleUnitDbSyncVersion(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        // Same flow as the person version above, but the URI is keyed by VersionType.UNIT, so the
        // stored unit table version is read instead.
        Version version = new Version();

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE, String.valueOf(VersionType.UNIT.getKey()));
        Cursor c = context.getContentResolver().query(uri, VersionTable.ALL_KEYS, null, null, null);

        if (c != null) {
            if (c.moveToNext()) {
                version = ContentProviderUtil.toVersion(c);
            }
            c.close();
        }

        UnitDbVersion versionDto = new UnitDbVersion();
        versionDto.setVersion(version.getVersion());

        addGenericData(versionDto, sendItem);
        result.setJsonData(objectToJson(versionDto));

        return result;
    }

    /**
     * Handles json for TrackingData item
     *
     * @param sendItem  sendItem
     * @param targetIds ids of the tracking data to send
     */
    public QueueHelperResult handleTrackingData(final SendItem sendItem, final List<Long> targetIds) {

        // Public, and unlike the other handlers it is not reached through getJson's switch:
        // callers pass the tracking row ids explicitly. A null list returns the default result. An
        // empty list sets found and complete but never runs the loop, so the data stays the empty
        // string.
        QueueHelperResult result = defaultResult();

        if (targetIds != null) {

            result.setFound(true);
            result.setComplete(true);

            List<TrackingData> trackingDto = new ArrayList<>();

            String where;
            Uri uri;
            Cursor cursor;
            for (Long targetId : targetIds) {

                where = "id IN (" + StringUtils.joinToString(targetIds, ",") + ")";

                uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRACKINGDATA_ID, String.valueOf(targetId));
                cursor = context.getContentResolver().query(uri, TrackingDataTable.ALL_KEYS, where, null, null);

                // Each matching row is read as tracking-data JSON and converted to a DTO, and all
                // of them are gathered into one list. That list is wrapped in a single
                // TrackingDataDto for the whole call.
                while (cursor.moveToNext()) {
                    trackingDto.add(dtoConverter.convertToTrackingDataDto(
                            ContentProviderUtil.toTrackingDataJSON(cursor)
                    ));
                }

                cursor.close();

                TrackingDataDto trackingDataDto = new TrackingDataDto();
                trackingDataDto.setData(trackingDto);
                addGenericData(trackingDataDto, sendItem);
                result.setJsonData(objectToJson(trackingDataDto));
            }
        }

        return result;
    }

    /**
     * Handles json for CrashReport item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleCrashReport(final SendItem sendItem) {

        // The crash report is read straight from the content provider by target id. If no row
        // matches, the result stays not found and nothing is sent.
        QueueHelperResult result = defaultResult();
        CrashReport crashReport = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CRASH_REPORT_ID,
                String.valueOf(sendItem.getTargetId()));

        Cursor cursor = context.getContentResolver().query(uri, CrashReportTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            crashReport = ContentProviderUtil.toCrashReport(cursor);
        }

        cursor.close();

        if (crashReport != null) {

            result.setFound(true);
            result.setComplete(true);

            // Conversion goes through the transport converter, so the crash report DTO is built
            // the same way as the trip and drive DTOs.
            CrashReportDto crashReportDto = dtoConverter.convertToCrashReportDto(crashReport);
            addGenericData(crashReportDto, sendItem);
            result.setJsonData(objectToJson(crashReportDto));
        }

        return result;
    }

    /**
     * Handles json for SimpleMessage item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleSimpleMessage(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();
        SimpleMessage simpleMessage = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SIMPLE_MESSAGE_ID,
                String.valueOf(sendItem.getTargetId()));

        Cursor cursor = context.getContentResolver().query(uri, SimpleMessageTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            simpleMessage = ContentProviderUtil.toSimpleMessage(cursor);
        }

        cursor.close();

        if (simpleMessage != null) {

            result.setFound(true);
            result.setComplete(true);

            // The fully qualified name keeps the gateway DTO apart from the local SimpleMessage
            // entity imported above. Text and creation time are copied across unchanged.
            com.obvato.gateway.entity.message.SimpleMessage simpleMessageDto = new com.obvato.gateway.entity.message.SimpleMessage();
            simpleMessageDto.setText(simpleMessage.getText());
            simpleMessageDto.setCreationTimestamp(simpleMessage.getCreationTimestamp());
            // The stored boolean becomes the gateway Direction: true gives CLIENT_TO_SERVER, and
            // false gives SERVER_TO_CLIENT.
            simpleMessageDto.setDirection(simpleMessage.isClientToServer() ? Direction.CLIENT_TO_SERVER : Direction.SERVER_TO_CLIENT);

            addGenericData(simpleMessageDto, sendItem);
            result.setJsonData(objectToJson(simpleMessageDto));
        }

        return result;
    }

    /**
     * Handles json for Eta item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleEta(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();
        Eta eta = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ETA_ID, String.valueOf(sendItem.getTargetId()));
        Cursor cursor = context.getContentResolver().query(uri, EtaTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            eta = ContentProviderUtil.toEta(cursor);
        }

        cursor.close();

        // An ETA row is sent as soon as it is found; it depends on no other record having a server
        // id.
        if (eta != null) {

            result.setFound(true);
            result.setComplete(true);

            EtaDto etaDto = new EtaDto();
            etaDto.setTimestamp(eta.getTimestamp());

            // The destination is optional. Without a coordinate, the DTO carries only the
            // timestamp plus the generic fields.
            if (eta.getCoordinate() != null) {
                etaDto.setDestinationLongitude(eta.getCoordinate().getLongitude());
                etaDto.setDestinationLatitude(eta.getCoordinate().getLatitude());
            }

            addGenericData(etaDto, sendItem);
            result.setJsonData(objectToJson(etaDto));
        }

        return result;
    }

    /**
     * Handles json for ClientVariables item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleClientVariables(final SendItem sendItem) {

        // The row stores its variables as ready-made JSON text. That text is parsed back into a
        // ClientVariablesDto, so the generic fields can be added before it is serialized again.
        QueueHelperResult result = defaultResult();
        ClientVariables clientVariables = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CLIENT_VARIABLES_ID,
                String.valueOf(sendItem.getTargetId()));

        Cursor cursor = context.getContentResolver().query(uri, ClientVariablesTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            clientVariables = ContentProviderUtil.toClientVariables(cursor);
        }

        cursor.close();

        if (clientVariables != null) {

            // Found is set as soon as the row exists, but complete waits for a successful parse.
            // If readValue throws IOException, the result reports found true and complete false
            // with the default data.
            result.setFound(true);

            try {
                ClientVariablesDto dto = mapper.readValue(clientVariables.getVariables(), ClientVariablesDto.class);

                result.setComplete(true);
                result.setJsonData(clientVariables.getVariables());
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Handles json for CommissioningRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleCommissioningRequest(final SendItem sendItem) {

        // The payload was stored as JSON in the temp-data table under the item's target id. It is
        // parsed into a CommissioningRequest so addGenericData can stamp it.
        QueueHelperResult result = defaultResult();
        TempData tempData = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(sendItem.getTargetId()));
        Cursor cursor = context.getContentResolver().query(uri, TempDataTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            tempData = ContentProviderUtil.toTempData(cursor);
        }

        cursor.close();

        if (tempData != null) {
            // Both flags are set before readValue runs, so they remain true if parsing throws
            // IOException. In that case the data stays the empty string from defaultResult.
            try {

                result.setFound(true);
                result.setComplete(true);

                CommissioningRequest dto = mapper.readValue(tempData.getJsonData(), CommissioningRequest.class);
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Handles privacy item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePrivacy(final SendItem sendItem) {

        // Uses the same temp-data pattern as the commissioning request, but the stored JSON is
        // parsed as a PrivacyDto. Flags are again set before parsing.
        QueueHelperResult result = defaultResult();
        TempData tempData = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(sendItem.getTargetId()));
        Cursor cursor = context.getContentResolver().query(uri, TempDataTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            tempData = ContentProviderUtil.toTempData(cursor);
        }

        cursor.close();

        if (tempData != null) {
            try {
                result.setFound(true);
                result.setComplete(true);
                PrivacyDto dto = mapper.readValue(tempData.getJsonData(), PrivacyDto.class);
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Handles json for ClientConfigurationRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportConfigRequest(final SendItem sendItem) {

        // No stored record is read. The request is built from the send item alone and is always
        // found and complete.
        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        ClientConfigurationRequest request = new ClientConfigurationRequest();
        // The request timestamp and the dataTransferTimestamp written by addGenericData both come
        // from the item's time indicator, so the two carry the same value.
        request.setTimestamp(sendItem.getTimeIndicator());

        addGenericData(request, sendItem);
        result.setJsonData(objectToJson(request));

        return result;
    }

    /**
     * Handles json for PersonStatusChange item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportPersonStatus(final SendItem sendItem) {

        // Handles the transport-side person status DTO, which is a different type from the
        // operator PersonStatusChangeDto built in handlePersonStatusChange.
        QueueHelperResult result = defaultResult();
        PersonStatusChange personStatusChange = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGED_ID,
                String.valueOf(sendItem.getTargetId()));

        Cursor cursor = context.getContentResolver().query(uri, PersonStatusChangeTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            personStatusChange = ContentProviderUtil.toPersonStatusChange(cursor);
        }

        cursor.close();

        if (personStatusChange != null) {

            result.setFound(true);
            result.setComplete(true);

            PersonStatusChangeDto personStatusChangeDto = new PersonStatusChangeDto();

            personStatusChangeDto.setTimeIndicator(personStatusChange.getTimeIndicator());
            personStatusChangeDto.setStatusId(personStatusChange.getPersonStatusId());
            personStatusChangeDto.setOtherReason(personStatusChange.getOtherReason());
            personStatusChangeDto.setReasonId(personStatusChange.getPersonStatusReasonId());
            // The local drive id is translated into the server id here. Unlike the drive-dependent
            // handlers further down, completion does not wait on this translation succeeding.
            personStatusChangeDto.setDriveId(dtoConverter.getDriveServerId(personStatusChange.getDriveId()));

            addGenericData(personStatusChangeDto, sendItem);
            result.setJsonData(objectToJson(personStatusChangeDto));
        }

        return result;
    }

    /**
     * Handles json for PersonStatusChangeHistoryRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportPersonStatusHistory(final SendItem sendItem) {

        // The history request row is loaded through HistoryRequestDao rather than a raw cursor
        // query. Once it exists, it is converted and marked complete without further checks.
        QueueHelperResult result = defaultResult();

        HistoryRequest historyRequest = historyRequestDao.getHistoryRequest(sendItem.getTargetId());

        if (historyRequest != null) {

            result.setFound(true);
            PersonStatusChangeHistoryRequest personStatusChangeHistoryRequest =
                    dtoConverter.convertToPersonStatusChangeHistoryRequest(historyRequest);

            result.setComplete(true);
            addGenericData(personStatusChangeHistoryRequest, sendItem);
            result.setJsonData(objectToJson(personStatusChangeHistoryRequest));
        }

        return result;
    }

    /**
     * Handles json for FuelEntry item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportFuel(final SendItem sendItem) {

        // The fuel entry is read by target id. Each entered value is then copied field by field
        // into the transport DTO in the lines below.
        QueueHelperResult result = defaultResult();
        FuelEntry fuelEntry = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FUEL_ENTRY_ID, String.valueOf(sendItem.getTargetId()));
        Cursor cursor = context.getContentResolver().query(uri, FuelEntryTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            fuelEntry = ContentProviderUtil.toFuelEntry(cursor);
        }

        cursor.close();

        if (fuelEntry != null) {

            result.setFound(true);
            result.setComplete(true);

            // Unit fields are copied as ids: volume, currency and odometer units travel as the
            // stored unit keys, next to the entered amounts.
            FuelEntryDto fuelEntryDto = new FuelEntryDto();

            fuelEntryDto.setTimeIndicator(fuelEntry.getTimestamp());
            fuelEntryDto.setVolume(fuelEntry.getEnteredVolume());
            fuelEntryDto.setCost(fuelEntry.getEnteredCost());
            fuelEntryDto.setEnteredOdometer(fuelEntry.getEnteredOdometer());
            fuelEntryDto.setLocation(fuelEntry.getEnteredLocation());
            fuelEntryDto.setRemarks(fuelEntry.getEnteredRemark());
            fuelEntryDto.setVolumeUnitId(fuelEntry.getVolumeUnit());
            fuelEntryDto.setCurrencyUnitId(fuelEntry.getCostUnit());
            fuelEntryDto.setOdometerUnitId(fuelEntry.getOdometerUnit());

            addGenericData(fuelEntryDto, sendItem);
            result.setJsonData(objectToJson(fuelEntryDto));
        }

        return result;
    }

    /**
     * Handles json for Trip item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportTrip(final SendItem sendItem) {

        // Loads the trip with its related data, using the second and third getTrip flags as shown.
        // A missing trip leaves the result not found.
        QueueHelperResult result = defaultResult();

        Trip trip = transportManager.getTrip(sendItem.getTargetId(), false, true);

        if (trip != null) {

            result.setFound(true);
            result.setComplete(true);

            TripDto tripDto = dtoConverter.convertToTripDto(trip);
            addGenericData(tripDto, sendItem);
            result.setJsonData(objectToJson(tripDto));

            // Bitmaps held by the loaded trip are recycled only after objectToJson has run, so
            // serialization finishes before their memory is released. The trip object must not be
            // used after this line.
            trip.recycleAllBitmaps();
        }

        return result;
    }

    /**
     * Handles json for TripDelete item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportTripDelete(final SendItem sendItem) {

        // No lookup is done. The delete request carries the item's target id directly as the trip
        // id, with no conversion to a server id.
        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        TripDeleteRequest request = new TripDeleteRequest();
        request.setTripId(sendItem.getTargetId());
        addGenericData(request, sendItem);
        result.setJsonData(objectToJson(request));

        return result;
    }

    /**
     * Handles json for Drive item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDrive(final SendItem sendItem) {

        // The drive is loaded with its related data, and found is set as soon as it exists.
        // Completion additionally needs the drive's trip to have a server id.
        QueueHelperResult result = defaultResult();

        Drive drive = transportManager.getDrive(sendItem.getTargetId(), true);

        if (drive != null) {

            // Found without complete is the result when the drive has no trip id, or its trip has
            // no server id yet. For example, a drive in trip 12, where trip 12 has no server id,
            // yields found true and complete false.
            result.setFound(true);

            //check if there is a serverTripId
            if (drive.getTripId() != null && dtoConverter.getTripServerId(drive.getTripId()) != null) {

                result.setComplete(true);

                DriveDto driveDto = dtoConverter.convertToDriveDto(drive);

                addGenericData(driveDto, sendItem);
                result.setJsonData(objectToJson(driveDto));
            }

            // Recycling happens whether or not JSON was built, so the drive's bitmaps are released
            // on both the complete and the incomplete path.
            drive.recycleAllBitmaps();
        }

        return result;
    }

    /**
     * Handles json for DriveDelete item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDriveDelete(final SendItem sendItem) {

        // Like the trip delete, the local target id is sent as the drive id and the request is
        // always complete.
        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        DriveDeleteRequest request = new DriveDeleteRequest();
        request.setDriveId(sendItem.getTargetId());
        addGenericData(request, sendItem);
        result.setJsonData(objectToJson(request));

        return result;
    }

    /**
     * Handles json for DriveStatusChange item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDriveStatus(final SendItem sendItem) {

        // This walks a chain: the status change, then its drive, then that drive's trip. A missing
        // link at any step leaves the result not found.
        QueueHelperResult result = defaultResult();
        DriveStatusChange driveStatusChange = transportManager.getDriveStatusChange(sendItem.getTargetId());

        if (driveStatusChange != null) {

            // The drive and trip are loaded without the extra data that the second getDrive
            // argument and the getTrip flags would include. Only their server ids are read here.
            Drive drive = transportManager.getDrive(driveStatusChange.getDrive(), false);

            if (drive != null) {
                Trip trip = transportManager.getTrip(drive.getTripId(), false, false);

                if (trip != null) {

                    result.setFound(true);

                    // Both the drive and its trip must already carry server ids before the status
                    // change is serialized. Otherwise the result is found but not complete.
                    if (drive.getServerId() != null && trip.getServerId() != null) {

                        result.setComplete(true);

                        DriveStatusChangeDto driveStatusChangeDto = dtoConverter.convertToDriveStatusChange(driveStatusChange);
                        addGenericData(driveStatusChangeDto, sendItem);
                        result.setJsonData(objectToJson(driveStatusChangeDto));
                    }
                }
            }

        }

        return result;
    }

    /**
     * Handles json for DriveStatusChangeHistoryRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDriveStatusHistory(final SendItem sendItem) {

        // The history request is found whenever the stored row exists. Completion depends on the
        // converter being able to fill in a drive id.
        QueueHelperResult result = defaultResult();

        DriveStatusHistoryRequest driveStatusHistoryRequest =
                historyRequestDao.getDriveStatusHistoryRequest(sendItem.getTargetId());

        if (driveStatusHistoryRequest != null) {

            result.setFound(true);

            DriveStatusChangeHistoryRequest driveStatusChangeHistoryRequest =
                    dtoConverter.convertToDriveStatusChangeHistoryRequest(driveStatusHistoryRequest);

            // A null drive id on the converted request keeps complete false, so the request is
            // never sent without the drive it refers to.
            if (driveStatusChangeHistoryRequest.getDriveId() != null) {

                result.setComplete(true);
                addGenericData(driveStatusChangeHistoryRequest, sendItem);
                result.setJsonData(objectToJson(driveStatusChangeHistoryRequest));
            }
        }

        return result;
    }

    /**
     * Handles json for TripDrivesOrder item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportTripDrivesOrder(final SendItem sendItem) {

        // The trip is loaded without extra data. Completion requires the trip itself to have a
        // server id.
        QueueHelperResult result = defaultResult();
        Trip trip = transportManager.getTrip(sendItem.getTargetId(), false, false);

        if (trip != null) {

            result.setFound(true);

            if (trip.getServerId() != null) {

                result.setComplete(true);

                TripDrivesOrderDto orderDto = new TripDrivesOrderDto();
                // The trip id in the DTO is looked up through the converter from the local trip
                // id, not taken from trip.getServerId directly.
                orderDto.setTripId(dtoConverter.getTripServerId(trip.getId()));

                if (trip.getDrives() != null) {

                    for (int i = 0; i < trip.getDrives().size(); i++) {

                        // The list is created lazily inside the loop. A trip with a null or empty
                        // drive list therefore leaves the DTO's drives field null rather than an
                        // empty list.
                        if (orderDto.getDrives() == null) {
                            orderDto.setDrives(new ArrayList<Long>());
                        }

                        Long driveId = dtoConverter.getDriveServerId(
                                trip.getDrives().get(i).getId());

                        // Drives without a server id are skipped, and the list keeps the trip's
                        // drive order. For example, local drives 5, 6 and 7 mapping to 105, null
                        // and 107 give [105, 107].
                        if (driveId != null) {
                            orderDto.getDrives().add(driveId);
                        }
                    }
                }

                addGenericData(orderDto, sendItem);
                result.setJsonData(objectToJson(orderDto));
            }
        }

        return result;
    }

    /**
     * Handles json for TripsOrder item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportTripsOrder(final SendItem sendItem) {
        return null;
    }

    /**
     * Handles json for CustomerPod item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportCustomerPod(final SendItem sendItem) {

        // Found and complete are set together, and only when the pod's drive has a server id.
        // There is no found-but-incomplete state for this type.
        QueueHelperResult result = defaultResult();
        CustomerPod customerPod = transportManager.getCustomerPod(sendItem.getTargetId());

        if (customerPod != null) {

            // A pod whose drive lacks a server id leaves both flags false. Its bitmaps are not
            // recycled on that path, because recycling happens only inside this branch.
            if (dtoConverter.getDriveServerId(customerPod.getDriveId()) != null) {

                result.setFound(true);
                result.setComplete(true);

                CustomerPodDto customerPodDto = dtoConverter.convertToCustomerPodDto(customerPod);
                addGenericData(customerPodDto, sendItem);
                result.setJsonData(objectToJson(customerPodDto));
                customerPod.recycleAllBitmaps();
            }
        }

        return result;
    }

    /**
     * Handles json for DriverPod item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDriverPod(final SendItem sendItem) {

        // The pod is found once its drive has a server id through the converter. The drive is then
        // reloaded to check its own server id before completion.
        QueueHelperResult result = defaultResult();
        DriverPod driverPod = transportManager.getDriverPod(sendItem.getTargetId());

        if (driverPod != null) {

            if (dtoConverter.getDriveServerId(driverPod.getDriveId()) != null) {

                result.setFound(true);

                // This loads the drive entity itself, without extra data, to read its server id.
                // The pod's bitmaps are recycled below whether or not the JSON was built.
                Drive relatedDrive = transportManager.getDrive(driverPod.getDriveId(), false);

                if (relatedDrive.getServerId() != null) {

                    result.setComplete(true);

                    DriverPodDto driverPodDto = dtoConverter.convertToDriverPodDto(driverPod);
                    addGenericData(driverPodDto, sendItem);
                    result.setJsonData(objectToJson(driverPodDto));
                }

                driverPod.recycleAllBitmaps();

            }
        }

        return result;
    }

    /**
     * Handles json for FreightDimensions item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportFreightDimensions(final SendItem sendItem) {

        // As with the customer pod, both flags turn on together, and only after the converter
        // reports a server id for the related drive.
        QueueHelperResult result = defaultResult();
        FreightDimensions freightDimensions = transportManager.getFreightDimensions(sendItem.getTargetId());

        if (freightDimensions != null) {

            if (dtoConverter.getDriveServerId(freightDimensions.getDriveId()) != null) {

                result.setFound(true);
                result.setComplete(true);

                FreightDimensionsDto freightDimensionsDto = dtoConverter.convertToFreightDimensionsDto(freightDimensions);
                addGenericData(freightDimensionsDto, sendItem);
                result.setJsonData(objectToJson(freightDimensionsDto));
            }
        }

        return result;
    }

    /**
     * Handles json for ChecklistRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportChecklistRequest(final SendItem sendItem) {

        // The request carries only the target id and the generic fields. It needs no lookup, so it
        // is always found and complete.
        QueueHelperResult result = defaultResult();

        result.setFound(true);
        result.setComplete(true);

        ChecklistRequest request = new ChecklistRequest();
        request.setId(sendItem.getTargetId());
        addGenericData(request, sendItem);
        result.setJsonData(objectToJson(request));

        return result;
    }

    /**
     * Handles json for ChecklistSubmit item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportChecklistSubmit(final SendItem sendItem) {

        // The checklist submit needs a server id for its trip. A drive is optional: a null drive
        // id is accepted, while a set drive id must also map to a server id.
        QueueHelperResult result = defaultResult();
        CheckListSubmit checkListSubmit = transportManager.getCheckListSubmit(sendItem.getTargetId());

        if (checkListSubmit != null) {

            //check if there is a serverTripId
            if (dtoConverter.getTripServerId(checkListSubmit.getTripId()) != null) {

                // Found and complete are set together only when both conditions hold. For example,
                // trip with server id 9 and drive id null gives complete; local drive 4 without a
                // server id leaves both false.
                if (checkListSubmit.getDriveId() == null || dtoConverter.getDriveServerId(checkListSubmit.getDriveId()) != null) {

                    result.setFound(true);
                    result.setComplete(true);

                    ChecklistSubmitDto checklistSubmitDto = dtoConverter.convertToChecklistSubmitDto(checkListSubmit);
                    addGenericData(checklistSubmitDto, sendItem);
                    result.setJsonData(objectToJson(checklistSubmitDto));
                }
            }
        }

        return result;
    }

    /**
     * Handles json for Reimbursement item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportReimbursement(final SendItem sendItem) {

        // Both the drive and the trip must map to server ids through the converter before the
        // reimbursement counts as found.
        QueueHelperResult result = defaultResult();
        Reimbursement reimbursement = transportManager.getReimbursement(sendItem.getTargetId());

        if (reimbursement != null) {

            //check if there is a serverDriveId and a serverTripId
            if (dtoConverter.getDriveServerId(reimbursement.getDriveId()) != null &&
                    dtoConverter.getTripServerId(reimbursement.getTripId()) != null) {

                result.setFound(true);
                // The drive is then loaded directly. Completion needs it to exist and to hold its
                // own server id, on top of the converter check above.
                Drive relatedDrive = transportManager.getDrive(reimbursement.getDriveId(), false);

                if (relatedDrive != null && relatedDrive.getServerId() != null) {

                    result.setComplete(true);

                    ReimbursementDto reimbursementDto = dtoConverter.convertToReimbursementDto(reimbursement);
                    addGenericData(reimbursementDto, sendItem);
                    result.setJsonData(objectToJson(reimbursementDto));
                }
            }
        }

        return result;
    }

    /**
     * Handles json for DriveDamage item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportDamage(final SendItem sendItem) {

        // Found is set as soon as the damage record exists. Complete additionally needs its drive
        // to have a server id.
        QueueHelperResult result = defaultResult();
        DriveDamage damage = transportManager.getDamage(sendItem.getTargetId());

        if (damage != null) {

            result.setFound(true);

            if (dtoConverter.getDriveServerId(damage.getDriveId()) != null) {

                result.setComplete(true);

                DamageDto damageDto = dtoConverter.convertToDamageDto(damage);
                addGenericData(damageDto, sendItem);
                result.setJsonData(objectToJson(damageDto));
            }

            // Damage bitmaps are recycled after serialization, on both the complete and the
            // incomplete path.
            damage.recycleAllBitmaps();
        }

        return result;
    }

    /**
     * Handles json for DrivePayload item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportPayload(final SendItem sendItem) {

        // The payload's drive is loaded to check its server id. A missing drive leaves the result
        // not found, while a drive without a server id gives found but not complete.
        QueueHelperResult result = defaultResult();
        DrivePayload payload = transportManager.getPayload(sendItem.getTargetId());

        if (payload != null) {

            Drive drive = transportManager.getDrive(payload.getDriveId(), false);

            if (drive != null) {

                result.setFound(true);

                if (drive.getServerId() != null) {

                    result.setComplete(true);

                    // The converter is called with true, the same argument used for each item in
                    // the batch handler below.
                    PayloadDto payloadDto = dtoConverter.convertToPayloadDto(payload, true);
                    addGenericData(payloadDto, sendItem);
                    result.setJsonData(objectToJson(payloadDto));

                }
            }
        }

        return result;
    }

    /**
     * Handles json for DrivePayloadBatch item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportPayloadBatch(final SendItem sendItem) {

        // Here the target id is a local drive id, not a payload id. It is used three times: to
        // load that drive's payloads, to map it to a server drive id and to find the enclosing
        // trip.
        QueueHelperResult result = defaultResult();
        List<DrivePayload> payload = transportManager.getPayloadsByDriveId(sendItem.getTargetId(), false);
        Long driveServerId = dtoConverter.getDriveServerId(sendItem.getTargetId());
        Trip trip = transportManager.getTripByDriveId(sendItem.getTargetId());

        // All four inputs must be present, including a trip server id and a drive server id,
        // before any batch is assembled. Otherwise both flags stay false.
        if (trip != null && trip.getServerId() != null && payload != null && driveServerId != null) {

            PayloadBatchDto dto = new PayloadBatchDto();
            dto.setDriveId(driveServerId);
            dto.setTripId(trip.getServerId());
            dto.setItems(new ArrayList<PayloadDto>());

            for (DrivePayload drivePayload : payload) {
                // Only payloads that already have a server id are included, and each item gets the
                // generic fields of its own. For example, three payloads with server ids null, 11
                // and 12 produce two items.
                if (drivePayload.getServerId() != null) {

                    PayloadDto payloadDto = dtoConverter.convertToPayloadDto(drivePayload, true);
                    addGenericData(payloadDto, sendItem);
                    dto.getItems().add(payloadDto);
                }
            }

            // If no payload qualifies, found stays false, so an empty batch is indistinguishable
            // from a missing record. This is the one handler that sets complete after the JSON
            // rather than before.
            if (!dto.getItems().isEmpty()) {

                result.setFound(true);
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
                result.setComplete(true);
            }
        }

        return result;
    }

    /**
     * Handles json for ConcreteTime item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportConcreteTime(final SendItem sendItem) {

        // Found is set once the concrete time exists. Completion needs both its drive and its trip
        // to map to server ids through the converter.
        QueueHelperResult result = defaultResult();
        ConcreteTime concreteTime = transportManager.getConcreteTime(sendItem.getTargetId());

        if (concreteTime != null) {

            result.setFound(true);

            if (dtoConverter.getDriveServerId(concreteTime.getDriveId()) != null &&
                    dtoConverter.getTripServerId(concreteTime.getTripId()) != null) {

                result.setComplete(true);

                ConcreteTimeDto concreteTimeDto = dtoConverter.convertToConcreteTimeDto(concreteTime);
                addGenericData(concreteTimeDto, sendItem);
                result.setJsonData(objectToJson(concreteTimeDto));
            }
        }

        return result;
    }

    /**
     * Handles json for Message item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleMessage(final SendItem sendItem) {

        // A stored message is sent once found, converted by the message converter, with no
        // dependency checks.
        QueueHelperResult result = defaultResult();
        Message message = messageDao.getMessage(sendItem.getTargetId());

        if (message != null) {

            result.setFound(true);
            result.setComplete(true);

            MessageDto messageDto = messageDtoConverter.convertToMessageDto(message);
            addGenericData(messageDto, sendItem);
            result.setJsonData(objectToJson(messageDto));
        }

        return result;
    }

    /**
     * Handles json for MessageStatusChange item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleMessageStatusChange(final SendItem sendItem) {

        // A status change is found when stored, but it is complete only if it references a message
        // id.
        QueueHelperResult result = defaultResult();
        MessageStatusChange statusChange = messageDao.getMessageStatusChange(sendItem.getTargetId());

        if (statusChange != null) {

            result.setFound(true);

            // A null message id keeps complete false, so a status change is not serialized while
            // it lacks a message reference.
            if (statusChange.getMessageId() != null) {

                result.setComplete(true);

                MessageStatusChangeDto messageStatusChangeDto = messageDtoConverter.convertToMessageStatusChangeDto(statusChange);
                addGenericData(messageStatusChangeDto, sendItem);
                result.setJsonData(objectToJson(messageStatusChangeDto));
            }
        }

        return result;
    }

    /**
     * Handles json for quick message request item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleQuickMessageRequest(final SendItem sendItem) {

        // Same temp-data pattern as the commissioning request: the stored JSON is parsed into a
        // QuickMessagesRequestDto, with both flags set before parsing.
        QueueHelperResult result = defaultResult();
        TempData tempData = null;

        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(sendItem.getTargetId()));
        Cursor cursor = context.getContentResolver().query(uri, TempDataTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            tempData = ContentProviderUtil.toTempData(cursor);
        }

        cursor.close();

        if (tempData != null) {
            try {

                result.setFound(true);
                result.setComplete(true);

                QuickMessagesRequestDto dto = mapper.readValue(tempData.getJsonData(), QuickMessagesRequestDto.class);
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Handles json for MessageRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleMessageRequest(final SendItem sendItem) {

        // The message request row is converted as soon as it is found; this path has no dependency
        // checks.
        QueueHelperResult result = defaultResult();
        MessageRequest messageRequest = messageDao.getMessageRequest(sendItem.getTargetId());

        if (messageRequest != null) {

            result.setFound(true);
            result.setComplete(true);

            MessageRequestDto messageRequestDto = messageDtoConverter.convertToMessageRequestDto(messageRequest);
            addGenericData(messageRequestDto, sendItem);
            result.setJsonData(objectToJson(messageRequestDto));
        }

        return result;
    }

    /**
     * Handles json for Task item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTask(final SendItem sendItem) {

        // Loads the task by target id and sends the full task DTO. The task-create handler below
        // reads the same task but sends only a subset of it.
        QueueHelperResult result = defaultResult();
        Task task = taskDao.getTask(sendItem.getTargetId());

        if (task != null) {

            result.setFound(true);
            result.setComplete(true);

            TaskDto taskDto = taskDtoConverter.convertToTaskDto(task);
            addGenericData(taskDto, sendItem);
            result.setJsonData(objectToJson(taskDto));
        }

        return result;
    }

    /**
     * Handles json for TaskCreateDto item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTaskCreate(final SendItem sendItem) {

        // Only subject, description, address and coordinates are copied from the stored task into
        // the creation DTO.
        QueueHelperResult result = defaultResult();
        Task task = taskDao.getTask(sendItem.getTargetId());

        if (task != null) {

            result.setFound(true);
            result.setComplete(true);

            TaskCreateDto taskCreateDto = new TaskCreateDto();
            taskCreateDto.setSubject(task.getSubject());
            taskCreateDto.setDescription(task.getDescription());
            taskCreateDto.setAddress(task.getAddress());
            addGenericData(taskCreateDto, sendItem);
            // The task's coordinates are set after addGenericData. Were that call to write a
            // position into this DTO, these two lines would replace it with the task's own
            // longitude and latitude.
            taskCreateDto.setLongitude(task.getLongitude());
            taskCreateDto.setLatitude(task.getLatitude());
            result.setJsonData(objectToJson(taskCreateDto));
        }

        return result;
    }

    /**
     * Handles json for TaskStatusChange item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTaskStatusChange(final SendItem sendItem) {

        // A task status change counts as complete only when it references a task id. Otherwise it
        // is reported as found but not complete.
        QueueHelperResult result = defaultResult();
        TaskStatusChange statusChange = taskDao.getTaskStatusChange(sendItem.getTargetId());

        if (statusChange != null) {

            result.setFound(true);

            if (statusChange.getTaskId() != null) {

                result.setComplete(true);

                TaskStatusChangeDto taskStatusChangeDto = taskDtoConverter.convertToTaskStatusChangeDto(statusChange);
                addGenericData(taskStatusChangeDto, sendItem);
                result.setJsonData(objectToJson(taskStatusChangeDto));
            }
        }

        return result;
    }

    /**
     * Handles json for TaskRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTaskRequest(final SendItem sendItem) {

        // The task request is converted through the task converter as soon as it is found.
        QueueHelperResult result = defaultResult();
        TaskRequest taskRequest = taskDao.getTaskRequest(sendItem.getTargetId());

        if (taskRequest != null) {

            result.setFound(true);
            result.setComplete(true);

            TaskRequestDto taskRequestDto = taskDtoConverter.convertToTaskRequestDto(taskRequest);
            addGenericData(taskRequestDto, sendItem);
            result.setJsonData(objectToJson(taskRequestDto));
        }

        return result;
    }

    /**
     * Handles json for TransportTripRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleTransportTripsRequest(final SendItem sendItem) {

        // Reuses HistoryRequestDao as the transport person-status history handler does, but
        // converts the row into a TripRequestDto instead.
        QueueHelperResult result = defaultResult();
        HistoryRequest historyRequest = historyRequestDao.getHistoryRequest(sendItem.getTargetId());

        if (historyRequest != null) {

            result.setFound(true);
            TripRequestDto tripRequestDto = dtoConverter.convertToTripRequestDto(historyRequest);

            result.setComplete(true);
            addGenericData(tripRequestDto, sendItem);
            result.setJsonData(objectToJson(tripRequestDto));
        }

        return result;
    }

    /**
     * Handles json for customer configuration request item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleCustomerConfigurationRequest(final SendItem sendItem) {

        // The stored temp-data JSON is parsed into a CustomerConfigurationRequestDto. Both flags
        // are set before parsing, as in the other temp-data handlers.
        QueueHelperResult result = defaultResult();
        TempData tempData = null;

        Uri uri = Uri.withAppendedPath(
                ObvatoContract.CONTENT_URI_TEMP_DATA_ID,
                String.valueOf(sendItem.getTargetId())
        );

        Cursor cursor = context.getContentResolver().query(uri, TempDataTable.ALL_KEYS, null, null, null);

        if (cursor.moveToNext()) {
            tempData = ContentProviderUtil.toTempData(cursor);
        }

        cursor.close();

        if (tempData != null) {
            try {

                result.setFound(true);
                result.setComplete(true);

                CustomerConfigurationRequestDto dto = mapper.readValue(
                        tempData.getJsonData(),
                        CustomerConfigurationRequestDto.class
                );

                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Handles json for Workorder item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleWorkorder(final SendItem sendItem) {

        // The workorder is loaded with false as its second argument and converted with true. The
        // converter builds the DTO, which is then stamped and serialized.
        QueueHelperResult result = defaultResult();
        Workorder workorder = workorderDao.getWorkorder(sendItem.getTargetId(), false);

        if (workorder != null) {

            result.setFound(true);
            result.setComplete(true);

            WorkorderDto dto = workorderDtoConverter.convertToWorkorderDto(workorder, true);
            addGenericData(dto, sendItem);
            result.setJsonData(objectToJson(dto));

            //recycle bitmaps
            if (workorder.getExtra() != null && workorder.getExtra().getPictures() != null) {

                // After serialization, each picture's full image and thumbnail are recycled. Null
                // attachments and null bitmaps are skipped, so a partly loaded picture list does
                // not throw.
                for (WorkorderAttachment attachment : workorder.getExtra().getPictures()) {
                    if (attachment != null) {
                        if (attachment.getImage() != null) {
                            attachment.getImage().recycle();
                        }

                        if (attachment.getThumbnailImage() != null) {
                            attachment.getThumbnailImage().recycle();
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Handles json for WorkorderStatusChange item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleWorkorderStatusChange(final SendItem sendItem) {

        // The status change is loaded through the workorder DAO's status-change DAO. It is found
        // when stored; complete needs the parent workorder to map to a server id.
        QueueHelperResult result = defaultResult();

        WorkorderStatusChange workorderStatusChange =
                workorderDao.getStatusChangeDao().getWorkorderStatusChange(sendItem.getTargetId(), false);

        if (workorderStatusChange != null) {

            result.setFound(true);

            if (workorderDtoConverter.getWOServerId(workorderStatusChange.getParentId()) != null) {

                result.setComplete(true);

                WorkorderStatusChangeDto dto =
                        workorderDtoConverter.convertToWorkorderStatusChange(workorderStatusChange);
                addGenericData(dto, sendItem);
                result.setJsonData(objectToJson(dto));

            } else {
                // Complete is set to false explicitly on this path. The default already holds
                // false, so the result matches the other found-but-incomplete handlers.
                result.setComplete(false);
            }
        }

        return result;
    }

    /**
     * Handles json for WorkorderRequest item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleWorkorderRequest(final SendItem sendItem) {

        // The workorder request comes from the workorder DAO's request DAO and is complete once
        // found.
        QueueHelperResult result = defaultResult();
        WorkorderRequest wo = workorderDao.getRequestDao().getWorkorderRequest(sendItem.getTargetId());

        if (wo != null) {

            result.setFound(true);
            result.setComplete(true);

            WorkorderRequestDto dto = workorderDtoConverter.convertToWorkorderRequestDto(wo);
            addGenericData(dto, sendItem);
            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles fuel submit item
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleFuelSubmit(final SendItem sendItem) {

        // The fuel submit is converted by FuelDtoConverter, which is the one converter here built
        // without the service context.
        QueueHelperResult result = defaultResult();

        FuelSubmit fuelSubmit = fuelDao.getFuelSubmit(sendItem.getTargetId());

        if (fuelSubmit != null) {

            result.setFound(true);
            result.setComplete(true);

            FuelSubmitDto dto = fuelDtoConverter.convertToFuelSubmitDto(fuelSubmit);
            addGenericData(dto, sendItem);

            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles create person request
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleCreatePersonRequest(final SendItem sendItem) {

        // The create-person request is read through OperatorManager's DAO and converted by the
        // operator converters. It is complete once found.
        QueueHelperResult result = defaultResult();

        CreatePersonRequest createPersonRequest = operatorManager.getCreatePersonRequestDao()
                .getCreatePersonRequest(sendItem.getTargetId());

        if (createPersonRequest != null) {

            result.setFound(true);
            result.setComplete(true);

            CreatePersonRequestDto dto =
                    operatorDtoConverter.convertToCreatePersonRequestDto(createPersonRequest);
            addGenericData(dto, sendItem);

            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles person status change
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePersonStatusChange(final SendItem sendItem) {

        // This builds the operator-side PersonStatusChangeDto, which is why the fully qualified
        // name is needed next to the imported transport type of the same name.
        QueueHelperResult result = defaultResult();

        OperatorPersonStatusChange operatorPersonStatusChange = operatorManager
                .getOperatorPersonStatusChangeDao().getOperatorPersonStatusChange(sendItem.getTargetId());

        if (operatorPersonStatusChange != null) {

            result.setFound(true);
            result.setComplete(true);

            com.obvato.operator.status.PersonStatusChangeDto dto =
                    operatorDtoConverter.convertToOperatorPersonStatusChangeDto(operatorPersonStatusChange);
            // The odometer comes from the send item rather than the stored status change.
            // addGenericData may write the same item odometer again if a coordinate is present.
            dto.setOdometer(sendItem.getOdometer());
            addGenericData(dto, sendItem);
            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles person status change modification
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePersonStatusChangeModification(final SendItem sendItem) {

        // A modification goes through the operator DAO and converter and receives the send item's
        // odometer, following the same steps as a plain status change.
        QueueHelperResult result = defaultResult();

        OperatorPersonStatusChangeModification modification = operatorManager
                .getOperatorPersonStatusChangeModificationDao()
                .getOperatorPersonStatusChangeModification(sendItem.getTargetId());

        if (modification != null) {

            result.setFound(true);
            result.setComplete(true);

            PersonStatusChangeModificationDto dto =
                    operatorDtoConverter.convertToOperatorPersonStatusChangeModificationDto(modification);
            dto.setOdometer(sendItem.getOdometer());
            addGenericData(dto, sendItem);
            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles person status change history request
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePersonStatusChangeHistoryRequest(final SendItem sendItem) {

        QueueHelperResult result = defaultResult();

        OperatorPersonStatusChangeHistoryRequest personStatusChangeHistoryRequest = operatorManager
                .getOperatorPersonStatusChangeHistoryRequestDao()
                .getOperatorPersonStatusChangeHistoryRequest(sendItem.getTargetId());

        if (personStatusChangeHistoryRequest != null) {

            result.setFound(true);
            result.setComplete(true);

            PersonStatusChangeHistoryRequestDto dto = operatorDtoConverter
                    .convertToOperatorPersonStatusChangeHistoryRequestDto(personStatusChangeHistoryRequest);

            // addGenericData runs before the unit id is cleared below, so that clearing wins.
            // Doing it the other way round would let addGenericData write the unit id back.
            addGenericData(dto, sendItem);

            // when person ids are given, the unit id is left out of the request
            if (dto.getPersonIds() != null && !dto.getPersonIds().isEmpty()) {
                // With at least one person id the request is sent without a unit id. With a null
                // or empty person id list, the unit id set from the send item stays.
                dto.setUnitId(null);
            }
            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles checklist response
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleChecklistResponse(final SendItem sendItem) {

        // The checklist response is read through OperatorManager's DAO and is complete once found.
        QueueHelperResult result = defaultResult();

        OperatorCheckListResponse checkListResponse =
                operatorManager.getOperatorCheckListResponseDao().getOperatorCheckListResponse(sendItem.getTargetId());

        if (checkListResponse != null) {

            result.setFound(true);
            result.setComplete(true);

            CheckListResponseDto dto =
                    operatorDtoConverter.convertToOperatorCheckListResponseDto(checkListResponse);
            addGenericData(dto, sendItem);

            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles person status delete
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handlePersonStatusDelete(final SendItem sendItem) {

        // The delete-status record is read through OperatorManager's DAO and converted by the
        // operator converters. It has no dependency checks.
        QueueHelperResult result = defaultResult();

        DeleteStatusChange dsc =
                operatorManager.getDeleteStatusChangeDao().getDeleteStatusChange(sendItem.getTargetId());

        if (dsc != null) {

            result.setFound(true);
            result.setComplete(true);

            DeleteStatusChangeDto dto = operatorDtoConverter.convertToDeleteStatusChangeDto(dsc);
            addGenericData(dto, sendItem);

            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles db update request
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleDbUpdateRequest(final SendItem sendItem) {

        // The DB update request is converted by the transport converter rather than an operator or
        // message converter.
        QueueHelperResult result = defaultResult();
        DbUpdateRequest request = dbUpdateRequestDao.getDbUpdateRequest(sendItem.getTargetId());

        if (request != null) {

            result.setFound(true);
            result.setComplete(true);

            DbUpdateRequestDto dto = dtoConverter.convertToDbUpdateRequestDto(request);
            addGenericData(dto, sendItem);
            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Handles unit status change
     *
     * @param sendItem sendItem
     */
    private QueueHelperResult handleUnitStatusChange(final SendItem sendItem) {

        // A unit status change is converted by its own converter and takes its odometer from the
        // send item, like the operator status changes above.
        QueueHelperResult result = defaultResult();

        UnitStatusChange unitStatusChange =
                unitStatusDao.getUnitStatusChange(sendItem.getTargetId());

        if (unitStatusChange != null) {

            result.setFound(true);
            result.setComplete(true);

            UnitStatusChangeDto dto = unitStatusDtoConverter.convertToUnitStatusChangeDto(unitStatusChange);
            dto.setOdometer(sendItem.getOdometer());
            addGenericData(dto, sendItem);

            result.setJsonData(objectToJson(dto));
        }

        return result;
    }

    /**
     * Get a default result
     *
     * @return result
     */
    private QueueHelperResult defaultResult() {
        // Each call returns a new instance, so no handler can leak flags or data into another
        // item's result.
        return new QueueHelperResult(false, false, "");
    }

    /**
     * Make json string from given object using jackson
     *
     * @return json as a string, or null when serialization fails
     */
    public String objectToJson(Object object) {

        String s;

        try {
            // Any DTO is written with the shared mapper's configuration. On
            // JsonProcessingException the stack trace is printed and null is returned. A handler
            // can therefore report complete true while its data is null.
            s = mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {

            e.printStackTrace();

            s = null;
        }

        return s;
    }

    /**
     * Add some generic data to json
     *
     * @param dto  dto to fill
     * @param item send item the data is taken from
     */
    private void addGenericData(DataTransferObject dto, SendItem item) {

        // The item id becomes the DTO's qualifier as text: id 42 gives "42". When the item has no
        // id, the qualifier is left as the DTO had it.
        if (item.getId() != null) {
            dto.setDataTransferQualifier(String.valueOf(item.getId()));
        }

        // Timestamp and unit id are copied from the send item as they are. A handler that changes
        // one of these must do so after this call, or it is overwritten, as the history-request
        // handler does with the unit id.
        dto.setDataTransferTimestamp(item.getTimeIndicator());
        dto.setUnitId(item.getUnitId());
        // The item stores a local person id, which is translated through PersonDao into the
        // person's external id before it goes into the DTO.
        dto.setPersonId(personDao.getPersonObvatoId(item.getPersonId()));

        // Position fields exist only on DataTransferObjectWithPosition. Other DTO types skip this
        // block entirely.
        if (dto instanceof DataTransferObjectWithPosition) {

            // Longitude, latitude and odometer are written only when the item has a coordinate.
            // Without one, the odometer is left as the handler set it, which keeps the explicit
            // odometer assignments in the status-change handlers.
            if (item.getCoordinate() != null) {

                ((DataTransferObjectWithPosition) dto).setLongitude(item.getCoordinate().getLongitude());
                ((DataTransferObjectWithPosition) dto).setLatitude(item.getCoordinate().getLatitude());
                ((DataTransferObjectWithPosition) dto).setOdometer(item.getOdometer());
            }
        }
    }
}
