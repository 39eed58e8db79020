/*
 * Converts operator entities to and from Android database rows: for each entity, a reader builds a
 * fresh object from the cursor's current row and a writer turns an object into a ContentValues
 * map, both going through ContentProviderUtilHelpers for typed column access. Readers return null
 * when the cursor is null or has no rows, and writers return an empty ContentValues for a null
 * object. Enum fields are stored as ordinals and decoded by indexing values(). Identifier types
 * travel by key, coordinates are split into two double columns, and lists are held as
 * comma-separated strings. Each reader and writer pair must use identical column keys.
 */
package com.obvato.obvatoOperatorV2Lib.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.commissioningServiceLib.entity.operator.PersonRoleType;
import com.obvato.commissioningServiceLib.util.ContentProviderUtilHelpers;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.obvatoOperatorV2Lib.entity.CodeBehaviorEnum;
import com.obvato.obvatoOperatorV2Lib.entity.CreatePersonRequest;
import com.obvato.obvatoOperatorV2Lib.entity.DeleteStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.Guest;
import com.obvato.obvatoOperatorV2Lib.entity.Location;
import com.obvato.obvatoOperatorV2Lib.entity.Passenger;
import com.obvato.obvatoOperatorV2Lib.entity.PersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckList;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListQuestion;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListQuestionLabel;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponse;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponseAnswer;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorChecklistQuestionType;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.VehicleCheckList;
import com.obvato.obvatoOperatorV2Lib.entity.config.OperatorConfiguration;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeHistoryRequest;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusTranslation;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusAction;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusPersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusRestriction;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusTrigger;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, only static methods, so each result depends only on the arguments and calls can
 * be made in any order.
 */
public class ContentProviderUtil {

    /**
     * Reads only the id column. The getCount check tests whether the result has rows, not whether
     * the cursor sits on one. No method here moves the cursor, so the caller chooses the row, for
     * example by calling moveToFirst or by iterating, before each call.
     */
    public static OperatorCheckList toOperatorCheckList(final Cursor cursor)
    {
        OperatorCheckList operatorCheckList = null;
        // A null cursor and a cursor with zero rows both skip the block and return null, the same
        // as in every reader below, so callers must null-check the result before using it.
        if (cursor != null && cursor.getCount() > 0) {
            operatorCheckList = new OperatorCheckList();
            operatorCheckList.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
        }
        return operatorCheckList;
    }

    /**
     * A null argument yields an empty ContentValues rather than null, the same as in every writer
     * below. Only the id key is written, which matches the single column the reader above reads.
     */
    public static ContentValues toValues(final OperatorCheckList operatorCheckList)
    {
        final ContentValues values = new ContentValues();
        if (operatorCheckList != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorCheckList.getId());
        }
        return values;
    }

    /**
     * Rebuilds a question from its id, type and checklistId columns; the type column holds an enum
     * ordinal rather than a name or key.
     */
    public static OperatorCheckListQuestion toOperatorCheckListQuestion(final Cursor cursor)
    {
        OperatorCheckListQuestion operatorCheckListQuestion = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorCheckListQuestion = new OperatorCheckListQuestion();
            operatorCheckListQuestion.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            // The type integer indexes OperatorChecklistQuestionType.values() directly, so it must
            // be a valid ordinal; for example, 1 selects the second declared constant. A null
            // column leaves the type as the new object had it. Reordering or inserting constants
            // in that enum changes what existing rows decode to.
            Integer idxType = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "type");
            if (idxType != null) {
                operatorCheckListQuestion.setType(OperatorChecklistQuestionType.values()[idxType]);
            }
            // This table's key is spelled 'checklistId', while the response table below uses
            // 'checkListId'. Each reader keeps the same spelling as its own writer, and an edit to
            // one key must be mirrored in the other method.
            operatorCheckListQuestion.setCheckListId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "checklistId"));
        }
        return operatorCheckListQuestion;
    }

    /**
     * Mirrors toOperatorCheckListQuestion. The type goes to putValue as the enum object itself,
     * while the reader expects that column to hold the constant's ordinal, so the two sides depend
     * on putValue storing enums by ordinal.
     */
    public static ContentValues toValues(final OperatorCheckListQuestion operatorCheckListQuestion)
    {
        final ContentValues values = new ContentValues();
        if (operatorCheckListQuestion != null) {
            ContentProviderUtilHelpers.putValue(values, "id", Long.valueOf(operatorCheckListQuestion.getId()));
            ContentProviderUtilHelpers.putValue(values, "type", operatorCheckListQuestion.getType());
            ContentProviderUtilHelpers.putValue(values, "checklistId", Long.valueOf(operatorCheckListQuestion.getCheckListId()));
        }
        return values;
    }

    /**
     * Builds a checklist response from its checklist id, timestamp, person id, an optional
     * coordinate and two association ids. The personAssociationId and unitAssociationId columns
     * feed setPersonAssociation and setUnitAssociation.
     */
    public static OperatorCheckListResponse toOperatorCheckListResponse(final Cursor cursor)
    {
        OperatorCheckListResponse operatorCheckListResponse = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorCheckListResponse = new OperatorCheckListResponse();
            operatorCheckListResponse.setCheckListId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "checkListId"));
            operatorCheckListResponse.setTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timestamp"));
            operatorCheckListResponse.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));

            // Only the latitude column decides whether a coordinate exists. When it is non-null,
            // the longitude is read too, whatever it holds. getColumnIndex returns -1 for a column
            // that is not in the cursor, so this test relies on the latitude column being present
            // in the projection.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))) {
                // A Coordinate is created only when the new object has none; both halves are then
                // filled from the row.
                if (operatorCheckListResponse.getCoordinate() == null) {
                    operatorCheckListResponse.setCoordinate(new Coordinate());
                }
                operatorCheckListResponse.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                operatorCheckListResponse.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }
            operatorCheckListResponse.setPersonAssociation(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personAssociationId"));
            operatorCheckListResponse.setUnitAssociation(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitAssociationId"));
        }
        return operatorCheckListResponse;
    }

    /**
     * Writes the same keys the reader above reads. The timestamp and person id go through putValue
     * unchanged, and the checklist id is boxed with Long.valueOf first.
     */
    public static ContentValues toValues(final OperatorCheckListResponse operatorCheckListResponse)
    {
        final ContentValues values = new ContentValues();
        if (operatorCheckListResponse != null) {
            ContentProviderUtilHelpers.putValue(values, "checkListId", Long.valueOf(operatorCheckListResponse.getCheckListId()));
            ContentProviderUtilHelpers.putValue(values, "timestamp", operatorCheckListResponse.getTimestamp());
            ContentProviderUtilHelpers.putValue(values, "personId", operatorCheckListResponse.getPersonId());
            // A null coordinate leaves out both the latitude and longitude keys instead of putting
            // nulls, so on read-back the reader takes the no-coordinate branch only if the stored
            // latitude column is null.
            if (operatorCheckListResponse.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(values, "latitudeCoordinate", Double.valueOf(operatorCheckListResponse.getCoordinate().getLatitude()));
                ContentProviderUtilHelpers.putValue(values, "longitudeCoordinate", Double.valueOf(operatorCheckListResponse.getCoordinate().getLongitude()));
            }
            ContentProviderUtilHelpers.putValue(values, "personAssociationId", operatorCheckListResponse.getPersonAssociation());
            ContentProviderUtilHelpers.putValue(values, "unitAssociationId", operatorCheckListResponse.getUnitAssociation());
        }
        return values;
    }

    /**
     * Copies the unit id and four checklist references (driver in, driver out, passenger in,
     * passenger out) as longs, with no conversion or range check.
     */
    public static VehicleCheckList toVehicleCheckList(final Cursor cursor)
    {
        VehicleCheckList vehicleCheckList = null;
        if (cursor != null && cursor.getCount() > 0) {
            vehicleCheckList = new VehicleCheckList();
            vehicleCheckList.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            vehicleCheckList.setUnitId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitId"));
            vehicleCheckList.setDriverInChecklist(ContentProviderUtilHelpers.getLongFromCursor(cursor, "driverInChecklist"));
            vehicleCheckList.setDriverOutChecklist(ContentProviderUtilHelpers.getLongFromCursor(cursor, "driverOutChecklist"));
            vehicleCheckList.setPassengerInChecklist(ContentProviderUtilHelpers.getLongFromCursor(cursor, "passengerInChecklist"));
            vehicleCheckList.setPassengerOutChecklist(ContentProviderUtilHelpers.getLongFromCursor(cursor, "passengerOutChecklist"));
        }
        return vehicleCheckList;
    }

    /**
     * Writer for the six vehicle checklist columns. Each getter result goes to putValue unchanged,
     * so a null reference is handled however the helper treats null.
     */
    public static ContentValues toValues(final VehicleCheckList vehicleCheckList)
    {
        final ContentValues values = new ContentValues();
        if (vehicleCheckList != null) {
            ContentProviderUtilHelpers.putValue(values, "id", vehicleCheckList.getId());
            ContentProviderUtilHelpers.putValue(values, "unitId", vehicleCheckList.getUnitId());
            ContentProviderUtilHelpers.putValue(values, "driverInChecklist", vehicleCheckList.getDriverInChecklist());
            ContentProviderUtilHelpers.putValue(values, "driverOutChecklist", vehicleCheckList.getDriverOutChecklist());
            ContentProviderUtilHelpers.putValue(values, "passengerInChecklist", vehicleCheckList.getPassengerInChecklist());
            ContentProviderUtilHelpers.putValue(values, "passengerOutChecklist", vehicleCheckList.getPassengerOutChecklist());
        }
        return values;
    }

    /**
     * Reads the boolean switches, then two comma-separated columns: status ids for a new person as
     * longs, and triggers as enum ordinals. The customerConfig argument is not consulted in the
     * body shown.
     */
    public static OperatorConfiguration toOperatorConfiguration(final Cursor cursor, final boolean customerConfig)
    {
        OperatorConfiguration operatorConfiguration = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorConfiguration = new OperatorConfiguration();
            operatorConfiguration.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorConfiguration.setAutofillSite(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "autofillSite"));
            operatorConfiguration.setAutofillComment(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "autofillComment"));
            operatorConfiguration.setAllowCreatePerson(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "allowCreatePerson"));
            operatorConfiguration.setAllowChoosePersonFromList(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "allowChoosePersonFromList"));
            operatorConfiguration.setEasyId(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "easyId"));
            operatorConfiguration.setEnterprise(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "enterprise"));

            // A null column leaves statusIdsForNewPerson unset. Otherwise StringUtils splits the
            // text on ',' into Long values, the inverse of the joinToString call in the writer.
            String idsString = ContentProviderUtilHelpers.getStringFromCursor(cursor, "statusIdsForNewPerson");
            if (idsString != null) {
                operatorConfiguration.setStatusIdsForNewPerson(StringUtils.splitToLongArrayList(idsString, ","));
            }

            // The triggers column holds PersonStatusTrigger ordinals separated by commas.
            String oridinals = ContentProviderUtilHelpers.getStringFromCursor(cursor, "triggers");
            if (oridinals != null) {
                List<PersonStatusTrigger> triggers = new ArrayList<PersonStatusTrigger>();
                List<Integer> actionInts = StringUtils.splitToIntegerArrayList(oridinals, ",");
                for (Integer ordinal : actionInts) {
                    // Ordinals at or above the number of trigger constants are skipped rather than
                    // indexed. For example, with three constants, the text '0,4,1' yields the
                    // triggers at ordinals 0 and 1, in that order.
                    if (PersonStatusTrigger.values().length > ordinal) {
                        triggers.add(PersonStatusTrigger.values()[ordinal]);
                    }
                }
                // The list is set whenever the column was non-null, even if every ordinal was
                // skipped, so such a row yields an empty list rather than null.
                operatorConfiguration.setTriggers(triggers);
            }
        }
        return operatorConfiguration;
    }

    /**
     * Writes each switch as returned by its getter, then the two lists as joined strings. A null
     * list leaves out its key entirely, which the reader turns back into an unset field.
     */
    public static ContentValues toValues(final OperatorConfiguration operatorConfiguration, final boolean customerConfig)
    {
        final ContentValues values = new ContentValues();
        if (operatorConfiguration != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorConfiguration.getId());
            ContentProviderUtilHelpers.putValue(values, "autofillSite", operatorConfiguration.getAutofillSite());
            ContentProviderUtilHelpers.putValue(values, "autofillComment", operatorConfiguration.getAutofillComment());
            ContentProviderUtilHelpers.putValue(values, "allowCreatePerson", operatorConfiguration.getAllowCreatePerson());
            ContentProviderUtilHelpers.putValue(values, "allowChoosePersonFromList", operatorConfiguration.getAllowChoosePersonFromList());
            ContentProviderUtilHelpers.putValue(values, "easyId", operatorConfiguration.getEasyId());
            ContentProviderUtilHelpers.putValue(values, "enterprise", operatorConfiguration.getEnterprise());

            if (operatorConfiguration.getStatusIdsForNewPerson() != null) {
                ContentProviderUtilHelpers.putValue(values, "statusIdsForNewPerson", StringUtils.joinToString(operatorConfiguration.getStatusIdsForNewPerson(), ","));
            }

            // Triggers are stored by ordinal in list order. For example, a list holding the
            // constants at ordinals 2 and 0 becomes [2, 0] before joining with ',', and the reader
            // restores that order.
            if (operatorConfiguration.getTriggers() != null) {
                List<Integer> ordinals = new ArrayList<Integer>();
                for (PersonStatusTrigger trigger : operatorConfiguration.getTriggers()) {
                    ordinals.add(trigger.ordinal());
                }
                ContentProviderUtilHelpers.putValue(values, "triggers", StringUtils.joinToString(ordinals, ","));
            }
        }
        return values;
    }

    /**
     * Reads a person status from its description, action ordinals, four boolean flags, a code
     * behaviour ordinal and a start and stop date. Neither this reader nor its writer uses an id
     * column.
     */
    public static OperatorPersonStatus toOperatorPersonStatus(final Cursor cursor)
    {
        OperatorPersonStatus operatorPersonStatus = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorPersonStatus = new OperatorPersonStatus();
            operatorPersonStatus.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));

            // The actions column holds PersonStatusAction ordinals separated by commas; a null
            // column leaves the actions unset.
            String oridinals = ContentProviderUtilHelpers.getStringFromCursor(cursor, "actions");
            if (oridinals != null) {
                List<PersonStatusAction> actions = new ArrayList<PersonStatusAction>();
                List<Integer> actionInts = StringUtils.splitToIntegerArrayList(oridinals, ",");
                // Unlike the trigger list in toOperatorConfiguration, these ordinals are not
                // range-checked. Each value indexes PersonStatusAction.values() directly, so every
                // stored ordinal must be below the number of constants.
                for (Integer ordinal : actionInts) {
                    actions.add(PersonStatusAction.values()[ordinal]);
                }
                operatorPersonStatus.setActions(actions);
            }

            operatorPersonStatus.setAutoLeaveVehicle(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "autoLeaveVehicle"));
            operatorPersonStatus.setAllowCustomComment(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "allowCustomComment"));

            // codeBehavior holds a CodeBehaviorEnum ordinal that is used as an index without a
            // range check; a null column leaves the behaviour unset.
            Integer idxBehavior = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "codeBehavior");
            if (idxBehavior != null) {
                operatorPersonStatus.setCodeBehavior(CodeBehaviorEnum.values()[idxBehavior]);
            }

            operatorPersonStatus.setPrivacy(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "privacy"));
            operatorPersonStatus.setCheckin(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "checkin"));
            operatorPersonStatus.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            operatorPersonStatus.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));
        }
        return operatorPersonStatus;
    }

    /**
     * The boolean flags are boxed with Boolean.valueOf before putValue, while description, code
     * behaviour and the two dates are passed as returned.
     */
    public static ContentValues toValues(final OperatorPersonStatus operatorPersonStatus)
    {
        final ContentValues values = new ContentValues();
        if (operatorPersonStatus != null) {
            ContentProviderUtilHelpers.putValue(values, "description", operatorPersonStatus.getDescription());
            // The action list is written only when non-null, as ordinals in list order. For
            // example, actions at ordinals 0 and 3 are joined from [0, 3], which the reader splits
            // back into the same two constants.
            if (operatorPersonStatus.getActions() != null) {
                List<Integer> ordinals = new ArrayList<Integer>();
                for (PersonStatusAction personStatusAction : operatorPersonStatus.getActions()) {
                    ordinals.add(personStatusAction.ordinal());
                }
                ContentProviderUtilHelpers.putValue(values, "actions", StringUtils.joinToString(ordinals, ","));
            }
            ContentProviderUtilHelpers.putValue(values, "autoLeaveVehicle", Boolean.valueOf(operatorPersonStatus.isAutoLeaveVehicle()));
            ContentProviderUtilHelpers.putValue(values, "allowCustomComment", Boolean.valueOf(operatorPersonStatus.isAllowCustomComment()));
            ContentProviderUtilHelpers.putValue(values, "codeBehavior", operatorPersonStatus.getCodeBehavior());
            ContentProviderUtilHelpers.putValue(values, "privacy", Boolean.valueOf(operatorPersonStatus.isPrivacy()));
            ContentProviderUtilHelpers.putValue(values, "checkin", Boolean.valueOf(operatorPersonStatus.isCheckin()));
            ContentProviderUtilHelpers.putValue(values, "start", operatorPersonStatus.getStart());
            ContentProviderUtilHelpers.putValue(values, "stop", operatorPersonStatus.getStop());
        }
        return values;
    }

    /**
     * Builds a status change from one row. Its enum-like fields use two encodings: triggerReason,
     * roleType and progress are ordinals into their enums' values(), and identifierType is a key
     * looked up through IdentifierType.get.
     */
    public static OperatorPersonStatusChange toOperatorPersonStatusChange(final Cursor cursor)
    {
        OperatorPersonStatusChange operatorPersonStatusChange = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorPersonStatusChange = new OperatorPersonStatusChange();
            operatorPersonStatusChange.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorPersonStatusChange.setObvatoId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "obvatoId"));

            // Only triggerReason is range-checked in this method. An ordinal at or beyond the
            // number of PersonStatusTrigger constants leaves the trigger unset, the same as a null
            // column does.
            Integer idxTrigger = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "triggerReason");
            if (idxTrigger != null && PersonStatusTrigger.values().length > idxTrigger) {
                operatorPersonStatusChange.setTriggerReason(PersonStatusTrigger.values()[idxTrigger]);
            }

            operatorPersonStatusChange.setSiteId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "siteId"));
            operatorPersonStatusChange.setComment(ContentProviderUtilHelpers.getStringFromCursor(cursor, "comment"));
            operatorPersonStatusChange.setRegistrationTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "registrationTimestamp"));
            operatorPersonStatusChange.setPersonIdentifier(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personIdentifier"));

            // identifierType is read as an Integer and mapped through IdentifierType.get, which
            // matches the writer storing getKey() rather than an ordinal.
            Integer idxType = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "identifierType");
            if (idxType != null) {
                operatorPersonStatusChange.setIdentifierType(IdentifierType.get(idxType.intValue()));
            }

            operatorPersonStatusChange.setIdentifier(ContentProviderUtilHelpers.getStringFromCursor(cursor, "identifier"));

            // Both latitude and longitude must be non-null for a coordinate to be set. If either
            // is null, the coordinate stays as the new object had it, unlike the response and
            // location readers, which test only the latitude.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))
                    && !(cursor.isNull(cursor.getColumnIndex("longitudeCoordinate")))) {
                if (operatorPersonStatusChange.getCoordinate() == null) {
                    operatorPersonStatusChange.setCoordinate(new Coordinate());
                }
                operatorPersonStatusChange.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                operatorPersonStatusChange.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }

            operatorPersonStatusChange.setAssetIdentifier(ContentProviderUtilHelpers.getLongFromCursor(cursor, "assetIdentifier"));

            // roleType indexes PersonRoleType.values() without a range check, so a stored value
            // must be a valid ordinal; a null column leaves the role unset.
            Integer idxRole = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "roleType");
            if (idxRole != null) {
                operatorPersonStatusChange.setRoleType(PersonRoleType.values()[idxRole]);
            }
            // deleted is read through getBooleanFromCursor, and the writer stores isDeleted()
            // boxed, so the column is always written.
            operatorPersonStatusChange.setDeleted(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "deleted"));

            operatorPersonStatusChange.setPersonStatusDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personStatusDescription"));
            operatorPersonStatusChange.setPersonStatusTranslation(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personStatusTranslation"));
            operatorPersonStatusChange.setPersonAssociation(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personAssociationId"));
            operatorPersonStatusChange.setUnitAssociation(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitAssociationId"));

            // progress is an OperatorPersonStatusChangeProgress ordinal, used as an index without
            // a range check; a null column leaves the progress unset.
            Integer progressOrdinal = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "progress");
            if (progressOrdinal != null) {
                operatorPersonStatusChange.setProgress(OperatorPersonStatusChangeProgress.values()[progressOrdinal]);
            }
        }
        return operatorPersonStatusChange;
    }

    /**
     * Writes every column the reader reads. identifierType is left out when null, and the
     * coordinate pair is left out when no coordinate exists.
     */
    public static ContentValues toValues(final OperatorPersonStatusChange operatorPersonStatusChange)
    {
        final ContentValues values = new ContentValues();
        if (operatorPersonStatusChange != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorPersonStatusChange.getId());
            ContentProviderUtilHelpers.putValue(values, "obvatoId", operatorPersonStatusChange.getObvatoId());
            // triggerReason, roleType and progress are handed to putValue as enum objects. The
            // reader decodes those columns as ordinals, so the pair depends on putValue storing
            // ordinals.
            ContentProviderUtilHelpers.putValue(values, "triggerReason", operatorPersonStatusChange.getTriggerReason());
            ContentProviderUtilHelpers.putValue(values, "siteId", operatorPersonStatusChange.getSiteId());
            ContentProviderUtilHelpers.putValue(values, "comment", operatorPersonStatusChange.getComment());
            ContentProviderUtilHelpers.putValue(values, "registrationTimestamp", operatorPersonStatusChange.getRegistrationTimestamp());
            ContentProviderUtilHelpers.putValue(values, "personIdentifier", operatorPersonStatusChange.getPersonIdentifier());
            if (operatorPersonStatusChange.getIdentifierType() != null) {
                // The key is boxed as a Long. This method's reader fetches the column with
                // getIntegerFromCursor, while the modification reader fetches the same key with
                // getLongFromCursor.
                ContentProviderUtilHelpers.putValue(values, "identifierType", Long.valueOf(operatorPersonStatusChange.getIdentifierType().getKey()));
            }
            ContentProviderUtilHelpers.putValue(values, "identifier", operatorPersonStatusChange.getIdentifier());
            if (operatorPersonStatusChange.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(values, "latitudeCoordinate", Double.valueOf(operatorPersonStatusChange.getCoordinate().getLatitude()));
                ContentProviderUtilHelpers.putValue(values, "longitudeCoordinate", Double.valueOf(operatorPersonStatusChange.getCoordinate().getLongitude()));
            }
            ContentProviderUtilHelpers.putValue(values, "assetIdentifier", operatorPersonStatusChange.getAssetIdentifier());
            ContentProviderUtilHelpers.putValue(values, "roleType", operatorPersonStatusChange.getRoleType());
            ContentProviderUtilHelpers.putValue(values, "personStatusDescription", operatorPersonStatusChange.getPersonStatusDescription());
            ContentProviderUtilHelpers.putValue(values, "personStatusTranslation", operatorPersonStatusChange.getPersonStatusTranslation());
            ContentProviderUtilHelpers.putValue(values, "deleted", Boolean.valueOf(operatorPersonStatusChange.isDeleted()));
            ContentProviderUtilHelpers.putValue(values, "personAssociationId", operatorPersonStatusChange.getPersonAssociation());
            ContentProviderUtilHelpers.putValue(values, "unitAssociationId", operatorPersonStatusChange.getUnitAssociation());
            ContentProviderUtilHelpers.putValue(values, "progress", operatorPersonStatusChange.getProgress());
        }
        return values;
    }

    /**
     * Reads a modification record that points at a status change through personStatusChangeId and
     * carries both a modification and a registration timestamp. Unlike the status change reader,
     * it has no trigger, association or deleted columns.
     */
    public static OperatorPersonStatusChangeModification toOperatorPersonStatusChangeModification(final Cursor cursor)
    {
        OperatorPersonStatusChangeModification operatorPersonStatusChangeModification = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorPersonStatusChangeModification = new OperatorPersonStatusChangeModification();
            operatorPersonStatusChangeModification.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorPersonStatusChangeModification.setPersonStatusChangeId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personStatusChangeId"));
            operatorPersonStatusChangeModification.setModificationTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "modificationTimestamp"));
            operatorPersonStatusChangeModification.setRegistrationTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "registrationTimestamp"));
            operatorPersonStatusChangeModification.setSiteId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "siteId"));
            operatorPersonStatusChangeModification.setComment(ContentProviderUtilHelpers.getStringFromCursor(cursor, "comment"));
            operatorPersonStatusChangeModification.setPersonIdentifier(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personIdentifier"));

            // identifierType is read here as a Long and passed to IdentifierType.get; a null
            // column leaves the identifier type unset.
            Long type = ContentProviderUtilHelpers.getLongFromCursor(cursor, "identifierType");
            if (type != null) {
                operatorPersonStatusChangeModification.setIdentifierType(IdentifierType.get(type));
            }

            operatorPersonStatusChangeModification.setIdentifier(ContentProviderUtilHelpers.getStringFromCursor(cursor, "identifier"));
            operatorPersonStatusChangeModification.setAssetIdentifier(ContentProviderUtilHelpers.getLongFromCursor(cursor, "assetIdentifier"));

            // The roleType ordinal indexes PersonRoleType.values() directly, with no range check.
            Integer idxRole = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "roleType");
            if (idxRole != null) {
                operatorPersonStatusChangeModification.setRoleType(PersonRoleType.values()[idxRole]);
            }

            operatorPersonStatusChangeModification.setPersonStatusDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personStatusDescription"));

           // As in toOperatorPersonStatusChange, a coordinate is set only when both latitude and
           // longitude are non-null.
           if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))
                    && !(cursor.isNull(cursor.getColumnIndex("longitudeCoordinate")))) {
                if (operatorPersonStatusChangeModification.getCoordinate() == null) {
                    operatorPersonStatusChangeModification.setCoordinate(new Coordinate());
                }
                operatorPersonStatusChangeModification.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                operatorPersonStatusChangeModification.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }

            // The progress ordinal indexes OperatorPersonStatusChangeProgress.values() directly; a
            // null column leaves the progress unset.
            Integer progressOrdinal = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "progress");
            if (progressOrdinal != null) {
                operatorPersonStatusChangeModification.setProgress(OperatorPersonStatusChangeProgress.values()[progressOrdinal]);
            }
        }
        return operatorPersonStatusChangeModification;
    }

    /**
     * Writes the same keys the modification reader reads. identifierType goes in by key, and
     * roleType and progress go in as enum objects for putValue to encode.
     */
    public static ContentValues toValues(final OperatorPersonStatusChangeModification operatorPersonStatusChangeModification)
    {
        final ContentValues values = new ContentValues();
        if (operatorPersonStatusChangeModification != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorPersonStatusChangeModification.getId());
            ContentProviderUtilHelpers.putValue(values, "personStatusChangeId", operatorPersonStatusChangeModification.getPersonStatusChangeId());
            ContentProviderUtilHelpers.putValue(values, "modificationTimestamp", operatorPersonStatusChangeModification.getModificationTimestamp());
            ContentProviderUtilHelpers.putValue(values, "registrationTimestamp", operatorPersonStatusChangeModification.getRegistrationTimestamp());
            ContentProviderUtilHelpers.putValue(values, "siteId", operatorPersonStatusChangeModification.getSiteId());
            ContentProviderUtilHelpers.putValue(values, "comment", operatorPersonStatusChangeModification.getComment());
            ContentProviderUtilHelpers.putValue(values, "personIdentifier", operatorPersonStatusChangeModification.getPersonIdentifier());
            if (operatorPersonStatusChangeModification.getIdentifierType() != null) {
                ContentProviderUtilHelpers.putValue(values, "identifierType", Long.valueOf(operatorPersonStatusChangeModification.getIdentifierType().getKey()));
            }
            ContentProviderUtilHelpers.putValue(values, "identifier", operatorPersonStatusChangeModification.getIdentifier());
            ContentProviderUtilHelpers.putValue(values, "assetIdentifier", operatorPersonStatusChangeModification.getAssetIdentifier());
            ContentProviderUtilHelpers.putValue(values, "roleType", operatorPersonStatusChangeModification.getRoleType());
            ContentProviderUtilHelpers.putValue(values, "personStatusDescription", operatorPersonStatusChangeModification.getPersonStatusDescription());
            // Both coordinate keys are written together or not at all, which matches the reader's
            // requirement that both columns be non-null.
            if (operatorPersonStatusChangeModification.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(values, "latitudeCoordinate", Double.valueOf(operatorPersonStatusChangeModification.getCoordinate().getLatitude()));
                ContentProviderUtilHelpers.putValue(values, "longitudeCoordinate", Double.valueOf(operatorPersonStatusChangeModification.getCoordinate().getLongitude()));
            }
            ContentProviderUtilHelpers.putValue(values, "progress", operatorPersonStatusChangeModification.getProgress());
        }
        return values;
    }

    /**
     * Reads a history query from its id, an Integer amount, a start and stop date, a
     * comma-separated list of person ids and a language string.
     */
    public static OperatorPersonStatusChangeHistoryRequest toOperatorPersonStatusChangeHistoryRequest(final Cursor cursor)
    {
        OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorPersonStatusChangeHistoryRequest = new OperatorPersonStatusChangeHistoryRequest();
            operatorPersonStatusChangeHistoryRequest.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorPersonStatusChangeHistoryRequest.setAmount(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "amount"));
            operatorPersonStatusChangeHistoryRequest.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            operatorPersonStatusChangeHistoryRequest.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));

            // A null personIds column leaves the list unset; otherwise the text is split on ','
            // into Long values.
            String idsString = ContentProviderUtilHelpers.getStringFromCursor(cursor, "personIds");
            if (idsString != null) {
                operatorPersonStatusChangeHistoryRequest.setPersonIds(StringUtils.splitToLongArrayList(idsString, ","));
            }

            operatorPersonStatusChangeHistoryRequest.setLanguage(ContentProviderUtilHelpers.getStringFromCursor(cursor, "language"));
        }
        return operatorPersonStatusChangeHistoryRequest;
    }

    /**
     * The person id list is joined with ',' only when non-null. The other five fields go to
     * putValue as returned.
     */
    public static ContentValues toValues(final OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest)
    {
        final ContentValues values = new ContentValues();
        if (operatorPersonStatusChangeHistoryRequest != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorPersonStatusChangeHistoryRequest.getId());
            ContentProviderUtilHelpers.putValue(values, "amount", operatorPersonStatusChangeHistoryRequest.getAmount());
            ContentProviderUtilHelpers.putValue(values, "start", operatorPersonStatusChangeHistoryRequest.getStart());
            ContentProviderUtilHelpers.putValue(values, "stop", operatorPersonStatusChangeHistoryRequest.getStop());

            if (operatorPersonStatusChangeHistoryRequest.getPersonIds() != null) {
                ContentProviderUtilHelpers.putValue(values, "personIds", StringUtils.joinToString(operatorPersonStatusChangeHistoryRequest.getPersonIds(), ","));
            }

            ContentProviderUtilHelpers.putValue(values, "language", operatorPersonStatusChangeHistoryRequest.getLanguage());
        }
        return values;
    }

    /**
     * Reads one status id together with the list of person ids tied to it, which is stored as a
     * single comma-separated column.
     */
    public static PersonStatusPersonPermission toPersonStatusPersonPermission(final Cursor cursor)
    {
        PersonStatusPersonPermission personStatusPersonPermission = null;
        if (cursor != null && cursor.getCount() > 0) {
            personStatusPersonPermission = new PersonStatusPersonPermission();
            personStatusPersonPermission.setPersonStatus(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personStatus"));

            // A null persons column leaves the list unset; otherwise it is split into Long ids.
            String idsString = ContentProviderUtilHelpers.getStringFromCursor(cursor, "persons");
            if (idsString != null) {
                personStatusPersonPermission.setPersons(StringUtils.splitToLongArrayList(idsString, ","));
            }
        }
        return personStatusPersonPermission;
    }

    /**
     * Writes the status id, plus the persons key only when the list is non-null, joined with the
     * ',' separator the reader splits on.
     */
    public static ContentValues toValues(final PersonStatusPersonPermission personStatusPersonPermission)
    {
        final ContentValues values = new ContentValues();
        if (personStatusPersonPermission != null) {
            ContentProviderUtilHelpers.putValue(values, "personStatus", personStatusPersonPermission.getPersonStatus());

            if (personStatusPersonPermission.getPersons() != null) {
                ContentProviderUtilHelpers.putValue(values, "persons", StringUtils.joinToString(personStatusPersonPermission.getPersons(), ","));
            }
        }
        return values;
    }

    /**
     * Reads a person id and the statuses tied to it. The statuses are split on ',' into Strings,
     * not numbers, unlike the id lists elsewhere here.
     */
    public static PersonStatusRestriction toPersonStatusRestriction(final Cursor cursor)
    {
        PersonStatusRestriction personStatusRestriction = null;
        if (cursor != null && cursor.getCount() > 0) {
            personStatusRestriction = new PersonStatusRestriction();
            personStatusRestriction.setPerson(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));

            String statusString = ContentProviderUtilHelpers.getStringFromCursor(cursor, "statuses");
            if (statusString != null) {
                personStatusRestriction.setStatuses(StringUtils.splitToString(statusString, ","));
            }
        }
        return personStatusRestriction;
    }

    /**
     * The person id is boxed with Long.valueOf, and the statuses are joined only when the list is
     * non-null.
     */
    public static ContentValues toValues(final PersonStatusRestriction personStatusRestriction)
    {
        final ContentValues values = new ContentValues();
        if (personStatusRestriction != null) {
            ContentProviderUtilHelpers.putValue(values, "person", Long.valueOf(personStatusRestriction.getPerson()));

            if (personStatusRestriction.getStatuses() != null) {
                ContentProviderUtilHelpers.putValue(values, "statuses", StringUtils.joinToString(personStatusRestriction.getStatuses(), ","));
            }
        }
        return values;
    }

    /**
     * Reads description, last-selected date, id and a start and stop date. Unlike the other
     * entities, the coordinate columns here are named 'latitude' and 'longitude', and the writer
     * below uses the same keys.
     */
    public static Comment toComment(final Cursor cursor)
    {
        Comment comment = null;
        if (cursor != null && cursor.getCount() > 0) {
            comment = new Comment();
            comment.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));
            comment.setLastSelected(ContentProviderUtilHelpers.getDateFromCursor(cursor, "lastSelected"));
            comment.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            comment.setStartDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "startDate"));
            comment.setStopDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stopDate"));
            // A coordinate is created only when both columns are non-null; otherwise it stays as
            // the new Comment had it.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                if (comment.getCoordinate() == null) {
                    comment.setCoordinate(new Coordinate());
                }
                comment.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude"));
                comment.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"));
            }

        }
        return comment;
    }

    /**
     * Writes description and dates unconditionally; the id and the coordinate pair are
     * conditional.
     */
    public static ContentValues toValues(final Comment comment)
    {
        final ContentValues values = new ContentValues();
        if (comment != null) {
            ContentProviderUtilHelpers.putValue(values, "description", comment.getDescription());
            ContentProviderUtilHelpers.putValue(values, "lastSelected", comment.getLastSelected());
            ContentProviderUtilHelpers.putValue(values, "startDate", comment.getStartDate());
            ContentProviderUtilHelpers.putValue(values, "stopDate", comment.getStopDate());
            // When getId() is null, the id key is left out rather than put as null, so the values
            // then carry no id at all.
            if (comment.getId() != null) {
                ContentProviderUtilHelpers.putValue(values, "id", comment.getId());
            }
            // Both coordinate keys are written together, which matches the reader's need for both
            // to be non-null.
            if (comment.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(values, "latitude", Double.valueOf(comment.getCoordinate().getLatitude()));
                ContentProviderUtilHelpers.putValue(values, "longitude", Double.valueOf(comment.getCoordinate().getLongitude()));
            }
        }
        return values;
    }

    /**
     * Reads a person creation request. The identifier type comes from the 'type' column as an int,
     * passed to IdentifierType.get, which is the same key encoding used for identifierType in the
     * status change tables.
     */
    public static CreatePersonRequest toCreatePersonRequest(final Cursor cursor)
    {
        CreatePersonRequest createPersonRequest = null;
        if (cursor != null && cursor.getCount() > 0) {
            createPersonRequest = new CreatePersonRequest();
            createPersonRequest.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            createPersonRequest.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));
            createPersonRequest.setName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "name"));
            createPersonRequest.setIdentifier(ContentProviderUtilHelpers.getStringFromCursor(cursor, "identifier"));

            Integer idxType = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "type");
            if (idxType != null) {
                createPersonRequest.setType(IdentifierType.get(idxType.intValue()));
            }

            createPersonRequest.setPincode(ContentProviderUtilHelpers.getStringFromCursor(cursor, "pincode"));
        }
        return createPersonRequest;
    }

    /**
     * The type is stored by its getKey() value boxed as a Long and is left out when null. The
     * remaining fields, including pincode, go to putValue as returned.
     */
    public static ContentValues toValues(final CreatePersonRequest createPersonRequest)
    {
        final ContentValues values = new ContentValues();
        if (createPersonRequest != null) {
            ContentProviderUtilHelpers.putValue(values, "id", createPersonRequest.getId());
            ContentProviderUtilHelpers.putValue(values, "personId", createPersonRequest.getPersonId());
            ContentProviderUtilHelpers.putValue(values, "name", createPersonRequest.getName());
            ContentProviderUtilHelpers.putValue(values, "identifier", createPersonRequest.getIdentifier());
            if (createPersonRequest.getType() != null) {
                ContentProviderUtilHelpers.putValue(values, "type", Long.valueOf(createPersonRequest.getType().getKey()));
            }
            ContentProviderUtilHelpers.putValue(values, "pincode", createPersonRequest.getPincode());
        }
        return values;
    }

    /**
     * Copies id, statusChangeId and modificationDate with no conversion.
     */
    public static DeleteStatusChange toDeleteStatusChange(final Cursor cursor)
    {
        DeleteStatusChange deleteStatusChange = null;
        if (cursor != null && cursor.getCount() > 0) {
            deleteStatusChange = new DeleteStatusChange();
            deleteStatusChange.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            deleteStatusChange.setStatusChangeId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "statusChangeId"));
            deleteStatusChange.setModificationDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "modificationDate"));
        }
        return deleteStatusChange;
    }

    /**
     * Writes the three columns the reader reads, each passed to putValue as returned.
     */
    public static ContentValues toValues(final DeleteStatusChange deleteStatusChange)
    {
        final ContentValues values = new ContentValues();
        if (deleteStatusChange != null) {
            ContentProviderUtilHelpers.putValue(values, "id", deleteStatusChange.getId());
            ContentProviderUtilHelpers.putValue(values, "statusChangeId", deleteStatusChange.getStatusChangeId());
            ContentProviderUtilHelpers.putValue(values, "modificationDate", deleteStatusChange.getModificationDate());
        }
        return values;
    }

    /**
     * Reads a location with its ids, text fields, a geometry string kept as text, a start and stop
     * date and an optional coordinate.
     */
    public static Location toLocation(final Cursor cursor)
    {
        Location location = null;
        if (cursor != null && cursor.getCount() > 0) {
            location = new Location();
            location.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            location.setObvatoId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "obvatoId"));
            location.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));
            location.setAddress(ContentProviderUtilHelpers.getStringFromCursor(cursor, "address"));
            location.setGeometry(ContentProviderUtilHelpers.getStringFromCursor(cursor, "geometry"));
            location.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            location.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));

            // As in the checklist response reader, only latitude is tested; once it is non-null,
            // the longitude is read whatever it holds.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))) {
                if (location.getCoordinate() == null) {
                    location.setCoordinate(new Coordinate());
                }
                location.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                location.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }
        }
        return location;
    }

    /**
     * Writes the same keys the location reader reads; the coordinate pair is written only when a
     * coordinate exists.
     */
    public static ContentValues toValues(final Location location)
    {
        final ContentValues values = new ContentValues();
        if (location != null) {
            ContentProviderUtilHelpers.putValue(values, "id", location.getId());
            ContentProviderUtilHelpers.putValue(values, "obvatoId", location.getObvatoId());
            ContentProviderUtilHelpers.putValue(values, "description", location.getDescription());
            ContentProviderUtilHelpers.putValue(values, "address", location.getAddress());
            ContentProviderUtilHelpers.putValue(values, "geometry", location.getGeometry());
            ContentProviderUtilHelpers.putValue(values, "start", location.getStart());
            ContentProviderUtilHelpers.putValue(values, "stop", location.getStop());
            if (location.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(values, "latitudeCoordinate", Double.valueOf(location.getCoordinate().getLatitude()));
                ContentProviderUtilHelpers.putValue(values, "longitudeCoordinate", Double.valueOf(location.getCoordinate().getLongitude()));
            }
        }
        return values;
    }

    /**
     * Reads a person id and three registration permission flags (edit, delete, add).
     */
    public static PersonPermission toPersonPermission(final Cursor cursor)
    {
        PersonPermission personPermission = null;
        if (cursor != null && cursor.getCount() > 0) {
            personPermission = new PersonPermission();
            personPermission.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));
            personPermission.setCanEditRegistration(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "canEditRegistration"));
            personPermission.setCanDeleteRegistration(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "canDeleteRegistration"));
            personPermission.setCanAddRegistration(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "canAddRegistration"));
        }
        return personPermission;
    }

    /**
     * The three flags are boxed with Boolean.valueOf, so all three keys are always written.
     */
    public static ContentValues toValues(final PersonPermission personPermission)
    {
        final ContentValues values = new ContentValues();
        if (personPermission != null) {
            ContentProviderUtilHelpers.putValue(values, "personId", personPermission.getPersonId());
            ContentProviderUtilHelpers.putValue(values, "canEditRegistration", Boolean.valueOf(personPermission.isCanEditRegistration()));
            ContentProviderUtilHelpers.putValue(values, "canDeleteRegistration", Boolean.valueOf(personPermission.isCanDeleteRegistration()));
            ContentProviderUtilHelpers.putValue(values, "canAddRegistration", Boolean.valueOf(personPermission.isCanAddRegistration()));
        }
        return values;
    }

    /**
     * Reads one label row: its id, the question it belongs to, and a key and value pair of
     * strings.
     */
    public static OperatorCheckListQuestionLabel toOperatorCheckListQuestionLabel(final Cursor cursor)
    {
        OperatorCheckListQuestionLabel operatorCheckListQuestionLabel = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorCheckListQuestionLabel = new OperatorCheckListQuestionLabel();
            operatorCheckListQuestionLabel.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorCheckListQuestionLabel.setQuestionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "questionId"));
            operatorCheckListQuestionLabel.setLabelKey(ContentProviderUtilHelpers.getStringFromCursor(cursor, "labelKey"));
            operatorCheckListQuestionLabel.setLabelValue(ContentProviderUtilHelpers.getStringFromCursor(cursor, "labelValue"));
        }
        return operatorCheckListQuestionLabel;
    }

    /**
     * questionId is boxed with Long.valueOf; the other three fields go to putValue as returned.
     */
    public static ContentValues toValues(final OperatorCheckListQuestionLabel operatorCheckListQuestionLabel)
    {
        final ContentValues values = new ContentValues();
        if (operatorCheckListQuestionLabel != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorCheckListQuestionLabel.getId());
            ContentProviderUtilHelpers.putValue(values, "questionId", Long.valueOf(operatorCheckListQuestionLabel.getQuestionId()));
            ContentProviderUtilHelpers.putValue(values, "labelKey", operatorCheckListQuestionLabel.getLabelKey());
            ContentProviderUtilHelpers.putValue(values, "labelValue", operatorCheckListQuestionLabel.getLabelValue());
        }
        return values;
    }

    /**
     * Reads one translation row for a status: id, the status description it applies to, and a
     * translation key and value.
     */
    public static OperatorPersonStatusTranslation toOperatorPersonStatusTranslation(final Cursor cursor)
    {
        OperatorPersonStatusTranslation operatorPersonStatusTranslation = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorPersonStatusTranslation = new OperatorPersonStatusTranslation();
            operatorPersonStatusTranslation.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            operatorPersonStatusTranslation.setPersonStatusDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personStatusDescription"));
            operatorPersonStatusTranslation.setTranslationKey(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translationKey"));
            operatorPersonStatusTranslation.setTranslationValue(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translationValue"));
        }
        return operatorPersonStatusTranslation;
    }

    /**
     * Writes the same four keys the translation reader reads.
     */
    public static ContentValues toValues(final OperatorPersonStatusTranslation operatorPersonStatusTranslation)
    {
        final ContentValues values = new ContentValues();
        if (operatorPersonStatusTranslation != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorPersonStatusTranslation.getId());
            ContentProviderUtilHelpers.putValue(values, "personStatusDescription", operatorPersonStatusTranslation.getPersonStatusDescription());
            ContentProviderUtilHelpers.putValue(values, "translationKey", operatorPersonStatusTranslation.getTranslationKey());
            ContentProviderUtilHelpers.putValue(values, "translationValue", operatorPersonStatusTranslation.getTranslationValue());
        }
        return values;
    }

    /**
     * Reads an answer row linking a checklist response and a question to an answer string.
     */
    public static OperatorCheckListResponseAnswer toOperatorCheckListResponseAnswer(final Cursor cursor)
    {
        OperatorCheckListResponseAnswer operatorCheckListResponseAnswer = null;
        if (cursor != null && cursor.getCount() > 0) {
            operatorCheckListResponseAnswer = new OperatorCheckListResponseAnswer();
            operatorCheckListResponseAnswer.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            // The column key is 'checkListReponseId' in both this reader and the writer below, so
            // a change to the key must be made in both places.
            operatorCheckListResponseAnswer.setCheckListResponseId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "checkListReponseId"));
            operatorCheckListResponseAnswer.setQuestionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "questionId"));
            operatorCheckListResponseAnswer.setAnswer(ContentProviderUtilHelpers.getStringFromCursor(cursor, "answer"));
        }
        return operatorCheckListResponseAnswer;
    }

    /**
     * The writer reads the link through getCheckListReponseId, while the reader stores it through
     * setCheckListResponseId; both use the same column key.
     */
    public static ContentValues toValues(final OperatorCheckListResponseAnswer operatorCheckListResponseAnswer)
    {
        final ContentValues values = new ContentValues();
        if (operatorCheckListResponseAnswer != null) {
            ContentProviderUtilHelpers.putValue(values, "id", operatorCheckListResponseAnswer.getId());
            ContentProviderUtilHelpers.putValue(values, "checkListReponseId", operatorCheckListResponseAnswer.getCheckListReponseId());
            ContentProviderUtilHelpers.putValue(values, "questionId", operatorCheckListResponseAnswer.getQuestionId());
            ContentProviderUtilHelpers.putValue(values, "answer", operatorCheckListResponseAnswer.getAnswer());
        }
        return values;
    }

    /**
     * Reads a guest from id, person id and name, and the two association ids; Passenger uses the
     * same five columns plus a driver flag.
     */
    public static Guest toGuest(final Cursor cursor)
    {
        Guest guest = null;
        if (cursor != null && cursor.getCount() > 0) {
            guest = new Guest();
            guest.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            guest.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));
            guest.setPersonName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personName"));
            guest.setPersonAssociationId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personAssociationId"));
            guest.setUnitAssociationId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitAssociationId"));
        }
        return guest;
    }

    /**
     * Writes the same five keys the guest reader reads, each passed to putValue as returned.
     */
    public static ContentValues toValues(final Guest guest)
    {
        final ContentValues values = new ContentValues();
        if (guest != null) {
            ContentProviderUtilHelpers.putValue(values, "id", guest.getId());
            ContentProviderUtilHelpers.putValue(values, "personId", guest.getPersonId());
            ContentProviderUtilHelpers.putValue(values, "personName", guest.getPersonName());
            ContentProviderUtilHelpers.putValue(values, "personAssociationId", guest.getPersonAssociationId());
            ContentProviderUtilHelpers.putValue(values, "unitAssociationId", guest.getUnitAssociationId());
        }
        return values;
    }

    /**
     * Reads the same columns as toGuest, plus the driver flag read as a Boolean.
     */
    public static Passenger toPassenger(final Cursor cursor)
    {
        Passenger passenger = null;
        if (cursor != null && cursor.getCount() > 0) {
            passenger = new Passenger();
            passenger.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            passenger.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));
            passenger.setPersonName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "personName"));
            passenger.setPersonAssociationId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personAssociationId"));
            passenger.setUnitAssociationId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitAssociationId"));
            passenger.setDriver(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "driver"));
        }
        return passenger;
    }

    /**
     * The driver flag is boxed with Boolean.valueOf, so the key is always written; the other five
     * columns match the guest writer.
     */
    public static ContentValues toValues(final Passenger passenger)
    {
        final ContentValues values = new ContentValues();
        if (passenger != null) {
            ContentProviderUtilHelpers.putValue(values, "id", passenger.getId());
            ContentProviderUtilHelpers.putValue(values, "personId", passenger.getPersonId());
            ContentProviderUtilHelpers.putValue(values, "personName", passenger.getPersonName());
            ContentProviderUtilHelpers.putValue(values, "personAssociationId", passenger.getPersonAssociationId());
            ContentProviderUtilHelpers.putValue(values, "unitAssociationId", passenger.getUnitAssociationId());
            ContentProviderUtilHelpers.putValue(values, "driver", Boolean.valueOf(passenger.isDriver()));
        }
        return values;
    }
}
