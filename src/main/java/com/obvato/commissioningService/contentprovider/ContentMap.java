/*
 * Routes content URIs under the authority com.obvato.content.provider to table descriptions for
 * the surrounding content provider package. sURIMatcher first turns a URI into an integer code.
 * That code is the key into map, whose Content entry gives a table name, a key column (null for
 * whole-table paths), two flags and an ObvatoContract URI constant. availableColumns separately
 * gathers the column names declared by the imported table classes into one set. All three
 * structures are static and are filled by the single static initializer, so they are complete
 * before other code can read them, and the shared integer code is what ties a registered path to
 * its map entry.
 */
package com.obvato.commissioningService.contentprovider;

import android.content.UriMatcher;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.AppUpdateTable;
import com.obvato.commissioningServiceLib.constant.db.AssociationTable;
import com.obvato.commissioningServiceLib.constant.db.ClientVariablesTable;
import com.obvato.commissioningServiceLib.constant.db.CommissioningTable;
import com.obvato.commissioningServiceLib.constant.db.CommunicationQueueTable;
import com.obvato.commissioningServiceLib.constant.db.CounterTable;
import com.obvato.commissioningServiceLib.constant.db.CrashReportTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldResultTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.DbUpdateRequestTable;
import com.obvato.commissioningServiceLib.constant.db.DriveStatusHistoryRequestTable;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTable;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.EtaTable;
import com.obvato.commissioningServiceLib.constant.db.FenceTable;
import com.obvato.commissioningServiceLib.constant.db.FileTransferTable;
import com.obvato.commissioningServiceLib.constant.db.HistoryRequestTable;
import com.obvato.commissioningServiceLib.constant.db.IdentifierTable;
import com.obvato.commissioningServiceLib.constant.db.NotificationCounterTable;
import com.obvato.commissioningServiceLib.constant.db.OperatorCurrentPersonStatusTable;
import com.obvato.commissioningServiceLib.constant.db.PersonTable;
import com.obvato.commissioningServiceLib.constant.db.RunningCheckTable;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.constant.db.SimpleMessageTable;
import com.obvato.commissioningServiceLib.constant.db.SiteTable;
import com.obvato.commissioningServiceLib.constant.db.StreamingTable;
import com.obvato.commissioningServiceLib.constant.db.TempDataTable;
import com.obvato.commissioningServiceLib.constant.db.TrackingDataTable;
import com.obvato.commissioningServiceLib.constant.db.TriggerEventTable;
import com.obvato.commissioningServiceLib.constant.db.UnitTable;
import com.obvato.commissioningServiceLib.constant.db.VersionTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.MessageConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.PilotConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.TaskConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.WorkorderConfigTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiCannedMessageTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiMessageTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiTaskTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelConfigurationTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelEntryTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelSubmitTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageRequestTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessagesTable;
import com.obvato.commissioningServiceLib.constant.db.messages.QuickMessagesTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskRequestTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TasksTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTranslationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.CommentTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.CreatePersonRequestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.DeleteStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.GuestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.LocationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionLabelTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseAnswerTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorClientProfileConfigurationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCustomerConfigurationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeHistoryRequestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeModificationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTranslationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PassengerTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusPersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusRestrictionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.VehicleCheckListTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.CustomerTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ExtraTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.JobTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.MaterialTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ReceiverTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkerTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderAttachmentTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderRequestTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderStatusChangeTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateJobTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateMaterialTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateWorkerTable;
import com.obvato.transportLibV2.constant.db.AttachmentTable;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionLocalizedTable;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitTable;
import com.obvato.transportLibV2.constant.db.ChecklistTable;
import com.obvato.transportLibV2.constant.db.ClientConfigurationTable;
import com.obvato.transportLibV2.constant.db.ConcreteTimeTable;
import com.obvato.transportLibV2.constant.db.CustomerPodTable;
import com.obvato.transportLibV2.constant.db.DamageTable;
import com.obvato.transportLibV2.constant.db.DriveConfigurationTable;
import com.obvato.transportLibV2.constant.db.DriveStatusChangeTable;
import com.obvato.transportLibV2.constant.db.DriveTable;
import com.obvato.transportLibV2.constant.db.DriverPodTable;
import com.obvato.transportLibV2.constant.db.FreightDimensionsTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitTable;
import com.obvato.transportLibV2.constant.db.PayloadTable;
import com.obvato.transportLibV2.constant.db.PayloadTagTable;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodTable;
import com.obvato.transportLibV2.constant.db.ReimbursementTable;
import com.obvato.transportLibV2.constant.db.RejectReasonLocalizedTable;
import com.obvato.transportLibV2.constant.db.RejectReasonTable;
import com.obvato.transportLibV2.constant.db.StatusActionTable;
import com.obvato.transportLibV2.constant.db.TripTable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Has no instance fields: every member is static, and Java serialization does not write static
 * fields, so a serialized ContentMap instance carries no routing data at all. The class is
 * initialized on first use of a non-constant static member such as sURIMatcher, map or
 * availableColumns. The int codes are compile-time constants, so reading them from another class
 * copies the value and does not run the static block.
 */
public class ContentMap implements Serializable {

    // general
    public static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Keyed by the same int codes that sURIMatcher returns, so a full lookup is
     * map.get(sURIMatcher.match(uri)). An unrecognized URI yields UriMatcher.NO_MATCH, which is
     * -1, and get returns null for -1 or for any code without an entry, so a caller has to handle
     * null. The final modifier fixes only the reference, which the static block assigns exactly
     * once. The HashMap itself is never replaced.
     */
    public final static Map<Integer, Content> map;
    /**
     * Membership is by column name alone: a name is present if any one of the imported table
     * classes lists it in ALL_KEYS, and the set keeps no record of which table supplied it. A
     * column that exists in only one table therefore still tests as present when a request targets
     * a different table.
     */
    public final static HashSet<String> availableColumns;

    public static final int COMMISSIONINGS = 200;
    public static final int COMMISSIONING_CODE = 201;
    public static final int ASSOCIATIONS = 202;
    public static final int ASSOCIATION_ID = 203;
    public static final int ASSOCIATION_CODE = 204;

    private static final int TASKS = 300;
    private static final int TASK_ID = 301;
    /**
     * Longitude and latitude arrive through "#" segments, so only all-digit values match.
     * tasks/longitude/12 gives 302, but tasks/longitude/12.5 and tasks/longitude/-3 give NO_MATCH,
     * because neither '.' nor '-' is a digit.
     */
    private static final int TASK_LONGITUDE = 302;
    private static final int TASK_LATITUDE = 303;
    private static final int TASK_DESCRIPTION = 304;
    private static final int TASK_STATUS = 305;
    /**
     * The older message and canned-message codes follow the collection-then-item pattern: the even
     * code names the whole table and the next odd code a single row, as with 306/307 and 308/309.
     */
    private static final int MESSAGES = 306;
    private static final int MESSAGE_ID = 307;
    private static final int CANNED_MESSAGES = 308;
    private static final int CANNED_MESSAGE_ID = 309;

    // Fcn Messaging V2
    private static final int PILOT_MESSAGES = 310;
    /**
     * Second-generation messaging codes 310–315 are registered under pilot* paths. Their map
     * entries point at the "messages", "quickMessages" and "messageStatusChange" tables, not at
     * the "message" table used by 306/307. The request codes of the same group sit apart in the
     * low range at 149–150.
     */
    private static final int PILOT_MESSAGE_ID = 311;
    private static final int PILOT_QUICK_MESSAGES = 312;
    private static final int PILOT_QUICK_MESSAGE_ID = 313;
    private static final int PILOT_MESSAGE_STATUS_CHANGES = 314;
    private static final int PILOT_MESSAGE_STATUS_CHANGE_ID = 315;
    /**
     * Pilot task codes 316–319 map to the "tasks" and "taskStatusChange" tables, which are
     * distinct from the "task" table behind TASKS (300). The matching task-request codes are
     * 151–152.
     */
    private static final int PILOT_TASKS = 316;
    private static final int PILOT_TASK_ID = 317;
    private static final int PILOT_TASK_STATUS_CHANGES = 318;
    private static final int PILOT_TASK_STATUS_CHANGE_ID = 319;

    /**
     * One collection code and one item code for the streaming table. streaming/# resolves to 401,
     * whose entry pairs the number with the "id" column.
     */
    public static final int STREAMINGS = 400;
    public static final int STREAMING_ID = 401;

    /**
     * Fuel codes 500–515 come in collection/item pairs, with each item code equal to its
     * collection code plus one. For example, VOLUME_UNITS is 504 and VOLUME_UNIT_ID is 505.
     */
    public static final int FUEL_ENTRYS = 500;
    public static final int FUEL_ENTRY_ID = 501;
    public static final int FUEL_CONFIGURATIONS = 502;
    public static final int FUEL_CONFIGURATION_ID = 503;
    public static final int VOLUME_UNITS = 504;
    public static final int VOLUME_UNIT_ID = 505;
    /**
     * CURRENCYS and CURRENCY_ID are registered as currencys and currency/#, but their map entries
     * name the table "currencyUnit". Path word, constant name and table name are separate strings
     * here.
     */
    public static final int CURRENCYS = 506;
    public static final int CURRENCY_ID = 507;
    public static final int ODOMETER_UNITS = 508;
    public static final int ODOMETER_UNIT_ID = 509;
    /**
     * Each localized fuel code resolves to its own *Localized table entry. For example,
     * VOLUME_UNIT_LOCALIZEDS (510) leads to "volumeUnitLocalized" and VOLUME_UNIT_LOCALIZED_ID
     * (511) to the same table keyed on "id".
     */
    public static final int VOLUME_UNIT_LOCALIZEDS = 510;
    public static final int VOLUME_UNIT_LOCALIZED_ID = 511;
    public static final int CURRENCY_LOCALIZEDS = 512;
    public static final int CURRENCY_LOCALIZED_ID = 513;
    public static final int ODOMETER_UNIT_LOCALIZEDS = 514;
    public static final int ODOMETER_UNIT_LOCALIZED_ID = 515;

    /**
     * Person status codes 600–609 are private, so only this class names them. Code elsewhere that
     * receives a match result would see the bare numbers.
     */
    private static final int PERSON_STATUSES = 600;
    private static final int PERSON_STATUS_ID = 601;
    private static final int PERSON_STATUS_LOCALIZEDS = 602;
    private static final int PERSON_STATUS_LOCALIZED_ID = 603;
    /**
     * PERSON_STATUS_CHANGES is registered under the path personStatusChangeds and its entry names
     * the table "personStatusChange". A search for any one of these three spellings will not find
     * the other two.
     */
    private static final int PERSON_STATUS_CHANGES = 604;
    private static final int PERSON_STATUS_CHANGE_ID = 605;
    private static final int PERSON_STATUS_REASONS = 606;
    private static final int PERSON_STATUS_REASON_ID = 607;
    private static final int PERSON_STATUS_REASON_LOCALIZEDS = 608;
    private static final int PERSON_STATUS_REASON_LOCALIZED_ID = 609;

    // TRANSPORT
    public static final int TRIPS = 2000;
    /**
     * Transport codes start at 2000. After PAYLOAD_ID (2005) the numbering resumes at 2010. Codes
     * need not be contiguous, but each must differ from every other code in the class, because the
     * one matcher and the one HashMap key on all of them; a repeated number would make the later
     * map.put overwrite the earlier entry.
     */
    public static final int TRIP_ID = 2001;
    public static final int DRIVES = 2002;
    public static final int DRIVE_ID = 2003;
    public static final int PAYLOADS = 2004;
    public static final int PAYLOAD_ID = 2005;
    public static final int PAYLOAD_TAGS = 2010;
    public static final int PAYLOAD_TAG_ID = 2011;
    /**
     * Transport checklist codes 2012–2021 cover checklists, their questions, localized question
     * text, submissions and submitted questions, each as a collection/item pair with the item code
     * one above the collection code.
     */
    public static final int CHECKLISTS = 2012;
    public static final int CHECKLIST_ID = 2013;
    public static final int CHECKLIST_QUESTIONS = 2014;
    public static final int CHECKLIST_QUESTION_ID = 2015;
    public static final int CHECKLIST_QUESTION_LOCALIZEDS = 2016;
    public static final int CHECKLIST_QUESTION_LOCALIZED_ID = 2017;
    public static final int CHECKLIST_SUBMITS = 2018;
    public static final int CHECKLIST_SUBMIT_ID = 2019;
    public static final int CHECKLIST_SUBMIT_QUESTIONS = 2020;
    public static final int CHECKLIST_SUBMIT_QUESTION_ID = 2021;
    /**
     * DRIVE_STATUS_CHANGES belongs to the transport table "driveStatusChange", separate from the
     * pilot, operator and unit status-change tables that have their own codes further down.
     */
    public static final int DRIVE_STATUS_CHANGES = 2022;
    public static final int DRIVE_STATUS_CHANGE_ID = 2023;
    public static final int DAMAGES = 2024;
    public static final int DAMAGE_ID = 2025;
    public static final int REIMBURSEMENTS = 2026;
    public static final int REIMBURSEMENT_ID = 2027;
    public static final int ATTACHMENTS = 2028;
    public static final int ATTACHMENT_ID = 2029;
    public static final int REJECT_REASONS = 2030;
    public static final int REJECT_REASON_ID = 2031;
    public static final int REJECT_REASON_LOCALIZEDS = 2032;
    public static final int REJECT_REASON_LOCALIZED_ID = 2033;
    /**
     * Reimbursement currencies and methods each come with a Localized companion, using four codes
     * per concept: collection and item for the base table, then collection and item for the
     * localized table, e.g. 2034–2037 for currencies.
     */
    public static final int REIMBURSEMENT_CURRENCYS = 2034;
    public static final int REIMBURSEMENT_CURRENCY_ID = 2035;
    public static final int REIMBURSEMENT_CURRENCY_LOCALIZEDS = 2036;
    public static final int REIMBURSEMENT_CURRENCY_LOCALIZED_ID = 2037;
    public static final int REIMBURSEMENT_METHODS = 2038;
    public static final int REIMBURSEMENT_METHOD_ID = 2039;
    public static final int REIMBURSEMENT_METHOD_LOCALIZEDS = 2040;
    public static final int REIMBURSEMENT_METHOD_LOCALIZED_ID = 2041;
    /**
     * Goods payload types (2042–2045) and units (2046–2049) use the same four-code base/localized
     * layout as the reimbursement lookups above.
     */
    public static final int GOODS_PAYLOAD_TYPES = 2042;
    public static final int GOODS_PAYLOAD_TYPE_ID = 2043;
    public static final int GOODS_PAYLOAD_TYPE_LOCALIZEDS = 2044;
    public static final int GOODS_PAYLOAD_TYPE_LOCALIZED_ID = 2045;
    public static final int GOODS_PAYLOAD_UNITS = 2046;
    public static final int GOODS_PAYLOAD_UNIT_ID = 2047;
    public static final int GOODS_PAYLOAD_UNIT_LOCALIZEDS = 2048;
    public static final int GOODS_PAYLOAD_UNIT_LOCALIZED_ID = 2049;
    /**
     * CLIENT_CONFIGURATIONS is reached through the path customerConfigurations and maps to the
     * table "clientConfiguration". The constant's word and the path's word differ, so searching
     * the paths for "client" will not find it.
     */
    public static final int CLIENT_CONFIGURATIONS = 2050;
    public static final int CLIENT_CONFIGURATION_ID = 2051;
    public static final int CUSTOMER_PODS = 2052;
    public static final int CUSTOMER_POD_ID = 2053;
    /**
     * The DRIVER_CONFIGURATION codes are registered as driveConfigurations and
     * driveConfiguration/#, while the DRIVER_POD codes use driverPods and driverPod/#. UriMatcher
     * compares literal segments case-sensitively, so "drive" versus "driver" must match the
     * registered path exactly.
     */
    public static final int DRIVER_CONFIGURATIONS = 2054;
    public static final int DRIVER_CONFIGURATION_ID = 2055;
    public static final int DRIVER_PODS = 2056;
    public static final int DRIVER_POD_ID = 2057;
    public static final int FREIGHT_DIMENSIONS = 2058;
    public static final int FREIGHT_DIMENSION_ID = 2059;
    /**
     * STATUS_ACTIONS_ID keeps the plural in its name, while its path is status_action/#, written
     * with an underscore unlike the camelCase transport paths around it.
     */
    public static final int STATUS_ACTIONS = 2060;
    public static final int STATUS_ACTIONS_ID = 2061;
    public static final int DRIVE_STATUS_HISTORY_REQUESTS = 2062;
    public static final int DRIVE_STATUS_HISTORY_REQUEST_ID = 2063;
    /**
     * CONCRETE_TIMES and CONCRETE_TIME_DRIVE_ID are the last transport codes, 2064–2065. The item
     * code's name ends in DRIVE_ID because its map entry pairs the number with the "driveId"
     * column.
     */
    public static final int CONCRETE_TIMES = 2064;
    public static final int CONCRETE_TIME_DRIVE_ID = 2065;

    // ODO V2
    public static final int CUSTOMERS = 3000;
    /**
     * Work-order codes 3000–3027, in collection/item pairs. Every map entry in this group names a
     * table starting with "wo", e.g. CUSTOMERS leads to "woCustomer" and WORKORDER_TEMPLATES to
     * "woTemplate".
     */
    public static final int CUSTOMER_ID = 3001;
    public static final int EXTRAS = 3002;
    public static final int EXTRA_ID = 3003;
    public static final int JOBS = 3004;
    public static final int JOB_ID = 3005;
    public static final int MATERIALS = 3006;
    public static final int MATERIAL_ID = 3007;
    public static final int RECEIVERS = 3008;
    public static final int RECEIVER_ID = 3009;
    public static final int WORKERS = 3010;
    public static final int WORKER_ID = 3011;
    /**
     * WORKORDERS and WORKORDER_ID share the "woWorkorder" table, but WORKORDER_ID's map entry
     * pairs its number with "clientId" rather than "id".
     */
    public static final int WORKORDERS = 3012;
    public static final int WORKORDER_ID = 3013;
    public static final int WORKORDER_ATTACHMENTS = 3014;
    public static final int WORKORDER_ATTACHMENT_ID = 3015;
    public static final int WORKORDER_STATUS_CHANGES = 3016;
    public static final int WORKORDER_STATUS_CHANGE_ID = 3017;
    public static final int WORKORDER_TEMPLATES = 3018;
    public static final int WORKORDER_TEMPLATE_ID = 3019;
    public static final int WORKORDER_TEMPLATE_JOBS = 3020;
    public static final int WORKORDER_TEMPLATE_JOB_ID = 3021;
    public static final int WORKORDER_TEMPLATE_MATERIALS = 3022;
    public static final int WORKORDER_TEMPLATE_MATERIAL_ID = 3023;
    public static final int WORKORDER_TEMPLATE_WORKERS = 3024;
    public static final int WORKORDER_TEMPLATE_WORKER_ID = 3025;
    public static final int WORKORDER_REQUESTS = 3026;
    public static final int WORKORDER_REQUEST_ID = 3027;

    // Operator
    public static final int FUEL_SUBMIT = 4000;
    /**
     * Operator codes run from 4000 to 4057 with gaps such as 4002–4005 and 4010–4011. In this
     * group the item code is the collection code plus one throughout, e.g. LOCATION 4016 and
     * LOCATION_ID 4017.
     */
    public static final int FUEL_SUBMIT_ID = 4001;
    /**
     * COMMENT_DESCRIPTION takes text, not a number: its map entry uses the "description" column,
     * and both flags are set on it and on COMMENT.
     */
    public static final int COMMENT = 4006;
    public static final int COMMENT_DESCRIPTION = 4007;
    public static final int CREATE_PERSON_REQUEST = 4008;
    public static final int CREATE_PERSON_REQUEST_ID = 4009;
    public static final int DELETE_STATUS_CHANGE = 4012;
    public static final int DELETE_STATUS_CHANGE_ID = 4013;
    public static final int LOCATION = 4016;
    public static final int LOCATION_ID = 4017;
    public static final int OPERATOR_CHECKLIST_QUESTION = 4018;
    public static final int OPERATOR_CHECKLIST_QUESTION_ID = 4019;
    public static final int OPERATOR_CHECKLIST_RESPONSE = 4020;
    public static final int OPERATOR_CHECKLIST_RESPONSE_ID = 4021;
    public static final int OPERATOR_CHECKLIST = 4022;
    public static final int OPERATOR_CHECKLIST_ID = 4023;
    /**
     * OPERATOR_CUSTOMER_CONFIGURATION names the operator-side table "op_customer_configuration".
     * It is separate from the transport CLIENT_CONFIGURATIONS code and its "clientConfiguration"
     * table, though both paths mention customer configuration.
     */
    public static final int OPERATOR_CUSTOMER_CONFIGURATION = 4024;
    public static final int OPERATOR_CUSTOMER_CONFIGURATION_ID = 4025;
    public static final int OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST = 4026;
    public static final int OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID = 4027;
    public static final int OPERATOR_PERSON_STATUS_CHANGE = 4028;
    public static final int OPERATOR_PERSON_STATUS_CHANGE_ID = 4029;
    public static final int OPERATOR_PERSON_STATUS = 4030;
    public static final int OPERATOR_PERSON_STATUS_DESCRIPTION = 4031;
    public static final int PERSON_PERMISSION = 4032;
    public static final int PERSON_PERMISSION_ID = 4033;
    public static final int PERSON_STATUS_PERSON_PERMISSION = 4034;
    public static final int PERSON_STATUS_PERSON_PERMISSION_ID = 4035;
    public static final int SITE = 4036;
    public static final int SITE_ID = 4037;
    public static final int VEHICLE_CHECKLIST = 4038;
    public static final int VEHICLE_CHECKLIST_ID = 4039;
    public static final int OPERATOR_CHECKLIST_QUESTION_LABEL = 4040;
    public static final int OPERATOR_CHECKLIST_QUESTION_LABEL_ID = 4041;
    public static final int OPERATOR_CHECKLIST_RESPONSE_ANSWER = 4042;
    public static final int OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID = 4043;
    public static final int OPERATOR_PERSON_STATUS_TRANSLATION = 4044;
    public static final int OPERATOR_PERSON_STATUS_TRANSLATION_ID = 4045;
    /**
     * Guests and passengers are plain collection/item pairs keyed on "id", reached through guests
     * and guest/#, and through passengers and passenger/#.
     */
    public static final int GUEST = 4046;
    public static final int GUEST_ID = 4047;
    public static final int OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION = 4048;
    public static final int OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID = 4049;
    public static final int PASSENGER = 4050;
    public static final int PASSENGER_ID = 4051;
    /**
     * The current-person-status codes are registered under operatorCurrentPersonStatuss, with a
     * doubled s, and operatorCurrentPersonStatus/#. A client has to send exactly these spellings
     * to get 4052 or 4053.
     */
    public static final int OPERATOR_CURRENT_PERSON_STATUS = 4052;
    public static final int OPERATOR_CURRENT_PERSON_STATUS_ID = 4053;
    public static final int OPERATOR_CLIENT_PROFILE_CONFIGURATION = 4054;
    public static final int OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID = 4055;
    /**
     * PERSON_STATUS_RESTRICTION is numbered in the operator range, but its paths are registered
     * with the person status paths. Registration order is irrelevant for these distinct literal
     * paths; only the path/code pairing matters.
     */
    public static final int PERSON_STATUS_RESTRICTION = 4056;
    public static final int PERSON_STATUS_RESTRICTION_ID = 4057;
    /**
     * Codes 4100–4109 cover db update requests and unit statuses, a numbering block separate from
     * the operator range that ends at 4057.
     */
    public static final int DB_UPDATE_REQUEST = 4100;
    public static final int DB_UPDATE_REQUEST_ID = 4101;
    public static final int UNIT_STATUSES = 4102;
    public static final int UNIT_STATUS_ID = 4103;
    public static final int UNIT_STATUS_TRANSLATIONS = 4104;
    public static final int UNIT_STATUS_TRANSLATION_ID = 4105;
    public static final int UNIT_STATUS_CHANGES = 4106;
    public static final int UNIT_STATUS_CHANGE_ID = 4107;
    public static final int UNIT_STATUS_REQUEST = 4108;
    public static final int UNIT_STATUS_REQUEST_ID = 4109;

    /**
     * Codes 104–139 cover core tables such as person, unit, fence, identifier, counter and
     * tracking data. They are private and are referenced only inside this class.
     */
    private static final int PERSONS = 104;
    private static final int PERSON_ID = 105;
    private static final int UNITS = 106;
    private static final int UNIT_ID = 107;
    private static final int FENCES = 108;
    private static final int FENCE_ID = 109;
    private static final int IDENTIFIERS = 110;
    private static final int IDENTIFIER_ID = 111;
    private static final int COUNTERS = 112;
    private static final int COUNTER_ID = 113;
    private static final int VERSIONS = 114;
    private static final int VERSION_ID = 115;
    /**
     * VERSION_TYPE gives a third route into the "dbVersion" table: besides the whole table (114)
     * and a row by id (115), versions/type/# pairs the number with the "type" column.
     */
    private static final int VERSION_TYPE = 116;
    private static final int TRACKINGDATA = 117;
    private static final int TRACKINGDATA_ID = 118;
    private static final int FILE_TRANSFER = 119;
    private static final int FILE_TRANSFER_ID = 120;
    private static final int RECEIPTS = 121;
    private static final int RECEIPT_ID = 122;
    private static final int SIMPLE_MESSAGES = 123;
    private static final int SIMPLE_MESSAGE_ID = 124;
    private static final int CRASH_REPORTS = 125;
    private static final int CRASH_REPORT_ID = 126;
    private static final int APP_UPDATES = 127;
    private static final int APP_UPDATE_APP = 128;
    private static final int ETAS = 129;
    private static final int ETA_ID = 130;
    private static final int CLIENT_VARIABLES = 131;
    private static final int CLIENT_VARIABLE_ID = 132;
    private static final int HISTORY_REQUESTS = 133;
    private static final int HISTORY_REQUEST_ID = 134;
    private static final int TEMP_DATAS = 135;
    private static final int TEMP_DATA_ID = 136;
    private static final int NOTIFICATION_COUNTERS = 137;
    private static final int NOTIFICATION_COUNTER_ID = 138;
    private static final int NOTIFICATION_COUNTERS_TYPE = 139;


    /**
     * Per-module configuration codes are 153–158 plus 179–180. PILOT_CUSTOMER_CONFIGS is numbered
     * after the running-check and communication-queue codes (176–178) although it is declared with
     * this group.
     */
    private static final int TASK_CUSTOMER_CONFIGS = 153;
    private static final int TASK_CUSTOMER_CONFIG_ID = 154;
    private static final int MESSAGE_CUSTOMER_CONFIGS = 155;
    private static final int MESSAGE_CUSTOMER_CONFIG_ID = 156;
    private static final int WORKORDER_CUSTOMER_CONFIGS = 157;
    private static final int WORKORDER_CUSTOMER_CONFIG_ID = 158;
    private static final int PILOT_CUSTOMER_CONFIGS = 179;
    private static final int PILOT_CUSTOMER_CONFIG_ID = 180;

    /**
     * Trigger event collection and item codes 160–161, routed to the "triggerEvent" table.
     */
    private static final int TRIGGER_EVENTS = 160;
    private static final int TRIGGER_EVENT_ID = 161;

    /**
     * Custom field codes 162–171 cover definitions, definition translations, values, value
     * translations and results; entity types and their translations follow at 172–175.
     */
    private static final int CUSTOM_FIELD_DEFINITIONS = 162;
    private static final int CUSTOM_FIELD_DEFINITION_ID = 163;
    /**
     * CUSTOM_FIELD_TRANSLATIONS is registered under customFieldDefinitionTranslations and maps to
     * "customFieldDefinitionTranslation", so it covers definition translations. Value translations
     * have their own codes, 168–169.
     */
    private static final int CUSTOM_FIELD_TRANSLATIONS = 164;
    private static final int CUSTOM_FIELD_TRANSLATION_ID = 165;
    private static final int CUSTOM_FIELD_VALUES = 166;
    private static final int CUSTOM_FIELD_VALUE_ID = 167;
    private static final int CUSTOM_FIELD_VALUE_TRANSLATIONS = 168;
    private static final int CUSTOM_FIELD_VALUE_TRANSLATION_ID = 169;
    /**
     * CUSTOM_FIELD_VALUE_RESULTS resolves through the path customFieldResults to the
     * "customFieldResult" table, and its item code through customFieldResult/#.
     */
    private static final int CUSTOM_FIELD_VALUE_RESULTS = 170;
    private static final int CUSTOM_FIELD_VALUE_RESULT_ID = 171;
    /**
     * Entity types and entity type translations are two collection/item pairs, 172–175, each keyed
     * on "id".
     */
    private static final int ENTITY_TYPES = 172;
    private static final int ENTITY_TYPE_ID = 173;
    private static final int ENTITY_TYPE_TRANSLATIONS = 174;
    private static final int ENTITY_TYPE_TRANSLATION_ID = 175;


    /**
     * RUNNING_CHECKS has a collection code only. With no child registered under runningChecks, a
     * URI such as runningChecks/5 returns NO_MATCH.
     */
    public static final int RUNNING_CHECKS = 176;
    /**
     * COMMUNICATION_QUEUES and COMMUNICATION_QUEUE_ID are public, unlike the neighbouring private
     * codes; communicationQueue/# resolves to 178.
     */
    public static final int COMMUNICATION_QUEUES = 177;
    public static final int COMMUNICATION_QUEUE_ID = 178;

    /**
     * SEND_QUEUES and SEND_QUEUE_ID are the lowest codes, 100 and 101. No code here uses 102 or
     * 103.
     */
    private static final int SEND_QUEUES = 100;
    private static final int SEND_QUEUE_ID = 101;

    /**
     * Request codes for second-generation messages and tasks (149–152) sit in the low range, apart
     * from the 310–319 codes of the same groups. Their paths are pilotMessageRequests and
     * pilotTaskRequests.
     */
    private static final int PILOT_MESSAGE_REQUESTS = 149;
    private static final int PILOT_MESSAGE_REQUEST_ID = 150;
    private static final int PILOT_TASK_REQUESTS = 151;
    private static final int PILOT_TASK_REQUEST_ID = 152;

    static {
        // Every path is registered under the single authority "com.obvato.content.provider". In
        // these patterns "#" matches one segment made only of digits, and "*" matches any one
        // segment of text.
        sURIMatcher.addURI("com.obvato.content.provider", "sendQueues", SEND_QUEUES);
        sURIMatcher.addURI("com.obvato.content.provider", "sendQueue/#", SEND_QUEUE_ID);
        // Collection paths are plural (persons) and item paths singular (person/#). persons/7
        // returns NO_MATCH because nothing is registered beneath the persons segment.
        sURIMatcher.addURI("com.obvato.content.provider", "persons", PERSONS);
        sURIMatcher.addURI("com.obvato.content.provider", "person/#", PERSON_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "units", UNITS);
        sURIMatcher.addURI("com.obvato.content.provider", "unit/#", UNIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "fences", FENCES);
        sURIMatcher.addURI("com.obvato.content.provider", "fence/#", FENCE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "identifiers", IDENTIFIERS);
        sURIMatcher.addURI("com.obvato.content.provider", "identifier/#", IDENTIFIER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "counters", COUNTERS);
        sURIMatcher.addURI("com.obvato.content.provider", "counter/#", COUNTER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "crashReports", CRASH_REPORTS);
        sURIMatcher.addURI("com.obvato.content.provider", "crashReport/#", CRASH_REPORT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "versions", VERSIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "version/#", VERSION_ID);
        // versions and versions/type/# share one node for the first segment. versions alone gives
        // 114 and versions/type/3 gives 116, but versions/type with no number stops on an
        // intermediate node that carries no code, so it returns NO_MATCH. Rows by id use the
        // separate version/# path.
        sURIMatcher.addURI("com.obvato.content.provider", "versions/type/#", VERSION_TYPE);
        sURIMatcher.addURI("com.obvato.content.provider", "trackingdatas", TRACKINGDATA);
        sURIMatcher.addURI("com.obvato.content.provider", "trackingdata/#", TRACKINGDATA_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "filetransfers", FILE_TRANSFER);
        sURIMatcher.addURI("com.obvato.content.provider", "filetransfer/#", FILE_TRANSFER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "receipts", RECEIPTS);
        sURIMatcher.addURI("com.obvato.content.provider", "receipt/#", RECEIPT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "simpleMessages", SIMPLE_MESSAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "simpleMessage/#", SIMPLE_MESSAGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "appUpdates", APP_UPDATES);
        sURIMatcher.addURI("com.obvato.content.provider", "appUpdate/*", APP_UPDATE_APP);
        sURIMatcher.addURI("com.obvato.content.provider", "etas", ETAS);
        sURIMatcher.addURI("com.obvato.content.provider", "eta/*", ETA_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "clientVariabless", CLIENT_VARIABLES);
        sURIMatcher.addURI("com.obvato.content.provider", "clientVariables/*", CLIENT_VARIABLE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "historyRequests", HISTORY_REQUESTS);
        sURIMatcher.addURI("com.obvato.content.provider", "historyRequest/#", HISTORY_REQUEST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "tempDatas", TEMP_DATAS);
        sURIMatcher.addURI("com.obvato.content.provider", "tempData/#", TEMP_DATA_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "notificationCounters", NOTIFICATION_COUNTERS);
        sURIMatcher.addURI("com.obvato.content.provider", "notificationCounter/#", NOTIFICATION_COUNTER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "notificationCounters/type/*", NOTIFICATION_COUNTERS_TYPE);

        // The task configuration paths are spelled taksCustomerConfigs and taksCustomerConfig/#.
        // Matching is exact, so a client reaches codes 153 and 154 only with this spelling.
        sURIMatcher.addURI("com.obvato.content.provider", "taksCustomerConfigs", TASK_CUSTOMER_CONFIGS);
        sURIMatcher.addURI("com.obvato.content.provider", "taksCustomerConfig/#", TASK_CUSTOMER_CONFIG_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "messageCustomerConfigs", MESSAGE_CUSTOMER_CONFIGS);
        sURIMatcher.addURI("com.obvato.content.provider", "messageCustomerConfig/#", MESSAGE_CUSTOMER_CONFIG_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "workorderCustomerConfigs", WORKORDER_CUSTOMER_CONFIGS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorderCustomerConfig/#", WORKORDER_CUSTOMER_CONFIG_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "pilotCustomerConfigs", PILOT_CUSTOMER_CONFIGS);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotCustomerConfig/#", PILOT_CUSTOMER_CONFIG_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "triggerEvents", TRIGGER_EVENTS);
        sURIMatcher.addURI("com.obvato.content.provider", "triggerEvent/#", TRIGGER_EVENT_ID);

        // In the custom field paths, collection names are plural and item names singular with a
        // numeric segment. customFieldDefinition/3 resolves to 163.
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldDefinitions", CUSTOM_FIELD_DEFINITIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldDefinition/#", CUSTOM_FIELD_DEFINITION_ID);
        // Definition-translation paths feed the CUSTOM_FIELD_TRANSLATION codes; the
        // value-translation paths two lines further down feed the separate
        // CUSTOM_FIELD_VALUE_TRANSLATION codes.
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldDefinitionTranslations", CUSTOM_FIELD_TRANSLATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldDefinitionTranslation/#", CUSTOM_FIELD_TRANSLATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldValues", CUSTOM_FIELD_VALUES);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldValue/#", CUSTOM_FIELD_VALUE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldValueTranslations", CUSTOM_FIELD_VALUE_TRANSLATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldValueTranslation/#", CUSTOM_FIELD_VALUE_TRANSLATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldResults", CUSTOM_FIELD_VALUE_RESULTS);
        sURIMatcher.addURI("com.obvato.content.provider", "customFieldResult/#", CUSTOM_FIELD_VALUE_RESULT_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "entityTypes", ENTITY_TYPES);
        sURIMatcher.addURI("com.obvato.content.provider", "entityType/#", ENTITY_TYPE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "entityTypeTranslations", ENTITY_TYPE_TRANSLATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "entityTypeTranslation/#", ENTITY_TYPE_TRANSLATION_ID);

        // Only a collection path is registered for running checks, while communication queues get
        // both a collection path and a numeric item path.
        sURIMatcher.addURI("com.obvato.content.provider", "runningChecks", RUNNING_CHECKS);
        sURIMatcher.addURI("com.obvato.content.provider", "communicationQueues", COMMUNICATION_QUEUES);
        sURIMatcher.addURI("com.obvato.content.provider", "communicationQueue/#", COMMUNICATION_QUEUE_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "commissionings", COMMISSIONINGS);
        sURIMatcher.addURI("com.obvato.content.provider", "commissioning/*", COMMISSIONING_CODE);

        sURIMatcher.addURI("com.obvato.content.provider", "associations", ASSOCIATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "association/#", ASSOCIATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "associations/code/*", ASSOCIATION_CODE);

        // tasks, tasks/longitude/#, tasks/latitude/# and tasks/status/# branch from one tasks
        // node. tasks/9 does not match, since that node's only children are the literal words
        // longitude, latitude and status; a single task by id uses task/#.
        sURIMatcher.addURI("com.obvato.content.provider", "tasks", TASKS);
        sURIMatcher.addURI("com.obvato.content.provider", "task/#", TASK_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "tasks/longitude/#", TASK_LONGITUDE);
        sURIMatcher.addURI("com.obvato.content.provider", "tasks/latitude/#", TASK_LATITUDE);
        sURIMatcher.addURI("com.obvato.content.provider", "tasks/status/#", TASK_STATUS);

        sURIMatcher.addURI("com.obvato.content.provider", "messages", MESSAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "message/#", MESSAGE_ID);
        // canned_messages and canned_message/# are written with underscores, unlike the camelCase
        // of most other paths.
        sURIMatcher.addURI("com.obvato.content.provider", "canned_messages", CANNED_MESSAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "canned_message/#", CANNED_MESSAGE_ID);

        // fcn messaging V2
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessages", PILOT_MESSAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessage/#", PILOT_MESSAGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotQuickMessages", PILOT_QUICK_MESSAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotQuickMessage/#", PILOT_QUICK_MESSAGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessageStatusChanges", PILOT_MESSAGE_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessageStatusChange/#", PILOT_MESSAGE_STATUS_CHANGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessageRequests", PILOT_MESSAGE_REQUESTS);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotMessageRequest/#", PILOT_MESSAGE_REQUEST_ID);

        // Pilot task paths lead to the "tasks", "taskStatusChange" and "taskRequest" tables.
        // pilotTask/5 gives 317.
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTasks", PILOT_TASKS);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTask/#", PILOT_TASK_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTaskStatusChanges", PILOT_TASK_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTaskStatusChange/#", PILOT_TASK_STATUS_CHANGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTaskRequests", PILOT_TASK_REQUESTS);
        sURIMatcher.addURI("com.obvato.content.provider", "pilotTaskRequest/#", PILOT_TASK_REQUEST_ID);

        // streaming
        sURIMatcher.addURI("com.obvato.content.provider", "streamings", STREAMINGS);
        sURIMatcher.addURI("com.obvato.content.provider", "streaming/#", STREAMING_ID);

        // fuel entry
        sURIMatcher.addURI("com.obvato.content.provider", "fuelEntrys", FUEL_ENTRYS);
        sURIMatcher.addURI("com.obvato.content.provider", "fuelEntry/#", FUEL_ENTRY_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "fuelConfigurations", FUEL_CONFIGURATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "fuelConfiguration/#", FUEL_CONFIGURATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "volumeUnits", VOLUME_UNITS);
        sURIMatcher.addURI("com.obvato.content.provider", "volumeUnit/#", VOLUME_UNIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "currencys", CURRENCYS);
        sURIMatcher.addURI("com.obvato.content.provider", "currency/#", CURRENCY_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "odometerUnits", ODOMETER_UNITS);
        sURIMatcher.addURI("com.obvato.content.provider", "odometerUnit/#", ODOMETER_UNIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "volumeUnitLocalizeds", VOLUME_UNIT_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "volumeUnitLocalized/#", VOLUME_UNIT_LOCALIZED_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "currencyLocalizeds", CURRENCY_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "currencyLocalized/#", CURRENCY_LOCALIZED_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "odometerUnitLocalizeds", ODOMETER_UNIT_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "odometerUnitLocalized/#", ODOMETER_UNIT_LOCALIZED_ID);

        // person status
        sURIMatcher.addURI("com.obvato.content.provider", "personStatuses", PERSON_STATUSES);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatus/#", PERSON_STATUS_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusLocalizeds", PERSON_STATUS_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusLocalized/#", PERSON_STATUS_LOCALIZED_ID);
        // The change paths are personStatusChangeds and personStatusChanged/#, with "Changed"
        // rather than "Change", and they resolve to 604 and 605.
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusChangeds", PERSON_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusChanged/#", PERSON_STATUS_CHANGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusReasons", PERSON_STATUS_REASONS);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusReason/#", PERSON_STATUS_REASON_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusReasonLocalizeds", PERSON_STATUS_REASON_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusReasonLocalized/#", PERSON_STATUS_REASON_LOCALIZED_ID);
        // The restriction paths are registered in this group and resolve to the operator codes
        // 4056 and 4057.
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusRestrictions", PERSON_STATUS_RESTRICTION);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusRestriction/#", PERSON_STATUS_RESTRICTION_ID);

        // transport
        sURIMatcher.addURI("com.obvato.content.provider", "trips", TRIPS);
        sURIMatcher.addURI("com.obvato.content.provider", "trip/#", TRIP_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "drives", DRIVES);
        sURIMatcher.addURI("com.obvato.content.provider", "drive/#", DRIVE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "payloads", PAYLOADS);
        sURIMatcher.addURI("com.obvato.content.provider", "payload/#", PAYLOAD_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "payloadTags", PAYLOAD_TAGS);
        sURIMatcher.addURI("com.obvato.content.provider", "payloadTag/#", PAYLOAD_TAG_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "checklists", CHECKLISTS);
        sURIMatcher.addURI("com.obvato.content.provider", "checklist/#", CHECKLIST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistQuestions", CHECKLIST_QUESTIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistQuestion/#", CHECKLIST_QUESTION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistQuestionLocalizeds", CHECKLIST_QUESTION_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistQuestionLocalized/#", CHECKLIST_QUESTION_LOCALIZED_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistSubmits", CHECKLIST_SUBMITS);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistSubmit/#", CHECKLIST_SUBMIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistSubmitQuestions", CHECKLIST_SUBMIT_QUESTIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "checklistSubmitQuestion/#", CHECKLIST_SUBMIT_QUESTION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "driveStatusChanges", DRIVE_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "driveStatusChange/#", DRIVE_STATUS_CHANGE_ID);
        // damages gives 2024 and damage/# gives 2025; both entries name the "damage" table.
        sURIMatcher.addURI("com.obvato.content.provider", "damages", DAMAGES);
        sURIMatcher.addURI("com.obvato.content.provider", "damage/#", DAMAGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursements", REIMBURSEMENTS);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursement/#", REIMBURSEMENT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "attachments", ATTACHMENTS);
        sURIMatcher.addURI("com.obvato.content.provider", "attachment/#", ATTACHMENT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "rejectReasons", REJECT_REASONS);
        sURIMatcher.addURI("com.obvato.content.provider", "rejectReason/#", REJECT_REASON_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "rejectReasonLocalizeds", REJECT_REASON_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "rejectReasonLocalized/#", REJECT_REASON_LOCALIZED_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementCurrencys", REIMBURSEMENT_CURRENCYS);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementCurrency/#", REIMBURSEMENT_CURRENCY_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementCurrencyLocalizeds", REIMBURSEMENT_CURRENCY_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementCurrencyLocalized/#", REIMBURSEMENT_CURRENCY_LOCALIZED_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementMethods", REIMBURSEMENT_METHODS);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementMethod/#", REIMBURSEMENT_METHOD_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementMethodLocalizeds", REIMBURSEMENT_METHOD_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "reimbursementMethodLocalized/#", REIMBURSEMENT_METHOD_LOCALIZED_ID);

        // The goods payload type and unit groups each register four paths: base collection, base
        // item, localized collection and localized item.
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadTypes", GOODS_PAYLOAD_TYPES);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadType/#", GOODS_PAYLOAD_TYPE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadTypeLocalizeds", GOODS_PAYLOAD_TYPE_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadTypeLocalized/#", GOODS_PAYLOAD_TYPE_LOCALIZED_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadUnits", GOODS_PAYLOAD_UNITS);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadUnit/#", GOODS_PAYLOAD_UNIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadUnitLocalizeds", GOODS_PAYLOAD_UNIT_LOCALIZEDS);
        sURIMatcher.addURI("com.obvato.content.provider", "goodsPayloadUnitLocalized/#", GOODS_PAYLOAD_UNIT_LOCALIZED_ID);

        // customerConfigurations resolves to CLIENT_CONFIGURATIONS (2050), whose entry names the
        // "clientConfiguration" table.
        sURIMatcher.addURI("com.obvato.content.provider", "customerConfigurations", CLIENT_CONFIGURATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "customerConfiguration/#", CLIENT_CONFIGURATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "customerPods", CUSTOMER_PODS);
        sURIMatcher.addURI("com.obvato.content.provider", "customerPod/#", CUSTOMER_POD_ID);
        // The drive-configuration paths lead to the "driveConfiguration" table through the
        // DRIVER_CONFIGURATION codes 2054–2055.
        sURIMatcher.addURI("com.obvato.content.provider", "driveConfigurations", DRIVER_CONFIGURATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "driveConfiguration/#", DRIVER_CONFIGURATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "driverPods", DRIVER_PODS);
        sURIMatcher.addURI("com.obvato.content.provider", "driverPod/#", DRIVER_POD_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "freightDimensions", FREIGHT_DIMENSIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "freightDimension/#", FREIGHT_DIMENSION_ID);

        // status_actions and status_action/# lead to the "statusAction" table via 2060–2061.
        sURIMatcher.addURI("com.obvato.content.provider", "status_actions", STATUS_ACTIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "status_action/#", STATUS_ACTIONS_ID);

        sURIMatcher.addURI("com.obvato.content.provider", "driveStatusHistoryRequests", DRIVE_STATUS_HISTORY_REQUESTS);
        sURIMatcher.addURI("com.obvato.content.provider", "driveStatusHistoryRequest/#", DRIVE_STATUS_HISTORY_REQUEST_ID);

        // concreteTime/# is singular with a numeric segment, but its map entry pairs that number
        // with "driveId". concreteTime/17 therefore carries 17 for the drive column, not for a row
        // id.
        sURIMatcher.addURI("com.obvato.content.provider", "concreteTimes", CONCRETE_TIMES);
        sURIMatcher.addURI("com.obvato.content.provider", "concreteTime/#", CONCRETE_TIME_DRIVE_ID);

        // odo
        sURIMatcher.addURI("com.obvato.content.provider", "customers", CUSTOMERS);
        sURIMatcher.addURI("com.obvato.content.provider", "customer/#", CUSTOMER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "extras", EXTRAS);
        sURIMatcher.addURI("com.obvato.content.provider", "extra/#", EXTRA_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "jobs", JOBS);
        sURIMatcher.addURI("com.obvato.content.provider", "job/#", JOB_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "materials", MATERIALS);
        sURIMatcher.addURI("com.obvato.content.provider", "material/#", MATERIAL_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "receivers", RECEIVERS);
        sURIMatcher.addURI("com.obvato.content.provider", "receiver/#", RECEIVER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workers", WORKERS);
        sURIMatcher.addURI("com.obvato.content.provider", "worker/#", WORKER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorders", WORKORDERS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder/#", WORKORDER_ID);
        // Attachment and status-change paths for work orders resolve to 3014–3017, leading to the
        // "woWorkorderAttachment" and "woWorkorderStatusChange" tables.
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_attachments", WORKORDER_ATTACHMENTS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_attachment/#", WORKORDER_ATTACHMENT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_status_changes", WORKORDER_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_status_change/#", WORKORDER_STATUS_CHANGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_templates", WORKORDER_TEMPLATES);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template/#", WORKORDER_TEMPLATE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_jobs", WORKORDER_TEMPLATE_JOBS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_job/#", WORKORDER_TEMPLATE_JOB_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_materials", WORKORDER_TEMPLATE_MATERIALS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_material/#", WORKORDER_TEMPLATE_MATERIAL_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_workers", WORKORDER_TEMPLATE_WORKERS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_template_worker/#", WORKORDER_TEMPLATE_WORKER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_requests", WORKORDER_REQUESTS);
        sURIMatcher.addURI("com.obvato.content.provider", "workorder_request/#", WORKORDER_REQUEST_ID);

        // operator
        sURIMatcher.addURI("com.obvato.content.provider", "fuelSubmits", FUEL_SUBMIT);
        sURIMatcher.addURI("com.obvato.content.provider", "fuelSubmit/#", FUEL_SUBMIT_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "comments", COMMENT);
        sURIMatcher.addURI("com.obvato.content.provider", "comment/*", COMMENT_DESCRIPTION);
        sURIMatcher.addURI("com.obvato.content.provider", "createPersonRequests", CREATE_PERSON_REQUEST);
        sURIMatcher.addURI("com.obvato.content.provider", "createPersonRequest/#", CREATE_PERSON_REQUEST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "deleteStatusChanges", DELETE_STATUS_CHANGE);
        sURIMatcher.addURI("com.obvato.content.provider", "deleteStatusChange/#", DELETE_STATUS_CHANGE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "locations", LOCATION);
        sURIMatcher.addURI("com.obvato.content.provider", "location/#", LOCATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistQuestions", OPERATOR_CHECKLIST_QUESTION);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistQuestion/#", OPERATOR_CHECKLIST_QUESTION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistResponses", OPERATOR_CHECKLIST_RESPONSE);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistResponse/#", OPERATOR_CHECKLIST_RESPONSE_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklists", OPERATOR_CHECKLIST);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklist/#", OPERATOR_CHECKLIST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorCustomerConfigurations", OPERATOR_CUSTOMER_CONFIGURATION);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorCustomerConfiguration/#", OPERATOR_CUSTOMER_CONFIGURATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorClientProfileConfigurations", OPERATOR_CLIENT_PROFILE_CONFIGURATION);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorClientProfileConfiguration/#", OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID);
        // operatorPersonStatusChangeRequests is the path for
        // OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST. The path leaves out "History", while the
        // entry's table is "op_personStatusChangeHistoryRequest".
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChangeRequests", OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChangeRequest/#", OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChanges", OPERATOR_PERSON_STATUS_CHANGE);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChange/#", OPERATOR_PERSON_STATUS_CHANGE_ID);
        // The collection path operatorPersonStatuss has a doubled s, and the item segment under
        // operatorPersonStatus/ is free text rather than digits.
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatuss", OPERATOR_PERSON_STATUS);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatus/*", OPERATOR_PERSON_STATUS_DESCRIPTION);
        sURIMatcher.addURI("com.obvato.content.provider", "personPermissions", PERSON_PERMISSION);
        sURIMatcher.addURI("com.obvato.content.provider", "personPermission/#", PERSON_PERMISSION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusPersonPermissions", PERSON_STATUS_PERSON_PERMISSION);
        sURIMatcher.addURI("com.obvato.content.provider", "personStatusPersonPermission/#", PERSON_STATUS_PERSON_PERMISSION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "sites", SITE);
        sURIMatcher.addURI("com.obvato.content.provider", "site/#", SITE_ID);
        // vehicleChecklists leads to the table "op_vehicleCheckList". The path's lowercase "list"
        // and the table's capital L are independent strings.
        sURIMatcher.addURI("com.obvato.content.provider", "vehicleChecklists", VEHICLE_CHECKLIST);
        sURIMatcher.addURI("com.obvato.content.provider", "vehicleChecklist/#", VEHICLE_CHECKLIST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistQuestionLabels", OPERATOR_CHECKLIST_QUESTION_LABEL);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistQuestionLabel/#", OPERATOR_CHECKLIST_QUESTION_LABEL_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistResponseAnswers", OPERATOR_CHECKLIST_RESPONSE_ANSWER);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorChecklistResponseAnswer/#", OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusTranslations", OPERATOR_PERSON_STATUS_TRANSLATION);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusTranslation/#", OPERATOR_PERSON_STATUS_TRANSLATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "guests", GUEST);
        sURIMatcher.addURI("com.obvato.content.provider", "guest/#", GUEST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChangeModifications", OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorPersonStatusChangeModification/#", OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "passengers", PASSENGER);
        sURIMatcher.addURI("com.obvato.content.provider", "passenger/#", PASSENGER_ID);
        // Current person status paths resolve to 4052–4053 and the "op_currentPersonStatus" table.
        sURIMatcher.addURI("com.obvato.content.provider", "operatorCurrentPersonStatuss", OPERATOR_CURRENT_PERSON_STATUS);
        sURIMatcher.addURI("com.obvato.content.provider", "operatorCurrentPersonStatus/#", OPERATOR_CURRENT_PERSON_STATUS_ID);

        // others
        sURIMatcher.addURI("com.obvato.content.provider", "dbUpdateRequests", DB_UPDATE_REQUEST);
        sURIMatcher.addURI("com.obvato.content.provider", "dbUpdateRequest/#", DB_UPDATE_REQUEST_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatuses", UNIT_STATUSES);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatus/#", UNIT_STATUS_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatusTranslations", UNIT_STATUS_TRANSLATIONS);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatusTranslation/#", UNIT_STATUS_TRANSLATION_ID);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatusChanges", UNIT_STATUS_CHANGES);
        sURIMatcher.addURI("com.obvato.content.provider", "unitStatusChange/#", UNIT_STATUS_CHANGE_ID);

        // content map
        map = new HashMap<>();
        // sendQueues (100) and sendQueue/7 (101) reach the same "sendQueue" table and contract
        // constant; only the key column, null versus "id", and the fourth flag tell the two
        // entries apart.
        map.put(SEND_QUEUES, new Content("sendQueue", null, false, false, ObvatoContract.CONTENT_URI_SEND_QUEUE_ID));
        map.put(SEND_QUEUE_ID, new Content("sendQueue", "id", false, true, ObvatoContract.CONTENT_URI_SEND_QUEUE_ID));
        map.put(PERSONS, new Content("person", null, false, false, ObvatoContract.CONTENT_URI_PERSON_ID));
        map.put(PERSON_ID, new Content("person", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_ID));
        map.put(UNITS, new Content("unit", null, false, false, ObvatoContract.CONTENT_URI_UNIT_ID));
        map.put(UNIT_ID, new Content("unit", "id", false, true, ObvatoContract.CONTENT_URI_UNIT_ID));
        // Both fence entries pass CONTENT_URI_FENCES, where most neighbouring pairs pass an _ID
        // constant to both entries.
        map.put(FENCES, new Content("fence", null, false, false, ObvatoContract.CONTENT_URI_FENCES));
        map.put(FENCE_ID, new Content("fence", "id", false, true, ObvatoContract.CONTENT_URI_FENCES));
        map.put(IDENTIFIERS, new Content("identifier", null, false, false, ObvatoContract.CONTENT_URI_IDENTIFIER_ID));
        map.put(IDENTIFIER_ID, new Content("identifier", "id", false, true, ObvatoContract.CONTENT_URI_IDENTIFIER_ID));
        map.put(COUNTERS, new Content("counter", null, false, false, ObvatoContract.CONTENT_URI_COUNTER_ID));
        map.put(COUNTER_ID, new Content("counter", "id", false, true, ObvatoContract.CONTENT_URI_COUNTER_ID));
        map.put(CRASH_REPORTS, new Content("crashReport", null, false, false, ObvatoContract.CONTENT_URI_CRASH_REPORT_ID));
        map.put(CRASH_REPORT_ID, new Content("crashReport", "id", false, true, ObvatoContract.CONTENT_URI_CRASH_REPORT_ID));
        // Three codes lead to "dbVersion": VERSIONS with no key, VERSION_ID on "id", and
        // VERSION_TYPE on "type". The table name differs from the path word versions.
        map.put(VERSIONS, new Content("dbVersion", null, false, false, ObvatoContract.CONTENT_URI_VERSION_ID));
        map.put(VERSION_ID, new Content("dbVersion", "id", false, true, ObvatoContract.CONTENT_URI_VERSION_ID));
        map.put(VERSION_TYPE, new Content("dbVersion", "type", false, true, ObvatoContract.CONTENT_URI_VERSION_ID));
        map.put(TRACKINGDATA, new Content("trackingData", null, false, false, ObvatoContract.CONTENT_URI_TRACKINGDATA_ID));
        map.put(TRACKINGDATA_ID, new Content("trackingData", "id", false, true, ObvatoContract.CONTENT_URI_TRACKINGDATA_ID));
        map.put(FILE_TRANSFER, new Content("fileTransfer", null, false, false, ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID));
        map.put(FILE_TRANSFER_ID, new Content("fileTransfer", "id", false, true, ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID));
        map.put(SIMPLE_MESSAGES, new Content("simpleMessage", null, false, false, ObvatoContract.CONTENT_URI_SIMPLE_MESSAGE_ID));
        map.put(SIMPLE_MESSAGE_ID, new Content("simpleMessage", "id", false, true, ObvatoContract.CONTENT_URI_SIMPLE_MESSAGE_ID));
        map.put(ETAS, new Content("eta", null, false, false, ObvatoContract.CONTENT_URI_ETA_ID));
        map.put(ETA_ID, new Content("eta", "id", false, true, ObvatoContract.CONTENT_URI_ETA_ID));
        map.put(CLIENT_VARIABLES, new Content("clientVariables", null, false, false, ObvatoContract.CONTENT_URI_CLIENT_VARIABLES_ID));
        map.put(CLIENT_VARIABLE_ID, new Content("clientVariables", "id", false, true, ObvatoContract.CONTENT_URI_CLIENT_VARIABLES_ID));
        map.put(HISTORY_REQUESTS, new Content("historyRequest", null, false, false, ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID));
        map.put(HISTORY_REQUEST_ID, new Content("historyRequest", "id", false, true, ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID));
        map.put(TEMP_DATAS, new Content("tempData", null, false, false, ObvatoContract.CONTENT_URI_TEMP_DATA_ID));
        map.put(TEMP_DATA_ID, new Content("tempData", "id", false, true, ObvatoContract.CONTENT_URI_TEMP_DATA_ID));
        map.put(NOTIFICATION_COUNTERS, new Content("notificationCounter", null, false, false, ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTER_ID));
        map.put(NOTIFICATION_COUNTER_ID, new Content("notificationCounter", "id", false, true, ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTER_ID));
        // NOTIFICATION_COUNTERS_TYPE names the "type" column, while notificationCounter/3 uses
        // "id"; both pass the same contract constant.
        map.put(NOTIFICATION_COUNTERS_TYPE, new Content("notificationCounter", "type", false, true, ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTER_ID));

        // Four module configuration tables, "taskConfig", "messageConfig", "workorderConfig" and
        // "pilotConfig", each get a whole-table entry and an "id" entry.
        map.put(TASK_CUSTOMER_CONFIGS, new Content("taskConfig", null, false, false, ObvatoContract.CONTENT_URI_TASK_CUSTOMER_CONFIG_ID));
        map.put(TASK_CUSTOMER_CONFIG_ID, new Content("taskConfig", "id", false, true, ObvatoContract.CONTENT_URI_TASK_CUSTOMER_CONFIG_ID));
        map.put(MESSAGE_CUSTOMER_CONFIGS, new Content("messageConfig", null, false, false, ObvatoContract.CONTENT_URI_MESSAGE_CUSTOMER_CONFIG_ID));
        map.put(MESSAGE_CUSTOMER_CONFIG_ID, new Content("messageConfig", "id", false, true, ObvatoContract.CONTENT_URI_MESSAGE_CUSTOMER_CONFIG_ID));
        map.put(WORKORDER_CUSTOMER_CONFIGS, new Content("workorderConfig", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_CUSTOMER_CONFIG_ID));
        map.put(WORKORDER_CUSTOMER_CONFIG_ID, new Content("workorderConfig", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_CUSTOMER_CONFIG_ID));
        map.put(PILOT_CUSTOMER_CONFIGS, new Content("pilotConfig", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOMER_CONFIG_ID));
        map.put(PILOT_CUSTOMER_CONFIG_ID, new Content("pilotConfig", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOMER_CONFIG_ID));

        map.put(TRIGGER_EVENTS, new Content("triggerEvent", null, false, false, ObvatoContract.CONTENT_URI_TRIGGER_EVENT_ID));
        map.put(TRIGGER_EVENT_ID, new Content("triggerEvent", "id", false, true, ObvatoContract.CONTENT_URI_TRIGGER_EVENT_ID));

        // Custom field entries differ from most: the collection entry passes a plural contract
        // constant (…DEFINITIONS) and the item entry the matching …_ID constant, so the two
        // entries of one table carry different URIs.
        map.put(CUSTOM_FIELD_DEFINITIONS, new Content("customFieldDefinition", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS));
        map.put(CUSTOM_FIELD_DEFINITION_ID, new Content("customFieldDefinition", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_ID));
        map.put(CUSTOM_FIELD_TRANSLATIONS, new Content("customFieldDefinitionTranslation", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATIONS));
        map.put(CUSTOM_FIELD_TRANSLATION_ID, new Content("customFieldDefinitionTranslation", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID));
        map.put(CUSTOM_FIELD_VALUES, new Content("customFieldValue", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUES));
        // The value and value-translation item entries name "definitionId", so the numeric segment
        // of customFieldValue/8 is paired with definitionId rather than with id.
        map.put(CUSTOM_FIELD_VALUE_ID, new Content("customFieldValue", "definitionId", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_ID));
        map.put(CUSTOM_FIELD_VALUE_TRANSLATIONS, new Content("customFieldValueTranslation", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS));
        map.put(CUSTOM_FIELD_VALUE_TRANSLATION_ID, new Content("customFieldValueTranslation", "definitionId", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATION_ID));
        map.put(CUSTOM_FIELD_VALUE_RESULTS, new Content("customFieldResult", null, false, false, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS));
        map.put(CUSTOM_FIELD_VALUE_RESULT_ID, new Content("customFieldResult", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID));

        // Entity type entries use the same split layout as custom fields: plural constants on
        // collection entries, _ID constants on item entries.
        map.put(ENTITY_TYPES, new Content("entityType", null, false, false, ObvatoContract.CONTENT_URI_ENTITY_TYPES));
        map.put(ENTITY_TYPE_ID, new Content("entityType", "id", false, true, ObvatoContract.CONTENT_URI_ENTITY_TYPE_ID));
        map.put(ENTITY_TYPE_TRANSLATIONS, new Content("entityTypeTranslation", null, false, false, ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATIONS));
        map.put(ENTITY_TYPE_TRANSLATION_ID, new Content("entityTypeTranslation", "id", false, true, ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATION_ID));

        // Among the general entries, the running-check entry is the one whose third argument is
        // true. It has no item entry, in line with its single registered path.
        map.put(RUNNING_CHECKS, new Content("runningCheck", null, true, false, ObvatoContract.CONTENT_URI_RUNNING_CHECKS));
        map.put(COMMUNICATION_QUEUES, new Content("communicationQueue", null, false, false, ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUES));
        map.put(COMMUNICATION_QUEUE_ID, new Content("communicationQueue", "id", false, true, ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_ID));

        // Both commissioning entries pass CONTENT_URI_COMMISSIONING_CODE.
        map.put(COMMISSIONINGS, new Content("commissioning", null, false, false, ObvatoContract.CONTENT_URI_COMMISSIONING_CODE));
        map.put(COMMISSIONING_CODE, new Content("commissioning", "commissioningCode", true, true, ObvatoContract.CONTENT_URI_COMMISSIONING_CODE));
        map.put(ASSOCIATIONS, new Content("association", null, false, false, ObvatoContract.CONTENT_URI_ASSOCIATION_ID));
        map.put(ASSOCIATION_ID, new Content("association", "id", false, true, ObvatoContract.CONTENT_URI_ASSOCIATION_ID));
        // Association has two single-row entries: ASSOCIATION_ID on "id" and ASSOCIATION_CODE on
        // "commissioningCode". Only the text-keyed one has the third flag set.
        map.put(ASSOCIATION_CODE, new Content("association", "commissioningCode", true, true, ObvatoContract.CONTENT_URI_ASSOCIATION_ID));

        // Five single-row entries share the "task" table, keyed by id, longitude, latitude,
        // description and status, and all of them pass CONTENT_URI_TASK_ID.
        map.put(TASKS, new Content("task", null, false, false, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(TASK_ID, new Content("task", "id", false, true, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(TASK_LONGITUDE, new Content("task", "longitude", false, true, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(TASK_LATITUDE, new Content("task", "latitude", false, true, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(TASK_DESCRIPTION, new Content("task", "description", false, true, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(TASK_STATUS, new Content("task", "status", false, true, ObvatoContract.CONTENT_URI_TASK_ID));
        map.put(MESSAGES, new Content("message", null, false, false, ObvatoContract.CONTENT_URI_MESSAGE_ID));
        map.put(MESSAGE_ID, new Content("message", "id", false, true, ObvatoContract.CONTENT_URI_MESSAGE_ID));
        map.put(CANNED_MESSAGES, new Content("cannedMessage", null, false, false, ObvatoContract.CONTENT_URI_CANNED_MESSAGE_ID));
        map.put(CANNED_MESSAGE_ID, new Content("cannedMessage", "id", false, true, ObvatoContract.CONTENT_URI_CANNED_MESSAGE_ID));

        // Messages V2
        map.put(PILOT_MESSAGES, new Content("messages", null, false, false, ObvatoContract.CONTENT_URI_PILOT_MESSAGES));
        map.put(PILOT_MESSAGE_ID, new Content("messages", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_MESSAGES));
        map.put(PILOT_QUICK_MESSAGES, new Content("quickMessages", null, false, false, ObvatoContract.CONTENT_URI_PILOT_QUICK_MESSAGES));
        map.put(PILOT_QUICK_MESSAGE_ID, new Content("quickMessages", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_QUICK_MESSAGES));
        map.put(PILOT_MESSAGE_STATUS_CHANGES, new Content("messageStatusChange", null, false, false, ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES));
        map.put(PILOT_MESSAGE_STATUS_CHANGE_ID, new Content("messageStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES));
        map.put(PILOT_MESSAGE_REQUESTS, new Content("messageRequest", null, false, false, ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUESTS));
        map.put(PILOT_MESSAGE_REQUEST_ID, new Content("messageRequest", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUESTS));

        // tasks V2
        map.put(PILOT_TASKS, new Content("tasks", null, false, false, ObvatoContract.CONTENT_URI_PILOT_TASKS));
        map.put(PILOT_TASK_ID, new Content("tasks", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_TASKS));
        map.put(PILOT_TASK_STATUS_CHANGES, new Content("taskStatusChange", null, false, false, ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES));
        map.put(PILOT_TASK_STATUS_CHANGE_ID, new Content("taskStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES));
        map.put(PILOT_TASK_REQUESTS, new Content("taskRequest", null, false, false, ObvatoContract.CONTENT_URI_PILOT_TASK_REQUESTS));
        map.put(PILOT_TASK_REQUEST_ID, new Content("taskRequest", "id", false, true, ObvatoContract.CONTENT_URI_PILOT_TASK_REQUESTS));

        // streamings
        map.put(STREAMINGS, new Content("streaming", null, false, false, ObvatoContract.CONTENT_URI_STREAMING_ID));
        map.put(STREAMING_ID, new Content("streaming", "id", false, true, ObvatoContract.CONTENT_URI_STREAMING_ID));

        // fuel entrys
        map.put(FUEL_ENTRYS, new Content("fuelEntry", null, false, false, ObvatoContract.CONTENT_URI_FUEL_ENTRY_ID));
        map.put(FUEL_ENTRY_ID, new Content("fuelEntry", "id", false, true, ObvatoContract.CONTENT_URI_FUEL_ENTRY_ID));
        map.put(FUEL_CONFIGURATIONS, new Content("fuelConfiguration", null, false, false, ObvatoContract.CONTENT_URI_FUEL_CONFIGURATION_ID));
        map.put(FUEL_CONFIGURATION_ID, new Content("fuelConfiguration", "id", false, true, ObvatoContract.CONTENT_URI_FUEL_CONFIGURATION_ID));
        map.put(VOLUME_UNITS, new Content("volumeUnit", null, false, false, ObvatoContract.CONTENT_URI_VOLUME_UNIT_ID));
        map.put(VOLUME_UNIT_ID, new Content("volumeUnit", "id", false, true, ObvatoContract.CONTENT_URI_VOLUME_UNIT_ID));
        // The currency entries use the table names "currencyUnit" and, further down,
        // "currencyUnitLocalized", although the paths and constants say currency.
        map.put(CURRENCYS, new Content("currencyUnit", null, false, false, ObvatoContract.CONTENT_URI_CURRENCY_ID));
        map.put(CURRENCY_ID, new Content("currencyUnit", "id", false, true, ObvatoContract.CONTENT_URI_CURRENCY_ID));
        map.put(ODOMETER_UNITS, new Content("odometerUnit", null, false, false, ObvatoContract.CONTENT_URI_ODOMETER_UNIT_ID));
        map.put(ODOMETER_UNIT_ID, new Content("odometerUnit", "id", false, true, ObvatoContract.CONTENT_URI_ODOMETER_UNIT_ID));
        map.put(VOLUME_UNIT_LOCALIZEDS, new Content("volumeUnitLocalized", null, false, false, ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZED_ID));
        map.put(VOLUME_UNIT_LOCALIZED_ID, new Content("volumeUnitLocalized", "id", false, true, ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZED_ID));
        map.put(CURRENCY_LOCALIZEDS, new Content("currencyUnitLocalized", null, false, false, ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZED_ID));
        map.put(CURRENCY_LOCALIZED_ID, new Content("currencyUnitLocalized", "id", false, true, ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZED_ID));
        map.put(ODOMETER_UNIT_LOCALIZEDS, new Content("odometerUnitLocalized", null, false, false, ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZED_ID));
        map.put(ODOMETER_UNIT_LOCALIZED_ID, new Content("odometerUnitLocalized", "id", false, true, ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZED_ID));

        // person status
        map.put(PERSON_STATUSES, new Content("personStatus", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_ID));
        map.put(PERSON_STATUS_ID, new Content("personStatus", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_ID));
        map.put(PERSON_STATUS_LOCALIZEDS, new Content("personStatusLocalized", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZED_ID));
        map.put(PERSON_STATUS_LOCALIZED_ID, new Content("personStatusLocalized", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZED_ID));
        // PERSON_STATUS_CHANGES maps to "personStatusChange" and passes
        // CONTENT_URI_PERSON_STATUS_CHANGED_ID, matching the "Changed" wording of its paths.
        map.put(PERSON_STATUS_CHANGES, new Content("personStatusChange", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGED_ID));
        map.put(PERSON_STATUS_CHANGE_ID, new Content("personStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGED_ID));
        map.put(PERSON_STATUS_REASONS, new Content("personStatusReason", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_ID));
        map.put(PERSON_STATUS_REASON_ID, new Content("personStatusReason", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_ID));
        map.put(PERSON_STATUS_REASON_LOCALIZEDS, new Content("personStatusReasonLocalized", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_LOCALIZED_ID));
        map.put(PERSON_STATUS_REASON_LOCALIZED_ID, new Content("personStatusReasonLocalized", "id", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_LOCALIZED_ID));
        // Transport
        map.put(TRIPS, new Content("trip", null, false, false, ObvatoContract.CONTENT_URI_TRIP_ID));
        map.put(TRIP_ID, new Content("trip", "id", false, true, ObvatoContract.CONTENT_URI_TRIP_ID));
        map.put(DRIVES, new Content("drive", null, false, false, ObvatoContract.CONTENT_URI_DRIVE_ID));
        map.put(DRIVE_ID, new Content("drive", "id", false, true, ObvatoContract.CONTENT_URI_DRIVE_ID));
        map.put(PAYLOADS, new Content("payload", null, false, false, ObvatoContract.CONTENT_URI_PAYLOAD_ID));
        map.put(PAYLOAD_ID, new Content("payload", "id", false, true, ObvatoContract.CONTENT_URI_PAYLOAD_ID));
        map.put(PAYLOAD_TAGS, new Content("payloadTag", null, false, false, ObvatoContract.CONTENT_URI_PAYLOAD_TAG_ID));
        map.put(PAYLOAD_TAG_ID, new Content("payloadTag", "id", false, true, ObvatoContract.CONTENT_URI_PAYLOAD_TAG_ID));
        map.put(CHECKLISTS, new Content("checklist", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_ID));
        map.put(CHECKLIST_ID, new Content("checklist", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_ID));
        map.put(CHECKLIST_QUESTIONS, new Content("checklistQuestion", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_ID));
        map.put(CHECKLIST_QUESTION_ID, new Content("checklistQuestion", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_ID));
        map.put(CHECKLIST_QUESTION_LOCALIZEDS, new Content("checklistQuestionLocalized", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZED_ID));
        map.put(CHECKLIST_QUESTION_LOCALIZED_ID, new Content("checklistQuestionLocalized", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZED_ID));
        map.put(CHECKLIST_SUBMITS, new Content("checklistSubmit", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_ID));
        map.put(CHECKLIST_SUBMIT_ID, new Content("checklistSubmit", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_ID));
        map.put(CHECKLIST_SUBMIT_QUESTIONS, new Content("checklistSubmitQuestion", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTION_ID));
        map.put(CHECKLIST_SUBMIT_QUESTION_ID, new Content("checklistSubmitQuestion", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTION_ID));
        map.put(DRIVE_STATUS_CHANGES, new Content("driveStatusChange", null, false, false, ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGE_ID));
        map.put(DRIVE_STATUS_CHANGE_ID, new Content("driveStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGE_ID));
        // The damage entries name the "damage" table and are keyed like the other transport pairs.
        map.put(DAMAGES, new Content("damage", null, false, false, ObvatoContract.CONTENT_URI_DRIVE_ID));
        map.put(DAMAGE_ID, new Content("damage", "id", false, true, ObvatoContract.CONTENT_URI_DRIVE_ID));
        map.put(REIMBURSEMENTS, new Content("reimbursement", null, false, false, ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID));
        map.put(REIMBURSEMENT_ID, new Content("reimbursement", "id", false, true, ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID));
        map.put(ATTACHMENTS, new Content("attachment", null, false, false, ObvatoContract.CONTENT_URI_ATTACHMENT_ID));
        map.put(ATTACHMENT_ID, new Content("attachment", "id", false, true, ObvatoContract.CONTENT_URI_ATTACHMENT_ID));
        map.put(REJECT_REASONS, new Content("rejectReason", null, false, false, ObvatoContract.CONTENT_URI_REJECT_REASON_ID));
        map.put(REJECT_REASON_ID, new Content("rejectReason", "id", false, true, ObvatoContract.CONTENT_URI_REJECT_REASON_ID));
        map.put(REJECT_REASON_LOCALIZEDS, new Content("rejectReasonLocalized", null, false, false, ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZED_ID));
        map.put(REJECT_REASON_LOCALIZED_ID, new Content("rejectReasonLocalized", "id", false, true, ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZED_ID));
        map.put(REIMBURSEMENT_CURRENCYS, new Content("reimbursementCurrency", null, false, false, ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_ID));
        map.put(REIMBURSEMENT_CURRENCY_ID, new Content("reimbursementCurrency", "id", false, true, ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_ID));
        map.put(REIMBURSEMENT_CURRENCY_LOCALIZEDS, new Content("reimbursementCurrencyLocalized", null, false, false, ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCAIZED_ID));
        map.put(REIMBURSEMENT_CURRENCY_LOCALIZED_ID, new Content("reimbursementCurrencyLocalized", "id", false, true, ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCAIZED_ID));
        map.put(REIMBURSEMENT_METHODS, new Content("reimbursementMethod", null, false, false, ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_ID));
        map.put(REIMBURSEMENT_METHOD_ID, new Content("reimbursementMethod", "id", false, true, ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_ID));
        map.put(REIMBURSEMENT_METHOD_LOCALIZEDS, new Content("reimbursementMethodLocalized", null, false, false, ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZED_ID));
        map.put(REIMBURSEMENT_METHOD_LOCALIZED_ID, new Content("reimbursementMethodLocalized", "id", false, true, ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZED_ID));
        map.put(GOODS_PAYLOAD_TYPES, new Content("goodsPayloadType", null, false, false, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_ID));
        map.put(GOODS_PAYLOAD_TYPE_ID, new Content("goodsPayloadType", "id", false, true, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_ID));
        map.put(GOODS_PAYLOAD_TYPE_LOCALIZEDS, new Content("goodsPayloadTypeLocalized", null, false, false, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZED_ID));
        map.put(GOODS_PAYLOAD_TYPE_LOCALIZED_ID, new Content("goodsPayloadTypeLocalized", "id", false, true, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZED_ID));
        map.put(GOODS_PAYLOAD_UNITS, new Content("goodsPayloadUnit", null, false, false, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_ID));
        map.put(GOODS_PAYLOAD_UNIT_ID, new Content("goodsPayloadUnit", "id", false, true, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_ID));
        map.put(GOODS_PAYLOAD_UNIT_LOCALIZEDS, new Content("goodsPayloadUnitLocalized", null, false, false, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZED_ID));
        map.put(GOODS_PAYLOAD_UNIT_LOCALIZED_ID, new Content("goodsPayloadUnitLocalized", "id", false, true, ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZED_ID));
        // CLIENT_CONFIGURATIONS maps to the table "clientConfiguration" under
        // CONTENT_URI_CLIENT_CONFIGURATION_ID.
        map.put(CLIENT_CONFIGURATIONS, new Content("clientConfiguration", null, false, false, ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATION_ID));
        map.put(CLIENT_CONFIGURATION_ID, new Content("clientConfiguration", "id", false, true, ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATION_ID));
        map.put(CUSTOMER_PODS, new Content("customerPod", null, false, false, ObvatoContract.CONTENT_URI_CUSTOMER_POD_ID));
        map.put(CUSTOMER_POD_ID, new Content("customerPod", "id", false, true, ObvatoContract.CONTENT_URI_CUSTOMER_POD_ID));
        // The DRIVER_CONFIGURATION codes map to the table "driveConfiguration" under
        // CONTENT_URI_DRIVE_CONFIGURATION_ID.
        map.put(DRIVER_CONFIGURATIONS, new Content("driveConfiguration", null, false, false, ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATION_ID));
        map.put(DRIVER_CONFIGURATION_ID, new Content("driveConfiguration", "id", false, true, ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATION_ID));
        map.put(DRIVER_PODS, new Content("driverPod", null, false, false, ObvatoContract.CONTENT_URI_DRIVER_POD_ID));
        map.put(DRIVER_POD_ID, new Content("driverPod", "id", false, true, ObvatoContract.CONTENT_URI_DRIVER_POD_ID));
        // The freight dimension entries keep the plural table name "freightDimensions".
        map.put(FREIGHT_DIMENSIONS, new Content("freightDimensions", null, false, false, ObvatoContract.CONTENT_URI_FREIGHT_DIMENSION_ID));
        map.put(FREIGHT_DIMENSION_ID, new Content("freightDimensions", "id", false, true, ObvatoContract.CONTENT_URI_FREIGHT_DIMENSION_ID));

        // HashMap.put replaces any earlier value for the same key. ETAS was put earlier with the
        // same arguments, so lookups for 129 see the same values either way.
        map.put(ETAS, new Content("eta", null, false, false, ObvatoContract.CONTENT_URI_ETA_ID));
        // The two app update entries pass null as the contract URI, the only entries here that do,
        // so that argument is null in both map.get(APP_UPDATES) and map.get(APP_UPDATE_APP).
        map.put(APP_UPDATES, new Content("appUpdate", null, false, false, null));
        // The app update item entry names "app" with both flags set, like the other text-keyed
        // item entries for commissioning, comment and operator person status.
        map.put(APP_UPDATE_APP, new Content("appUpdate", "app", true, true, null));

        // Status action entries map to "statusAction"; drive status history request entries follow
        // them.
        map.put(STATUS_ACTIONS, new Content("statusAction", null, false, false, ObvatoContract.CONTENT_URI_STATUS_ACTION_ID));
        map.put(STATUS_ACTIONS_ID, new Content("statusAction", "id", false, true, ObvatoContract.CONTENT_URI_STATUS_ACTION_ID));
        map.put(DRIVE_STATUS_HISTORY_REQUESTS, new Content("driveStatusHistoryRequest", null, false, false, ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID));
        map.put(DRIVE_STATUS_HISTORY_REQUEST_ID, new Content("driveStatusHistoryRequest", "id", false, true, ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID));

        // The concrete time collection entry and item entry share
        // CONTENT_URI_CONCRETE_TIME_DRIVE_ID.
        map.put(CONCRETE_TIMES, new Content("concreteTime", null, false, false, ObvatoContract.CONTENT_URI_CONCRETE_TIME_DRIVE_ID));
        // The concrete time item entry names "driveId" rather than "id".
        map.put(CONCRETE_TIME_DRIVE_ID, new Content("concreteTime", "driveId", false, true, ObvatoContract.CONTENT_URI_CONCRETE_TIME_DRIVE_ID));

        // ODO
        map.put(CUSTOMERS, new Content("woCustomer", null, false, false, ObvatoContract.CONTENT_URI_CUSTOMER_ID));
        map.put(CUSTOMER_ID, new Content("woCustomer", "id", false, true, ObvatoContract.CONTENT_URI_CUSTOMER_ID));
        map.put(EXTRAS, new Content("woExtra", null, false, false, ObvatoContract.CONTENT_URI_EXTRA_ID));
        map.put(EXTRA_ID, new Content("woExtra", "id", false, true, ObvatoContract.CONTENT_URI_EXTRA_ID));
        map.put(JOBS, new Content("woJob", null, false, false, ObvatoContract.CONTENT_URI_JOB_ID));
        map.put(JOB_ID, new Content("woJob", "id", false, true, ObvatoContract.CONTENT_URI_JOB_ID));
        map.put(MATERIALS, new Content("woMaterial", null, false, false, ObvatoContract.CONTENT_URI_MATERIAL_ID));
        map.put(MATERIAL_ID, new Content("woMaterial", "id", false, true, ObvatoContract.CONTENT_URI_MATERIAL_ID));
        map.put(RECEIVERS, new Content("woReceiver", null, false, false, ObvatoContract.CONTENT_URI_RECEIVER_ID));
        map.put(RECEIVER_ID, new Content("woReceiver", "id", false, true, ObvatoContract.CONTENT_URI_RECEIVER_ID));
        map.put(WORKERS, new Content("woWorker", null, false, false, ObvatoContract.CONTENT_URI_WORKER_ID));
        map.put(WORKER_ID, new Content("woWorker", "id", false, true, ObvatoContract.CONTENT_URI_WORKER_ID));
        map.put(WORKORDERS, new Content("woWorkorder", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_ID));
        // WORKORDER_ID names "clientId": workorder/55 pairs 55 with clientId. The other work-order
        // item entries are keyed on "id".
        map.put(WORKORDER_ID, new Content("woWorkorder", "clientId", false, true, ObvatoContract.CONTENT_URI_WORKORDER_ID));
        map.put(WORKORDER_ATTACHMENTS, new Content("woWorkorderAttachment", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENT_ID));
        map.put(WORKORDER_ATTACHMENT_ID, new Content("woWorkorderAttachment", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENT_ID));
        map.put(WORKORDER_STATUS_CHANGES, new Content("woWorkorderStatusChange", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGE_ID));
        map.put(WORKORDER_STATUS_CHANGE_ID, new Content("woWorkorderStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGE_ID));
        map.put(WORKORDER_TEMPLATES, new Content("woTemplate", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_ID));
        map.put(WORKORDER_TEMPLATE_ID, new Content("woTemplate", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_ID));
        map.put(WORKORDER_TEMPLATE_JOBS, new Content("woTemplateJob", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOB_ID));
        map.put(WORKORDER_TEMPLATE_JOB_ID, new Content("woTemplateJob", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOB_ID));
        map.put(WORKORDER_TEMPLATE_MATERIALS, new Content("woTemplateMaterial", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIAL_ID));
        map.put(WORKORDER_TEMPLATE_MATERIAL_ID, new Content("woTemplateMaterial", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIAL_ID));
        map.put(WORKORDER_TEMPLATE_WORKERS, new Content("woTemplateWorker", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID));
        map.put(WORKORDER_TEMPLATE_WORKER_ID, new Content("woTemplateWorker", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID));
        map.put(WORKORDER_REQUESTS, new Content("woRequest", null, false, false, ObvatoContract.CONTENT_URI_WORKORDER_REQUEST_ID));
        map.put(WORKORDER_REQUEST_ID, new Content("woRequest", "id", false, true, ObvatoContract.CONTENT_URI_WORKORDER_REQUEST_ID));

        // operator
        map.put(FUEL_SUBMIT, new Content("fuelsubmit", null, false, false, ObvatoContract.CONTENT_URI_FUEL_SUBMIT_ID));
        map.put(FUEL_SUBMIT_ID, new Content("fuelsubmit", "id", false, true, ObvatoContract.CONTENT_URI_FUEL_SUBMIT_ID));
        map.put(COMMENT, new Content("op_comment", null, true, false, ObvatoContract.CONTENT_URI_COMMENT_DESCRIPTION));
        map.put(COMMENT_DESCRIPTION, new Content("op_comment", "description", true, true, ObvatoContract.CONTENT_URI_COMMENT_DESCRIPTION));
        // The create-person-request collection entry has the third flag true, while its item entry
        // has it false and is keyed on "id".
        map.put(CREATE_PERSON_REQUEST, new Content("op_createPersonRequest", null, true, false, ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST_ID));
        map.put(CREATE_PERSON_REQUEST_ID, new Content("op_createPersonRequest", "id", false, true, ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST_ID));
        map.put(DELETE_STATUS_CHANGE, new Content("op_deleteStatusChange", null, false, false, ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE_ID));
        // DELETE_STATUS_CHANGE_ID names "statusChangeId", so deleteStatusChange/9 carries 9 for
        // that column rather than for the row's own id.
        map.put(DELETE_STATUS_CHANGE_ID, new Content("op_deleteStatusChange", "statusChangeId", false, true, ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE_ID));
        map.put(LOCATION, new Content("op_location", null, false, false, ObvatoContract.CONTENT_URI_LOCATION_ID));
        map.put(LOCATION_ID, new Content("op_location", "id", false, true, ObvatoContract.CONTENT_URI_LOCATION_ID));
        map.put(OPERATOR_CHECKLIST_QUESTION, new Content("op_checkListQuestion", null, false, false, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_ID));
        map.put(OPERATOR_CHECKLIST_QUESTION_ID, new Content("op_checkListQuestion", "id", false, true, ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_ID));
        map.put(OPERATOR_CHECKLIST_RESPONSE, new Content("op_checkListResponse", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID));
        // OPERATOR_CHECKLIST_RESPONSE_ID names "checkListId": operatorChecklistResponse/4 pairs 4
        // with checkListId.
        map.put(OPERATOR_CHECKLIST_RESPONSE_ID, new Content("op_checkListResponse", "checkListId", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID));
        map.put(OPERATOR_CHECKLIST, new Content("op_checkList", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_ID));
        map.put(OPERATOR_CHECKLIST_ID, new Content("op_checkList", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_ID));
        map.put(OPERATOR_CUSTOMER_CONFIGURATION, new Content("op_customer_configuration", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CUSTOMER_CONFIGURATION_ID));
        map.put(OPERATOR_CUSTOMER_CONFIGURATION_ID, new Content("op_customer_configuration", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CUSTOMER_CONFIGURATION_ID));
        map.put(OPERATOR_CLIENT_PROFILE_CONFIGURATION, new Content("op_client_profile_configuration", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID));
        map.put(OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID, new Content("op_client_profile_configuration", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID));
        // The history request entries name "op_personStatusChangeHistoryRequest", although the
        // paths leading to them omit "History".
        map.put(OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST, new Content("op_personStatusChangeHistoryRequest", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID));
        map.put(OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID, new Content("op_personStatusChangeHistoryRequest", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID));
        map.put(OPERATOR_PERSON_STATUS_CHANGE, new Content("op_personStatusChange", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID));
        map.put(OPERATOR_PERSON_STATUS_CHANGE_ID, new Content("op_personStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID));
        map.put(OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION, new Content("op_personStatusChangeModification", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID));
        map.put(OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID, new Content("op_personStatusChangeModification", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID));
        // The operator person status collection entry has no key, while its item entry below
        // selects by text.
        map.put(OPERATOR_PERSON_STATUS, new Content("op_personStatus", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_DESCRIPTION));
        map.put(OPERATOR_PERSON_STATUS_DESCRIPTION, new Content("op_personStatus", "description", true, true, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_DESCRIPTION));
        map.put(PERSON_PERMISSION, new Content("op_personPermission", null, false, false, ObvatoContract.CONTENT_URI_PERSON_PERMISSION_ID));
        // PERSON_PERMISSION_ID names "personId", so personPermission/6 pairs 6 with that column
        // rather than with a row id.
        map.put(PERSON_PERMISSION_ID, new Content("op_personPermission", "personId", false, true, ObvatoContract.CONTENT_URI_PERSON_PERMISSION_ID));
        map.put(PERSON_STATUS_PERSON_PERMISSION, new Content("op_personStatusPersonPermission", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID));
        // The key column is "personStatus", and the restriction entry below uses "person": each
        // table's primary key.
        map.put(PERSON_STATUS_PERSON_PERMISSION_ID, new Content("op_personStatusPersonPermission", "personStatus", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID));
        // The restriction collection entry follows the standard no-key layout under
        // CONTENT_URI_PERSON_STATUS_RESTRICTION_ID.
        map.put(PERSON_STATUS_RESTRICTION, new Content("op_personStatusRestriction", null, false, false, ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION_ID));
        map.put(PERSON_STATUS_RESTRICTION_ID, new Content("op_personStatusRestriction", "person", false, true, ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION_ID));
        // Site, vehicle checklist, checklist label and answer, translation, guest, passenger and
        // current status entries use the standard "id" item layout.
        map.put(SITE, new Content("op_site", null, false, false, ObvatoContract.CONTENT_URI_SITE_ID));
        map.put(SITE_ID, new Content("op_site", "id", false, true, ObvatoContract.CONTENT_URI_SITE_ID));
        map.put(VEHICLE_CHECKLIST, new Content("op_vehicleCheckList", null, false, false, ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST_ID));
        map.put(VEHICLE_CHECKLIST_ID, new Content("op_vehicleCheckList", "id", false, true, ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST_ID));
        map.put(OPERATOR_CHECKLIST_QUESTION_LABEL, new Content("op_checkListQuestionLabel", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID));
        map.put(OPERATOR_CHECKLIST_QUESTION_LABEL_ID, new Content("op_checkListQuestionLabel", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID));
        map.put(OPERATOR_CHECKLIST_RESPONSE_ANSWER, new Content("op_checkListResponseAnswer", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID));
        map.put(OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID, new Content("op_checkListResponseAnswer", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID));
        map.put(OPERATOR_PERSON_STATUS_TRANSLATION, new Content("op_personStatusTranslation", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID));
        map.put(OPERATOR_PERSON_STATUS_TRANSLATION_ID, new Content("op_personStatusTranslation", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID));
        map.put(GUEST, new Content("op_guest", null, false, false, ObvatoContract.CONTENT_URI_GUEST_ID));
        map.put(GUEST_ID, new Content("op_guest", "id", false, true, ObvatoContract.CONTENT_URI_GUEST_ID));
        map.put(PASSENGER, new Content("op_passenger", null, false, false, ObvatoContract.CONTENT_URI_PASSENGER_ID));
        map.put(PASSENGER_ID, new Content("op_passenger", "id", false, true, ObvatoContract.CONTENT_URI_PASSENGER_ID));
        map.put(OPERATOR_CURRENT_PERSON_STATUS, new Content("op_currentPersonStatus", null, false, false, ObvatoContract.CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS_ID));
        map.put(OPERATOR_CURRENT_PERSON_STATUS_ID, new Content("op_currentPersonStatus", "id", false, true, ObvatoContract.CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS_ID));

        // The db update request and unit status entries are the last ones. No entry in the map
        // refers to the unit status request codes 4108–4109.
        map.put(DB_UPDATE_REQUEST, new Content("dbUpdateRequest", null, false, false, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST_ID));
        map.put(DB_UPDATE_REQUEST_ID, new Content("dbUpdateRequest", "id", false, true, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST_ID));
        map.put(UNIT_STATUSES, new Content("unitStatus", null, false, false, ObvatoContract.CONTENT_URI_UNIT_STATUS_ID));
        map.put(UNIT_STATUS_ID, new Content("unitStatus", "id", false, true, ObvatoContract.CONTENT_URI_UNIT_STATUS_ID));
        map.put(UNIT_STATUS_TRANSLATIONS, new Content("unitStatusTranslation", null, false, false, ObvatoContract.CONTENT_URI_UNIT_STATUS_TRANSLATION_ID));
        map.put(UNIT_STATUS_TRANSLATION_ID, new Content("unitStatusTranslation", "id", false, true, ObvatoContract.CONTENT_URI_UNIT_STATUS_TRANSLATION_ID));
        map.put(UNIT_STATUS_CHANGES, new Content("unitStatusChange", null, false, false, ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGE_ID));
        map.put(UNIT_STATUS_CHANGE_ID, new Content("unitStatusChange", "id", false, true, ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGE_ID));

        // Built from each table class's ALL_KEYS array. Arrays.asList wraps the array as a list so
        // that addAll can copy its elements. The HashSet drops repeats, so a column name shared by
        // several tables is stored once, and adding the same table's keys a second time leaves the
        // set unchanged.
        availableColumns = new HashSet<>();
        // The order of these addAll calls has no effect on the resulting set; only which table
        // classes are listed matters.
        availableColumns.addAll(Arrays.asList(SendQueueTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(UnitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FenceTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(IdentifierTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CounterTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CrashReportTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(VersionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(TrackingDataTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FileTransferTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(SimpleMessageTable.ALL_KEYS));
        // The app update columns are added even though the app update map entries carry no
        // contract URI; the column set does not depend on that argument.
        availableColumns.addAll(Arrays.asList(AppUpdateTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(HistoryRequestTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(EtaTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ClientVariablesTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(TriggerEventTable.ALL_KEYS));

        // Custom field columns: definitions, definition translations, values, value translations
        // and results, matching the 162–171 entries.
        availableColumns.addAll(Arrays.asList(CustomFieldDefinitionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CustomFieldDefinitionTranslationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CustomFieldValueTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CustomFieldValueTranslationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CustomFieldResultTable.ALL_KEYS));

        // Entity type and entity type translation columns, matching the 172–175 entries.
        availableColumns.addAll(Arrays.asList(EntityTypeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(EntityTypeTranslationTable.ALL_KEYS));

        // Running check, communication queue, commissioning and association columns come next.
        availableColumns.addAll(Arrays.asList(RunningCheckTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CommunicationQueueTable.ALL_KEYS));
        // The commissioning and association tables supply the "commissioningCode" name used by the
        // text-keyed entries above.
        availableColumns.addAll(Arrays.asList(CommissioningTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(AssociationTable.ALL_KEYS));
        // Columns of the three fmiMessaging table classes join the same set, so their names test
        // as present in the same way as any other table's.
        availableColumns.addAll(Arrays.asList(FmiTaskTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FmiMessageTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FmiCannedMessageTable.ALL_KEYS));

        // fcn messaging V2
        availableColumns.addAll(Arrays.asList(MessagesTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(MessageStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(QuickMessagesTable.ALL_KEYS));

        // Columns of the message request table, the table behind the pilotMessageRequests path.
        availableColumns.addAll(Arrays.asList(MessageRequestTable.ALL_KEYS));

        // tasks V2
        availableColumns.addAll(Arrays.asList(TasksTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(TaskStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(TaskRequestTable.ALL_KEYS));

        // Streaming columns are included, so names used only by the streaming table also test as
        // present.
        availableColumns.addAll(Arrays.asList(StreamingTable.ALL_KEYS));

        // Fuel columns, base tables followed by their localized tables, in the same order as the
        // fuel codes.
        availableColumns.addAll(Arrays.asList(FuelEntryTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FuelConfigurationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(VolumeUnitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CurrencyTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OdometerUnitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(VolumeUnitLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CurrencyLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OdometerUnitLocalizedTable.ALL_KEYS));

        // person status
        availableColumns.addAll(Arrays.asList(PersonStatusTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusReasonTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusReasonLocalizedTable.ALL_KEYS));

        // Transport columns from TripTable through CustomerPodTable.
        availableColumns.addAll(Arrays.asList(TripTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DriveTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PayloadTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PayloadTagTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistQuestionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistQuestionLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistQuestionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistQuestionLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistSubmitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ChecklistSubmitQuestionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DriveStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DamageTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReimbursementTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(AttachmentTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(RejectReasonTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(RejectReasonLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReimbursementCurrencyTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReimbursementCurrencyLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReimbursementMethodTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReimbursementMethodLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(GoodsPayloadTypeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(GoodsPayloadTypeLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(GoodsPayloadUnitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(GoodsPayloadUnitLocalizedTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ClientConfigurationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CustomerPodTable.ALL_KEYS));

        // Drive configuration, driver pod and freight dimension columns, the transport tables
        // registered after the pods.
        availableColumns.addAll(Arrays.asList(DriveConfigurationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DriverPodTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(FreightDimensionsTable.ALL_KEYS));

        // Status action and drive status history request columns.
        availableColumns.addAll(Arrays.asList(StatusActionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DriveStatusHistoryRequestTable.ALL_KEYS));

        // Concrete time columns, which include the "driveId" name used by its item entry.
        availableColumns.addAll(Arrays.asList(ConcreteTimeTable.ALL_KEYS));

        // Temp data, notification counter and the four module configuration tables' columns.
        availableColumns.addAll(Arrays.asList(TempDataTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(NotificationCounterTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(TaskConfigTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(MessageConfigTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderConfigTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PilotConfigTable.ALL_KEYS));

        // Work-order columns, from customers through work-order requests.
        availableColumns.addAll(Arrays.asList(CustomerTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ExtraTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(JobTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(MaterialTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(ReceiverTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkerTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderAttachmentTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderTemplateTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderTemplateJobTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderTemplateMaterialTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderTemplateWorkerTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(WorkorderRequestTable.ALL_KEYS));

        // operator
        availableColumns.addAll(Arrays.asList(FuelSubmitTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CommentTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(CreatePersonRequestTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(DeleteStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(LocationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCheckListQuestionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCheckListResponseTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCheckListTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCustomerConfigurationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorClientProfileConfigurationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorPersonStatusChangeHistoryRequestTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorPersonStatusChangeTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorPersonStatusChangeModificationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorPersonStatusTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonPermissionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusPersonPermissionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PersonStatusRestrictionTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(SiteTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(VehicleCheckListTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCheckListQuestionLabelTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCheckListResponseAnswerTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorPersonStatusTranslationTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(GuestTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(PassengerTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(OperatorCurrentPersonStatusTable.ALL_KEYS));

        // Db update request and unit status columns.
        availableColumns.addAll(Arrays.asList(DbUpdateRequestTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(UnitStatusTable.ALL_KEYS));
        availableColumns.addAll(Arrays.asList(UnitStatusChangeTable.ALL_KEYS));
        // When this addAll returns, the static block ends and the class is initialized, so later
        // readers see all three structures filled. If any step in the block throws, class
        // initialization fails, and later uses of ContentMap's static members throw
        // NoClassDefFoundError.
        availableColumns.addAll(Arrays.asList(UnitStatusTranslationTable.ALL_KEYS));
    }
}
