/*
 * String constants naming the topics used on the communication queue, grouped by area; every value
 * in this class is distinct.
 */
package com.obvato.commissioningServiceLib.constant;

/**
 * Topics used on the communication queue.
 */
public class CommunicationQueueTopic
{
    // Workorder topics
    public static final String WORKORDER_WORKORDER = "workorder_workorder";
    /**
     * The value begins with the whole of WORKORDER_WORKORDER's value, so only an exact comparison
     * tells the two topics apart.
     */
    public static final String WORKORDER_WORKORDER_REQUEST = "workorder_workorder_request";
    public static final String WORKORDER_STATUS_CHANGE = "workorder_status_change";

    // Transport topics
    public static final String TRANSPORT_ADD_TRIP = "transport_add_trip";
    public static final String TRANSPORT_ADD_DRIVE = "transport_add_drive";
    public static final String TRANSPORT_DRIVE_STATUS_CHANGE = "transport_drive_status_change";
    public static final String TRANSPORT_TRIP_DRIVE_ORDER = "transport_trip_drive_order";
    public static final String TRANSPORT_SET_PERSON_STATUS_CHANGE = "transport_set_person_status_change";
    /**
     * Its value says "state" where the operator history request above says "status", so the two
     * are different strings.
     */
    public static final String TRANSPORT_PERSON_STATE_CHANGE_HISTORY_REQUEST = "transport_person_state_change_history_request";
    public static final String TRANSPORT_PAYLOAD_SUBMIT = "transport_payload_submit";
    /**
     * Batch counterpart of TRANSPORT_PAYLOAD_SUBMIT, with its own topic string.
     */
    public static final String TRANSPORT_PAYLOAD_BATCH_SUBMIT = "transport_payload_batch_submit";
    public static final String TRANSPORT_REIMBURSEMENT = "transport_reimbursement";

    /* checklists */
    public static final String CHECKLIST_RESPONSE = "checklist_response";

    // Operator topics
    public static final String OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST = "operator_person_status_change_history_request";
    public static final String OPERATOR_DELETE_PERSON_STATUS_CHANGE = "operator_delete_person_status_change";
    public static final String OPERATOR_SET_PERSON_STATUS_CHANGE = "operator_set_person_status_change";
    /**
     * The value begins with the whole of OPERATOR_SET_PERSON_STATUS_CHANGE's value, so a prefix
     * match would not separate them.
     */
    public static final String OPERATOR_SET_PERSON_STATUS_CHANGE_MODIFICATION = "operator_set_person_status_change_modification";
    /**
     * Unlike its name, the value carries the "operator_" prefix shared by this group.
     */
    public static final String CREATE_PERSON = "operator_create_person";

    // Transport topics
    public static final String TRANSPORT_DAMAGE = "transport_damage";
    /**
     * A second transport group, whose values keep the "transport_" prefix like the first.
     */
    public static final String TRANSPORT_CUSTOMER_POD = "transport_customer_pod";
    public static final String TRANSPORT_DRIVER_POD = "transport_driver_pod";
    public static final String TRANSPORT_CHECKLIST_SUBMIT = "transport_checklist_submit";
    public static final String TRANSPORT_CLIENT_CONFIG = "transport_client_config";
    public static final String TRANSPORT_CONCRETE_TIME = "transport_concrete_time";

    // FMI topics
    public static final String WAIT_FOR_INTENT = "wait_for_intent";
    /**
     * These values carry no area prefix, unlike the groups above.
     */
    public static final String NAVIGATE = "navigate";
    public static final String FUEL_ENTRY = "fuel_entry";
    public static final String FUEL_SEND_FUEL_SUBMIT = "fuel_send_fuel_submit";
    public static final String REQUEST_COORDINATE_UPDATE = "request_coordinate_update";
}
