package com.obvato.commissioningServiceLib.constant;

/**
 * Constants used in the application.
 */
public class Constants
{
    /** Intent Action name for communication between services and activities. */
    public static final String OBVATO_SERVICE_ACTION = "com.obvato.service.action";


    /** Default locale. */
    public static final String DEFAULT_LOCALE = "en";

    /** Shared preference key for task read only state. */
    public static final String TASK_READONLY = "taskReadOnly";
    /** Shared preference key for tasks arrived at location state. */
    public static final String TASK_ARRIVED_AT_LOCATION = "taskArrivedAtLocation";
    /** Shared preference key for job arrived at location state. */
    public static final String JOB_ARRIVED_AT_LOCATION = "jobArrivedAtLocation";
    /** Shared preference key for transport order arrived at location state. */
    public static final String TRANSPORT_ORDER_ARRIVED_AT_LOCATION = "transportOrderArrivedAtLocation";
    /** Shared preference key for no status change popup. */
    public static final String JOB_NO_STATUS_CHANGE_POPUP = "jobNoStatusChangePopup";
    /** Key for the task id value. */
    public static final String TASK_ID = "taskId";

    /** Key for the calculate sum answer. */
    public static final String CALCULATE_SUM_ANSWER = "CALCULATE_SUM_ANSWER";

}
