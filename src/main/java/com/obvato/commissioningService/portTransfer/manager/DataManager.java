/*
 * Reacts to a change of the device's person or unit association by deleting local content-provider
 * rows tied to the previous entity and by queuing server requests that reload data for the current
 * person and unit. associationChangeCleanup is the entry point: it resolves the changed
 * association and the one recorded before it, calls deleteData, calls loadData when the entity
 * differs, and finally removes the older association record. deleteData gathers its deletes as
 * ContentProviderOperations in one list, applies them as a single batch, and only after the batch
 * returns deletes the attachments hanging off removed trip and workorder rows. loadData saves each
 * request record through a DAO or manager and passes the returned id to the Communicator
 * singleton, choosing requests by the protocol keys from ObvatoService.determineJsonApplications.
 * isAssociationUpdateNeeded is a standalone comparison of two associations used by callers to
 * decide whether to store a new one.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.manager.MessageManager;
import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.messages.MessagesTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TasksTable;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.HistoryRequestDao;
import com.obvato.commissioningServiceLib.entity.HistoryRequest;
import com.obvato.commissioningServiceLib.entity.HistoryRequestType;
import com.obvato.commissioningServiceLib.entity.TriggerTargetType;
import com.obvato.commissioningServiceLib.entity.TripStatus;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.DateTimeUtils;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponse;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeHistoryRequest;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderAttachmentDao;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.Extra;
import com.obvato.obvatoWorkorderV2Lib.entity.Receiver;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachmentType;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderRequest;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveAttachment;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.PayloadTag;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.manager.TransportManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manager class for handling deletion and download of data because of an association changed.
 */
public class DataManager {

    /**
     * The LOG tag for this class.
     */
    private static final FileLogger LOG = new FileLogger(
            DataManager.class);

    /**
     * The AssociationManager instance.
     */
    private AssociationManager associationManager = new AssociationManager(
            ObvatoServiceApplication.getContext());

    /**
     * The {@link TransportManager}.
     */
    private TransportManager transportManager = new TransportManager(
            ObvatoServiceApplication.getContext());

    /**
     * The WorkorderDao instance.
     */
    private WorkorderDao workorderDao = new WorkorderDao(ObvatoServiceApplication.getContext());

    /**
     * The WorkorderAttachmentDao instance.
     */
    private WorkorderAttachmentDao workorderAttachmentDao = new WorkorderAttachmentDao(
            ObvatoServiceApplication.getContext());

    /**
     * Used in deleteData to read operator checklist responses for the previous unit, and in
     * loadData to save the operator person status change history request before it is sent.
     */
    private OperatorManager operatorManager = new OperatorManager(
            ObvatoServiceApplication.getContext());

    /**
     * Cleans up the old data
     *
     * @param changedAssociation the changed association
     */
    public void associationChangeCleanup(Long changedAssociation) {

        // get the last association
        if (changedAssociation != null) {
            // The id is resolved to its stored record, and the association stored just before it
            // is taken as the one being replaced; that older record drives the purge and is itself
            // deleted at the end of this branch.
            Association lastChangedAssociation = associationManager
                    .getAssociation(changedAssociation);

            Association lastAssociation = associationManager
                    .getAssociationBefore(lastChangedAssociation);

            // With an earlier association the old data is purged, loading depends on whether the
            // entity changed, and the earlier record is removed; without one (for example the very
            // first association) nothing is purged and only loading happens in the else branch.
            if (lastAssociation != null) {

                // Called before the entity comparison, because deleteData does its own check and
                // returns without doing anything when both associations carry the same entity id.
                deleteData(lastAssociation, lastChangedAssociation);

                // true when both associations refer to the same entity (or both to none)
                boolean haveEntitiesChanged = false;

                // When exactly one side has an entity id the flag keeps its false default, so that
                // case counts as a change. Example: old entity 7 and new entity 9 give false, so
                // data is reloaded; 7 and 7 give true, so nothing is requested.
                if (lastAssociation.getEntityId() == null
                        && lastChangedAssociation.getEntityId() == null) {
                    haveEntitiesChanged = true;
                } else if (lastAssociation.getEntityId() != null
                        && lastChangedAssociation.getEntityId() != null) {
                    haveEntitiesChanged = lastAssociation.getEntityId()
                            .equals(lastChangedAssociation.getEntityId());
                }

                // Reloading happens only when the entity differs, so reassigning the same entity
                // (for example with a new association type) does not trigger server requests.
                if (!haveEntitiesChanged) {
                    // we need to request person and unit data

                    EntityGroupType group = lastChangedAssociation.getEntityGroup();
                    // The changed association may carry no group, for instance when it has no
                    // entity; the group of the association it replaces is used instead so that the
                    // person/unit decision still has a value.
                    if (group == null) {
                        group = lastAssociation.getEntityGroup();
                    }

                    // Any group other than PERSON, including a null group, is handled as a unit
                    // change.
                    boolean wasPerson = EntityGroupType.PERSON.equals(group);
                    // load current data of the other entity
                    Association otherAssociation = (wasPerson
                            ? associationManager.getCurrentAssociation(
                            EntityGroupType.UNIT)
                            : associationManager.getCurrentAssociation(
                                    EntityGroupType.PERSON));

                    // The changed side takes the new entity id and the other side the entity of
                    // the current association of the opposite group. Example: a person change to
                    // 42 while unit 5 is current gives person 42 and unit 5; with no current unit
                    // association, unit stays null.
                    Long person = null;
                    Long unit = null;

                    if (wasPerson) {
                        person = lastChangedAssociation.getEntityId();

                        if (otherAssociation != null) {
                            unit = otherAssociation.getEntityId();
                        }

                    } else {
                        unit = lastChangedAssociation.getEntityId();

                        if (otherAssociation != null) {
                            person = otherAssociation.getEntityId();
                        }
                    }
                    // Exactly one of the two request flags is set: person data for a person
                    // change, unit data otherwise.
                    loadData(wasPerson, !wasPerson, person,
                            unit);

                }

                // The older record is removed only after its data was purged and the reload was
                // queued, since deleteData needs its entity id and group.
                associationManager.deleteAssociation(lastAssociation.getId());

            } else if (lastChangedAssociation != null) {

                // No fallback group is available here because there is no earlier association, so
                // a null group again counts as a unit change.
                EntityGroupType group = lastChangedAssociation.getEntityGroup();
                boolean wasPerson = EntityGroupType.PERSON.equals(group);

                // load current data of the other entity
                Association otherAssociation = (wasPerson
                        ? associationManager.getCurrentAssociation(
                        EntityGroupType.UNIT)
                        : associationManager.getCurrentAssociation(
                                EntityGroupType.PERSON));

                Long person = null;
                Long unit = null;

                if (wasPerson) {
                    person = lastChangedAssociation.getEntityId();

                    if (otherAssociation != null) {
                        unit = otherAssociation.getEntityId();
                    }

                } else {
                    unit = lastChangedAssociation.getEntityId();

                    if (otherAssociation != null) {
                        person = otherAssociation.getEntityId();
                    }
                }
                // Same id assembly as the branch above; the ternary yields the negation of
                // wasPerson, so again exactly one request flag is set.
                loadData(wasPerson, (wasPerson ? false : true), person,
                        unit);
            }
        }
    }

    /**
     * Delete data from previous association from database.
     *
     * @param previousAssociation {@link Association}
     * @param newAssociation      {@link Association}
     */
    public void deleteData(Association previousAssociation, Association newAssociation) {
        // if we have a previous association with an entity
        if (previousAssociation != null && previousAssociation.getEntityId() != null
                && !previousAssociation.getEntityId().equals(newAssociation.getEntityId())) {

            // Reached only when the previous association exists, has an entity and that entity
            // differs from the new one; newAssociation must be non-null because its entity id is
            // read in that check. Every delete below is only queued here and runs in the single
            // applyBatch call further down.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // Stays null when the previous group is neither UNIT nor PERSON, which skips the
            // per-trip deletes and the attachment cleanup after the batch.
            List<Trip> trips = null;

            // The previous group is dereferenced with equals, so it must be non-null for any
            // deletion to run.
            if (previousAssociation.getEntityGroup().equals(EntityGroupType.UNIT)) {
                // The first flag is true for a unit here and false for a person in the PERSON
                // branch; the trips must come back with their drives, payloads, pods and checklist
                // ids filled in, because every nested delete below is built from those objects.
                trips = transportManager.getTripsByAssociation(
                        previousAssociation.getEntityId(), true, true);

                // Fuel entries and tracking data of the unit are removed by the unit id column,
                // independent of trips.
                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_FUEL_ENTRYS)
                                .withSelection("unitId = ?",
                                        new String[]{String
                                                .valueOf(previousAssociation
                                                        .getEntityId())}).build());

                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_TRACKINGDATA)
                                .withSelection("unitId = ?",
                                        new String[]{
                                                String.valueOf(previousAssociation.getEntityId())})
                                .build());

            } else if (previousAssociation.getEntityGroup().equals(EntityGroupType.PERSON)) {
                // Same lookup as for a unit but with the first flag false, so the previous
                // person's trips are collected.
                trips = transportManager.getTripsByAssociation(previousAssociation.getEntityId(),
                        false, true);

                // For a person, status changes and tracking data are matched on the personId
                // column instead.
                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES)
                                .withSelection("personId = ?",
                                        new String[]{String
                                                .valueOf(previousAssociation
                                                        .getEntityId())}).build());

                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_TRACKINGDATA)
                                .withSelection("personId = ?",
                                        new String[]{
                                                String.valueOf(previousAssociation.getEntityId())})
                                .build());
            }

            // For each trip, its checklist submits and every drive with its children are queued
            // before the trip row itself at the end of the loop body.
            if (trips != null) {

                // Reused for the start and stop checklists of each trip and, further down, of each
                // drive.
                CheckListSubmit checklistSubmit;

                for (Trip trip : trips) {

                    // A start checklist id on the trip means a submit may exist; the lookup with
                    // true returns the start submit, and both the submit row (by id) and its
                    // question rows (by submitId) are queued. A null result queues nothing.
                    if (trip.getStartCheckListId() != null) {
                        checklistSubmit = transportManager.getCheckListSubmitWithTripId(
                                trip.getId(), true);
                        if (checklistSubmit != null) {
                            operations.add(
                                    ContentProviderOperation
                                            .newDelete(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS)
                                            .withSelection("id = ?",
                                                    new String[]{
                                                            String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())
                                                    }).build());
                            operations.add(
                                    ContentProviderOperation
                                            .newDelete(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS)
                                            .withSelection(
                                                    "submitId = ?",
                                                    new String[]{
                                                            String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())
                                                    }).build());
                        }
                    }

                    // Same as the start checklist, with false selecting the stop submit of the
                    // trip.
                    if (trip.getStopCheckListId() != null) {
                        checklistSubmit = transportManager.getCheckListSubmitWithTripId(
                                trip.getId(), false);
                        if (checklistSubmit != null) {
                            operations.add(
                                    ContentProviderOperation
                                            .newDelete(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS)
                                            .withSelection("id = ?",
                                                    new String[]{
                                                            String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())
                                                    }).build());
                            operations.add(
                                    ContentProviderOperation
                                            .newDelete(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS)
                                            .withSelection(
                                                    "submitId = ?",
                                                    new String[]{
                                                            String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())
                                                    }).build());
                        }
                    }

                    // Null or empty drive lists are skipped; otherwise each drive contributes its
                    // payloads, optional sub-records, drive-keyed tables, the drive row, its
                    // checklists and its concrete time row.
                    if (trip.getDrives() != null && !trip.getDrives().isEmpty()) {
                        for (Drive drive : trip.getDrives()) {

                            if (drive.getPayloads() != null
                                    && !drive.getPayloads().isEmpty()) {
                                // Each payload's tags and custom field results are queued before
                                // the payload row, each by its own id.
                                for (DrivePayload payload : drive.getPayloads()) {
                                    if (payload.getTags() != null
                                            && !payload.getTags().isEmpty()) {
                                        for (PayloadTag tag : payload.getTags()) {
                                            // Tags are deleted through an id URI built with
                                            // Uri.withAppendedPath rather than through a
                                            // selection.
                                            operations.add(
                                                    ContentProviderOperation.newDelete(
                                                            Uri.withAppendedPath(
                                                                    ObvatoContract.CONTENT_URI_PAYLOAD_TAG_ID,
                                                                    String.valueOf(tag.getId())))
                                                            .build());
                                        }
                                    }
                                    if (payload.getCustomFields() != null
                                            && !payload.getCustomFields().isEmpty()) {
                                        for (CustomFieldResult result : payload
                                                .getCustomFields()) {
                                            operations.add(
                                                    ContentProviderOperation.newDelete(
                                                            Uri.withAppendedPath(
                                                                    ObvatoContract
                                                                            .CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID,
                                                                    String.valueOf(result.getId())))
                                                            .build());
                                        }
                                    }

                                    // The payload row itself goes after its tags and custom
                                    // fields.
                                    operations
                                            .add(ContentProviderOperation
                                                    .newDelete(Uri.withAppendedPath(
                                                            ObvatoContract.CONTENT_URI_PAYLOAD_ID,
                                                            String.valueOf(payload.getId())))
                                                    .build());

                                }
                            }

                            // Configuration, reimbursement, freight dimensions and both pods are
                            // optional; each is deleted by its own id only when the drive carries
                            // it.
                            if (drive.getConfiguration() != null) {

                                operations.add(
                                        ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                                ObvatoContract.CONTENT_URI_DRIVE_CONFIGURATION_ID,
                                                String.valueOf(drive.getConfiguration().getId())))
                                                .build());
                            }

                            if (drive.getReimbursement() != null) {
                                operations
                                        .add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                                ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID,
                                                String.valueOf(drive.getReimbursement().getId())))
                                                .build());
                            }

                            if (drive.getFreightDimensions() != null) {
                                operations
                                        .add(ContentProviderOperation
                                                .newDelete(Uri.withAppendedPath(
                                                        ObvatoContract.CONTENT_URI_FREIGHT_DIMENSION_ID,
                                                        String.valueOf(
                                                                drive.getFreightDimensions().getId())))
                                                .build());
                            }

                            // The pod rows are removed in the batch, while their signatures and
                            // pictures are deleted after the batch from the same in-memory drive
                            // objects held in trips.
                            if (drive.getCustomerPod() != null) {
                                operations
                                        .add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                                ObvatoContract.CONTENT_URI_CUSTOMER_POD_ID,
                                                String.valueOf(drive.getCustomerPod().getId())))
                                                .build());
                            }

                            if (drive.getDriverPod() != null) {
                                operations
                                        .add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                                ObvatoContract.CONTENT_URI_DRIVER_POD_ID,
                                                String.valueOf(drive.getDriverPod().getId())))
                                                .build());
                            }

                            // Damages, attachments and drive status changes are matched on the
                            // drive column, so every row of that drive goes regardless of its own
                            // id.
                            operations
                                    .add(ContentProviderOperation
                                            .newDelete(ObvatoContract.CONTENT_URI_DAMAGES)
                                            .withSelection("drive = ?",
                                                    new String[]{
                                                            String.valueOf(drive.getId())}).build());

                            operations.add(ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_ATTACHMENTS)
                                    .withSelection(
                                            "drive = ?",
                                            new String[]{String.valueOf(
                                                    drive.getId())}).build());

                            operations
                                    .add(ContentProviderOperation
                                            .newDelete(
                                                    ObvatoContract.CONTENT_URI_DRIVE_STATUS_CHANGES)
                                            .withSelection("drive = ?",
                                                    new String[]{String.valueOf(
                                                            drive.getId())}).build());

                            // The checklist lookups below run immediately while the list is built,
                            // not inside the batch, so queuing the drive delete before them does
                            // not affect what they find.
                            operations.add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                    ObvatoContract.CONTENT_URI_DRIVE_ID,
                                    String.valueOf(drive.getId()))).build());

                            // Drive checklists mirror the trip checklists, with true selecting the
                            // start submit and false the stop submit; each found submit adds a
                            // submit delete and a question delete.
                            if (drive.getStartCheckListId() != null) {
                                checklistSubmit = transportManager
                                        .getCheckListSubmitWithDriveId(drive.getId(), true);
                                if (checklistSubmit != null) {
                                    operations.add(
                                            ContentProviderOperation
                                                    .newDelete(
                                                            ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS)
                                                    .withSelection("id = ?",
                                                            new String[]{String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())})
                                                    .build());
                                    operations.add(
                                            ContentProviderOperation
                                                    .newDelete(
                                                            ObvatoContract
                                                                    .CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS)
                                                    .withSelection(
                                                            "submitId = ?",
                                                            new String[]{String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())})
                                                    .build());
                                }
                            }

                            if (drive.getStopCheckListId() != null) {
                                checklistSubmit = transportManager
                                        .getCheckListSubmitWithDriveId(drive.getId(), false);
                                if (checklistSubmit != null) {
                                    operations.add(
                                            ContentProviderOperation
                                                    .newDelete(
                                                            ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS)
                                                    .withSelection("id = ?",
                                                            new String[]{String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())
                                                            }).build());
                                    operations.add(
                                            ContentProviderOperation
                                                    .newDelete(
                                                            ObvatoContract
                                                                    .CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS)
                                                    .withSelection(
                                                            "submitId = ?",
                                                            new String[]{String.valueOf(
                                                                    checklistSubmit
                                                                            .getChecklistSubmitId())})
                                                    .build());
                                }
                            }

                            // The concrete time row is addressed through the drive id appended to
                            // its URI.
                            operations.add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                                    ObvatoContract.CONTENT_URI_CONCRETE_TIME_DRIVE_ID,
                                    String.valueOf(drive.getId()))).build());
                        }
                    }

                    // Last delete for the trip, after all of its drives and checklist submits.
                    operations.add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                            ObvatoContract.CONTENT_URI_TRIP_ID,
                            String.valueOf(trip.getId()))).build());

                }
            }

            // tasks and messages
            if (previousAssociation.getEntityGroup().equals(EntityGroupType.PERSON)) {

                // Messages, message status changes, tasks and task status changes of the previous
                // person are matched only on the person column, whatever unit they carry.
                Long prevPersonId = previousAssociation.getEntityId();
                if (prevPersonId != null) {

                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_PILOT_MESSAGES)
                                    .withSelection("person = ?",
                                            new String[]{String.valueOf(prevPersonId)})
                                    .build());

                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES)
                                    .withSelection(
                                            "person = ?",
                                            new String[]{String.valueOf(prevPersonId)})
                                    .build());

                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_PILOT_TASKS)
                                    .withSelection("person = ?",
                                            new String[]{String.valueOf(prevPersonId)})
                                    .build());

                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES)
                                    .withSelection("person = ?",
                                            new String[]{String.valueOf(prevPersonId)})
                                    .build());

                    // Trigger events are stored with the enum ordinal as targetType, so only
                    // TASK-targeted events of the person are removed; reordering TriggerTargetType
                    // constants would change which rows this matches.
                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS)
                                    .withSelection("targetType = ? AND person = ?",
                                            new String[]{
                                                    String.valueOf(TriggerTargetType.TASK.ordinal()),
                                                    String.valueOf(prevPersonId)})
                                    .build());
                }

            } else if (previousAssociation.getEntityGroup().equals(EntityGroupType.UNIT)) {
                Long prevUnitId = previousAssociation.getEntityId();
                if (prevUnitId != null) {

                    // The currently associated person, if any, keeps the rows that belong to them
                    // even though they sit on the previous unit.
                    Long curPersonId = associationManager
                            .getCurrentEntityId(EntityGroupType.PERSON);

                    String where;
                    String[] wherect;
                    // With a current person, rows of the previous unit are removed when their
                    // person is NULL or another person. Example: previous unit 5 and current
                    // person 42 removes messages of unit 5 for person 7 or for nobody, but keeps
                    // those of person 42.
                    if (curPersonId != null) {

                        where = "(person ISNULL OR person != ? ) AND unit = ?";
                        wherect = new String[]{
                                String.valueOf(curPersonId),
                                String.valueOf(prevUnitId)};

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_PILOT_MESSAGES)
                                        .withSelection(where, wherect).build());

                        // The matching message ids are read now, before the batch deletes those
                        // messages, so that status changes can also be matched by messageId even
                        // when their own person or unit columns do not match.
                        List<String> messageIds = getMessageIds_Helper(curPersonId, prevUnitId);
                        where = "((person ISNULL OR person != ? ) AND unit = ?) OR messageId IN ("
                                + StringUtils.joinToString(Collections.nCopies(messageIds.size(), "?"), ", ") + ")";
                        // The IN clause gets one placeholder per id from getMessageIds_Helper, and
                        // each id is bound as its own argument after the person and unit.
                        messageIds.add(0, String.valueOf(curPersonId));
                        // The person and unit are inserted in front so the argument order follows
                        // the placeholders. Example: ids "11" and "12" give the clause ending in
                        // messageId IN (?, ?) and arguments 42, 5, 11, 12.
                        messageIds.add(1, String.valueOf(prevUnitId));
                        // The list returned by the helper is a fresh ArrayList, so inserting into
                        // it and converting it here touches no other state.
                        wherect = messageIds.toArray(new String[0]);

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(
                                                ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES)
                                        .withSelection(where, wherect).build());

                        where = "(person ISNULL OR person != ? ) AND unit = ?";
                        wherect = new String[]{
                                String.valueOf(curPersonId),
                                String.valueOf(prevUnitId)};

                        // Tasks use the same person/unit selection as messages.
                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_PILOT_TASKS)
                                        .withSelection(where, wherect).build());

                        // Task ids are collected before the batch for the same reason as the
                        // message ids, and ordered after the person and unit in the same way.
                        List<String> taskIds = getTaskIds_Helper(curPersonId, prevUnitId);
                        where = "((person ISNULL OR person != ? ) AND unit = ?) OR taskId IN ("
                                + StringUtils.joinToString(Collections.nCopies(taskIds.size(), "?"), ", ") + ")";
                        // The ids from getTaskIds_Helper are bound one placeholder each, in the
                        // same way as for messages.
                        taskIds.add(0, String.valueOf(curPersonId));
                        taskIds.add(1, String.valueOf(prevUnitId));
                        wherect = taskIds.toArray(new String[0]);

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(
                                                ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES)
                                        .withSelection(where, wherect).build());

                        where = "(targetType ISNULL OR targetType = ? ) AND person != ? AND unit = ?";
                        // Trigger events match a NULL or TASK target type; here person != ? stands
                        // alone, and under SQL comparison rules it is not true for rows whose
                        // person is NULL, so such events are not matched by this selection.
                        wherect = new String[]{
                                String.valueOf(TriggerTargetType.TASK.ordinal()),
                                String.valueOf(curPersonId),
                                String.valueOf(prevUnitId)};

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS)
                                        .withSelection(where, wherect).build());
                    } else {

                        where = "unit = ?";
                        // With no current person nothing needs to be kept, so every message, task
                        // and status change of the previous unit is removed by the unit column
                        // alone.
                        wherect = new String[]{String.valueOf(prevUnitId)};

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_PILOT_MESSAGES)
                                        .withSelection(where, wherect).build());

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(
                                                ObvatoContract.CONTENT_URI_PILOT_MESSAGES_STATUS_CHANGES)
                                        .withSelection(where, wherect).build());

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_PILOT_TASKS)
                                        .withSelection(where, wherect).build());

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(
                                                ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES)
                                        .withSelection(where, wherect).build());

                        where = "targetType = ? AND unit = ?";
                        // Without a current person only TASK-targeted trigger events of the unit
                        // are removed.
                        wherect = new String[]{
                                String.valueOf(TriggerTargetType.TASK.ordinal()),
                                String.valueOf(prevUnitId)};

                        operations.add(
                                ContentProviderOperation
                                        .newDelete(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS)
                                        .withSelection(where, wherect).build());
                    }
                }

                // Runs whenever the previous group is UNIT, even when the prior branch queued
                // nothing; it removes every unit status change not belonging to the new unit.
                // Example: new unit 9 removes rows of unit 5 and rows with no unit, and keeps rows
                // of unit 9.
                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGES)
                                .withSelection(
                                        "unit ISNULL OR unit != ?",
                                        new String[]{
                                                String.valueOf(newAssociation.getEntityId())})
                                .build());
            }

            // Delete workorder data
            List<Workorder> workorders = null;
            // Workorders are looked up with the same flag pattern as trips: true for a unit and
            // false for a person.
            if (previousAssociation.getEntityGroup().equals(EntityGroupType.UNIT)) {

                workorders = workorderDao.getWorkordersByAssociation(
                        previousAssociation.getEntityId(), true, true);

            } else if (previousAssociation.getEntityGroup()
                    .equals(EntityGroupType.PERSON)) {

                workorders = workorderDao.getWorkordersByAssociation(
                        previousAssociation.getEntityId(), false, true);

            }

            // Both lists run parallel to workorders by index, because each loop iteration adds
            // exactly one entry to each; the cleanup after the batch relies on that alignment.
            List<Extra> workorderExtras = new ArrayList<>();
            List<Receiver> workorderReceivers = new ArrayList<>();
            if (workorders != null) {
                for (Workorder workorder : workorders) {
                    // The workorder's client id is the key used by every child table below through
                    // its parentId column.
                    String workorderId = String.valueOf(workorder.getClientId());
                    // The workorder row itself is deleted through its id URI, and its customers,
                    // jobs, workers, materials and extras through their parentId column.
                    operations.add(ContentProviderOperation.newDelete(Uri.withAppendedPath(
                            ObvatoContract.CONTENT_URI_WORKORDER_ID,
                            workorderId)).build());

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_CUSTOMERS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_JOBS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_WORKERS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_MATERIALS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_EXTRAS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    // Remark pictures hang off the extra row, so it is read before the extras
                    // are deleted in the batch; the pictures and their files go after the batch.
                    Extra extras = workorderDao
                            .getExtraDao().getExtraByParentId(
                                    workorder.getClientId());
                    // Added even when null so that index i stays aligned with workorder i.
                    workorderExtras.add(extras);

                    operations.add(ContentProviderOperation
                            .newDelete(ObvatoContract.CONTENT_URI_RECEIVERS)
                            .withSelection("parentId = ?",
                                    new String[]{workorderId}).build());

                    // Signatures hang off the receiver row, so it is read for the same reason.
                    Receiver receiver = workorderDao.getReceiverDao()
                            .getReceiverByParentId(workorder.getClientId());
                    // Also added when null, keeping the receivers aligned with the workorders.
                    workorderReceivers.add(receiver);

                    // Workorder status changes are matched on parentId with the same client id.
                    operations.add(
                            ContentProviderOperation
                                    .newDelete(ObvatoContract.CONTENT_URI_WORKORDER_STATUS_CHANGES)
                                    .withSelection(
                                            "parentId = ?",
                                            new String[]{String.valueOf(workorder.getClientId())})
                                    .build());
                }
            }

            // Operator status changes and modifications are removed for the previous unit except
            // those of the person still associated, then passengers and the unit's checklist
            // responses follow.
            if (previousAssociation.getEntityGroup().equals(EntityGroupType.UNIT)) {
                // Read before the batch runs; a null result means no person is currently
                // associated.
                Long pAssociation = associationManager
                        .getCurrentEntityId(EntityGroupType.PERSON);
                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE)
                                .withSelection(
                                        "assetIdentifier = ? AND personIdentifier != ? ",
                                        new String[]{String.valueOf(previousAssociation.getEntityId()),
                                                pAssociation != null ? String.valueOf(pAssociation) : "NULL"
                                        })
                                .build());

                operations.add(
                        ContentProviderOperation.newDelete(
                                ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION)
                                .withSelection(
                                        "assetIdentifier = ? AND personIdentifier != ? ",
                                        new String[]{String.valueOf(previousAssociation.getEntityId()),
                                                pAssociation != null ? String.valueOf(pAssociation) : "NULL"
                                        })
                                .build());

                // Passengers are matched by comparing unitAssociationId with the previous entity
                // id.
                operations.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PASSENGER)
                        .withSelection("unitAssociationId = ?",
                                new String[]{String.valueOf(previousAssociation.getEntityId())})
                        .build());

                // Responses are read now, while the rows still exist, and each one queues two
                // deletes: one on the response table and one on its answer table.
                List<OperatorCheckListResponse> checkListResponseList =
                        operatorManager.getOperatorCheckListResponseDao()
                        .getAllCheckListResponsesByUnitId(previousAssociation.getEntityId());
                // A null response list queues nothing.
                if (checkListResponseList != null) {
                    for (OperatorCheckListResponse response : checkListResponseList) {
                        operations.add(
                                ContentProviderOperation.newDelete(ObvatoContract.
                                        CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE)
                                        .withSelection("checkListId = ?",
                                                new String[]{String.valueOf(response.getCheckListId())})
                                        .build());
                        operations.add(
                                ContentProviderOperation.newDelete(ObvatoContract.
                                        CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER)
                                        .withSelection("checkListReponseId = ?",
                                                new String[]{String.valueOf(response.getCheckListId())})
                                        .build());
                    }
                }
            } else if (previousAssociation.getEntityGroup().equals(EntityGroupType.PERSON)) {
                // Mirror of the unit branch with the roles of person and asset swapped, keeping
                // rows for the unit that is still associated.
                Long uAssociation = associationManager
                        .getCurrentEntityId(EntityGroupType.UNIT);
                operations.add(
                        ContentProviderOperation
                                .newDelete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE)
                                .withSelection(
                                        "personIdentifier = ? AND assetIdentifier != ? ",
                                        new String[]{String.valueOf(previousAssociation.getEntityId()),
                                                uAssociation != null ? String.valueOf(uAssociation) : "NULL"
                                        })
                                .build());

                operations.add(
                        ContentProviderOperation.newDelete(
                                ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION)
                                .withSelection(
                                        "personIdentifier = ? AND assetIdentifier != ? ",
                                        new String[]{String.valueOf(previousAssociation.getEntityId()),
                                                uAssociation != null ? String.valueOf(uAssociation) : "NULL"
                                        })
                                .build());

                // Guests and passengers of the previous person are matched on personAssociationId.
                operations.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_GUEST)
                        .withSelection("personAssociationId = ?",
                                new String[]{String.valueOf(previousAssociation.getEntityId())})
                        .build());

                operations.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PASSENGER)
                        .withSelection("personAssociationId = ?",
                                new String[]{String.valueOf(previousAssociation.getEntityId())})
                        .build());
            }

            // Both attachment cleanups below sit inside this block, so they run only when a batch
            // was built.
            if (!operations.isEmpty()) {
                try {

                    // All queued deletes go to one provider authority in a single applyBatch call,
                    // applied in list order; if it throws, the catch below is reached and the
                    // attachment cleanup that follows is skipped.
                    ObvatoServiceApplication.getContext().getContentResolver()
                            .applyBatch("com.obvato.content.provider", operations);

                    // Runs only after applyBatch returned; the trips loaded before the batch still
                    // hold the pod objects whose attachments are deleted here.
                    if (trips != null && !trips.isEmpty()) {
                        for (Trip trip : trips) {
                            if (trip.getDrives() != null && !trip.getDrives().isEmpty()) {
                                for (Drive drive : trip.getDrives()) {
                                    if (drive.getDriverPod() != null) {

                                        // The driver pod contributes its signature and every
                                        // picture; the customer pod only its signature.
                                        transportManager.deleteAttachment(
                                                drive.getDriverPod().getSignature());
                                        if (drive.getDriverPod().getPictures() != null
                                                && !drive.getDriverPod().getPictures().isEmpty()) {
                                            for (DriveAttachment attachment : drive.getDriverPod()
                                                    .getPictures()) {
                                                transportManager.deleteAttachment(attachment);
                                            }
                                        }
                                    }
                                    if (drive.getCustomerPod() != null) {
                                        transportManager.deleteAttachment(
                                                drive.getCustomerPod().getSignature());
                                    }
                                }
                            }
                        }
                    }

                    // An index loop is used so that workorder i is paired with extras i and
                    // receiver i captured before the batch.
                    if (workorders != null && !workorders.isEmpty()) {
                        for (int i = 0; i < workorders.size(); i++) {

                            // Extras and receivers were captured before the batch ran, because
                            // the batch deletes their rows. Their attachment rows are deleted here
                            // together with the files.
                            Extra extras = workorderExtras.get(i);
                            if (extras != null) {
                                // Remark pictures are removed by the extra's id as parent,
                                // signatures by the receiver's id, each with the type naming the
                                // attachment kind.
                                workorderAttachmentDao
                                        .deleteWorkorderAttachmentsByParentId(
                                                extras.getId(),
                                                WorkorderAttachmentType.REMARK_PICTURE, true);
                            }
                            Receiver recviver = workorderReceivers.get(i);
                            if (recviver != null) {
                                workorderAttachmentDao
                                        .deleteWorkorderAttachmentsByParentId(
                                                recviver.getId(),
                                                WorkorderAttachmentType.SIGNATURE, true);
                            }
                        }
                    }

                } catch (RemoteException | OperationApplicationException e) {
                    // The failure is only logged; rows not yet deleted and all attachments stay,
                    // and the caller is not told about the error.
                    LOG.logError("Datamanger failed to do batch operation", e);
                }
            }
        }
    }

    /**
     * Load data via communicator.
     *
     * @param requestPersonData boolean to choose of person data should be
     *                          requested
     * @param requestUnitData   boolean to choose of unit data should be
     *                          requested
     * @param person            {@link Long} person Id
     * @param unit              {@link Long} unit Id
     */
    public void loadData(boolean requestPersonData, boolean requestUnitData, Long person,
                         Long unit) {

        // A null map skips the trip, person status, workorder and operator requests, while the
        // message and task requests further down do not depend on it.
        Map<String, Integer> applications = ObvatoService.determineJsonApplications();
        // request trip data
        if (applications != null && applications.containsKey(Protocols.transportv2.getKey())) {
            // Parsed as (an id present and person data wanted) or unit data wanted, so a unit
            // change always requests trips, even when both ids are null.
            if (((person != null || unit != null) && requestPersonData) || requestUnitData) {
                // Two trip history requests are built that differ only in trip status, INACTIVE
                // then ACTIVE, each covering fourteen days before to fourteen days after now.
                HistoryRequest historyRequest = new HistoryRequest();
                historyRequest.setType(HistoryRequestType.TRIP);
                historyRequest.setTripStatus(TripStatus.INACTIVE);
                historyRequest.setPersonId(person);
                historyRequest.setUnitId(unit);

                Date now = new Date();

                // Example: with now at 10:00 on day D, the window runs from 10:00 on day D-14 to
                // 10:00 on day D+14.
                historyRequest.setStart(addDays(now, -14));
                historyRequest.setStop(addDays(now, 14));

                HistoryRequestDao mHistoryRequestDao = new HistoryRequestDao(ObvatoServiceApplication.getContext());

                // The request is stored first because the Communicator receives only the saved
                // record's id.
                Long requestId = mHistoryRequestDao.saveHistoryRequest(historyRequest);
                Communicator.getInstance().sendGetNewTripsRequest(requestId);

                // Same request as above but for ACTIVE trips, with its own fresh timestamp and its
                // own saved id.
                HistoryRequest historyRequest2 = new HistoryRequest();
                historyRequest2.setType(HistoryRequestType.TRIP);
                historyRequest2.setTripStatus(TripStatus.ACTIVE);
                historyRequest2.setPersonId(person);
                historyRequest2.setUnitId(unit);

                Date now2 = new Date();

                historyRequest2.setStart(addDays(now2, -14));
                historyRequest2.setStop(addDays(now2, 14));

                HistoryRequestDao historyRequestDao = new HistoryRequestDao(ObvatoServiceApplication.getContext());

                Long requestId2 = historyRequestDao.saveHistoryRequest(historyRequest2);
                Communicator.getInstance().sendGetNewTripsRequest(requestId2);
            }

            // Requested only for person changes with a known person id.
            if (requestPersonData && person != null) {
                HistoryRequest ph = new HistoryRequest();
                ph.setType(HistoryRequestType.PERSON_STATUS);
                ph.setTripStatus(TripStatus.INACTIVE);
                ph.setPersonId(person);

                Date now = new Date();

                // The window starts at the beginning of the current day and has no stop set.
                ph.setStart(DateTimeUtils.getStartOfDay(now));
                ph.setStop(null);

                HistoryRequestDao mHistroryRequestDao = new HistoryRequestDao(ObvatoServiceApplication.getContext());

                // Saved before sending, since only the saved id is handed to the Communicator.
                Long requestId = mHistroryRequestDao.saveHistoryRequest(ph);
                Communicator.getInstance().sendPersonStatusHistoryRequest(requestId);

            }

        }

        // message and task requests
        if ((person != null || unit != null) && (requestPersonData || requestUnitData)) {
            // Messages and tasks are requested whenever an id and a flag are present, independent
            // of the applications map.
            CustomerConfigDao customerConfigDao = new CustomerConfigDao(ObvatoServiceApplication.getContext());

            // request message data
            MessageRequest mr = new MessageRequest();
            // The message request has only an end time of now and a count taken from the message
            // customer configuration.
            mr.setStop(new Date());
            mr.setAmount(customerConfigDao.getMessageCustomerConfig()
                    .getHistoryRequestInitialAmount());

            MessageManager mManager = new MessageManager(ObvatoServiceApplication
                    .getContext());

            // The stored request's id is what the Communicator sends; the same variable is reused
            // for the task and workorder ids below.
            Long requestId = mManager.storeMessageRequest(mr);
            Communicator.getInstance().sendMessageRequest(requestId);

            // request task data
            TaskRequest tr = new TaskRequest();

            // Only open task states are requested: new, read, active and at location.
            List<TaskStatus> statuses = new ArrayList<>();

            statuses.add(TaskStatus.NEW);
            statuses.add(TaskStatus.READ);
            statuses.add(TaskStatus.ACTIVE);
            statuses.add(TaskStatus.AT_LOCATION);

            tr.setStatuses(statuses);
            // The task request sets only an end time of now and no start.
            tr.setStop(new Date());

            TaskManager taskManager = new TaskManager(
                    ObvatoServiceApplication.getContext());

            // Stored through TaskManager before its id is sent.
            requestId = taskManager.storeTaskRequest(tr);

            Communicator.getInstance().sendTaskRequest(requestId);

            // request workorder data
            if (applications != null && applications.containsKey(Protocols.workorderv2.getKey())) {

                // Workorders are requested by status alone, with no time window, and only when the
                // workorder protocol is present.
                WorkorderRequest workorderRequest = new WorkorderRequest();

                List<WorkorderStatusType> workorderStatuses = new ArrayList<>();

                workorderStatuses.add(WorkorderStatusType.PENDING);
                workorderStatuses.add(WorkorderStatusType.ON_DEVICE);
                workorderStatuses.add(WorkorderStatusType.READ);
                workorderStatuses.add(WorkorderStatusType.DRIVING);
                workorderStatuses.add(WorkorderStatusType.WORKING);

                workorderRequest.setStatuses(workorderStatuses);

                // A fresh DAO is built here instead of using the workorderDao field; it is only
                // used to save the request through its request DAO.
                WorkorderDao dao = new WorkorderDao(
                        ObvatoServiceApplication.getContext());

                requestId = dao.getRequestDao()
                        .saveWorkorderRequest(workorderRequest);

                Communicator.getInstance().sendWorkorderRequest(requestId);
            }

            // The operator history request needs the operator protocol, a person change and a
            // known person id.
            if (applications != null && applications.containsKey(Protocols.operatorv2.getKey()) && requestPersonData && person != null) {

                OperatorPersonStatusChangeHistoryRequest request = new OperatorPersonStatusChangeHistoryRequest();
                request.setLanguage(Locale.getDefault().getLanguage());
                // The request covers the last fourteen days up to now, asks for one entry and
                // names the device's default language.
                request.setAmount(1);
                request.setStop(new Date());
                request.setStart(addDays(new Date(), -14));

                List<Long> personIds = new ArrayList<>();
                // The history is requested for this single person only.
                personIds.add(person);

                request.setPersonIds(personIds);

                Long id = operatorManager.getOperatorPersonStatusChangeHistoryRequestDao()
                        .saveOperatorPersonStatusChangeHistoryRequest(request);

                // As with the other requests, the saved record's id is what the Communicator
                // sends.
                Communicator.getInstance().sendPersonStatusChangeHistoryRequest(id);
            }
        }
    }

    /**
     * @param startDate start date
     * @param days      days to add
     * @return Date
     */
    private Date addDays(Date startDate, int days) {
        // Calendar.getInstance uses the default time zone and locale; adding to DATE keeps the
        // wall-clock time, and a negative count moves backwards, so -14 at 10:00 on day D gives
        // 10:00 on day D-14.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * Checks if the association has to be updated *
     *
     * @param oldA the old association
     * @param newA the new association
     * @return true if the association has to be updated
     */
    public boolean isAssociationUpdateNeeded(Association oldA, Association newA) {

        // Old associations of type PHYSICAL_LOCKED or SERVER_LOCKED never lead to an update.
        // Otherwise an old association with an entity needs an update when the entity or the type
        // differs, and one without an entity needs it when the new one has an entity. Example: old
        // entity 7 unlocked and new entity 9 give true; old 7 and new 7 with the same type give
        // false.
        boolean associationUpdateNeeded = false;

        if (oldA != null && oldA.getEntityId() != null) {
            // old did exist check if still the same unit/person and type
            if (!oldA.getAssociationType().equals(AssociationType.PHYSICAL_LOCKED)
                    && !oldA.getAssociationType().equals(AssociationType.SERVER_LOCKED)) {
                // old type was not locked

                if (oldA.getEntityId().equals(newA.getEntityId())) {
                    // entities are the same
                    if (!oldA.getAssociationType().equals(newA.getAssociationType())) {
                        // type has changed
                        associationUpdateNeeded = true;

                    }

                } else {
                    // entity ids differ so we need a new association
                    associationUpdateNeeded = true;
                }
            }

        } else if (newA != null && newA.getEntityId() != null) {
            // old did not exist but new one does, create new
            associationUpdateNeeded = true;

        }
        // When the old association has an entity, newA must be non-null, since its entity id and
        // type are read; a new association with no entity then counts as a different entity and
        // yields true.
        return associationUpdateNeeded;
    }

    /**
     * Helper method to get messageId String list.
     *
     * @param personId the current person id
     * @param unitId   the unit id
     * @return ids of the unit's messages not belonging to the person
     */
    private List<String> getMessageIds_Helper(Long personId, Long unitId) {
        // Returns an empty list when either id is null, so the caller's IN clause then gets no
        // placeholders.
        List<Message> messages = new ArrayList<>();

        // If either id is null the result is an empty list.
        if (personId != null && unitId != null) {
            // Same selection as the message delete in deleteData, so the ids found are those of
            // the messages that delete removes.
            String where = "(person ISNULL OR person != ? ) AND unit = ?";
            String[] wherect = new String[]{String.valueOf(personId),
                    String.valueOf(unitId)};

            // Queried immediately, outside the batch, so the messages are still present when read.
            Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(
                    ObvatoContract.CONTENT_URI_PILOT_MESSAGES, MessagesTable.ALL_KEYS, where, wherect, null);

            // Each row is mapped to a Message; rows the mapper returns null for are left out.
            while (cursor.moveToNext()) {
                Message m = ContentProviderUtil.toMessage(cursor);
                if (m != null) {
                    messages.add(m);
                }
            }

            // The cursor is closed after the loop has read all rows.
            cursor.close();
        }

        // Ids are turned into strings so the caller can put them directly into the selection
        // arguments.
        List<String> auxList = new ArrayList<>();
        for (Message m : messages) {
            if (m != null) {
                auxList.add(String.valueOf(m.getId()));
            }
        }

        return auxList;
    }

    /**
     * Helper method to get taskId String list.
     *
     * @param personId the current person id
     * @param unitId   the unit id
     * @return ids of the unit's tasks not belonging to the person
     */
    private List<String> getTaskIds_Helper(Long personId, Long unitId) {
        // Same contract as the message helper: either id null gives an empty list.
        List<Task> tasks = new ArrayList<>();

        // If either id is null the result is an empty list.
        if (personId != null && unitId != null) {
            // Matches the task delete selection in deleteData, so these are the ids of the tasks
            // that delete removes.
            String where = "(person ISNULL OR person != ? ) AND unit = ?";
            String[] wherect = new String[]{String.valueOf(personId),
                    String.valueOf(unitId)};

            // Runs immediately, before the batch removes the tasks.
            Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(
                    ObvatoContract.CONTENT_URI_PILOT_TASKS, TasksTable.ALL_KEYS, where, wherect, null);

            while (cursor.moveToNext()) {
                // Rows that the mapper turns into null are skipped.
                Task t = ContentProviderUtil.toTask(cursor);
                if (t != null) {
                    tasks.add(t);
                }
            }

            // Closed once every row has been read.
            cursor.close();
        }

        // String ids are returned so the caller can add the person and unit at the front and bind
        // all of them as selection arguments.
        List<String> auxList = new ArrayList<>();
        for (Task t : tasks) {
            if (t != null) {
                auxList.add(String.valueOf(t.getId()));
            }
        }

        return auxList;
    }

}
