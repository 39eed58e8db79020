/*
 * Defines the fixed STOMP destination strings used by the gateway, all built from three root
 * prefixes. Paths under APPLICATION_PREFIX are kept twice: MessageMapping holds them without the
 * root and ServerDestination with it. Paths under BROKER_PREFIX are in ClientDestination.
 * Subscription puts USER_PREFIX in front of those, and ApplicationSubscription holds one wildcard
 * path per area. Every value is built only from string literals and static final constants, so
 * each is a compile-time constant that can appear in annotation values, and the compiler copies it
 * into every class that uses it; changing a value means recompiling those classes.
 */
package com.obvato.gateway.entity.stomp;

/**
 * Holds only static String constants and nested classes that group them; nothing here has state or
 * behaviour.
 */
public class StompConstants {

  /**
   * Root of every ServerDestination path: MessageMapping.HEARTBEAT is '/heartbeat', and
   * ServerDestination.HEARTBEAT is '/server' + '/heartbeat' = '/server/heartbeat'.
   */
  public static final String APPLICATION_PREFIX = "/server";

  /**
   * Root of every ClientDestination path, and the second segment of every Subscription and
   * ApplicationSubscription path.
   */
  public static final String BROKER_PREFIX = "/topic";

  /**
   * Goes in front of BROKER_PREFIX in subscription paths, so ClientDestination.HEARTBEAT
   * '/topic/service/heartbeat' becomes Subscription.HEARTBEAT '/client/topic/service/heartbeat'.
   */
  public static final String USER_PREFIX = "/client";

  /**
   * Appended only in ApplicationSubscription; here it is a plain two-character string, and any
   * pattern meaning comes from whatever later matches destinations against it.
   */
  public static final String WILDCARD = "/*";

  /**
   * Area segments. Every ClientDestination and Subscription path continues after BROKER_PREFIX
   * with one of these three, but those paths spell the segment out as a literal, so editing a
   * value here changes only ApplicationSubscription.
   */
  public class ApplicationPrefix {

    public static final String SERVICE = "/service";

    public static final String SIMPLE_MESSAGE = "/simpleMessage";
    public static final String TRANSPORT = "/transport";
  }

  /**
   * One catch-all path per area, built from USER_PREFIX, BROKER_PREFIX, the area segment and
   * WILDCARD.
   */
  public class ApplicationSubscription {

    public static final String SERVICE =
        USER_PREFIX + BROKER_PREFIX + ApplicationPrefix.SERVICE + WILDCARD;

    public static final String SIMPLE_MESSAGE =
        USER_PREFIX + BROKER_PREFIX + ApplicationPrefix.SIMPLE_MESSAGE + WILDCARD;
    public static final String TRANSPORT =
        USER_PREFIX + BROKER_PREFIX + ApplicationPrefix.TRANSPORT + WILDCARD;
  }

  /**
   * Full paths under BROKER_PREFIX. Each Subscription entry is USER_PREFIX followed by the value
   * of the same name here, written out again, so a changed tail here must be repeated there by
   * hand.
   */
  public class ClientDestination {

    public static final String APPLICATION_UPDATES =
        StompConstants.BROKER_PREFIX + "/service/applicationUpdates";

    public static final String ASSOCIATION_STATUS =
        StompConstants.BROKER_PREFIX + "/service/association.status";

    public static final String ASSOCIATION_UPDATE =
        StompConstants.BROKER_PREFIX + "/service/association.update";

    public static final String CLIENT_VARIABLES =
        StompConstants.BROKER_PREFIX + "/service/clientVariables";

    /**
     * The plain error path; the four numbered variants below append a dot and the number in their
     * name, e.g. '/topic/service/error.404'.
     */
    public static final String ERROR = StompConstants.BROKER_PREFIX + "/service/error";

    public static final String ERROR_400 = StompConstants.BROKER_PREFIX + "/service/error.400";
    public static final String ERROR_401 = StompConstants.BROKER_PREFIX + "/service/error.401";
    public static final String ERROR_403 = StompConstants.BROKER_PREFIX + "/service/error.403";
    public static final String ERROR_404 = StompConstants.BROKER_PREFIX + "/service/error.404";

    public static final String HEARTBEAT = StompConstants.BROKER_PREFIX + "/service/heartbeat";

    public static final String IDENTIFICATION_UPDATE =
        StompConstants.BROKER_PREFIX + "/service/identification.notification";

    public static final String PERSON_DB_SYNC_UPDATE =
        StompConstants.BROKER_PREFIX + "/service/personDbSync.update";

    public static final String RECEIPT = StompConstants.BROKER_PREFIX + "/service/receipt";

    /**
     * The only path in the simpleMessage area; it ends in a '/message' leaf instead of a dotted
     * suffix, giving '/topic/simpleMessage/message'.
     */
    public static final String SIMPLE_MESSAGE =
        StompConstants.BROKER_PREFIX + "/simpleMessage/message";

    public static final String TRANSPORT_CHECKLIST =
        StompConstants.BROKER_PREFIX + "/transport/checklist";

    public static final String TRANSPORT_CHECKLIST_INVALIDATE =
        StompConstants.BROKER_PREFIX + "/transport/checklist.invalidate";

    public static final String TRANSPORT_CONFIG =
        StompConstants.BROKER_PREFIX + "/transport/config";

    public static final String TRANSPORT_DRIVE = StompConstants.BROKER_PREFIX + "/transport/drive";

    public static final String TRANSPORT_DRIVE_DELETE =
        StompConstants.BROKER_PREFIX + "/transport/drive.delete";

    public static final String TRANSPORT_DRIVE_STATUS_HISTORY =
        StompConstants.BROKER_PREFIX + "/transport/drive.status.history";

    public static final String TRANSPORT_PAYLOAD =
        StompConstants.BROKER_PREFIX + "/transport/payload";

    public static final String TRANSPORT_PAYLOAD_DELETE =
        StompConstants.BROKER_PREFIX + "/transport/payload.delete";

    public static final String TRANSPORT_PERSON_STATUS_HISTORY =
        StompConstants.BROKER_PREFIX + "/transport/personStatus.history";

    public static final String TRANSPORT_REIMBURSEMENT_DELETE =
        StompConstants.BROKER_PREFIX + "/transport/reimbursement.delete";

    public static final String TRANSPORT_TRIP = StompConstants.BROKER_PREFIX + "/transport/trip";

    /**
     * Differs from TRANSPORT_TRIP only by the plural, so '/topic/transport/trips' and
     * '/topic/transport/trip' are two distinct strings.
     */
    public static final String TRANSPORT_TRIPS = StompConstants.BROKER_PREFIX + "/transport/trips";

    public static final String TRANSPORT_TRIP_DELETE =
        StompConstants.BROKER_PREFIX + "/transport/trip.delete";

    public static final String TRANSPORT_TRIP_DRIVES_ORDER =
        StompConstants.BROKER_PREFIX + "/transport/trip.drivesOrder";

    public static final String UNIT_DB_SYNC_UPDATE =
        StompConstants.BROKER_PREFIX + "/service/unitDbSync.update";
  }

  /**
   * Paths with no root prefix. ServerDestination has the same names and equals APPLICATION_PREFIX
   * plus each value here, but it repeats every tail as a literal instead of referring to these
   * constants, so the two lists must be edited together to stay equal.
   */
  public class MessageMapping {

    public static final String ASSOCIATION = "/association";

    public static final String ASSOCIATION_STATUS = "/association.status";

    public static final String ASSOCIATION_UPDATE = "/association.update";

    public static final String CLIENT_VARIABLES = "/clientVariables";

    public static final String CRASH_REPORT = "/crashReport";

    public static final String ETA = "/eta";

    public static final String HEARTBEAT = "/heartbeat";

    public static final String PERSON_DB_SYNC_VERSION = "/personDbSync.version";

    public static final String PROTOCOL_SUPPORT = "/protocolSupport";

    public static final String RECEIPT = "/receipt";

    public static final String SIMPLE_MESSAGE = "/simpleMessage";

    public static final String TRACKING_DATA = "/trackingData";

    /**
     * Within an area, a dot joins a resource to a qualifier, as in '/transport/checklist.request'
     * next to '/transport/checklist.submit'; the dot is just part of the string.
     */
    public static final String TRANSPORT_CHECKLIST_REQUEST = "/transport/checklist.request";

    public static final String TRANSPORT_CHECKLIST_SUBMIT = "/transport/checklist.submit";

    public static final String TRANSPORT_CONFIG_REQUEST = "/transport/config.request";

    public static final String TRANSPORT_CUSTOMER_POD = "/transport/customerPod";

    public static final String TRANSPORT_DAMAGE = "/transport/damage";

    public static final String TRANSPORT_DRIVE = "/transport/drive";

    public static final String TRANSPORT_DRIVER_POD = "/transport/driverPod";

    public static final String TRANSPORT_DRIVE_DELETE = "/transport/drive.delete";

    public static final String TRANSPORT_DRIVE_STATUS = "/transport/drive.status";

    public static final String TRANSPORT_DRIVE_STATUS_HISTORY = "/transport/drive.status.history";

    public static final String TRANSPORT_FREIGHT_DIMENSIONS = "/transport/freightDimensions";

    public static final String TRANSPORT_FUEL = "/transport/fuel";

    public static final String TRANSPORT_PAYLOAD = "/transport/payload";

    public static final String TRANSPORT_PAYLOAD_DELETE = "/transport/payload.delete";

    public static final String TRANSPORT_PERSON_STATUS = "/transport/personStatus";

    public static final String TRANSPORT_PERSON_STATUS_HISTORY = "/transport/personStatus.history";

    public static final String TRANSPORT_REIMBURSEMENT = "/transport/reimbursement";

    public static final String TRANSPORT_REIMBURSEMENT_DELETE = "/transport/reimbursement.delete";

    public static final String TRANSPORT_TRIP = "/transport/trip";

    public static final String TRANSPORT_TRIPS_ORDER = "/transport/tripsOrder";

    public static final String TRANSPORT_TRIPS_REQUEST = "/transport/tripsRequest";

    public static final String TRANSPORT_TRIP_DELETE = "/transport/trip.delete";

    public static final String TRANSPORT_TRIP_DRIVES_ORDER = "/transport/trip.drivesOrder";

    public static final String UNIT_DB_SYNC_VERSION = "/unitDbSync.version";
  }

  /**
   * Absolute form of each MessageMapping entry, with APPLICATION_PREFIX in front.
   */
  public class ServerDestination {

    /**
     * Worked: '/server' + '/association' = '/server/association', the same as APPLICATION_PREFIX +
     * MessageMapping.ASSOCIATION.
     */
    public static final String ASSOCIATION = StompConstants.APPLICATION_PREFIX + "/association";

    public static final String ASSOCIATION_STATUS =
        StompConstants.APPLICATION_PREFIX + "/association.status";

    public static final String ASSOCIATION_UPDATE =
        StompConstants.APPLICATION_PREFIX + "/association.update";

    public static final String CLIENT_VARIABLES =
        StompConstants.APPLICATION_PREFIX + "/clientVariables";

    public static final String CRASH_REPORT = StompConstants.APPLICATION_PREFIX + "/crashReport";

    public static final String ETA = StompConstants.APPLICATION_PREFIX + "/eta";

    public static final String HEARTBEAT = StompConstants.APPLICATION_PREFIX + "/heartbeat";

    public static final String PERSON_DB_SYNC_VERSION =
        StompConstants.APPLICATION_PREFIX + "/personDbSync.version";

    public static final String PROTOCOL_SUPPORT =
        StompConstants.APPLICATION_PREFIX + "/protocolSupport";

    public static final String RECEIPT = StompConstants.APPLICATION_PREFIX + "/receipt";

    public static final String SIMPLE_MESSAGE =
        StompConstants.APPLICATION_PREFIX + "/simpleMessage";

    public static final String TRACKING_DATA = StompConstants.APPLICATION_PREFIX + "/trackingData";

    public static final String TRANSPORT_CHECKLIST_REQUEST =
        StompConstants.APPLICATION_PREFIX + "/transport/checklist.request";

    public static final String TRANSPORT_CHECKLIST_SUBMIT =
        StompConstants.APPLICATION_PREFIX + "/transport/checklist.submit";

    public static final String TRANSPORT_CONFIG_REQUEST =
        StompConstants.APPLICATION_PREFIX + "/transport/config.request";

    public static final String TRANSPORT_CUSTOMER_POD =
        StompConstants.APPLICATION_PREFIX + "/transport/customerPod";

    public static final String TRANSPORT_DAMAGE =
        StompConstants.APPLICATION_PREFIX + "/transport/damage";

    public static final String TRANSPORT_DRIVE =
        StompConstants.APPLICATION_PREFIX + "/transport/drive";

    public static final String TRANSPORT_DRIVER_POD =
        StompConstants.APPLICATION_PREFIX + "/transport/driverPod";

    public static final String TRANSPORT_DRIVE_DELETE =
        StompConstants.APPLICATION_PREFIX + "/transport/drive.delete";

    public static final String TRANSPORT_DRIVE_STATUS =
        StompConstants.APPLICATION_PREFIX + "/transport/drive.status";

    public static final String TRANSPORT_DRIVE_STATUS_HISTORY =
        StompConstants.APPLICATION_PREFIX + "/transport/drive.status.history";

    public static final String TRANSPORT_FREIGHT_DIMENSIONS =
        StompConstants.APPLICATION_PREFIX + "/transport/freightDimensions";

    public static final String TRANSPORT_FUEL =
        StompConstants.APPLICATION_PREFIX + "/transport/fuel";

    public static final String TRANSPORT_PAYLOAD =
        StompConstants.APPLICATION_PREFIX + "/transport/payload";

    public static final String TRANSPORT_PAYLOAD_DELETE =
        StompConstants.APPLICATION_PREFIX + "/transport/payload.delete";

    public static final String TRANSPORT_PERSON_STATUS =
        StompConstants.APPLICATION_PREFIX + "/transport/personStatus";

    public static final String TRANSPORT_PERSON_STATUS_HISTORY =
        StompConstants.APPLICATION_PREFIX + "/transport/personStatus.history";

    public static final String TRANSPORT_REIMBURSEMENT =
        StompConstants.APPLICATION_PREFIX + "/transport/reimbursement";

    public static final String TRANSPORT_REIMBURSEMENT_DELETE =
        StompConstants.APPLICATION_PREFIX + "/transport/reimbursement.delete";

    public static final String TRANSPORT_TRIP =
        StompConstants.APPLICATION_PREFIX + "/transport/trip";

    public static final String TRANSPORT_TRIPS_ORDER =
        StompConstants.APPLICATION_PREFIX + "/transport/tripsOrder";

    public static final String TRANSPORT_TRIPS_REQUEST =
        StompConstants.APPLICATION_PREFIX + "/transport/tripsRequest";

    public static final String TRANSPORT_TRIP_DELETE =
        StompConstants.APPLICATION_PREFIX + "/transport/trip.delete";

    public static final String TRANSPORT_TRIP_DRIVES_ORDER =
        StompConstants.APPLICATION_PREFIX + "/transport/trip.drivesOrder";

    public static final String UNIT_DB_SYNC_VERSION =
        StompConstants.APPLICATION_PREFIX + "/unitDbSync.version";
  }

  /**
   * Subscription paths: USER_PREFIX, then BROKER_PREFIX, then the same tail as the
   * ClientDestination constant of the same name.
   */
  public class Subscription {

    public static final String APPLICATION_UPDATES =
        USER_PREFIX + BROKER_PREFIX + "/service/applicationUpdates";

    public static final String ASSOCIATION_STATUS =
        USER_PREFIX + BROKER_PREFIX + "/service/association.status";

    public static final String ASSOCIATION_UPDATE =
        USER_PREFIX + BROKER_PREFIX + "/service/association.update";

    public static final String CLIENT_VARIABLES =
        USER_PREFIX + BROKER_PREFIX + "/service/clientVariables";

    /**
     * The numbered error paths mirror ClientDestination's, e.g. '/client/topic/service/error.401'.
     */
    public static final String ERROR_400 = USER_PREFIX + BROKER_PREFIX + "/service/error.400";
    public static final String ERROR_401 = USER_PREFIX + BROKER_PREFIX + "/service/error.401";
    public static final String ERROR_403 = USER_PREFIX + BROKER_PREFIX + "/service/error.403";
    public static final String ERROR_404 = USER_PREFIX + BROKER_PREFIX + "/service/error.404";

    public static final String HEARTBEAT = USER_PREFIX + BROKER_PREFIX + "/service/heartbeat";

    public static final String IDENTIFICATION_UPDATE =
        USER_PREFIX + BROKER_PREFIX + "/service/identification.notification";

    public static final String PERSON_DB_SYNC_UPDATE =
        USER_PREFIX + BROKER_PREFIX + "/service/personDbSync.update";

    public static final String RECEIPT = USER_PREFIX + BROKER_PREFIX + "/service/receipt";

    /**
     * Gives '/client/topic/simpleMessage/message', which starts with the part of
     * ApplicationSubscription.SIMPLE_MESSAGE that comes before its wildcard.
     */
    public static final String SIMPLE_MESSAGE =
        USER_PREFIX + BROKER_PREFIX + "/simpleMessage/message";

    public static final String TRANSPORT_CHECKLIST =
        USER_PREFIX + BROKER_PREFIX + "/transport/checklist";

    public static final String TRANSPORT_CHECKLIST_INVALIDATE =
        USER_PREFIX + BROKER_PREFIX + "/transport/checklist.invalidate";

    public static final String TRANSPORT_CONFIG = USER_PREFIX + BROKER_PREFIX + "/transport/config";

    public static final String TRANSPORT_DRIVE = USER_PREFIX + BROKER_PREFIX + "/transport/drive";

    public static final String TRANSPORT_DRIVE_DELETE =
        USER_PREFIX + BROKER_PREFIX + "/transport/drive.delete";

    public static final String TRANSPORT_DRIVE_STATUS_HISTORY =
        USER_PREFIX + BROKER_PREFIX + "/transport/drive.status.history";

    public static final String TRANSPORT_PAYLOAD =
        USER_PREFIX + BROKER_PREFIX + "/transport/payload";

    public static final String TRANSPORT_PAYLOAD_DELETE =
        USER_PREFIX + BROKER_PREFIX + "/transport/payload.delete";

    public static final String TRANSPORT_PERSON_STATUS_HISTORY =
        USER_PREFIX + BROKER_PREFIX + "/transport/personStatus.history";

    public static final String TRANSPORT_TRIP = USER_PREFIX + BROKER_PREFIX + "/transport/trip";

    public static final String TRANSPORT_TRIPS = USER_PREFIX + BROKER_PREFIX + "/transport/trips";

    public static final String TRANSPORT_TRIP_DELETE =
        USER_PREFIX + BROKER_PREFIX + "/transport/trip.delete";

    public static final String TRANSPORT_TRIP_DRIVES_ORDER =
        USER_PREFIX + BROKER_PREFIX + "/transport/trip.drivesOrder";

    /**
     * Constants in each group are in ASCII order of name, not grouped by area, which is why this
     * service-area path follows the transport ones; keep the order when adding entries.
     */
    public static final String UNIT_DB_SYNC_UPDATE =
        USER_PREFIX + BROKER_PREFIX + "/service/unitDbSync.update";
  }
}
