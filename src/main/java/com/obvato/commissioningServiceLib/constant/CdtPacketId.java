package com.obvato.commissioningServiceLib.constant;

/**
 * List all CDT packet ID's.
 * These packet ID's are located in the header of a packet sent to the client
 * or server, thus they must be unique.
 *
 */
public final class CdtPacketId
{

    /**
     * Echo packet from client.
     */
    public static final int ECHO_FROM_CLIENT = 1;

    /**
     * Echo packet to client.
     */
    public static final int ECHO_TO_CLIENT = 2;

    /**
     * Update notification.
     */
    public static final int CDT_UPDATE_NOTIFICATION = 18;

    /**
     * Message to delete data stored on the targeted device .
     */
    public static final int CDT_DATA_DELETION = 4;

    /**
     * CDT protocol support.
     */
    public static final int CDT_PROTOCOL_SUPPORT = 5;

    /**
     * Used to execute a predefined action.
     */
    public static final int PREDEFINED_ACTION = 6;

    /**
     * Message to transfer a file to the targeted device.
     */
    public static final int CDT_FILE_TRANSFER_START = 7;

    /**
     * Packet ID containing binary data for a file.
     */
    public static final int CDT_FILE_DATA = 8;

    /**
     * Message signalling end of file as well as its file name .
     */
    public static final int CDT_FILE_TRANSFER_END = 9;

    /**
     * Acknowledgement of the start of a file transfer.</br>
     * This acknowledgement can contain zero payload.</br>
     * Outgoing message (from server to client).
     */
    public static final int CDT_FILE_TRANSFER_START_RECEIPT = 10;

    /**
     * Acknowledgement when receiving data of a file. </br>
     * This acknowledgement can contain zero payload.</br>
     * Incoming message (from client to server)
     */
    public static final int CDT_FILE_DATA_RECEIPT = 11;

    /**
     * Acknowledgement when receiving the end of a file.</br>
     * This acknowledgement can contain zero payload.</br>
     * Incoming message (from client to server).
     */
    public static final int CDT_FILE_TRANSFER_END_RECEIPT = 12;

    /**
     *  A packet containing a new server configuration.It can also include firmware message.</br>
     * Outgoing message (from server to client).
     */
    public static final int DEVICE_CONFIGURATION = 13;

    /**
     * Receipt of a device configuration.</br>
     * Incoming message (form client to server).
     */
    public static final int DEVICE_CONFIGURATION_RECEIPT = 14;

    /**
     * Message to set or read information on a device.</br>
     * This packet may contain only one property or a a set of properties in a single packet.</br>
     * Outgoing message (from server to client).
     */
    public static final int DEVICE_IDENTIFIER = 15;

    /**
     * Message to send to the client for test purpose.</br>
     * Outgoing message (from server to client)
     */
    public static final int TEST_CLIENT_MESSAGE = 16;

    /**
     * Acknowledgement when receiving client test message.</br>
     * Incoming message (from client to server).
     */
    public static final int TEST_CLIENT_MESSAGE_RECEIPT = 17;

    /**
     * Person status update from server to client.
     */
    public static final int PERSON_STATUS_UPDATE = 289;

    /**
     * Receipt from client confirming person status update from server.
     */
    public static final int PERSON_STATUS_UPDATE_RECEIPT = 290;


    /**
     * A packet containing operator settings.</br>
     * Incoming message (from server to client).
     */
    public static final int OPERATOR_SETTINGS = 291;

    /* ********************* */
    /* OP PERSONNEL DATABASE */
    /* ********************* */

    /**
     * Person database version packet.</br>
     * Incoming message (from client to server).
     */
    public static final int PERSON_DB_VERSION = 257;

    /**
     * Person database version receipt.
     */
    public static final int PERSON_DB_VERSION_RECEIPT = 258;

    /**
     * Person database update.</br>
     * Outgoing message (from server to client).
     */
    public static final int PERSON_DB_UPDATE = 259;

    /**
     * Person database update receipt.
     */
    public static final int PERSON_DB_UPDATE_RECEIPT = 260;

    /**
     * List of person statuses version packet.
     */
    public static final int STATUS_LIST_UPDATE = 273;

    /**
     * Receipt from client confirming receipt of statuses list version packet.
     */
    public static final int STATUS_LIST_UPDATE_RECEIPT = 274;

    /**
     * Request from client to get list of person statuses.
     */
    public static final int STATUS_LIST_UPDATE_REQUEST = 275;

    /* ******************** */
    /* MODULE IO PERIPHERAL */
    /* ******************** */

    /**
     * iButton reader packet.
     */
    public static final int IBUTTON_READER = 513;

    /**
     * Odometer calibration.
     */
    public static final int ODOMETER_CALIBRATION = 514;

    /**
     * RFID reading packet.
     */
    public static final int RFID_READING = 515;

    /**
     * Identify popup.
     */
    public static final int IDENTIFY_POPUP = 516;

    /* ******************* */
    /* INTELLIGENT COMPASS */
    /* ******************* */

    /**
     * Meta data update.
     */
    public static final int META_DATA_UPDATE = 2049;

    /**
     * Meta data update receipt.
     */
    public static final int META_DATA_UPDATE_RECEIPT = 2050;


    /* ************** */
    /* TRACKING SETUP */
    /* ************** */

    /**
     * Tracking data transmission message.
     */
    public static final int TRACKING_DATA_TRANSMISSION = 1025;

    /**
     * Tracking data transmission receipt.
     */
    public static final int TRACKING_DATA_TRANSMISSION_RECEIPT = 1026;

    /**
     * Tracking configuration.
     */
    public static final int TRACKING_CONFIGURATION = 1027;

    /**
     * Tracking configuration receipt.
     */
    public static final int TRACKING_CONFIGURATION_RECEIPT = 1028;

    /**
     * Incoming message (from client  to server) se CdtTrackingConfigurationRequestMessage.
     * This CDT message is send to the server, whenever a client needs to request latest CDT
     * TrackingConfiguration e.g. at boot time of device.
     */
    public static final int TRACKING_CONFIGURATION_REQUEST = 1029;


    /* ******* */
    /* FUEL-UP */
    /* ******* */

    /**
     * Refueling message.</br>
     * Outgoing message (from server to client).
     */
    public static final int REFUELING = 1793;

    /**
     * Refueling receipt.</br>
     * Incoming message (from client to server).
     */
    public static final int REFUELING_RECEIPT = 1794;

    /* *************** */
    /* DRIVER BEHAVIOR */
    /* *************** */

    /**
     * Driver Behavior broadcast message from server; sent when end-of-drive occurs.
     */
    public static final int DRIVER_BEHAVIOR_SCORE = 1281;

    /**
     * Acknowledgement to server from client for drive behavior message.
     */
    public static final int DRIVER_BEHAVIOR_SCORE_RECEIPT = 1282;

    /**
     * History request message sent by client, server will respond with #DRIVER_BEHAVIOR_HISTORY_ALL or
     * #DRIVER_BEHAVIOR_HISTORY_PARTIAL message depending on history records available on server(RamDatabase).
     */
    public static final int CDT_DRIVER_BEHAVIOR_HISTORY_REQUEST = 1283;

    /**
     * History of all driver behavior scores from today with LocalDate field.
     * All messages should be converted by client to current time zone.
     */
    public static final int CDT_DRIVER_BEHAVIOR_HISTORY_ALL = 1284;

    /**
     * Partial history when some scores of today were overwritten(e.g. The customer decides
     * to keep the last amount of scores in the last month)
     * It contains partial history data with LocalDate field.
     * It's expected by client that in future full history message could follow.
     * All messages should be converted by client to current time zone.
     */
    public static final int CDT_DRIVER_BEHAVIOR_HISTORY_PARTIAL = 1285;

    /**
     * One of the history data packet send to client when drive ended.
     * All messages should be converted by client to current time zone.
     */
    public static final int CDT_DRIVER_BEHAVIOR_BATCH_SCORE = 1286;


    /* ********* */
    /* TRANSPORT */
    /* ********* */


    /**
     * Transport order stream message.
     * Outgoing message (from server to client).
     */
    public static final int TRANSPORT_ORDER_STREAM = 1537;

    /**
     * Transport order stream receipt.
     * Incoming message (from client to server).
     */
    public static final int TRANSPORT_ORDER_STREAM_RECEIPT = 1538;

    /**
     * Transport order item result stream message.
     * Incoming message (from client to server).
     */
    public static final int TRANSPORT_ORDER_ITEM_RESULT_STREAM = 1539;

    /**
     * Transport order item result stream receipt.
     * Outgoing message (from server to client).
     */
    public static final int TRANSPORT_ORDER_ITEM_RESULT_STREAM_RECEIPT = 1540;

    /**
     * Transport order state change message.
     * Outgoing (from server to client).
     */
    public static final int TRANSPORT_ORDER_STATE_CHANGE = 1541;

    /**
     * Transport order state change message receipt.
     * Incoming (from client to server).
     */
    public static final int TRANSPORT_ORDER_STATE_CHANGE_RECEIPT = 1542;

    /* ***************** */
    /* WORKFLOW UPLOAD */
    /* ***************** */


    /**
     * Workflow stream message.
     * Outgoing message (from client to server).
     */
    public static final int WORKFLOW_STREAM = 769;

    /**
     * Workflow stream message receipt.
     * Incoming message (from server to client).
     */
    public static final int WORKFLOW_RECEIPT = 770;

    /**
     * Workflow submit stream message.
     * Outgoing message (from client to server).
     */
    public static final int WORKFLOW_SUBMIT_STREAM = 771;

    /**
     * Workflow submit stream receipt.
     * Incoming message (from server to client).
     */
    public static final int WORKFLOW_SUBMIT_RECEIPT = 772;

    /**
     * Workflow delete stream message from client.
     * Outgoing message (from client to server).
     */
    public static final int WORKFLOW_DELETE = 773;

    /**
     * Receipt from server after workflow delete stream message.
     * Incoming message (from server to client).
     */
    public static final int WORKFLOW_DELETE_RECEIPT = 774;

    /**
     * Stream message to activate a workflow.
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_ACTIVATION_STREAM = 775;

    /**
     * Receipt from client after activating workflow.
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_ACTIVATION_RECEIPT = 776;

    /**
     * Request from server for workflow info
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_INFO_REQUEST = 777;

    /**
     * Workflow information
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_INFO_RESPONSE = 778;

    /**
     * Stream message regarding workflow schedule.
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_SCHEDULE_STREAM = 779;

    /**
     * Receipt from client after workflow schedule.
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_SCHEDULE_RECEIPT = 780;

    /**
     * Request from server for workflow schedule info.
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_SCHEDULE_INFO_REQUEST = 781;

    /**
     * Workflow schedule information.
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_SCHEDULE_INFO = 782;

    /**
     * Stream message regarding workflow schedule deletion.
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_SCHEDULE_DELETE = 783;

    /**
     * Receipt from client after workflow schedule deletes.
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_SCHEDULE_DELETE_RECEIPT = 784;

    /**
     * Stream message regarding workflow schedule order.
     * Outgoing message (from server to client).
     */
    public static final int WORKFLOW_SCHEDULE_ORDER = 785;

    /**
     * Receipt from client after workflow schedule order.
     * Incoming message (from client to server).
     */
    public static final int WORKFLOW_SCHEDULE_ORDER_RECEIPT = 786;

    /* ******* */
    /* COMMAND */
    /* ******* */

    /**
     * Command to server from client for summing some values.
     */
    public static final int CDT_CALCULATE_SUM_REQUEST = 32;

    /**
     * Acknowledgement to client from server for request for summing some values.
     */
    public static final int CDT_CALCULATE_SUM_ANSWER = 33;

    /**
     * Generic packet to be send from client over server to another client without processing.
     * The packet will have a unitId inside to tell which client should be hit.
     */
    public static final int GATEWAY_TUNNEL_REQUEST = 34;

    /**
     * Generic packet to be send from client over server to another client without processing,
     * but specials will be checked and updates to be done.
     */
    public static final int GATEWAY_TUNNEL_RESPONSE = 35;

    /**
     * Stream application download message.
     * Outgoing message (from server to client).
     */
    public static final int STREAM_HEADER = 2305;

    /**
     * First application binary package message.
     * Outgoing message (from server to client).
     */
    public static final int STREAM_BEGIN_TRANSMISSION = 2306;

    /**
     * Package, which should be appended to previous one.
     * Outgoing message (from server to client).
     */
    public static final int STREAM_DATA = 2307;

    /**
     * Partial receipt of a stream.
     */
    public static final int STREAM_PARTIAL_RECEIPT = 2308;

    /**
     * Stream confirmation.
     */
    public static final int STREAM_CONFIRMATION = 2309;

    /**
     * Final receipt of a stream.
     */
    public static final int STREAM_FINAL_RECEIPT = 2310;

    /**
     * Package, which should be appended to previous one, if the size is less than 256 bytes.
     * Outgoing message (from server to client).
     */
    public static final int STREAM_SHORT_DATA = 2311;

    /**
     * Not instantiable; use the constants directly. IDs must stay unique because the receiver
     * picks the packet type by this value alone. Declaration order is not numeric order, so check
     * the whole list before adding a value. Most feature groups take a block whose high byte names
     * the group and whose low byte counts from 1. For example, 257 is 0x0101 (personnel database),
     * 513 is 0x0201 (IO peripheral), 769 is 0x0301 (workflow), 1025 is 0x0401 (tracking), 1281 is
     * 0x0501 (driver behavior), 1537 is 0x0601 (transport), 1793 is 0x0701 (fuel-up), 2049 is
     * 0x0801 (compass) and 2305 is 0x0901 (stream). Receipts usually take the request's value plus
     * one. Values below 256 are the general set, and these are not contiguous: 3 is not used and
     * 18 follows 17.
     */
    private CdtPacketId()
    {
        //Does nothing.
    }
}
