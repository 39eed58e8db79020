package com.obvato.commissioningServiceLib.constant;

import android.net.Uri;

/**
 * Defines the generic schema and behavior for the Obvato content provider.
 * Content providers make it possible to essentially share structured information across Android packages through a central database.
 */
public final class ObvatoContract {
    
    /**
     * Each segment is the one place an entity's name is spelled for the URIs below: the collection
     * URI appends "s" and the item prefix appends "/", so "task" becomes ".../tasks" and
     * ".../task/". These are compile-time constant Strings, so javac copies their values into
     * every class that reads them; a changed value reaches a caller only once that caller is
     * recompiled. Reading one of these fields alone does not run this class's static initializer,
     * so it does not build the Uri fields.
     */
    public static final String BASE_PATH_TASK = "task";
    /**
     * Path segments in a parsed Uri are compared character for character, including case, so any
     * code that matches these URIs has to use the constant rather than a retyped literal;
     * "message" and "messages" are two different first segments.
     */
    public static final String BASE_PATH_MESSAGE = "message";
    /**
     * This value joins its words with an underscore instead of camelCase, as do canned_message and
     * the workorder_* group; the collection URI built from it is therefore ".../status_actions"
     * and the item prefix ".../status_action/".
     */
    public static final String BASE_PATH_STATUS_ACTION = "status_action";
    /**
     * Besides the usual collection and item URIs, this segment backs CONTENT_URI_VERSION_TYPE,
     * which puts a fixed "type" segment under the plural form.
     */
    public static final String BASE_PATH_VERSION = "version";
    public static final String BASE_PATH_RECEIPT = "receipt";
    public static final String BASE_PATH_CANNED_MESSAGE = "canned_message";
    /**
     * The value has no word separator at all, so its URIs read ".../filetransfers" and
     * ".../filetransfer/"; matching code has to use this exact spelling, not the camelCase style
     * of most neighbours.
     */
    public static final String BASE_PATH_FILE_TRANSFER = "filetransfer";
    public static final String BASE_PATH_TRACKINGDATA = "trackingdata";
    /**
     * The item URI for this segment is declared as CONTENT_URI_APP_UPDATE_APP rather than with an
     * _ID suffix, but it is built the same way and its value is ".../appUpdate/".
     */
    public static final String BASE_PATH_APP_UPDATE = "appUpdate";
    public static final String BASE_PATH_UNIT = "unit";
    public static final String BASE_PATH_FENCE = "fence";
    public static final String BASE_PATH_SEND_QUEUE = "sendQueue";
    public static final String BASE_PATH_COUNTER = "counter";
    public static final String BASE_PATH_CRASH_REPORT = "crashReport";
    /**
     * Several later segments begin with the same letters (personStatus, personPermission,
     * personStatusReason). The item prefix ".../person/" ends with a slash, so it is not a textual
     * prefix of ".../personStatus/", and each of these is a separate first path segment.
     */
    public static final String BASE_PATH_PERSON = "person";
    public static final String BASE_PATH_IDENTIFIER = "identifier";
    public static final String BASE_PATH_SIMPLE_MESSAGE = "simpleMessage";
    public static final String BASE_PATH_CLIENT_VARIABLES = "clientVariables";
    public static final String BASE_PATH_HISTORY_REQUEST = "historyRequest";
    public static final String BASE_PATH_NOTIFICATION_COUNTER = "notificationCounter";
    public static final String BASE_PATH_TRIGGER_EVENT = "triggerEvent";
    public static final String BASE_PATH_TASK_CUSTOMER_CONFIG = "taksCustomerConfig";
    /**
     * The four *_CUSTOMER_CONFIG segments, from task to pilot, each get a pair of URIs below that
     * are declared item prefix first and collection second, the reverse of most other pairs;
     * declaration order has no effect on the values because each initializer reads only
     * compile-time constants.
     */
    public static final String BASE_PATH_MESSAGE_CUSTOMER_CONFIG = "messageCustomerConfig";
    public static final String BASE_PATH_WORKORDER_CUSTOMER_CONFIG = "workorderCustomerConfig";
    public static final String BASE_PATH_PILOT_CUSTOMER_CONFIG = "pilotCustomerConfig";
    public static final String BASE_PATH_PILOT_MESSAGE = "pilotMessage";
    public static final String BASE_PATH_PILOT_QUICK_MESSAGE = "pilotQuickMessage";
    public static final String BASE_PATH_PILOT_MESSAGE_STATUS_CHANGE = "pilotMessageStatusChange";
    public static final String BASE_PATH_PILOT_MESSAGE_REQUEST = "pilotMessageRequest";
    public static final String BASE_PATH_PILOT_TASK = "pilotTask";
    public static final String BASE_PATH_PILOT_TASK_STATUS_CHANGE = "pilotTaskStatusChange";
    public static final String BASE_PATH_PILOT_TASK_REQUEST = "pilotTaskRequest";
    /**
     * The URIs built from this segment and the next four are declared under names with a PILOT_
     * prefix, yet the path contains only this value, for example ".../customFieldDefinitions" with
     * no pilot segment in front.
     */
    public static final String BASE_PATH_CUSTOM_FIELD_DEFINITION = "customFieldDefinition";
    public static final String BASE_PATH_CUSTOM_FIELD_DEFINITION_TRANSLATION = "customFieldDefinitionTranslation";
    public static final String BASE_PATH_CUSTOM_FIELD_VALUE = "customFieldValue";
    public static final String BASE_PATH_CUSTOM_FIELD_VALUE_TRANSLATION = "customFieldValueTranslation";
    public static final String BASE_PATH_CUSTOM_FIELD_RESULT = "customFieldResult";
    public static final String BASE_PATH_ENTITY_TYPE = "entityType";
    public static final String BASE_PATH_ENTITY_TYPE_TRANSLATION = "entityTypeTranslation";
    public static final String BASE_PATH_RUNNING_CHECK = "runningCheck";
    public static final String BASE_PATH_COMMUNICATION_QUEUE = "communicationQueue";
    public static final String BASE_PATH_FUEL_ENTRY = "fuelEntry";
    public static final String BASE_PATH_FUEL_CONFIGURATION = "fuelConfiguration";
    public static final String BASE_PATH_VOLUME_UNIT = "volumeUnit";
    /**
     * Localized and Translation variants are separate first-level segments, not sub-paths of their
     * base entity: this one gives ".../volumeUnitLocalizeds", not something under
     * ".../volumeUnits/".
     */
    public static final String BASE_PATH_VOLUME_UNIT_LOCALIZED = "volumeUnitLocalized";
    public static final String BASE_PATH_CURRENCY_LOCALIZED = "currencyLocalized";
    public static final String BASE_PATH_CURRENCY = "currency";
    public static final String BASE_PATH_ODOMETER_UNIT = "odometerUnit";
    public static final String BASE_PATH_ODOMETER_UNIT_LOCALIZED = "odometerUnitLocalized";
    /**
     * The collection URI for this segment appends "es" instead of "s", giving
     * ".../personStatuses"; the derived segments below it (personStatusLocalized,
     * personStatusChanged, personStatusReason and so on) take the usual "s". BASE_PATH_UNIT_STATUS
     * follows the same "es" rule.
     */
    public static final String BASE_PATH_PERSON_STATUS = "personStatus";
    public static final String BASE_PATH_PERSON_STATUS_LOCALIZED = "personStatusLocalized";
    /**
     * The value ends in "Changed", and it is this value, not any URI constant's name, that forms
     * the path: the collection URI declared from it reads ".../personStatusChangeds" and its item
     * prefix ".../personStatusChanged/".
     */
    public static final String BASE_PATH_PERSON_STATUS_CHANGED = "personStatusChanged";
    public static final String BASE_PATH_PERSON_STATUS_REASON = "personStatusReason";
    public static final String BASE_PATH_PERSON_STATUS_REASON_LOCALIZED = "personStatusReasonLocalized";
    public static final String BASE_PATH_TRIP = "trip";
    public static final String BASE_PATH_DRIVE = "drive";
    public static final String BASE_PATH_PAYLOAD = "payload";
    public static final String BASE_PATH_PAYLOAD_TAG = "payloadTag";
    public static final String BASE_PATH_CHECKLIST = "checklist";
    public static final String BASE_PATH_CHECKLIST_QUESTION = "checklistQuestion";
    public static final String BASE_PATH_CHECKLIST_QUESTION_LOCALIZED = "checklistQuestionLocalized";
    public static final String BASE_PATH_CHECKLIST_SUBMIT = "checklistSubmit";
    public static final String BASE_PATH_CHECKLIST_SUBMIT_QUESTION = "checklistSubmitQuestion";
    public static final String BASE_PATH_DRIVE_STATUS_CHANGE = "driveStatusChange";
    public static final String BASE_PATH_DAMAGE = "damage";
    public static final String BASE_PATH_REIMBURSEMENT = "reimbursement";
    public static final String BASE_PATH_ATTACHMENT = "attachment";
    public static final String BASE_PATH_REJECT_REASON = "rejectReason";
    public static final String BASE_PATH_REJECT_REASON_LOCALIZED = "rejectReasonLocalized";
    public static final String BASE_PATH_REIMBURSEMENT_CURRENCY = "reimbursementCurrency";
    public static final String BASE_PATH_REIMBURSEMENT_CURRENCY_LOCALIZED = "reimbursementCurrencyLocalized";
    public static final String BASE_PATH_REIMBURSEMENT_METHOD = "reimbursementMethod";
    public static final String BASE_PATH_REIMBURSEMENT_METHOD_LOCALIZED = "reimbursementMethodLocalized";
    public static final String BASE_PATH_GOODS_PAYLOAD_TYPE = "goodsPayloadType";
    public static final String BASE_PATH_GOODS_PAYLOAD_TYPE_LOCALIZED = "goodsPayloadTypeLocalized";
    public static final String BASE_PATH_GOODS_PAYLOAD_UNIT = "goodsPayloadUnit";
    public static final String BASE_PATH_GOODS_PAYLOAD_UNIT_LOCALIZED = "goodsPayloadUnitLocalized";
    /**
     * The constant is named CLIENT_CONFIGURATION but its value is "customerConfiguration", so
     * CONTENT_URI_CLIENT_CONFIGURATIONS resolves to ".../customerConfigurations"; a text search
     * for the path will not find the constant by its name.
     */
    public static final String BASE_PATH_CLIENT_CONFIGURATION = "customerConfiguration";
    public static final String BASE_PATH_DRIVE_CONFIGURATION = "driveConfiguration";
    public static final String BASE_PATH_PERSON_PERMISSION = "personPermission";
    public static final String BASE_PATH_PERSON_STATUS_RESTRICTION = "personStatusRestriction";
    public static final String BASE_PATH_DRIVER_POD = "driverPod";
    public static final String BASE_PATH_CUSTOMER_POD = "customerPod";
    public static final String BASE_PATH_FREIGHT_DIMENSION = "freightDimension";
    public static final String BASE_PATH_DRIVE_STATUS_HISTORY_REQUEST = "driveStatusHistoryRequest";
    public static final String BASE_PATH_CONCRETE_TIME = "concreteTime";
    public static final String BASE_PATH_COMMISSIONING = "commissioning";
    /**
     * This segment carries four URIs, more than most: the plural collection, the singular item
     * prefix, ".../associations/code/" hanging from the plural form and ".../association/change/"
     * hanging from the singular form.
     */
    public static final String BASE_PATH_ASSOCIATION = "association";
    public static final String BASE_PATH_STREAMING = "streaming";
    public static final String BASE_PATH_ETA = "eta";

    /**
     * Declared apart from the group above, just before AUTHORITY; its position does not matter
     * because the Uri initializers read it as a compile-time constant.
     */
    public static final String BASE_PATH_TEMP_DATA = "tempData";
    public static final String AUTHORITY = "com.obvato.content.provider";

    /**
     * Start of a group (customer, extra, job, material, receiver, worker) whose URIs are declared
     * near the end of the class, after the change URIs; they use the plain "s" and "/" pattern.
     */
    public static final String BASE_PATH_CUSTOMER = "customer";
    public static final String BASE_PATH_EXTRA = "extra";
    public static final String BASE_PATH_JOB = "job";
    public static final String BASE_PATH_MATERIAL = "material";
    public static final String BASE_PATH_RECEIVER = "receiver";
    public static final String BASE_PATH_WORKER = "worker";
    
    /**
     * The workorder family joins words with underscores, so, for example,
     * BASE_PATH_WORKORDER_TEMPLATE_JOB yields ".../workorder_template_jobs" and
     * ".../workorder_template_job/"; the prefix "workorder_" is part of each segment, not a parent
     * path.
     */
    public static final String BASE_PATH_WORKORDER = "workorder";
    public static final String BASE_PATH_WORKORDER_ATTACHMENT = "workorder_attachment";
    public static final String BASE_PATH_WORKORDER_SATUS_CHANGE = "workorder_status_change";
    public static final String BASE_PATH_WORKORDER_TEMPLATE = "workorder_template";
    public static final String BASE_PATH_WORKORDER_TEMPLATE_JOB = "workorder_template_job";
    public static final String BASE_PATH_WORKORDER_TEMPLATE_MATERIAL = "workorder_template_material";
    public static final String BASE_PATH_WORKORDER_TEMPLATE_WORKER = "workorder_template_worker";
    public static final String BASE_PATH_WORKORDER_REQUEST = "workorder_request";
    
    /**
     * Start of a further group of segments; like the rest, each one appears in exactly the URIs
     * that concatenate it below, so renaming a value here changes those paths everywhere the class
     * is recompiled.
     */
    public static final String BASE_PATH_FUEL_SUBMIT = "fuelSubmit";
    public static final String BASE_PATH_COMMENT = "comment";
    public static final String BASE_PATH_DELETE_STATUS_CHANGE = "deleteStatusChange";
    public static final String BASE_PATH_CREATE_PERSON_REQUEST = "createPersonRequest";
    public static final String BASE_PATH_LOCATION = "location";
    public static final String BASE_PATH_OPERATOR_CHECKLIST_QUESTION = "operatorChecklistQuestion";
    public static final String BASE_PATH_OPERATOR_CHECKLIST_RESPONSE = "operatorChecklistResponse";
    public static final String BASE_PATH_OPERATOR_CHECKLIST = "operatorChecklist";
    public static final String BASE_PATH_OPERATOR_CUSTOMER_CONFIGURATION = "operatorCustomerConfiguration";
    public static final String BASE_PATH_OPERATOR_CLIENT_PROFILE_CONFIGURATION= "operatorClientProfileConfiguration";
    /**
     * The value omits "History", which the constant's name contains, so the URIs built from it are
     * ".../operatorPersonStatusChangeRequests" and ".../operatorPersonStatusChangeRequest/".
     */
    public static final String BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST = "operatorPersonStatusChangeRequest";
    public static final String BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE = "operatorPersonStatusChange";
    public static final String BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION= "operatorPersonStatusChangeModification";
    public static final String BASE_PATH_OPERATOR_PERSON_STATUS = "operatorPersonStatus";
    /**
     * Two entity names are run together in one camelCase segment, giving
     * ".../personStatusPersonPermissions"; it is a single first segment, not a path nested under
     * personStatus.
     */
    public static final String BASE_PATH_PERSON_STATUS_PERSON_PERMISSION ="personStatusPersonPermission";
    public static final String BASE_PATH_SITE = "site";
    public static final String BASE_PATH_VEHICLE_CHECKLIST = "vehicleChecklist";
    public static final String BASE_PATH_OPERATOR_CHECKLIST_QUESTION_LABEL = "operatorChecklistQuestionLabel";
    public static final String BASE_PATH_OPERATOR_CHECKLIST_RESPONSE_ANSWER = "operatorChecklistResponseAnswer";
    public static final String BASE_PATH_OPERATOR_PERSON_STATUS_TRANSLATION = "operatorPersonStatusTranslation";
    public static final String BASE_PATH_GUEST = "guest";
    public static final String BASE_PATH_PASSENGER = "passenger";
    public static final String BASE_PATH_OPERATOR_CURRENT_PERSON_STATUS = "operatorCurrentPersonStatus";
    public static final String BASE_PATH_DB_UPDATE_REQUEST = "dbUpdateRequest";
    
    /**
     * Like personStatus, the collection URI for this segment ends in "es" (".../unitStatuses"),
     * while unitStatusTranslation and unitStatusChange take a plain "s".
     */
    public static final String BASE_PATH_UNIT_STATUS = "unitStatus";
    public static final String BASE_PATH_UNIT_STATUS_TRANSLATION = "unitStatusTranslation";
    public static final String BASE_PATH_UNIT_STATUS_CHANGE = "unitStatusChange";
    
    public static final Uri CONTENT_URI_SEND_QUEUES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SEND_QUEUE + "s");
    /**
     * Item-prefix pattern used throughout: the singular segment followed by a slash. Appending a
     * key to its text, as in CONTENT_URI_SEND_QUEUE_ID + "7", gives ".../sendQueue/7" with "7" as
     * the second path segment; without the trailing slash the key would fuse onto the segment and
     * give "sendQueue7".
     */
    public static final Uri CONTENT_URI_SEND_QUEUE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SEND_QUEUE + "/");
    
    /**
     * Besides addressing the task collection, this Uri is the base of the longitude, latitude and
     * status URIs just below, so it has to stay declared ahead of them.
     */
    public static final Uri CONTENT_URI_TASKS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TASK + "s");
    /**
     * Item prefix ".../task/". The three task sub-path URIs below hang from the plural "tasks"
     * instead, so none of them starts with this prefix.
     */
    public static final Uri CONTENT_URI_TASK_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TASK + "/");
    /**
     * Built from CONTENT_URI_TASKS rather than from AUTHORITY: string concatenation calls
     * Uri.toString(), giving ".../tasks/longitude/" with segments "tasks" and "longitude". Java
     * rejects a simple-name read of a static field in an initializer placed before that field's
     * declaration, which is why these three lines follow CONTENT_URI_TASKS.
     */
    public static final Uri CONTENT_URI_TASK_LONGITUDE = Uri.parse(CONTENT_URI_TASKS + "/longitude/");
    /**
     * Same construction as the longitude URI, yielding ".../tasks/latitude/"; its first path
     * segment equals that of the collection URI.
     */
    public static final Uri CONTENT_URI_TASK_LATITUDE = Uri.parse(CONTENT_URI_TASKS + "/latitude/");
    /**
     * Yields ".../tasks/status/"; a value appended to its text becomes the third path segment,
     * after "tasks" and "status".
     */
    public static final Uri CONTENT_URI_TASK_STATUS = Uri.parse(CONTENT_URI_TASKS + "/status/");

    public static final Uri CONTENT_URI_MESSAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MESSAGE + "s");
    public static final Uri CONTENT_URI_MESSAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MESSAGE + "/");

    public static final Uri CONTENT_URI_STATUS_ACTIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_STATUS_ACTION + "s");
    public static final Uri CONTENT_URI_STATUS_ACTION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_STATUS_ACTION + "/");
    
    public static final Uri CONTENT_URI_CANNED_MESSAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CANNED_MESSAGE + "s");
    public static final Uri CONTENT_URI_CANNED_MESSAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CANNED_MESSAGE + "/");
    
    public static final Uri CONTENT_URI_FILE_TRANSFER = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FILE_TRANSFER + "s");
    public static final Uri CONTENT_URI_FILE_TRANSFER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FILE_TRANSFER + "/");

    public static final Uri CONTENT_URI_TRACKINGDATA = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRACKINGDATA + "s");
    public static final Uri CONTENT_URI_TRACKINGDATA_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRACKINGDATA + "/");

    public static final Uri CONTENT_URI_APP_UPDATES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_APP_UPDATE + "s");
    /**
     * Despite the _APP suffix this is an ordinary item prefix, ".../appUpdate/", built exactly
     * like the _ID URIs.
     */
    public static final Uri CONTENT_URI_APP_UPDATE_APP = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_APP_UPDATE + "/");

    public static final Uri CONTENT_URI_UNITS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT + "s");
    public static final Uri CONTENT_URI_UNIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT + "/");

    public static final Uri CONTENT_URI_FENCES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FENCE + "s");
    public static final Uri CONTENT_URI_FENCE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FENCE + "/");
    
    public static final Uri CONTENT_URI_COUNTERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COUNTER + "s");
    public static final Uri CONTENT_URI_COUNTER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COUNTER + "/");
    
    public static final Uri CONTENT_URI_CRASH_REPORT = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CRASH_REPORT + "s");
    public static final Uri CONTENT_URI_CRASH_REPORT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CRASH_REPORT + "/");
    
    public static final Uri CONTENT_URI_PERSONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON + "s");
    public static final Uri CONTENT_URI_PERSON_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON + "/");
    
    public static final Uri CONTENT_URI_IDENTIFIERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_IDENTIFIER + "s");
    public static final Uri CONTENT_URI_IDENTIFIER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_IDENTIFIER + "/");
    
    public static final Uri CONTENT_URI_VERSIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VERSION + "s");
    public static final Uri CONTENT_URI_VERSION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VERSION + "/");
    /**
     * Unlike its neighbours, this one writes the plural ending and the sub-path as one literal,
     * "s/type/", giving ".../versions/type/" with segments "versions" and "type"; the plural is
     * typed by hand here, so it does not follow any change to how the collection URI is formed.
     */
    public static final Uri CONTENT_URI_VERSION_TYPE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VERSION + "s/type/");
    
    public static final Uri CONTENT_URI_RECEIPTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RECEIPT + "s");
    public static final Uri CONTENT_URI_RECEIPT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RECEIPT + "/");

    public static final Uri CONTENT_URI_SIMPLE_MESSAGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SIMPLE_MESSAGE + "s");
    public static final Uri CONTENT_URI_SIMPLE_MESSAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SIMPLE_MESSAGE + "/");

    public static final Uri CONTENT_URI_CLIENT_VARIABLES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CLIENT_VARIABLES + "s");
    public static final Uri CONTENT_URI_CLIENT_VARIABLES_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CLIENT_VARIABLES + "/");
    
    public static final Uri CONTENT_URI_HISTORY_REQUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_HISTORY_REQUEST + "s");
    public static final Uri CONTENT_URI_HISTORY_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_HISTORY_REQUEST + "/");
    
    /**
     * For notification counters the item prefix is declared before the collection; the order does
     * not change either value.
     */
    public static final Uri CONTENT_URI_NOTIFICATION_COUNTER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_NOTIFICATION_COUNTER + "/");
    public static final Uri CONTENT_URI_NOTIFICATION_COUNTERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_NOTIFICATION_COUNTER + "s");
    /**
     * Same "s/type/" shape as CONTENT_URI_VERSION_TYPE: ".../notificationCounters/type/", hanging
     * from the plural segment.
     */
    public static final Uri CONTENT_URI_NOTIFICATION_COUNTERS_TYPE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_NOTIFICATION_COUNTER + "s/type/");
    
    public static final Uri CONTENT_URI_TRIGGER_EVENT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRIGGER_EVENT + "/");
    public static final Uri CONTENT_URI_TRIGGER_EVENTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRIGGER_EVENT + "s");
    
    public static final Uri CONTENT_URI_TASK_CUSTOMER_CONFIG_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TASK_CUSTOMER_CONFIG + "/");
    public static final Uri CONTENT_URI_TASK_CUSTOMER_CONFIGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TASK_CUSTOMER_CONFIG + "s");
    
    public static final Uri CONTENT_URI_MESSAGE_CUSTOMER_CONFIG_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MESSAGE_CUSTOMER_CONFIG + "/");
    public static final Uri CONTENT_URI_MESSAGE_CUSTOMER_CONFIGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MESSAGE_CUSTOMER_CONFIG + "s");
    
    public static final Uri CONTENT_URI_WORKORDER_CUSTOMER_CONFIG_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_CUSTOMER_CONFIG + "/");
    public static final Uri CONTENT_URI_WORKORDER_CUSTOMER_CONFIGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_CUSTOMER_CONFIG + "s");
    
    public static final Uri CONTENT_URI_PILOT_CUSTOMER_CONFIG_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_CUSTOMER_CONFIG + "/");
    public static final Uri CONTENT_URI_PILOT_CUSTOMER_CONFIGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_CUSTOMER_CONFIG + "s");
    
    public static final Uri CONTENT_URI_PILOT_MESSAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE + "s");
    public static final Uri CONTENT_URI_PILOT_MESSAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE + "/");
    
    public static final Uri CONTENT_URI_PILOT_QUICK_MESSAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_QUICK_MESSAGE + "s");
    public static final Uri CONTENT_URI_PILOT_QUICK_MESSAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_QUICK_MESSAGE + "/");
    
    public static final Uri CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE_STATUS_CHANGE + "s");
    public static final Uri CONTENT_URI_PILOT_MESSAGE_STATUS_CHANGE_ID =  Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE_STATUS_CHANGE + "/");
    
    public static final Uri CONTENT_URI_PILOT_MESSAGE_REQUESTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE_REQUEST + "s");
    public static final Uri CONTENT_URI_PILOT_MESSAGE_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_MESSAGE_REQUEST + "/");
    
    public static final Uri CONTENT_URI_PILOT_TASKS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK + "s");
    public static final Uri CONTENT_URI_PILOT_TASK_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK + "/");
    
    public static final Uri CONTENT_URI_PILOT_TASK_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK_STATUS_CHANGE + "s");
    public static final Uri CONTENT_URI_PILOT_TASK_STATUS_CHANGE_ID =  Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK_STATUS_CHANGE + "/");
    
    public static final Uri CONTENT_URI_PILOT_TASK_REQUESTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK_REQUEST + "s");
    public static final Uri CONTENT_URI_PILOT_TASK_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PILOT_TASK_REQUEST + "/"); 
    
    /**
     * Resolves to ".../customFieldDefinitions"; the matching item prefix below is
     * ".../customFieldDefinition/".
     */
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_DEFINITION + "s");
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_DEFINITION + "/");

    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_DEFINITION_TRANSLATION + "s");
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_DEFINITION_TRANSLATION + "/");

    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_VALUES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_VALUE + "s");
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_VALUE + "/");
    
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_VALUE_TRANSLATION + "s");
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_VALUE_TRANSLATION + "/");
    
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_RESULT + "s");
    public static final Uri CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOM_FIELD_RESULT + "/");
    
    public static final Uri CONTENT_URI_ENTITY_TYPES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ENTITY_TYPE + "s");
    public static final Uri CONTENT_URI_ENTITY_TYPE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ENTITY_TYPE + "/");
    
    public static final Uri CONTENT_URI_ENTITY_TYPE_TRANSLATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ENTITY_TYPE_TRANSLATION + "s");
    public static final Uri CONTENT_URI_ENTITY_TYPE_TRANSLATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ENTITY_TYPE_TRANSLATION + "/"); 
    
    /**
     * Only a collection URI, ".../runningChecks", and a change URI declared further down exist for
     * this segment; no item prefix with a trailing slash is declared for it.
     */
    public static final Uri CONTENT_URI_RUNNING_CHECKS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RUNNING_CHECK + "s");
    
    public static final Uri CONTENT_URI_COMMUNICATION_QUEUES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMUNICATION_QUEUE + "s");
    public static final Uri CONTENT_URI_COMMUNICATION_QUEUE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMUNICATION_QUEUE + "/");
    
    /**
     * Collection names and values follow the mechanical "s" rule, so "fuelEntry" becomes
     * ".../fuelEntrys"; CURRENCYS and the *_LOCALIZEDS URIs are formed the same way.
     */
    public static final Uri CONTENT_URI_FUEL_ENTRYS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_ENTRY + "s");
    public static final Uri CONTENT_URI_FUEL_ENTRY_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_ENTRY + "/");
    
    public static final Uri CONTENT_URI_FUEL_CONFIGURATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_CONFIGURATION + "s");
    public static final Uri CONTENT_URI_FUEL_CONFIGURATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_CONFIGURATION + "/");
    
    public static final Uri CONTENT_URI_VOLUME_UNITS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VOLUME_UNIT + "s");
    public static final Uri CONTENT_URI_VOLUME_UNIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VOLUME_UNIT + "/");
    
    public static final Uri CONTENT_URI_CURRENCYS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CURRENCY + "s");
    public static final Uri CONTENT_URI_CURRENCY_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CURRENCY + "/");
    
    public static final Uri CONTENT_URI_ODOMETER_UNITS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ODOMETER_UNIT + "s");
    public static final Uri CONTENT_URI_ODOMETER_UNIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ODOMETER_UNIT + "/");
    
    public static final Uri CONTENT_URI_VOLUME_UNIT_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VOLUME_UNIT_LOCALIZED + "s");
    public static final Uri CONTENT_URI_VOLUME_UNIT_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VOLUME_UNIT_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_CURRENCY_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CURRENCY_LOCALIZED + "s");
    public static final Uri CONTENT_URI_CURRENCY_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CURRENCY_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_ODOMETER_UNIT_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ODOMETER_UNIT_LOCALIZED + "s");
    public static final Uri CONTENT_URI_ODOMETER_UNIT_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ODOMETER_UNIT_LOCALIZED + "/");
    
    /**
     * A collection URI despite the singular-looking name: the "es" ending makes it
     * ".../personStatuses", while CONTENT_URI_PERSON_STATUS_ID right below is ".../personStatus/".
     */
    public static final Uri CONTENT_URI_PERSON_STATUS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS + "es");
    public static final Uri CONTENT_URI_PERSON_STATUS_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS + "/");
    
    public static final Uri CONTENT_URI_PERSON_STATUS_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_LOCALIZED + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_LOCALIZED + "/");
    
    /**
     * The path comes from BASE_PATH_PERSON_STATUS_CHANGED, so this collection URI reads
     * ".../personStatusChangeds" and the item prefix below ".../personStatusChanged/".
     */
    public static final Uri CONTENT_URI_PERSON_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_CHANGED + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_CHANGED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_CHANGED + "/");
    
    public static final Uri CONTENT_URI_PERSON_STATUS_REASONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_REASON + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_REASON_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_REASON + "/");
    
    public static final Uri CONTENT_URI_PERSON_STATUS_REASON_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_REASON_LOCALIZED + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_REASON_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_REASON_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_TRIPS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRIP + "s");
    public static final Uri CONTENT_URI_TRIP_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_TRIP + "/");
    
    public static final Uri CONTENT_URI_DRIVES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE + "s");
    public static final Uri CONTENT_URI_DRIVE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE + "/");
    
    public static final Uri CONTENT_URI_PAYLOADS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PAYLOAD + "s");
    public static final Uri CONTENT_URI_PAYLOAD_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PAYLOAD + "/");
    
    public static final Uri CONTENT_URI_PAYLOAD_TAGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PAYLOAD_TAG + "s");
    public static final Uri CONTENT_URI_PAYLOAD_TAG_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PAYLOAD_TAG + "/");
    
    public static final Uri CONTENT_URI_CHECKLISTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST + "s");
    public static final Uri CONTENT_URI_CHECKLIST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST + "/");
    
    public static final Uri CONTENT_URI_CHECKLIST_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_QUESTION + "s");
    public static final Uri CONTENT_URI_CHECKLIST_QUESTION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_QUESTION + "/");
    
    public static final Uri CONTENT_URI_CHECKLIST_QUESTION_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_QUESTION_LOCALIZED + "s");
    public static final Uri CONTENT_URI_CHECKLIST_QUESTION_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_QUESTION_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_CHECKLIST_SUBMITS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_SUBMIT + "s");
    public static final Uri CONTENT_URI_CHECKLIST_SUBMIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_SUBMIT + "/");

    public static final Uri CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_SUBMIT_QUESTION + "s");
    public static final Uri CONTENT_URI_CHECKLIST_SUBMIT_QUESTION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CHECKLIST_SUBMIT_QUESTION + "/");
    
    public static final Uri CONTENT_URI_DRIVE_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_STATUS_CHANGE + "s");
    public static final Uri CONTENT_URI_DRIVE_STATUS_CHANGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_STATUS_CHANGE + "/");
    
    public static final Uri CONTENT_URI_DAMAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DAMAGE + "s");
    public static final Uri CONTENT_URI_DAMAGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DAMAGE + "/");
    
    public static final Uri CONTENT_URI_REIMBURSEMENTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT + "s");
    public static final Uri CONTENT_URI_REIMBURSEMENT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT + "/");
    
    public static final Uri CONTENT_URI_ATTACHMENTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ATTACHMENT + "s");
    public static final Uri CONTENT_URI_ATTACHMENT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ATTACHMENT + "/");
    
    public static final Uri CONTENT_URI_REJECT_REASONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REJECT_REASON + "s");
    public static final Uri CONTENT_URI_REJECT_REASON_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REJECT_REASON + "/");
    
    public static final Uri CONTENT_URI_REJECT_REASON_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REJECT_REASON_LOCALIZED + "s");
    public static final Uri CONTENT_URI_REJECT_REASON_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REJECT_REASON_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_REIMBURSEMENT_CURRENCYS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_CURRENCY + "s");
    public static final Uri CONTENT_URI_REIMBURSEMENT_CURRENCY_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_CURRENCY + "/");
    
    public static final Uri CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_CURRENCY_LOCALIZED + "s");
    public static final Uri CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCAIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_CURRENCY_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_REIMBURSEMENT_METHODS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_METHOD + "s");
    public static final Uri CONTENT_URI_REIMBURSEMENT_METHOD_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_METHOD + "/"); 
    
    public static final Uri CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_METHOD_LOCALIZED + "s");
    public static final Uri CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_REIMBURSEMENT_METHOD_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_TYPES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_TYPE + "s");
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_TYPE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_TYPE + "/");
    
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_TYPE_LOCALIZED + "s");
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_TYPE_LOCALIZED + "/");
    
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_UNITS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_UNIT + "s");
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_UNIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_UNIT + "/");
    
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZEDS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_UNIT_LOCALIZED + "s");
    public static final Uri CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZED_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GOODS_PAYLOAD_UNIT_LOCALIZED + "/");
    
    /**
     * Resolves to ".../customerConfigurations" through the value of
     * BASE_PATH_CLIENT_CONFIGURATION; CONTENT_URI_OPERATOR_CUSTOMER_CONFIGURATION further down
     * uses its own segment, "operatorCustomerConfiguration", so the two paths never coincide.
     */
    public static final Uri CONTENT_URI_CLIENT_CONFIGURATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CLIENT_CONFIGURATION + "s");
    public static final Uri CONTENT_URI_CLIENT_CONFIGURATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CLIENT_CONFIGURATION + "/");
    
    /**
     * The name has no plural, but the value still takes "s" (".../customerPods"); the same holds
     * for CONTENT_URI_DRIVER_POD, CONTENT_URI_SITE and most operator URIs below, so the trailing
     * slash in the value, not the constant's name, tells a collection URI from an item prefix.
     */
    public static final Uri CONTENT_URI_CUSTOMER_POD = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOMER_POD + "s");
    public static final Uri CONTENT_URI_CUSTOMER_POD_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOMER_POD + "/");

    public static final Uri CONTENT_URI_DRIVE_CONFIGURATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_CONFIGURATION + "s");
    public static final Uri CONTENT_URI_DRIVE_CONFIGURATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_CONFIGURATION + "/");
    
    public static final Uri CONTENT_URI_DRIVER_POD = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVER_POD + "s");
    public static final Uri CONTENT_URI_DRIVER_POD_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVER_POD + "/");
    
    public static final Uri CONTENT_URI_FREIGHT_DIMENSIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FREIGHT_DIMENSION + "s");
    public static final Uri CONTENT_URI_FREIGHT_DIMENSION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FREIGHT_DIMENSION + "/");
    
    public static final Uri CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_STATUS_HISTORY_REQUEST  + "s");
    public static final Uri CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DRIVE_STATUS_HISTORY_REQUEST  + "/");

    public static final Uri CONTENT_URI_CONCRETE_TIMES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CONCRETE_TIME  + "s");
    /**
     * Despite the _DRIVE_ID suffix it is built like other item prefixes, ".../concreteTime/", with
     * no drive segment in the path; whatever a caller appends becomes the second segment.
     */
    public static final Uri CONTENT_URI_CONCRETE_TIME_DRIVE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CONCRETE_TIME  + "/");

    public static final Uri CONTENT_URI_COMMISSIONINGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMISSIONING  + "s");
    /**
     * Named _CODE, but its value is the plain item prefix ".../commissioning/", identical in form
     * to the _ID URIs.
     */
    public static final Uri CONTENT_URI_COMMISSIONING_CODE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMISSIONING  + "/");

    public static final Uri CONTENT_URI_ASSOCIATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ASSOCIATION  + "s");
    public static final Uri CONTENT_URI_ASSOCIATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ASSOCIATION  + "/");
    /**
     * The "code" sub-path hangs from the plural "associations", giving segments "associations" and
     * "code", whereas CONTENT_URI_ASSOCIATION_CHANGE hangs "change" from the singular
     * "association"; a key appended to either text lands in the third segment.
     */
    public static final Uri CONTENT_URI_ASSOCIATION_CODE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ASSOCIATION  + "s/code/");

    public static final Uri CONTENT_URI_STREAMINGS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_STREAMING  + "s");
    public static final Uri CONTENT_URI_STREAMING_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_STREAMING  + "/");

    public static final Uri CONTENT_URI_ETAS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ETA  + "s");
    public static final Uri CONTENT_URI_ETA_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ETA  + "/");

    /**
     * These two reference the segment as ObvatoContract.BASE_PATH_TEMP_DATA; the qualified name
     * reads the same constant, so the results equal the unqualified style used elsewhere:
     * ".../tempDatas" and ".../tempData/".
     */
    public static final Uri CONTENT_URI_TEMP_DATAS = Uri.parse("content://" + AUTHORITY + "/" + ObvatoContract.BASE_PATH_TEMP_DATA + "s");
    public static final Uri CONTENT_URI_TEMP_DATA_ID = Uri.parse("content://" + AUTHORITY + "/" + ObvatoContract.BASE_PATH_TEMP_DATA + "/");
    /**
     * Declared here, away from the other association URIs, yet it depends only on constants, so
     * its place has no effect. Its path "association/change/" begins with the same segment as
     * CONTENT_URI_ASSOCIATION_ID, so the two first differ at the second segment.
     */
    public static final Uri CONTENT_URI_ASSOCIATION_CHANGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_ASSOCIATION + "/change/");
    
    /**
     * Uses the singular "runningCheck", although the only other running-check URI is the plural
     * ".../runningChecks"; its segments are "runningCheck" and "change".
     */
    public static final Uri CONTENT_URI_RUNNING_CHECKS_CHANGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RUNNING_CHECK + "/change/");
    
    /**
     * Segments "communicationQueue" and "change"; like the association change URI, it shares its
     * first segment with the item prefix CONTENT_URI_COMMUNICATION_QUEUE_ID.
     */
    public static final Uri CONTENT_URI_COMMUNICATION_QUEUE_CHANGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMUNICATION_QUEUE + "/change/");
    
    public static final Uri CONTENT_URI_CUSTOMERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOMER + "s");
    public static final Uri CONTENT_URI_CUSTOMER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CUSTOMER + "/");
    
    public static final Uri CONTENT_URI_EXTRAS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_EXTRA + "s");
    public static final Uri CONTENT_URI_EXTRA_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_EXTRA + "/");
    
    public static final Uri CONTENT_URI_JOBS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_JOB + "s");
    public static final Uri CONTENT_URI_JOB_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_JOB + "/");

    public static final Uri CONTENT_URI_MATERIALS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MATERIAL + "s");
    public static final Uri CONTENT_URI_MATERIAL_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_MATERIAL + "/");
    
    public static final Uri CONTENT_URI_RECEIVERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RECEIVER + "s");
    public static final Uri CONTENT_URI_RECEIVER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_RECEIVER + "/");
    
    public static final Uri CONTENT_URI_WORKERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKER + "s");
    public static final Uri CONTENT_URI_WORKER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKER + "/");
    
    public static final Uri CONTENT_URI_WORKORDERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER + "s");
    public static final Uri CONTENT_URI_WORKORDER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_ATTACHMENTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_ATTACHMENT + "s");
    public static final Uri CONTENT_URI_WORKORDER_ATTACHMENT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_ATTACHMENT + "/");

    public static final Uri CONTENT_URI_WORKORDER_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_SATUS_CHANGE + "s");
    public static final Uri CONTENT_URI_WORKORDER_STATUS_CHANGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_SATUS_CHANGE + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE + "s");
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_JOBS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_JOB + "s");
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_JOB_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_JOB + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_MATERIALS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_MATERIAL + "s");
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_MATERIAL_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_MATERIAL + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_WORKERS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_WORKER + "s");
    public static final Uri CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_TEMPLATE_WORKER + "/");
    
    public static final Uri CONTENT_URI_WORKORDER_REQUESTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_REQUEST + "s");
    public static final Uri CONTENT_URI_WORKORDER_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_WORKORDER_REQUEST + "/");
    
    public static final Uri CONTENT_URI_FUEL_SUBMIT = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_SUBMIT  + "s");
    public static final Uri CONTENT_URI_FUEL_SUBMIT_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FUEL_SUBMIT  + "/");
    
    public static final Uri CONTENT_URI_COMMENT = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMENT  + "s");
    @Deprecated
    public static final Uri CONTENT_URI_COMMENT_DESCRIPTION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMENT  + "/");

    public static final Uri CONTENT_URI_CREATE_PERSON_REQUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CREATE_PERSON_REQUEST  + "s");
    public static final Uri CONTENT_URI_CREATE_PERSON_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_CREATE_PERSON_REQUEST  + "/");

    public static final Uri CONTENT_URI_DELETE_STATUS_CHANGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DELETE_STATUS_CHANGE + "s");
    public static final Uri CONTENT_URI_DELETE_STATUS_CHANGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DELETE_STATUS_CHANGE + "/");
    public static final Uri CONTENT_URI_LOCATION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_LOCATION + "s");
    public static final Uri CONTENT_URI_LOCATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_LOCATION + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_QUESTION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_QUESTION  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_QUESTION  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_RESPONSE  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_RESPONSE  + "/");

    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST  + "/");

    public static final Uri CONTENT_URI_OPERATOR_CUSTOMER_CONFIGURATION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CUSTOMER_CONFIGURATION  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CUSTOMER_CONFIGURATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CUSTOMER_CONFIGURATION  + "/");

    public static final Uri CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CLIENT_PROFILE_CONFIGURATION  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CLIENT_PROFILE_CONFIGURATION  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST  + "s");
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST  + "/");

    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE  + "s");
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION  + "s");
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION  + "/");

    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS  + "s");
    /**
     * Named DESCRIPTION but built as the item prefix ".../operatorPersonStatus/". Unlike
     * personStatus and unitStatus, this segment's collection URI just above uses a plain "s",
     * which makes it ".../operatorPersonStatuss".
     */
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_DESCRIPTION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS  + "/");
    
    public static final Uri CONTENT_URI_PERSON_PERMISSION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_PERMISSION  + "s");
    public static final Uri CONTENT_URI_PERSON_PERMISSION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_PERMISSION  + "/");
    
    public static final Uri CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_PERSON_PERMISSION  + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_PERSON_PERMISSION  + "/");

    public static final Uri CONTENT_URI_PERSON_STATUS_RESTRICTION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_RESTRICTION  + "s");
    public static final Uri CONTENT_URI_PERSON_STATUS_RESTRICTION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PERSON_STATUS_RESTRICTION  + "/");

    public static final Uri CONTENT_URI_SITE = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SITE  + "s");
    public static final Uri CONTENT_URI_SITE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_SITE  + "/");

    public static final Uri CONTENT_URI_VEHICLE_CHECKLIST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VEHICLE_CHECKLIST  + "s");
    public static final Uri CONTENT_URI_VEHICLE_CHECKLIST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_VEHICLE_CHECKLIST  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_QUESTION_LABEL  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_QUESTION_LABEL  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_RESPONSE_ANSWER  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CHECKLIST_RESPONSE_ANSWER  + "/");
    
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_TRANSLATION  + "s");
    public static final Uri CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_PERSON_STATUS_TRANSLATION  + "/");
    
    public static final Uri CONTENT_URI_GUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GUEST  + "s");
    public static final Uri CONTENT_URI_GUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_GUEST  + "/");
    
    public static final Uri CONTENT_URI_PASSENGER = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PASSENGER  + "s");
    public static final Uri CONTENT_URI_PASSENGER_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_PASSENGER  + "/");

    /**
     * The plain "s" rule again applies after a segment ending in "Status", giving
     * ".../operatorCurrentPersonStatuss" and ".../operatorCurrentPersonStatus/".
     */
    public static final Uri CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CURRENT_PERSON_STATUS  + "s");
    public static final Uri CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_OPERATOR_CURRENT_PERSON_STATUS  + "/");

    public static final Uri CONTENT_URI_DB_UPDATE_REQUEST = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DB_UPDATE_REQUEST  + "s");
    public static final Uri CONTENT_URI_DB_UPDATE_REQUEST_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_DB_UPDATE_REQUEST  + "/");
    
    public static final Uri CONTENT_URI_UNIT_STATUS_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS  + "/");
    /**
     * Ends in "es", like the personStatus collection, giving ".../unitStatuses"; the translation
     * and change URIs below use "s".
     */
    public static final Uri CONTENT_URI_UNIT_STATUSES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS  + "es");
    
    public static final Uri CONTENT_URI_UNIT_STATUS_TRANSLATION_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS_TRANSLATION  + "/");
    public static final Uri CONTENT_URI_UNIT_STATUS_TRANSLATIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS_TRANSLATION  + "s");
    
    public static final Uri CONTENT_URI_UNIT_STATUS_CHANGE_ID = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS_CHANGE  + "/");
    /**
     * The last pair gives ".../unitStatusChanges" and ".../unitStatusChange/". An entity added in
     * the same style needs a BASE_PATH_* constant in the block above and then these two lines,
     * with the collection placed before or after the item prefix as convenient.
     */
    public static final Uri CONTENT_URI_UNIT_STATUS_CHANGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_UNIT_STATUS_CHANGE  + "s");

    
}
