package com.obvato.commissioningServiceLib.constant;

/**
 * List of the actions used for intent communication.
 */
@SuppressWarnings({ "nls", "PMD.LongVariable" })
public final class IntentAction
{
    /**
     * Scan action to invoke via intent when a barcode scan has been made.
     */
    public static final String ACTION_SCAN = "com.obvato.scanaction";

    /**
     * Action string for an intent that gets broadcasted to all activities that
     * will be started, in order for them to handle proper NFC intents.
     */
    public static final String ACTION_NFC = "com.obvato.NFC";

    /** Action to set a new message in the messenger. */
    public static final String NEW_MESSAGE_TO_SEND = "NEW_MESSAGE_TO_SEND";

    /** Action to set a new message that has been received. */
    public static final String NEW_MESSAGE_RECEIVED = "NEW_MESSAGE_RECEIVED";

    /** Action to set a new canned message that has been made. */
    public static final String NEW_CANNED_MESSAGE_RECEIVED = "NEW_CANNED_MESSAGE_RECEIVED";

    /** Action to delete a message that has been received. */
    public static final String DELETE_MESSAGE = "DELETE_MESSAGE";
    /** Action to delete all messages that has been received. */
    public static final String DELETE_ALL_MESSAGE = "DELETE_ALL_MESSAGE";
    /** Action to delete all tasks. */
    public static final String DELETE_ALL_TASKS = "DELETE_ALL_TASK";

    /** Action to delete a messages' canned list. */
    public static final String DELETE_CANNED_MESSAGES = "DELETE_CANNED_MESSAGES";

    /** Action to set the message readstate intent. */
    public static final String READ_STATE = "com.obvato.READ_STATE";

    /** Action to set the message read intent. */
    public static final String MARK_ALL_MESSAGES_AS_READ = "MARK_ALL_MESSAGES_AS_READ";

    /** Action to set the task read intent. */
    public static final String MARK_ALL_TASKS_AS_READ = "MARK_ALL_TASKS_AS_READ";

    /** Action to set the message status update intent. */
    public static final String MESSAGE_STATUS_UPDATE = "MESSAGE_STATUS_UPDATE";

    /** Action to set the task status update intent. */
    public static final String TASK_STATUS_UPDATE = "MESSAGE_STATUS_UPDATE";

    /** Action to set the service status info intent. */
    public static final String SERVICE_STATUS = "com.obvato.SERVICE_STATUS";

    /** Action to start/stop movement. */
    public static final String START_MOVING = "com.obvato.START_MOVING";
    // Intent actions are matched as exact strings. Most carry the "com.obvato." prefix, but some in
    // this class are bare names, and both forms must be kept as they are.
    public static final String STOP_MOVING = "com.obvato.STOP_MOVING";

    /** Action to pilot intent. */
    public static final String PILOT_MESSAGE_RESPONSE_RECEIVED = "PILOT_MESSAGE_RESPONSE_RECEIVED";
    // The Java name and the string value differ here: the value has no "CHANGE" in it. Receivers
    // match on the value.
    public static final String PILOT_NEW_MESSAGE_RECEIVED = "PILOT_NEW_MESSAGE_RECEIVED";
    public static final String PILOT_MESSAGE_STATUS_CHANGE_RECEIVED = "PILOT_MESSAGE_STATUS_CHANGE_RECEIVED";
    public static final String PILOT_TASK_STATUS_CHANGE_RECEIVED = "PILOT_TASK_STATUS_RECEIVED";
    public static final String PILOT_TASK_RESPONSE_RECEIVED = "PILOT_TASK_RESPONSE_RECEIVED";
    public static final String PILOT_NEW_TASK_RECEIVED = "PILOT_NEW_TASK_RECEIVED";
    public static final String PILOT_TASK_DELETE_RECEIVED = "PILOT_TASK_DELETE_RECEIVED";
    public static final String PILOT_QUICK_MESSAGES_RECEIVED =  "PILOT_QUICK_MESSAGES_RECEIVED";
    // From here the pilot actions switch to the "com.obvato." prefix. The earlier pilot actions
    // above do not use it.
    public static final String PILOT_UPDATING = "com.obvato.PILOT_UPDATING";
    public static final String PILOT_UNIT_STATUS_CHANGE_RECEIVED = "com.obvato.PILOT_UNIT_STATUS_CHANGE_RECEIVED";
    public static final String PILOT_UNIT_STATUSES_RECEIVED = "com.obvato.PILOT_UNIT_STATUSES_RECEIVED";
    public static final String PILOT_UNIT_STATUS_CHANGED = "com.obvato.PILOT_UNIT_STATUS_CHANGED";
    public static final String PILOT_CUSTOMER_CONFIGURATION_UPDATED = "com.obvato.PILOT_CUSTOMER_CONFIGURATION_UPDATED";
    // A bare action with no prefix and no "PILOT_" part, even though it is grouped with the pilot
    // actions.
    public static final String RESTART_TRACKING = "RESTART_TRACKING";

    /** Action for operator configuration changes. */
    public static final String OP_CONFIG_CHANGED = "com.obvato.OP_CONFIG_CHANGED";

    /** Action to temperature reading updates. */
    public static final String TEMPERATURE_READING_UPDATE = "com.obvato.TEMPERATURE_READING_UPDATE";

    /** Action to notify about app updates. */
    public static final String APP_UPDATED = "com.obvato.APP_UPDATED";

    /** Action to request app update. */
    public static final String APP_UPDATE = "APP_UPDATE";

    /** Action to notify that an app update is ready. */
    public static final String APP_UPDATE_AVAILABLE = "APP_UPDATE_AVAILABLE";

    /* Launch Intents */
    /** Action to start main obvato application. */
    public static final String SERVICE = "com.obvato.SERVICE";
    // These launch actions name the app components to start. A change must match the intent
    // filters that declare them.
    public static final String TRANSPORT = "com.obvato.TRANSPORT";
    public static final String WORKORDER = "com.obvato.WORKORDER";
    public static final String ASSOCIATION = "com.obvato.ASSOCIATION";
    public static final String INCIDENTS = "com.obvato.INCIDENTS";
    public static final String OPERATOR = "com.obvato.OPERATOR";
    public static final String COMMISSIONING = "com.obvato.COMMISSIONING";

    /* generic UI states */
    public static final String SEND_LOGS_UPDATE = "SEND_LOGS_UPDATE";

    /* Messenger UI states */
    public static final String MESSAGE = "com.obvato.MESSAGE";
    // Messenger UI updates use a value distinct from the task and workorder configuration actions.
    public static final String MESSAGE_CUSTOMER_CONFIGURATION_UPDATED = "com.obvato.MESSAGE_CUSTOMER_CONFIGURATION_UPDATED";

    /* Transport UI states */
    public static final String DRIVE_NEW = "com.obvato.DRIVE_NEW";
    public static final String DRIVE_DELETE = "com.obvato.DRIVE_DELETE";
    public static final String DRIVE_UPDATE = "com.obvato.DRIVE_UPDATE";
    
    // Same string as no other action here. It shares its wording with
    // CdtPacketId.PERSON_DB_UPDATE, but the two are unrelated types: one is an intent action
    // string, the other a packet ID.
    public static final String PERSON_DB_UPDATE = "com.obvato.PERSON_DB_UPDATE";
    
    
    // The value says "PERSON_STATUS_CHANGE_UPDATE" while the name says "CHANGES". Receivers match
    // on the value.
    public static final String PERSON_STATUS_CHANGES_UPDATE = "com.obvato.PERSON_STATUS_CHANGE_UPDATE";
    public static final String DRIVE_ORDER_CHANGED = "com.obvato.DRIVE_ORDER_CHANGED";
    

    public static final String TRIP_NEW = "com.obvato.TRIP_NEW";
    public static final String TRIP_DELETE = "com.obvato.TRIP_DELETE";
    public static final String TRIP_UPDATE = "com.obvato.TRIP_UPDATE";
    /* Workorder UI states */
    public static final String TASK_STATUS = "com.obvato.TASK_STATUS";
    // WORKORDER_CUSTOMER_CONFIGURATION_UPDATED below carries this same string, so a receiver
    // registered for either one gets both.
    public static final String TASK_CUSTOMER_CONFIGURATION_UPDATED = "com.obvato.TASK_CUSTOMER_CONFIGURATION_UPDATED";
    public static final String NEW_CONCRETE_TIME = "com.obvato.NEW_CONCRETE_TIME";
    public static final String NEW_TASK_RECEIVED = "NEW_TASK_RECEIVED";
    public static final String CHANGE_TASK_STATUS = "CHANGE_TASK_STATUS";
    public static final String DELETE_TASK = "DELETE_TASK";

    /* State update broadcasts */
    public static final String TRANSPORT_ORDER_UPDATE = "com.obvato.TRANSPORT_ORDER_UPDATE";

    /* Op Check-in intents */
    public static final String OP_CHECKIN_REGISTRATION = "com.obvato.OP_CHECKIN_REGISTRATION";
    public static final String OP_PERSON_STATUS_CHANGE = "com.obvato.OP_PERSON_STATUS_CHANGE";
    public static final String OP_PERSON_STATUS_CHANGE_MODIFICATION = "com.obvato.OP_PERSON_STATUS_CHANGE_MODIFICATION";

    /* Workorder intents */
    public static final String WORKORDER_RESPONSE = "com.obvato.WORKORDER_RESPONSE";
    public static final String WORKORDER_DELETE = "com.obvato.WORKORDER_DELETE";
    // The value spelling "WORKORDER" differs from the constant name. Receivers only see the value.
    public static final String WORKOERDER_UPDATE = "com.obvato.WORKORDER_UPDATE";
    public static final String WORKORDER_NEW = "com.obvato.WORKORDER_NEW";
    public static final String WORKORDER_STATUS_UPDATE = "com.obvato.WORKORDER_STATUS_UPDATE";
    // Identical value to TASK_CUSTOMER_CONFIGURATION_UPDATED, so the two cannot be told apart by
    // action alone.
    public static final String WORKORDER_CUSTOMER_CONFIGURATION_UPDATED = "com.obvato.TASK_CUSTOMER_CONFIGURATION_UPDATED";

    /* Code scanning */
    public static final String DEVICE_ID = "com.obvato.DEVICE_ID";

    /* transport intents */
    public static final String STATUS_LIST_UPDATE = "com.obvato.STATUS_LIST_UPDATE";

    /* other intents */
    public static final String DATA_SYNC = "com.obvato.DATA_SYNC";
    public static final String LOCATION_UPDATE = "com.obvato.LOCATION_UPDATE";
    public static final String STATUS_UPDATE = "com.obvato.STATUS_UPDATE";
    public static final String SERVICE_SERVER_CONNECTED = "com.obvato.SERVICE_SERVER_CONNECTED";
    public static final String PROPERTIES_MANAGER = "com.obvato.PROPERTIES_MANAGER";
    public static final String EVENT_TRACKER = "com.obvato.EVENT_TRACKER";

    public static final String NOTIFICATION_REQUEST = "com.obvato.NOTIFICATION_REQUEST";
    // The value is spelled "NOTIFICATION_UPDATE" even though the constant name differs.
    public static final String NOTIFICATION_UDPATE = "com.obvato.NOTIFICATION_UPDATE";
    public static final String CLIENT_CONFIG_CHANGED = "com.obvato.CLIENT_CONFIG_CHANGED";
    public static final String CLIENT_CONFIG_CHANGED_REFRESH = "com.obvato.CLIENT_CONFIG_CHANGED_REFRESH";
    // Unlike the "com.obvato.X" actions, this one and TRANSPORTV2 use a package-style value.
    public static final String SERVICEV2 = "com.obvato.commissioningService";
    public static final String TRANSPORTV2 = "com.obvato.transportv2";
    public static final String JSON_PAYLOAD_PACKET = "com.obvato.JSON_PAYLOAD_PACKET";

    /** Action to refresh the drive detail header. */
    public static final String REFRESH_DRIVE_DETAIL_HEADER = "REFRESH_DRIVE_DETAIL_HEADER";

    /**
     * private constructor.
     */
    private IntentAction()
    {
    }
}
