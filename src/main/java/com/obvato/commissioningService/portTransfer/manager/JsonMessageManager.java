/*
 * Receives text packets from the server connection, parses them as JSON and routes each one by its
 * packetType, and for DATA_TRANSFER packets by its dataTransferType, to a private handler. handle
 * unwraps gzip packets by inflating them and feeding the result back into itself, so compressed
 * and plain packets take the same path. Most handlers follow one order: map the raw JSON onto a
 * transfer object, convert it to a local entity, store it through a DAO, a manager or a batch of
 * ContentProvider operations, acknowledge it with a receipt through the Communicator singleton,
 * and broadcast an Intent announcing the change. Handlers that answer an earlier device request
 * also remove that request from the send queue, matched either by timestamp and qualifier or as
 * the oldest queued item of its target, and then delete the stored row the queue item pointed at.
 * All collaborators are built once in the constructor from the service context and shared by every
 * handler.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningService.MessagesActivity;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.entity.helper.StompMessageHelper;
import com.obvato.commissioningService.helper.config.CustomerConfigurationDtoConverter;
import com.obvato.commissioningService.helper.customFields.CustomFieldDtoConverter;
import com.obvato.commissioningService.helper.entityType.EntityTypeDtoConverter;
import com.obvato.commissioningService.helper.message.MessageDtoConverter;
import com.obvato.commissioningService.helper.operator.OperatorDtoConverters;
import com.obvato.commissioningService.helper.sensors.SensorsDataConverter;
import com.obvato.commissioningService.helper.task.TaskDtoConverter;
import com.obvato.commissioningService.helper.transport.TransportDtoConverter;
import com.obvato.commissioningService.helper.unitStatus.UnitStatusDtoConverter;
import com.obvato.commissioningService.helper.workorder.WorkorderDtoConverter;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.manager.MessageManager;
import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.IOUtils;
import com.obvato.commissioningServiceLib.constant.DataSyncType;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.dao.CustomFieldsDao;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.EntityTypeDao;
import com.obvato.commissioningServiceLib.dao.HistoryRequestDao;
import com.obvato.commissioningServiceLib.dao.IdentifierDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.TriggerEventDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.DriveStatusHistoryRequest;
import com.obvato.commissioningServiceLib.entity.EntityType;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.OperatorCurrentPersonStatus;
import com.obvato.commissioningServiceLib.entity.OperatorCurrentPersonStatusDao;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.Version;
import com.obvato.commissioningServiceLib.entity.VersionType;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.Commissioning;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.config.MessageCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.WorkorderCustomerConfig;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnit;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.FuelConfiguration;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnit;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnit;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnitLocalized;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageResponse;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.MessageType;
import com.obvato.commissioningServiceLib.entity.message.QuickMessages;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusLocalized;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReason;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReasonLocalized;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureReading;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureSensorsData;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskActivate;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskResponse;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusTranslation;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.manager.CustomFieldDefinitionManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.application.ApplicationUpdate;
import com.obvato.gateway.entity.application.ApplicationUpdateAction;
import com.obvato.gateway.entity.application.ApplicationUpdatesDto;
import com.obvato.gateway.entity.association.Association;
import com.obvato.gateway.entity.association.AssociationStatusResponse;
import com.obvato.gateway.entity.association.AssociationUpdate;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.commissioning.CommissioningResponse;
import com.obvato.gateway.entity.config.MessageCustomerConfigurationDto;
import com.obvato.gateway.entity.config.PilotConfigurationResponseDto;
import com.obvato.gateway.entity.config.TaskCustomerConfigurationDto;
import com.obvato.gateway.entity.config.WorkorderCustomerConfigurationDto;
import com.obvato.gateway.entity.customFields.CustomFieldDefinitionDto;
import com.obvato.gateway.entity.customFields.CustomFieldUpdateDto;
import com.obvato.gateway.entity.entityTypes.EntityTypeDto;
import com.obvato.gateway.entity.entityTypes.EntityTypesUpdateDto;
import com.obvato.gateway.entity.message.MessageDto;
import com.obvato.gateway.entity.message.MessageResponseDto;
import com.obvato.gateway.entity.message.MessageStatusChangeDto;
import com.obvato.gateway.entity.message.MessageStatusDto;
import com.obvato.gateway.entity.message.QuickMessagesDto;
import com.obvato.gateway.entity.message.SimpleMessage;
import com.obvato.gateway.entity.person.DbUpdateAction;
import com.obvato.gateway.entity.person.PersonDbUpdate;
import com.obvato.gateway.entity.person.PersonIdentifier;
import com.obvato.gateway.entity.person.PersonUpdate;
import com.obvato.gateway.entity.sensors.TemperatureSensorsDataResponse;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.gateway.entity.stomp.GzipData;
import com.obvato.gateway.entity.stomp.HeartBeat;
import com.obvato.gateway.entity.stomp.PacketType;
import com.obvato.gateway.entity.task.TaskActivateDto;
import com.obvato.gateway.entity.task.TaskDeleteDto;
import com.obvato.gateway.entity.task.TaskDto;
import com.obvato.gateway.entity.task.TaskResponseDto;
import com.obvato.gateway.entity.task.TaskStatusChangeDto;
import com.obvato.gateway.entity.trackingData.PrivacyDto;
import com.obvato.gateway.entity.unit.UnitDbUpdate;
import com.obvato.gateway.entity.unit.UnitUpdate;
import com.obvato.gateway.entity.unit.status.UnitStatusChangeDto;
import com.obvato.gateway.entity.unit.status.UnitStatusDto;
import com.obvato.gateway.entity.unit.status.UnitStatusesDto;
import com.obvato.gateway.identification.IdentificationNotification;
import com.obvato.gateway.identification.PersonRoleType;
import com.obvato.operator.checklist.CheckListDbUpdateDto;
import com.obvato.operator.checklist.VehicleCheckListDto;
import com.obvato.operator.config.OperatorClientProfileConfigurationDto;
import com.obvato.operator.config.OperatorCustomerConfigurationDto;
import com.obvato.operator.config.PersonPermissionDbUpdateDto;
import com.obvato.operator.status.DeleteStatusChangeDto;
import com.obvato.operator.status.PersonStatusChangeDto;
import com.obvato.operator.status.PersonStatusChangeHistoryResponseDto;
import com.obvato.operator.status.PersonStatusDbUpdateDto;
import com.obvato.operator.status.PersonStatusPersonPermissionDto;
import com.obvato.operator.status.PersonStatusRestrictionDto;
import com.obvato.operator.status.details.CheckinRegistrationDto;
import com.obvato.operator.status.details.CodeDto;
import com.obvato.operator.status.details.CommentDbUpdateDto;
import com.obvato.operator.status.details.SiteDbUpdateDto;
import com.obvato.operator.status.details.SiteDto;
import com.obvato.obvatoOperatorV2Lib.entity.Passenger;
import com.obvato.obvatoOperatorV2Lib.entity.config.OperatorConfiguration;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusPersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusRestriction;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusTrigger;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;
import com.obvato.obvatoOperatorV2Lib.manager.StatusChangeManager;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderTemplateDao;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderTemplate;
import com.obvato.transport.checklist.ChecklistDto;
import com.obvato.transport.checklist.ChecklistInvalidateRequest;
import com.obvato.transport.config.AutomaticAction;
import com.obvato.transport.config.ClientConfigurationDto;
import com.obvato.transport.config.CurrencyUnitDto;
import com.obvato.transport.config.GoodsPayloadTypeDto;
import com.obvato.transport.config.GoodsPayloadUnitDto;
import com.obvato.transport.config.OdometerUnitDto;
import com.obvato.transport.config.ReimbursementMethodDto;
import com.obvato.transport.config.RejectReasonDto;
import com.obvato.transport.config.VolumeUnitDto;
import com.obvato.transport.driveStatus.DriveStatusChangeHistoryItemDto;
import com.obvato.transport.driveStatus.DriveStatusChangeHistoryResponseDto;
import com.obvato.transport.personStatus.PersonStatusChangeHistoryItemDto;
import com.obvato.transport.personStatus.PersonStatusDto;
import com.obvato.transport.personStatus.PersonStatusHistoryResponseDto;
import com.obvato.transport.personStatus.PersonStatusReasonDto;
import com.obvato.transport.trip.ConcreteTimeDto;
import com.obvato.transport.trip.DriveDeleteRequest;
import com.obvato.transport.trip.DriveDto;
import com.obvato.transport.trip.DriveForceDeleteRequest;
import com.obvato.transport.trip.DriveStatusChangeDto;
import com.obvato.transport.trip.PayloadDeleteRequest;
import com.obvato.transport.trip.PayloadDto;
import com.obvato.transport.trip.TripDeleteRequest;
import com.obvato.transport.trip.TripDrivesOrderDto;
import com.obvato.transport.trip.TripDto;
import com.obvato.transport.trip.TripForceDeleteRequest;
import com.obvato.transport.trip.TripResponseDto;
import com.obvato.transportLibV2.entity.CheckList;
import com.obvato.transportLibV2.entity.CheckListQuestion;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.GoodsPayloadType;
import com.obvato.transportLibV2.entity.GoodsPayloadTypeLocalized;
import com.obvato.transportLibV2.entity.GoodsPayloadUnit;
import com.obvato.transportLibV2.entity.GoodsPayloadUnitLocalized;
import com.obvato.transportLibV2.entity.ReimbursementCurrency;
import com.obvato.transportLibV2.entity.ReimbursementCurrencyLocalized;
import com.obvato.transportLibV2.entity.ReimbursementMethod;
import com.obvato.transportLibV2.entity.ReimbursementMethodLocalized;
import com.obvato.transportLibV2.entity.RejectReason;
import com.obvato.transportLibV2.entity.RejectReasonLocalized;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.entity.value.ProgressStatus;
import com.obvato.transportLibV2.manager.TransportManager;
import com.obvato.workorder.WorkorderDeleteDto;
import com.obvato.workorder.WorkorderDto;
import com.obvato.workorder.WorkorderResponseDto;
import com.obvato.workorder.WorkorderStatusChangeDto;
import com.obvato.workorder.WorkorderTemplateDbUpdateDto;
import com.obvato.workorder.data.WorkorderTemplateData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * This class is responsible for determining from the incoming from the Obvato servers what kind of message is up and
 * determine what kind of actions should be done.
 */
public class JsonMessageManager
{
    /**
     * Static logger shared by all instances; handle and handleDataTransfer write unknown packet
     * types and gzip failures to it together with the full payload text, and the batch writers log
     * failed ContentProvider batches through it.
     */
    private static final FileLogger logger = new FileLogger(JsonMessageManager.class);

    /**
     * Service this manager runs in; it serves as the Android Context for DAOs, content resolver
     * calls, broadcasts and activity starts, and also supplies service-level calls such as the
     * inbound status flag, resending, the privacy event, the last send item and the app update
     * manager.
     */
    private ObvatoService context;

    /**
     * Handles RECEIPT packets; handle passes it the raw string after only reading packetType.
     */
    private JsonReceiveManager receiveManager;

    /**
     * Handles CLIENT_VARIABLES transfers; handleDataTransfer passes it the raw payload without
     * parsing it first.
     */
    private ClientVariableManager clientVariableManager;

    /**
     * One mapper is reused for every packet: handle reads the payload as a tree only to find the
     * routing fields, then each handler maps the same raw string again onto its own transfer
     * class, so every data transfer payload is parsed at least twice.
     */
    private ConfiguredObjectMapper mapper;

    /*
     * Transport v2 objects
     */
    private TransportManager transportManager;

    /**
     * Converts transport transfer objects (trips, drives, payloads, checklists, concrete times,
     * person and drive status changes and the client configuration) into local transport entities.
     */
    private TransportDtoConverter dtoConverter;

    /*
     * Messaging objects
     */
    private MessageManager messageManager;

    /**
     * Converts message, message status change, quick message and message response transfer
     * objects; handleMessageStatusChange treats a null message id on its result as a message that
     * is not on the device.
     */
    private MessageDtoConverter messageDtoConverter;

    /*
     * Task objects
     */
    private TaskManager taskManager;

    /**
     * Converts task, task status change, task response, task delete and task activate transfer
     * objects into local task entities.
     */
    private TaskDtoConverter taskDtoConverter;

    /*
     * Config objects
     */
    private CustomerConfigDao customerConfigDao;

    /**
     * Built without the service context; turns message, task, workorder and pilot configuration
     * transfer objects into the customer config entities that customerConfigDao stores.
     */
    private CustomerConfigurationDtoConverter customerConfigurationDtoConverter;

    /**
     * Converts each entity type of an ENTITY_TYPES_UPDATE before handleEntityTypesUpdate saves it.
     */
    private EntityTypeDtoConverter entityTypeDtoConverter;

    /**
     * Entity type table; handleEntityTypesUpdate empties it before inserting the received list, so
     * after an update it holds exactly the types that update carried.
     */
    private EntityTypeDao entityTypeDao;

    /*
     * Data objects
     */
    private AssociationManager associationManager;

    /*
     * Workorder objects
     */
    private WorkorderDtoConverter workorderDtoConverter;

    /**
     * Workorder storage, looked up by server id and by local client id; it also exposes the status
     * change DAO that holds workorder status history.
     */
    private WorkorderDao workorderDao;

    /**
     * Workorder template storage; handleWorkorderTemplate replaces templates one at a time by
     * their id.
     */
    private WorkorderTemplateDao workorderTemplateDao;

    /*
     * General data objects
     */
    private DataManager dataManager;

    /*
     * Operator objects
     */
    private OperatorDtoConverters operatorDtoConverter;

    /**
     * Gives access to the operator DAOs used below: comments, sites, person statuses, person
     * status changes, passengers, restrictions, permissions and both operator configurations.
     */
    private OperatorManager operatorManager;

    /**
     * Person table; the person sync looks rows up by server id, identification maps an
     * identification id to a local id, and passenger handling reads persons by local id.
     */
    private PersonDao personDao;

    /**
     * Identifier tags linked to a local person id; the person sync deletes and re-creates them for
     * every person it inserts or updates.
     */
    private IdentifierDao identifierDao;

    private TriggerEventDao triggerEventDao;

    /*
     * Unit Status objects
     */
    private UnitStatusDtoConverter unitStatusDtoConverter;

    /**
     * Holds unit statuses, their translations and unit status changes; handleUnitStatusChange
     * reads the last change from it before saving a new one.
     */
    private UnitStatusDao unitStatusDao;


    /**
     * Constructor
     *
     * @param context The obvato service.
     */
    public JsonMessageManager(ObvatoService context)
    {
        /* Global objects */
        this.context = context;
        // Every collaborator is created here, once, from the same service context and kept for the
        // life of this manager, so all handlers share the same DAO, manager and converter
        // instances.
        this.receiveManager = new JsonReceiveManager(context);
        this.clientVariableManager = new ClientVariableManager(context);
        this.mapper = new ConfiguredObjectMapper();

        /* Transport v2 objects */
        this.transportManager = new TransportManager(context);
        this.dtoConverter = new TransportDtoConverter(context);

        /* Messaging objects */
        this.messageManager = new MessageManager(context);
        this.messageDtoConverter = new MessageDtoConverter(context);

        /* Task objects */
        this.taskManager = new TaskManager(context);
        this.taskDtoConverter = new TaskDtoConverter(context);

        /* Config objects */
        this.customerConfigDao = new CustomerConfigDao(context);
        this.customerConfigurationDtoConverter = new CustomerConfigurationDtoConverter();
        this.entityTypeDtoConverter = new EntityTypeDtoConverter();
        this.entityTypeDao = new EntityTypeDao(context);

        /* Data objects */
        this.associationManager = new AssociationManager(context);

        /* Workorder objects */
        this.workorderDtoConverter = new WorkorderDtoConverter(context);
        this.workorderDao = new WorkorderDao(context);
        this.workorderTemplateDao = new WorkorderTemplateDao(context);

        /* General data objects */
        this.dataManager = new DataManager();

        /* Operator objects */
        this.operatorDtoConverter = new OperatorDtoConverters(context);
        this.operatorManager = new OperatorManager(context);
        this.personDao = new PersonDao(context);
        this.identifierDao = new IdentifierDao(context);
        this.triggerEventDao = new TriggerEventDao(context);

        /* Unit Status objects */
        this.unitStatusDtoConverter = new UnitStatusDtoConverter(context);
        this.unitStatusDao = new UnitStatusDao(context);
    }

    /**
     * Handles incoming JSON objects.
     *
     * @param data The incoming data.
     */
    public void handle(final String data)
    {
        try
        {
            // The whole payload is parsed once as a tree just to read the routing fields; the
            // handlers reparse the raw string into their own types.
            JsonNode node = mapper.readTree(data);

            // A null tree is only logged; nothing is dispatched and no receipt is sent.
            if (node != null)
            {
                JsonNode typeNode = node.get("packetType");
                // The packet must carry a packetType naming a PacketType constant; any other text
                // makes valueOf throw IllegalArgumentException out of this method, because only
                // IOException is caught here.
                PacketType type = PacketType.valueOf(typeNode.asText());

                // Inbound traffic is flagged on the service status for every packet whose type
                // parses, heartbeats, receipts and unhandled types included, before any handler
                // runs.
                context.getStatus().setIsStatusCommunicationIn(true);

                switch (type)
                {
                    case HEARTBEAT:
                        // Heartbeats are answered and can also clear the last send item; see
                        // handleHeartbeat.
                        handleHeartbeat(data);
                        break;
                    case RECEIPT:
                        // Receipts go to the receive manager as the unparsed raw string.
                        receiveManager.handleReceive(data);
                        break;
                    case DATA_TRANSFER:
                        // For data transfers a second field, dataTransferType, chooses the
                        // handler; the raw payload is passed on so that handler can map it onto
                        // its own class.
                        JsonNode dataTransferType = node.get("dataTransferType");
                        handleDataTransfer(dataTransferType.asText(), data);
                        break;
                    case gzipData:
                        try
                        {
                            logger.logDebug("Received GZIP");

                            // The envelope carries the compressed bytes as a byte array field;
                            // Jackson fills a byte[] from a JSON string by Base64-decoding it.
                            GzipData gzipData = mapper.readValue(data, GzipData.class);

                            GZIPInputStream gzipInputStream = new GZIPInputStream(
                                new ByteArrayInputStream(gzipData.getData()));

                            // The whole inflated stream is read into memory before any decoding.
                            byte[] bytes = IOUtils.toByteArray(gzipInputStream);
                            // The inflated bytes are decoded as UTF-8 text, which must itself be a
                            // full JSON packet.
                            final String parsedData = new String(bytes, "UTF-8");

                            logger.logDebug("Parsed GZIP: " + parsedData);

                            // Recursive call: the inflated text goes through the same dispatch as
                            // a plain packet, so it may be any packet type, including another gzip
                            // envelope unwrapped one level per call.
                            handle(parsedData);
                        }
                        catch (IOException e)
                        {
                            // Failures to map the envelope or to inflate it are caught here, so a
                            // bad envelope is logged and dropped without reaching the outer catch
                            // and without a receipt.
                            logger.logError("Failed parsing GZIP: " + data);
                        }
                        break;
                    default:
                        // Packet types with no case here are logged with their payload and not
                        // acknowledged.
                        logger.logDebug("couldn't handle type: " + type + "(Payload: " + data + ")");
                        break;
                }
            }
            else
            {
                logger.logDebug("couldn't handle packet,received empty node: (Payload: " + data + ")");
            }
        }
        catch (IOException e)
        {
            // Failures to parse the outer JSON end here; the packet is dropped with only a stack
            // trace and no receipt.
            e.printStackTrace();
        }
    }

    /**
     * Handles incoming {@link DataTransferType} packets.
     *
     * @param type The type of the message.
     * @param data The incoming data.
     */
    private void handleDataTransfer(final String type, final String data)
    {
        try
        {
            // The type string is matched against constant names exactly; a name not in
            // DataTransferType throws IllegalArgumentException, handled by the catch further down.
            DataTransferType dataTransferType = DataTransferType.valueOf(type);

            // Each case hands the raw payload to one handler; handlers map it themselves and throw
            // IOException on malformed JSON, which the last catch absorbs.
            switch (dataTransferType)
            {
                case APPLICATION_UPDATES:
                    handleApplicationUpdates(data);
                    break;
                case CLIENT_VARIABLES:
                    // Client variables are the one transfer routed to a separate manager class
                    // rather than a method of this class.
                    clientVariableManager.handleClientVariable(data);
                    break;
                case IDENTIFICATION:
                    handleIdentificationUpdate(data);
                    break;
                case PROTOCOL_SUPPORT_REQUEST:
                    // The protocol support request carries nothing that is read; it only triggers
                    // resending.
                    handleProtocolSupportRequest(data);
                    break;
                case PERSON_DB_UPDATE:
                    handlePersonDbSyncUpdate(data);
                    break;
                case UNIT_DB_UPDATE:
                    handleUnitDbSyncUpdate(data);
                    break;
                case ASSOCIATION_STATUS_RESPONSE:
                    handleAssociationStatus(data);
                    break;
                case ASSOCIATION_UPDATE:
                    handleAssociationUpdate(data);
                    break;
                case SIMPLE_MESSAGE:
                    handleSimpleMessage(data);
                    break;
                case COMMISSIONING_RESPONSE:
                    handleCommissioningResponse(data);
                    break;
                case MESSAGE_CUSTOMER_CONFIGURATION:
                    handleMessageCustomerConfiguration(data);
                    break;
                case TASK_CUSTOMER_CONFIGURATION:
                    handleTaskCustomerConfiguration(data);
                    break;
                case WORKORDER_CUSTOMER_CONFIGURATION:
                    handleWorkorderCustomerConfiguration(data);
                    break;
                case PILOT_CONFIGURATION_RESPONSE:
                    handlePilotCustomerConfiguration(data);
                    break;
                case CUSTOM_FIELDS_UPDATE:
                    handleCustomFieldsDbSyncUpdate(data);
                    break;
                case ENTITY_TYPES_UPDATE:
                    handleEntityTypesUpdate(data);
                    break;
                case MESSAGE:
                    handleMessage(data);
                    break;
                case MESSAGE_STATUS_CHANGE:
                    handleMessageStatusChange(data);
                    break;
                case QUICK_MESSAGES:
                    handleQuickMessages(data);
                    break;
                case MESSAGE_RESPONSE:
                    handleMessageResponse(data);
                    break;
                case TASK:
                    handleTask(data);
                    break;
                case TASK_STATUS_CHANGE:
                    handleTaskStatusChange(data);
                    break;
                case TASK_RESPONSE:
                    handleTaskResponse(data);
                    break;
                case TASK_DELETE:
                    handleTaskDelete(data);
                    break;
                case TASK_ACTIVATE:
                    handleTaskActivate(data);
                    break;
                case PRIVACY:
                    handlePrivacy(data);
                    break;
                case TEMPERATURE_SENSOR_DATA_RESPONSE:
                    handleTemperatureSensorDataResponse(data);
                    break;
                case TRANSPORT_CONFIGURATION:
                    handleClientConfiguration(data);
                    break;
                case TRANSPORT_PERSON_STATUS_HISTORY_REPONSE:
                    handlePersonStatusHistoryResponse(data);
                    break;
                case TRANSPORT_DRIVE_STATUS_HISTORY_RESPONSE:
                    handleDriveStatusHistoryResponse(data);
                    break;
                case TRIP:
                    handleTransportTrip(data);
                    break;
                case TRANSPORT_TRIP_RESPONSE:
                    handleTransportTripResponse(data);
                    break;
                case TRIP_DELETE:
                    handleTransportDeleteTrip(data);
                    break;
                case DRIVE:
                    handleTransportDrive(data);
                    break;
                case DRIVE_DELETE:
                    handleTransportDriveDelete(data);
                    break;
                case DRIVE_FORCE_DELETE:
                    handleTransportForceDriveDelete(data);
                    break;
                case TRIP_FORCE_DELETE:
                    handleTransportForceTripDelete(data);
                    break;
                case DRIVE_ORDER:
                    handleTransportTripDrivesOrder(data);
                    break;
                case CHECKLIST:
                    handleTransportChecklist(data);
                    break;
                case CHECKLIST_INVALIDATE:
                    handleTransportChecklistInvalidate(data);
                    break;
                case PAYLOAD:
                    handleTransportPayload(data);
                    break;
                case PAYLOAD_DELETE:
                    handleTransportPayloadDelete(data);
                    break;
                case CONCRETE_TIME:
                    handleConcreteTime(data);
                    break;
                case DRIVE_STATUS:
                    handleDriveStatus(data);
                    break;
                case WORKORDER:
                    handleWorkorder(data);
                    break;
                case WORKORDER_STATUS_CHANGE:
                    handleWorkorderStatusChange(data);
                    break;
                case WORKORDER_RESPONSE:
                    handleWorkorderResponse(data);
                    break;
                case WORKORDER_DELETE:
                    handleWorkorderDelete(data);
                    break;
                case WORKORDER_TEMPLATE:
                    handleWorkorderTemplate(data);
                    break;
                case CHECKIN_REGISTRATION:
                    handleCheckinRegistration(data);
                    break;
                case COMMENT_DB_UPDATE:
                    handleCommentDbUpdate(data);
                    break;
                case SITE_DB_UPDATE:
                    handleSiteDbUpdate(data);
                    break;
                case PERSON_STATUS_DELETE:
                    handlePersonStatusDelete(data);
                    break;
                case PERSON_STATUS_CHANGE:
                    handlePersonStatusChange(data);
                    break;
                case PERSON_STATUS_CHANGE_HISTORY_RESPONSE:
                    handlePersonStatusChangeHistoryResponse(data);
                    break;
                case PERSON_STATUS_DB_UPDATE:
                    handlePersonStatusDbUpdate(data);
                    break;
                case PERSON_STATUS_PERSON_PERMISSION:
                    handlePersonStatusPersonPermission(data);
                    break;
                case PERSON_STATUS_RESTRICTION:
                    handlePersonStatusRestriction(data);
                    break;
                case CHECKLIST_DB_UPDATE:
                    handleChecklistDbUpdate(data);
                    break;
                case VEHICLE_CHECKLIST:
                    handleVehicleChecklist(data);
                    break;
                case OPERATOR_CUSTOMER_CONFIGURATION:
                    handleOperatorCustomerConfiguration(data);
                    break;
                case OPERATOR_CLIENT_PROFILE_CONFIGURATION:
                    handleOperatorClientProfileConfiguration(data);
                    break;
                case PERSON_PERMISSION_DB_UPDATE:
                    handlePersonPermissionDbUpdate(data);
                    break;
                case UNIT_STATUS_CHANGE:
                    handleUnitStatusChange(data);
                    break;
                case UNIT_STATUSES:
                    handleUnitStatuses(data);
                    break;
                default:
                    // Enum constants without a case are logged locally, reported to the server as
                    // a LOG client variable, and answered with a receipt whose status is
                    // NO_HANDLER_FOUND instead of a plain acknowledgement.
                    String loggingValue =
                        "couldn't handle DataTransferType: " + dataTransferType.toString() + "(Payload: " + data + ")";

                    logger.logDebug(loggingValue);

                    Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), loggingValue, true,
                        true);

                    Communicator.getInstance().sendReceiptWithStatus(data, "NO_HANDLER_FOUND");

                    break;
            }
        }
        catch (IllegalArgumentException e)
        {
            // Reached for a type string outside the enum; since the try wraps the whole switch, an
            // IllegalArgumentException thrown inside any handler also lands here and is reported
            // with this same message and NO_HANDLER_FOUND receipt.
            String loggingValue =
                "couldn't handle DataTransferType (not in enum): " + type + "(Payload: " + data + ")";

            logger.logDebug(loggingValue);

            Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), loggingValue, true, true);

            Communicator.getInstance().sendReceiptWithStatus(data, "NO_HANDLER_FOUND");
        }
        catch (IOException e)
        {
            // Handler parse and store failures are only printed; no receipt is sent, so the packet
            // stays unacknowledged.
            e.printStackTrace();
        }
    }

    /**
     * Handles incoming {@link PacketType#HEARTBEAT} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleHeartbeat(final String data)
        throws IOException
    {
        // Every heartbeat is answered at once with a new heartbeat before anything else is done.
        Communicator.getInstance().sendHeartbeat(new HeartBeat());

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
            ObvatoServiceApplication.getContext());

        // The tcpcommunication preference selects the transport mode; when it has never been set,
        // its default comes from a boolean resource.
        boolean isTcp = sharedPref.getBoolean("tcpcommunication",
            ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));

        // Only in non-TCP mode does a heartbeat clear the service's last send item; in TCP mode
        // the heartbeat is just answered.
        if (!isTcp)
        {
            context.setLastSendItem(null);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#PERSON_DB_UPDATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handlePersonDbSyncUpdate(final String data)
        throws IOException
    {
        // The update lists persons with one action each, plus an optional version; a null person
        // list skips straight to the version, queue cleanup and acknowledgement steps.
        PersonDbUpdate personDbUpdate = mapper.readValue(data, PersonDbUpdate.class);

        List<PersonUpdate> persons = personDbUpdate.getPersons();

        if (persons != null)
        {
            for (int i = 0; i < persons.size(); i++)
            {
                PersonUpdate update = persons.get(i);

                // Null entries in the list are skipped.
                if (update != null)
                {
                    // The lookup by server id runs before the action test so both the upsert
                    // branch and the delete branch can use the stored row.
                    Person foundPerson = personDao.getPersonByObvatoId(update.getId());

                    // INSERT and UPDATE are handled alike: the person is rebuilt from the update
                    // and saved as a new row or over the stored one, depending on whether a local
                    // id is set.
                    if (update.getAction().equals(DbUpdateAction.INSERT) ||
                        update.getAction().equals(DbUpdateAction.UPDATE))
                    {
                        // A new Person object is filled instead of editing the stored one, so
                        // local fields not set below are not taken from the stored row.
                        Person person = new Person();

                        person.setObvatoId(update.getId());
                        person.setName(update.getName());
                        person.setPassword(update.getPinCode());
                        person.setStartDate(update.getStart());
                        person.setStopDate(update.getStop());

                        // Reusing the stored local id makes savePerson write over that row; e.g.
                        // server id 12 already stored as local id 3 is saved again as id 3 rather
                        // than as a second row.
                        if (foundPerson != null)
                        {
                            person.setId(foundPerson.getId());
                        }

                        // The id returned by the save is written back because the identifiers
                        // below are keyed by the local person id.
                        person.setId(personDao.savePerson(person));

                        // Clean identifiers
                        identifierDao.deleteIdentifierByPersonId(person.getId());

                        // Store identifiers
                        if (update.getIdentifiers() != null)
                        {
                            // Each received identifier is converted to an Identifier and linked to
                            // the local person id before saving.
                            for (PersonIdentifier identifier : update.getIdentifiers())
                            {
                                Identifier tag = StompMessageHelper.toIdentifier(identifier);

                                tag.setPersonId(person.getId());

                                identifierDao.saveIdentifier(tag);
                            }
                        }
                    }
                    else if (update.getAction().equals(DbUpdateAction.DELETE))
                    {
                        // A DELETE for a person that is not on the device does nothing.
                        if (foundPerson != null)
                        {
                            // A soft delete: the person row stays and is flagged deleted, while
                            // its identifiers are removed outright.
                            foundPerson.setDeleted(true);
                            personDao.savePerson(foundPerson);

                            // Clean identifiers
                            identifierDao.deleteIdentifierByPersonId(foundPerson.getId());
                        }
                    }
                }
            }
        }

        // The PERSON sync version is replaced rather than appended: the row for that version type
        // is deleted and a new row with the received version is inserted.
        if (personDbUpdate.getVersion() != null)
        {
            Uri deleteUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE,
                String.valueOf(VersionType.PERSON.getKey()));

            context.getContentResolver().delete(deleteUri, null, null);

            Version personVersion = new Version();

            personVersion.setVersion(personDbUpdate.getVersion());
            personVersion.setType(VersionType.PERSON);

            context.getContentResolver().insert(ObvatoContract.CONTENT_URI_VERSIONS,
                ContentProviderUtil.toValues(personVersion));
        }

        // Remove PERSON_DB_VERSION[s] from SendQueue.
        String where = "target = ?";
        // Every queued PERSON_DB_VERSION item is removed, whatever its timestamp, once an update
        // has been processed.
        String[] whereArgs = {DataTransferType.PERSON_DB_VERSION.name()};

        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, where,
            whereArgs);

        // Acknowledged only after storage, the version change and queue cleanup.
        Communicator.getInstance().sendReceipt(personDbUpdate);

        // Send broadcast.
        Intent appIntent = new Intent("com.obvato.DATA_SYNC");
        // The DATA_SYNC broadcast names what was synced through its type extra, here the PERSONS
        // constant name.
        appIntent.putExtra("type", DataSyncType.PERSONS.name());
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    /**
     * Handles incoming {@link DataTransferType#UNIT_DB_UPDATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleUnitDbSyncUpdate(final String data)
        throws IOException
    {
        // All unit changes and the version change are collected into one batch and applied
        // together at the end.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        UnitDbUpdate unitDbUpdate = mapper.readValue(data, UnitDbUpdate.class);

        List<UnitUpdate> units = unitDbUpdate.getUnits();

        if (units != null)
        {
            for (int i = 0; i < units.size(); i++)
            {
                UnitUpdate update = units.get(i);

                if (update != null)
                {
                    // The unit row's id is the server id, set by unitUpdateToUnit, and the UPDATE
                    // and DELETE selections below match on it.
                    if (update.getAction().equals(DbUpdateAction.INSERT))
                    {
                        Unit unit = unitUpdateToUnit(update);

                        ops.add(ContentProviderOperation
                            .newInsert(ObvatoContract.CONTENT_URI_UNITS)
                            .withValues(ContentProviderUtil.toValues(unit))
                            .build());
                    }
                    else if (update.getAction().equals(DbUpdateAction.UPDATE))
                    {
                        // UPDATE deletes the row with that id and inserts a freshly built one, so
                        // the row is replaced in full rather than merged with local values.
                        Unit unit = unitUpdateToUnit(update);

                        ops.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_UNITS)
                            .withSelection("id=?", new String[]{String.valueOf(update.getId())})
                            .build());

                        ops.add(ContentProviderOperation
                            .newInsert(ObvatoContract.CONTENT_URI_UNITS)
                            .withValues(ContentProviderUtil.toValues(unit))
                            .build());
                    }
                    else if (update.getAction().equals(DbUpdateAction.DELETE))
                    {
                        // DELETE only sets the deleted column to 1; the unit row is kept.
                        ContentProviderOperation.Builder builder =
                            ContentProviderOperation.newUpdate(ObvatoContract.CONTENT_URI_UNITS);
                        builder.withSelection("id=?", new String[]{String.valueOf(update.getId())});
                        builder.withValue("deleted", "1");

                        ops.add(builder.build());
                    }
                }
            }
        }

        // The UNIT version row is deleted and re-inserted inside the same batch as the unit
        // changes.
        if (unitDbUpdate.getVersion() != null)
        {
            Uri personUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE,
                String.valueOf(VersionType.UNIT.getKey()));

            ops.add(ContentProviderOperation
                .newDelete(personUri)
                .build());

            Version version = new Version();

            version.setVersion(unitDbUpdate.getVersion());
            version.setType(VersionType.UNIT);

            ops.add(ContentProviderOperation
                .newInsert(ObvatoContract.CONTENT_URI_VERSIONS)
                .withValues(ContentProviderUtil.toValues(version))
                .build());
        }

        try
        {
            // A failed batch is swallowed; the send queue is still cleaned, the receipt still sent
            // and the DATA_SYNC broadcast still made.
            ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);
        }
        catch (RemoteException | OperationApplicationException e)
        {
            // Ignored.
        }

        // Remove UNIT_DB_VERSION[s] from SendQueue.
        String where = "target = ?";
        // As with persons, every queued UNIT_DB_VERSION item is removed regardless of timestamp.
        String[] whereArgs = {DataTransferType.UNIT_DB_VERSION.name()};

        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, where,
            whereArgs);

        Communicator.getInstance().sendReceipt(unitDbUpdate);

        // Send broadcast.
        Intent appIntent = new Intent("com.obvato.DATA_SYNC");
        appIntent.putExtra("type", DataSyncType.UNITS.name());
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    /**
     * Converts a {@link UnitUpdate} object to a {@link Unit} object.
     *
     * @param update The update object.
     *
     * @return A Unit object.
     */
    private Unit unitUpdateToUnit(UnitUpdate update)
    {
        // Copies an update into a Unit whose id is the server id; category and type are stored by
        // enum name and left unset when null, and a coordinate is created only when the update has
        // one.
        Unit unit = new Unit();

        unit.setId(update.getId());
        unit.setName(update.getName());

        if (update.getCategory() != null)
        {
            unit.setCategory(update.getCategory().name());
        }

        if (update.getType() != null)
        {
            unit.setType(update.getType().name());
        }

        unit.setLocation(update.getLocation());

        if (update.getCoordinate() != null)
        {
            // The Coordinate constructor is given longitude first, then latitude.
            Coordinate cor = new Coordinate(update.getCoordinate().getLongitude(), update.getCoordinate().getLatitude());
            unit.setCoordinate(cor);
        }

        unit.setBufferedGeometry(update.getBufferedGeometry());
        unit.setLocationRadius(update.getLocationRadius());
        unit.setEntityType(update.getEntityType());
        unit.setHasTemperature(update.isHasTemperature());

        return unit;
    }

    /**
     * Handles incoming {@link DataTransferType#ASSOCIATION_STATUS_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleAssociationStatus(final String data)
        throws IOException
    {
        // Handles the server's answer to an association status request: the matching request
        // leaves the send queue and each association in the answer is applied if it is newer than
        // the one on the device.
        AssociationStatusResponse associationStatusResponse = mapper.readValue(data, AssociationStatusResponse.class);

        if (associationStatusResponse != null)
        {
            // Remove ASSOCIATION_STATUS_REQUEST from SendQueue.
            String where = "target = ?";
            String[] whereArgs = {String.valueOf(DataTransferType.ASSOCIATION_STATUS_REQUEST.name())};
            Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

            // Scans the queued ASSOCIATION_STATUS_REQUEST items and deletes the one whose time
            // indicator equals the response's transfer timestamp and whose id equals the qualifier
            // parsed as a Long; e.g. qualifier "57" removes queue row 57 if its time matches. The
            // scan stops at the first match.
            while (cursor.moveToNext())
            {
                final SendItem item = ContentProviderUtil.toBuffer(cursor);

                if (item.getTimeIndicator().equals(associationStatusResponse.getDataTransferTimestamp()) &&
                    item.getId().equals(Long.valueOf(associationStatusResponse.getDataTransferQualifier())))
                {
                    // Remove from SendQueue.
                    Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID,
                        String.valueOf(item.getId()));

                    ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);

                    break;
                }
            }

            // The cursor is closed before the associations are written.
            cursor.close();

            // Each association is marked active and stored only when its entity group has no
            // current association or the new one is strictly newer; an equal or older time
            // indicator leaves the current association in place.
            for (Association association : associationStatusResponse.getAssociations())
            {
                com.obvato.commissioningServiceLib.entity.commissioning.Association assoc =
                    StompMessageHelper.assocationConverter(association);
                assoc.setActive(true);
                com.obvato.commissioningServiceLib.entity.commissioning.Association currentAssociation =
                    associationManager.getCurrentAssociation(assoc.getEntityGroup());
                if ((currentAssociation == null) || assoc.getTimeIndicator().after(currentAssociation.getTimeIndicator()))
                {
                    assoc.setId(associationManager.saveAssociation(assoc));

                    // After a new association is stored, dataManager runs its cleanup for the
                    // association change, keyed by the new association id.
                    dataManager.associationChangeCleanup(assoc.getId());
                }
            }
        }
    }

    /**
     * Handles incoming {@link DataTransferType#ASSOCIATION_UPDATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleAssociationUpdate(final String data)
        throws IOException
    {
        // Applies a single association pushed by the server, either refreshing the current
        // association for the same entity or storing a new one and notifying the user.
        AssociationUpdate associationUpdate = mapper.readValue(data, AssociationUpdate.class);

        if (associationUpdate != null)
        {
            // The receipt goes out before processing, so the update is acknowledged even when it
            // is later ignored as stale.
            Communicator.getInstance().sendReceipt(associationUpdate);

            com.obvato.commissioningServiceLib.entity.commissioning.Association assoc =
                StompMessageHelper.toAssociation(associationUpdate);

            assoc.setActive(true);

            com.obvato.commissioningServiceLib.entity.commissioning.Association currentAssociation =
                associationManager.getCurrentAssociation(assoc.getEntityGroup());
            // Updates that are not strictly newer than the current association for their entity
            // group are ignored.
            if ((currentAssociation == null) || assoc.getTimeIndicator().after(currentAssociation.getTimeIndicator()))
            {
                // True when a current association exists and both entity ids are null, or both are
                // set and equal; e.g. current 8 and incoming 8 refreshes in place, while current 8
                // with incoming none, or current none with incoming 5, falls through to a new
                // association.
                if ((currentAssociation != null) &&
                    ((currentAssociation.getEntityId() == null) || (assoc.getEntityId() == null) ||
                    currentAssociation.getEntityId().equals(assoc.getEntityId())) &&
                    ((currentAssociation.getEntityId() != null) || (assoc.getEntityId() == null)) &&
                    ((currentAssociation.getEntityId() == null) || (assoc.getEntityId() != null)))
                {
                    // Same entity: only refresh time indicator and association type.
                    currentAssociation.setTimeIndicator(assoc.getTimeIndicator());
                    currentAssociation.setAssociationType(assoc.getAssociationType());

                    // The stored row is updated by its own id, keeping its entity id and other
                    // fields.
                    Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_ID,
                        String.valueOf(currentAssociation.getId()));

                    context.getContentResolver()
                        .update(uri, ContentProviderUtil.toValues(currentAssociation), null, null);
                }
                else
                {
                    // A different entity gets a new association row, a possible notification and
                    // the association cleanup.
                    assoc.setId(associationManager.saveAssociation(assoc));

                    // type is the localized group name used in the notification text; it stays
                    // empty for entity groups other than person, unit and location.
                    String type = "";
                    switch (assoc.getEntityGroup())
                    {
                        case PERSON:
                            type = ObvatoServiceApplication.getContext().getResources().getString(R.string.person);
                            break;
                        case UNIT:
                            type = ObvatoServiceApplication.getContext().getResources().getString(R.string.vehicle);
                            break;
                        case LOCATION:
                            type = ObvatoServiceApplication.getContext().getResources().getString(R.string.location);
                            break;
                        default:
                            break;
                    }

                    // PHYSICAL_LOCKED and SERVER_LOCKED associations announce a change; an
                    // association of another type with no entity, replacing an existing one,
                    // announces a removal; any other case shows no notification.
                    String notiText = null;
                    if (assoc.getAssociationType().equals(AssociationType.PHYSICAL_LOCKED))
                    {
                        notiText = ObvatoServiceApplication.getContext().getResources().getString(
                            R.string.noti_association_changed, type);
                    }
                    else if (assoc.getAssociationType().equals(AssociationType.SERVER_LOCKED))
                    {
                        notiText = ObvatoServiceApplication.getContext().getResources().getString(
                            R.string.noti_association_changed, type);
                    }
                    else if ((assoc.getEntityId() == null) && (currentAssociation != null))
                    {
                        notiText = ObvatoServiceApplication.getContext().getResources()
                            .getString(R.string.noti_association_removed, type);
                    }

                    if (notiText != null)
                    {
                        // The notification request asks for a long display with sound.
                        Intent showNotification = new Intent("com.obvato.NOTIFICATION_REQUEST");
                        showNotification.putExtra("text", notiText);
                        showNotification.putExtra("longTime", true);
                        showNotification.putExtra("playSound", true);

                        context.sendBroadcast(showNotification);
                    }

                    // Cleanup runs only for the new-row path, not for an in-place refresh.
                    dataManager.associationChangeCleanup(assoc.getId());
                }
            }
        }
    }

    /**
     * Handles incoming {@link DataTransferType#SIMPLE_MESSAGE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleSimpleMessage(final String data)
        throws IOException
    {
        // Simple messages are not stored; their text is only broadcast as a popup message and then
        // acknowledged.
        final SimpleMessage simpleMessage = mapper.readValue(data, SimpleMessage.class);

        final Intent intentNewMessage = new Intent("NEW_MESSAGE_RECEIVED");
        intentNewMessage.putExtra("text", simpleMessage.getText());
        intentNewMessage.putExtra("type", MessageType.MESSAGE_POPUP);

        context.sendBroadcast(intentNewMessage);

        Communicator.getInstance().sendReceipt(simpleMessage);
    }

    /**
     * Handles incoming {@link DataTransferType#COMMISSIONING_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleCommissioningResponse(final String data)
        throws IOException
    {
        // Handles the answer to a commissioning request: on success the commissioning is updated,
        // saved and followed by the init packets; in all cases the request leaves the send queue
        // and the result is broadcast.
        CommissioningResponse response =
            mapper.readValue(data, CommissioningResponse.class);

        final Intent commissioningIntent = new Intent("com.obvato.COMMISSIONING");
        // The COMMISSIONING broadcast always carries the success flag, on failure too.
        commissioningIntent.putExtra("succeeded", response.isSuccess());

        if (response.isSuccess())
        {
            // On success the in-memory commissioning is updated; if none existed a new one is
            // created and the broadcast gets no code extra.
            Commissioning commissioning = ConnectionManager.getInstance().getCommissioning();

            if (commissioning == null)
            {
                commissioning = new Commissioning();
            }
            else
            {
                commissioningIntent.putExtra("code", commissioning.getCode());
            }

            commissioning.setCustomerId(response.getCustomerId());
            commissioning.setCustomerName(response.getCustomerName());

            // Customer and tracking level are set on the connection manager before saving, so
            // later reads from it already see the new values.
            ConnectionManager.getInstance().setCommissioning(commissioning);
            ConnectionManager.getInstance().setTrackingLevel(response.getTrackingLevel());

            // Save commissioning.
            ObvatoServiceApplication.getContext().getContentResolver()
                .insert(ObvatoContract.CONTENT_URI_COMMISSIONINGS, ContentProviderUtil.toValues(commissioning));

            // Send config packets.
            Communicator.getInstance().sendInitPackets();
        }

        // Remove COMMISSIONING_REQUEST from SendQueue.
        Long id = removeSendQueueItem(DataTransferType.COMMISSIONING_REQUEST.name(),
            response.getDataTransferTimestamp(), Long.valueOf(response.getDataTransferQualifier()));

        // The queued COMMISSIONING_REQUEST is matched by timestamp and qualifier whether
        // commissioning succeeded or not; the returned target id names a temporary data row,
        // deleted here.
        if (id != null)
        {
            // Remove temporary data.
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(id));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }

        // The broadcast is sent last, after storage and queue cleanup.
        context.sendBroadcast(commissioningIntent);
    }

    /**
     * Handles incoming {@link DataTransferType#MESSAGE_CUSTOMER_CONFIGURATION} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleMessageCustomerConfiguration(final String data)
        throws IOException
    {
        MessageCustomerConfigurationDto messageCustomerConfigurationDto =
            mapper.readValue(data, MessageCustomerConfigurationDto.class);

        // The configuration is converted and stored before the receipt and broadcast, so listeners
        // reacting to the broadcast read the new values.
        MessageCustomerConfig messageCustomerConfig =
            customerConfigurationDtoConverter.convertToMessageCustomerConfig(messageCustomerConfigurationDto);

        // Store config.
        customerConfigDao.storeMessageCustomerConfig(messageCustomerConfig);

        // Acknowledged only once the configuration is stored.
        Communicator.getInstance().sendReceipt(messageCustomerConfigurationDto);

        final Intent intentNewMessage = new Intent("com.obvato.MESSAGE_CUSTOMER_CONFIGURATION_UPDATED");
        context.sendBroadcast(intentNewMessage);
    }

    /**
     * Handles incoming {@link DataTransferType#TASK_CUSTOMER_CONFIGURATION} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTaskCustomerConfiguration(final String data)
        throws IOException
    {
        TaskCustomerConfigurationDto taskCustomerConfigurationDto =
            mapper.readValue(data, TaskCustomerConfigurationDto.class);

        // Same order as the message configuration: convert, store, acknowledge, broadcast.
        TaskCustomerConfig taskCustomerConfig =
            customerConfigurationDtoConverter.convertToTaskCustomerConfig(taskCustomerConfigurationDto);

        // Store config.
        customerConfigDao.storeTaskCustomerConfig(taskCustomerConfig);

        Communicator.getInstance().sendReceipt(taskCustomerConfigurationDto);

        final Intent intentNewMessage = new Intent("com.obvato.TASK_CUSTOMER_CONFIGURATION_UPDATED");
        context.sendBroadcast(intentNewMessage);
    }

    /**
     * Handles incoming {@link DataTransferType#WORKORDER_CUSTOMER_CONFIGURATION} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleWorkorderCustomerConfiguration(final String data)
        throws IOException
    {
        WorkorderCustomerConfigurationDto workorderCustomerConfigurationDto =
            mapper.readValue(data, WorkorderCustomerConfigurationDto.class);

        // Same order as the other customer configurations: convert, store, acknowledge, broadcast.
        WorkorderCustomerConfig workorderCustomerConfig =
            customerConfigurationDtoConverter.convertToWorkorderCustomerConfig(workorderCustomerConfigurationDto);

        // Store config.
        customerConfigDao.storeWorkorderCustomerConfig(workorderCustomerConfig);

        Communicator.getInstance().sendReceipt(workorderCustomerConfigurationDto);

        final Intent intentNewMessage = new Intent("com.obvato.TASK_CUSTOMER_CONFIGURATION_UPDATED");
        context.sendBroadcast(intentNewMessage);
    }

    /**
     * Handles incoming {@link DataTransferType#PILOT_CONFIGURATION_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handlePilotCustomerConfiguration(final String data)
        throws IOException
    {
        PilotConfigurationResponseDto pilotConfigurationResponseDto =
            mapper.readValue(data, PilotConfigurationResponseDto.class);

        // Same convert and store steps as the other customer configurations.
        PilotCustomerConfig pilotCustomerConfig =
            customerConfigurationDtoConverter.convertToPilotCustomerConfig(pilotConfigurationResponseDto);

        // Store config.
        customerConfigDao.storePilotCustomerConfig(pilotCustomerConfig);

        Communicator.getInstance().sendReceipt(pilotConfigurationResponseDto);

        // The pilot configuration additionally sets the communicator's refresh-grid flag before
        // the broadcast.
        Communicator.getInstance().setRefreshGrid(true);

        final Intent intentNewMessage = new Intent("com.obvato.PILOT_CUSTOMER_CONFIGURATION_UPDATED");
        context.sendBroadcast(intentNewMessage);
    }

    /**
     * Handles incoming {@link DataTransferType#CUSTOM_FIELDS_UPDATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleCustomFieldsDbSyncUpdate(final String data)
        throws IOException
    {
        // Replaces all custom field definitions with the received list.
        CustomFieldUpdateDto customFieldUpdateDto = mapper.readValue(data, CustomFieldUpdateDto.class);
        List<CustomFieldDefinitionDto> customFieldDefinitionDtos = customFieldUpdateDto.getCustomFields();

        // Definitions are replaced wholesale: every stored definition is removed first, even when
        // the update's list is null, which leaves the table empty.
        CustomFieldsDao customFieldsDao = new CustomFieldsDao(context);
        customFieldsDao.removeAllCustomFieldDefinitions();

        if (customFieldDefinitionDtos != null)
        {
            CustomFieldDtoConverter customFieldDtoConverter = new CustomFieldDtoConverter(context);

            int counter = 0;
            for (CustomFieldDefinitionDto customFieldDefinitionDto : customFieldDefinitionDtos)
            {
                // Each received definition is converted and stored in list order.
                CustomFieldDefinition customFieldDefinition =
                    customFieldDtoConverter.convertToCustomFieldDefinition(customFieldDefinitionDto);
                customFieldsDao.storeCustomFieldDefinition(customFieldDefinition);
                counter++;
            }
        }

        // Update static reference.
        CustomFieldDefinitionManager.getInstance().reloadDefinitions(context);

        // Answer with receipt.
        Communicator.getInstance().sendReceipt(customFieldUpdateDto);
    }

    /**
     * Handles incoming {@link DataTransferType#ENTITY_TYPES_UPDATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleEntityTypesUpdate(final String data)
        throws IOException
    {
        // Replaces all entity types with the received list.
        EntityTypesUpdateDto updateDto = mapper.readValue(data, EntityTypesUpdateDto.class);

        // The table is cleared before the null checks, so a null update or a null list leaves no
        // entity types stored.
        entityTypeDao.deleteAllEntityType();

        if ((updateDto != null) && (updateDto.getEntityTypes() != null))
        {
            for (EntityTypeDto entityTypeDto : updateDto.getEntityTypes())
            {
                EntityType type = entityTypeDtoConverter.convertToEntityType(entityTypeDto);
                entityTypeDao.saveEntityType(type);
            }
        }

        Communicator.getInstance().sendReceipt(updateDto);
    }

    /**
     * Handles incoming {@link DataTransferType#MESSAGE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleMessage(final String data)
        throws IOException
    {
        // Stores a pushed message; a message still in SENDING state is immediately marked UNREAD
        // on the device and that status change is reported back.
        MessageDto messageDto = mapper.readValue(data, MessageDto.class);

        Message message = messageDtoConverter.convertToMessage(messageDto);

        // The stored id is written back so the status change and the broadcast below refer to the
        // local row.
        message.setId(messageManager.storeMessage(message));

        Communicator.getInstance().sendReceipt(messageDto);

        // A message arriving as SENDING gets a status change to UNREAD, stamped now, with the
        // current unit and person ids and the message's own position and odometer.
        if (messageDto.getStatus().equals(MessageStatusDto.SENDING))
        {
            MessageStatusChange statusChange = new MessageStatusChange();
            statusChange.setTimestamp(new Date());
            statusChange.setMessageId(message.getId());
            statusChange.setStatus(MessageStatus.UNREAD);

            // Mark message as unread.
            message.setStatus(MessageStatus.UNREAD);

            statusChange.setUnitId(associationManager.getCurrentEntityId(
                    EntityGroupType.UNIT));

            statusChange.setPersonId(associationManager.getCurrentEntityId(
                    EntityGroupType.PERSON));

            statusChange.setLatitude(message.getLatitude());
            statusChange.setLongitude(message.getLongitude());
            statusChange.setOdometer(message.getOdometer());

            // The status change must be stored first because it is sent by its stored id.
            statusChange.setId(messageManager.storeMessageStatusChange(statusChange));

            Communicator.getInstance().sendMessageStatusChange(statusChange.getId());
        }

        // The broadcast carries the message with its local id and, for SENDING messages, the
        // UNREAD status set above.
        final Intent intentNewMessage = new Intent("PILOT_NEW_MESSAGE_RECEIVED");
        intentNewMessage.putExtra("message", message);

        context.sendBroadcast(intentNewMessage);

        // Popup messages also open the messages screen in a new task, unless that screen's static
        // isActive flag says it is already showing.
        if (MessageType.MESSAGE_POPUP.equals(message.getType()) &&
            !MessagesActivity.isActive)
        {
            Intent intentPopup = new Intent(ObvatoServiceApplication.getContext(), MessagesActivity.class);
            intentPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ObvatoServiceApplication.getContext().startActivity(intentPopup);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#MESSAGE_STATUS_CHANGE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleMessageStatusChange(final String data)
        throws IOException
    {
        // Stores a message status change pushed by the server, or reports that its message is
        // unknown.
        MessageStatusChangeDto messageStatusChangeDto = mapper.readValue(data, MessageStatusChangeDto.class);

        MessageStatusChange messageStatusChange =
            messageDtoConverter.convertToMessageStatusChange(messageStatusChangeDto);

        // A null message id on the converted change means the message is not on the device:
        // nothing is stored, no broadcast is made and the receipt carries NOT_FOUND.
        if (messageStatusChange.getMessageId() != null)
        {
            messageManager.storeMessageStatusChange(messageStatusChange);

            Communicator.getInstance().sendReceipt(messageStatusChangeDto);

            Intent intentMessageStatusChange = new Intent("PILOT_MESSAGE_STATUS_CHANGE_RECEIVED");
            intentMessageStatusChange.putExtra("messageStatusChange", messageStatusChange);

            context.sendBroadcast(intentMessageStatusChange);
        }
        else
        {
            Communicator.getInstance().sendReceiptWithStatus(messageStatusChangeDto, "NOT_FOUND");
        }
    }

    /**
     * Handles incoming {@link DataTransferType#QUICK_MESSAGES} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleQuickMessages(final String data)
        throws IOException
    {
        // Stores the quick message list, acknowledges and broadcasts it, then clears the matching
        // request.
        QuickMessagesDto quickMessagesDto = mapper.readValue(data, QuickMessagesDto.class);

        QuickMessages quickMessages = messageDtoConverter.convertToQuickMessages(quickMessagesDto);

        messageManager.storeQuickMessages(quickMessages);

        Communicator.getInstance().sendReceipt(quickMessagesDto);

        Intent intentQuickMessages = new Intent("PILOT_QUICK_MESSAGES_RECEIVED");
        intentQuickMessages.putExtra("quickMessages", quickMessages);

        context.sendBroadcast(intentQuickMessages);

        // Remove QUICK_MESSAGES_REQUEST from SendQueue.
        Long id = removeSendQueueItem(DataTransferType.QUICK_MESSAGES_REQUEST.name(),
            quickMessagesDto.getDataTransferTimestamp(), Long.valueOf(quickMessagesDto.getDataTransferQualifier()));

        // The queued QUICK_MESSAGES_REQUEST is matched by transfer timestamp and qualifier; the
        // returned target id names a temporary data row, deleted here.
        if (id != null)
        {
            // Remove temporary data.
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(id));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#MESSAGE_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleMessageResponse(final String data)
        throws IOException
    {
        // Stores the messages that answer a message request and marks any still SENDING as UNREAD,
        // as handleMessage does for a single message.
        MessageResponseDto messageResponseDto = mapper.readValue(data, MessageResponseDto.class);

        MessageResponse messageResponse = messageDtoConverter.convertToMessageResponse(messageResponseDto);

        // The response is acknowledged before its messages are stored.
        Communicator.getInstance().sendReceipt(messageResponseDto);

        for (Message message : messageResponse.getMessages())
        {
            message.setId(messageManager.storeMessage(message));

            // Same UNREAD handling as handleMessage, except the status change is sent only when
            // storing it returned an id.
            if (message.getStatus().equals(MessageStatus.SENDING))
            {
                MessageStatusChange statusChange = new MessageStatusChange();
                statusChange.setTimestamp(new Date());
                statusChange.setMessageId(message.getId());
                statusChange.setStatus(MessageStatus.UNREAD);

                // Mark message as unread.
                message.setStatus(MessageStatus.UNREAD);

                statusChange.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
                statusChange.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));

                statusChange.setLatitude(message.getLatitude());
                statusChange.setLongitude(message.getLongitude());
                statusChange.setOdometer(message.getOdometer());

                statusChange.setId(messageManager.storeMessageStatusChange(statusChange));

                if (statusChange.getId() != null)
                {
                    Communicator.getInstance().sendMessageStatusChange(statusChange.getId());
                }
            }
        }

        Intent intentMessageResponse = new Intent("PILOT_MESSAGE_RESPONSE_RECEIVED");
        intentMessageResponse.putExtra("messageResponse", messageResponse);

        // One broadcast carries the whole response after all messages are stored.
        context.sendBroadcast(intentMessageResponse);

        // Remove MESSAGE_REQUEST from SendQueue.
        Long id = removeOldestSendQueueItem(DataTransferType.MESSAGE_REQUEST.name());

        // The answered request is taken to be the oldest queued MESSAGE_REQUEST, found by earliest
        // time indicator; its target id names the stored message request row deleted here.
        if (id != null)
        {
            // Remove the stored message request.
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUEST_ID,
                String.valueOf(id));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#TASK} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTask(final String data)
        throws IOException
    {
        // Stores a pushed task with its status history, records a local NEW status change for it
        // and reports that back.
        TaskDto taskDto = mapper.readValue(data, TaskDto.class);

        Task task = taskDtoConverter.convertToTask(taskDto);

        // Tasks arriving without a status default to NEW.
        if (task.getStatus() == null)
        {
            task.setStatus(TaskStatus.NEW);
        }

        // storeTask reports whether the task is active; only active tasks are broadcast at the
        // end.
        boolean isActive = taskManager.storeTask(task);

        List<TaskStatusChangeDto> historyDto = taskDto.getStatusHistory();

        // The server's status history is converted and stored entry by entry alongside the task.
        if (historyDto != null)
        {
            for (TaskStatusChangeDto taskStatusChangeDto : historyDto)
            {
                TaskStatusChange taskStatusChange = taskDtoConverter.convertToTaskStatusChange(taskStatusChangeDto);

                taskManager.storeTaskStatusChange(taskStatusChange);
            }
        }

        // Acknowledged after the task and its history are stored.
        Communicator.getInstance().sendReceipt(taskDto);

        // A local NEW status change, stamped now with the current person and unit, is stored and
        // sent for every received task, whatever status it arrived with.
        TaskStatusChange taskStatusChange = new TaskStatusChange();
        taskStatusChange.setStatus(TaskStatus.NEW);
        AssociationManager am = new AssociationManager(context);
        taskStatusChange.setPersonId(am.getCurrentEntityId(
                EntityGroupType.PERSON));

        taskStatusChange.setUnitId(am.getCurrentEntityId(
                EntityGroupType.UNIT));
        taskStatusChange.setTimestamp(new Date());
        taskStatusChange.setTaskId(task.getId());

        // The change is stored first because it is sent by its stored id.
        Long taskStatusChangeId = taskManager.storeTaskStatusChange(taskStatusChange);

        Communicator.getInstance().sendTaskStatusChange(taskStatusChangeId);

        // Inactive tasks are stored and acknowledged but not announced.
        if (isActive)
        {
            Intent intentTask = new Intent("PILOT_NEW_TASK_RECEIVED");
            intentTask.putExtra("task", task);

            context.sendBroadcast(intentTask);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#TASK_STATUS_CHANGE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTaskStatusChange(final String data)
        throws IOException
    {
        TaskStatusChangeDto taskStatusChangeDto = mapper.readValue(data, TaskStatusChangeDto.class);

        TaskStatusChange taskStatusChange = taskDtoConverter.convertToTaskStatusChange(taskStatusChangeDto);

        taskManager.storeTaskStatusChange(taskStatusChange);

        Communicator.getInstance().sendReceipt(taskStatusChangeDto);

        Intent intentTaskStatusChange = new Intent("PILOT_TASK_STATUS_RECEIVED");
        intentTaskStatusChange.putExtra("taskStatusChange", taskStatusChange);

        context.sendBroadcast(intentTaskStatusChange);
    }

    /**
     * Handles incoming {@link DataTransferType#TASK_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTaskResponse(final String data)
        throws IOException
    {
        TaskResponseDto taskResponseDto = mapper.readValue(data, TaskResponseDto.class);

        TaskResponse taskResponse = taskDtoConverter.convertToTaskResponse(taskResponseDto);

        taskManager.storeTaskResponse(taskResponse);

        taskResponse = taskDtoConverter.convertToTaskResponse(taskResponseDto);

        taskManager.storeTaskResponse(taskResponse);

        Communicator.getInstance().sendReceipt(taskResponseDto);

        Intent intentTaskResponse = new Intent("PILOT_TASK_RESPONSE_RECEIVED");
        intentTaskResponse.putExtra("taskResponse", taskResponse);

        // The broadcast carries the task response after it has been stored.
        context.sendBroadcast(intentTaskResponse);

        // Remove TASK_REQUEST from SendQueue.
        Long id = removeOldestSendQueueItem(DataTransferType.TASK_REQUEST.name());

        // The answered request is taken to be the oldest queued TASK_REQUEST; its target id names
        // the stored task request row removed here.
        if (id != null)
        {
            // Remove the stored task request.
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_REQUEST_ID,
                String.valueOf(id));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#TASK_DELETE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTaskDelete(final String data)
        throws IOException
    {
        TaskDeleteDto taskDeleteDto = mapper.readValue(data, TaskDeleteDto.class);

        TaskDelete taskDelete = taskDtoConverter.convertToTaskDelete(taskDeleteDto);

        // The task is read before deletion so the broadcast can still carry it next to the delete
        // instruction.
        Task foundTask = taskManager.getTask(taskDelete.getTaskId());

        taskManager.deleteTask(taskDelete);

        Communicator.getInstance().sendReceipt(taskDeleteDto);

        Intent intentTaskDelete = new Intent("PILOT_TASK_DELETE_RECEIVED");
        intentTaskDelete.putExtra("taskDelete", taskDelete);
        intentTaskDelete.putExtra("task", foundTask);

        context.sendBroadcast(intentTaskDelete);
    }

    /**
     * Handles incoming {@link DataTransferType#TASK_ACTIVATE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTaskActivate(final String data)
        throws IOException
    {
        TaskActivateDto taskActivateDto = mapper.readValue(data, TaskActivateDto.class);

        TaskActivate taskActivate = taskDtoConverter.convertToTaskActivate(taskActivateDto);

        // Activation is applied by the task manager; no broadcast is made, only a receipt.
        taskManager.activateTask(taskActivate);

        Communicator.getInstance().sendReceipt(taskActivateDto);
    }

    /**
     * Handles incoming {@link DataTransferType#PRIVACY} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handlePrivacy(final String data)
        throws IOException
    {
        // Applies the server's privacy mode: stores the flag, announces it and restarts tracking.
        PrivacyDto privacyDto = mapper.readValue(data, PrivacyDto.class);

        // Acknowledged before the mode is applied.
        Communicator.getInstance().sendReceipt(privacyDto);

        // Save privacy in default shared preferences.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
            ObvatoServiceApplication.getContext());

        SharedPreferences.Editor editor = sharedPref.edit();
        // The flag is stored under PRIVATE_MODE in the default preferences; apply writes to disk
        // in the background while later reads in this process see the new value at once.
        editor.putBoolean("PRIVATE_MODE", privacyDto.isEnabled());
        editor.apply();

        // Broadcast the privacy update.
        Intent privacyIntent = new Intent("com.obvato.commissioningService.LOCATOR_PRIVACY_UPDATE");
        ObvatoServiceApplication.getContext().sendBroadcast(privacyIntent);

        // The privacy event goes out as the Privacy tile's does; tracking is restarted on the
        // service's thread, so it stops or resumes with the new mode.
        context.sendPrivacyEvent();
        Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
        context.sendBroadcast(restartTrackingIntent);
    }

    /**
     * Handles incoming {@link DataTransferType#TEMPERATURE_SENSOR_DATA_RESPONSE} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleTemperatureSensorDataResponse(final String data)
        throws IOException
    {
        // Broadcasts temperature readings received from the server, sorted by sensor name; nothing
        // is stored.
        TemperatureSensorsDataResponse responseDto = mapper.readValue(data, TemperatureSensorsDataResponse.class);

        // Acknowledged before conversion and sorting.
        Communicator.getInstance().sendReceipt(responseDto);

        Intent intent = new Intent("com.obvato.TEMPERATURE_READING_UPDATE");

        TemperatureSensorsData sensorData = SensorsDataConverter.convertToTemperatureSensorData(responseDto);

        // The readings list is sorted in place, case-insensitively by sensor name, with readings
        // lacking a name and then null readings at the end; e.g. [null, "b", "A", unnamed] becomes
        // ["A", "b", unnamed, null].
        Collections.sort(sensorData.getSensorReadings(), new Comparator<TemperatureReading>()
        {
            @Override
            public int compare(TemperatureReading t1, TemperatureReading t2)
            {
                int i;

                // Two null readings compare equal; otherwise a null reading sorts after any
                // non-null one.
                if ((t1 != null) || (t2 != null))
                {
                    if (t1 == null)
                    {
                        i = 1;
                    }
                    else if (t2 == null)
                    {
                        i = -1;
                    }
                    else if ((t1.getSensor() != null) || (t2.getSensor() != null))
                    {
                        // A reading with no sensor name sorts after a named one.
                        if (t1.getSensor() == null)
                        {
                            i = 1;
                        }
                        else if (t2.getSensor() == null)
                        {
                            i = -1;
                        }
                        else
                        {
                            i = t1.getSensor().compareToIgnoreCase(t2.getSensor());
                        }
                    }
                    else
                    {
                        // Two readings without sensor names compare equal, keeping their relative
                        // order since the list sort is stable.
                        i = 0;
                    }
                }
                else
                {
                    i = 0;
                }

                return i;
            }
        });

        // The sorted data goes out in one broadcast.
        intent.putExtra("temperatureSensorsData", sensorData);

        ObvatoServiceApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Searches for and deletes a SendQueue item.
     *
     * @param target    The target of the message.
     * @param timestamp The timestamp of the message.
     * @param qualifier The qualifier of the message.
     *
     * @return Target id of the deleted item, null if nothing deleted.
     */
    private Long removeSendQueueItem(final String target, final Date timestamp, final Long qualifier)
    {
        // Remove ONE item like this from SendQueue.
        Long deleteId = null;
        // Removes one queued item of the given target and returns the target id it carried, or
        // null when none matched.
        SendItem item = null;

        String where = "target = ?";
        String[] whereArgs = {target};

        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

        // Stops at the first item whose time indicator equals the timestamp and whose own queue id
        // equals the qualifier; e.g. qualifier 57 with a matching time removes queue row 57 and
        // ignores any later rows.
        while (cursor.moveToNext())
        {
            final SendItem sendItem = ContentProviderUtil.toBuffer(cursor);

            if (sendItem.getTimeIndicator().equals(timestamp) && sendItem.getId().equals(qualifier))
            {
                item = sendItem;
                deleteId = sendItem.getId();

                break;
            }
        }

        cursor.close();

        // The row is deleted only after the cursor is closed, and only one row per call.
        if (deleteId != null)
        {
            final Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID,
                String.valueOf(deleteId));

            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);

            // The item's target id is returned, not its queue id, so callers can delete the row
            // the queued request referred to.
            return item.getTargetId();
        }

        return null;
    }

    /**
     * Handles incoming {@link DataTransferType#TRANSPORT_CONFIGURATION} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleClientConfiguration(final String data)
        throws IOException
    {
        // Stores the transport configuration and clears any queued request it answers; the receipt
        // is only sent for unsolicited configurations.
        ClientConfigurationDto clientConfigurationDto = mapper.readValue(data, ClientConfigurationDto.class);
        // Records whether this configuration answered a queued request of the device.
        boolean requested = false;

        // Remove TRANSPORT_CONFIGURATION_REQUEST[s] from SendQueue.
        String where = "target = ?";
        String[] whereArgs = {String.valueOf(DataTransferType.TRANSPORT_CONFIGURATION_REQUEST)};

        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

        // Unlike removeSendQueueItem, this scan does not stop at a match and deletes every request
        // whose time indicator and id match the response's timestamp and qualifier.
        while (cursor.moveToNext())
        {
            final SendItem item = ContentProviderUtil.toBuffer(cursor);

            if ((item.getTimeIndicator().equals(clientConfigurationDto.getDataTransferTimestamp())) &&
                (item.getId().equals(Long.valueOf(clientConfigurationDto.getDataTransferQualifier()))))
            {
                requested = true;

                // Remove from SendQueue.
                Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID,
                    String.valueOf(item.getId()));

                ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
            }
        }

        cursor.close();

        // The configuration is stored whether or not it was requested.
        storeClientConfiguration(clientConfigurationDto);

        Intent clientConfigIntent = new Intent("com.obvato.CLIENT_CONFIG_CHANGED");
        // The CLIENT_CONFIG_CHANGED broadcast is restricted to one package.
        clientConfigIntent.setPackage("com.obvato.transportv2");
        ObvatoServiceApplication.getContext().sendBroadcast(clientConfigIntent);

        // A configuration that answered a queued request gets no receipt here; only unsolicited
        // ones are acknowledged.
        if (!requested)
        {
            Communicator.getInstance().sendReceipt(clientConfigurationDto);
        }
    }

    /**
     * Stores the transport configuration from a {@link ClientConfigurationDto}.
     *
     * @param clientConfigurationDto The transport configuration.
     */
    private void storeClientConfiguration(ClientConfigurationDto clientConfigurationDto)
    {
        // Builds one batch: every transport configuration table is emptied first, then the
        // received configuration is inserted, so nothing of an older configuration remains once
        // the batch succeeds.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // A null configuration leaves the batch empty, so the stored configuration stays as it
        // was.
        if (clientConfigurationDto != null)
        {
            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_FUEL_CONFIGURATIONS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_CURRENCYS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_VOLUME_UNITS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_ODOMETER_UNITS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPES)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNITS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REJECT_REASONS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS)
                .build());

            // Person status reasons and their localized rows are cleared with the rest.
            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS_REASONS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_LOCALIZEDS)
                .build());

            ops.add(ContentProviderOperation
                .newDelete(ObvatoContract.CONTENT_URI_STATUS_ACTIONS)
                .build());

            // The single client configuration row comes from the converter; the batch runs in list
            // order, so these inserts land after all the deletes above.
            ops.add(ContentProviderOperation
                .newInsert(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS)
                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(
                    dtoConverter.convertToClientConfiguration(clientConfigurationDto)))
                .build());

            // Each person status gets its own row, one localized row per entry of its label map,
            // and one row per reason with that reason's own localized labels, all keyed by the
            // status or reason id parsed to Long.
            if (clientConfigurationDto.getPersonStatuses() != null)
            {
                for (PersonStatusDto statusDto : clientConfigurationDto.getPersonStatuses())
                {
                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_PERSON_STATUS)
                        .withValues(ContentProviderUtil.toValues(StompMessageHelper.toPersonStatus(statusDto)))
                        .build());

                    if (statusDto.getLabels() != null)
                    {
                        for (Map.Entry<String, String> entry : statusDto.getLabels().entrySet())
                        {
                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS)
                                .withValues(ContentProviderUtil.toValues(new PersonStatusLocalized(
                                    Long.valueOf(statusDto.getId()), entry.getKey(), entry.getValue())))
                                .build());
                        }
                    }

                    // Reasons are linked to their status through the status id passed into each
                    // reason row.
                    if (statusDto.getReasons() != null)
                    {
                        for (PersonStatusReasonDto reasonDto : statusDto.getReasons())
                        {
                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_PERSON_STATUS_REASONS)
                                .withValues(ContentProviderUtil.toValues(new PersonStatusReason(
                                    Long.valueOf(reasonDto.getId()), statusDto.getId())))
                                .build());

                            // An empty label map would add nothing anyway; the isEmpty test only
                            // skips the loop.
                            if (reasonDto.getLabels() != null && !reasonDto.getLabels().isEmpty())
                            {
                                for (Map.Entry<String, String> entry : reasonDto.getLabels().entrySet())
                                {
                                    ops.add(ContentProviderOperation
                                        .newInsert(ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_LOCALIZEDS)
                                        .withValues(ContentProviderUtil.toValues(new PersonStatusReasonLocalized(
                                            Long.valueOf(reasonDto.getId()), entry.getKey(), entry.getValue())))
                                        .build());
                                }
                            }
                        }
                    }
                }
            }

            // The four fuel flags make one fuel configuration row, followed by its currency,
            // volume and odometer units, each with its localized labels.
            if (clientConfigurationDto.getFuelConfiguration() != null)
            {
                FuelConfiguration fuelConfig =
                    new FuelConfiguration(clientConfigurationDto.getFuelConfiguration().isOdometer(),
                        clientConfigurationDto.getFuelConfiguration().isCost(),
                        clientConfigurationDto.getFuelConfiguration().isRemarks(),
                        clientConfigurationDto.getFuelConfiguration().isLocation());

                ops.add(ContentProviderOperation
                    .newInsert(ObvatoContract.CONTENT_URI_FUEL_CONFIGURATIONS)
                    .withValues(ContentProviderUtil.toValues(fuelConfig))
                    .build());

                if (clientConfigurationDto.getFuelConfiguration().getCurrencyUnits() != null)
                {
                    for (CurrencyUnitDto unitDto :
                        clientConfigurationDto.getFuelConfiguration().getCurrencyUnits())
                    {
                        // Units are built with a null first argument, the server id as a Long, and
                        // the start and stop values as received.
                        CurrencyUnit currency = new CurrencyUnit(null, Long.valueOf(unitDto.getId()), unitDto.getStart(), unitDto.getStop());

                        ops.add(ContentProviderOperation
                            .newInsert(ObvatoContract.CONTENT_URI_CURRENCYS)
                            .withValues(ContentProviderUtil.toValues(currency))
                            .build());

                        if (unitDto.getLabels() != null && unitDto.getLabels().entrySet() != null)
                        {
                            for (Map.Entry<String, String> entry : unitDto.getLabels().entrySet())
                            {
                                CurrencyUnitLocalized currencyUnitLocalized =
                                    new CurrencyUnitLocalized(Long.valueOf(unitDto.getId()), entry.getKey(),
                                        entry.getValue());

                                ops.add(ContentProviderOperation
                                    .newInsert(ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZEDS)
                                    .withValues(ContentProviderUtil.toValues(currencyUnitLocalized))
                                    .build());
                            }
                        }
                    }
                }

                if (clientConfigurationDto.getFuelConfiguration().getVolumeUnits() != null)
                {
                    for (VolumeUnitDto unitDto :
                        clientConfigurationDto.getFuelConfiguration().getVolumeUnits())
                    {
                        VolumeUnit volumeUnit =
                            new VolumeUnit(null, Long.valueOf(unitDto.getId()), unitDto.getStart(), unitDto.getStop());

                        ops.add(ContentProviderOperation
                            .newInsert(ObvatoContract.CONTENT_URI_VOLUME_UNITS)
                            .withValues(ContentProviderUtil.toValues(volumeUnit))
                            .build());

                        if (unitDto.getLabels() != null && unitDto.getLabels().entrySet() != null)
                        {
                            for (Map.Entry<String, String> entry : unitDto.getLabels().entrySet())
                            {
                                VolumeUnitLocalized volumeUnitLocalized =
                                    new VolumeUnitLocalized(Long.valueOf(unitDto.getId()), entry.getKey(),
                                        entry.getValue());

                                ops.add(ContentProviderOperation
                                    .newInsert(ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZEDS)
                                    .withValues(ContentProviderUtil.toValues(volumeUnitLocalized))
                                    .build());
                            }
                        }
                    }
                }

                if (clientConfigurationDto.getFuelConfiguration().getOdometerUnits() != null)
                {
                    for (OdometerUnitDto unitDto :
                        clientConfigurationDto.getFuelConfiguration().getOdometerUnits())
                    {
                        OdometerUnit odometerUnit =
                            new OdometerUnit(null, Long.valueOf(unitDto.getId()), unitDto.getStart(), unitDto.getStop());

                        ops.add(ContentProviderOperation
                            .newInsert(ObvatoContract.CONTENT_URI_ODOMETER_UNITS)
                            .withValues(ContentProviderUtil.toValues(odometerUnit))
                            .build());

                        if (unitDto.getLabels() != null && unitDto.getLabels().entrySet() != null)
                        {
                            for (Map.Entry<String, String> entry : unitDto.getLabels().entrySet())
                            {
                                OdometerUnitLocalized odometerUnitLocalized =
                                    new OdometerUnitLocalized(Long.valueOf(unitDto.getId()), entry.getKey(),
                                        entry.getValue());

                                ops.add(ContentProviderOperation
                                    .newInsert(ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZEDS)
                                    .withValues(ContentProviderUtil.toValues(odometerUnitLocalized))
                                    .build());
                            }
                        }
                    }
                }
            }

            if (clientConfigurationDto.getGoodsPayloadTypes() != null)
            {
                // Each goods payload type receives its list index as the second constructor
                // argument, so every row records its position in the received list; e.g. the third
                // entry gets 2.
                for (int i = 0; i < clientConfigurationDto.getGoodsPayloadTypes().size(); i++)
                {
                    GoodsPayloadTypeDto typeDto = clientConfigurationDto.getGoodsPayloadTypes().get(i);
                    GoodsPayloadType type = new GoodsPayloadType(Long.valueOf(typeDto.getId()), i);
                    type.setStart(typeDto.getStart());
                    type.setStop(typeDto.getStop());

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPES)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(type))
                        .build());

                    if (typeDto.getLabels() != null && typeDto.getLabels().entrySet() != null)
                    {
                        for (Map.Entry<String, String> entry : typeDto.getLabels().entrySet())
                        {
                            GoodsPayloadTypeLocalized typeLocalized =
                                new GoodsPayloadTypeLocalized(Long.valueOf(typeDto.getId()), entry.getKey(),
                                    entry.getValue());

                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZEDS)
                                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(typeLocalized))
                                .build());
                        }
                    }
                }
            }

            if (clientConfigurationDto.getGoodsPayloadUnits() != null)
            {
                // Goods payload units follow the same pattern as the payload types, including the
                // list index.
                for (int i = 0; i < clientConfigurationDto.getGoodsPayloadUnits().size(); i++)
                {
                    GoodsPayloadUnitDto unitDto = clientConfigurationDto.getGoodsPayloadUnits().get(i);
                    GoodsPayloadUnit unit = new GoodsPayloadUnit(Long.valueOf(unitDto.getId()), i);
                    unit.setStart(unitDto.getStart());
                    unit.setStop(unitDto.getStop());

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNITS)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(unit))
                        .build());

                    if (unitDto.getLabels() != null && unitDto.getLabels().entrySet() != null)
                    {
                        for (Map.Entry<String, String> entry : unitDto.getLabels().entrySet())
                        {
                            GoodsPayloadUnitLocalized unitLocalized =
                                new GoodsPayloadUnitLocalized(Long.valueOf(unitDto.getId()), entry.getKey(),
                                    entry.getValue());

                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZEDS)
                                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(unitLocalized))
                                .build());
                        }
                    }
                }
            }

            if (clientConfigurationDto.getReimbursementCurrencies() != null)
            {
                // Reimbursement currencies also carry their list index, and their start and stop
                // values.
                for (int i = 0; i < clientConfigurationDto.getReimbursementCurrencies().size(); i++)
                {
                    CurrencyUnitDto currencyDto = clientConfigurationDto.getReimbursementCurrencies().get(i);
                    ReimbursementCurrency currency = new ReimbursementCurrency(Long.valueOf(currencyDto.getId()), i,
                        currencyDto.getStart(), currencyDto.getStop());
                    currency.setStart(currencyDto.getStart());
                    currency.setStop(currencyDto.getStop());

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(currency))
                        .build());

                    if (currencyDto.getLabels() != null && currencyDto.getLabels().entrySet() != null)
                    {
                        for (Map.Entry<String, String> entry : currencyDto.getLabels().entrySet())
                        {
                            ReimbursementCurrencyLocalized currencyLocalized =
                                new ReimbursementCurrencyLocalized(Long.valueOf(currencyDto.getId()), entry.getKey(),
                                    entry.getValue());

                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS)
                                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(currencyLocalized))
                                .build());
                        }
                    }
                }
            }

            if (clientConfigurationDto.getReimbursementMethods() != null)
            {
                // Reimbursement methods follow the same pattern with the list index.
                for (int i = 0; i < clientConfigurationDto.getReimbursementMethods().size(); i++)
                {
                    ReimbursementMethodDto methodDto = clientConfigurationDto.getReimbursementMethods().get(i);
                    ReimbursementMethod method = new ReimbursementMethod(Long.valueOf(methodDto.getId()), i);
                    method.setStart(methodDto.getStart());
                    method.setStop(methodDto.getStop());

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(method))
                        .build());

                    if (methodDto.getLabels() != null && methodDto.getLabels().entrySet() != null)
                    {
                        for (Map.Entry<String, String> entry : methodDto.getLabels().entrySet())
                        {
                            ReimbursementMethodLocalized methodLocalized =
                                new ReimbursementMethodLocalized(Long.valueOf(methodDto.getId()), entry.getKey(),
                                    entry.getValue());

                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS)
                                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(methodLocalized))
                                .build());
                        }
                    }
                }
            }

            if (clientConfigurationDto.getRejectReasons() != null)
            {
                // Reject reasons carry whether remarks are allowed, their list index and their
                // start and stop dates.
                for (int i = 0; i < clientConfigurationDto.getRejectReasons().size(); i++)
                {
                    RejectReasonDto rejectReasonDto = clientConfigurationDto.getRejectReasons().get(i);
                    RejectReason rejectReason =
                        new RejectReason(Long.valueOf(rejectReasonDto.getId()), rejectReasonDto.isRemarksAllowed(), i,
                            rejectReasonDto.getStart(), rejectReasonDto.getStop());
                    rejectReason.setStartDate(rejectReasonDto.getStart());
                    rejectReason.setStopDate(rejectReasonDto.getStop());

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_REJECT_REASONS)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(rejectReason))
                        .build());

                    if (rejectReasonDto.getLabels() != null && rejectReasonDto.getLabels().entrySet() != null)
                    {
                        for (Map.Entry<String, String> entry : rejectReasonDto.getLabels().entrySet())
                        {
                            RejectReasonLocalized rejectReasonLocalized =
                                new RejectReasonLocalized(Long.valueOf(rejectReasonDto.getId()), entry.getKey(),
                                    entry.getValue());

                            ops.add(ContentProviderOperation
                                .newInsert(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS)
                                .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(rejectReasonLocalized))
                                .build());
                        }
                    }
                }
            }

            // Automatic actions map onto StatusAction by enum name; a name missing from
            // StatusAction.Action makes valueOf throw before the batch is applied, so nothing at
            // all is stored.
            if (clientConfigurationDto.getAutomaticActions() != null)
            {
                for (AutomaticAction automaticAction : clientConfigurationDto.getAutomaticActions())
                {
                    StatusAction statusAction = new StatusAction();
                    statusAction.setAskPersonStatus(automaticAction.isAskPersonStatus());
                    statusAction.setPersonStatusId(automaticAction.getSwitchPersonStatusTo());
                    statusAction.setAction(StatusAction.Action.valueOf(automaticAction.getAction().name()));

                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_STATUS_ACTIONS)
                        .withValues(com.obvato.transportLibV2.util.ContentProviderUtil.toValues(statusAction))
                        .build());
                }
            }
        }

        try
        {
            // The batch is applied in one call; a failure is only logged and the caller still
            // broadcasts the change.
            ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);
        }
        catch (RemoteException | OperationApplicationException e)
        {
            logger.logError("JsonMessageManager failed to do batch operation", e);
        }
    }

    /**
     * Handles incoming {@link DataTransferType#PROTOCOL_SUPPORT_REQUEST} packets.
     *
     * @param data The incoming data.
     *
     * @throws IOException Parsing failure.
     */
    private void handleProtocolSupportRequest(final String data)
        throws IOException
    {
        // The request body is not read; any protocol support request makes the service run
        // performResending.
        context.performResending();
    }

    /**
     * Applies a server identification of a person and unit: the person's identification id is
     * mapped to a local id; when determineJsonApplications lists the operatorv2 protocol key the
     * person is forwarded to that app's main activity, otherwise the person and unit associations
     * are changed locally. The notification is acknowledged at the end in both cases.
     */
    private void handleIdentificationUpdate(final String data)
        throws IOException
    {
        IdentificationNotification identificationNotification = mapper.readValue(data, IdentificationNotification.class);

        // The person is looked up by identification id and turned into a local id; the code below
        // allows this to be null.
        Long person = personDao.getPersonId(identificationNotification.getIdentificationPersonId());
        // The unit id is used exactly as received, without a local lookup.
        Long unit = identificationNotification.getIdentificationUnitId();

        if (ObvatoService.determineJsonApplications().containsKey(Protocols.operatorv2.getKey()))
        {
            // we have the time app, forward to that one

            Intent intent =
                new Intent(ServiceUtils.OPERATOR_NAME + ".activity.MainActivity");

            // The activity gets a one-element list of local person ids, and a driver flag only
            // when the role is DRIVER.
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(person);
            intent.putExtra("ids", ids);

            if (identificationNotification.getRoleType() != null &&
                identificationNotification.getRoleType().equals(PersonRoleType.DRIVER))
            {
                intent.putExtra("driver", true);
            }

            context.startActivity(intent);
        }
        else
        {
            // we dont have time app, check and change association

            CommissioningManager commissioningManager = new CommissioningManager(context);
            // The access code in use is copied onto every association created below.
            String code = commissioningManager.getUsedAccessCode();

            Long currentPerson = associationManager.getLastEntityId(EntityGroupType.PERSON);

            // A person association is created only when the identified person differs from the
            // last associated one, null counting as a value: 5 vs 7 or 5 vs none stores one for 5,
            // none vs 7 stores one with no entity, and 5 vs 5 or none vs none stores nothing.
            if ((person != null || currentPerson != null) &&
                (person == null || currentPerson == null || !currentPerson.equals(person)))
            {
                com.obvato.commissioningServiceLib.entity.commissioning.Association pAssociation =
                    new com.obvato.commissioningServiceLib.entity.commissioning.Association();

                pAssociation.setTimeIndicator(new Date());
                pAssociation.setCommissioningCode(code);
                pAssociation.setActive(true);
                pAssociation.setEntityGroup(EntityGroupType.PERSON);
                // Associations created from an identification are timed now, active and
                // NOT_LOCKED.
                pAssociation.setAssociationType(AssociationType.NOT_LOCKED);

                if (person != null)
                {
                    pAssociation.setEntityId(person);
                }

                Long pId = associationManager.saveAssociation(pAssociation);

                // The new association is sent to the server by its stored id.
                Communicator.getInstance().sendAssociationUpdate(pId);
            }

            Long currentUnit = associationManager.getLastEntityId(EntityGroupType.UNIT);

            // The unit follows the same rule, compared with the last associated unit id.
            if ((unit != null || currentUnit != null) &&
                (unit == null || currentUnit == null || !currentUnit.equals(unit)))
            {
                com.obvato.commissioningServiceLib.entity.commissioning.Association uAssociation =
                    new com.obvato.commissioningServiceLib.entity.commissioning.Association();

                uAssociation.setTimeIndicator(new Date());
                uAssociation.setCommissioningCode(code);
                uAssociation.setActive(true);
                uAssociation.setEntityGroup(EntityGroupType.UNIT);
                uAssociation.setAssociationType(AssociationType.NOT_LOCKED);

                if (unit != null)
                {
                    uAssociation.setEntityId(unit);
                }

                Long uId = associationManager.saveAssociation(uAssociation);

                Communicator.getInstance().sendAssociationUpdate(uId);
            }

            // Tracking is restarted after the associations change, on the service's thread.
            Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
            context.sendBroadcast(restartTrackingIntent);
        }

        // Acknowledged after either path has run.
        Communicator.getInstance().sendReceipt(identificationNotification);
    }

    /**
     * Stores person status changes from a history response, skipping those already on the device,
     * then removes the oldest queued history request together with its stored request row.
     */
    private void handlePersonStatusHistoryResponse(final String data)
        throws IOException
    {
        PersonStatusHistoryResponseDto personStatusHistoryResponseDto =
            mapper.readValue(data, PersonStatusHistoryResponseDto.class);

        if (personStatusHistoryResponseDto.getItems() != null)
        {
            for (PersonStatusChangeHistoryItemDto historyItem : personStatusHistoryResponseDto.getItems())
            {
                // Items the converter returns as null are skipped.
                PersonStatusChange statusChange = dtoConverter.convertToPersonStatusChange(historyItem);

                if (statusChange != null)
                {
                    // Duplicate check against stored person status changes, so repeating a history
                    // response adds nothing twice.
                    boolean existing = transportManager.isExistingPersonStatusChange(statusChange);

                    if (!existing)
                    {
                        statusChange.setId(storeStatusChange(statusChange));
                    }
                }
            }
        }

        // One broadcast for the whole response, sent even when it held no items.
        Intent appIntent = new Intent("com.obvato.PERSON_STATUS_CHANGE_UPDATE");
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

        // The answered request is taken to be the oldest queued TRANSPORT_PERSON_STATUS_HISTORY
        // item; its target id names the history request row deleted below.
        Long targetId = removeOldestSendQueueItem(String.valueOf(DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY.name()));

        if (targetId != null)
        {
            // Remove temporary data.
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID, String.valueOf(targetId));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }
    }

    /**
     * Stores drive status changes from a history response keyed by drive; each new item goes
     * through storeStatusChange, which broadcasts the drive update and may close the trip, and the
     * oldest queued drive status history request is then removed.
     */
    private void handleDriveStatusHistoryResponse(final String data)
        throws IOException
    {
        DriveStatusChangeHistoryResponseDto driveStatusChangeHistoryResponseDto =
            mapper.readValue(data, DriveStatusChangeHistoryResponseDto.class);

        Map<Long, List<DriveStatusChangeHistoryItemDto>> map = driveStatusChangeHistoryResponseDto.getItems();

        if (map.entrySet() != null)
        {
            // Only the lists of history items are read; the map keys are not used.
            for (Map.Entry<Long, List<DriveStatusChangeHistoryItemDto>> entry : map.entrySet())
            {
                for (DriveStatusChangeHistoryItemDto historyItem : entry.getValue())
                {
                    DriveStatusChange statusChange = dtoConverter.convertToDriveStatusChange(historyItem);

                    if (statusChange != null)
                    {
                        // Already stored changes are skipped, so replayed history does not
                        // duplicate rows or broadcasts.
                        boolean existing = transportManager.isExistingDriveStatusChange(statusChange);

                        if (!existing)
                        {
                            statusChange.setId(storeStatusChange(statusChange));
                        }
                    }
                }
            }
        }

        // The answered request is taken to be the oldest queued TRANSPORT_DRIVE_STATUS_HISTORY
        // item; its target id names the drive status history request row deleted next.
        final Long targetId = removeOldestSendQueueItem(String.valueOf(DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY.name()));

        // Remove temporary data.
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID,
            String.valueOf(targetId));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
    }

    /**
     * Person status changes are stored through the transport manager with no broadcast of their
     * own; the history handler broadcasts once for the whole batch.
     */
    private Long storeStatusChange(PersonStatusChange personStatusChange)
    {
        return transportManager.storePersonStatusChange(personStatusChange);
    }

    /**
     * Drive status overload: every stored change also triggers a DRIVE_UPDATE broadcast and a
     * check whether its trip is now complete.
     */
    private Long storeStatusChange(DriveStatusChange driveStatusChange)
    {
        // Save status change.
        Long id = transportManager.saveDriveStatusChange(driveStatusChange);

        // The trip is found from the drive the change belongs to; without a trip the broadcast
        // omits tripId and no trip is closed.
        Trip trip = transportManager.getTripByDriveId(driveStatusChange.getDrive());

        final Intent appIntent = new Intent("com.obvato.DRIVE_UPDATE");

        if (trip != null)
        {
            appIntent.putExtra("tripId", trip.getId());
        }

        appIntent.putExtra("driveId", driveStatusChange.getDrive());
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

        // Runs after the broadcast, so listeners first see the drive update and then possibly the
        // trip update.
        checkCloseTrip(trip);

        return id;
    }

    /**
     * If needed, close trip.
     *
     * @param trip Trip that is possibly done.
     */
    private void checkCloseTrip(Trip trip)
    {
        // A trip is set to DONE, stamped now, saved and broadcast as TRIP_UPDATE once the
        // transport manager reports all its drives complete; otherwise nothing changes, and a null
        // trip is ignored.
        if (trip != null)
        {
            // Check if all drives are done.
            if (transportManager.isAllDrivesComplete(trip))
            {
                trip.setProgressStatus(ProgressStatus.DONE);
                trip.setModificationDate(new Date());

                transportManager.saveTrip(trip);

                final Intent appIntent = new Intent("com.obvato.TRIP_UPDATE");

                appIntent.putExtra("tripServerId", trip.getServerId());
                appIntent.putExtra("tripId", trip.getId());

                ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
            }
        }
    }

    /**
     * Check if trip with server id exists.
     *
     * @param trip The trip object.
     *
     * @return True if trip exists on device.
     */
    private boolean isExistingTrip(Trip trip)
    {
        // A trip counts as existing only when it has a server id that maps to a stored trip; a
        // trip without a server id is always treated as new.
        boolean existing = false;

        if (trip != null && trip.getServerId() != null)
        {
            if (transportManager.getTripIdByServerId(trip.getServerId()) != null)
            {
                existing = true;
            }
        }

        return existing;
    }

    /**
     * Check if drive with server id exists.
     *
     * @param drive The drive object.
     *
     * @return True if drive exists on device.
     */
    private boolean isExistingDrive(Drive drive)
    {
        // Same rule for drives: a server id mapped to a stored drive.
        boolean existing = false;

        if (drive != null && drive.getServerId() != null)
        {
            if (transportManager.getDriveIdByServerId(drive.getServerId()) != null)
            {
                existing = true;
            }
        }

        return existing;
    }

    /**
     * Store trip.
     *
     * @param trip Trip object.
     */
    private Long storeTrip(Trip trip)
    {
        // Inserts or updates a trip by server id together with its drives and returns the local
        // trip id, or null for a null trip.
        Long tripId = null;

        if (trip != null)
        {
            // Check if already present.
            if (isExistingTrip(trip))
            {
                // Update trip.
                transportManager.updateTrip(trip);
                // The local id is looked up again by server id after the update.
                tripId = transportManager.getTripIdByServerId(trip.getServerId());

                if (trip.getDrives() != null)
                {
                    // Drives of an existing trip are stored with the trip id each already carries.
                    for (Drive drive : trip.getDrives())
                    {
                        drive.setId(storeDrive(drive));
                    }
                }
            }
            else
            {
                tripId = transportManager.saveTrip(trip);

                if (trip.getDrives() != null)
                {
                    for (Drive drive : trip.getDrives())
                    {
                        // New drives need the new local trip id set before they are saved.
                        drive.setTripId(tripId);
                        drive.setId(storeDrive(drive));
                    }
                }
            }

            // Both checklists referenced by the trip are requested from the server if they are not
            // on the device.
            verifyCheckListPresence(trip.getStartCheckListId());
            verifyCheckListPresence(trip.getStopCheckListId());
        }

        return tripId;
    }

    /**
     * Store drive.
     *
     * @param drive Drive object.
     */
    private Long storeDrive(Drive drive)
    {
        // Inserts or updates a drive by server id, saves its concrete time and requests missing
        // checklists; the local drive id is returned.
        Long driveId = null;

        // Check if already present.
        if (isExistingDrive(drive))
        {
            // An existing drive goes through updateDrive, which may refuse the edit based on the
            // stored drive's status; the local id is returned either way.
            updateDrive(drive);
            driveId = transportManager.getDriveIdByServerId(drive.getServerId());
        }
        else
        {
            driveId = transportManager.saveDrive(drive);
        }

        // A concrete time carried by the drive is saved separately from the drive row.
        if (drive.getConcreteTime() != null)
        {
            transportManager.saveConcreteTime(drive.getConcreteTime());
        }

        verifyCheckListPresence(drive.getStartCheckListId());
        verifyCheckListPresence(drive.getStopCheckListId());

        return driveId;
    }

    /**
     * Stores the trips returned for a trip request and broadcasts each as new or updated, asks for
     * status history of drives that are suspended or have no status, then clears the oldest
     * TRANSPORT_TRIP_REQUEST and its stored request row.
     */
    private void handleTransportTripResponse(final String data)
        throws IOException
    {
        TripResponseDto tripResponseDto = mapper.readValue(data, TripResponseDto.class);

        if (tripResponseDto != null && tripResponseDto.getTrips() != null)
        {
            // Store response data.
            for (TripDto tripDto : tripResponseDto.getTrips())
            {
                Trip trip = dtoConverter.convertToTrip(tripDto);

                if (trip != null)
                {
                    // Existence is checked before storing, since afterwards every trip exists; the
                    // flag decides between TRIP_UPDATE and TRIP_NEW.
                    boolean existing = isExistingTrip(trip);
                    trip.setId(storeTrip(trip));

                    Intent appIntent;

                    if (existing)
                    {
                        appIntent = new Intent("com.obvato.TRIP_UPDATE");
                    }
                    else
                    {
                        appIntent = new Intent("com.obvato.TRIP_NEW");
                    }

                    appIntent.putExtra("tripServerId", trip.getServerId());
                    appIntent.putExtra("tripId", trip.getId());
                    // Unlike trips pushed through handleTransportTrip, these broadcasts carry
                    // onDevice set to true.
                    appIntent.putExtra("onDevice", true);

                    ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

                    if (trip.getDrives() != null && !trip.getDrives().isEmpty())
                    {
                        // One request object is reused: for each qualifying drive its drive id is
                        // set, the request is saved, and the saved id is sent to the server.
                        HistoryRequestDao historyRequestDaoDriveStatus = new HistoryRequestDao(context);
                        DriveStatusHistoryRequest request = new DriveStatusHistoryRequest();

                        request.setTripId(trip.getServerId());

                        for (Drive d : trip.getDrives())
                        {
                            // A drive qualifies when it has a server id and its status is null or
                            // SUSPENDED.
                            if (d.getServerId() != null && (d.getStatus() == null || d.getStatus().equals(
                                DriveStatus.SUSPENDED)))
                            {
                                // Request status history for each suspended drive.
                                request.setDriveId(d.getServerId());

                                Long historyRequestIdDriveStatus =
                                    historyRequestDaoDriveStatus.saveDriveStatusHistoryRequest(request);

                                Communicator.getInstance().sendDriveStatusChangeHistoryRequest(
                                    historyRequestIdDriveStatus);
                            }
                        }
                    }
                }
            }

            // The answered request is taken to be the oldest queued TRANSPORT_TRIP_REQUEST; this
            // cleanup only runs when the response had a trip list.
            Long id = removeOldestSendQueueItem(DataTransferType.TRANSPORT_TRIP_REQUEST.name());

            if (id != null)
            {
                // Remove temporary data.
                Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID, String.valueOf(id));
                ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
            }
        }
    }

    /**
     * Searches for and deletes the oldest SendQueue item.
     *
     * @param target    The target of the message.
     *
     * @return Target id.
     */
    private Long removeOldestSendQueueItem(final String target)
    {
        // Remove ONE item like this from SendQueue.
        SendItem oldestItem = null;

        String where = "target = ?";
        String[] whereArgs = {target};

        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
            .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

        while (cursor.moveToNext())
        {
            final SendItem sendItem = ContentProviderUtil.toBuffer(cursor);

            // Keeps the item with the earliest time indicator; with equal times the first row read
            // wins because the comparison is strict, e.g. times 5, 3, 3 keep the first 3.
            if ((oldestItem == null) || (sendItem.getTimeIndicator().before(oldestItem.getTimeIndicator())))
            {
                oldestItem = sendItem;
            }
        }

        // The cursor is closed before the delete.
        cursor.close();

        // An item without an id cannot be deleted and is treated as not found.
        if ((oldestItem != null) && (oldestItem.getId() != null))
        {
            final Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID,
                String.valueOf(oldestItem.getId()));

            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);

            // The target id is returned so the caller can delete the stored request the item stood
            // for.
            return oldestItem.getTargetId();
        }

        return null;
    }

    /**
     * Stores a trip pushed by the server and broadcasts it as new or updated; a payload without an
     * id is ignored and gets no receipt.
     */
    private void handleTransportTrip(final String data)
        throws IOException
    {
        TripDto tripDto = mapper.readValue(data, TripDto.class);

        if ((tripDto != null) && (tripDto.getId() != null))
        {
            Trip trip = dtoConverter.convertToTrip(tripDto);

            // Drives received from the server start inactive.
            if (trip.getDrives() != null)
            {
                for (Drive drive : trip.getDrives())
                {
                    drive.setStatus(DriveStatus.INACTIVE);
                }
            }

            // Checked before storing, since the store makes the trip exist.
            boolean existing = isExistingTrip(trip);
            trip.setId(storeTrip(trip));

            Intent appIntent;

            if (existing)
            {
                appIntent = new Intent("com.obvato.TRIP_UPDATE");
            }
            else
            {
                appIntent = new Intent("com.obvato.TRIP_NEW");
            }

            appIntent.putExtra("tripServerId", trip.getServerId());
            appIntent.putExtra("tripId", trip.getId());

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

            // Acknowledged only after storing and broadcasting.
            Communicator.getInstance().sendReceipt(tripDto);
        }
    }

    /**
     * Requests a checklist from the server when an id is given but no checklist with that id is
     * stored; a null id does nothing.
     */
    private void verifyCheckListPresence(Long checkListId)
    {
        if (checkListId != null)
        {
            CheckList checkList = transportManager.getCheckList(checkListId);

            if (checkList == null)
            {
                Communicator.getInstance().sendChecklistRequest(checkListId);
            }
        }
    }

    /**
     * Deletes a trip by server id only when none of its drives has left INACTIVE; a refusal or a
     * missing trip is reported as inconclusive data, and the request is acknowledged in every
     * case.
     */
    private void handleTransportDeleteTrip(final String data)
        throws IOException
    {
        TripDeleteRequest tripDeleteRequest = mapper.readValue(data, TripDeleteRequest.class);

        Trip trip = transportManager.getTripByServerId(Long.valueOf(tripDeleteRequest.getTripId()), false);

        if (trip != null)
        {
            // checkCanEditTrip reports the blocking drive itself, so no further report is needed
            // here.
            if (checkCanEditTrip(trip))
            {
                transportManager.deleteTrip(trip.getId());

                final Intent appIntent = new Intent("com.obvato.TRIP_DELETE");
                // The broadcast carries the server trip id from the request, not the local id.
                appIntent.putExtra("tripId", tripDeleteRequest.getTripId());
                ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
            }
        }
        else
        {
            sendInconclusiveData("Trip delete failed, trip not found: " + tripDeleteRequest.getTripId());
        }

        Communicator.getInstance().sendReceipt(tripDeleteRequest);
    }

    /**
     * Force delete skips the drive status check; a trip that is not found is acknowledged without
     * any report.
     */
    private void handleTransportForceTripDelete(final String data)
        throws IOException
    {
        TripForceDeleteRequest tripDeleteRequest = mapper.readValue(data, TripForceDeleteRequest.class);

        Trip trip = transportManager.getTripByServerId(Long.valueOf(tripDeleteRequest.getTripId()), false);

        if (trip != null)
        {
            transportManager.deleteTrip(trip.getId());

            final Intent appIntent = new Intent("com.obvato.TRIP_DELETE");
            appIntent.putExtra("tripId", tripDeleteRequest.getTripId());
            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }

        Communicator.getInstance().sendReceipt(tripDeleteRequest);
    }

    /**
     * Stores a drive pushed by the server as INACTIVE under its trip and broadcasts it as new or
     * updated; a payload without an id is ignored and gets no receipt.
     */
    private void handleTransportDrive(final String data)
        throws IOException
    {
        DriveDto driveDto = mapper.readValue(data, DriveDto.class);

        if ((driveDto != null) && (driveDto.getId() != null))
        {
            // Converted with both extra arguments null.
            Drive drive = dtoConverter.convertToDrive(driveDto, null, null);

            drive.setStatus(DriveStatus.INACTIVE);
            // The server trip id is mapped to the local trip id; the link is null when that trip
            // is not stored.
            drive.setTripId(transportManager.getTripIdByServerId(driveDto.getTripId()));

            // Checked before storing so the broadcast can tell new from updated drives.
            boolean existing = isExistingDrive(drive);
            drive.setId(storeDrive(drive));

            Intent appIntent;

            if (existing)
            {
                appIntent = new Intent("com.obvato.DRIVE_UPDATE");
            }
            else
            {
                appIntent = new Intent("com.obvato.DRIVE_NEW");
            }

            appIntent.putExtra("tripId", drive.getTripId());
            appIntent.putExtra("driveId", drive.getId());
            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

            Communicator.getInstance().sendReceipt(driveDto);

            verifyCheckListPresence(drive.getStartCheckListId());
            verifyCheckListPresence(drive.getStopCheckListId());

            // recycleAllBitmaps is called once the drive object has been stored, broadcast and
            // checked.
            drive.recycleAllBitmaps();
        }
    }

    /**
     * Deletes a drive by server id only while it is INACTIVE or ACTIVE, reporting any other status
     * as inconclusive; after a delete the trip is checked, because removing the last unfinished
     * drive can complete it. The request is acknowledged in every case.
     */
    private void handleTransportDriveDelete(final String data)
        throws IOException
    {
        DriveDeleteRequest driveDeleteRequest = mapper.readValue(data, DriveDeleteRequest.class);

        Drive drive = transportManager.getDriveByServerId(driveDeleteRequest.getDriveId());

        if (drive != null)
        {
            if (drive.getStatus().equals(DriveStatus.INACTIVE) || drive.getStatus().equals(DriveStatus.ACTIVE))
            {
                transportManager.deleteDrive(drive.getId());

                final Intent appIntent = new Intent("com.obvato.DRIVE_DELETE");

                appIntent.putExtra("tripId", drive.getTripId());
                appIntent.putExtra("driveId", drive.getId());
                ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

                // The trip is reloaded after the delete so the completion check sees the remaining
                // drives.
                final Trip trip = transportManager.getTrip(drive.getTripId(), false, false);
                checkCloseTrip(trip);
            }
            else
            {
                sendInconclusiveData("Drive status is not INACTIVE or ACTIVE, delete drive not allowed. (DriveId: " +
                    drive.getServerId() + ")");
            }

            drive.recycleAllBitmaps();
        }

        Communicator.getInstance().sendReceipt(driveDeleteRequest);
    }

    /**
     * Force delete removes the drive whatever its status and then runs the same trip completion
     * check.
     */
    private void handleTransportForceDriveDelete(final String data)
        throws IOException
    {
        DriveForceDeleteRequest driveDeleteRequest = mapper.readValue(data, DriveForceDeleteRequest.class);

        Drive drive = transportManager.getDriveByServerId(driveDeleteRequest.getDriveId());

        if (drive != null)
        {
            transportManager.deleteDrive(drive.getId());

            final Intent appIntent = new Intent("com.obvato.DRIVE_DELETE");

            appIntent.putExtra("tripId", drive.getTripId());
            appIntent.putExtra("driveId", drive.getId());

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

            final Trip trip = transportManager.getTrip(drive.getTripId(), false, false);
            checkCloseTrip(trip);

            drive.recycleAllBitmaps();
        }

        Communicator.getInstance().sendReceipt(driveDeleteRequest);
    }

    /**
     * Sets each listed drive's sortOrder to its position in the received list, selecting rows by
     * server id; e.g. drives [42, 17, 9] get 0, 1 and 2. Drives not in the list keep their order.
     */
    private void handleTransportTripDrivesOrder(final String data)
        throws IOException
    {
        TripDrivesOrderDto tripDrivesOrderDto = mapper.readValue(data, TripDrivesOrderDto.class);

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        for (int i = 0; i < tripDrivesOrderDto.getDrives().size(); i++)
        {
            ContentProviderOperation.Builder builder =
                ContentProviderOperation.newUpdate(ObvatoContract.CONTENT_URI_DRIVES);
            builder.withSelection("serverId=?", new String[]{String.valueOf(tripDrivesOrderDto.getDrives().get(i))});
            builder.withValue("sortOrder", i);

            ops.add(builder.build());
        }

        try
        {
            // A batch failure is logged; the broadcast and the receipt still go out.
            ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);
        }
        catch (RemoteException | OperationApplicationException e)
        {
            logger.logError("JsonMessageManager failed to do batch operation", e);
        }

        Intent appIntent = new Intent("com.obvato.DRIVE_ORDER_CHANGED");
        appIntent.putExtra("tripId", tripDrivesOrderDto.getTripId());
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

        Communicator.getInstance().sendReceipt(tripDrivesOrderDto);
    }

    /**
     * Saves a checklist sent in answer to a request, then deletes every queued CHECKLIST_REQUEST
     * whose target id is this checklist's id; the queue ids are collected first and deleted only
     * after the cursor is closed.
     */
    private void handleTransportChecklist(final String data)
        throws IOException
    {
        ChecklistDto checklistDto = mapper.readValue(data, ChecklistDto.class);

        CheckList checklist = dtoConverter.convertToCheckList(checklistDto);

        transportManager.saveCheckList(checklist);

        // find the send queue items, and delete them
        ArrayList<Long> packetIds = new ArrayList<>();

        String where = "target = ?";
        String[] whereArgs = {String.valueOf(DataTransferType.CHECKLIST_REQUEST.name())};

        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
            .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

        while (cursor.moveToNext())
        {
            final SendItem item = ContentProviderUtil.toBuffer(cursor);

            // The target id is compared with the saved checklist's id unboxed to long.
            if (item.getTargetId() == checklist.getId().longValue())
            {
                packetIds.add(item.getId());
            }
        }

        cursor.close();

        if (!packetIds.isEmpty())
        {
            for (int i = 0; i < packetIds.size(); i++)
            {
                Long packetId = packetIds.get(i);

                if (packetId != null)
                {
                    // Remove from SendQueue.
                    Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID,
                        String.valueOf(packetId));

                    ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
                }
            }
        }
    }

    private void handleTransportChecklistInvalidate(final String data)
        throws IOException
    {
        ChecklistInvalidateRequest checklistInvalidateRequest = mapper.readValue(data, ChecklistInvalidateRequest.class);

        if (checklistInvalidateRequest != null)
        {
            // Handles checklist invalidation: DELETE marks the checklist and all its questions
            // deleted, UPDATE removes it and requests it again; any other action only
            // acknowledges.
            long checklistId = checklistInvalidateRequest.getCheckListId();
            DbUpdateAction action = checklistInvalidateRequest.getAction();

            // on delete, mark the checklist and its questions as deleted
            if (action.equals(DbUpdateAction.DELETE))
            {
                CheckList checklist = transportManager.getCheckList(Long.valueOf(checklistId));

                if (checklist != null)
                {
                    checklist.setDeleted(true);

                    List<CheckListQuestion> questions = checklist.getQuestions();

                    if (questions != null)
                    {
                        for (int i = 0; i < questions.size(); i++)
                        {
                            CheckListQuestion question = questions.get(i);

                            if (question != null)
                            {
                                question.setDeleted(true);
                            }
                        }
                    }

                    // The flags on the checklist and its questions are written back in one save.
                    transportManager.saveCheckList(checklist);
                }
            }
            else if (action.equals(DbUpdateAction.UPDATE))
            {
                // remove the checklist from the database
                transportManager.deleteCheckList(checklistId);

                // send a request
                Communicator.getInstance().sendChecklistRequest(checklistId);
            }

            // Acknowledged for every action once a request was parsed.
            Communicator.getInstance().sendReceipt(checklistInvalidateRequest);
        }
    }

    /**
     * Stores a payload pushed by the server, inserting or updating by server id; a payload without
     * an id is ignored and not acknowledged.
     */
    private void handleTransportPayload(final String data)
        throws IOException
    {
        PayloadDto payloadDto = mapper.readValue(data, PayloadDto.class);

        if ((payloadDto != null) && (payloadDto.getId() != null))
        {
            // Converted with both extra arguments null.
            DrivePayload payload = dtoConverter.convertToPayload(payloadDto, null, null);

            // When the converter leaves the drive unset, the local drive id is looked up from the
            // server drive id in the transfer object.
            if (payload.getDriveId() == null)
            {
                payload.setDriveId(transportManager.getDriveIdByServerId(payloadDto.getDriveId()));
            }

            storePayload(payload);

            Communicator.getInstance().sendReceipt(payloadDto);
        }
    }

    private void handleTransportPayloadDelete(final String data)
        throws IOException
    {
        PayloadDeleteRequest payloadDeleteRequest = mapper.readValue(data, PayloadDeleteRequest.class);

        // A payload that is not on the device is simply acknowledged.
        DrivePayload payload = transportManager.getPayloadByServerId(payloadDeleteRequest.getPayloadId());

        if (payload != null)
        {
            transportManager.deletePayload(payload.getId());
        }

        Communicator.getInstance().sendReceipt(payloadDeleteRequest);
    }

    private void handleConcreteTime(final String data)
        throws IOException
    {

        // Merges a concrete time into the one already stored for its drive, never replacing values
        // marked as overwritten, and broadcasts the result.
        ConcreteTimeDto concreteTimeDto = mapper.readValue(data, ConcreteTimeDto.class);

        if (concreteTimeDto != null)
        {
            ConcreteTime concreteTime = dtoConverter.convertToConcreteTime(concreteTimeDto);

            long driveId;
            // A stored record for the same drive decides between a plain save and a field-by-field
            // merge.
            ConcreteTime oldTime = transportManager.getConcreteTime(concreteTime.getDriveId());

            if (oldTime == null)
            {
                driveId = transportManager.saveConcreteTime(concreteTime);
            }
            else
            {
                // Each of the five times is copied only when the incoming value is set and neither
                // the stored nor the incoming value is marked overwritten; e.g. a stored unload
                // start marked overwritten is kept even if the server sends a new one.
                if (!oldTime.isDestinationArrivedTimeOverwritten() && concreteTime.getDestinationArrivedTime() != null &&
                    !concreteTime.isDestinationArrivedTimeOverwritten())
                {
                    oldTime.setDestinationArrivedTime(concreteTime.getDestinationArrivedTime());
                }
                if (!oldTime.isLeftDepotTimeOverwritten() && concreteTime.getLeftDepotTime() != null &&
                    !concreteTime.isLeftDepotTimeOverwritten())
                {
                    oldTime.setLeftDepotTime(concreteTime.getLeftDepotTime());
                }
                if (!oldTime.isLeftDestinationTimeOverwritten() && concreteTime.getLeftDestinationTime() != null &&
                    !concreteTime.isLeftDestinationTimeOverwritten())
                {
                    oldTime.setLeftDestinationTime(concreteTime.getLeftDestinationTime());
                }
                if (!oldTime.isUnloadEndOverwritten() && concreteTime.getUnloadEnd() != null &&
                    !concreteTime.isUnloadEndOverwritten())
                {
                    oldTime.setUnloadEnd(concreteTime.getUnloadEnd());
                }
                if (!oldTime.isUnloadStartOverwritten() && concreteTime.getUnloadStart() != null &&
                    !concreteTime.isUnloadStartOverwritten())
                {
                    oldTime.setUnloadStart(concreteTime.getUnloadStart());
                }

                // The merged record is saved; the value returned is what the broadcast carries as
                // the drive.
                driveId = transportManager.saveConcreteTime(oldTime);
            }

            final Intent updateIntent = new Intent("com.obvato.NEW_CONCRETE_TIME");

            updateIntent.putExtra("drive", driveId);

            context.sendBroadcast(updateIntent);
        }

        // Acknowledged whether or not anything was parsed.
        Communicator.getInstance().sendReceipt(concreteTimeDto);
    }

    private void handleDriveStatus(final String data)
        throws IOException
    {
        // Stores a drive status change not already on the device and, when the change is newer
        // than the drive's last modification, also sets that status on the drive.
        DriveStatusChangeDto driveStatusChangeDto = mapper.readValue(data, DriveStatusChangeDto.class);

        if (driveStatusChangeDto != null)
        {
            DriveStatusChange statusChange = dtoConverter.convertToDriveStatusChange(driveStatusChangeDto);

            if (statusChange != null)
            {
                // Known changes are skipped entirely: no drive update, no broadcast.
                boolean existing = transportManager.isExistingDriveStatusChange(statusChange);

                if (!existing)
                {
                    Drive drive = transportManager.getDrive(statusChange.getDrive(), false);

                    // A drive without a modification date, or modified at or after the change's
                    // time, keeps its status.
                    if ((drive != null) && (drive.getModificationDate() != null) &&
                        (drive.getModificationDate().before(statusChange.getTimeIndicator())))
                    {
                        drive.setStatus(statusChange.getStatus());
                        transportManager.saveDrive(drive);
                    }

                    // Stored through storeStatusChange, which broadcasts DRIVE_UPDATE and may
                    // close the trip.
                    statusChange.setId(storeStatusChange(statusChange));
                }
            }
        }

        // Acknowledged in every case.
        Communicator.getInstance().sendReceipt(driveStatusChangeDto);
    }

    /**
     * Check if payload with server id exists.
     *
     * @param payload The payload object.
     *
     * @return True if payload exists on device.
     */
    private boolean isExistingPayload(DrivePayload payload)
    {
        // A payload counts as existing only when it has a server id that maps to a stored payload.
        boolean existing = false;

        if (payload != null && payload.getServerId() != null)
        {
            if (transportManager.getPayloadIdByServerId(payload.getServerId()) != null)
            {
                existing = true;
            }
        }

        return existing;
    }

    /**
     * Store payload.
     *
     * @param payload Payload object.
     */
    private void storePayload(DrivePayload payload)
    {
        // Check if already present.
        if (isExistingPayload(payload))
        {
            // Update payload.
            transportManager.updatePayload(payload);
        }
        else
        {
            // New payloads are saved; known ones are updated in place.
            transportManager.savePayload(payload);
        }
    }

    /**
     * A trip is editable only if every drive is INACTIVE; the first drive with another status is
     * reported as inconclusive and ends the check. All loaded drives then have their bitmaps
     * recycled.
     */
    private boolean checkCanEditTrip(Trip trip)
    {
        boolean canEdit = true;
        final List<Drive> drives = transportManager.getDrivesByTripId(trip.getId(), false);

        if (drives != null)
        {
            for (final Drive drive : drives)
            {
                if (!drive.getStatus().equals(DriveStatus.INACTIVE))
                {
                    canEdit = false;
                    sendInconclusiveData("Drive status not INACTIVE, edit trip not allowed. (TripId: " +
                        trip.getServerId() + "),DriveId: " + drive.getServerId() + ")");

                    break;
                }
            }

            for (final Drive d : drives)
            {
                d.recycleAllBitmaps();
            }
        }

        return canEdit;
    }

    /**
     * Applies a server edit to a drive depending on the stored drive's status: INACTIVE, ACTIVE,
     * UNDEFINED and DRIVING allow it, DRIVING only when coordinate and address are unchanged;
     * other statuses are reported as inconclusive. Returns whether the update ran.
     */
    private boolean updateDrive(Drive drive)
    {
        final Drive dbDrive = transportManager.getDriveByServerId(drive.getServerId());

        if (dbDrive != null)
        {
            if (dbDrive.getStatus().equals(DriveStatus.INACTIVE) || dbDrive.getStatus().equals(DriveStatus.ACTIVE) ||
                dbDrive.getStatus().equals(DriveStatus.DRIVING) || dbDrive.getStatus().equals(DriveStatus.UNDEFINED))
            {
                if (dbDrive.getStatus().equals(DriveStatus.DRIVING))
                {
                    // While DRIVING, any change of coordinate or address refuses the whole edit.
                    if (!dbDrive.getCoordinate().equals(drive.getCoordinate()) ||
                        !dbDrive.getAddress().equals(drive.getAddress()))
                    {
                        sendInconclusiveData("Drive status is DRIVING and locations are not the same, edit drive " +
                            "not allowed. (DriveId: " + drive.getServerId() + ")");
                        return false;
                    }
                }

                transportManager.updateDrive(drive);
                return true;
            }
            else
            {
                sendInconclusiveData("Drive status is not INACTIVE, ACTIVE or DRIVING, edit drive not allowed. " +
                    "(DriveId: " + drive.getServerId() + ")");
            }
        }
        else
        {
            // With no stored drive for that server id, the update is passed through unchanged.
            transportManager.updateDrive(drive);
            return true;
        }

        return false;
    }

    /**
     * Applies application update instructions: blocked applications are skipped, new versions are
     * recorded, deletions remove the stored entry and open the uninstall screen; afterwards the
     * update manager is asked to update the apps.
     */
    private void handleApplicationUpdates(final String data)
        throws IOException
    {
        ApplicationUpdatesDto applicationUpdatesDto = mapper.readValue(data, ApplicationUpdatesDto.class);

        if ((applicationUpdatesDto != null) && (applicationUpdatesDto.getUpdates() != null) &&
            !applicationUpdatesDto.getUpdates().isEmpty())
        {
            boolean notifyUpdate = false;

            for (ApplicationUpdate updateDto : applicationUpdatesDto.getUpdates())
            {
                // The three block flags are read again for each update; each falls back to a
                // boolean resource when unset.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                    ObvatoServiceApplication.getContext());
                boolean blockService = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_SERVICE",
                    ObvatoServiceApplication.getContext().getResources()
                    .getBoolean(R.bool.set_update_settings_block_service_default));
                boolean blockTransport = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_TRANSPORT",
                    ObvatoServiceApplication.getContext().getResources()
                    .getBoolean(R.bool.set_update_settings_block_transport_default));
                boolean blockWorkorder = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_WORKORDER",
                    ObvatoServiceApplication.getContext().getResources()
                    .getBoolean(R.bool.set_update_settings_block_workorder_default));
                // The client application enum is mapped to a Protocols value by its name.
                Protocols app = Protocols.get(updateDto.getClientApplication().name());

                // An update is skipped only when its own application's block flag is on; e.g. with
                // the transport block on, a transportv2 update is ignored while a workorderv2 one
                // goes through.
                if ((!blockService || !app.equals(Protocols.commissioningService)) &&
                    (!blockTransport || !app.equals(Protocols.transportv2)) &&
                    (!blockWorkorder || !app.equals(Protocols.workorderv2)))
                {
                    // Any action other than DELETE records the new version in the update manager's
                    // tables and asks for a notification.
                    if (!updateDto.getAction().equals(ApplicationUpdateAction.DELETE))
                    {
                        context.getAppUpdateManager().updateDbVersions(app, updateDto.getVersion());

                        notifyUpdate = true;
                    }
                    else
                    {
                        // DELETE removes the stored update entry for the app and, for any app but
                        // UNDEFINED, starts the system uninstall screen for the package named by
                        // the protocol's string form.
                        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP, app.getKey());
                        ObvatoServiceApplication.getContext().getContentResolver().delete(uri, null, null);

                        if (!app.equals(Protocols.UNDEFINED))
                        {
                            final Intent intent = new Intent(Intent.ACTION_DELETE);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("package:" + app.toString()));
                            context.startActivity(intent);
                        }
                    }
                }
            }

            // APP_UPDATE_AVAILABLE is broadcast once, after the loop, if any version was recorded.
            if (notifyUpdate)
            {
                Intent updateIntent = new Intent("APP_UPDATE_AVAILABLE");
                context.sendBroadcast(updateIntent);
            }

            // Runs for every non-empty update list, whether or not anything was recorded.
            context.getAppUpdateManager().updateApps();
        }

        // Acknowledged even when the update list was empty or null.
        Communicator.getInstance().sendReceipt(applicationUpdatesDto);
    }

    /**
     * Reports a server instruction that could not be applied as an INCONCLUSIVE client variable
     * carrying the given text.
     */
    private void sendInconclusiveData(String message)
    {
        Communicator.getInstance()
            .sendClientVariable(ClientVariablesKey.INCONCLUSIVE.name(), message, true, true);
    }

    /*
    Workorders handlers
     */
    private void handleWorkorder(final String data)
        throws IOException
    {
        // Stores a pushed workorder, inserting or updating by server id, and broadcasts it as new
        // or updated.
        final WorkorderDto dto = mapper.readValue(data, WorkorderDto.class);
        Workorder wo = workorderDtoConverter.convertToWorkorder(dto);

        boolean saveStatusUpdate = false;
        // A workorder with no status or PENDING is stored as ON_DEVICE, and a matching status
        // change is recorded and sent after the receipt.
        if (wo.getStatus() == null || wo.getStatus().equals(WorkorderStatusType.PENDING))
        {
            wo.setStatus(WorkorderStatusType.ON_DEVICE);
            saveStatusUpdate = true;
        }

        // check if already received it
        final Intent appIntent;
        // An existing workorder, matched by server id, is updated; a new one is saved and the
        // saved object, which carries the local client id, replaces wo.
        if (workorderDao.getWorkorderByServerId(wo.getServerId(), false) != null)
        {
            // update existing
            workorderDao.updateWorkorder(wo, true);
            appIntent = new Intent("com.obvato.WORKORDER_UPDATE");
        }
        else
        {
            // save
            wo = workorderDao.saveWorkorder(wo, true);
            appIntent = new Intent("com.obvato.WORKORDER_NEW");
        }

        // Acknowledged before the ON_DEVICE status change is sent.
        Communicator.getInstance().sendReceipt(dto);

        if (saveStatusUpdate)
        {
            final WorkorderStatusChange statusChange = new WorkorderStatusChange();
            statusChange.setTimeIndicator(new Date());
            // The status change points at the workorder's local client id.
            statusChange.setParentId(wo.getClientId());
            statusChange.setStatus(wo.getStatus());
            statusChange.setId(workorderDao.getStatusChangeDao().saveWorkorderStatusChange(statusChange));

            // Sent by stored id, with null as the second argument.
            Communicator.getInstance().sendWoStatusChange(statusChange.getId(), null);
        }

        // The broadcast carries the local client id and the status name as stored.
        appIntent.putExtra("clientId", wo.getClientId());
        appIntent.putExtra("status", wo.getStatus().name());
        appIntent.putExtra("onDevice", false);

        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    /**
     * Stores a workorder status change and copies its status onto the workorder found by the
     * change's parent id.
     */
    private void handleWorkorderStatusChange(final String data)
        throws IOException
    {
        final WorkorderStatusChangeDto dto = mapper.readValue(data, WorkorderStatusChangeDto.class);
        final WorkorderStatusChange statusChange = workorderDtoConverter.convertToWorkorderStatusChange(dto);

        if (statusChange != null)
        {
            workorderDao.getStatusChangeDao().saveWorkorderStatusChange(statusChange);

            // The parent id is the workorder's local id, used to load and update the workorder
            // without its sub-objects.
            final Workorder wo = workorderDao.getWorkorder(Long.valueOf(statusChange.getParentId()), false, false);
            wo.setStatus(statusChange.getStatus());
            workorderDao.updateWorkorder(wo, false);

            Intent appIntent = new Intent("com.obvato.WORKORDER_STATUS_UPDATE");

            appIntent.putExtra("clientId", statusChange.getParentId());
            appIntent.putExtra("status", statusChange.getStatus().name());
            appIntent.putExtra("onDevice", false);

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    /**
     * Stores all workorders from a workorder request response with their status histories, then
     * clears the matching request and its stored request row.
     */
    private void handleWorkorderResponse(final String data)
        throws IOException
    {
        // read and convert to the required objects.
        final WorkorderResponseDto dto = mapper.readValue(data, WorkorderResponseDto.class);
        if (dto.getWorkorders() != null && !dto.getWorkorders().isEmpty())
        {
            for (final WorkorderDto subDto : dto.getWorkorders())
            {
                final Workorder wo = workorderDtoConverter.convertToWorkorder(subDto);

                boolean saveStatusUpdate = false;
                // Same ON_DEVICE rule as handleWorkorder.
                if (wo.getStatus() == null || wo.getStatus().equals(WorkorderStatusType.PENDING))
                {
                    wo.setStatus(WorkorderStatusType.ON_DEVICE);
                    saveStatusUpdate = true;
                }

                // Each workorder from the response is saved directly, with no lookup by server id
                // as in handleWorkorder.
                workorderDao.saveWorkorder(wo, true);

                // store the status history
                if (subDto.getStatusHistory() != null)
                {
                    // Each history entry is converted and saved as a workorder status change.
                    for (final WorkorderStatusChangeDto statusDto : subDto.getStatusHistory())
                    {
                        workorderDao.getStatusChangeDao().saveWorkorderStatusChange(workorderDtoConverter
                            .convertToWorkorderStatusChange(statusDto));
                    }
                }

                if (saveStatusUpdate)
                {
                    final WorkorderStatusChange statusChange = new WorkorderStatusChange();
                    statusChange.setTimeIndicator(new Date());
                    statusChange.setParentId(wo.getClientId());
                    statusChange.setStatus(wo.getStatus());
                    statusChange.setId(workorderDao.getStatusChangeDao().saveWorkorderStatusChange(statusChange));

                    Communicator.getInstance().sendWoStatusChange(statusChange.getId(), null);
                }
            }

            // One broadcast for the whole response, sent only when it held workorders.
            final Intent appIntent = new Intent("com.obvato.WORKORDER_RESPONSE");
            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }

        // find the send queue items, and delete them
        final Long removedId = removeSendQueueItem(DataTransferType.WORKORDER_REQUEST.name(),
            dto.getDataTransferTimestamp(), Long.valueOf(dto.getDataTransferQualifier()));
        // The request is matched by timestamp and qualifier; its target id names the stored
        // workorder request row deleted here.
        if (removedId != null)
        {
            // remove the workorder request from the database.
            final Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_REQUEST_ID,
                String.valueOf(removedId));
            ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleWorkorderDelete(final String data)
        throws IOException
    {
        final WorkorderDeleteDto dto = mapper.readValue(data, WorkorderDeleteDto.class);

        // Deleted by server id; the broadcast carries that server id because no local id is looked
        // up.
        workorderDao.deleteWorkorderByServerId(dto.getWorkorderId());

        Communicator.getInstance().sendReceipt(dto);

        final Intent appIntent = new Intent("com.obvato.WORKORDER_UPDATE");
        appIntent.putExtra("serverId", dto.getWorkorderId());
        appIntent.putExtra("onDevice", false);
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    /**
     * Replaces workorder templates one by one and records the template sync version.
     */
    private void handleWorkorderTemplate(final String data)
        throws IOException
    {
        // read and convert to the required objects.
        final WorkorderTemplateDbUpdateDto dto = mapper.readValue(data, WorkorderTemplateDbUpdateDto.class);

        if (dto != null && dto.getTemplates() != null && !dto.getTemplates().isEmpty())
        {
            for (final WorkorderTemplateData templateData : dto.getTemplates())
            {
                // remove any previously stored template
                workorderTemplateDao.deleteWorkorderTemplate(templateData.getId());

                // Every template is deleted by id first and saved again unless flagged removed, so
                // a removed template just disappears.
                if (!templateData.isRemoved())
                {
                    final WorkorderTemplate template = workorderDtoConverter.convertToWorkorderTemplate(templateData);
                    workorderTemplateDao.saveWorkorderTemplate(template);
                }
            }
        }

        // The WORKORDER_TEMPLATES version row is replaced by a delete and an insert, as for the
        // person sync.
        if (dto != null && dto.getVersion() != null)
        {
            final Uri deleteUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE,
                String.valueOf(VersionType.WORKORDER_TEMPLATES.getKey()));

            context.getContentResolver().delete(deleteUri, null, null);

            final Version personVersion = new Version();
            personVersion.setVersion(dto.getVersion());
            personVersion.setType(VersionType.WORKORDER_TEMPLATES);

            context.getContentResolver()
                .insert(ObvatoContract.CONTENT_URI_VERSIONS, ContentProviderUtil.toValues(personVersion));
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void sendWorkorderUpdateIntent(final Long clientId, final String type)
    {
        final Intent appIntent = new Intent("com.obvato.WORKORDER_UPDATE");
        appIntent.putExtra("clientId", clientId);
        appIntent.putExtra("onDevice", false);
        appIntent.putExtra("type", type);

        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    //Operator handlers
    private void handleCheckinRegistration(final String data)
        throws IOException
    {
        // Relays the server's check-in result as a broadcast carrying the status change id, code,
        // success flag and description; nothing is stored.
        CheckinRegistrationDto dto = mapper.readValue(data, CheckinRegistrationDto.class);

        if (dto != null)
        {
            Intent appIntent = new Intent("com.obvato.OP_CHECKIN_REGISTRATION");

            appIntent.putExtra("personStatusChangeId", dto.getPersonStatusChangeId());
            appIntent.putExtra("code", dto.getCode());
            appIntent.putExtra("success", dto.isSuccess());
            appIntent.putExtra("responseDescription", dto.getResponseDescription());

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    /**
     * Synchronises stored comments with the server's list in one batch: entries are matched by
     * description, matched ones updated, new ones inserted and device comments missing from the
     * server list deleted.
     */
    private void handleCommentDbUpdate(final String data)
        throws IOException
    {
        CommentDbUpdateDto dto = mapper.readValue(data, CommentDbUpdateDto.class);

        // Nothing is changed when the codes list is null; the plain comments list is only read
        // inside this branch.
        if (dto.getCodes() != null)
        {
            List<Comment> codesOnDevice = operatorManager.getCommentDao().getAllComments(false);
            List<Comment> codesFromServer = new ArrayList<Comment>();

            for (CodeDto codeDto : dto.getCodes())
            {
                Comment comment = operatorDtoConverter.convertToComment(codeDto);
                codesFromServer.add(comment);
            }
            // Plain comment strings become comments holding only a description, with no id or
            // coordinate.
            for (String commWithoutCor : dto.getComments())
            {
                Comment comment = new Comment();
                comment.setDescription(commWithoutCor);
                codesFromServer.add(comment);
            }

            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            for (Comment codeFromServer : codesFromServer)
            {
                boolean codeAlreadyOnDevice = false;
                // A server entry matches the first device comment with the same non-null
                // description; removing that comment from codesOnDevice marks it as kept, and the
                // break ends the scan right after the list is changed. E.g. device [A, B, C] and
                // server [B, D] update B, insert D and delete A and C.
                for (Comment codeOnDevice : codesOnDevice)
                {
                    if (codeOnDevice.getDescription() != null &&
                        codeOnDevice.getDescription().equals(codeFromServer.getDescription()))
                    {
                        codeAlreadyOnDevice = true;
                        codesOnDevice.remove(codeOnDevice);
                        break;
                    }
                }

                if (codeAlreadyOnDevice)
                {
                    ContentProviderOperation.Builder builder =
                        ContentProviderOperation.newUpdate(ObvatoContract.CONTENT_URI_COMMENT);
                    // The update selects rows by description and sets the server id when known; a
                    // server entry without a coordinate clears latitude and longitude.
                    builder.withSelection("description=?", new String[]{codeFromServer.getDescription()});
                    if (codeFromServer.getId() != null)
                    {
                        builder.withValue("id", codeFromServer.getId());
                    }
                    if (codeFromServer.getCoordinate() != null)
                    {
                        builder.withValue("latitude", codeFromServer.getCoordinate().getLatitude());
                        builder.withValue("longitude", codeFromServer.getCoordinate().getLongitude());

                    }
                    else
                    {
                        builder.withValue("latitude", null);
                        builder.withValue("longitude", null);
                    }

                    ops.add(builder.build());
                }
                else
                {
                    // New entries are inserted using the operator library's value mapping.
                    ops.add(ContentProviderOperation
                        .newInsert(ObvatoContract.CONTENT_URI_COMMENT)
                        .withValues(
                            com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil.toValues(codeFromServer))
                        .build());

                }
            }

            // Device comments left unmatched are deleted by id when they have one, otherwise by
            // description.
            if (!codesOnDevice.isEmpty())
            {
                for (Comment comment : codesOnDevice)
                {
                    if (comment.getId() != null)
                    {
                        ops.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_COMMENT)
                            .withSelection("id=?", new String[]{String.valueOf(comment.getId())})
                            .build());
                    }
                    else
                    {
                        ops.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_COMMENT)
                            .withSelection("description=?", new String[]{comment.getDescription()})
                            .build());
                    }
                }
            }

            try
            {
                // Batch failures are ignored; the receipt is still sent.
                ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);
            }
            catch (RemoteException | OperationApplicationException e)
            {
                // Ignored.
            }
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleSiteDbUpdate(final String data)
        throws IOException
    {
        // Applies site changes one by one: DELETE removes the site by id, any other action
        // converts and saves it.
        SiteDbUpdateDto dto = mapper.readValue(data, SiteDbUpdateDto.class);

        if (dto != null)
        {
            for (SiteDto siteDto : dto.getSites())
            {
                if (siteDto.getAction().equals(DbUpdateAction.DELETE))
                {
                    operatorManager.getSiteDao().deleteSite(siteDto.getId());
                }
                else
                {
                    Site site = operatorDtoConverter.convertToSite(siteDto);
                    operatorManager.getSiteDao().saveSite(site);
                }
            }
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handlePersonStatusDelete(final String data)
        throws IOException
    {
        // Removes a stored operator person status change by its server id and acknowledges.
        DeleteStatusChangeDto dto = mapper.readValue(data, DeleteStatusChangeDto.class);

        operatorManager.getOperatorPersonStatusChangeDao()
            .deleteOperatorPersonStatusChangeByServerId(dto.getStatusChangeId());

        Communicator.getInstance().sendReceipt(dto);
    }

    /**
     * Applies a person status change from the server. With the operatorv2 app present it is stored
     * and, in vehicle view, the passengers of the associated unit are kept in step; without that
     * app it may move the person association of the current unit. The change is acknowledged on
     * every path.
     */
    private void handlePersonStatusChange(final String data)
        throws IOException
    {
        PersonStatusChangeDto dto = mapper.readValue(data, PersonStatusChangeDto.class);

        OperatorPersonStatusChange psc = operatorDtoConverter.convertToOperatorPersonStatusChange(dto);

        if (ObvatoService.determineJsonApplications().containsKey(Protocols.operatorv2.getKey()))
        {
            // The association manager's view decides the handling; views other than PERSON and
            // VEHICLE store nothing, so the broadcast carries a null id.
            switch (associationManager.getView())
            {
                case PERSON:
                    // In person view the change is stored without touching passengers.
                    psc.setId(operatorManager.getOperatorPersonStatusChangeDao().saveOperatorPersonStatusChange(psc));
                    break;
                case VEHICLE:
                    Long unitAssociation = associationManager.getCurrentEntityId(
                        EntityGroupType.UNIT);

                    StatusChangeManager statusChangeManager = new StatusChangeManager(context);

                    // The person's last stored change is read before this one is saved, so the
                    // comparisons below are against the state before this packet.
                    OperatorPersonStatusChange lastStatus = statusChangeManager.getCurrentPersonChange(
                        psc.getPersonIdentifier());

                    // A change for the unit this device is associated with adds or updates a
                    // passenger; a change naming another unit or none may remove the person's
                    // passenger.
                    if (psc.getAssetIdentifier() != null && psc.getAssetIdentifier().equals(unitAssociation))
                    {
                        // Newly logged in user, save person and update passenger if the last status change for this person was on another unit
                        if (lastStatus == null || lastStatus.getAssetIdentifier() == null ||
                            !lastStatus.getAssetIdentifier().equals(unitAssociation))
                        {
                            // A new passenger is a driver when the role is DRIVER, starts
                            // unselected, and is named from the local person found by id, or from
                            // the change's identifier when there is no person id.
                            Passenger newPassenger = new Passenger();

                            newPassenger.setDriver(com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.DRIVER
                                .equals(psc.getRoleType()));
                            newPassenger.setPersonAssociationId(psc.getPersonAssociation());
                            newPassenger.setUnitAssociationId(psc.getAssetIdentifier());
                            newPassenger.setSelected(false);

                            if (psc.getPersonIdentifier() != null)
                            {
                                Person foundP = personDao.getPersonById(psc.getPersonIdentifier());
                                if (foundP != null)
                                {
                                    newPassenger.setPersonId(foundP.getId());
                                    newPassenger.setPersonName(foundP.getName());
                                }
                            }
                            else
                            {
                                newPassenger.setPersonName(psc.getIdentifier());
                            }

                            newPassenger.setCurrentStatus(psc.getPersonStatusDescription());

                            operatorManager.getPassengerDao().savePassenger(newPassenger);

                            final Intent appIntent = new Intent("com.obvato.PERSON_STATUS_CHANGE_UPDATE");
                            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);

                            // The change is stored after the passenger is saved and the update
                            // broadcast.
                            psc.setId(operatorManager.getOperatorPersonStatusChangeDao()
                                .saveOperatorPersonStatusChange(psc));
                        }
                        else
                        {
                            // The last status change for this person was on the calling vehicle so check for update
                            psc.setId(operatorManager.getOperatorPersonStatusChangeDao()
                                .saveOperatorPersonStatusChange(psc));

                            // Do an update on the passenger only if newest status is indeed newer
                            if (lastStatus.getRegistrationTimestamp().before(psc.getRegistrationTimestamp()))
                            {
                                // The passenger is looked up by the last change's person id; when
                                // none exists one is built the same way as for a newly logged-in
                                // person.
                                Passenger updatePassenger = operatorManager.getPassengerDao()
                                    .getPassengerByPersonId(lastStatus.getPersonIdentifier());
                                if (updatePassenger != null)
                                {
                                    updatePassenger.setCurrentStatus(psc.getPersonStatusDescription());
                                    updatePassenger.setDriver(com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.DRIVER
                                        .equals(psc.getRoleType()));
                                }
                                else
                                {
                                    updatePassenger = new Passenger();

                                    updatePassenger.setDriver(com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.DRIVER
                                        .equals(psc.getRoleType()));
                                    updatePassenger.setPersonAssociationId(psc.getPersonAssociation());
                                    updatePassenger.setUnitAssociationId(psc.getAssetIdentifier());
                                    updatePassenger.setSelected(false);

                                    if (psc.getPersonIdentifier() != null)
                                    {
                                        Person foundP = personDao.getPersonById(psc.getPersonIdentifier());
                                        if (foundP != null)
                                        {
                                            updatePassenger.setPersonId(foundP.getId());
                                            updatePassenger.setPersonName(foundP.getName());
                                        }
                                    }
                                    else
                                    {
                                        updatePassenger.setPersonName(psc.getIdentifier());
                                    }

                                    updatePassenger.setCurrentStatus(psc.getPersonStatusDescription());
                                }

                                // The passenger is saved and announced only when the new change is
                                // strictly newer than the last one.
                                operatorManager.getPassengerDao().savePassenger(updatePassenger);

                                final Intent appIntent = new Intent("com.obvato.PERSON_STATUS_CHANGE_UPDATE");
                                ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
                            }
                        }
                    }
                    else
                    {
                        // Delete the passenger object for this person from passengers
                        if (lastStatus != null &&
                            lastStatus.getRegistrationTimestamp().before(
                                psc.getRegistrationTimestamp()))
                        {
                            // The passenger is removed only if the person's previous change is
                            // older than this one, so a late, older change for another unit
                            // removes nothing.
                            operatorManager.getPassengerDao().deletePassengerByPersonId(
                                lastStatus.getPersonIdentifier());
                        }
                    }

                    break;
                default:
                    break;
            }

            // The broadcast carries the stored id, null when nothing was stored, and marks the
            // change as coming from the server.
            Intent appIntent = new Intent("com.obvato.OP_PERSON_STATUS_CHANGE");
            appIntent.putExtra("id", psc.getId());
            appIntent.putExtra("server", true);

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }
        else
        {
            // we dont have time app, check and change association
            logger.logDebug(
                "Received a person status update, but no time app. So changing association");

            CommissioningManager commissioningManager = new CommissioningManager(context);
            // The access code in use is copied onto any association created below.
            String code = commissioningManager.getUsedAccessCode();

            com.obvato.commissioningServiceLib.entity.commissioning.Association currentUnit =
                associationManager.getCurrentAssociation(EntityGroupType.UNIT);

            // Nothing happens unless there is a current unit association with an entity id and the
            // change names an asset.
            if (currentUnit != null && psc != null && psc.getAssetIdentifier() != null &&
                currentUnit.getEntityId() != null)
            {
                // Same unit: the person association may switch to the person in the change.
                if (currentUnit.getEntityId().equals(psc.getAssetIdentifier()))
                {
                    // Only changes registered after the unit association's time count.
                    if (psc.getRegistrationTimestamp().after(currentUnit.getTimeIndicator()))
                    {
                        com.obvato.commissioningServiceLib.entity.commissioning.Association currentPerson =
                            associationManager.getCurrentAssociation(EntityGroupType.PERSON);

                        // Continues when the change's person and the current person differ, null
                        // counting as a value, and at least one is set; e.g. change person 4 with
                        // current 9 or none continues, 4 with 4 does not.
                        if (psc.getPersonIdentifier() != null ||
                            (currentPerson != null && currentPerson.getEntityId() != null))
                        {
                            if (psc.getPersonIdentifier() == null || currentPerson == null ||
                                currentPerson.getEntityId() == null ||
                                !currentPerson.getEntityId().equals(psc.getPersonIdentifier()))
                            {
                                logger.logDebug(
                                    "person status update: person checked, now checking timestamp");

                                // The switch also requires the current person association to be
                                // absent, or to be NOT_LOCKED and older than the change; a locked
                                // person association is kept.
                                if (currentPerson == null ||
                                    (psc.getRegistrationTimestamp().after(
                                        currentPerson.getTimeIndicator()) && currentPerson
                                        .getAssociationType().equals(AssociationType.NOT_LOCKED)))
                                {
                                    logger.logDebug(
                                        "person status update: timestamp checked, changing association");

                                    com.obvato.commissioningServiceLib.entity.commissioning.Association pAssociation =
                                        new com.obvato.commissioningServiceLib.entity.commissioning.Association();

                                    // The new association takes the change's registration time,
                                    // not the current time, and is marked TACHO when the change
                                    // was triggered that way.
                                    pAssociation.setTimeIndicator(psc.getRegistrationTimestamp());
                                    pAssociation.setCommissioningCode(code);
                                    pAssociation.setActive(true);

                                    if (PersonStatusTrigger.TACHO.equals(psc.getTriggerReason()))
                                    {
                                        pAssociation.setReason(AssociationReason.TACHO);
                                    }

                                    pAssociation.setEntityGroup(EntityGroupType.PERSON);
                                    pAssociation.setAssociationType(AssociationType.NOT_LOCKED);
                                    pAssociation.setEntityId(psc.getPersonIdentifier());

                                    // Saved, sent by id, and followed by a tracking restart so
                                    // tracking picks up the new person.
                                    Long pId = associationManager.saveAssociation(pAssociation);

                                    Communicator.getInstance().sendAssociationUpdate(pId);

                                    Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
                                    context.sendBroadcast(restartTrackingIntent);
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Different unit: when the change's person is the current person, the person
                    // association is replaced by one with no entity, provided the change is newer
                    // than the unit association and the person association is NOT_LOCKED.
                    com.obvato.commissioningServiceLib.entity.commissioning.Association currentPerson =
                        associationManager.getCurrentAssociation(EntityGroupType.PERSON);

                    if (currentPerson != null && psc.getPersonIdentifier() != null &&
                        psc.getPersonIdentifier().equals(currentPerson.getEntityId()))
                    {
                        if (psc.getRegistrationTimestamp().after(currentUnit.getTimeIndicator()) &&
                            currentPerson.getAssociationType().equals(AssociationType.NOT_LOCKED))
                        {
                            logger.logDebug(
                                "person status update: timestamp checked, changing person association");

                            com.obvato.commissioningServiceLib.entity.commissioning.Association pAssociation =
                                new com.obvato.commissioningServiceLib.entity.commissioning.Association();

                            pAssociation.setTimeIndicator(psc.getRegistrationTimestamp());
                            pAssociation.setCommissioningCode(code);
                            pAssociation.setActive(true);

                            if (PersonStatusTrigger.TACHO.equals(psc.getTriggerReason()))
                            {
                                pAssociation.setReason(AssociationReason.TACHO);
                            }

                            pAssociation.setEntityGroup(EntityGroupType.PERSON);
                            pAssociation.setAssociationType(AssociationType.NOT_LOCKED);
                            // A null entity id records that no person is associated.
                            pAssociation.setEntityId(null);

                            Long pId = associationManager.saveAssociation(pAssociation);

                            Communicator.getInstance().sendAssociationUpdate(pId);

                            Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
                            context.sendBroadcast(restartTrackingIntent);
                        }
                    }
                }
            }
        }

        // Acknowledged on every path, including those that changed nothing.
        Communicator.getInstance().sendReceipt(dto);
    }

    private void handlePersonStatusChangeHistoryResponse(final String data)
        throws IOException
    {
        // Stores every status change from a history response and updates the current status record
        // of the associated person from the newest matching change.
        PersonStatusChangeHistoryResponseDto dto =
            mapper.readValue(data, PersonStatusChangeHistoryResponseDto.class);

        if (dto.getStatusChanges() != null)
        {
            // set last version of person and time to list
            OperatorCurrentPersonStatus currentStatus = new OperatorCurrentPersonStatus();
            OperatorCurrentPersonStatusDao currentDao = new OperatorCurrentPersonStatusDao(context);

            // Only changes for the currently associated person can update the current status
            // record.
            currentStatus.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));

            for (PersonStatusChangeDto changeDto : dto.getStatusChanges())
            {
                OperatorPersonStatusChange psc =
                    operatorDtoConverter.convertToOperatorPersonStatusChange(changeDto);

                // Every change in the response is stored, whichever person it belongs to.
                psc.setId(operatorManager.getOperatorPersonStatusChangeDao().saveOperatorPersonStatusChange(psc));

                // The first matching change is always taken because the record starts without a
                // date; later ones only when strictly newer. E.g. times 3, 7, 5 for the current
                // person leave the status from 7, falling back to the description when the
                // translation is empty.
                if (currentStatus.getPersonId() != null &&
                    currentStatus.getPersonId().equals(psc.getPersonIdentifier()) &&
                    ((currentStatus.getIdentificationDate() != null &&
                        currentStatus.getIdentificationDate().before(psc.getRegistrationTimestamp())) ||
                        currentStatus.getIdentificationDate() == null))
                {
                    // newer status change found, override current status
                    currentStatus.setStatusDescription(StringUtils.isEmptyString(
                        psc.getPersonStatusTranslation()) ? psc.getPersonStatusDescription() :
                        psc.getPersonStatusTranslation());
                    currentStatus.setIdentificationDate(psc.getRegistrationTimestamp());

                    // The record is saved each time it changes, not once after the loop.
                    currentDao.saveOperatorCurrentPersonStatus(currentStatus);
                }
            }

            Intent appIntent = new Intent("com.obvato.OP_PERSON_STATUS_CHANGE");
            appIntent.putExtra("server", true);

            ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
        }

        // find the send queue items, and delete them
        removeSendQueueItem(DataTransferType.PERSON_STATUS_CHANGE_HISTORY_REQUEST.name(),
            dto.getDataTransferTimestamp(), Long.valueOf(dto.getDataTransferQualifier()));

        // The matching history request was removed from the send queue just before; its returned
        // target id is not used.
        Communicator.getInstance().sendReceipt(dto);
    }

    private void handlePersonStatusDbUpdate(final String data)
        throws IOException
    {
        PersonStatusDbUpdateDto dto = mapper.readValue(data, PersonStatusDbUpdateDto.class);

        // All operator person statuses are deleted before the null check, so a null list leaves
        // none stored.
        operatorManager.getOperatorPersonStatusDao().deleteAllOperatorPersonStatuses();

        if (dto.getPersonStatuses() != null)
        {
            for (com.obvato.operator.status.PersonStatusDto personStatusDto : dto.getPersonStatuses())
            {
                OperatorPersonStatus ps = operatorDtoConverter.convertToOperatorPersonStatus(personStatusDto);

                operatorManager.getOperatorPersonStatusDao().saveOperatorPersonStatus(ps);
            }
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handlePersonStatusPersonPermission(final String data)
        throws IOException
    {
        PersonStatusPersonPermissionDto dto = mapper.readValue(data, PersonStatusPersonPermissionDto.class);

        // Only a non-null conversion is saved; the packet is acknowledged either way.
        PersonStatusPersonPermission pspp = operatorDtoConverter.convertToPersonStatusPersonPermission(dto);

        if (pspp != null)
        {
            operatorManager.getPersonStatusPersonPermissionDao().savePersonStatusPersonPermission(pspp);
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handlePersonStatusRestriction(final String data)
        throws IOException
    {
        PersonStatusRestrictionDto dto = mapper.readValue(data, PersonStatusRestrictionDto.class);

        // Restrictions are replaced wholesale; the table is cleared before the received map is
        // read.
        operatorManager.getPersonStatusRestrictionDao().deletePersonStatusRestrictions();

        if ((dto.getStatusRestrictions() != null) && !dto.getStatusRestrictions().isEmpty())
        {
            for (Map.Entry<Long, Collection<String>> pair : dto.getStatusRestrictions().entrySet())
            {
                // Entries with a null status key are skipped; each other key is saved with its
                // collection of values.
                if (pair.getKey() != null)
                {
                    operatorManager.getPersonStatusRestrictionDao().savePersonStatusRestriction(
                        new PersonStatusRestriction(pair.getKey(), pair.getValue()));
                }
            }
        }

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleChecklistDbUpdate(final String data)
        throws IOException
    {
        CheckListDbUpdateDto dto = mapper.readValue(data, CheckListDbUpdateDto.class);

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleVehicleChecklist(final String data)
        throws IOException
    {
        VehicleCheckListDto dto = mapper.readValue(data, VehicleCheckListDto.class);

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleOperatorCustomerConfiguration(final String data)
        throws IOException
    {
        OperatorCustomerConfigurationDto dto = mapper.readValue(data, OperatorCustomerConfigurationDto.class);

        // Replaces the operator customer configuration: all stored ones are deleted, the converted
        // one saved if the converter returned one, then acknowledged and announced as
        // OP_CONFIG_CHANGED.
        operatorManager.getOperatorCustomerConfigurationDao().deleteOperatorAllConfigurations();

        OperatorConfiguration config = operatorDtoConverter.convertToOperatorConfiguration(dto.getConfig());

        if (config != null)
        {
            operatorManager.getOperatorCustomerConfigurationDao().saveOperatorConfiguration(config);
        }

        Communicator.getInstance().sendReceipt(dto);

        final Intent appIntent = new Intent("com.obvato.OP_CONFIG_CHANGED");
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    private void handleOperatorClientProfileConfiguration(final String data)
        throws IOException
    {
        OperatorClientProfileConfigurationDto dto = mapper.readValue(data, OperatorClientProfileConfigurationDto.class);

        // Same replace, save, acknowledge and broadcast order as the customer configuration,
        // applied to the client profile configuration table.
        operatorManager.getOperatorClientProfileConfigurationDao().deleteOperatorAllConfigurations();

        OperatorConfiguration config = operatorDtoConverter.convertToOperatorConfiguration(dto.getConfig());

        if (config != null)
        {
            operatorManager.getOperatorClientProfileConfigurationDao().saveOperatorConfiguration(config);
        }

        Communicator.getInstance().sendReceipt(dto);

        final Intent appIntent = new Intent("com.obvato.OP_CONFIG_CHANGED");
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
    }

    private void handlePersonPermissionDbUpdate(final String data)
        throws IOException
    {
        PersonPermissionDbUpdateDto dto = mapper.readValue(data, PersonPermissionDbUpdateDto.class);

        Communicator.getInstance().sendReceipt(dto);
    }

    private void handleUnitStatusChange(final String data)
        throws IOException
    {
        UnitStatusChangeDto unitStatusChangeDto = mapper.readValue(data, UnitStatusChangeDto.class);

        UnitStatusChange unitStatusChange = unitStatusDtoConverter.convertToUnitStatusChange(
            unitStatusChangeDto);

        // The last change is read before saving, so the comparison below is against the state
        // before this packet.
        UnitStatusChange last = unitStatusDao.getLastStatusChange(unitStatusChange.getUnit());

        unitStatusDao.saveUnitStatusChange(unitStatusChange);

        Communicator.getInstance().sendReceipt(unitStatusChangeDto);

        // Every received change is broadcast as received, whatever its time.
        final Intent intentUnitStatusChange = new Intent("com.obvato.PILOT_UNIT_STATUS_CHANGE_RECEIVED");
        intentUnitStatusChange.putExtra("unitStatusChange", unitStatusChange);

        context.sendBroadcast(intentUnitStatusChange);

        // CHANGED is broadcast only when there was no earlier change or this one is strictly
        // newer; a late, older change is stored and broadcast as received only.
        if (last == null || last.getTimeIndicator().before(unitStatusChange.getTimeIndicator()))
        {
            final Intent intentNewUnitStatusChange = new Intent("com.obvato.PILOT_UNIT_STATUS_CHANGED");
            intentNewUnitStatusChange.putExtra("unitStatusChange", unitStatusChange);

            context.sendBroadcast(intentNewUnitStatusChange);
        }
    }

    private void handleUnitStatuses(final String data)
        throws IOException
    {
        UnitStatusesDto dto = mapper.readValue(data, UnitStatusesDto.class);

        // Unit statuses are cleared first; the received list, with each status's translations,
        // replaces them.
        unitStatusDao.deleteAllUnitStatuses();

        if (dto.getUnitStatuses() != null)
        {
            for (UnitStatusDto statusDto : dto.getUnitStatuses())
            {
                UnitStatus status = unitStatusDtoConverter.convertToUnitStatus(statusDto);
                unitStatusDao.saveUnitStatus(status);

                // Translations come from the converted status and are saved one by one after it.
                for (UnitStatusTranslation translation : status.getTranslations())
                {
                    unitStatusDao.saveUnitStatusTranslation(translation);
                }
            }
        }

        // Acknowledged before the statuses are announced.
        Communicator.getInstance().sendReceipt(dto);

        final Intent intentUnitStatuses = new Intent("com.obvato.PILOT_UNIT_STATUSES_RECEIVED");

        context.sendBroadcast(intentUnitStatuses);
    }
}
