/*
 * Consumes server acknowledgements, parsed from JSON into DataTransferReceipt, for items the
 * device queued for sending, and clears them from the local send queue reached through a content
 * provider. handleReceive parses a message, drops SERVER_ERROR and NO_HANDLER_FOUND receipts, and
 * dispatches on the receipt type to a per-type handler. Most handlers match one queue row by
 * target name, transmission timestamp and numeric qualifier, delete it, and use the returned
 * target id to delete or update the related data row, often storing the server-assigned id.
 * Request-type handlers act only on rejected statuses, and some of them drop the oldest queued row
 * of their target instead of an exact match. Operator person status receipts also record delivery
 * progress, show a coloured toast and broadcast an intent.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.dao.TrackingDataDao;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.dao.FuelDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.manager.TranslationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.stomp.DataTransferReceipt;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.obvatoOperatorV2Lib.entity.CreatePersonRequest;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Keeps no per-receipt state between calls; every handler works from the database rows the receipt
 * identifies. Each instance is tied to one ObvatoService, which supplies the context for the DAOs
 * and the resources for the toasts.
 */
public class JsonReceiveManager {

  /**
   * Parses each incoming message into a DataTransferReceipt; a parse failure surfaces as
   * IOException in handleReceive.
   */
  private ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();

  /**
   * Service used as context for the DAOs built here and in the status-change handlers, and as the
   * source of toast colours and application context.
   */
  private ObvatoService obvatoService;
  private TrackingDataDao trackingDataDao;
  private DataManager dataManager;
  /**
   * Gives access to the operator DAOs for create-person requests, status changes, modifications,
   * deletions, history requests and status translations.
   */
  private OperatorManager operatorManager;
  /**
   * Person lookups for create-person receipts; the status-change handlers build their own local
   * PersonDao instead of using this field.
   */
  private PersonDao personDao;

  private static final FileLogger logger = new FileLogger(JsonReceiveManager.class);

  /**
   * Builds every collaborator from the given service up front; nothing is created lazily, so the
   * handlers never find a null DAO field.
   */
  public JsonReceiveManager(ObvatoService obvatoService) {
    super();
    this.obvatoService = obvatoService;
    trackingDataDao = new TrackingDataDao(obvatoService);
    dataManager = new DataManager();
    operatorManager = new OperatorManager(this.obvatoService);
    personDao = new PersonDao(this.obvatoService);
  }

  /**
   * A status counts as a rejection when it is non-null, non-empty and none of the three accepted
   * values, compared exactly and case-sensitively. Example: null or "" gives false, "OK" gives
   * false, while "ok" or any other non-empty text gives true. Request handlers use this so they
   * clear their queue row only when the server did not accept the request.
   */
  private boolean isRejected(String strStatus) {
    return strStatus != null && !strStatus.isEmpty() &&
               !strStatus.equals("RESPONSE_SENT") && !strStatus.equals("OK") &&
               !strStatus.equals("SERVER_ERROR");
  }

  /**
   * Entry point for one receipt message: parsing, status filtering and dispatch happen in that
   * order. A message that fails to parse is dropped after its stack trace is printed, without
   * touching the send queue.
   */
  public void handleReceive(String message) {
    try {
      DataTransferReceipt receipt = mapper.readValue(message, DataTransferReceipt.class);

      logger.logDebug("JsonReceiveManager will handle incoming type " + receipt.getType());

      // Status Server error
      if ( receipt.getStatus() != null ) {
        // If the receipt status has the value server error of no handler was found then we won't
        // be handling it
        if (receipt.getStatus().equalsIgnoreCase("SERVER_ERROR") ||
                receipt.getStatus().equalsIgnoreCase("NO_HANDLER_FOUND")) {
          // This check ignores case, so every casing of SERVER_ERROR and NO_HANDLER_FOUND stops
          // here; isRejected, which compares exactly, therefore never sees either value.
          return;
        }
      }

      // The type must be non-null: switching on a null enum throws NullPointerException, which the
      // IOException catch below does not handle.
      switch (receipt.getType()) {
        // These types fall through to a break, so their receipts change nothing locally.
        case PROTOCOL_SUPPORT:
        case PERSON_DB_VERSION:
        case UNIT_DB_VERSION:
        case ASSOCIATION_STATUS_REQUEST:
        case TRANSPORT_CONFIGURATION:
        case TRIP_DELETE:
        case DRIVE_DELETE:
        case FREIGHT_DIMENSIONS:
        case COMMISSIONING_REQUEST:
        case PERSON_STATUS_DB_UPDATE:
        case PERSON_STATUS_PERSON_PERMISSION:
        case CHECKLIST_DB_UPDATE:
        case CHECKLIST:
        case VEHICLE_CHECKLIST:
        case OPERATOR_CUSTOMER_CONFIGURATION:
        case OPERATOR_CLIENT_PROFILE_CONFIGURATION:
        case PERSON_PERMISSION_DB_UPDATE:
        case COMMENT_DB_UPDATE:
        case SITE_DB_UPDATE:
        case CHECKIN_REGISTRATION:
        case TEMPERATURE_SENSOR_DATA_REQUEST:
          // ignore these
          break;
        // The association handler forwards the matched target id to DataManager for cleanup.
        case ASSOCIATION_UPDATE:
          handleAssociation(receipt);
          break;
        case CRASH_REPORT:
          handleCrashReport(receipt);
          break;
        case SIMPLE_MESSAGE:
          handleSimpleMessage(receipt);
          break;
        case MESSAGE:
          handleMessage(receipt);
          break;
        case MESSAGE_STATUS_CHANGE:
          handleMessageStatusChange(receipt);
          break;
        case TASK:
          handleTask(receipt);
          break;
        case TASK_CREATE:
          handleTaskCreate(receipt);
          break;
        case TASK_STATUS_CHANGE:
          handleTaskStatusChange(receipt);
          break;
        // Tracking data is the only type cleared in bulk rather than by one exact row.
        case TRACKING_DATA:
          handleTrackingData(receipt);
          break;
        // A configuration request receipt clears the TRANSPORT_CONFIGURATION_REQUEST queue row
        // through handleFuelConfigurationRequest.
        case TRANSPORT_CONFIGURATION_REQUEST:
          handleFuelConfigurationRequest(receipt);
          break;
        case TRANSPORT_FUEL:
          handleFuel(receipt);
          break;
        case TRANSPORT_PERSON_STATUS_CHANGE:
          handlePersonStatusChange(receipt);
          break;
        case TRIP:
          handleTrip(receipt);
          break;
        case TRANSPORT_TRIP_REQUEST:
          handleTripRequest(receipt);
          break;
        case DRIVE:
          handleDrive(receipt);
          break;
        case PAYLOAD:
          handlePayload(receipt);
          break;
        case PAYLOAD_BATCH:
          handlePayloadBatch(receipt);
          break;
        case TRANSPORT_PERSON_STATUS_HISTORY:
          handleTransportPersonStatusHistory(receipt);
          break;
        case TRANSPORT_DRIVE_STATUS_HISTORY:
          handleTransportDriveStatusHistory(receipt);
          break;
        case QUICK_MESSAGES_REQUEST:
          handleQuickMessageRequest(receipt);
          break;
        case MESSAGE_REQUEST:
          handleMessageRequest(receipt);
          break;
        case TASK_REQUEST:
          handleTaskRequest(receipt);
          break;
        case CONCRETE_TIME:
          handleConcreteTime(receipt);
          break;
        case CHECKLIST_REQUEST:
          handleCheckListRequest(receipt);
          break;
        case CHECKLIST_SUBMIT:
          handleCheckListSubmit(receipt);
          break;
        case REIMBURSEMENT:
          handleReimbursement(receipt);
          break;
        case DRIVE_STATUS:
          handleDriveStatus(receipt);
          break;
        case DAMAGE:
          handleDamage(receipt);
          break;

        case DRIVER_POD:
          handleDriverPod(receipt);
          break;

        case CUSTOMER_POD:
          handleCustomerPod(receipt);
          break;

        case DRIVE_ORDER:
          handleDriveOrder(receipt);
          break;

        case TRIPS_ORDER:
          handleTripOrder(receipt);
          break;

        case ETA:
          handleEta(receipt);
          break;

        case CLIENT_VARIABLES:
          handleClientVariables(receipt);
          break;

        case CUSTOMER_CONFIGURATION_REQUEST:
          handleCustomerConfigurationRequest(receipt);
          break;

        case PRIVACY:
          handlePrivacy(receipt);
          break;

        case WORKORDER:
          handleWorkorder(receipt);
          break;

        case WORKORDER_STATUS_CHANGE:
          handleWorkorderStatusChange(receipt);
          break;

        case WORKORDER_REQUEST:
          handleWorkorderRequest(receipt);
          break;

        case FUEL_SUBMIT:
          handleFuelSubmit(receipt);
          break;

        case CREATE_PERSON_REQUEST:
          handleCreatePersonRequest(receipt);
          break;

        case PERSON_STATUS_DELETE:
          handlePersonStatusDelete(receipt);
          break;

        case PERSON_STATUS_CHANGE:
          handleOperatorPersonStatusChange(receipt);
          break;

        case PERSON_STATUS_CHANGE_MODIFICATION:
          handleOperatorPersonStatusChangeModification(receipt);
          break;

        case CHECKLIST_RESPONSE:
          handleCheckListResponse(receipt);
          break;

        case PERSON_STATUS_CHANGE_HISTORY_REQUEST:
          handlePersonStatusChangeHistoryRequest(receipt);
          break;

        case PERSON_STATUS_CHANGE_HISTORY_RESPONSE:
          handlePersonStatusChangeHistoryResponse(receipt);
          break;

        case DB_UPDATE_REQUEST:
          handleDbUpdateRequest(receipt);
          break;

        case UNIT_STATUS_CHANGE:
          handleUnitStatusChange(receipt);
          break;

        // Unlisted types are logged locally and also reported through the Communicator as a LOG
        // client variable; the text carries both type and qualifier.
        default:
          String loggingValue = "couldn't handle receive for type: " + receipt.getType() + "(Qualifier: " + receipt.getQualifier() + ")";
          logger.logDebug(loggingValue);
          Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), loggingValue, true, true);
          break;
      }
    }
    catch (IOException e) {
      // Malformed JSON ends here; the receipt is dropped and nothing in this class retries it.
      e.printStackTrace();
    }

  }

  /**
   * Only a rejected request is cleaned up: the exact queue row is found by timestamp and
   * qualifier, then the temp-data row it points to is deleted. The qualifier must parse as a long,
   * since Long.valueOf throws NumberFormatException otherwise and this path has no catch for it.
   */
  private void handleQuickMessageRequest(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long id = removeSendQueueItem(DataTransferType.QUICK_MESSAGES_REQUEST.name(),
          receipt.getTransmissionTimestamp(), Long.valueOf(receipt.getQualifier()));
      if (id != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(id));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      }
    }
  }

  /**
   * A rejected message request is not matched by qualifier: the oldest queued MESSAGE_REQUEST row
   * is removed instead, then the pilot message request row it points to. This pairs receipt and
   * request correctly only when receipts arrive in queue order.
   */
  private void handleMessageRequest(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long id = removeOldestSendQueueItem(DataTransferType.MESSAGE_REQUEST.name());
      if (id != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_REQUEST_ID, String.valueOf(id));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      }
    }
  }

  /**
   * Same oldest-row cleanup as handleMessageRequest, applied to the TASK_REQUEST queue and the
   * pilot task request table.
   */
  private void handleTaskRequest(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long id = removeOldestSendQueueItem(DataTransferType.TASK_REQUEST.name());
      if (id != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_REQUEST_ID, String.valueOf(id));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      }
    }
  }

  /**
   * Any status that reached dispatch clears the row; unlike the request handlers there is no
   * rejection check.
   */
  private void handleConcreteTime(DataTransferReceipt receipt) {
    removeSendQueueItem(DataTransferType.CONCRETE_TIME.name(), receipt);
  }

  /**
   * A rejected history response clears the row queued under the request target, not the response
   * target, using the exact timestamp and qualifier match.
   */
  private void handlePersonStatusChangeHistoryResponse(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      removeSendQueueItem(DataTransferType.PERSON_STATUS_CHANGE_HISTORY_REQUEST.name(), receipt.getTransmissionTimestamp(),
          Long.valueOf(receipt.getQualifier()));
    }
  }

  /**
   * On rejection, removes the oldest TRANSPORT_PERSON_STATUS_HISTORY queue row and then the
   * history-request row its target id names.
   */
  private void handleTransportPersonStatusHistory(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long targetId = removeOldestSendQueueItem(String.valueOf(DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY.name()));
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * Same oldest-row cleanup as the person status history handler, against the drive status history
   * request table.
   */
  private void handleTransportDriveStatusHistory(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long targetId = removeOldestSendQueueItem(String.valueOf(DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY.name()));
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * Shares the history-request table with the person status history handler; the row deleted is
   * the one the oldest TRANSPORT_TRIP_REQUEST queue item points to, and only when such an item
   * existed.
   */
  private void handleTripRequest(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long id = removeOldestSendQueueItem(DataTransferType.TRANSPORT_TRIP_REQUEST.name());
      if (id != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID, String.valueOf(id));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      }
    }
  }

  /**
   * Public entry for removing a queued item from its SendItem instead of from a receipt. The
   * item's own id is passed as the qualifier, so the match succeeds when the stored row still has
   * the same target, time indicator and id.
   */
  public void handleDelete(SendItem sendItem) {
    Long targetId = removeSendQueueItem(sendItem.getTarget(), sendItem.getTimeIndicator(), sendItem.getId());
    if (targetId != null) {
      // delete additional table rows with relation to the given target
      DataTransferType type = DataTransferType.valueOf(sendItem.getTarget());
      switch (type) {
        case CLIENT_VARIABLES:
          Uri uriDeleteVar = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CLIENT_VARIABLES_ID, String.valueOf(targetId));
          ObvatoServiceApplication.getContext().getContentResolver().delete(uriDeleteVar, null, null);
          break;

        default:
          // nothing to do for the other types
          break;
      }
    }

  }

  /**
   * Adapts a receipt to the exact-match lookup. It returns null without querying when the receipt
   * or its timestamp is null, and also when the qualifier is not a number, because that
   * NumberFormatException is caught. A null qualifier is passed on as null and then matches no
   * row, since Long.equals(null) is false. Example: qualifier "42" with timestamp T removes the
   * row whose id is 42 and time indicator is T, if one exists.
   */
  private Long removeSendQueueItem(String target, DataTransferReceipt receipt) {
    Long result = null;
    if (receipt != null) {
      if (receipt.getTransmissionTimestamp() != null) {
        try {
          result = removeSendQueueItem(target, receipt.getTransmissionTimestamp(),
              receipt.getQualifier() != null ? Long.valueOf(receipt.getQualifier()) : null);
        }
        catch (NumberFormatException e) {
        }
      }
    }
    return result;
  }

  /**
   * Scans every queue row with the given target and stops at the first whose time indicator equals
   * the timestamp and whose own id equals the qualifier, so the qualifier names a queue row id.
   * That row is deleted by id and its target id is returned, pointing into the table of the sent
   * data; null means no row matched and nothing was deleted.
   */
  private Long removeSendQueueItem(String target, Date timestamp, Long qualifier) {
    Long result = null;
    String where = "target = ?";
    String[] whereArgs = new String[] {target};
    Cursor cursor =
        ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);

    SendItem item = null;
    // filter the item to be deleted from the send queue
    Long deleteId = null;
    // Thanks to the break, item is left on the matched row; after a full scan without a match it
    // holds the last row read, but deleteId stays null so it is never used.
    while (cursor.moveToNext()) {
      item = ContentProviderUtil.toBuffer(cursor);
      // Date.equals compares milliseconds, so the stored time indicator must equal the receipt
      // timestamp to the millisecond.
      if (item.getTimeIndicator().equals(timestamp) && item.getId().equals(qualifier)) {
        deleteId = item.getId();
        break;
      }
    }
    // Closed before deleting, once the wanted id has been copied out of the cursor.
    cursor.close();
    if (deleteId != null) {
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID, String.valueOf(deleteId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      // return the id of the send queue item's target
      result = item.getTargetId();
    }
    return result;
  }

  /**
   * Passes the target id to DataManager without a null check, so a receipt that matched no queue
   * row still triggers the cleanup call with null.
   */
  private void handleAssociation(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.ASSOCIATION_UPDATE.name()), receipt);
    dataManager.associationChangeCleanup(targetId);
  }

  /**
   * Once acknowledged, the stored crash report row is deleted along with its queue row.
   */
  private void handleCrashReport(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(DataTransferType.CRASH_REPORT.name(), receipt);
    if (targetId != null) {
      Uri uriDeleteReport = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CRASH_REPORT_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDeleteReport, null, null);
    }
  }

  /**
   * Clears every TRACKING_DATA queue row at or before the receipt timestamp, compared as epoch
   * milliseconds: for a receipt at 1000 ms, rows at 900 and 1000 are removed and a row at 1001
   * stays. The receipt must carry a transmission timestamp, because getTime is called on it
   * without a check.
   */
  private void handleTrackingData(DataTransferReceipt receipt) throws IOException {
    // bulk remove all older tracking data send queue items
    String where = "target = ?  AND timeIndicator <= ?";
    String[] whereArgs = new String[] {DataTransferType.TRACKING_DATA.name(), String.valueOf(receipt.getTransmissionTimestamp().getTime())};
    ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, where, whereArgs);
    // Deletes the tracking points themselves through the DAO, using the receipt timestamp as the
    // cut-off.
    trackingDataDao.deleteTrackingDataBeforeDate(receipt.getTransmissionTimestamp());
  }

  /**
   * Only the queue row is removed; no other table is touched.
   */
  private void handleSimpleMessage(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.SIMPLE_MESSAGE.name(), receipt);
  }

  /**
   * After a successful match, the server id from the receipt is stored on the local message, so
   * later status changes can refer to it. Without a obvatoId the queue row is still removed.
   */
  private void handleMessage(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(DataTransferType.MESSAGE.name(), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      // The column written is serverId, the same name used for tasks, trips, drives,
      // reimbursements, damages and workorders.
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_MESSAGE_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  private void handleMessageStatusChange(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.MESSAGE_STATUS_CHANGE.name(), receipt);
  }

  /**
   * Same flow as handleMessage against the pilot task table: the server id is written only when
   * both the target id and obvatoId are present.
   */
  private void handleTask(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(DataTransferType.TASK.name(), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  /**
   * Updates the same pilot task table as handleTask, so either receipt type can set a task row's
   * serverId.
   */
  private void handleTaskCreate(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(DataTransferType.TASK_CREATE.name(), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  private void handleTaskStatusChange(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.TASK_STATUS_CHANGE.name(), receipt);
  }

  private void handleFuelConfigurationRequest(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.TRANSPORT_CONFIGURATION_REQUEST.name(), receipt);
  }

  private void handleFuel(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.TRANSPORT_FUEL.name(), receipt);
  }

  private void handlePersonStatusChange(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(DataTransferType.TRANSPORT_PERSON_STATUS_CHANGE.name(), receipt);
  }

  /**
   * Stores the server id on the trip row that the removed queue item pointed to, if both ids are
   * present.
   */
  private void handleTrip(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.TRIP.name()), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  /**
   * Stores the server id on the drive row that the removed queue item pointed to, if both ids are
   * present.
   */
  private void handleDrive(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.DRIVE.name()), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  /**
   * Writes the server id into a serviceId column rather than serverId; the update runs only when
   * both ids are present.
   */
  private void handlePayload(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.PAYLOAD.name()), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serviceId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  /**
   * Only the batch's queue row is removed; the individual payload rows are not updated here.
   */
  private void handlePayloadBatch(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(String.valueOf(DataTransferType.PAYLOAD_BATCH.name()), receipt);
  }

  private void handleCheckListRequest(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(String.valueOf(DataTransferType.CHECKLIST_REQUEST.name()), receipt);
  }

  private void handleCheckListSubmit(DataTransferReceipt receipt) throws IOException {
    removeSendQueueItem(String.valueOf(DataTransferType.CHECKLIST_SUBMIT.name()), receipt);
  }

  /**
   * Stores the server id on the reimbursement row, following the same both-ids-present rule as
   * trips and drives.
   */
  private void handleReimbursement(DataTransferReceipt receipt) throws IOException {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.REIMBURSEMENT.name()), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  /**
   * Removes only the queue row; the drive status itself is not changed.
   */
  private void handleDriveStatus(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.DRIVE_STATUS.name()), receipt);
  }

  /**
   * Stores the server id on the damage row when both the target id and obvatoId are present.
   */
  private void handleDamage(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.DAMAGE.name()), receipt);
    if (targetId != null && receipt.getObvatoId() != null) {
      ContentValues values = new ContentValues();
      values.put("serverId", receipt.getObvatoId());
      Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DAMAGE_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
    }
  }

  private void handleDriverPod(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.DRIVER_POD.name()), receipt);
  }

  private void handleCustomerPod(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.CUSTOMER_POD.name()), receipt);
  }

  private void handleDriveOrder(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.DRIVE_ORDER.name()), receipt);
  }

  private void handleTripOrder(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.TRIPS_ORDER.name()), receipt);
  }

  /**
   * An acknowledged ETA row is deleted outright rather than updated with a server id.
   */
  private void handleEta(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.ETA.name(), receipt);
    if (targetId != null) {
      Uri uriDeleteeta = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ETA_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDeleteeta, null, null);
    }
  }

  /**
   * Does the same CLIENT_VARIABLES cleanup as handleDelete, but triggered by a receipt.
   */
  private void handleClientVariables(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.CLIENT_VARIABLES.name(), receipt);
    if (targetId != null) {
      Uri uriDeleteVar = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CLIENT_VARIABLES_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDeleteVar, null, null);
    }
  }

  /**
   * Deletes the temp-data row the acknowledged queue item points to; handlePrivacy and
   * handleQuickMessageRequest use the same table.
   */
  private void handleCustomerConfigurationRequest(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.CUSTOMER_CONFIGURATION_REQUEST.name(), receipt);
    if (targetId != null) {
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * Deletes the temp-data row behind the acknowledged privacy item, like the customer
   * configuration handler.
   */
  private void handlePrivacy(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.PRIVACY.name(), receipt);
    if (targetId != null) {
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TEMP_DATA_ID, String.valueOf(targetId));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * The queue row is removed even when the receipt carries no obvatoId. The workorder is only
   * updated when both values are present.
   */
  private void handleWorkorder(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.WORKORDER.name(), receipt);
    if (receipt.getObvatoId() != null) {
      if (targetId != null) {
        ContentValues values = new ContentValues();
        values.put("serverId", receipt.getObvatoId());
        Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_ID, String.valueOf(targetId));
        ObvatoServiceApplication.getContext().getContentResolver().update(uriUpdate, values, null, null);
      }
    }
  }

  private void handleWorkorderStatusChange(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.WORKORDER_STATUS_CHANGE.name()), receipt);
  }

  /**
   * Only a rejected workorder request is cleaned up, by exact timestamp and qualifier match; the
   * qualifier must be numeric or Long.valueOf throws NumberFormatException here.
   */
  private void handleWorkorderRequest(DataTransferReceipt receipt) {
    if (isRejected(receipt.getStatus())) {
      Long removedId = removeSendQueueItem(String.valueOf(DataTransferType.WORKORDER_REQUEST.name()),
          receipt.getTransmissionTimestamp(), Long.valueOf(receipt.getQualifier()));
      if (removedId != null) {
        Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_REQUEST_ID, String.valueOf(removedId));
        ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      }
    }
  }

  /**
   * FuelDao is created per receipt rather than held as a field; the acknowledged fuel submit is
   * deleted only when a queue row matched.
   */
  private void handleFuelSubmit(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(DataTransferType.FUEL_SUBMIT.name(), receipt);
    // delete the transmitted fuel submit
    if (targetId != null) {
      FuelDao fuelDao = new FuelDao(this.obvatoService);
      fuelDao.deleteFuelSubmit(targetId);
    }
  }

  /**
   * The pending create request is removed after it is acknowledged. The person gets the server id
   * only if it has none yet, so an existing server id is never overwritten. This happens even when
   * the receipt's obvatoId is null.
   */
  private void handleCreatePersonRequest(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.CREATE_PERSON_REQUEST.name()), receipt);
    if (targetId != null) {
      // When the stored request is already gone, nothing further happens, and the person is not
      // updated either.
      CreatePersonRequest request = operatorManager.getCreatePersonRequestDao().getCreatePersonRequest(targetId);
      if (request != null) {
        // The request row is deleted before the person is read, using the person id taken from the
        // request loaded above.
        operatorManager.getCreatePersonRequestDao().deleteCreatePersonRequest(targetId);
        Person p = personDao.getPersonById(request.getPersonId());
        if (p != null && p.getObvatoId() == null) {
          p.setObvatoId(receipt.getObvatoId());
          personDao.savePerson(p);
        }
      }
    }
  }

  private void handlePersonStatusDelete(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.PERSON_STATUS_DELETE.name()), receipt);
    if (targetId != null) {
      operatorManager.getDeleteStatusChangeDao().deleteDeleteStatusChange(targetId);
    }
  }

  /**
   * Handles acknowledgement of a person status change made by the operator: it records the server
   * id and delivery progress on the stored change, builds a short summary for a toast, and
   * broadcasts the change id. Nothing happens when no queue row matched or the change row no
   * longer exists.
   */
  private void handleOperatorPersonStatusChange(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.PERSON_STATUS_CHANGE.name()), receipt);
    if (targetId != null) {
      OperatorPersonStatusChange change = operatorManager.getOperatorPersonStatusChangeDao().getOperatorPersonStatusChange(targetId);
      if (change != null) {
        // The obvatoId is copied without a check, so a receipt without one sets the change's
        // obvatoId to null.
        change.setObvatoId(receipt.getObvatoId());

        // A one-element array lets the posted Runnable append OK or FAILED later, since anonymous
        // classes can only capture effectively final locals.
        final String[] messageHolder = {""};

        // The kk pattern yields hours 1 to 24, so a change registered at 00:05 formats as 24:05;
        // the next lines rewrite it to 00:05.
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("kk:mm");

        String timeStr = dateFormatTime.format(change.getRegistrationTimestamp());
        if (timeStr.startsWith("24")) {
          timeStr = "00" + timeStr.substring(2);
        }
        // The message is built as time, two spaces, translated status, then person in parentheses
        // and a dash, e.g. "08:15  status (name) - ", with OK or FAILED appended on the main
        // thread.
        if (!timeStr.isEmpty()) {
          messageHolder[0] += timeStr + "  ";
        }

        if (change.getPersonStatusDescription() != null) {
          // Translations are loaded by the status description and resolved through
          // TranslationManager; the translated text is appended followed by a space.
          final TranslationManager translationManager = new TranslationManager();
          Map<String, String> translationMap = operatorManager.getOperatorPersonStatusTranslationDao().getOperatorPersonStatusTranslationsByStatusDescription(change.getPersonStatusDescription());

          String statusTranslated = translationManager.translate(translationMap, change.getPersonStatusDescription());

          messageHolder[0] += statusTranslated + " ";
        }

        Long personId = change.getPersonIdentifier();
        // This local PersonDao shadows the field of the same name; both are built from the same
        // service.
        PersonDao personDao = new PersonDao(obvatoService);
        Person p = personDao.getPersonById(personId);
        // The person's name is preferred; the change's own identifier is used only when no person
        // was found, and a found person with a null name adds nothing.
        if (p != null) {
          String name = p.getName();
          if (name != null) {
            messageHolder[0] += "(" + name + ") - ";
          }
        }
        else {
          if (change.getIdentifier() != null) {
            messageHolder[0] += "(" + change.getIdentifier() + ") - ";
          }
        }

        // Only the exact status OK counts as delivered; any other status reaching here, including
        // RESPONSE_SENT or null, marks the change FAILED.
        if (receipt.getStatus() != null && receipt.getStatus().equals("OK")) {
          change.setProgress(OperatorPersonStatusChangeProgress.OK);
        }
        else {
          change.setProgress(OperatorPersonStatusChangeProgress.FAILED);
        }

        // Save the status change with changed progress to the database
        operatorManager.getOperatorPersonStatusChangeDao().saveOperatorPersonStatusChange(change);

        // Show a message with the status of the delivery
        new Thread(new Runnable() {
          // The worker thread only posts to the main looper, so the toast is built on the main
          // thread; it appears after this method returns, possibly after the broadcast below has
          // been sent.
          public void run() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              public void run() {
                // If there is an error, red, otherwise green
                int color = obvatoService.getResources().getColor(R.color.good);
                if (receipt.getStatus() != null && receipt.getStatus().equals("OK")) {
                  messageHolder[0] += "OK";
                  color = obvatoService.getResources().getColor(R.color.good);
                }
                else {
                  messageHolder[0] += "FAILED";
                  color = obvatoService.getResources().getColor(R.color.bad);
                }

                // The message is complete only here, after OK or FAILED has been appended to the
                // text built earlier.
                Toast toast = Toast.makeText(obvatoService.getApplicationContext(), messageHolder[0], Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(color);
                toast.show();
              }
            });
          }
        }).start();

        // Announces the updated change by its local id, with the server extra set to false on this
        // path.
        Intent appIntent = new Intent("com.obvato.OP_PERSON_STATUS_CHANGE");
        appIntent.putExtra("id", change.getId());
        appIntent.putExtra("server", false);
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
      }
    }
  }

  /**
   * Same flow as handleOperatorPersonStatusChange for a modification. Unlike there, the obvatoId is
   * not copied, and the broadcast carries the id of the status change being modified.
   */
  private void handleOperatorPersonStatusChangeModification(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.PERSON_STATUS_CHANGE_MODIFICATION.name()), receipt);
    if (targetId != null) {
      OperatorPersonStatusChangeModification modification = operatorManager.getOperatorPersonStatusChangeModificationDao().getOperatorPersonStatusChangeModification(targetId);
      if (modification != null) {

        final String[] messageHolder = {""};

        // Same 24-hour rewrite as for status changes: a time formatted as 24:40 becomes 00:40.
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("kk:mm");

        String timeStr = dateFormatTime.format(modification.getRegistrationTimestamp());
        if (timeStr.startsWith("24")) {
          timeStr = "00" + timeStr.substring(2);
        }
        if (!timeStr.isEmpty()) {
          messageHolder[0] += timeStr + "  ";
        }

        if (modification.getPersonStatusDescription() != null) {
          final TranslationManager translationManager = new TranslationManager();
          Map<String, String> translationMap = operatorManager.getOperatorPersonStatusTranslationDao().getOperatorPersonStatusTranslationsByStatusDescription(modification.getPersonStatusDescription());

          String statusTranslated = translationManager.translate(translationMap, modification.getPersonStatusDescription());

          messageHolder[0] += statusTranslated + " ";
        }

        Long personId = modification.getPersonIdentifier();
        PersonDao personDao = new PersonDao(obvatoService);
        Person p = personDao.getPersonById(personId);
        if (p != null) {
          String name = p.getName();
          if (name != null) {
            messageHolder[0] += "(" + name + ") - ";
          }
        }
        else {
          if (modification.getIdentifier() != null) {
            messageHolder[0] += "(" + modification.getIdentifier() + ") - ";
          }
        }

        // Same progress rule as the status-change handler: exactly OK gives OK, anything else
        // gives FAILED.
        if (receipt.getStatus() != null && receipt.getStatus().equals("OK")) {
          modification.setProgress(OperatorPersonStatusChangeProgress.OK);
        }
        else {
          modification.setProgress(OperatorPersonStatusChangeProgress.FAILED);
        }

        // Save the status change with changed progress to the database
        operatorManager.getOperatorPersonStatusChangeModificationDao().saveOperatorPersonStatusChangeModification(modification);

        // Show a message with the status of the delivery
        new Thread(new Runnable() {
          public void run() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              public void run() {
                // If there is an error, red, otherwise green
                int color = obvatoService.getResources().getColor(R.color.good);
                if (receipt.getStatus() != null && receipt.getStatus().equals("OK")) {
                  messageHolder[0] += "OK";
                  color = obvatoService.getResources().getColor(R.color.good);
                }
                else {
                  messageHolder[0] += "FAILED";
                  color = obvatoService.getResources().getColor(R.color.bad);
                }

                Toast toast = Toast.makeText(obvatoService.getApplicationContext(), messageHolder[0], Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(color);
                toast.show();
              }
            });
          }
        }).start();

        Intent appIntent = new Intent("com.obvato.OP_PERSON_STATUS_CHANGE_MODIFICATION");
        // The broadcast id is the parent status change's id read from the modification, not the
        // modification's own id.
        appIntent.putExtra("id", modification.getPersonStatusChangeId());
        appIntent.putExtra("server", false);
        ObvatoServiceApplication.getContext().sendBroadcast(appIntent);
      }
    }
  }

  /**
   * Deletes the stored history request through the operator DAO once its queue row has been
   * matched and removed.
   */
  private void handlePersonStatusChangeHistoryRequest(DataTransferReceipt receipt) {
    Long targetId = removeSendQueueItem(String.valueOf(DataTransferType.PERSON_STATUS_CHANGE_HISTORY_REQUEST.name()), receipt);
    if (targetId != null) {
      operatorManager.getOperatorPersonStatusChangeHistoryRequestDao().deleteOperatorPersonStatusChangeHistoryRequest(targetId);
    }
  }

  /**
   * Only the queue row is removed for a checklist response.
   */
  private void handleCheckListResponse(DataTransferReceipt receipt) {
    removeSendQueueItem(String.valueOf(DataTransferType.CHECKLIST_RESPONSE.name()), receipt);
  }

  /**
   * No rejection check and no catch: the qualifier must be numeric, as Long.valueOf throws
   * NumberFormatException on anything else, including null.
   */
  private void handleDbUpdateRequest(DataTransferReceipt receipt) {
    removeSendQueueItem(DataTransferType.DB_UPDATE_REQUEST.name(), receipt.getTransmissionTimestamp(),
        Long.valueOf(receipt.getQualifier()));
  }

  /**
   * Only the queue row is removed; the unit status itself is not touched.
   */
  private void handleUnitStatusChange(DataTransferReceipt receipt) {
    removeSendQueueItem(DataTransferType.UNIT_STATUS_CHANGE.name(), receipt);
  }

  /**
   * Among all queue rows for the target, picks the one with the earliest time indicator; because
   * before is strict, the first row read wins a tie. Example: rows at 10:00, 09:00 and 09:00
   * select the first 09:00 row. It deletes that row and returns its target id, or null when the
   * target has no rows.
   */
  private Long removeOldestSendQueueItem(String target) {
    Long result = null;
    String where = "target = ?";
    String[] whereArgs = new String[] {target};
    Cursor cursor =
        ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, where, whereArgs, null);
    SendItem oldestItem = null;
    while (cursor.moveToNext()) {
      SendItem item = ContentProviderUtil.toBuffer(cursor);
      if (oldestItem == null || item.getTimeIndicator().before(oldestItem.getTimeIndicator())) {
        oldestItem = item;
      }
    }
    cursor.close();
    // A row without an id cannot be addressed by URI, so it is left in place and null is returned.
    if (oldestItem != null && oldestItem.getId() != null) {
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID, String.valueOf(oldestItem.getId()));
      ObvatoServiceApplication.getContext().getContentResolver().delete(uriDelete, null, null);
      // return the id of the send queue item's target
      result = oldestItem.getTargetId();
    }
    return result;
  }
}
