/*
 * Converts each transport entity into ContentValues keyed by column name, and turns the current
 * row of a Cursor back into a new entity. Methods come in pairs, a toValues overload and a
 * matching toX reader, and the two halves of a pair must use the same column keys for data to
 * survive a write and a later read. Booleans are stored as 1 or 0 and read back as true only when
 * the stored value is exactly 1 (a few readers accept any nonzero value instead). Dates are stored
 * as millisecond counts from Date.getTime(). Enums are stored by key, by ordinal or by name,
 * depending on the entity. Nullable fields are left out of the ContentValues when null and are
 * restored only when their column is not NULL, and no method keeps any state between calls.
 */
package com.obvato.transportLibV2.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.util.ContentProviderUtilHelpers;
import com.obvato.transportLibV2.entity.CheckList;
import com.obvato.transportLibV2.entity.CheckListQuestion;
import com.obvato.transportLibV2.entity.CheckListQuestionLocalized;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.CheckListSubmitQuestion;
import com.obvato.transportLibV2.entity.ClientConfiguration;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.entity.CustomerPod;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveAttachment;
import com.obvato.transportLibV2.entity.DriveConfiguration;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.DriverPod;
import com.obvato.transportLibV2.entity.FreightDimensions;
import com.obvato.transportLibV2.entity.GoodsPayloadType;
import com.obvato.transportLibV2.entity.GoodsPayloadTypeLocalized;
import com.obvato.transportLibV2.entity.GoodsPayloadUnit;
import com.obvato.transportLibV2.entity.GoodsPayloadUnitLocalized;
import com.obvato.transportLibV2.entity.PayloadTag;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.ReimbursementCurrency;
import com.obvato.transportLibV2.entity.ReimbursementCurrencyLocalized;
import com.obvato.transportLibV2.entity.ReimbursementMethod;
import com.obvato.transportLibV2.entity.ReimbursementMethodLocalized;
import com.obvato.transportLibV2.entity.RejectReason;
import com.obvato.transportLibV2.entity.RejectReasonLocalized;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.CheckListQuestionType;
import com.obvato.transportLibV2.entity.value.DriveAttachmentType;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.entity.value.DriveType;
import com.obvato.transportLibV2.entity.value.PayloadType;
import com.obvato.transportLibV2.entity.value.ProgressStatus;
import com.obvato.transportLibV2.entity.value.TripType;

import java.util.Date;

/**
 * Helper class for converting entities to ContentValues and cursor rows back to entities.
 */
public final class ContentProviderUtil {

    /**
     * Builds the column map for a client configuration. Each primitive flag becomes 1 or 0 through
     * booleanToInt, a few flags near the end are put as Boolean objects, and every nullable
     * wrapper (picture limits, tri-state flags, layout options) is put only when set.
     * toClientConfiguration reads all of these keys back, so a key added here needs the same key
     * added there.
     */
    public static ContentValues toValues(final ClientConfiguration clientConfiguration) {
        final ContentValues result = new ContentValues();

        // A null configuration gives an empty ContentValues rather than an exception, so a caller
        // that inserts the result writes no columns.
        if (clientConfiguration != null) {
            // The id is left out rather than written as null while the entity has none, so the
            // insert never carries an id column for an unsaved configuration.
            if (clientConfiguration.getId() != null) {
                result.put("id", clientConfiguration.getId());
            }

            // The creation date is stored under the key "timeIndicator" as its millisecond count.
            // For example, a Date whose getTime() is 1500 is stored as 1500 and comes back as new
            // Date(1500) in toClientConfiguration.
            if (clientConfiguration.getCreationDate() != null) {
                result
                        .put("timeIndicator",
                                clientConfiguration.getCreationDate().getTime());
            }

            // Primitive flags are written as 1 for true and 0 for false. The reader turns them
            // back with intToBoolean, which accepts only 1 as true, so these two helpers must stay
            // in step.
            result.put("rejectOther",
                    booleanToInt(clientConfiguration.isRejectOther()));
            result.put("hasSignature",
                    booleanToInt(clientConfiguration.isHasSignature()));
            result.put("hasPictures",
                    booleanToInt(clientConfiguration.isHasPictures()));
            result.put("hasEmpties",
                    booleanToInt(clientConfiguration.isHasEmpties()));
            result
                    .put("hasDamage",
                            booleanToInt(clientConfiguration.isHasDamage()));
            result.put("hasReimbursement",
                    booleanToInt(clientConfiguration.isHasReimbursement()));
            result.put("canCreateTripOnDevice",
                    booleanToInt(clientConfiguration.isCanCreateTripOnDevice()));
            result.put("canCreateDriveOnDevice",
                    booleanToInt(clientConfiguration.isCanCreateDriveOnDevice()));
            result.put("forceDriveOrder",
                    booleanToInt(clientConfiguration.isForceDriveOrder()));
            result.put("forceTripOrder",
                    booleanToInt(clientConfiguration.isForceTripOrder()));
            result.put("canRejectDrive",
                    booleanToInt(clientConfiguration.isCanRejectDrive()));
            result.put("showTotalPayload",
                    booleanToInt(clientConfiguration.isShowTotalPayload()));
            // The scanning behaviour string is written without a null check, so a null value is
            // passed straight to ContentValues.put.
            result.put("scanningBehaviour",
                    clientConfiguration.getScanningBehaviour());

            // The damage picture limit is stored under "maxPicturesDamage", which differs from the
            // getter name. It is omitted when null, and the reader sets the field only when the
            // column is not NULL, so an unset limit stays unset after a round trip.
            if (clientConfiguration.getMaxPicturesForDamage() != null) {
                result.put("maxPicturesDamage",
                        clientConfiguration.getMaxPicturesForDamage());
            }

            // Same pattern as the damage limit, under the key "maxPicturesPod", which
            // toClientConfiguration reads back into setMaxPicturesForPOD.
            if (clientConfiguration.getMaxPicturesForPOD() != null) {
                result.put("maxPicturesPod",
                        clientConfiguration.getMaxPicturesForPOD());
            }

            result.put("hideInvoiceDetails",
                    booleanToInt(clientConfiguration.isHideInvoiceDetails()));
            result.put("useExpectedPayloadAsDefaultActual",
                    booleanToInt(clientConfiguration.isUseExpectedPayloadAsDefaultActual()));
            result.put("showPopupWrongPayload",
                    booleanToInt(clientConfiguration.isShowPopupWrongPayload()));
            result.put("showPopupPayloadIncomplete",
                    booleanToInt(clientConfiguration.isShowPopupPayloadIncomplete()));
            result.put("validateContainerNumbers",
                    booleanToInt(clientConfiguration.isValidateContainerNumbers()));

            // Trailer entity ids are stored as a single string exactly as the entity holds them,
            // and read back with getString without any parsing.
            result.put("trailerEntityIds",
                    clientConfiguration.getTrailerEntityIds());
            result.put("trailerUnitRequired",
                    booleanToInt(clientConfiguration.isTrailerUnitRequired()));

            // The tri-state Boolean settings from here on keep three states. A null value writes
            // nothing, and true or false writes 1 or 0. On reading, the field is set only when the
            // column is not NULL, so "not configured" stays distinct from false as long as the
            // omitted column reads as NULL.
            if (clientConfiguration.getShowPayloadTrailerLicensePlate() != null) {
                result.put("showPayloadTrailerLicensePlate",
                        booleanToInt(clientConfiguration.getShowPayloadTrailerLicensePlate().booleanValue()));
            }

            if (clientConfiguration.getShowPayloadContainerSeal() != null) {
                result.put("showPayloadContainerSeal",
                        booleanToInt(clientConfiguration.getShowPayloadContainerSeal().booleanValue()));
            }

            if (clientConfiguration.getContainerNumberRequired() != null) {
                result.put("containerNumberRequired",
                        booleanToInt(clientConfiguration.getContainerNumberRequired().booleanValue()));
            }
            if (clientConfiguration.getContainerNumberReadOnlyWhenProvided() != null) {
                result
                        .put(
                                "containerNumberReadOnlyWhenProvided",
                                booleanToInt(clientConfiguration.getContainerNumberReadOnlyWhenProvided()
                                        .booleanValue()));
            }
            if (clientConfiguration.getFinishDriveAfterNavigationDetails() != null) {
                result
                        .put(
                                "finishDriveAfterNavigationDetails",
                                booleanToInt(clientConfiguration.getFinishDriveAfterNavigationDetails()
                                        .booleanValue()));
            }

            if (clientConfiguration.getFinishDriveAfterPayload() != null) {
                result.put("finishDriveAfterPayload",
                        booleanToInt(clientConfiguration.getFinishDriveAfterPayload().booleanValue()));
            }

            // Layout options are written only when present. The reader checks isNull before
            // calling setLayoutOptions, so an absent value leaves the entity default in place.
            if (clientConfiguration.getLayoutOptions() != null) {
                result.put("layoutOptions", clientConfiguration
                        .getLayoutOptions());
            }

            // From here to the end of the method the flags are put as Boolean objects instead of
            // going through booleanToInt. toClientConfiguration still reads them with getInt and
            // intToBoolean, so the stored form must read back as the integer 1 for true.
            result.put("reimbursementHideIfEmpty",
                    clientConfiguration.isReimbursementHideIfEmpty());

            result.put("reimbursementConfirmIfExists",
                    clientConfiguration.isReimbursementConfirmIfExists());

            result.put("forcePodPictureOrCustomerSignature",
                    clientConfiguration.isForcePodPictureOrCustomerSignature());
            result.put("showPersonStatusDuration",
                    clientConfiguration.isShowPersonStatusDuration());

            result.put("askNextDriveAfterFinish",
                    clientConfiguration.isAskNextDriveAfterFinish());
            result.put("payloadStopScanningWhenAmountReached",
                    clientConfiguration.isPayloadStopScanningWhenAmountReached());
            result.put("showCommentPopup",
                    clientConfiguration.isShowCommentPopup());

            // The getter for this flag has no "is" prefix, but it is stored the same way as the
            // Boolean-object flags above it, under "canReplacePayloadTags".
            result.put("canReplacePayloadTags",
                    clientConfiguration.canReplacePayloadTags());
        }

        return result;
    }

    /**
     * Reads one configuration from the cursor's current row. Only emptiness is checked and the
     * position is never moved, so the caller must already have moved the cursor onto a row. A null
     * or empty cursor gives a default-constructed configuration, not null. The cursor must contain
     * every column named here, because each lookup is done by name through getColumnIndex.
     */
    public static ClientConfiguration toClientConfiguration(final Cursor cursor) {
        final ClientConfiguration clientConfiguration = new ClientConfiguration();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            // The id is read without a NULL check, so the id column is expected to be filled for
            // every stored configuration.
            clientConfiguration
                    .setId(cursor.getLong(cursor.getColumnIndex("id")));

            // The "timeIndicator" column holds the creation date in milliseconds. It is turned
            // back into a Date only when the column is not NULL, so a configuration stored without
            // a date keeps a null creation date.
            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                clientConfiguration.setCreationDate(new Date(cursor
                        .getLong(cursor.getColumnIndex("timeIndicator"))));
            }

            // Each primitive flag becomes true only if the stored integer is exactly 1. For
            // example, a stored 0 or 2 both give false.
            clientConfiguration.setRejectOther(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "rejectOther"))));
            clientConfiguration.setHasSignature(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hasSignature"))));
            clientConfiguration.setHasPictures(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hasPictures"))));
            clientConfiguration.setHasEmpties(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hasEmpties"))));
            clientConfiguration.setHasDamage(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hasDamage"))));
            clientConfiguration.setHasReimbursement(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hasReimbursement"))));
            clientConfiguration.setCanCreateTripOnDevice(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "canCreateTripOnDevice"))));
            clientConfiguration.setCanCreateDriveOnDevice(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "canCreateDriveOnDevice"))));
            clientConfiguration.setForceDriveOrder(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "forceDriveOrder"))));
            clientConfiguration.setForceTripOrder(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "forceTripOrder"))));
            clientConfiguration.setCanRejectDrive(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "canRejectDrive"))));
            clientConfiguration.setShowTotalPayload(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "showTotalPayload"))));
            // The scanning behaviour comes back through getString, so a NULL column gives a null
            // string on the entity.
            clientConfiguration.setScanningBehaviour(cursor.getString(cursor.getColumnIndex(
                            "scanningBehaviour")));

            // The POD picture limit is set only when the column is not NULL. This mirrors the
            // conditional put in toValues, so an unset limit is not turned into 0.
            if (!cursor.isNull(cursor.getColumnIndex(
                            "maxPicturesPod"))) {
                clientConfiguration.setMaxPicturesForPOD(cursor.getInt(cursor.getColumnIndex(
                            "maxPicturesPod")));
            }

            // Same NULL-guarded read for the damage picture limit, under "maxPicturesDamage".
            if (!cursor.isNull(cursor.getColumnIndex(
                            "maxPicturesDamage"))) {
                clientConfiguration.setMaxPicturesForDamage(cursor.getInt(cursor.getColumnIndex(
                            "maxPicturesDamage")));
            }

            clientConfiguration.setHideInvoiceDetails(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "hideInvoiceDetails"))));
            clientConfiguration.setUseExpectedPayloadAsDefaultActual(intToBoolean(cursor.getInt(cursor
                            .getColumnIndex("useExpectedPayloadAsDefaultActual"))));
            clientConfiguration.setShowPopupWrongPayload(intToBoolean(cursor.getInt(cursor
                            .getColumnIndex("showPopupWrongPayload"))));
            clientConfiguration.setShowPopupPayloadIncomplete(intToBoolean(cursor.getInt(cursor
                            .getColumnIndex("showPopupPayloadIncomplete"))));
            clientConfiguration.setValidateContainerNumbers(intToBoolean(cursor.getInt(cursor
                            .getColumnIndex("validateContainerNumbers"))));

            // Trailer ids are read back as the raw string that toValues stored, and
            // trailerUnitRequired uses the 1-is-true rule.
            clientConfiguration.setTrailerEntityIds(cursor.getString(cursor.getColumnIndex(
                            "trailerEntityIds")));
            clientConfiguration.setTrailerUnitRequired(intToBoolean(cursor.getInt(cursor.getColumnIndex(
                            "trailerUnitRequired"))));

            // Each tri-state setting is assigned only when its column holds a value, which keeps
            // the entity's null meaning "not configured". A stored 1 gives true and a stored 0
            // gives false.
            if (!cursor.isNull(cursor.getColumnIndex(
                            "showPayloadTrailerLicensePlate"))) {
                clientConfiguration.setShowPayloadTrailerLicensePlate(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("showPayloadTrailerLicensePlate"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex(
                            "showPayloadContainerSeal"))) {
                clientConfiguration.setShowPayloadContainerSeal(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("showPayloadContainerSeal"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex(
                            "containerNumberRequired"))) {
                clientConfiguration.setContainerNumberRequired(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("containerNumberRequired"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex(
                            "containerNumberReadOnlyWhenProvided"))) {
                clientConfiguration
                        .setContainerNumberReadOnlyWhenProvided(intToBoolean(cursor.getInt(cursor
                                        .getColumnIndex("containerNumberReadOnlyWhenProvided"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex(
                            "finishDriveAfterNavigationDetails"))) {
                clientConfiguration
                        .setFinishDriveAfterNavigationDetails(intToBoolean(cursor.getInt(cursor
                                        .getColumnIndex("finishDriveAfterNavigationDetails"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex(
                            "finishDriveAfterPayload"))) {
                clientConfiguration.setFinishDriveAfterPayload(intToBoolean(cursor.getInt(cursor
                            .getColumnIndex("finishDriveAfterPayload"))));
            }

            // Layout options stay at the entity default when the column is NULL, matching the
            // conditional write in toValues.
            if (!cursor.isNull(cursor.getColumnIndex(
                            "layoutOptions"))) {
                clientConfiguration.setLayoutOptions(cursor.getString(cursor.getColumnIndex(
                            "layoutOptions")));
            }

            // These flags were written as Boolean objects, but they are read back as integers
            // through intToBoolean. A stored true must therefore read back from getInt as 1 for
            // the flag to come back true.
            clientConfiguration
                    .setReimbursementHideIfEmpty(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("reimbursementHideIfEmpty"))));

            clientConfiguration
                    .setReimbursementConfirmIfExists(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("reimbursementConfirmIfExists"))));

            clientConfiguration
                    .setForcePodPictureOrCustomerSignature(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("forcePodPictureOrCustomerSignature"))));

            clientConfiguration
                    .setShowPersonStatusDuration(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("showPersonStatusDuration"))));

            clientConfiguration
                    .setAskNextDriveAfterFinish(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("askNextDriveAfterFinish"))));

            clientConfiguration
                    .setPayloadStopScanningWhenAmountReached(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("payloadStopScanningWhenAmountReached"))));

            clientConfiguration.setShowCommentPopup(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("showCommentPopup"))));

            // canReplacePayloadTags is the last column read and pairs with the last put in
            // toValues. New columns should be added to both methods together.
            clientConfiguration
                    .setCanReplacePayloadTags(intToBoolean(cursor.getInt(cursor
                                    .getColumnIndex("canReplacePayloadTags"))));
        }

        return clientConfiguration;
    }

    /**
     * Maps a trip to its columns. Ids, dates, sort order, unit, person, status, checklists and
     * type are written only when non-null, while the description is always written. The status is
     * stored by key and the trip type by ordinal.
     */
    public static ContentValues toValues(final Trip trip) {
        final ContentValues result = new ContentValues();

        if (trip != null) {
            if (trip.getId() != null) {
                result.put("id", trip.getId());
            }

            if (trip.getServerId() != null) {
                result.put("serverId", trip.getServerId());
            }

            // The description is put unconditionally, so a null description is handed to
            // ContentValues.put as null.
            result.put("description", trip.getDescription());

            // The modification and execution dates are stored as millisecond counts, and each is
            // omitted when the entity has no date.
            if (trip.getModificationDate() != null) {
                result.put("modificationDate", trip.getModificationDate()
                        .getTime());
            }

            if (trip.getExecutionDate() != null) {
                result.put("executionDate", trip.getExecutionDate().getTime());
            }

            if (trip.getSortOrder() != null) {
                result.put("sortOrder", trip.getSortOrder());
            }

            // The unit and person ids are stored under the short keys "unit" and "person", which
            // toTrip uses when reading them back.
            if (trip.getUnitId() != null) {
                result.put("unit", trip.getUnitId());
            }

            if (trip.getPersonId() != null) {
                result.put("person", trip.getPersonId());
            }

            // The progress status is stored by its getKey() value, not its ordinal. toTrip maps it
            // back with ProgressStatus.get, so the key values must stay stable for existing rows.
            if (trip.getProgressStatus() != null) {
                result.put("status", trip.getProgressStatus().getKey());
            }

            if (trip.getStartCheckListId() != null) {
                result.put("startChecklist", trip.getStartCheckListId());
            }

            if (trip.getStopCheckListId() != null) {
                result.put("stopChecklist", trip.getStopCheckListId());
            }

            // The trip type is stored as its ordinal. For example, the third constant of TripType
            // is stored as 2. Reordering or inserting constants in TripType changes which type
            // existing rows decode to.
            if (trip.getType() != null) {
                result.put("tripType", trip.getType().ordinal());
            }
        }

        return result;
    }

    /**
     * Reads a trip from the cursor's current row, which the caller must already have chosen. A
     * null or empty cursor gives an empty Trip. Every optional column is checked with isNull
     * before it is read, so NULL columns leave the entity fields at their defaults.
     */
    public static Trip toTrip(final Cursor cursor) {
        final Trip trip = new Trip();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            trip.setId(cursor.getLong(cursor.getColumnIndex("id")));

            // The server id is set only when present, so a trip that was never synced keeps a null
            // server id instead of 0.
            if (!cursor.isNull(cursor.getColumnIndex("serverId"))) {
                trip.setServerId(cursor.getLong(cursor.getColumnIndex("serverId")));
            }

            trip.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            if (!cursor.isNull(cursor.getColumnIndex("modificationDate"))) {
                trip.setModificationDate(new Date(cursor.getLong(cursor
                            .getColumnIndex("modificationDate"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("executionDate"))) {
                trip.setExecutionDate(new Date(cursor.getLong(cursor
                            .getColumnIndex("executionDate"))));
            }

            // The sort order is read with getShort to match the short sort-order field on Trip.
            if (!cursor.isNull(cursor.getColumnIndex("sortOrder"))) {
                trip.setSortOrder(cursor.getShort(cursor.getColumnIndex(
                            "sortOrder")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("unit"))) {
                trip.setUnitId(cursor.getLong(cursor.getColumnIndex("unit")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("person"))) {
                trip.setPersonId(cursor.getLong(cursor.getColumnIndex("person")));
            }

            // The status key is turned back into a ProgressStatus through ProgressStatus.get, the
            // inverse of getKey() in toValues.
            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                trip.setProgressStatus(ProgressStatus.get(cursor.getLong(cursor
                            .getColumnIndex("status"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("startChecklist"))) {
                trip.setStartCheckListId(cursor.getLong(cursor.getColumnIndex(
                            "startChecklist")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("stopChecklist"))) {
                trip.setStopCheckListId(cursor.getLong(cursor
                            .getColumnIndex("stopChecklist")));
            }

            // The stored ordinal indexes straight into TripType.values(). For example, a stored 2
            // selects the third constant. A stored number outside the array bounds throws
            // ArrayIndexOutOfBoundsException.
            if (!cursor.isNull(cursor.getColumnIndex("tripType"))) {
                final TripType[] enums = TripType.values();
                trip.setType(enums[cursor.getInt(cursor.getColumnIndex("tripType"))]);
            }
        }

        return trip;
    }

    /**
     * A checklist is stored as its id, when it has one, plus a deleted flag. No other fields are
     * written.
     */
    public static ContentValues toValues(final CheckList checkList) {
        final ContentValues result = new ContentValues();

        if (checkList != null) {
            if (checkList.getId() != null) {
                result.put("id", checkList.getId());
            }

            // The deleted flag is converted inline to 1 or 0, which gives the same result as
            // booleanToInt.
            result.put("deleted", checkList.isDeleted() ? 1 : 0);
        }

        return result;
    }

    /**
     * Rebuilds a checklist from its id and deleted flag, reading the cursor's current row. A null
     * or empty cursor gives an empty CheckList.
     */
    public static CheckList toCheckList(final Cursor cursor) {
        final CheckList checkList = new CheckList();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            checkList.setId(cursor.getLong(cursor.getColumnIndex("id")));
            // Here deleted is true for any nonzero value, which is looser than intToBoolean. For
            // example, a stored 2 reads as deleted here but would read as false through
            // intToBoolean.
            checkList
                    .setDeleted(cursor.getInt(cursor.getColumnIndex("deleted"))
                            != 0);
        }

        return checkList;
    }

    /**
     * Maps a checklist question to its columns. The type is stored by ordinal, and the checklist
     * id, deleted flag and order are always written.
     */
    public static ContentValues toValues(final CheckListQuestion checklistQuestion) {
        final ContentValues result = new ContentValues();

        if (checklistQuestion != null) {
            if (checklistQuestion.getId() != null) {
                result.put("id", checklistQuestion.getId());
            }

            // The question type is stored as its ordinal, so the order of the
            // CheckListQuestionType constants fixes the meaning of stored rows.
            if (checklistQuestion.getType() != null) {
                result.put("type", checklistQuestion.getType()
                        .ordinal());
            }

            result.put("checkListId",
                    checklistQuestion.getCheckListId());
            result.put("deleted",
                    checklistQuestion.isDeleted() ? 1 : 0);
            // The question order is stored under "question_order", not under the getter's name,
            // and toCheckListQuestion reads that same key.
            result.put("question_order",
                    checklistQuestion.getOrder());
        }

        return result;
    }

    /**
     * Reads a checklist question from the current row. The type, deleted flag, checklist id and
     * order are all read without NULL checks.
     */
    public static CheckListQuestion toCheckListQuestion(final Cursor cursor) {
        final CheckListQuestion checklistQuestion = new CheckListQuestion();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            checklistQuestion.setId(cursor.getLong(cursor.getColumnIndex("id")));

            // The stored ordinal is used as an index into CheckListQuestionType.values(). For
            // example, a stored 0 gives the first constant, and an index past the end throws
            // ArrayIndexOutOfBoundsException.
            final CheckListQuestionType[] enums = CheckListQuestionType.values();
            checklistQuestion.setType(enums[cursor.getInt(cursor.getColumnIndex(
                            "type"))]);

            // A question counts as deleted for any nonzero stored value, the same rule toCheckList
            // uses.
            checklistQuestion.setDeleted(cursor.getInt(cursor.getColumnIndex(
                            "deleted")) != 0);

            checklistQuestion.setCheckListId(cursor.getLong(cursor.getColumnIndex(
                            "checkListId")));

            checklistQuestion.setOrder(cursor.getInt(cursor.getColumnIndex(
                            "question_order")));
        }

        return checklistQuestion;
    }

    /**
     * Maps one localized label of a checklist question. The id and question id are written only
     * when set, and the label and language are always written.
     */
    public static ContentValues toValues(final CheckListQuestionLocalized checklistQuestionLocalized) {
        final ContentValues result = new ContentValues();

        if (checklistQuestionLocalized != null) {
            if (checklistQuestionLocalized.getId() != null) {
                result.put("id",
                        checklistQuestionLocalized.getId());
            }

            if (checklistQuestionLocalized.getChecklistQuestionId() != null) {
                result.put("checklistQuestionId",
                        checklistQuestionLocalized.getChecklistQuestionId());
            }

            result.put("label", checklistQuestionLocalized
                    .getLabel());
            result.put("language",
                    checklistQuestionLocalized.getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized question label. The question id is read without a NULL check, so a NULL
     * column comes back through getLong rather than leaving the field null.
     */
    public static CheckListQuestionLocalized toCheckListQuestionLocalized(final Cursor cursor) {
        final CheckListQuestionLocalized checklistQuestionLocalized = new CheckListQuestionLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            checklistQuestionLocalized.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            checklistQuestionLocalized
                    .setChecklistQuestionId(cursor
                            .getLong(cursor
                                .getColumnIndex("checklistQuestionId")));
            checklistQuestionLocalized.setLabel(cursor.getString(cursor
                        .getColumnIndex("label")));
            checklistQuestionLocalized.setLanguage(cursor.getString(cursor
                        .getColumnIndex("language")));
        }

        return checklistQuestionLocalized;
    }

    /**
     * Maps a checklist submission to its columns. The time indicator must not be null, because its
     * getTime() is called without a check. The trip, drive, person, unit and odometer are passed
     * through as they are.
     */
    public static ContentValues toValues(final CheckListSubmit checklistSubmit) {
        final ContentValues result = new ContentValues();

        if (checklistSubmit != null) {
            // The submission's own id is taken from getChecklistSubmitId and stored under the
            // generic "id" key.
            if (checklistSubmit.getChecklistSubmitId() != null) {
                result.put("id",
                    checklistSubmit.getChecklistSubmitId());
            }

            result.put("checklistId",
                checklistSubmit.getChecklistId());
            // The submission time is stored as a millisecond count under "timeIndicator". A null
            // time indicator throws NullPointerException at this point.
            result.put("timeIndicator",
                checklistSubmit.getTimeIndicator().getTime());
            result.put("start",
                booleanToInt(checklistSubmit.isStart()));
            result.put("trip", checklistSubmit.getTripId());
            result.put("drive", checklistSubmit.getDriveId());
            result.put("person", checklistSubmit.getPersonId());
            result.put("unit", checklistSubmit.getUnitId());
            // The coordinate is split into separate longitude and latitude columns. Both are
            // written or neither is, which is what the both-non-null check in toCheckListSubmit
            // relies on.
            if (checklistSubmit.getCoordinate() != null) {
                result.put("longitude", checklistSubmit
                    .getCoordinate().getLongitude());
                result.put("latitude", checklistSubmit
                    .getCoordinate().getLatitude());
            }
            result.put("odometer", checklistSubmit.getOdometer());
        }

        return result;
    }

    /**
     * Turns a flag into the integer stored in flag columns: true gives 1 and false gives 0.
     * intToBoolean is its inverse for these two values.
     */
    private static int booleanToInt(final boolean booleanValue) {
        return booleanValue ? 1 : 0;
    }

    /**
     * Reads a checklist submission from the current row. The coordinate is rebuilt only when both
     * of its columns hold values, and the drive and odometer are optional.
     */
    public static CheckListSubmit toCheckListSubmit(final Cursor cursor) {
        final CheckListSubmit checklistSubmit = new CheckListSubmit();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            checklistSubmit.setChecklistSubmitId(cursor.getLong(cursor
                    .getColumnIndex("id")));
            checklistSubmit.setChecklistId(cursor.getLong(cursor
                    .getColumnIndex("checklistId")));

            // The stored millisecond count is turned back into the submission's Date.
            final Long timeIndicator = cursor.getLong(cursor
                    .getColumnIndex("timeIndicator"));
            if (timeIndicator != null) {
                checklistSubmit.setTimeIndicator(new Date(timeIndicator));
            }

            // The start flag uses the 1-is-true rule, matching booleanToInt in toValues.
            checklistSubmit.setStart(intToBoolean(cursor.getInt(cursor
                        .getColumnIndex("start"))));
            checklistSubmit.setTripId(cursor.getLong(cursor
                    .getColumnIndex("trip")));

            // The drive id is set only when present, so a submission tied only to a trip keeps a
            // null drive id.
            if (!cursor.isNull(cursor.getColumnIndex("drive"))) {
                checklistSubmit.setDriveId(cursor.getLong(cursor
                            .getColumnIndex("drive")));
            }

            checklistSubmit.setPersonId(cursor.getLong(cursor
                    .getColumnIndex("person")));
            checklistSubmit.setUnitId(cursor.getLong(cursor
                    .getColumnIndex("unit")));
            // Both longitude and latitude must be non-NULL before a Coordinate is built. A row
            // with only one of them ends up with no coordinate at all.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                final Coordinate coordinate = new Coordinate();
                coordinate.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("longitude")));
                coordinate.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("latitude")));
                checklistSubmit.setCoordinate(coordinate);
            }

            // The odometer is optional and is read as a long only when stored.
            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                checklistSubmit.setOdometer(cursor.getLong(cursor
                            .getColumnIndex("odometer")));
            }
        }

        return checklistSubmit;
    }

    /**
     * Turns a stored flag back into a boolean. Only exactly 1 is true, so 0, 2 and -1 all give
     * false. This differs from the "!= 0" checks some readers use.
     */
    private static boolean intToBoolean(final int intValue) {
        return intValue == 1;
    }

    /**
     * Maps an answer to a checklist question. The submit id, question id, boolean answer and
     * string answer are always written, and the id only when set.
     */
    public static ContentValues toValues(final CheckListSubmitQuestion checklistSubmitQuestion) {
        final ContentValues result = new ContentValues();

        if (checklistSubmitQuestion != null) {
            if (checklistSubmitQuestion.getId() != null) {
                result.put("id",
                        checklistSubmitQuestion.getId());
            }

            result.put("submitId",
                    checklistSubmitQuestion.getSubmitId());
            result.put("questionId",
                    checklistSubmitQuestion.getQuestionId());
            // The boolean answer is written as 1 or 0 through an inline conditional.
            result.put("booleanAnswer",
                    checklistSubmitQuestion.getBooleanAnswer() ? 1 : 0);
            // The string answer is stored under the key "stringAnwser" exactly as spelled here.
            // toCheckListSubmitQuestion reads the same spelling, so both must change together.
            result.put("stringAnwser",
                    checklistSubmitQuestion.getStringAnswer());
        }

        return result;
    }

    /**
     * Reads an answer row. The boolean answer becomes true for any nonzero value, and the string
     * answer uses the same key as toValues.
     */
    public static CheckListSubmitQuestion toCheckListSubmitQuestion(final Cursor cursor) {
        final CheckListSubmitQuestion checklistSubmitQuestion = new CheckListSubmitQuestion();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            checklistSubmitQuestion.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            checklistSubmitQuestion.setSubmitId(cursor.getLong(cursor
                        .getColumnIndex("submitId")));
            checklistSubmitQuestion.setQuestionId(cursor.getLong(cursor
                        .getColumnIndex("questionId")));
            checklistSubmitQuestion.setBooleanAnswer(cursor.getInt(cursor
                        .getColumnIndex("booleanAnswer")) != 0);
            checklistSubmitQuestion.setStringAnswer(cursor.getString(cursor
                        .getColumnIndex("stringAnwser")));
        }

        return checklistSubmitQuestion;
    }

    /**
     * Maps a reimbursement to its columns. Amount, currency, drive, trip, odometer and method are
     * written directly, the ids only when set, and the coordinate and date only when present.
     */
    public static ContentValues toValues(final Reimbursement reimbursement) {
        final ContentValues result = new ContentValues();

        if (reimbursement != null) {
            if (reimbursement.getId() != null) {
                result.put("id", reimbursement.getId());
            }

            if (reimbursement.getServerId() != null) {
                result.put("serverId", reimbursement.getServerId());
            }

            // The currency unit id is stored under "currency", and the reimbursement method id a
            // few lines below is stored under "method". toReimbursement reads both back by these
            // keys.
            result.put("amount", reimbursement.getAmount());
            result.put("currency", reimbursement.getCurrencyUnitId());
            result.put("drive", reimbursement.getDriveId());

            result.put("trip", reimbursement.getTripId());

            // When a coordinate is present, longitude and latitude are written as a pair, matching
            // the both-present check in toReimbursement.
            if (reimbursement.getCoordinate() != null) {
                result.put("longitude", reimbursement.getCoordinate()
                        .getLongitude());
                result.put("latitude", reimbursement.getCoordinate()
                        .getLatitude());
            }

            result.put("odometer", reimbursement.getOdometer());
            result.put("method", reimbursement
                    .getReimbursementMethodId());

            // The modification date is stored under "timeIndicator", not "modificationDate".
            // toReimbursement maps this key back to setModificationDate.
            if (reimbursement.getModificationDate() != null) {
                result.put("timeIndicator", reimbursement
                        .getModificationDate().getTime());
            }
        }

        return result;
    }

    /**
     * Reads a reimbursement from the current row. The server id, coordinate, odometer and
     * modification date are optional, while the amount, currency, method, drive and trip are read
     * directly.
     */
    public static Reimbursement toReimbursement(final Cursor cursor) {
        final Reimbursement reimbursement = new Reimbursement();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            reimbursement.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("serverId"))) {
                reimbursement.setServerId(cursor.getLong(cursor
                            .getColumnIndex("serverId")));
            }

            // The amount is read as a double, and the currency and method ids as longs with no
            // NULL check.
            reimbursement.setAmount(cursor.getDouble(cursor
                    .getColumnIndex("amount")));
            reimbursement.setCurrencyUnitId(cursor.getLong(cursor
                    .getColumnIndex("currency")));
            reimbursement.setReimbursementMethodId(cursor.getLong(cursor
                    .getColumnIndex("method")));
            reimbursement.setDriveId(cursor.getLong(cursor
                    .getColumnIndex("drive")));
            reimbursement.setTripId(cursor.getLong(cursor
                    .getColumnIndex("trip")));

            // A coordinate is rebuilt only when both longitude and latitude hold values.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                final Coordinate coordinate = new Coordinate();
                coordinate.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("longitude")));
                coordinate.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("latitude")));
                reimbursement.setCoordinate(coordinate);
            }

            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                reimbursement.setOdometer(cursor.getLong(cursor
                            .getColumnIndex("odometer")));
            }

            // The "timeIndicator" column becomes the modification date, mirroring
            // toValues(Reimbursement).
            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                reimbursement.setModificationDate(new Date(cursor.getLong(cursor
                            .getColumnIndex("timeIndicator"))));
            }
        }

        return reimbursement;
    }

    /**
     * Maps a reimbursement currency. The id and sort order are always written, and the validity
     * start and stop only when set, as millisecond counts under "startDate" and "stopDate".
     */
    public static ContentValues toValues(final ReimbursementCurrency reimbursementCurrency) {
        final ContentValues result = new ContentValues();

        if (reimbursementCurrency != null) {
            result.put("id",
                    reimbursementCurrency.getId());
            result.put("sortOrder",
                    reimbursementCurrency.getSortOrder());

            if (reimbursementCurrency.getStart() != null) {
                result.put("startDate", reimbursementCurrency
                        .getStart().getTime());
            }

            if (reimbursementCurrency.getStop() != null) {
                result.put("stopDate", reimbursementCurrency
                        .getStop().getTime());
            }
        }

        return result;
    }

    /**
     * Reads a reimbursement currency. The start and stop dates are restored only when their
     * columns are not NULL, so an open-ended validity stays null.
     */
    public static ReimbursementCurrency toReimbursementCurrency(final Cursor cursor) {
        final ReimbursementCurrency reimbursementCurrency = new ReimbursementCurrency();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            reimbursementCurrency.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            reimbursementCurrency.setSortOrder(cursor.getInt(cursor
                        .getColumnIndex("sortOrder")));

            if (!cursor.isNull(cursor
                            .getColumnIndex("startDate"))) {
                reimbursementCurrency.setStart(new Date(cursor.getLong(cursor
                                .getColumnIndex("startDate"))));
            }

            if (!cursor.isNull(cursor
                            .getColumnIndex("stopDate"))) {
                reimbursementCurrency.setStop(new Date(cursor.getLong(cursor
                                .getColumnIndex("stopDate"))));
            }
        }

        return reimbursementCurrency;
    }

    /**
     * Maps a localized currency label, writing the id, currency id, label and language without any
     * null checks.
     */
    public static ContentValues toValues(final ReimbursementCurrencyLocalized reimbursementCurrencyLocalized) {
        final ContentValues result = new ContentValues();

        if (reimbursementCurrencyLocalized != null) {
            result.put("id",
                    reimbursementCurrencyLocalized.getId());
            result.put("currencyId",
                    reimbursementCurrencyLocalized.getCurrencyId());
            result.put("label",
                    reimbursementCurrencyLocalized.getLabel());
            result.put("language",
                    reimbursementCurrencyLocalized.getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized currency label, with the parent currency under "currencyId".
     */
    public static ReimbursementCurrencyLocalized toReimbursementCurrencyLocalized(final Cursor cursor) {
        final ReimbursementCurrencyLocalized reimbursementCurrencyLocalized = new ReimbursementCurrencyLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            reimbursementCurrencyLocalized.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            reimbursementCurrencyLocalized
                    .setCurrencyId(cursor
                            .getLong(cursor
                                .getColumnIndex("currencyId")));
            reimbursementCurrencyLocalized.setLabel(cursor.getString(cursor
                        .getColumnIndex("label")));
            reimbursementCurrencyLocalized.setLanguage(cursor.getString(cursor
                        .getColumnIndex("language")));
        }

        return reimbursementCurrencyLocalized;
    }

    /**
     * Maps a reimbursement method, shaped like a reimbursement currency except that the stop date
     * key is "stoptDate". toReimbursementMethod reads that same key, so the two must change
     * together.
     */
    public static ContentValues toValues(final ReimbursementMethod reimbursementMethod) {
        final ContentValues result = new ContentValues();

        if (reimbursementMethod != null) {
            result.put("id", reimbursementMethod.getId());
            result.put("sortOrder", reimbursementMethod
                    .getSortOrder());

            if (reimbursementMethod.getStart() != null) {
                result.put("startDate", reimbursementMethod
                        .getStart().getTime());
            }

            if (reimbursementMethod.getStop() != null) {
                // The stop date goes under "stoptDate", which is a different key from the
                // "stopDate" used for currencies and goods types.
                result.put("stoptDate", reimbursementMethod
                        .getStop().getTime());
            }
        }

        return result;
    }

    /**
     * Reads a reimbursement method. The start is read from "startDate" and the stop from
     * "stoptDate", each only when not NULL.
     */
    public static ReimbursementMethod toReimbursementMethod(final Cursor cursor) {
        final ReimbursementMethod reimbursementMethod = new ReimbursementMethod();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            reimbursementMethod.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            reimbursementMethod.setSortOrder(cursor.getInt(cursor
                        .getColumnIndex("sortOrder")));

            if (!cursor.isNull(cursor
                            .getColumnIndex("startDate"))) {
                reimbursementMethod.setStart(new Date(cursor.getLong(cursor
                                .getColumnIndex("startDate"))));
            }

            if (!cursor.isNull(cursor
                            .getColumnIndex("stoptDate"))) {
                reimbursementMethod.setStop(new Date(cursor.getLong(cursor
                                .getColumnIndex("stoptDate"))));
            }
        }

        return reimbursementMethod;
    }

    /**
     * Maps a localized method label, with the parent method id stored under "methodId".
     */
    public static ContentValues toValues(final ReimbursementMethodLocalized reimbursementMethodLocalized) {
        final ContentValues result = new ContentValues();

        if (reimbursementMethodLocalized != null) {
            result.put("id",
                    reimbursementMethodLocalized.getId());
            result.put("methodId",
                    reimbursementMethodLocalized.getMethodId());
            result.put("label",
                    reimbursementMethodLocalized.getLabel());
            result.put("language",
                    reimbursementMethodLocalized.getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized method label, mirroring toValues(ReimbursementMethodLocalized) key for
     * key.
     */
    public static ReimbursementMethodLocalized toReimbursementMethodLocalized(final Cursor cursor) {
        final ReimbursementMethodLocalized reimbursementMethodLocalized = new ReimbursementMethodLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            reimbursementMethodLocalized.setId(cursor.getLong(cursor.getColumnIndex(
                            "id")));
            reimbursementMethodLocalized.setMethodId(cursor.getLong(cursor.getColumnIndex(
                            "methodId")));
            reimbursementMethodLocalized.setLabel(cursor.getString(cursor.getColumnIndex(
                            "label")));
            reimbursementMethodLocalized.setLanguage(cursor
                    .getString(cursor
                        .getColumnIndex("language")));
        }

        return reimbursementMethodLocalized;
    }

    /**
     * Maps a drive to its columns. The type and status are stored by key, and the dates as
     * millisecond counts. Every optional field except the description, comment, address and
     * destination name is skipped when null.
     */
    public static ContentValues toValues(final Drive drive) {
        final ContentValues result = new ContentValues();

        if (drive != null) {
            if (drive.getId() != null) {
                result.put("id", drive.getId());
            }

            if (drive.getServerId() != null) {
                result.put("serverId", drive.getServerId());
            }

            // The trip id is stored under "trip", which links the drive to its trip row.
            if (drive.getTripId() != null) {
                result.put("trip", drive.getTripId());
            }

            if (drive.getModificationDate() != null) {
                result.put("modificationDate", drive.getModificationDate()
                        .getTime());
            }

            if (drive.getSortOrder() != null) {
                result.put("sortOrder", drive.getSortOrder());
            }

            // The drive type is stored by getKey(), unlike the ordinal used for the trip type.
            // toDrive decodes it with DriveType.get.
            if (drive.getType() != null) {
                result.put("type", drive.getType().getKey());
            }

            // The description and comment are always written, so null values reach ContentValues
            // as null.
            result.put("description", drive.getDescription());
            result.put("comment", drive.getComment());

            // The distance is written only when set, and toDrive reads it back with getInt.
            if (drive.getDistance() != null) {
                result.put("distance", drive.getDistance());
            }

            if (drive.getExpectedArrival() != null) {
                result.put("expectedArrival", drive.getExpectedArrival()
                        .getTime());
            }

            if (drive.getStartCheckListId() != null) {
                result.put("startChecklist", drive.getStartCheckListId());
            }

            if (drive.getStopCheckListId() != null) {
                result.put("stopChecklist", drive.getStopCheckListId());
            }

            // The drive status is stored by its key, and DriveStatus.get reverses the mapping when
            // reading.
            if (drive.getStatus() != null) {
                result.put("status", drive.getStatus().getKey());
            }

            if (drive.getHtmlInfo() != null) {
                result.put("htmlInfo", drive.getHtmlInfo());
            }

            // The coordinate is stored as two columns, written together, so toDrive can require
            // both to be present.
            if (drive.getCoordinate() != null) {
                result.put("longitude", drive.getCoordinate().getLongitude());
                result.put("latitude", drive.getCoordinate().getLatitude());
            }

            // The destination name is stored under "destination_name" with an underscore, unlike
            // the camel-case keys around it.
            result.put("address", drive.getAddress());
            result.put("destination_name", drive.getDestinationName());
        }

        return result;
    }

    /**
     * Reads a drive from the current row. Each optional column is checked with isNull first, and
     * the description, comment, address and destination name are read as plain strings that may be
     * null.
     */
    public static Drive toDrive(final Cursor cursor) {
        final Drive drive = new Drive();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            drive.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("serverId"))) {
                drive.setServerId(cursor.getLong(cursor.getColumnIndex("serverId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("trip"))) {
                drive.setTripId(cursor.getLong(cursor.getColumnIndex("trip")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("modificationDate"))) {
                drive.setModificationDate(new Date(cursor.getLong(cursor
                            .getColumnIndex("modificationDate"))));
            }

            // The sort order is read with getShort, the same as for trips.
            if (!cursor.isNull(cursor.getColumnIndex("sortOrder"))) {
                drive.setSortOrder(cursor.getShort(cursor.getColumnIndex(
                            "sortOrder")));
            }

            // The type key is mapped back through DriveType.get, the inverse of getKey() in
            // toValues.
            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                drive.setType(DriveType.get(cursor.getLong(cursor
                                .getColumnIndex("type"))));
            }

            drive.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));
            drive.setComment(cursor.getString(cursor.getColumnIndex("comment")));

            // The distance is read as an int and only when the column holds a value, so an unknown
            // distance stays null instead of 0.
            if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                drive.setDistance(cursor.getInt(cursor.getColumnIndex(
                            "distance")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("expectedArrival"))) {
                drive.setExpectedArrival(new Date(cursor.getLong(cursor
                            .getColumnIndex("expectedArrival"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("startChecklist"))) {
                drive.setStartCheckListId(cursor.getLong(cursor
                            .getColumnIndex("startChecklist")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("stopChecklist"))) {
                drive.setStopCheckListId(cursor.getLong(cursor
                            .getColumnIndex("stopChecklist")));
            }

            // The status is restored through DriveStatus.get from its stored key.
            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                drive.setStatus(DriveStatus.get(cursor.getLong(cursor
                                .getColumnIndex("status"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("htmlInfo"))) {
                drive.setHtmlInfo(cursor.getString(cursor.getColumnIndex(
                            "htmlInfo")));
            }

            // A Coordinate is built only when both halves are present.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                final Coordinate coordinate = new Coordinate();
                coordinate.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("longitude")));
                coordinate.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("latitude")));
                drive.setCoordinate(coordinate);
            }

            drive.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            drive.setDestinationName(cursor.getString(cursor
                        .getColumnIndex("destination_name")));
        }

        return drive;
    }

    /**
     * Maps a customer proof of delivery. The drive id and the invoice and customer text fields are
     * always written, and the id and modification date only when set.
     */
    public static ContentValues toValues(final CustomerPod customerPod) {
        final ContentValues result = new ContentValues();

        if (customerPod != null) {
            if (customerPod.getId() != null) {
                result.put("id", customerPod.getId());
            }

            result.put("drive", customerPod.getDriveId());

            if (customerPod.getModificationDate() != null) {
                result.put("modificationDate", customerPod
                        .getModificationDate().getTime());
            }

            result.put("invoiceName", customerPod.getInvoiceName());
            result.put("invoiceAddress", customerPod.getInvoiceAddress());
            result.put("customerName", customerPod.getCustomerName());
            result.put("customerEmail", customerPod.getCustomerEmail());
            result.put("customerRemark", customerPod.getCustomerRemark());
        }

        return result;
    }

    /**
     * Reads a customer proof of delivery. Only the modification date is NULL-checked, and the text
     * fields come back as they are stored.
     */
    public static CustomerPod toCustomerPod(final Cursor cursor) {
        final CustomerPod customerPod = new CustomerPod();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            customerPod.setId(cursor.getLong(cursor.getColumnIndex("id")));
            customerPod.setDriveId(cursor.getLong(cursor.getColumnIndex("drive")));

            if (!cursor.isNull(cursor.getColumnIndex("modificationDate"))) {
                customerPod.setModificationDate(new Date(cursor.getLong(cursor
                                .getColumnIndex("modificationDate"))));
            }

            customerPod.setInvoiceName(cursor.getString(cursor
                        .getColumnIndex("invoiceName")));
            customerPod.setInvoiceAddress(cursor.getString(cursor
                        .getColumnIndex("invoiceAddress")));
            customerPod.setCustomerName(cursor.getString(cursor
                        .getColumnIndex("customerName")));
            customerPod.setCustomerEmail(cursor.getString(cursor
                        .getColumnIndex("customerEmail")));
            customerPod.setCustomerRemark(cursor.getString(cursor
                        .getColumnIndex("customerRemark")));
        }

        return customerPod;
    }

    /**
     * Maps a driver proof of delivery: the drive link, an optional modification date, and the
     * public and internal comments.
     */
    public static ContentValues toValues(final DriverPod driverPod) {
        final ContentValues result = new ContentValues();

        if (driverPod != null) {
            if (driverPod.getId() != null) {
                result.put("id", driverPod.getId());
            }

            result.put("drive", driverPod.getDriveId());

            if (driverPod.getModificationDate() != null) {
                result.put("modificationDate", driverPod
                        .getModificationDate().getTime());
            }

            result.put("comment", driverPod.getComment());
            result
                    .put("internalComment",
                            driverPod.getInternalComment());
        }

        return result;
    }

    /**
     * Reads a driver proof of delivery. The modification date is restored only when stored.
     */
    public static DriverPod toDriverPod(final Cursor cursor) {
        final DriverPod driverPod = new DriverPod();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            driverPod.setId(cursor.getLong(cursor.getColumnIndex("id")));
            driverPod.setDriveId(cursor.getLong(cursor.getColumnIndex("drive")));

            if (!cursor.isNull(cursor
                            .getColumnIndex("modificationDate"))) {
                driverPod.setModificationDate(new Date(cursor.getLong(cursor
                                    .getColumnIndex("modificationDate"))));
            }

            driverPod.setComment(cursor
                    .getString(cursor.getColumnIndex("comment")));
            driverPod.setInternalComment(cursor.getString(cursor
                        .getColumnIndex("internalComment")));
        }

        return driverPod;
    }

    /**
     * Maps a drive configuration. The three allow flags are put as Boolean objects rather than
     * through booleanToInt.
     */
    public static ContentValues toValues(final DriveConfiguration driveConfiguration) {
        final ContentValues result = new ContentValues();

        if (driveConfiguration != null) {
            if (driveConfiguration.getId() != null) {
                result.put("id", driveConfiguration.getId());
            }

            result.put("drive", driveConfiguration.getDriveId());
            result.put("allowEmpties",
                    driveConfiguration.isAllowEmpties());
            result.put("allowReimbursements",
                    driveConfiguration.isAllowReimbursements());
            result.put("allowDamage",
                    driveConfiguration.isAllowDamage());
        }

        return result;
    }

    /**
     * Reads a drive configuration. Each allow flag is true only when getLong returns exactly 1, so
     * the Boolean objects written by toValues must read back as 1 for true.
     */
    public static DriveConfiguration toDriveConfiguration(final Cursor cursor) {
        final DriveConfiguration driveConfiguration = new DriveConfiguration();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            driveConfiguration.setId(cursor
                    .getLong(cursor.getColumnIndex("id")));
            driveConfiguration.setDriveId(cursor.getLong(cursor
                        .getColumnIndex("drive")));
            driveConfiguration.setAllowEmpties(cursor.getLong(cursor
                        .getColumnIndex("allowEmpties")) == 1);
            driveConfiguration.setAllowReimbursements(cursor.getLong(cursor
                        .getColumnIndex("allowReimbursements")) == 1);
            driveConfiguration.setAllowDamage(cursor.getLong(cursor
                        .getColumnIndex("allowDamage")) == 1);
        }

        return driveConfiguration;
    }

    /**
     * Maps freight dimensions for a drive. Length, width, height and weight are each written only
     * when set.
     */
    public static ContentValues toValues(final FreightDimensions freightDimensions) {
        final ContentValues result = new ContentValues();

        if (freightDimensions != null) {
            if (freightDimensions.getId() != null) {
                result.put("id", freightDimensions.getId());
            }

            result.put("drive", freightDimensions.getDriveId());

            if (freightDimensions.getLength() != null) {
                result.put("length", freightDimensions.getLength());
            }

            if (freightDimensions.getWidth() != null) {
                result.put("width", freightDimensions.getWidth());
            }

            if (freightDimensions.getHeight() != null) {
                result.put("height", freightDimensions.getHeight());
            }

            if (freightDimensions.getWeight() != null) {
                result.put("weight", freightDimensions.getWeight());
            }
        }

        return result;
    }

    /**
     * Reads freight dimensions. Each measure is read as a float only when its column is not NULL,
     * so a missing dimension stays null.
     */
    public static FreightDimensions toFreightDimensions(final Cursor cursor) {
        final FreightDimensions freightDimensions = new FreightDimensions();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            freightDimensions.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            freightDimensions.setDriveId(cursor.getLong(cursor
                        .getColumnIndex("drive")));

            if (!cursor.isNull(cursor.getColumnIndex("length"))) {
                freightDimensions.setLength(cursor.getFloat(cursor
                            .getColumnIndex("length")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("width"))) {
                freightDimensions.setWidth(cursor.getFloat(cursor
                            .getColumnIndex("width")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("height"))) {
                freightDimensions.setHeight(cursor.getFloat(cursor
                            .getColumnIndex("height")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("weight"))) {
                freightDimensions.setWeight(cursor.getFloat(cursor
                            .getColumnIndex("weight")));
            }
        }

        return freightDimensions;
    }

    /**
     * Maps a drive payload with both its expected values and the actual values recorded on the
     * device. The type must be set, because getType().getKey() is called without a null check.
     * Nullable ids, units, types, quantities and dimensions are skipped when null.
     */
    public static ContentValues toValues(final DrivePayload drivePayload) {
        final ContentValues result = new ContentValues();

        if (drivePayload != null) {
            if (drivePayload.getId() != null) {
                result.put("id", drivePayload.getId());
            }

            if (drivePayload.getServerId() != null) {
                // The server id is stored under "serviceId", and toDrivePayload reads that same
                // key back into setServerId.
                result.put("serviceId", drivePayload.getServerId());
            }

            if (drivePayload.getDriveId() != null) {
                result.put("drive", drivePayload.getDriveId());
            }

            // The payload type is stored by key. A payload without a type throws
            // NullPointerException here.
            result.put("type", drivePayload.getType().getKey());
            result.put("remark", drivePayload.getRemark());
            result.put("description", drivePayload.getDescription());
            // The expected container, seal and license plate are written even when null. The seal
            // number is stored under "expectedSeal", a shorter key than the getter's name.
            result.put("expectedContainerNumber", drivePayload.getExpectedContainerNumber());
            result.put("expectedSeal", drivePayload.getExpectedSealNumber());
            result.put("expectedLicensePlate", drivePayload.getExpectedLicensePlate());

            if (drivePayload.getExpectedPayloadUnit() != null) {
                result.put("expectedPayloadUnit", drivePayload.getExpectedPayloadUnit());
            }

            if (drivePayload.getExpectedPayloadType() != null) {
                result.put("expectedPayloadType", drivePayload.getExpectedPayloadType());
            }

            // The expected quantity is always written, but toDrivePayload still checks the column
            // for NULL before reading it.
            result.put("expectedQuantity", drivePayload.getExpectedQuantity());

            if (drivePayload.getExpectedTrailerUnitId() != null) {
                result.put("expectedTrailerUnitId",
                        drivePayload.getExpectedTrailerUnitId());
            }

            result.put("expectedTrailerName",
                    drivePayload.getExpectedTrailerName());
            result.put("actualContainerNumber", drivePayload.getActualContainerNumber());
            // The validation-overruled flag is put as a Boolean object and read back with the
            // exact-1 rule.
            result.put("containerNumberValidationOverruled", drivePayload.isContainerNumberValidationOverruled());
            result.put("actualSeal", drivePayload.getActualSealNumber());
            result.put("actualLicensePlate", drivePayload.getActualLicensePlate());

            if (drivePayload.getActualPayloadUnit() != null) {
                result.put("actualPayloadUnit", drivePayload.getActualPayloadUnit());
            }

            if (drivePayload.getActualPayloadType() != null) {
                result.put("actualPayloadType", drivePayload.getActualPayloadType());
            }

            // The actual quantity is written only when recorded, so an unrecorded quantity stays
            // NULL rather than 0.
            if (drivePayload.getActualQuantity() != null) {
                result.put("actualQuantity", drivePayload.getActualQuantity());
            }

            if (drivePayload.getActualTrailerUnitId() != null) {
                result.put("actualTrailerUnitId",
                        drivePayload.getActualTrailerUnitId());
            }

            result.put("actualTrailerName", drivePayload.getActualTrailerName());

            // The payload dimensions are optional like those in FreightDimensions, but they are
            // read back as doubles instead of floats.
            if (drivePayload.getLength() != null) {
                result.put("length", drivePayload.getLength());
            }

            if (drivePayload.getWidth() != null) {
                result.put("width", drivePayload.getWidth());
            }

            if (drivePayload.getHeight() != null) {
                result.put("height", drivePayload.getHeight());
            }

            if (drivePayload.getWeight() != null) {
                result.put("weight", drivePayload.getWeight());
            }

            // The modified date is stored under "modified" as a millisecond count.
            if (drivePayload.getModifiedDate() != null) {
                result.put("modified", drivePayload.getModifiedDate().getTime());
            }

            // The empty flag is put as a Boolean object, and toDrivePayload treats only a stored 1
            // as true.
            result.put("isEmpty", drivePayload.isEmpty());
        }

        return result;
    }

    /**
     * Reads a drive payload from the current row. Every optional numeric column is read only when
     * not NULL, while the string columns come back as stored.
     */
    public static DrivePayload toDrivePayload(final Cursor cursor) {
        final DrivePayload drivePayload = new DrivePayload();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            drivePayload.setId(cursor.getLong(cursor.getColumnIndex("id")));

            // The "serviceId" column fills the server id, the inverse of the write in
            // toValues(DrivePayload).
            if (!cursor.isNull(cursor.getColumnIndex("serviceId"))) {
                drivePayload.setServerId(cursor.getLong(cursor
                            .getColumnIndex("serviceId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("drive"))) {
                drivePayload.setDriveId(cursor.getLong(cursor.getColumnIndex("drive")));
            }

            // The type is read without a NULL check and decoded through PayloadType.get from its
            // stored key.
            drivePayload.setType(PayloadType.get(cursor.getLong(cursor
                            .getColumnIndex("type"))));
            drivePayload.setRemark(cursor.getString(cursor
                        .getColumnIndex("remark")));
            drivePayload.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));
            // The expected text fields pair with their write-side keys, including "expectedSeal"
            // for the seal number.
            drivePayload.setExpectedContainerNumber(cursor.getString(cursor.getColumnIndex(
                    "expectedContainerNumber")));
            drivePayload.setExpectedSealNumber(cursor.getString(cursor.getColumnIndex(
                    "expectedSeal")));
            drivePayload.setExpectedLicensePlate(cursor.getString(cursor.getColumnIndex(
                    "expectedLicensePlate")));

            // The expected unit, type, quantity and trailer unit id are each set only when
            // present, which keeps null meaning "not specified".
            if (!cursor.isNull(cursor.getColumnIndex("expectedPayloadUnit"))) {
                drivePayload.setExpectedPayloadUnit(cursor.getLong(cursor.getColumnIndex(
                    "expectedPayloadUnit")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("expectedPayloadType"))) {
                drivePayload.setExpectedPayloadType(cursor.getLong(cursor.getColumnIndex(
                    "expectedPayloadType")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("expectedQuantity"))) {
                drivePayload.setExpectedQuantity(cursor.getDouble(cursor.getColumnIndex(
                    "expectedQuantity")));
            }

            if (!cursor.isNull(cursor.getColumnIndex(
                            "expectedTrailerUnitId"))) {
                drivePayload.setExpectedTrailerUnitId(cursor.getLong(cursor.getColumnIndex(
                    "expectedTrailerUnitId")));
            }

            drivePayload.setExpectedTrailerName(cursor.getString(cursor.getColumnIndex(
                        "expectedTrailerName")));
            drivePayload.setActualContainerNumber(cursor.getString(cursor.getColumnIndex(
                "actualContainerNumber")));
            // Overruled is true only for a stored 1, matching the Boolean object written by
            // toValues.
            drivePayload.setIsContainerNumberValidationOverruled(cursor.getInt(cursor.getColumnIndex(
                "containerNumberValidationOverruled")) == 1);
            drivePayload.setActualSealNumber(cursor.getString(cursor.getColumnIndex(
                    "actualSeal")));
            drivePayload.setActualLicensePlate(cursor.getString(cursor.getColumnIndex(
                    "actualLicensePlate")));

            // The actual unit, type, quantity and trailer id are each restored only when the
            // device stored them.
            if (!cursor.isNull(cursor.getColumnIndex("actualPayloadUnit"))) {
                drivePayload.setActualPayloadUnit(cursor.getLong(cursor.getColumnIndex(
                    "actualPayloadUnit")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("actualPayloadType"))) {
                drivePayload.setActualPayloadType(cursor.getLong(cursor.getColumnIndex(
                    "actualPayloadType")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("actualQuantity"))) {
                drivePayload.setActualQuantity(cursor.getDouble(cursor.getColumnIndex(
                    "actualQuantity")));
            }

            if (!cursor.isNull(cursor.getColumnIndex(
                            "actualTrailerUnitId"))) {
                drivePayload.setActualTrailerUnitId(cursor.getLong(cursor.getColumnIndex(
                    "actualTrailerUnitId")));
            }

            drivePayload.setActualTrailerName(cursor.getString(cursor.getColumnIndex(
                        "actualTrailerName")));

            // Each dimension is read as a double only when its column holds a value.
            if (!cursor.isNull(cursor.getColumnIndex("length"))) {
                drivePayload.setLength(cursor.getDouble(cursor.getColumnIndex(
                            "length")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("width"))) {
                drivePayload.setWidth(cursor.getDouble(cursor.getColumnIndex(
                            "width")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("height"))) {
                drivePayload.setHeight(cursor.getDouble(cursor.getColumnIndex(
                            "height")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("weight"))) {
                drivePayload.setWeight(cursor.getDouble(cursor.getColumnIndex(
                            "weight")));
            }

            // The "modified" column becomes the payload's modified Date.
            if (!cursor.isNull(cursor.getColumnIndex("modified"))) {
                drivePayload.setModifiedDate(new Date(cursor.getLong(cursor
                            .getColumnIndex("modified"))));
            }

            // The empty flag is true only for a stored 1.
            drivePayload.setIsEmpty(cursor.getInt(cursor.getColumnIndex("isEmpty")) == 1);
        }

        return drivePayload;
    }

    /**
     * Maps a payload tag: the id and parent payload only when set, and the tag value always.
     */
    public static ContentValues toValues(final PayloadTag payloadTag) {
        final ContentValues result = new ContentValues();

        if (payloadTag != null) {
            if (payloadTag.getId() != null) {
                result.put("id", payloadTag.getId());
            }

            if (payloadTag.getPayloadId() != null) {
                result.put("payload", payloadTag.getPayloadId());
            }

            result.put("value", payloadTag.getValue());
        }

        return result;
    }

    /**
     * Reads a payload tag. The payload link is optional, and the value string comes back as
     * stored.
     */
    public static PayloadTag toPayloadTag(final Cursor cursor) {
        final PayloadTag payloadTag = new PayloadTag();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            payloadTag.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("payload"))) {
                payloadTag.setPayloadId(cursor.getLong(cursor
                            .getColumnIndex("payload")));
            }

            payloadTag.setValue(cursor.getString(cursor
                        .getColumnIndex("value")));
        }

        return payloadTag;
    }

    /**
     * Maps a goods payload type: the id and sort order, plus validity start and stop as
     * millisecond counts when set.
     */
    public static ContentValues toValues(final GoodsPayloadType goodsPayloadType) {
        final ContentValues result = new ContentValues();

        if (goodsPayloadType != null) {
            result.put("id", goodsPayloadType.getId());
            result
                    .put("sortOrder",
                            goodsPayloadType.getSortOrder());

            if (goodsPayloadType.getStart() != null) {
                result.put("startDate", goodsPayloadType
                        .getStart().getTime());
            }

            if (goodsPayloadType.getStop() != null) {
                result.put("stopDate", goodsPayloadType.getStop()
                        .getTime());
            }
        }

        return result;
    }

    /**
     * Reads a goods payload type. Start and stop become Dates only when their columns are not
     * NULL.
     */
    public static GoodsPayloadType toGoodsPayloadType(final Cursor cursor) {
        final GoodsPayloadType goodsPayloadType = new GoodsPayloadType();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            goodsPayloadType.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            goodsPayloadType.setSortOrder(cursor.getInt(cursor
                        .getColumnIndex("sortOrder")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                goodsPayloadType
                        .setStart(new Date(cursor.getLong(cursor
                                        .getColumnIndex("startDate"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                goodsPayloadType
                        .setStop(new Date(cursor.getLong(cursor
                                        .getColumnIndex("stopDate"))));
            }
        }

        return goodsPayloadType;
    }

    /**
     * Maps a localized goods type label. The parent type id is stored under "payloadTypeId", not
     * under the getter's name.
     */
    public static ContentValues toValues(final GoodsPayloadTypeLocalized goodsPayloadTypeLocalized) {
        final ContentValues result = new ContentValues();

        if (goodsPayloadTypeLocalized != null) {
            result
                    .put("id",
                            goodsPayloadTypeLocalized.getId());
            result.put("payloadTypeId",
                    goodsPayloadTypeLocalized.getTypeId());
            result.put("label",
                    goodsPayloadTypeLocalized.getLabel());
            result.put("language",
                    goodsPayloadTypeLocalized.getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized goods type label, taking the type id from "payloadTypeId".
     */
    public static GoodsPayloadTypeLocalized toGoodsPayloadTypeLocalized(final Cursor cursor) {
        final GoodsPayloadTypeLocalized goodsPayloadTypeLocalized = new GoodsPayloadTypeLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            goodsPayloadTypeLocalized.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            goodsPayloadTypeLocalized.setTypeId(cursor.getLong(cursor
                        .getColumnIndex("payloadTypeId")));
            goodsPayloadTypeLocalized.setLabel(cursor.getString(cursor
                        .getColumnIndex("label")));
            goodsPayloadTypeLocalized.setLanguage(cursor.getString(cursor
                        .getColumnIndex("language")));
        }

        return goodsPayloadTypeLocalized;
    }

    /**
     * Maps a goods payload unit the same way as a goods payload type, using "startDate" and
     * "stopDate".
     */
    public static ContentValues toValues(final GoodsPayloadUnit goodsPayloadUnit) {
        final ContentValues result = new ContentValues();

        if (goodsPayloadUnit != null) {
            result.put("id", goodsPayloadUnit.getId());
            result.put("sortOrder", goodsPayloadUnit.getSortOrder());

            if (goodsPayloadUnit.getStart() != null) {
                result.put("startDate", goodsPayloadUnit.getStart()
                        .getTime());
            }

            if (goodsPayloadUnit.getStop() != null) {
                result.put("stopDate", goodsPayloadUnit.getStop()
                        .getTime());
            }
        }

        return result;
    }

    /**
     * Reads a goods payload unit. Validity dates are optional.
     */
    public static GoodsPayloadUnit toGoodsPayloadUnit(final Cursor cursor) {
        final GoodsPayloadUnit goodsPayloadUnit = new GoodsPayloadUnit();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            goodsPayloadUnit.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            goodsPayloadUnit.setSortOrder(cursor.getInt(cursor
                        .getColumnIndex("sortOrder")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                goodsPayloadUnit
                        .setStart(new Date(cursor.getLong(cursor
                                        .getColumnIndex("startDate"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                goodsPayloadUnit
                        .setStop(new Date(cursor.getLong(cursor
                                        .getColumnIndex("stopDate"))));
            }
        }

        return goodsPayloadUnit;
    }

    /**
     * Maps a localized unit label. The parent unit id goes under "payloadUnitId".
     */
    public static ContentValues toValues(final GoodsPayloadUnitLocalized goodsPayloadUnitLocalized) {
        final ContentValues result = new ContentValues();

        if (goodsPayloadUnitLocalized != null) {
            result.put("id",
                    goodsPayloadUnitLocalized.getId());
            result.put("payloadUnitId",
                    goodsPayloadUnitLocalized.getUnitId());
            result.put("label",
                    goodsPayloadUnitLocalized.getLabel());
            result.put("language",
                    goodsPayloadUnitLocalized.getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized unit label, taking the unit id from "payloadUnitId".
     */
    public static GoodsPayloadUnitLocalized toGoodsPayloadUnitLocalized(final Cursor cursor) {
        final GoodsPayloadUnitLocalized goodsPayloadUnitLocalized = new GoodsPayloadUnitLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            goodsPayloadUnitLocalized.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));
            goodsPayloadUnitLocalized.setUnitId(cursor.getLong(cursor
                        .getColumnIndex("payloadUnitId")));
            goodsPayloadUnitLocalized.setLabel(cursor.getString(cursor
                        .getColumnIndex("label")));
            goodsPayloadUnitLocalized.setLanguage(cursor.getString(cursor
                        .getColumnIndex("language")));
        }

        return goodsPayloadUnitLocalized;
    }

    /**
     * Maps a drive attachment. The type must be set, because its key is read without a check. The
     * remark, path and thumbnail path are always written, and the remaining fields only when
     * present.
     */
    public static ContentValues toValues(final DriveAttachment driveAttachment) {
        final ContentValues result = new ContentValues();

        if (driveAttachment != null) {
            if (driveAttachment.getId() != null) {
                result.put("id", driveAttachment.getId());
            }

            if (driveAttachment.getDriveId() != null) {
                result.put("drive", driveAttachment.getDriveId());
            }

            // The attachment type is stored by key and decoded with DriveAttachmentType.get in
            // toDriveAttachment.
            result.put("type", driveAttachment.getType().getKey());

            if (driveAttachment.getTypeIdentifier() != null) {
                result.put("typeIdentifier",
                        driveAttachment.getTypeIdentifier());
            }

            result.put("remark", driveAttachment.getRemark());

            // When a coordinate is present, both of its columns are written together.
            if (driveAttachment.getCoordinate() != null) {
                result.put("longitude", driveAttachment.getCoordinate()
                        .getLongitude());
                result.put("latitude", driveAttachment.getCoordinate()
                        .getLatitude());
            }

            if (driveAttachment.getOdometer() != null) {
                result.put("odometer", driveAttachment.getOdometer());
            }

            if (driveAttachment.getTimeIndicator() != null) {
                result.put("timeIndicator", driveAttachment
                        .getTimeIndicator().getTime());
            }

            // The file path and thumbnail path are stored as plain strings and read back with
            // getString.
            result.put("path", driveAttachment.getPath());
            result.put("thumbnailPath", driveAttachment
                    .getThumbnailPath());

            // The guid is written only when set, and toDriveAttachment likewise restores it only
            // when the column is not NULL.
            if (driveAttachment.getGuid() != null) {
                result.put("guid", driveAttachment.getGuid());
            }
        }

        return result;
    }

    /**
     * Reads a drive attachment from the current row. The drive, type identifier, coordinate,
     * odometer, time and guid are optional, while the path, thumbnail, type and remark are read
     * directly.
     */
    public static DriveAttachment toDriveAttachment(final Cursor cursor) {
        final DriveAttachment driveAttachment = new DriveAttachment();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            driveAttachment.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("drive"))) {
                driveAttachment.setDriveId(cursor.getLong(cursor
                            .getColumnIndex("drive")));
            }

            driveAttachment.setPath(cursor.getString(cursor
                        .getColumnIndex("path")));
            driveAttachment.setThumbnailPath(cursor.getString(cursor
                        .getColumnIndex("thumbnailPath")));

            // The stored type key is read without a NULL check and mapped back through
            // DriveAttachmentType.get.
            driveAttachment.setType(DriveAttachmentType
                .get(cursor.getLong(cursor.getColumnIndex("type"))));

            if (!cursor.isNull(cursor.getColumnIndex("typeIdentifier"))) {
                driveAttachment.setTypeIdentifier(cursor.getLong(cursor.getColumnIndex(
                            "typeIdentifier")));
            }

            driveAttachment.setRemark(cursor.getString(cursor
                        .getColumnIndex("remark")));

            // The presence of a coordinate is decided by the longitude column alone. When it holds
            // a value, latitude is read as well, and both are passed to the Coordinate constructor
            // with longitude first.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
                driveAttachment.setCoordinate(new Coordinate(cursor.getDouble(cursor.getColumnIndex(
                            "longitude")), cursor.getDouble(cursor.getColumnIndex(
                                "latitude"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                driveAttachment.setOdometer(cursor.getLong(cursor.getColumnIndex(
                            "odometer")));
            }

            // The attachment time is restored from its millisecond count only when stored.
            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                driveAttachment.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex(
                            "timeIndicator"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("guid"))) {
                driveAttachment.setGuid(cursor.getString(cursor
                            .getColumnIndex("guid")));
            }
        }

        return driveAttachment;
    }

    /**
     * Maps a drive damage report: the ids and drive link when set, the description always, and the
     * time, coordinate and odometer when present.
     */
    public static ContentValues toValues(final DriveDamage driveDamage) {
        final ContentValues result = new ContentValues();

        if (driveDamage != null) {
            if (driveDamage.getId() != null) {
                result.put("id", driveDamage.getId());
            }

            if (driveDamage.getServerId() != null) {
                result.put("serverId", driveDamage.getServerId());
            }

            if (driveDamage.getDriveId() != null) {
                result.put("drive", driveDamage.getDriveId());
            }

            result.put("description", driveDamage.getDescription());

            if (driveDamage.getTimeIndicator() != null) {
                result.put("timeIndicator", driveDamage.getTimeIndicator()
                        .getTime());
            }

            if (driveDamage.getCoordinate() != null) {
                result.put("longitude", driveDamage.getCoordinate()
                        .getLongitude());
                result.put("latitude", driveDamage.getCoordinate()
                        .getLatitude());
            }

            if (driveDamage.getOdometer() != null) {
                result.put("odometer", driveDamage.getOdometer());
            }
        }

        return result;
    }

    /**
     * Reads a damage report. Each optional column is NULL-checked, and the description comes back
     * as stored.
     */
    public static DriveDamage toDriveDamage(final Cursor cursor) {
        final DriveDamage driveDamage = new DriveDamage();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            driveDamage.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("serverId"))) {
                driveDamage.setServerId(cursor.getLong(cursor
                            .getColumnIndex("serverId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("drive"))) {
                driveDamage.setDriveId(cursor.getLong(cursor.getColumnIndex("drive")));
            }

            driveDamage.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));

            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                driveDamage.setTimeIndicator(new Date(cursor.getLong(cursor
                                .getColumnIndex("timeIndicator"))));
            }

            // As for attachments, the longitude column alone decides whether a Coordinate is
            // built, and the constructor takes longitude then latitude.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
                driveDamage.setCoordinate(new Coordinate(cursor.getDouble(cursor.getColumnIndex(
                                "longitude")), cursor.getDouble(cursor.getColumnIndex(
                                    "latitude"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                driveDamage.setOdometer(cursor.getLong(cursor.getColumnIndex(
                            "odometer")));
            }
        }

        return driveDamage;
    }

    /**
     * Maps a reject reason. The sort order and remarkAllowed flag are always written, the latter
     * as a Boolean object, and the validity dates only when set.
     */
    public static ContentValues toValues(final RejectReason rejectReason) {
        final ContentValues result = new ContentValues();

        if (rejectReason != null) {
            if (rejectReason.getId() != null) {
                result.put("id", rejectReason.getId());
            }

            result.put("sortOrder", rejectReason.getSortOrder());
            result.put("remarkAllowed", rejectReason.isRemarkAllowed());

            if (rejectReason.getStartDate() != null) {
                result.put("startDate", rejectReason.getStartDate()
                        .getTime());
            }

            if (rejectReason.getStopDate() != null) {
                result.put("stopDate", rejectReason.getStopDate()
                        .getTime());
            }
        }

        return result;
    }

    /**
     * Reads a reject reason. Validity dates are optional.
     */
    public static RejectReason toRejectReason(final Cursor cursor) {
        final RejectReason rejectReason = new RejectReason();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            rejectReason.setId(cursor
                    .getLong(cursor.getColumnIndex("id")));
            rejectReason
                    .setSortOrder(cursor.getInt(cursor.getColumnIndex(
                                "sortOrder")));
            // remarkAllowed is true only for a stored 1, the exact-1 rule applied to the Boolean
            // written by toValues.
            rejectReason.setRemarkAllowed(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("remarkAllowed"))));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                rejectReason.setStartDate(new Date(cursor.getLong(cursor
                                .getColumnIndex("startDate"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                rejectReason.setStopDate(new Date(cursor.getLong(cursor
                                .getColumnIndex("stopDate"))));
            }
        }

        return rejectReason;
    }

    /**
     * Maps a localized reject reason label. The parent reason id is stored under "rejectReason"
     * only when set.
     */
    public static ContentValues toValues(final RejectReasonLocalized rejectReasonLocalized) {
        final ContentValues result = new ContentValues();

        if (rejectReasonLocalized != null) {
            if (rejectReasonLocalized.getId() != null) {
                result.put("id", rejectReasonLocalized
                        .getId());
            }

            if (rejectReasonLocalized.getRejectReason() != null) {
                result
                        .put("rejectReason",
                                rejectReasonLocalized.getRejectReason());
            }

            result.put("label", rejectReasonLocalized
                    .getLabel());
            result.put("language", rejectReasonLocalized
                    .getLanguage());
        }

        return result;
    }

    /**
     * Reads a localized reject reason. The parent id is restored only when the column is not NULL.
     */
    public static RejectReasonLocalized toRejectReasonLocalized(final Cursor cursor) {
        final RejectReasonLocalized rejectReasonLocalized = new RejectReasonLocalized();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            rejectReasonLocalized.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("rejectReason"))) {
                rejectReasonLocalized
                        .setRejectReason(cursor
                                .getLong(cursor
                                    .getColumnIndex("rejectReason")));
            }

            rejectReasonLocalized.setLabel(cursor.getString(cursor
                        .getColumnIndex("label")));
            rejectReasonLocalized.setLanguage(cursor.getString(cursor
                        .getColumnIndex("language")));
        }

        return rejectReasonLocalized;
    }

    /**
     * Maps a drive status change event. The status is stored by key, the time as a millisecond
     * count, and the coordinate as two columns. Every field except the comment is skipped when
     * null.
     */
    public static ContentValues toValues(final DriveStatusChange driveStatusChange) {
        final ContentValues result = new ContentValues();

        if (driveStatusChange != null) {
            if (driveStatusChange.getId() != null) {
                result.put("id", driveStatusChange.getId());
            }

            if (driveStatusChange.getDrive() != null) {
                result.put("drive", driveStatusChange.getDrive());
            }

            // The reject reason id is present only on changes that carry one, and
            // toDriveStatusChange restores it the same way.
            if (driveStatusChange.getRejectReason() != null) {
                result.put("rejectReason",
                        driveStatusChange.getRejectReason());
            }

            if (driveStatusChange.getCoordinate() != null) {
                result.put("longitude", driveStatusChange
                        .getCoordinate().getLongitude());
                result.put("latitude", driveStatusChange
                        .getCoordinate().getLatitude());
            }

            if (driveStatusChange.getTimeIndicator() != null) {
                result.put("timeIndicator", driveStatusChange
                        .getTimeIndicator().getTime());
            }

            // The new status is stored by key and decoded with DriveStatus.get, the same encoding
            // used for the drive's own status.
            if (driveStatusChange.getStatus() != null) {
                result.put("status", driveStatusChange.getStatus()
                        .getKey());
            }

            if (driveStatusChange.getOdometer() != null) {
                result.put("odometer", driveStatusChange
                        .getOdometer());
            }

            // The comment is always written, even when null.
            result.put("comment", driveStatusChange.getComment());

            if (driveStatusChange.getPersonId() != null) {
                result.put("person",
                        driveStatusChange.getPersonId());
            }

            if (driveStatusChange.getUnitId() != null) {
                result.put("unit", driveStatusChange.getUnitId());
            }
        }

        return result;
    }

    /**
     * Reads a status change. Each optional column is read only when not NULL, so absent links stay
     * null.
     */
    public static DriveStatusChange toDriveStatusChange(final Cursor cursor) {
        final DriveStatusChange driveStatusChange = new DriveStatusChange();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            driveStatusChange.setId(cursor
                    .getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("drive"))) {
                driveStatusChange.setDrive(cursor.getLong(cursor
                            .getColumnIndex("drive")));
            }

            if (!cursor
                    .isNull(cursor.getColumnIndex("rejectReason"))) {
                driveStatusChange.setRejectReason(cursor.getLong(cursor.getColumnIndex(
                            "rejectReason")));
            }

            // Only the longitude column is checked before a Coordinate is built and both of its
            // values are set.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
                final Coordinate coordinate = new Coordinate();
                coordinate.setLongitude(cursor.getDouble(cursor.getColumnIndex(
                            "longitude")));
                coordinate.setLatitude(cursor.getDouble(cursor.getColumnIndex(
                            "latitude")));
                driveStatusChange.setCoordinate(coordinate);
            }

            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                driveStatusChange.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex(
                                "timeIndicator"))));
            }

            // The status key goes back through DriveStatus.get.
            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                driveStatusChange.setStatus(DriveStatus.get(cursor.getLong(cursor
                                    .getColumnIndex("status"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                driveStatusChange.setOdometer(cursor.getLong(cursor.getColumnIndex(
                                "odometer")));
            }

            driveStatusChange.setComment(cursor.getString(cursor
                        .getColumnIndex("comment")));

            if (!cursor.isNull(cursor.getColumnIndex("person"))) {
                driveStatusChange.setPersonId(cursor.getLong(cursor
                            .getColumnIndex("person")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("unit"))) {
                driveStatusChange.setUnitId(cursor.getLong(cursor
                            .getColumnIndex("unit")));
            }
        }

        return driveStatusChange;
    }

    /**
     * Maps a status action. The person status id is written only when set, the ask flag as 1 or 0,
     * and the action by its enum name.
     */
    public static ContentValues toValues(final StatusAction statusAction) {
        final ContentValues result = new ContentValues();

        if (statusAction != null) {
            if (statusAction.getId() != null) {
                result.put("id", statusAction.getId());
            }

            if (statusAction.getPersonStatusId() != null) {
                result.put("personStatusId", statusAction
                        .getPersonStatusId());
            }

            result.put("askPersonStatus",
                    booleanToInt(statusAction.isAskPersonStatus()));
            // The action is stored by name(). A null action throws NullPointerException here, and
            // renaming an Action constant changes what existing rows decode to.
            result.put("action", statusAction.getAction().name());
        }

        return result;
    }

    /**
     * Reads a status action. The person status id is optional, the ask flag uses the exact-1 rule,
     * and the action is parsed from its name.
     */
    public static StatusAction toStatusAction(final Cursor cursor) {
        final StatusAction statusAction = new StatusAction();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            statusAction.setId(cursor.getLong(cursor
                        .getColumnIndex("id")));

            if (!cursor.isNull(cursor
                            .getColumnIndex("personStatusId"))) {
                statusAction.setPersonStatusId(cursor.getLong(cursor
                            .getColumnIndex("personStatusId")));
            }

            statusAction.setAskPersonStatus(intToBoolean(cursor.getInt(cursor
                                .getColumnIndex("askPersonStatus"))));
            // Action.valueOf needs the stored name to match a constant exactly. An unknown name
            // throws IllegalArgumentException, and a NULL column, which getString returns as null,
            // throws NullPointerException.
            statusAction.setAction(StatusAction.Action.valueOf(cursor.getString(cursor
                            .getColumnIndex("action"))));
        }

        return statusAction;
    }

    /**
     * Unlike the other readers, this returns null for a null or empty cursor, so callers must
     * handle a null result. Every field is read through ContentProviderUtilHelpers by column name,
     * from the row the caller has already moved to.
     */
    public static ConcreteTime toConcreteTime(final Cursor cursor) {
        ConcreteTime concreteTime = null;

        if ((cursor != null) && (cursor.getCount() > 0)) {
            concreteTime = new ConcreteTime();

            // The drive and trip ids come first, followed by each timestamp paired with its flag
            // saying whether it was overwritten.
            concreteTime.setDriveId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "driveId"));
            concreteTime.setTripId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "tripId"));

            concreteTime.setLeftDepotTime(ContentProviderUtilHelpers.getDateFromCursor(cursor, "leftDepotTime"));
            concreteTime.setLeftDepotTimeOverwritten(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "leftDepotTimeOverwritten"));

            concreteTime.setDestinationArrivedTime(ContentProviderUtilHelpers.getDateFromCursor(cursor, "destinationArrivedTime"));
            concreteTime.setDestinationArrivedTimeOverwritten(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "destinationArrivedTimeOverwritten"));

            // The wait time is read as a long count of seconds, unlike the timestamp columns
            // around it, which are read as dates.
            concreteTime.setWaitTimeSeconds(ContentProviderUtilHelpers.getLongFromCursor(cursor, "waitTimeSeconds"));

            concreteTime.setUnloadStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "unloadStart"));
            concreteTime.setUnloadStartOverwritten(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "unloadStartOverwritten"));

            concreteTime.setUnloadEnd(ContentProviderUtilHelpers.getDateFromCursor(cursor, "unloadEnd"));
            concreteTime.setUnloadEndOverwritten(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "unloadEndOverwritten"));

            concreteTime.setLeftDestinationTime(ContentProviderUtilHelpers.getDateFromCursor(cursor, "leftDestinationTime"));
            concreteTime.setLeftDestinationTimeOverwritten(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "leftDestinationTimeOverwritten"));
        }

        return concreteTime;
    }

    /**
     * Writes a ConcreteTime through ContentProviderUtilHelpers.putValue, using the same keys that
     * toConcreteTime reads. A null ConcreteTime gives an empty ContentValues.
     */
    public static ContentValues toValues(final ConcreteTime concreteTime) {
        final ContentValues result = new ContentValues();

        if (concreteTime != null) {
            // The ids are boxed with Long.valueOf, and each overwritten flag with Boolean.valueOf,
            // before being passed to putValue.
            ContentProviderUtilHelpers.putValue(result, "driveId", Long.valueOf(concreteTime.getDriveId()));
            ContentProviderUtilHelpers.putValue(result, "tripId", Long.valueOf(concreteTime.getTripId()));

            ContentProviderUtilHelpers.putValue(result, "leftDepotTime", concreteTime.getLeftDepotTime());
            ContentProviderUtilHelpers.putValue(result, "leftDepotTimeOverwritten", Boolean.valueOf(concreteTime.isLeftDepotTimeOverwritten()));

            ContentProviderUtilHelpers.putValue(result, "destinationArrivedTime", concreteTime.getDestinationArrivedTime());
            ContentProviderUtilHelpers.putValue(result, "destinationArrivedTimeOverwritten", Boolean.valueOf(concreteTime.isDestinationArrivedTimeOverwritten()));

            // The wait time in seconds is passed to putValue as it is, next to the date-valued
            // timestamps.
            ContentProviderUtilHelpers.putValue(result, "waitTimeSeconds", concreteTime.getWaitTimeSeconds());

            ContentProviderUtilHelpers.putValue(result, "unloadStart", concreteTime.getUnloadStart());
            ContentProviderUtilHelpers.putValue(result, "unloadStartOverwritten", Boolean.valueOf(concreteTime.isUnloadStartOverwritten()));

            ContentProviderUtilHelpers.putValue(result, "unloadEnd", concreteTime.getUnloadEnd());
            ContentProviderUtilHelpers.putValue(result, "unloadEndOverwritten", Boolean.valueOf(concreteTime.isUnloadEndOverwritten()));

            ContentProviderUtilHelpers.putValue(result, "leftDestinationTime", concreteTime.getLeftDestinationTime());
            ContentProviderUtilHelpers.putValue(result, "leftDestinationTimeOverwritten", Boolean.valueOf(concreteTime.isLeftDestinationTimeOverwritten()));
        }

        return result;
    }
}
