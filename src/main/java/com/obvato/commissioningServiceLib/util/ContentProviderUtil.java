/*
 * Converts the library's entity objects into Android ContentValues for inserts and updates, and
 * converts the row a Cursor is currently on back into those entities, with one writer/reader pair
 * per entity type. Each pair must agree on column names and encodings: dates written directly
 * become epoch milliseconds via getTime, most flags become 1 or 0, enums are stored by ordinal
 * position, by getKey or by name, and some coordinates pass through FmiTools.degreesToSemicircles.
 * Readers never move the cursor; they only check that it is non-null and non-empty. For a null or
 * empty cursor, some readers return an unfilled new entity and others return null. The newer pairs
 * delegate per-column null handling to ContentProviderUtilHelpers.
 */
package com.obvato.commissioningServiceLib.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.entity.AppUpdate;
import com.obvato.commissioningServiceLib.entity.ClientVariables;
import com.obvato.commissioningServiceLib.entity.CommunicationQueue;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Counter;
import com.obvato.commissioningServiceLib.entity.CrashReport;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequest;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequestType;
import com.obvato.commissioningServiceLib.entity.DriveStatusHistoryRequest;
import com.obvato.commissioningServiceLib.entity.EntityType;
import com.obvato.commissioningServiceLib.entity.EntityTypeTranslation;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.entity.Fence;
import com.obvato.commissioningServiceLib.entity.HistoryRequest;
import com.obvato.commissioningServiceLib.entity.HistoryRequestType;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.NotificationCounter;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.OperatorCurrentPersonStatus;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.ReceiptItemType;
import com.obvato.commissioningServiceLib.entity.RunningCheck;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.SimpleMessage;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.TempData;
import com.obvato.commissioningServiceLib.entity.TrackingData;
import com.obvato.commissioningServiceLib.entity.TriggerAction;
import com.obvato.commissioningServiceLib.entity.TriggerEvent;
import com.obvato.commissioningServiceLib.entity.TriggerTargetType;
import com.obvato.commissioningServiceLib.entity.TripStatus;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.Version;
import com.obvato.commissioningServiceLib.entity.VersionType;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.Commissioning;
import com.obvato.commissioningServiceLib.entity.commissioning.DeviceIdType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.config.MessageCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.WorkorderCustomerConfig;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinitionTranslation;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldType;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValue;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValueTranslation;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiCannedMessage;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiMessage;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTask;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTaskStatus;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnit;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.FuelConfiguration;
import com.obvato.commissioningServiceLib.entity.fuel.FuelEntry;
import com.obvato.commissioningServiceLib.entity.fuel.FuelSubmit;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnit;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnit;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnitLocalized;
import com.obvato.commissioningServiceLib.entity.message.Message;
import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageRequest;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageStatusChange;
import com.obvato.commissioningServiceLib.entity.message.MessageType;
import com.obvato.commissioningServiceLib.entity.message.QuickMessage;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusLocalized;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReason;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReasonLocalized;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusType;
import com.obvato.commissioningServiceLib.entity.streams.CdtStream;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.CodeBehaviorEnum;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusTranslation;
import com.obvato.commissioningServiceLib.fileTransfer.FileType;
import com.obvato.commissioningServiceLib.fileTransfer.GarminFileTransfer;
import com.obvato.commissioningServiceLib.fileTransfer.GarminFileTransferStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Content provider utility class for converting content provider results into entities and entities into content provider objects.
 */
public final class ContentProviderUtil {

    /**
     * Builds the row for a SendItem; a null item gives an empty ContentValues. The id column is
     * written only when the item already has an id, so a new item's row has no id entry at all.
     * Coordinates are stored through FmiTools.degreesToSemicircles, and toBuffer reverses them
     * with FmiTools.semiCirlcesToDegrees, so the two conversions must stay paired.
     */
    public static ContentValues toValues(SendItem sendItem) {
        ContentValues values = new ContentValues();
        if (sendItem != null) {
            if (sendItem.getId() != null) {
                values.put("id", sendItem.getId());
            }
            values.put("target", sendItem.getTarget());
            values.put("targetId", sendItem.getTargetId());
            // The resend flag is put as a Boolean, and toBuffer counts only the integer 1 as true,
            // so the stored form of true has to read back as 1.
            values.put("Resend", sendItem.isResend());

            // A missing item date is replaced by the current time, so every row from this method
            // has an itemDate and toBuffer can read it without a null check. Only the row gets the
            // time; the SendItem passed in keeps its null date, unlike toValues(TempData), which
            // changes the entity itself.
            Date itemDate = (sendItem.getItemDate() != null ? sendItem.getItemDate() : new Date());
            values.put("itemDate", itemDate.getTime());

            // Longitude and latitude are written together or not at all, which keeps the pair
            // consistent with toBuffer's rule that restores a Coordinate only when both columns
            // are non-null.
            if (sendItem.getCoordinate() != null) {
                values.put("longitude", FmiTools.degreesToSemicircles(sendItem.getCoordinate().getLongitude()));
                values.put("latitude", FmiTools.degreesToSemicircles(sendItem.getCoordinate().getLatitude()));
            }

            if (sendItem.getOdometer() != null) {
                values.put("odometer", sendItem.getOdometer());
            }

            // The time indicator is separate from itemDate and is optional; it is stored as epoch
            // milliseconds and stays absent when the item has none.
            if (sendItem.getTimeIndicator() != null) {
                values.put("timeIndicator", sendItem.getTimeIndicator().getTime());
            }

            if (sendItem.getUnitId() != null) {
                values.put("unitId", sendItem.getUnitId());
            }

            if (sendItem.getPersonId() != null) {
                values.put("personId", sendItem.getPersonId());
            }

            // wait is written as 1 or 0 even when false, so rows from this method never leave wait
            // null.
            values.put("wait", sendItem.isWait() ? 1 : 0);
        }
        return values;
    }

    /**
     * Reads the SendItem on the cursor's current row. The caller must have positioned the cursor
     * first, because only null and getCount are checked here. A null or empty cursor yields a new
     * SendItem with nothing set. Every column named below must be in the query's projection,
     * because getColumnIndex returns -1 for an unknown name and the typed getters then fail.
     */
    public static SendItem toBuffer(Cursor cursor) {
        SendItem sendItem = new SendItem();
        if (cursor != null && cursor.getCount() > 0) {
            sendItem.setId(cursor.getLong(cursor.getColumnIndex("id")));
            sendItem.setTarget(cursor.getString(cursor.getColumnIndex("target")));
            sendItem.setTargetId(cursor.getLong(cursor.getColumnIndex("targetId")));
            // Only the integer 1 counts as true; any other stored number, for example 2, reads as
            // false.
            sendItem.setResend(cursor.getInt(cursor.getColumnIndex("Resend")) == 1);
            sendItem.setItemDate(new Date(cursor.getLong(cursor.getColumnIndex("itemDate"))));

            // Both coordinate columns must be non-null. If either one is null, the coordinate
            // stays unset rather than half-filled. As in every two-argument Coordinate call in
            // this class, longitude is passed first.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                sendItem.setCoordinate(new Coordinate(
                        FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("longitude"))),
                        FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("latitude")))));
            }

            // Each optional column below is read only when it is non-null, so an absent odometer,
            // time indicator, unit or person leaves the entity's own default in place.
            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                sendItem.setOdometer(cursor.getLong(cursor.getColumnIndex("odometer")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                sendItem.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex("timeIndicator"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                sendItem.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                sendItem.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            }

            // wait is still guarded against null even though toValues always writes it; a null
            // column leaves the item's wait untouched.
            if (!cursor.isNull(cursor.getColumnIndex("wait"))) {
                sendItem.setWait(cursor.getInt(cursor.getColumnIndex("wait")) == 1);
            }
        }
        return sendItem;
    }

    /**
     * Builds the row for a Garmin file transfer. fileType and status have no null guard and must
     * be set before calling: fileType is stored through its getId, and status through its position
     * in GarminFileTransferStatus. The data bytes, version and part counters are stored as they
     * are.
     */
    public static ContentValues toValues(GarminFileTransfer fileTransfer) {
        ContentValues values = new ContentValues();
        if (fileTransfer != null) {
            if (fileTransfer.getId() != null) {
                values.put("id", fileTransfer.getId());
            }

            values.put("fileType", fileTransfer.getFileType().getId());
            values.put("fileVersion", fileTransfer.getFileVersion());
            values.put("data", fileTransfer.getData());
            // Storing the ordinal ties saved rows to the declaration order of
            // GarminFileTransferStatus. Inserting a constant ahead of an existing one shifts what
            // older rows decode to in toGarminFileTransfer.
            values.put("status", fileTransfer.getStatus().ordinal());
            values.put("partsSent", fileTransfer.getPartsSent());
            values.put("partsConfirmed", fileTransfer.getPartsConfirmed());

            // The column is spelled lastSendTi here and must stay identical to the name read back
            // in toGarminFileTransfer; it is written only when a last-send time exists.
            if (fileTransfer.getLastSendTI() != null) {
                values.put("lastSendTi", fileTransfer.getLastSendTI().getTime());
            }

            values.put("retryCount", fileTransfer.getRetryCount());
        }
        return values;
    }

    /**
     * Rebuilds a transfer from the current row; a null or empty cursor gives a bare
     * GarminFileTransfer. fileType is resolved with FileType.getById on the stored id. status is
     * looked up by indexing GarminFileTransferStatus.values(), which throws
     * ArrayIndexOutOfBoundsException for a stored number outside the enum's range.
     */
    public static GarminFileTransfer toGarminFileTransfer(Cursor cursor) {
        GarminFileTransfer fileTransfer = new GarminFileTransfer();

        if (cursor != null && cursor.getCount() > 0) {
            fileTransfer.setId(cursor.getLong(cursor.getColumnIndex("id")));
            fileTransfer.setFileType(FileType.getById(cursor.getInt(cursor.getColumnIndex("fileType"))));
            fileTransfer.setFileVersion(cursor.getInt(cursor.getColumnIndex("fileVersion")));
            fileTransfer.setData(cursor.getBlob(cursor.getColumnIndex("data")));
            fileTransfer.setStatus(GarminFileTransferStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            fileTransfer.setPartsSent(cursor.getInt(cursor.getColumnIndex("partsSent")));
            fileTransfer.setPartsConfirmed(cursor.getInt(cursor.getColumnIndex("partsConfirmed")));
            fileTransfer.setLastSendTI(new Date(cursor.getLong(cursor.getColumnIndex("lastSendTi"))));
            fileTransfer.setRetryCount(cursor.getInt(cursor.getColumnIndex("retryCount")));
        }

        return fileTransfer;
    }

    /**
     * Builds a tracking row in which every field is optional. Each column is written only when its
     * getter returns non-null, so an empty TrackingData gives an empty ContentValues. Latitude and
     * longitude are stored as plain doubles without any FmiTools conversion, and the time
     * indicator goes into a column named timestamp.
     */
    public static ContentValues toValues(TrackingData trackingData) {
        ContentValues values = new ContentValues();
        if (trackingData != null) {
            if (trackingData.getId() != null) {
                values.put("id", trackingData.getId());
            }

            if (trackingData.getAccelerationX() != null) {
                values.put("accelerationX", trackingData.getAccelerationX());
            }

            if (trackingData.getAccelerationY() != null) {
                values.put("accelerationY", trackingData.getAccelerationY());
            }

            if (trackingData.getAccelerationZ() != null) {
                values.put("accelerationZ", trackingData.getAccelerationZ());
            }

            // isCharging returns a boxed value, so the null check has to come first; the ternary
            // then unboxes it and turns true or false into 1 or 0.
            if (trackingData.isCharging() != null) {
                values.put("batteryCharging", (trackingData.isCharging() ? 1 : 0));
            }

            if (trackingData.getBatteryLevel() != null) {
                values.put("batteryLevel", trackingData.getBatteryLevel());
            }

            // Events are flattened to their enum names joined by commas, with no trailing
            // separator: events named A and B give "A,B". An empty collection writes no events
            // column, the same as a null one.
            if (trackingData.getEvents() != null && !trackingData.getEvents().isEmpty()) {
                String eventsString = "";

                for (TrackingData.TrackingDataEvent event : trackingData.getEvents()) {
                    // A comma is added before every name except the first; the first is recognised
                    // by the string still being empty.
                    if (!eventsString.isEmpty()) {
                        eventsString += ",";
                    }
                    eventsString += event.name();
                }

                values.put("events", eventsString);
            }

            if (trackingData.getHeading() != null) {
                values.put("heading", trackingData.getHeading());
            }

            if (trackingData.getKmCounter() != null) {
                values.put("kmCounter", trackingData.getKmCounter());
            }

            if (trackingData.getLatitude() != null) {
                values.put("latitude", trackingData.getLatitude());
            }

            if (trackingData.getLongitude() != null) {
                values.put("longitude", trackingData.getLongitude());
            }

            if (trackingData.getMaxSpeed() != null) {
                values.put("maxSpeed", trackingData.getMaxSpeed());
            }

            if (trackingData.getPersonId() != null) {
                values.put("personId", trackingData.getPersonId());
            }

            // The simulation flag follows the same pattern as batteryCharging: it is written as 1
            // or 0 only when the boxed value is known.
            if (trackingData.isSimulationActive() != null) {
                values.put("simulation", (trackingData.isSimulationActive() ? 1 : 0));
            }

            if (trackingData.getSpeed() != null) {
                values.put("speed", trackingData.getSpeed());
            }

            // The entity's time indicator is stored in the timestamp column, and
            // toTrackingDataJSON reads it from that same column.
            if (trackingData.getTimeIndicator() != null) {
                values.put("timestamp", trackingData.getTimeIndicator().getTime());
            }

            if (trackingData.getUnitId() != null) {
                values.put("unitId", trackingData.getUnitId());
            }
        }

        return values;
    }

    /**
     * Rebuilds a TrackingData from the current row and sets only the fields whose columns are
     * non-null, so unset fields keep the entity's defaults. Flags are read with != 0, so any
     * non-zero integer means true; this accepts the 1 that toValues writes. A null or empty cursor
     * returns a new, unfilled TrackingData.
     */
    public static TrackingData toTrackingDataJSON(Cursor cursor) {
        TrackingData trackingData = new TrackingData();

        if (cursor != null && cursor.getCount() > 0) {
            trackingData.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("accelerationX"))) {
                trackingData.setAccelerationX(cursor.getFloat(cursor.getColumnIndex("accelerationX")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("accelerationY"))) {
                trackingData.setAccelerationY(cursor.getFloat(cursor.getColumnIndex("accelerationY")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("accelerationZ"))) {
                trackingData.setAccelerationZ(cursor.getFloat(cursor.getColumnIndex("accelerationZ")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("batteryCharging"))) {
                trackingData.setCharging(cursor.getInt(cursor.getColumnIndex("batteryCharging")) != 0);
            }

            if (!cursor.isNull(cursor.getColumnIndex("batteryLevel"))) {
                trackingData.setBatteryLevel(cursor.getShort(cursor.getColumnIndex("batteryLevel")));
            }

            // The events column is split on commas, and each part is passed to
            // TrackingDataEvent.valueOf, so names must match constants exactly. An unknown or
            // blank part, such as the empty middle of "A,,B", makes valueOf throw
            // IllegalArgumentException, and the whole conversion fails. For "A,B" the loop adds
            // two events in their stored order.
            if (!cursor.isNull(cursor.getColumnIndex("events"))) {
                String eventsString = cursor.getString(cursor.getColumnIndex("events"));

                // An empty string is treated like a null column and leaves events unset, instead
                // of producing one blank part.
                if (eventsString != null && !eventsString.isEmpty()) {
                    Collection<TrackingData.TrackingDataEvent> events = new ArrayList<TrackingData.TrackingDataEvent>();

                    List<String> parts = Arrays.asList(eventsString.split(","));

                    for (int i = 0; i < parts.size(); i++) {
                        String event = parts.get(i);

                        events.add(TrackingData.TrackingDataEvent.valueOf(event));
                    }

                    trackingData.setEvents(events);
                }
            }

            // heading, maxSpeed and speed are read as shorts with getShort, matching the
            // short-sized getters the writer takes them from.
            if (!cursor.isNull(cursor.getColumnIndex("heading"))) {
                trackingData.setHeading(cursor.getShort(cursor.getColumnIndex("heading")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("kmCounter"))) {
                trackingData.setKmCounter(cursor.getLong(cursor.getColumnIndex("kmCounter")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("latitude"))) {
                trackingData.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
                trackingData.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("maxSpeed"))) {
                trackingData.setMaxSpeed(cursor.getShort(cursor.getColumnIndex("maxSpeed")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                trackingData.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("simulation"))) {
                trackingData.setSimulationActive(cursor.getInt(cursor.getColumnIndex("simulation")) != 0);
            }

            if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                trackingData.setSpeed(cursor.getShort(cursor.getColumnIndex("speed")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                trackingData.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex("timestamp"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                trackingData.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            }
        }

        return trackingData;
    }
    /**
     * Builds the commissioning row, which carries no id column. The code, customer name, device
     * id, token and refresh token are always put. customerId, deviceIdType and tokenExpiry are
     * written only when non-null: deviceIdType as its getKey, and tokenExpiry as epoch
     * milliseconds.
     */
    public static ContentValues toValues(Commissioning commissioning) {
        ContentValues values = new ContentValues();
        if (commissioning != null) {
            values.put("commissioningCode", commissioning.getCode());
            if (commissioning.getCustomerId() != null) {
                values.put("customerId", commissioning.getCustomerId());
            }
            values.put("customerName", commissioning.getCustomerName());
            values.put("deviceId", commissioning.getDeviceId());
            // This if has no braces, so only the following put belongs to it.
            if (commissioning.getDeviceIdType() != null)
                values.put("deviceIdType", commissioning.getDeviceIdType().getKey());
            values.put("token", commissioning.getToken());
            if (commissioning.getTokenExpiry() != null)
                values.put("tokenExpiry", commissioning.getTokenExpiry().getTime());

            values.put("refreshToken", commissioning.getRefreshToken());
        }
        return values;
    }

    /**
     * Reads the commissioning row back; a null or empty cursor gives an empty Commissioning.
     * customerId, deviceIdType and tokenExpiry stay unset when their columns are null.
     * deviceIdType is resolved with DeviceIdType.get on the stored key, matching the getKey
     * written by toValues.
     */
    public static Commissioning toCommissioning(Cursor cursor) {
        Commissioning commissioning = new Commissioning();
        if (cursor != null && cursor.getCount() > 0) {
            commissioning.setCode(cursor.getString(cursor.getColumnIndex("commissioningCode")));
            if (!cursor.isNull(cursor.getColumnIndex("customerId"))) {
                commissioning.setCustomerId(cursor.getLong(cursor.getColumnIndex("customerId")));
            }
            commissioning.setCustomerName(cursor.getString(cursor.getColumnIndex("customerName")));
            commissioning.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
            if (!cursor.isNull(cursor.getColumnIndex("deviceIdType")))
                commissioning.setDeviceIdType(DeviceIdType.get(cursor.getLong(cursor.getColumnIndex("deviceIdType"))));
            commissioning.setToken(cursor.getString(cursor.getColumnIndex("token")));
            if (!cursor.isNull(cursor.getColumnIndex("tokenExpiry")))
                commissioning.setTokenExpiry(new Date(cursor.getLong(cursor.getColumnIndex("tokenExpiry"))));
            commissioning.setRefreshToken(cursor.getString(cursor.getColumnIndex("refreshToken")));
        }
        return commissioning;
    }

    /**
     * Builds an association row. entityGroup, associationType and timeIndicator have no null guard
     * and must be set before calling. The two enum-like values are stored by getKey and read back
     * with their get methods. active is written as 1 or 0, while entityId and reason are written
     * only when present.
     */
    public static ContentValues toValues(Association association) {
        ContentValues values = new ContentValues();
        if (association != null) {
            if (association.getId() != null) {
                values.put("id", association.getId());
            }
            values.put("commissioningCode", association.getCommissioningCode());
            values.put("entityGroup", association.getEntityGroup().getKey());
            if (association.getEntityId() != null) {
                values.put("entityId", association.getEntityId());
            }
            values.put("associationType", association.getAssociationType().getKey());
            values.put("timeIndicator", association.getTimeIndicator().getTime());
            values.put("active", association.isActive() ? 1 : 0);
            if (association.getReason() != null) {
                values.put("reason", association.getReason().getKey());
            }
            values.put("reasonValue", association.getReasonValue());
        }
        return values;
    }

    /**
     * Rebuilds an association. entityGroup and associationType are resolved from their stored
     * keys, active is true only for 1, and entityId and reason stay unset when their columns are
     * null.
     */
    public static Association toAssociation(Cursor cursor) {
        Association association = new Association();
        if (cursor != null && cursor.getCount() > 0) {
            association.setId(cursor.getLong(cursor.getColumnIndex("id")));
            association.setCommissioningCode(cursor.getString(cursor.getColumnIndex("commissioningCode")));
            association.setEntityGroup(EntityGroupType.get(cursor.getLong(cursor.getColumnIndex("entityGroup"))));
            if (!cursor.isNull(cursor.getColumnIndex("entityId"))) {
                association.setEntityId(cursor.getLong(cursor.getColumnIndex("entityId")));
            }
            association.setAssociationType(AssociationType.get(cursor.getLong(cursor.getColumnIndex("associationType"))));
            association.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex("timeIndicator"))));
            association.setActive(cursor.getInt(cursor.getColumnIndex("active")) == 1);
            if (!cursor.isNull(cursor.getColumnIndex("reason"))) {
                association.setReason(AssociationReason.get(cursor.getLong(cursor.getColumnIndex("reason"))));
            }
            association.setReasonValue(cursor.getString(cursor.getColumnIndex("reasonValue")));
        }
        return association;
    }

    /**
     * Builds a unit row. id and name are written without null checks, and deleted becomes 1 or 0.
     * The coordinate is split into latitudeCoordinate and longitudeCoordinate, stored as plain
     * degrees. The last three fields go through ContentProviderUtilHelpers.putValue, and toUnit
     * reads them with the matching getDateFromCursor, getLongFromCursor and getBooleanFromCursor
     * calls.
     */
    public static ContentValues toValues(Unit unit) {
        ContentValues values = new ContentValues();
        if (unit != null) {
            values.put("id", unit.getId());
            values.put("name", unit.getName());
            values.put("deleted", unit.isDeleted() ? 1 : 0);

            if (unit.getCoordinate() != null) {
                values.put("latitudeCoordinate", unit.getCoordinate().getLatitude());
                values.put("longitudeCoordinate", unit.getCoordinate().getLongitude());
            }

            values.put("location", unit.getLocation());

            values.put("bufferedGeometry", unit.getBufferedGeometry());

            values.put("locationRadius", unit.getLocationRadius());
            values.put("category", unit.getCategory());
            // The unit's type field is kept in the unitType column, and toUnit reads it from that
            // column.
            values.put("unitType", unit.getType());
            ContentProviderUtilHelpers.putValue(values, "lastSelected", unit.getLastSelected());
            ContentProviderUtilHelpers.putValue(values, "entityType", unit.getEntityType());
            ContentProviderUtilHelpers.putValue(values, "hasTemperature", unit.isHasTemperature());
        }
        return values;
    }

    /**
     * Rebuilds a unit from the current row; a null or empty cursor gives an empty Unit. deleted
     * reads as true for any non-zero value, which covers the 1 written by toValues.
     */
    public static Unit toUnit(Cursor cursor) {
        Unit unit = new Unit();
        if (cursor != null && cursor.getCount() > 0) {
            unit.setId(cursor.getLong(cursor.getColumnIndex("id")));
            unit.setName(cursor.getString(cursor.getColumnIndex("name")));
            unit.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) != 0);

            // Only latitudeCoordinate is tested for null; when it is present, longitudeCoordinate
            // is read as well. The writer's habit of storing both values together is what keeps
            // this pair consistent.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))) {
                Coordinate c = new Coordinate();
                c.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitudeCoordinate")));
                c.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitudeCoordinate")));
                unit.setCoordinate(c);
            }
            unit.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            unit.setBufferedGeometry(cursor.getString(cursor.getColumnIndex("bufferedGeometry")));
            unit.setLocationRadius(cursor.getInt(cursor.getColumnIndex("locationRadius")));
            unit.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            unit.setType(cursor.getString(cursor.getColumnIndex(("unitType"))));
            unit.setLastSelected(ContentProviderUtilHelpers.getDateFromCursor(cursor, "lastSelected"));
            unit.setEntityType(ContentProviderUtilHelpers.getLongFromCursor(cursor, "entityType"));
            // hasTemperature is applied only when the helper returns a non-null Boolean. A null
            // column therefore keeps the Unit's own default instead of passing null to the setter.
            Boolean hasTemperature = ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "hasTemperature");
            if (hasTemperature != null){
                unit.setHasTemperature(hasTemperature);
            }
        }
        return unit;
    }

    /**
     * Builds a fence row. Latitude and longitude are plain doubles, each written independently
     * when non-null, and the address parts are strings; the entity's number field is stored in the
     * houseNumber column. Start and stop dates become epoch milliseconds and are left out when
     * absent.
     */
    public static ContentValues toValues(Fence fence) {
        ContentValues values = new ContentValues();
        if (fence != null) {
            values.put("id", fence.getId());
            values.put("name", fence.getName());

            if (fence.getLatitude() != null) {
                values.put("latitude", fence.getLatitude());
            }
            if (fence.getLongitude() != null) {
                values.put("longitude", fence.getLongitude());
            }
            values.put("street", fence.getStreet());
            values.put("houseNumber", fence.getNumber());
            values.put("city", fence.getCity());
            values.put("zip", fence.getZip());
            values.put("country", fence.getCountry());

            if (fence.getStartDate() != null) {
                values.put("startDate", fence.getStartDate().getTime());
            }
            if (fence.getStopDate() != null) {
                values.put("stopDate", fence.getStopDate().getTime());
            }
        }
        return values;
    }

    /**
     * Rebuilds a fence from the current row. Each coordinate half is restored on its own, so a row
     * holding only latitude yields a fence with only latitude set, unlike the Coordinate-based
     * entities in this class, which need both halves.
     */
    public static Fence toFence(Cursor cursor) {
        Fence fence = new Fence();
        if (cursor != null && cursor.getCount() > 0) {
            fence.setId(cursor.getLong(cursor.getColumnIndex("id")));
            fence.setName(cursor.getString(cursor.getColumnIndex("name")));

            if (!cursor.isNull(cursor.getColumnIndex("latitude"))) {
                fence.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
                fence.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            }
            fence.setStreet(cursor.getString(cursor.getColumnIndex("street")));
            fence.setNumber(cursor.getString(cursor.getColumnIndex("houseNumber")));
            fence.setCity(cursor.getString(cursor.getColumnIndex("city")));
            fence.setZip(cursor.getString(cursor.getColumnIndex("zip")));
            fence.setCountry(cursor.getString(cursor.getColumnIndex("country")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                fence.setStartDate(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                fence.setStopDate(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
        }
        return fence;
    }

    /**
     * Builds an ETA row. id and timestamp are optional, the coordinate is stored in plain degrees,
     * and the entity's empty state is written to emptyEta as 1 or 0.
     */
    public static ContentValues toValues(Eta eta) {
        ContentValues values = new ContentValues();
        if (eta != null) {
            if (eta.getId() != null) {
                values.put("id", eta.getId());
            }
            if (eta.getTimestamp() != null) {
                values.put("timestamp", eta.getTimestamp().getTime());
            }
            if (eta.getCoordinate() != null) {
                values.put("latitude", eta.getCoordinate().getLatitude());
                values.put("longitude", eta.getCoordinate().getLongitude());
            }
            values.put("emptyEta", eta.isEmpty() ? 1 : 0);
        }
        return values;
    }

    /**
     * Rebuilds an ETA. The coordinate is created only when both longitude and latitude are
     * non-null, and emptyEta counts as true only for the value 1.
     */
    public static Eta toEta(Cursor cursor) {
        Eta eta = new Eta();
        if (cursor != null && cursor.getCount() > 0) {
            eta.setId(cursor.getLong(cursor.getColumnIndex("id")));
            if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                eta.setTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("timestamp"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("longitude")) && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                Coordinate c = new Coordinate();
                c.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                c.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                eta.setCoordinate(c);
            }
            eta.setEmpty(cursor.getInt(cursor.getColumnIndex("emptyEta")) == 1);
        }
        return eta;
    }

    /**
     * Builds a stream row. isTempId and incoming are put as Booleans and read back by comparing
     * the integer with 1. The whole payload and the current part are stored as separate blobs,
     * with their lengths in totalStreamLength and currentPartDataLength alongside the confirmed
     * offset.
     */
    public static ContentValues toValues(CdtStream stream) {
        ContentValues values = new ContentValues();
        if (stream != null) {
            values.put("id", stream.getId());
            values.put("isTempId", stream.isUsingTemporaryKey());
            values.put("destination", stream.getDestination());
            values.put("data", stream.getData());
            values.put("incoming", stream.isIncoming());
            values.put("confirmedOffset", stream.getConfirmedOffset());
            values.put("currentPartData", stream.getCurrentDataPart());
            // A null status is stored as 0, so toCdtStream reads it back as the first constant of
            // CdtStream.Status; the null itself is not preserved.
            if (stream.getStatus() != null) {
                values.put("status", stream.getStatus().ordinal());
            } else {
                values.put("status", 0);
            }
            if (stream.getLastSendTimeStamp() != null) {
                values.put("lastSendTimestamp", stream.getLastSendTimeStamp().getTime());
            }
            values.put("totalStreamLength", stream.getSize());
            values.put("currentPartDataLength", stream.getSizeCurrentPart());
        }
        return values;
    }

    /**
     * Rebuilds a stream; a null or empty cursor gives an empty CdtStream. Status comes from
     * CdtStream.Status.values() indexed by the stored ordinal, so reordering that enum changes the
     * meaning of rows already saved. lastSendTimestamp is the only column checked for null.
     */
    public static CdtStream toCdtStream(Cursor cursor) {
        CdtStream stream = new CdtStream();
        if (cursor != null && cursor.getCount() > 0) {
            stream.setId(cursor.getLong(cursor.getColumnIndex("id")));
            stream.setUsingTemporaryKey(cursor.getInt(cursor.getColumnIndex("isTempId")) == 1);
            stream.setDestination(cursor.getString(cursor.getColumnIndex("destination")));
            stream.setData(cursor.getBlob(cursor.getColumnIndex("data")));
            stream.setIncoming(cursor.getInt(cursor.getColumnIndex("incoming")) == 1);
            stream.setConfirmedOffset(cursor.getInt(cursor.getColumnIndex("confirmedOffset")));
            stream.setCurrentDataPart(cursor.getBlob(cursor.getColumnIndex("currentPartData")));
            stream.setStatus(CdtStream.Status.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            if (!cursor.isNull(cursor.getColumnIndex("lastSendTimestamp"))) {
                stream.setLastSendTimeStamp(new Date(cursor.getLong(cursor.getColumnIndex("lastSendTimestamp"))));
            }
            stream.setSize(cursor.getInt(cursor.getColumnIndex("totalStreamLength")));
            stream.setSizeCurrentPart(cursor.getInt(cursor.getColumnIndex("currentPartDataLength")));
        }
        return stream;
    }


    /**
     * Builds the person row. The start, stop and obvatoId fields are optional. The deleted flag is
     * stored as 1 or 0.
     */
    public static ContentValues toValues(Person person) {
        ContentValues values = new ContentValues();
        if (person != null) {
            if (person.getId() != null) {
                values.put("id", person.getId());
            }
            values.put("name", person.getName());
            values.put("password", person.getPassword());
            if (person.getStartDate() != null) {
                values.put("startDate", person.getStartDate().getTime());
            }
            if (person.getStopDate() != null) {
                values.put("stopDate", person.getStopDate().getTime());
            }
            values.put("deleted", person.isDeleted() ? 1 : 0);
            if (person.getObvatoId() != null) {
                values.put("obvatoId", person.getObvatoId());
            }
        }
        return values;
    }

    /**
     * Restores a person from the current row; a null or empty cursor gives an empty Person.
     * deleted reads as true for any non-zero value, which covers the 1 written by toValues.
     * startDate, stopDate and obvatoId stay unset when their columns are null.
     */
    public static Person toPerson(Cursor cursor) {
        Person person = new Person();
        if (cursor != null && cursor.getCount() > 0) {
            person.setId(cursor.getLong(cursor.getColumnIndex("id")));
            person.setName(cursor.getString(cursor.getColumnIndex("name")));
            person.setPassword(cursor.getString(cursor.getColumnIndex("password")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                person.setStartDate(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                person.setStopDate(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
            person.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) != 0);

            if (!cursor.isNull(cursor.getColumnIndex("obvatoId"))) {
                person.setObvatoId(cursor.getLong(cursor.getColumnIndex("obvatoId")));
            }
        }
        return person;
    }

    /**
     * Builds an identifier row. type is stored by getKey without a null guard, so it must be set.
     * passenger is a boxed flag, put as a Boolean only when known. personId, unitId and fenceId
     * are each written only when present.
     */
    public static ContentValues toValues(Identifier identifier) {
        ContentValues values = new ContentValues();
        if (identifier != null) {
            if (identifier.getId() != null) {
                values.put("id", identifier.getId());
            }
            values.put("type", identifier.getType().getKey());
            values.put("value", identifier.getValue());

            if (identifier.isPassenger() != null) {
                values.put("passenger", identifier.isPassenger());
            }

            if (identifier.getPersonId() != null) {
                values.put("personId", identifier.getPersonId());
            }
            if (identifier.getUnitId() != null) {
                values.put("unitId", identifier.getUnitId());
            }
            if (identifier.getFenceId() != null) {
                values.put("fenceId", identifier.getFenceId());
            }
        }
        return values;
    }

    /**
     * Rebuilds an identifier. type is resolved with IdentifierType.get on the stored key,
     * passenger counts as true only for 1, and the person, unit and fence links stay null when
     * their columns are null.
     */
    public static Identifier toIdentifier(Cursor cursor) {
        Identifier identifier = new Identifier();
        if (cursor != null && cursor.getCount() > 0) {
            identifier.setId(cursor.getLong(cursor.getColumnIndex("id")));
            identifier.setType(IdentifierType.get(cursor.getLong(cursor.getColumnIndex("type"))));
            identifier.setValue(cursor.getString(cursor.getColumnIndex("value")));

            if (!cursor.isNull(cursor.getColumnIndex("passenger"))) {
                identifier.setPassenger(cursor.getInt(cursor.getColumnIndex("passenger")) == 1);
            }

            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                identifier.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                identifier.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("fenceId"))) {
                identifier.setFenceId(cursor.getLong(cursor.getColumnIndex("fenceId")));
            }
        }
        return identifier;
    }

    /**
     * Builds a version row. Both type and the version date are dereferenced without null checks,
     * so both must be set: type is stored by getKey, and the date as epoch milliseconds in
     * versionDate.
     */
    public static ContentValues toValues(Version version) {
        ContentValues values = new ContentValues();
        if (version != null) {
            if (version.getId() != null) {
                values.put("id", version.getId());
            }
            values.put("type", version.getType().getKey());
            values.put("versionDate", version.getVersion().getTime());
        }
        return values;
    }

    /**
     * Rebuilds a version from its key and versionDate; a null or empty cursor gives an empty
     * Version.
     */
    public static Version toVersion(Cursor cursor) {
        Version version = new Version();
        if (cursor != null && cursor.getCount() > 0) {
            version.setId(cursor.getLong(cursor.getColumnIndex("id")));
            version.setType(VersionType.get(cursor.getLong(cursor.getColumnIndex("type"))));
            version.setVersion(new Date(cursor.getLong(cursor.getColumnIndex("versionDate"))));
        }
        return version;
    }

    /**
     * Builds a counter row. The coordinate is converted with FmiTools.degreesToSemicircles, the
     * same encoding used for SendItem, FuelEntry and PersonStatusChange rows. versionDate is
     * optional, and distance is always written.
     */
    public static ContentValues toValues(Counter counter) {
        ContentValues values = new ContentValues();
        if (counter != null) {
            if (counter.getId() != null) {
                values.put("id", counter.getId());
            }
            if (counter.getCoordinate() != null) {
                values.put("longitude", FmiTools.degreesToSemicircles(counter.getCoordinate().getLongitude()));
                values.put("latitude", FmiTools.degreesToSemicircles(counter.getCoordinate().getLatitude()));
            }
            if (counter.getVersion() != null) {
                values.put("versionDate", counter.getVersion().getTime());
            }
            values.put("distance", counter.getDistance());
        }
        return values;
    }

    /**
     * Rebuilds a counter. Longitude and latitude are converted back with
     * FmiTools.semiCirlcesToDegrees and passed to the Coordinate constructor longitude first, the
     * same order used in toBuffer.
     */
    public static Counter toCounter(Cursor cursor) {
        Counter counter = new Counter();
        if (cursor != null && cursor.getCount() > 0) {
            counter.setId(cursor.getLong(cursor.getColumnIndex("id")));
            counter.setCoordinate(new Coordinate(
                    FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("longitude"))),
                    FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("latitude"))))
            );
            counter.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
            counter.setVersion(new Date(cursor.getLong(cursor.getColumnIndex("versionDate"))));
        }
        return counter;
    }

    /**
     * Builds a crash report row. id and timeIndicator are optional. The build, app, version code
     * and name, stack trace and commissioning code are stored as strings exactly as given.
     */
    public static ContentValues toValues(CrashReport crashReport) {
        ContentValues values = new ContentValues();
        if (crashReport != null) {
            if (crashReport.getId() != null) {
                values.put("id", crashReport.getId());
            }
            if (crashReport.getTimeIndicator() != null) {
                values.put("timeIndicator", crashReport.getTimeIndicator().getTime());
            }
            values.put("build", crashReport.getBuild());
            values.put("app", crashReport.getApp());
            values.put("appVersionCode", crashReport.getAppVersionCode());
            values.put("appVersionName", crashReport.getAppVersionName());
            values.put("stackTrace", crashReport.getStackTrace());
            values.put("commissioningCode", crashReport.getCommissioningCode());
        }
        return values;
    }

    /**
     * Rebuilds a crash report. timeIndicator is restored only when its column is non-null, and the
     * string fields are copied across column by column.
     */
    public static CrashReport toCrashReport(Cursor cursor) {
        CrashReport crashReport = new CrashReport();
        if (cursor != null && cursor.getCount() > 0) {
            crashReport.setId(cursor.getLong(cursor.getColumnIndex("id")));
            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                crashReport.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex("timeIndicator"))));
            }
            crashReport.setBuild(cursor.getString(cursor.getColumnIndex("build")));
            crashReport.setApp(cursor.getString(cursor.getColumnIndex("app")));
            crashReport.setAppVersionCode(cursor.getString(cursor.getColumnIndex("appVersionCode")));
            crashReport.setAppVersionName(cursor.getString(cursor.getColumnIndex("appVersionName")));
            crashReport.setStackTrace(cursor.getString(cursor.getColumnIndex("stackTrace")));
            crashReport.setCommissioningCode(cursor.getString(cursor.getColumnIndex("commissioningCode")));
        }
        return crashReport;
    }

    /**
     * Builds a currency unit row. getCurrencyUnitId is stored in the column unitId, the same
     * column name the volume and odometer unit tables use for their own unit ids. Start and stop
     * go into startDate and stopDate, and each is left out when null.
     */
    public static ContentValues toValues(CurrencyUnit currencyUnit) {
        ContentValues values = new ContentValues();
        if (currencyUnit != null) {
            if (currencyUnit.getId() != null) {
                values.put("id", currencyUnit.getId());
            }
            values.put("unitId", currencyUnit.getCurrencyUnitId());
            if (currencyUnit.getStart() != null) {
                values.put("startDate", currencyUnit.getStart().getTime());
            }
            if (currencyUnit.getStop() != null) {
                values.put("stopDate", currencyUnit.getStop().getTime());
            }
        }
        return values;
    }

    /**
     * Rebuilds a currency unit, reading the unitId column back into the currency unit id. The
     * start and stop dates stay unset when their columns are null.
     */
    public static CurrencyUnit toCurrencyUnit(Cursor cursor) {
        CurrencyUnit currencyUnit = new CurrencyUnit();
        if (cursor != null && cursor.getCount() > 0) {
            currencyUnit.setId(cursor.getLong(cursor.getColumnIndex("id")));
            currencyUnit.setCurrencyUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                currencyUnit.setStart(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                currencyUnit.setStop(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
        }
        return currencyUnit;
    }

    /**
     * Builds one localized label row: a language plus a label, linked to its currency unit through
     * currencyUnitId. id is written only when present.
     */
    public static ContentValues toValues(CurrencyUnitLocalized currencyUnitLocalized) {
        ContentValues values = new ContentValues();
        if (currencyUnitLocalized != null) {
            if (currencyUnitLocalized.getId() != null) {
                values.put("id", currencyUnitLocalized.getId());
            }
            values.put("currencyUnitId", currencyUnitLocalized.getCurrencyUnitId());
            values.put("language", currencyUnitLocalized.getLanguage());
            values.put("label", currencyUnitLocalized.getLabel());
        }
        return values;
    }

    /**
     * Rebuilds a localized currency label from its currencyUnitId, language and label columns.
     */
    public static CurrencyUnitLocalized toCurrencyUnitLocalized(Cursor cursor) {
        CurrencyUnitLocalized currencyUnitLocalized = new CurrencyUnitLocalized();
        if (cursor != null && cursor.getCount() > 0) {
            currencyUnitLocalized.setId(cursor.getLong(cursor.getColumnIndex("id")));
            currencyUnitLocalized.setCurrencyUnitId(cursor.getLong(cursor.getColumnIndex("currencyUnitId")));
            currencyUnitLocalized.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
            currencyUnitLocalized.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        }
        return currencyUnitLocalized;
    }

    /**
     * Builds the fuel screen configuration. The four show flags are put as Booleans, and
     * toFuelConfiguration reads each one with getLong, treating only 1 as true.
     */
    public static ContentValues toValues(FuelConfiguration fuelConfiguration) {
        ContentValues values = new ContentValues();
        if (fuelConfiguration != null) {
            if (fuelConfiguration.getId() != null) {
                values.put("id", fuelConfiguration.getId());
            }
            values.put("showOdometer", fuelConfiguration.isShowOdometer());
            values.put("showCost", fuelConfiguration.isShowCost());
            values.put("showRemarks", fuelConfiguration.isShowRemarks());
            values.put("showLocation", fuelConfiguration.isShowLocation());
        }
        return values;
    }

    /**
     * Rebuilds the fuel configuration; any stored flag value other than 1, including null read as
     * 0, turns its field off.
     */
    public static FuelConfiguration toFuelConfiguration(Cursor cursor) {
        FuelConfiguration fuelConfiguration = new FuelConfiguration();
        if (cursor != null && cursor.getCount() > 0) {
            fuelConfiguration.setId(cursor.getLong(cursor.getColumnIndex("id")));
            fuelConfiguration.setShowOdometer(cursor.getLong(cursor.getColumnIndex("showOdometer")) == 1);
            fuelConfiguration.setShowCost(cursor.getLong(cursor.getColumnIndex("showCost")) == 1);
            fuelConfiguration.setShowRemarks(cursor.getLong(cursor.getColumnIndex("showRemarks")) == 1);
            fuelConfiguration.setShowLocation(cursor.getLong(cursor.getColumnIndex("showLocation")) == 1);
        }
        return fuelConfiguration;
    }

    /**
     * Builds a fuel entry row. personId, unitId and timestamp are written without null guards, and
     * timestamp must be set because getTime is called on it. The coordinate goes through
     * FmiTools.degreesToSemicircles. Cost, odometer, cost unit and odometer unit are left out when
     * null. The entered odometer, volume, remark, location and volume unit are always put.
     */
    public static ContentValues toValues(FuelEntry fuelEntry) {
        ContentValues values = new ContentValues();
        if (fuelEntry != null) {
            if (fuelEntry.getId() != null) {
                values.put("id", fuelEntry.getId());
            }
            values.put("personId", fuelEntry.getPersonId());
            values.put("unitId", fuelEntry.getUnitId());
            values.put("timeIndicator", fuelEntry.getTimestamp().getTime());
            if (fuelEntry.getCoordinate() != null) {
                values.put("longitude", FmiTools.degreesToSemicircles(fuelEntry.getCoordinate().getLongitude()));
                values.put("latitude", FmiTools.degreesToSemicircles(fuelEntry.getCoordinate().getLatitude()));
            }
            if (fuelEntry.getEnteredCost() != null) {
                values.put("enteredCost", fuelEntry.getEnteredCost());
            }
            if (fuelEntry.getOdometer() != null) {
                values.put("odometer", fuelEntry.getOdometer());
            }
            values.put("enteredOdometer", fuelEntry.getEnteredOdometer());
            values.put("enteredVolume", fuelEntry.getEnteredVolume());
            values.put("enteredRemark", fuelEntry.getEnteredRemark());
            values.put("enteredLocation", fuelEntry.getEnteredLocation());
            if (fuelEntry.getCostUnit() != null) {
                values.put("costUnit", fuelEntry.getCostUnit());
            }
            values.put("volumeUnit", fuelEntry.getVolumeUnit());
            if (fuelEntry.getOdometerUnit() != null) {
                values.put("odometerUnit", fuelEntry.getOdometerUnit());
            }
        }
        return values;
    }

    /**
     * Rebuilds a fuel entry. The coordinate is restored only when both columns are non-null and is
     * converted back with FmiTools.semiCirlcesToDegrees. enteredCost, enteredOdometer, costUnit
     * and odometerUnit stay unset when their columns are null.
     */
    public static FuelEntry toFuelEntry(Cursor cursor) {
        FuelEntry fuelEntry = new FuelEntry();
        if (cursor != null && cursor.getCount() > 0) {
            fuelEntry.setId(cursor.getLong(cursor.getColumnIndex("id")));
            fuelEntry.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            fuelEntry.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            fuelEntry.setTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("timeIndicator"))));
            if (!cursor.isNull(cursor.getColumnIndex("longitude")) && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                Coordinate c = new Coordinate();
                c.setLongitude(FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("longitude"))));
                c.setLatitude(FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("latitude"))));
                fuelEntry.setCoordinate(c);
            }
            fuelEntry.setOdometer(cursor.getLong(cursor.getColumnIndex("odometer")));
            if (!cursor.isNull(cursor.getColumnIndex("enteredCost"))) {
                fuelEntry.setEnteredCost(cursor.getDouble(cursor.getColumnIndex("enteredCost")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("enteredOdometer"))) {
                fuelEntry.setEnteredOdometer(cursor.getDouble(cursor.getColumnIndex("enteredOdometer")));
            }
            fuelEntry.setEnteredVolume(cursor.getDouble(cursor.getColumnIndex("enteredVolume")));
            fuelEntry.setEnteredRemark(cursor.getString(cursor.getColumnIndex("enteredRemark")));
            fuelEntry.setEnteredLocation(cursor.getString(cursor.getColumnIndex("enteredLocation")));
            if (!cursor.isNull(cursor.getColumnIndex("costUnit"))) {
                fuelEntry.setCostUnit(cursor.getLong(cursor.getColumnIndex("costUnit")));
            }
            fuelEntry.setVolumeUnit(cursor.getLong(cursor.getColumnIndex("volumeUnit")));

            if (!cursor.isNull(cursor.getColumnIndex("odometerUnit"))) {
                fuelEntry.setOdometerUnit(cursor.getLong(cursor.getColumnIndex("odometerUnit")));
            }
        }
        return fuelEntry;
    }

    /**
     * Builds a volume unit row with the same layout as currency units: the volume unit id in
     * column unitId, plus optional startDate and stopDate in epoch milliseconds.
     */
    public static ContentValues toValues(VolumeUnit volumeUnit) {
        ContentValues values = new ContentValues();
        if (volumeUnit != null) {
            if (volumeUnit.getId() != null) {
                values.put("id", volumeUnit.getId());
            }
            values.put("unitId", volumeUnit.getVolumeUnitId());
            if (volumeUnit.getStart() != null) {
                values.put("startDate", volumeUnit.getStart().getTime());
            }
            if (volumeUnit.getStop() != null) {
                values.put("stopDate", volumeUnit.getStop().getTime());
            }
        }
        return values;
    }

    /**
     * Rebuilds a volume unit, reading unitId back into the volume unit id and skipping any null
     * dates.
     */
    public static VolumeUnit toVolumeUnit(Cursor cursor) {
        VolumeUnit volumeUnit = new VolumeUnit();
        if (cursor != null && cursor.getCount() > 0) {
            volumeUnit.setId(cursor.getLong(cursor.getColumnIndex("id")));
            volumeUnit.setVolumeUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                volumeUnit.setStart(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                volumeUnit.setStop(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
        }
        return volumeUnit;
    }

    /**
     * Builds one localized volume label, keyed by volumeUnitId and language.
     */
    public static ContentValues toValues(VolumeUnitLocalized volumeUnitLocalized) {
        ContentValues values = new ContentValues();
        if (volumeUnitLocalized != null) {
            if (volumeUnitLocalized.getId() != null) {
                values.put("id", volumeUnitLocalized.getId());
            }
            values.put("volumeUnitId", volumeUnitLocalized.getVolumeUnitId());
            values.put("language", volumeUnitLocalized.getLanguage());
            values.put("label", volumeUnitLocalized.getLabel());
        }
        return values;
    }

    /**
     * Rebuilds a localized volume label from volumeUnitId, language and label.
     */
    public static VolumeUnitLocalized toVolumeUnitLocalized(Cursor cursor) {
        VolumeUnitLocalized volumeUnitLocalized = new VolumeUnitLocalized();
        if (cursor != null && cursor.getCount() > 0) {
            volumeUnitLocalized.setId(cursor.getLong(cursor.getColumnIndex("id")));
            volumeUnitLocalized.setVolumeUnitId(cursor.getLong(cursor.getColumnIndex("volumeUnitId")));
            volumeUnitLocalized.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
            volumeUnitLocalized.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        }
        return volumeUnitLocalized;
    }

    /**
     * Builds an odometer unit row with the shared unit layout: the odometer unit id in unitId,
     * plus optional validity dates.
     */
    public static ContentValues toValues(OdometerUnit odometerUnit) {
        ContentValues values = new ContentValues();
        if (odometerUnit != null) {
            if (odometerUnit.getId() != null) {
                values.put("id", odometerUnit.getId());
            }
            values.put("unitId", odometerUnit.getOdometerUnitId());
            if (odometerUnit.getStart() != null) {
                values.put("startDate", odometerUnit.getStart().getTime());
            }
            if (odometerUnit.getStop() != null) {
                values.put("stopDate", odometerUnit.getStop().getTime());
            }
        }
        return values;
    }

    /**
     * Rebuilds an odometer unit, restoring the start and stop dates only when their columns are
     * non-null.
     */
    public static OdometerUnit toOdometerUnit(Cursor cursor) {
        OdometerUnit odometerUnit = new OdometerUnit();
        if (cursor != null && cursor.getCount() > 0) {
            odometerUnit.setId(cursor.getLong(cursor.getColumnIndex("id")));
            odometerUnit.setOdometerUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                odometerUnit.setStart(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                odometerUnit.setStop(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
        }
        return odometerUnit;
    }

    /**
     * Builds one localized odometer label, linked through odometerUnitId and tagged with its
     * language.
     */
    public static ContentValues toValues(OdometerUnitLocalized odometerUnitLocalized) {
        ContentValues values = new ContentValues();
        if (odometerUnitLocalized != null) {
            if (odometerUnitLocalized.getId() != null) {
                values.put("id", odometerUnitLocalized.getId());
            }
            values.put("odometerUnitId", odometerUnitLocalized.getOdometerUnitId());
            values.put("language", odometerUnitLocalized.getLanguage());
            values.put("label", odometerUnitLocalized.getLabel());
        }
        return values;
    }

    /**
     * Rebuilds a localized odometer label from odometerUnitId, language and label.
     */
    public static OdometerUnitLocalized toOdometerUnitLocalized(Cursor cursor) {
        OdometerUnitLocalized odometerUnitLocalized = new OdometerUnitLocalized();
        if (cursor != null && cursor.getCount() > 0) {
            odometerUnitLocalized.setId(cursor.getLong(cursor.getColumnIndex("id")));
            odometerUnitLocalized.setOdometerUnitId(cursor.getLong(cursor.getColumnIndex("odometerUnitId")));
            odometerUnitLocalized.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
            odometerUnitLocalized.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        }
        return odometerUnitLocalized;
    }

    /**
     * Builds a person status row. type is stored by getKey and only when set. allowOtherReason and
     * driveRelated are put as Booleans, and toPersonStatus reads them back by comparing the
     * integer with 1. The validity dates are optional.
     */
    public static ContentValues toValues(PersonStatus personStatus) {
        ContentValues values = new ContentValues();
        if (personStatus != null) {
            if (personStatus.getId() != null) {
                values.put("id", personStatus.getId());
            }
            if (personStatus.getType() != null) {
                values.put("type", personStatus.getType().getKey());
            }

            values.put("allowOtherReason", personStatus.isAllowOtherReason());
            values.put("driveRelated", personStatus.isDriveRelated());

            if (personStatus.getStart() != null) {
                values.put("startDate", personStatus.getStart().getTime());
            }
            if (personStatus.getStop() != null) {
                values.put("stopDate", personStatus.getStop().getTime());
            }
        }
        return values;
    }

    /**
     * Rebuilds a person status. type is resolved with PersonStatusType.get from the stored key
     * when present, the two flags count as true only for 1, and null start or stop dates leave
     * those fields unset.
     */
    public static PersonStatus toPersonStatus(Cursor cursor) {
        PersonStatus personStatus = new PersonStatus();
        if (cursor != null && cursor.getCount() > 0) {
            personStatus.setId(cursor.getLong(cursor.getColumnIndex("id")));

            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                personStatus.setType(PersonStatusType.get(cursor.getLong(cursor.getColumnIndex("type"))));
            }

            personStatus.setAllowOtherReason(cursor.getInt(cursor.getColumnIndex("allowOtherReason")) == 1);
            personStatus.setDriveRelated(cursor.getInt(cursor.getColumnIndex("driveRelated")) == 1);

            if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                personStatus.setStart(new Date(cursor.getLong(cursor.getColumnIndex("startDate"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                personStatus.setStop(new Date(cursor.getLong(cursor.getColumnIndex("stopDate"))));
            }
        }
        return personStatus;
    }

    /**
     * Builds a person status change row. personId, unitId and timeIndicator are written unguarded,
     * and timeIndicator must be set. The coordinate goes through FmiTools.degreesToSemicircles.
     * The status and reason ids are stored in the columns personStatus and personStatusReason.
     * otherReason is always put, and driveId only when set.
     */
    public static ContentValues toValues(PersonStatusChange personStatusChange) {
        ContentValues values = new ContentValues();
        if (personStatusChange != null) {
            if (personStatusChange.getId() != null) {
                values.put("id", personStatusChange.getId());
            }
            values.put("personId", personStatusChange.getPersonId());
            values.put("unitId", personStatusChange.getUnitId());
            values.put("timeIndicator", personStatusChange.getTimeIndicator().getTime());

            if (personStatusChange.getCoordinate() != null) {
                values.put("longitude", FmiTools.degreesToSemicircles(personStatusChange.getCoordinate().getLongitude()));
                values.put("latitude", FmiTools.degreesToSemicircles(personStatusChange.getCoordinate().getLatitude()));
            }

            if (personStatusChange.getOdometer() != null) {
                values.put("odometer", personStatusChange.getOdometer());
            }
            if (personStatusChange.getPersonStatusId() != null) {
                values.put("personStatus", personStatusChange.getPersonStatusId());
            }
            if (personStatusChange.getPersonStatusReasonId() != null) {
                values.put("personStatusReason", personStatusChange.getPersonStatusReasonId());
            }
            values.put("otherReason", personStatusChange.getOtherReason());
            if (personStatusChange.getDriveId() != null) {
                values.put("driveId", personStatusChange.getDriveId());
            }
        }
        return values;
    }

    /**
     * Rebuilds a status change. The coordinate is restored through FmiTools.semiCirlcesToDegrees
     * only when both halves are non-null. Odometer, status id, reason id and driveId each stay
     * unset when their columns are null.
     */
    public static PersonStatusChange toPersonStatusChange(Cursor cursor) {
        PersonStatusChange personStatusChange = new PersonStatusChange();
        if (cursor != null && cursor.getCount() > 0) {
            personStatusChange.setId(cursor.getLong(cursor.getColumnIndex("id")));
            personStatusChange.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            personStatusChange.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            personStatusChange.setTimeIndicator(new Date(cursor.getLong(cursor.getColumnIndex("timeIndicator"))));

            if (!cursor.isNull(cursor.getColumnIndex("longitude")) && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                Coordinate c = new Coordinate();
                c.setLongitude(FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("longitude"))));
                c.setLatitude(FmiTools.semiCirlcesToDegrees(cursor.getDouble(cursor.getColumnIndex("latitude"))));
                personStatusChange.setCoordinate(c);
            }

            if (!cursor.isNull(cursor.getColumnIndex("odometer"))) {
                personStatusChange.setOdometer(cursor.getLong(cursor.getColumnIndex("odometer")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("personStatus"))) {
                personStatusChange.setPersonStatusId(cursor.getLong(cursor.getColumnIndex("personStatus")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("personStatusReason"))) {
                personStatusChange.setPersonStatusReasonId(cursor.getLong(cursor.getColumnIndex("personStatusReason")));
            }
            personStatusChange.setOtherReason(cursor.getString(cursor.getColumnIndex("otherReason")));
            if (!cursor.isNull(cursor.getColumnIndex("driveId"))) {
                personStatusChange.setDriveId(cursor.getLong(cursor.getColumnIndex("driveId")));
            }
        }
        return personStatusChange;
    }

    /**
     * Builds one localized label for a person status, linked through personStatusId and tagged
     * with a language.
     */
    public static ContentValues toValues(PersonStatusLocalized personStatusLocalized) {
        ContentValues values = new ContentValues();
        if (personStatusLocalized != null) {
            if (personStatusLocalized.getId() != null) {
                values.put("id", personStatusLocalized.getId());
            }

            values.put("personStatusId", personStatusLocalized.getPersonStatusId());
            values.put("language", personStatusLocalized.getLanguage());
            values.put("label", personStatusLocalized.getLabel());
        }
        return values;
    }

    /**
     * Rebuilds a localized person status label from personStatusId, language and label.
     */
    public static PersonStatusLocalized toPersonStatusLocalized(Cursor cursor) {
        PersonStatusLocalized personStatusLocalized = new PersonStatusLocalized();
        if (cursor != null && cursor.getCount() > 0) {
            personStatusLocalized.setId(cursor.getLong(cursor.getColumnIndex("id")));
            personStatusLocalized.setPersonStatusId(cursor.getLong(cursor.getColumnIndex("personStatusId")));
            personStatusLocalized.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
            personStatusLocalized.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        }
        return personStatusLocalized;
    }

    /**
     * Builds a person status reason row. It holds only its id and the owning person status id,
     * which is stored in the column personStatus; its labels are kept in
     * PersonStatusReasonLocalized rows that refer back through personStatusReasonId.
     */
    public static ContentValues toValues(PersonStatusReason personStatusReason) {
        ContentValues values = new ContentValues();
        if (personStatusReason != null) {
            if (personStatusReason.getId() != null) {
                values.put("id", personStatusReason.getId());
            }
            values.put("personStatus", personStatusReason.getPersonStatusId());
        }
        return values;
    }

    /**
     * Rebuilds a reason, reading the personStatus column back into the person status id.
     */
    public static PersonStatusReason toPersonStatusReason(Cursor cursor) {
        PersonStatusReason personStatusReason = new PersonStatusReason();
        if (cursor != null && cursor.getCount() > 0) {
            personStatusReason.setId(cursor.getLong(cursor.getColumnIndex("id")));
            personStatusReason.setPersonStatusId(cursor.getLong(cursor.getColumnIndex("personStatus")));
        }
        return personStatusReason;
    }

    /**
     * Builds one localized reason label, linked through personStatusReasonId.
     */
    public static ContentValues toValues(PersonStatusReasonLocalized personStatusReasonLocalized) {
        ContentValues values = new ContentValues();
        if (personStatusReasonLocalized != null) {
            if (personStatusReasonLocalized.getId() != null) {
                values.put("id", personStatusReasonLocalized.getId());
            }

            values.put("personStatusReasonId", personStatusReasonLocalized.getPersonStatusReasonId());
            values.put("language", personStatusReasonLocalized.getLanguage());
            values.put("label", personStatusReasonLocalized.getLabel());
        }
        return values;
    }

    /**
     * Rebuilds a localized reason label from personStatusReasonId, language and label.
     */
    public static PersonStatusReasonLocalized toPersonStatusReasonLocalized(Cursor cursor) {
        PersonStatusReasonLocalized personStatusReasonLocalized = new PersonStatusReasonLocalized();
        if (cursor != null && cursor.getCount() > 0) {
            personStatusReasonLocalized.setId(cursor.getLong(cursor.getColumnIndex("id")));
            personStatusReasonLocalized.setPersonStatusReasonId(cursor.getLong(cursor.getColumnIndex("personStatusReasonId")));
            personStatusReasonLocalized.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
            personStatusReasonLocalized.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        }
        return personStatusReasonLocalized;
    }

    /**
     * Builds a simple message row. The text is stored in the textValue column, the creation time
     * is optional, and the direction flag is written to clientToServer as 1 or 0.
     */
    public static ContentValues toValues(SimpleMessage simpleMessage) {
        ContentValues values = new ContentValues();
        if (simpleMessage != null) {
            if (simpleMessage.getId() != null) {
                values.put("id", simpleMessage.getId());
            }
            if (simpleMessage.getCreationTimestamp() != null) {
                values.put("creationTimestamp", simpleMessage.getCreationTimestamp().getTime());
            }
            values.put("textValue", simpleMessage.getText());
            values.put("clientToServer", simpleMessage.isClientToServer() ? 1 : 0);
        }
        return values;
    }

    /**
     * Rebuilds a simple message. clientToServer counts as true only for 1, and a null creation
     * timestamp leaves that field unset.
     */
    public static SimpleMessage toSimpleMessage(Cursor cursor) {
        SimpleMessage simpleMessage = new SimpleMessage();
        if (cursor != null && cursor.getCount() > 0) {
            simpleMessage.setId(cursor.getLong(cursor.getColumnIndex("id")));
            if (!cursor.isNull(cursor.getColumnIndex("creationTimestamp"))) {
                simpleMessage.setCreationTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("creationTimestamp"))));
            }
            simpleMessage.setText(cursor.getString(cursor.getColumnIndex("textValue")));
            simpleMessage.setIsClientToServer(cursor.getInt(cursor.getColumnIndex("clientToServer")) == 1);
        }
        return simpleMessage;
    }

    /**
     * Builds an app update row. version and timestamp are optional. installed and the entity's
     * delete flag are put as Booleans, and the delete flag is stored in the column askDelete.
     */
    public static ContentValues toValues(AppUpdate appUpdate) {
        ContentValues values = new ContentValues();
        if (appUpdate != null) {
            if (appUpdate.getId() != null) {
                values.put("id", appUpdate.getId());
            }
            values.put("app", appUpdate.getApp());
            if (appUpdate.getVersion() != null) {
                values.put("version", appUpdate.getVersion());
            }
            if (appUpdate.getTimestamp() != null) {
                values.put("timestamp", appUpdate.getTimestamp().getTime());
            }
            values.put("installed", appUpdate.isInstalled());
            values.put("askDelete", appUpdate.isDelete());
        }
        return values;
    }

    /**
     * Rebuilds an app update. version and timestamp are restored only when non-null, and installed
     * and askDelete count as true only for the value 1.
     */
    public static AppUpdate toAppUpdate(Cursor cursor) {
        AppUpdate appUpdate = new AppUpdate();
        if (cursor != null && cursor.getCount() > 0) {
            appUpdate.setId(cursor.getLong(cursor.getColumnIndex("id")));
            appUpdate.setApp(cursor.getString(cursor.getColumnIndex("app")));

            if (!cursor.isNull(cursor.getColumnIndex("version"))) {
                appUpdate.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                appUpdate.setTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("timestamp"))));
            }
            appUpdate.setInstalled(cursor.getInt(cursor.getColumnIndex("installed")) == 1);
            appUpdate.setDelete(cursor.getInt(cursor.getColumnIndex("askDelete")) == 1);
        }
        return appUpdate;
    }

    /**
     * Builds a history request row. type is stored by ordinal and has no null guard, so it must be
     * set. tripStatus is stored by ordinal only when present, and the start, stop, history, person
     * and unit fields are each optional.
     */
    public static ContentValues toValues(HistoryRequest  historyRequest) {
        ContentValues values = new ContentValues();
        if (historyRequest != null) {
            if (historyRequest.getId() != null) {
                values.put("id", historyRequest.getId());
            }
            values.put("type", historyRequest.getType().ordinal());
            if (historyRequest.getStart() != null) {
                values.put("start", historyRequest.getStart().getTime());
            }
            if (historyRequest.getStop() != null) {
                values.put("stop", historyRequest.getStop().getTime());
            }
            if (historyRequest.getHistoryId() != null) {
                values.put("historyId", historyRequest.getHistoryId());
            }
            if (historyRequest.getPersonId() != null) {
                values.put("personId", historyRequest.getPersonId());
            }
            if (historyRequest.getUnitId() != null) {
                values.put("unitId", historyRequest.getUnitId());
            }

            if (historyRequest.getTripStatus() != null) {
                values.put("tripStatus", historyRequest.getTripStatus().ordinal());
            }

        }
        return values;
    }

    /**
     * Unlike most readers in this class, this one also checks id for null. type is taken from
     * HistoryRequestType.values() at the stored position, and tripStatus from TripStatus.values()
     * when that column is non-null, so reordering either enum changes how saved rows decode.
     */
    public static HistoryRequest toHistoryRequest(Cursor cursor) {
        HistoryRequest historyRequest = new HistoryRequest();
        if (cursor != null && cursor.getCount() > 0) {

            if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                historyRequest.setId(cursor.getLong(cursor.getColumnIndex("id")));
            }
            historyRequest.setType(HistoryRequestType.values()[cursor.getInt(cursor.getColumnIndex("type"))]);
            if (!cursor.isNull(cursor.getColumnIndex("start"))) {
                historyRequest.setStart(new Date(cursor.getLong(cursor.getColumnIndex("start"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stop"))) {
                historyRequest.setStop(new Date(cursor.getLong(cursor.getColumnIndex("stop"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("historyId"))) {
                historyRequest.setHistoryId(cursor.getLong(cursor.getColumnIndex("historyId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                historyRequest.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                historyRequest.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("tripStatus"))) {
                historyRequest.setTripStatus(TripStatus.values()[cursor.getInt(cursor.getColumnIndex("tripStatus"))]);
            }
        }
        return historyRequest;
    }

    /**
     * Builds a drive status history request. id, tripId and driveId are each written only when
     * set, so a request with no values gives an empty ContentValues.
     */
    public static ContentValues toValues(DriveStatusHistoryRequest  driveStatusHistoryRequest) {
        ContentValues values = new ContentValues();
        if (driveStatusHistoryRequest != null) {
            if (driveStatusHistoryRequest.getId() != null) {
                values.put("id", driveStatusHistoryRequest.getId());
            }
            if (driveStatusHistoryRequest.getTripId() != null) {
                values.put("tripId", driveStatusHistoryRequest.getTripId());
            }
            if (driveStatusHistoryRequest.getDriveId() != null) {
                values.put("driveId", driveStatusHistoryRequest.getDriveId());
            }
        }
        return values;
    }

    /**
     * Rebuilds a drive status history request, leaving each of the three fields unset when its
     * column is null.
     */
    public static DriveStatusHistoryRequest toDriveStatusHistoryRequest(Cursor cursor) {
        DriveStatusHistoryRequest driveStatusHistoryRequest = new DriveStatusHistoryRequest();
        if (cursor != null && cursor.getCount() > 0) {

            if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                driveStatusHistoryRequest.setId(cursor.getLong(cursor.getColumnIndex("id")));
            }

            if (!cursor.isNull(cursor.getColumnIndex("tripId"))) {
                driveStatusHistoryRequest.setTripId(cursor.getLong(cursor.getColumnIndex("tripId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("driveId"))) {
                driveStatusHistoryRequest.setDriveId(cursor.getLong(cursor.getColumnIndex("driveId")));
            }
        }
        return driveStatusHistoryRequest;
    }

    /**
     * Builds the client variables row, which holds a single variables string plus an optional id.
     */
    public static ContentValues toValues(ClientVariables clientVariables) {
        ContentValues values = new ContentValues();
        if (clientVariables != null) {
            if (clientVariables.getId() != null) {
                values.put("id", clientVariables.getId());
            }
            values.put("variables", clientVariables.getVariables());
        }
        return values;
    }

    /**
     * Rebuilds client variables from the id and variables columns.
     */
    public static ClientVariables toClientVariables(Cursor cursor) {
        ClientVariables clientVariables = new ClientVariables();
        if (cursor != null && cursor.getCount() > 0) {
            clientVariables.setId(cursor.getLong(cursor.getColumnIndex("id")));
            clientVariables.setVariables(cursor.getString(cursor.getColumnIndex("variables")));
        }
        return clientVariables;
    }

    /**
     * Builds a temporary data row. dataType holds the item type's enum name, which has no null
     * guard, and the JSON payload is stored as a plain string.
     */
    public static ContentValues toValues(TempData tempData) {
        ContentValues values = new ContentValues();
        if (tempData != null) {
            if (tempData.getId() != null) {
                values.put("id", tempData.getId());
            }
            values.put("dataType", tempData.getItemType().name());
            values.put("jsonData", tempData.getJsonData());
            // A missing insert date is set on the TempData object itself before the row is
            // written, so the caller's instance also ends up carrying the current time, not only
            // the stored row.
            if (tempData.getInsertDate() == null) {
                tempData.setInsertDate(new Date());
            }
            values.put("insertDate", tempData.getInsertDate().getTime());
        }
        return values;
    }

    /**
     * Rebuilds temporary data. dataType goes through ReceiptItemType.valueOf, so rows stay
     * readable if the enum is reordered, but not if a stored constant is renamed or removed;
     * valueOf throws IllegalArgumentException in that case.
     */
    public static TempData toTempData(Cursor cursor) {
        TempData tempData = new TempData();
        if (cursor != null && cursor.getCount() > 0) {
            tempData.setId(cursor.getLong((cursor.getColumnIndex("id"))));
            tempData.setItemType(ReceiptItemType.valueOf(cursor.getString(cursor.getColumnIndex("dataType"))));
            tempData.setJsonData(cursor.getString(cursor.getColumnIndex("jsonData")));
            tempData.setInsertDate(new Date(cursor.getLong(cursor.getColumnIndex("insertDate"))));
        }
        return tempData;
    }

    /**
     * Builds a message row entirely through ContentProviderUtilHelpers.putValue, including the
     * enum fields direction, status and type. toMessage reads those three back by indexing each
     * enum's values() with the stored integer. personId and unitId are stored in the columns
     * person and unit.
     */
    public static ContentValues toValues(Message message) {
        ContentValues result = new ContentValues();

        if (message != null) {
            ContentProviderUtilHelpers.putValue(result, "id", message.getId());
            ContentProviderUtilHelpers.putValue(result, "serverId", message.getServerId());
            ContentProviderUtilHelpers.putValue(result, "direction", message.getDirection());
            ContentProviderUtilHelpers.putValue(result, "content", message.getContent());
            ContentProviderUtilHelpers.putValue(result, "creationDate", message.getCreationDate());
            ContentProviderUtilHelpers.putValue(result, "status", message.getStatus());
            ContentProviderUtilHelpers.putValue(result, "type", message.getType());
            ContentProviderUtilHelpers.putValue(result, "longitude", message.getLongitude());
            ContentProviderUtilHelpers.putValue(result, "latitude", message.getLatitude());
            ContentProviderUtilHelpers.putValue(result, "odometer", message.getOdometer());
            ContentProviderUtilHelpers.putValue(result, "person", message.getPersonId());
            ContentProviderUtilHelpers.putValue(result, "unit", message.getUnitId());
        }

        return result;
    }

    /**
     * Returns null, not an empty Message, when the cursor is null or empty, so callers must check
     * the result before using it.
     */
    public static Message toMessage(Cursor cursor) {
        Message result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new Message();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setServerId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "serverId"));
            result.setCreationDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "creationDate"));

            // Each enum is restored only when its column is non-null, by its position in
            // MessageDirection, MessageStatus or MessageType; a null column keeps the Message's
            // own default.
            if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                result.setDirection(MessageDirection.values()[cursor.getInt(cursor.getColumnIndex("direction"))]);
            }
            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                result.setStatus(MessageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            }
            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                result.setType(MessageType.values()[cursor.getInt(cursor.getColumnIndex("type"))]);
            }

            result.setContent(ContentProviderUtilHelpers.getStringFromCursor(cursor, "content"));
            result.setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude"));
            result.setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"));
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
            result.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));
            result.setUnitId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
        }

        return result;
    }

    /**
     * Builds a quick message row; the message text is stored in the content column.
     */
    public static ContentValues toValues(QuickMessage quickMessage) {
        ContentValues result = new ContentValues();

        if (quickMessage != null) {
            ContentProviderUtilHelpers.putValue(result, "id", quickMessage.getId());
            ContentProviderUtilHelpers.putValue(result, "content", quickMessage.getMessage());
        }

        return result;
    }

    /**
     * Rebuilds a quick message, or returns null for a null or empty cursor.
     */
    public static QuickMessage toQuickMessage(Cursor cursor) {
        QuickMessage result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new QuickMessage();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setMessage(ContentProviderUtilHelpers.getStringFromCursor(cursor, "content"));
        }

        return result;
    }

    /**
     * Builds a message status change row. messageId links it to its message, and person and unit
     * hold the person and unit ids. The other fields are passed to
     * ContentProviderUtilHelpers.putValue unchanged.
     */
    public static ContentValues toValues(MessageStatusChange statusChange) {
        ContentValues result = new ContentValues();

        if (statusChange != null) {
            ContentProviderUtilHelpers.putValue(result, "id", statusChange.getId());
            ContentProviderUtilHelpers.putValue(result, "messageId", statusChange.getMessageId());
            ContentProviderUtilHelpers.putValue(result, "status", statusChange.getStatus());
            ContentProviderUtilHelpers.putValue(result, "timestamp", statusChange.getTimestamp());
            ContentProviderUtilHelpers.putValue(result, "longitude", statusChange.getLongitude());
            ContentProviderUtilHelpers.putValue(result, "latitude", statusChange.getLatitude());
            ContentProviderUtilHelpers.putValue(result, "odometer", statusChange.getOdometer());
            ContentProviderUtilHelpers.putValue(result, "person", statusChange.getPersonId());
            ContentProviderUtilHelpers.putValue(result, "unit", statusChange.getUnitId());
        }

        return result;
    }

    /**
     * Rebuilds a message status change, or returns null for an empty cursor. status is restored by
     * its position in MessageStatus and only when the column is non-null.
     */
    public static MessageStatusChange toMessageStatusChange(Cursor cursor) {
        MessageStatusChange result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new MessageStatusChange();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setMessageId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "messageId"));

            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                result.setStatus(MessageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            }

            result.setTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timestamp"));
            result.setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude"));
            result.setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"));
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
            result.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));
            result.setUnitId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
        }

        return result;
    }

    /**
     * Builds a task row. The task's order is stored in the sortOrder column, and personId and
     * unitId in person and unit. The status enum is passed through the helper, and toTask reads it
     * back as a position in TaskStatus.values().
     */
    public static ContentValues toValues(Task task) {
        ContentValues result = new ContentValues();

        if (task != null) {
            ContentProviderUtilHelpers.putValue(result, "id", task.getId());
            ContentProviderUtilHelpers.putValue(result, "serverId", task.getServerId());
            ContentProviderUtilHelpers.putValue(result, "subject", task.getSubject());
            ContentProviderUtilHelpers.putValue(result, "description", task.getDescription());
            ContentProviderUtilHelpers.putValue(result, "address", task.getAddress());
            ContentProviderUtilHelpers.putValue(result, "status", task.getStatus());
            ContentProviderUtilHelpers.putValue(result, "firstSendDate", task.getFirstSendDate());
            ContentProviderUtilHelpers.putValue(result, "sortOrder", task.getOrder());
            ContentProviderUtilHelpers.putValue(result, "person", task.getPersonId());
            ContentProviderUtilHelpers.putValue(result, "unit", task.getUnitId());
            ContentProviderUtilHelpers.putValue(result, "longitude", task.getLongitude());
            ContentProviderUtilHelpers.putValue(result, "latitude", task.getLatitude());
            ContentProviderUtilHelpers.putValue(result, "odometer", task.getOdometer());
            ContentProviderUtilHelpers.putValue(result, "startDate", task.getStartDate());
            ContentProviderUtilHelpers.putValue(result, "stopDate", task.getStopDate());
        }

        return result;
    }

    /**
     * Rebuilds a task, or returns null for a null or empty cursor. The sortOrder column is read
     * back into the order field as a Long.
     */
    public static Task toTask(Cursor cursor) {
        Task result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new Task();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setServerId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "serverId"));
            result.setSubject(ContentProviderUtilHelpers.getStringFromCursor(cursor, "subject"));
            result.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));
            result.setAddress(ContentProviderUtilHelpers.getStringFromCursor(cursor, "address"));

            // status is mapped by its position in TaskStatus.values(), so reordering that enum
            // changes how saved tasks decode; a null column leaves the status unset.
            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                result.setStatus(TaskStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            }

            result.setFirstSendDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "firstSendDate"));
            result.setOrder(ContentProviderUtilHelpers.getLongFromCursor(cursor, "sortOrder"));

            result.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));
            result.setUnitId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
            result.setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"));
            result.setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude"));
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
            result.setStartDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "startDate"));
            result.setStopDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stopDate"));
        }

        return result;
    }

    /**
     * Builds a task status change row, linked to its task through taskId, with the person and unit
     * ids in person and unit.
     */
    public static ContentValues toValues(TaskStatusChange statusChange) {
        ContentValues result = new ContentValues();

        if (statusChange != null) {
            ContentProviderUtilHelpers.putValue(result, "id", statusChange.getId());
            ContentProviderUtilHelpers.putValue(result, "taskId", statusChange.getTaskId());
            ContentProviderUtilHelpers.putValue(result, "status", statusChange.getStatus());
            ContentProviderUtilHelpers.putValue(result, "timestamp", statusChange.getTimestamp());
            ContentProviderUtilHelpers.putValue(result, "person", statusChange.getPersonId());
            ContentProviderUtilHelpers.putValue(result, "unit", statusChange.getUnitId());
            ContentProviderUtilHelpers.putValue(result, "latitude", statusChange.getLatitude());
            ContentProviderUtilHelpers.putValue(result, "longitude", statusChange.getLongitude());
            ContentProviderUtilHelpers.putValue(result, "odometer", statusChange.getOdometer());
        }

        return result;
    }

    /**
     * Rebuilds a task status change, or returns null for an empty cursor. status is restored by
     * its position in TaskStatus when non-null.
     */
    public static TaskStatusChange toTaskStatusChange(Cursor cursor) {
        TaskStatusChange result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new TaskStatusChange();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setTaskId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "taskId"));

            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                result.setStatus(TaskStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            }

            result.setTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timestamp"));

            result.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));
            result.setUnitId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
            result.setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude"));
            result.setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"));
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
        }

        return result;
    }

    /**
     * Builds a message request row: the message id, an amount, and an optional start and stop
     * range.
     */
    public static ContentValues toValues(MessageRequest messageRequest) {
        ContentValues result = new ContentValues();

        if (messageRequest != null) {
            ContentProviderUtilHelpers.putValue(result, "id", messageRequest.getId());
            ContentProviderUtilHelpers.putValue(result, "messageId", messageRequest.getMessageId());
            ContentProviderUtilHelpers.putValue(result, "amount", messageRequest.getAmount());
            ContentProviderUtilHelpers.putValue(result, "start", messageRequest.getStart());
            ContentProviderUtilHelpers.putValue(result, "stop", messageRequest.getStop());
        }

        return result;
    }

    /**
     * Rebuilds a message request, or returns null for an empty cursor; amount is read as an
     * Integer through the helper.
     */
    public static MessageRequest toMessageRequest(Cursor cursor) {
        MessageRequest result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new MessageRequest();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setMessageId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "messageId"));
            result.setAmount(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "amount"));
            result.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            result.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));
        }

        return result;
    }

    /**
     * Builds a task request row. Besides the task id, amount and range, it may carry a list of
     * statuses packed into one string column.
     */
    public static ContentValues toValues(TaskRequest taskRequest) {
        ContentValues result = new ContentValues();

        if (taskRequest != null) {
            ContentProviderUtilHelpers.putValue(result, "id", taskRequest.getId());
            ContentProviderUtilHelpers.putValue(result, "taskId", taskRequest.getTaskId());
            ContentProviderUtilHelpers.putValue(result, "amount", taskRequest.getAmount());
            ContentProviderUtilHelpers.putValue(result, "start", taskRequest.getStart());
            ContentProviderUtilHelpers.putValue(result, "stop", taskRequest.getStop());

            // Statuses are flattened to their ordinals joined by "|": statuses at positions 1 and
            // 3 give "1|3". An empty list still writes the column, as an empty string, while a
            // null list writes nothing.
            if (taskRequest.getStatuses() != null) {
                String value = "";
                for (TaskStatus newStatus : taskRequest.getStatuses()) {
                    if (!value.isEmpty()) {
                        value += "|";
                    }

                    value += newStatus.ordinal();
                }

                ContentProviderUtilHelpers.putValue(result, "statuses", value);
            }
        }

        return result;
    }

    /**
     * Rebuilds a task request, or returns null for an empty cursor, and unpacks the "|"-joined
     * statuses column written by toValues.
     */
    public static TaskRequest toTaskRequest(Cursor cursor) {
        TaskRequest result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new TaskRequest();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setTaskId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "taskId"));
            result.setAmount(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "amount"));
            result.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            result.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));

            String statuses = ContentProviderUtilHelpers.getStringFromCursor(cursor, "statuses");
            if (statuses != null) {
                List<TaskStatus> statusList = new ArrayList<TaskStatus>();

                // split takes a regular expression, and a bare | would match the empty string
                // between characters, so it is escaped to split on the literal bar.
                List<String> parts = Arrays.asList(statuses.split("\\|"));
                for (String s : parts) {
                    // A part that is not a number, or whose value is outside TaskStatus.values(),
                    // is skipped through the catch. For example, "1|x|3" yields positions 1 and 3,
                    // and an empty string yields nothing because "" does not parse.
                    try {
                        Integer value = Integer.parseInt(s);

                        if (value != null) {
                            TaskStatus newStatus = TaskStatus.values()[value];

                            statusList.add(newStatus);
                        }
                    } catch (Exception ex) { }
                }

                // Statuses are set only when at least one part survived, so an empty or wholly
                // unparseable column leaves the request's statuses unset instead of setting an
                // empty list.
                if (!statusList.isEmpty()) {
                    result.setStatuses(statusList);
                }
            }
        }

        return result;
    }

    /**
     * Rebuilds a notification counter; a null or empty cursor gives an empty NotificationCounter
     * rather than null. The type is resolved from the stored key with NotificationType.get.
     */
    public static NotificationCounter toNotificationCounter(Cursor cursor) {
        NotificationCounter nc = new NotificationCounter();

        if (cursor != null && cursor.getCount() > 0) {
            nc.setId(cursor.getLong(cursor.getColumnIndex("id")));

            nc.setType(NotificationType.get(cursor.getInt(cursor.getColumnIndex("type"))));
            nc.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
        }

        return nc;
    }

    /**
     * Builds a notification counter row. type is stored by getKey without a null guard, so it must
     * be set; id is written only when present.
     */
    public static ContentValues toValues(NotificationCounter nc) {
        ContentValues cv = new ContentValues();

        if (nc != null) {
            if (nc.getId() != null)
                cv.put("id", nc.getId());

            cv.put("type", nc.getType().getKey());
            cv.put("amount", nc.getAmount());
        }

        return cv;
    }

    /**
     * Builds an FMI task row. Longitude, latitude and description are always put, with coordinates
     * as plain doubles. status is stored by getCode, and the modify and origination dates as epoch
     * milliseconds, each only when present.
     */
    public static ContentValues toValues(FmiTask fmiTask) {
        ContentValues cv = new ContentValues();

        if (fmiTask != null) {
            if (fmiTask.getId() != null)
                cv.put("id", fmiTask.getId());

            cv.put("longitude", fmiTask.getLongitude());
            cv.put("latitude", fmiTask.getLatitude());
            cv.put("description", fmiTask.getDescription());

            if (fmiTask.getStatus() != null)
                cv.put("status", fmiTask.getStatus().getCode());

            if (fmiTask.getModifyDate() != null)
                cv.put("modifyDate", fmiTask.getModifyDate().getTime());

            if (fmiTask.getOriginationDate() != null)
                cv.put("originationDate", fmiTask.getOriginationDate().getTime());
        }

        return cv;
    }

    /**
     * Rebuilds an FMI task. status is resolved with FmiTaskStatus.get on the stored code, and each
     * date is rebuilt from its millisecond value only when its column is non-null.
     */
    public static FmiTask toFmiTask(Cursor cursor) {
        FmiTask fmiTask = new FmiTask();

        if (cursor != null && cursor.getCount() > 0) {
            fmiTask.setId(cursor.getLong(cursor.getColumnIndex("id")));

            fmiTask.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            fmiTask.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            fmiTask.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            if (!cursor.isNull(cursor.getColumnIndex("status"))) {
                fmiTask.setStatus(FmiTaskStatus.get(cursor.getInt(cursor.getColumnIndex("status"))));
            }

            if (!cursor.isNull(cursor.getColumnIndex("modifyDate"))) {
                Date modifiedDate = new Date();
                modifiedDate.setTime(cursor.getLong(cursor.getColumnIndex("modifyDate")));
                fmiTask.setModifyDate(modifiedDate);
            }

            if (!cursor.isNull(cursor.getColumnIndex("originationDate"))) {
                Date modifiedDate = new Date();
                modifiedDate.setTime(cursor.getLong(cursor.getColumnIndex("originationDate")));
                fmiTask.setOriginationDate(modifiedDate);
            }
        }

        return fmiTask;
    }

    /**
     * Builds an FMI message row. messageType, status and direction have no null guard and are
     * stored by ordinal. The text goes into content, and the message id string is stored together
     * with its size.
     */
    public static ContentValues toValues(FmiMessage fmiMessage) {
        ContentValues cv = new ContentValues();

        if (fmiMessage != null) {
            if (fmiMessage.getId() != null)
                cv.put("id", fmiMessage.getId());

            cv.put("messageId", fmiMessage.getMessageId());
            cv.put("messageIdSize", fmiMessage.getMessageIdSize());

            if (fmiMessage.getTimestamp() != null)
                cv.put("timestamp", fmiMessage.getTimestamp().getTime());

            cv.put("latitude", fmiMessage.getLatitude());
            cv.put("longitude", fmiMessage.getLongitude());
            cv.put("type", fmiMessage.getMessageType().ordinal());
            cv.put("status", fmiMessage.getStatus().ordinal());
            cv.put("direction", fmiMessage.getDirection().ordinal());
            cv.put("content", fmiMessage.getText());
        }

        return cv;
    }

    /**
     * Rebuilds an FMI message; a null or empty cursor gives an empty FmiMessage. type, status and
     * direction are positions in the same MessageType, MessageStatus and MessageDirection enums
     * that Message rows use.
     */
    public static FmiMessage toFmiMessage(Cursor cursor) {
        FmiMessage fmiMessage = new FmiMessage();

        if (cursor != null && cursor.getCount() > 0) {
            fmiMessage.setId(cursor.getLong(cursor.getColumnIndex("id")));

            fmiMessage.setMessageId(cursor.getString(cursor.getColumnIndex("messageId")));
            fmiMessage.setMessageIdSize(cursor.getInt(cursor.getColumnIndex("messageIdSize")));

            if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                Date date = new Date();
                date.setTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
                fmiMessage.setTimestamp(date);
            }

            fmiMessage.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            fmiMessage.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            fmiMessage.setMessageType(MessageType.values()[cursor.getInt(cursor.getColumnIndex("type"))]);
            fmiMessage.setStatus(MessageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
            fmiMessage.setDirection(MessageDirection.values()[cursor.getInt(cursor.getColumnIndex("direction"))]);
            fmiMessage.setText(cursor.getString(cursor.getColumnIndex("content")));
        }

        return fmiMessage;
    }

    /**
     * Builds a canned message row; the text is stored in the message column.
     */
    public static ContentValues toValues(FmiCannedMessage cannedMessage) {
        ContentValues cv = new ContentValues();

        if (cannedMessage != null) {
            if (cannedMessage.getId() != null)
                cv.put("id", cannedMessage.getId());

            cv.put("message", cannedMessage.getText());
        }

        return cv;
    }

    /**
     * Rebuilds a canned message from its id and message columns.
     */
    public static FmiCannedMessage toCannedMessage(Cursor cursor) {
        FmiCannedMessage cannedMessage = new FmiCannedMessage();

        if (cursor != null && cursor.getCount() > 0) {
            cannedMessage.setId(cursor.getLong(cursor.getColumnIndex("id")));
            cannedMessage.setText(cursor.getString(cursor.getColumnIndex("message")));
        }

        return cannedMessage;
    }

    /**
     * Rebuilds the task configuration, or returns null for an empty cursor. Each of the three
     * flags falls back to false when its column is null, and otherwise is true for any non-zero
     * integer.
     */
    public static TaskCustomerConfig toTaskCustomerConfig(Cursor cursor) {
        TaskCustomerConfig result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new TaskCustomerConfig();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            if (!cursor.isNull(cursor.getColumnIndex("forceOrder"))) {
                result.setForceTaskOrder(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "forceOrder") != 0);
            } else {
                result.setForceTaskOrder(false);
            }

            result.setHistorySyncNrDays(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "historyDays"));
            result.setTaskOpenUnitStatusId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "taskOpenUnitStatusId"));
            result.setTaskNavigationUnitStatusId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "taskNavigationUnitStatusId"));

            if (!cursor.isNull(cursor.getColumnIndex("reverseTaskOrder"))) {
                result.setReverseTaskOrder(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "reverseTaskOrder") != 0);
            } else {
                result.setReverseTaskOrder(false);
            }

            if (!cursor.isNull(cursor.getColumnIndex("createTaskWhenStartFreeNavigation"))) {
                result.setCreateTaskWhenStartFreeNavigation(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "createTaskWhenStartFreeNavigation") != 0);
            } else {
                result.setCreateTaskWhenStartFreeNavigation(false);
            }
        }

        return result;
    }

    /**
     * Builds the task configuration row. The three flags become 1 or 0, and the history day count
     * and the two unit status ids go through the helper unchanged.
     */
    public static ContentValues toValues(TaskCustomerConfig customerConfig) {
        ContentValues result = new ContentValues();

        if (customerConfig != null) {
            ContentProviderUtilHelpers.putValue(result, "id", customerConfig.getId());
            ContentProviderUtilHelpers.putValue(result, "forceOrder", customerConfig.isForceTaskOrder() ? 1 : 0);
            ContentProviderUtilHelpers.putValue(result, "historyDays", customerConfig.getHistorySyncNrDays());
            ContentProviderUtilHelpers.putValue(result, "taskOpenUnitStatusId", customerConfig.getTaskOpenUnitStatusId());
            ContentProviderUtilHelpers.putValue(result, "taskNavigationUnitStatusId", customerConfig.getTaskNavigationUnitStatusId());
            ContentProviderUtilHelpers.putValue(result, "reverseTaskOrder", customerConfig.isReverseTaskOrder() ? 1 : 0);
            ContentProviderUtilHelpers.putValue(result, "createTaskWhenStartFreeNavigation", customerConfig.isCreateTaskWhenStartFreeNavigation() ? 1 : 0);
        }

        return result;
    }

    /**
     * Rebuilds the message configuration, or returns null for an empty cursor; it holds the
     * initial and additional history request amounts.
     */
    public static MessageCustomerConfig toMessageCustomerConfig(Cursor cursor) {
        MessageCustomerConfig result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new MessageCustomerConfig();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            result.setHistoryRequestInitialAmount(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "historyRequestInitial"));
            result.setHistoryRequestAdditionalAmount(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "historyRequestAdditional"));
        }

        return result;
    }

    /**
     * Builds the message configuration row with the initial and additional history amounts in
     * their own columns.
     */
    public static ContentValues toValues(MessageCustomerConfig customerConfig) {
        ContentValues result = new ContentValues();

        if (customerConfig != null) {
            ContentProviderUtilHelpers.putValue(result, "id", customerConfig.getId());
            ContentProviderUtilHelpers.putValue(result, "historyRequestInitial", customerConfig.getHistoryRequestInitialAmount());
            ContentProviderUtilHelpers.putValue(result, "historyRequestAdditional", customerConfig.getHistoryRequestAdditionalAmount());
        }

        return result;
    }

    /**
     * Rebuilds the work order configuration, or returns null for an empty cursor. forceOrder and
     * allowPictures are true for any non-zero integer, and historyDays and maxPictures are read as
     * Integers.
     */
    public static WorkorderCustomerConfig toWorkorderCustomerConfig(Cursor cursor) {
        WorkorderCustomerConfig result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new WorkorderCustomerConfig();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            result.setForceWorkorderSortOrder(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "forceOrder") != 0);
            result.setHistorySyncNrDays(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "historyDays"));
            result.setAllowPictures(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "allowPictures") != 0);
            result.setMaxPictures(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "maxPictures"));
        }

        return result;
    }

    /**
     * Builds the work order configuration row. The two flags become 1 or 0; forceOrder and
     * historyDays use the same column names as the task configuration row.
     */
    public static ContentValues toValues(WorkorderCustomerConfig customerConfig) {
        ContentValues result = new ContentValues();

        if (customerConfig != null) {
            ContentProviderUtilHelpers.putValue(result, "id", customerConfig.getId());
            ContentProviderUtilHelpers.putValue(result, "forceOrder", customerConfig.isForceWorkorderSortOrder() ? 1 : 0);
            ContentProviderUtilHelpers.putValue(result, "historyDays", customerConfig.getHistorySyncNrDays());
            ContentProviderUtilHelpers.putValue(result, "allowPictures", customerConfig.isAllowPictures() ? 1 : 0);
            ContentProviderUtilHelpers.putValue(result, "maxPictures", customerConfig.getMaxPictures());
        }

        return result;
    }

    /**
     * Rebuilds the pilot configuration, or returns null for an empty cursor, passing the helper's
     * Boolean for hasTemperature straight to the setter.
     */
    public static PilotCustomerConfig toPilotCustomerConfig(Cursor cursor) {
        PilotCustomerConfig result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new PilotCustomerConfig();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            result.setHasTemperature(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "hasTemperature"));
        }

        return result;
    }

    /**
     * Builds the pilot configuration row with its id and the hasTemperature flag.
     */
    public static ContentValues toValues(PilotCustomerConfig customerConfig) {
        ContentValues result = new ContentValues();

        if (customerConfig != null) {
            ContentProviderUtilHelpers.putValue(result, "id", customerConfig.getId());
            ContentProviderUtilHelpers.putValue(result, "hasTemperature", customerConfig.isHasTemperature());
        }

        return result;
    }

    /**
     * Rebuilds a fuel submission, or returns null for an empty cursor. The coordinate is created
     * only when both longitude and latitude are non-null, is passed longitude first, and is kept
     * as plain doubles.
     */
    public static FuelSubmit toFuelSubmit(Cursor cursor) {
        FuelSubmit result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new FuelSubmit();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setTimeIndicator(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timeIndicator"));
            result.setVolume(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "volume"));
            result.setCost(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "cost"));
            result.setEnteredOdometer(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "enteredOdometer"));
            result.setRemarks(ContentProviderUtilHelpers.getStringFromCursor(cursor, "remarks"));
            if (!cursor.isNull(cursor.getColumnIndex("longitude")) && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                result.setCoordinate(new Coordinate(
                        ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitude"),
                        ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitude")));
            }
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
        }

        return result;
    }

    /**
     * Builds a fuel submission row. Unlike FuelEntry rows, the coordinate is stored as given,
     * without FmiTools conversion, so the longitude and latitude columns of the two tables hold
     * differently encoded values.
     */
    public static ContentValues toValues(FuelSubmit fuelSubmit) {
        ContentValues result = new ContentValues();

        if (fuelSubmit != null) {
            ContentProviderUtilHelpers.putValue(result, "id", fuelSubmit.getId());
            ContentProviderUtilHelpers.putValue(result, "timeIndicator", fuelSubmit.getTimeIndicator());
            ContentProviderUtilHelpers.putValue(result, "volume", fuelSubmit.getVolume());
            ContentProviderUtilHelpers.putValue(result, "cost", fuelSubmit.getCost());
            ContentProviderUtilHelpers.putValue(result, "enteredOdometer", fuelSubmit.getEnteredOdometer());
            ContentProviderUtilHelpers.putValue(result, "remarks", fuelSubmit.getRemarks());
            if (fuelSubmit.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(result, "longitude", fuelSubmit.getCoordinate().getLongitude());
                ContentProviderUtilHelpers.putValue(result, "latitude", fuelSubmit.getCoordinate().getLatitude());
            }
            ContentProviderUtilHelpers.putValue(result, "odometer", fuelSubmit.getOdometer());
        }

        return result;
    }

    /**
     * Rebuilds a site, or returns null for an empty cursor. The geometry strings, registration
     * number, validity range, reference and description are read through the helpers.
     */
    public static Site toSite(Cursor cursor) {
        Site result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new Site();
            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            result.setGeometry(ContentProviderUtilHelpers.getStringFromCursor(cursor, "geometry"));
            result.setBufferedGeometry(ContentProviderUtilHelpers.getStringFromCursor(cursor, "bufferedGeometry"));
            result.setRegistrationNr(ContentProviderUtilHelpers.getStringFromCursor(cursor, "registrationNr"));
            result.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            result.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));
            result.setReference(ContentProviderUtilHelpers.getStringFromCursor(cursor, "reference"));
            result.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));

            // Only latitudeCoordinate decides whether a coordinate exists. When it does, a
            // Coordinate is created if the new Site has none, and both halves are filled from the
            // Coordinate-style columns.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))) {
                if (result.getCoordinate() == null) {
                    result.setCoordinate(new Coordinate());
                }
                result.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                result.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }

            result.setTimeClockId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "timeClockId"));
            result.setLastSelected(ContentProviderUtilHelpers.getDateFromCursor(cursor, "lastSelected"));
            result.setRadius(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "radius"));
        }

        return result;
    }

    /**
     * Builds a site row. The coordinate is split into latitudeCoordinate and longitudeCoordinate
     * only when present. The time clock id, last-selected date and radius follow.
     */
    public static ContentValues toValues(Site site) {
        ContentValues result = new ContentValues();

        if (site != null) {
            ContentProviderUtilHelpers.putValue(result, "id", site.getId());
            ContentProviderUtilHelpers.putValue(result, "geometry", site.getGeometry());
            ContentProviderUtilHelpers.putValue(result, "bufferedGeometry", site.getBufferedGeometry());
            ContentProviderUtilHelpers.putValue(result, "registrationNr", site.getRegistrationNr());
            ContentProviderUtilHelpers.putValue(result, "start", site.getStart());
            ContentProviderUtilHelpers.putValue(result, "stop", site.getStop());
            ContentProviderUtilHelpers.putValue(result, "reference", site.getReference());
            ContentProviderUtilHelpers.putValue(result, "description", site.getDescription());

            if (site.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(result, "latitudeCoordinate", site.getCoordinate().getLatitude());
                ContentProviderUtilHelpers.putValue(result, "longitudeCoordinate", site.getCoordinate().getLongitude());
            }

            ContentProviderUtilHelpers.putValue(result, "timeClockId", site.getTimeClockId());
            ContentProviderUtilHelpers.putValue(result, "lastSelected", site.getLastSelected());
            ContentProviderUtilHelpers.putValue(result, "radius", site.getRadius());
        }

        return result;
    }

    /**
     * Rebuilds the operator's current person status, or returns null for an empty cursor: the
     * person id, a status description and the identification date.
     */
    public static OperatorCurrentPersonStatus toOperatorCurrentPersonStatus(Cursor cursor) {
        OperatorCurrentPersonStatus result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new OperatorCurrentPersonStatus();
            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setPersonId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "personId"));
            result.setStatusDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "statusDescription"));
            result.setIdentificationDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "identificationDate"));
        }

        return result;
    }

    /**
     * Builds the operator current person status row from the same four fields.
     */
    public static ContentValues toValues(OperatorCurrentPersonStatus personStatus) {
        ContentValues result = new ContentValues();

        if (personStatus != null) {
            ContentProviderUtilHelpers.putValue(result, "id", personStatus.getId());
            ContentProviderUtilHelpers.putValue(result, "personId", personStatus.getPersonId());
            ContentProviderUtilHelpers.putValue(result, "statusDescription", personStatus.getStatusDescription());
            ContentProviderUtilHelpers.putValue(result, "identificationDate", personStatus.getIdentificationDate());
        }

        return result;
    }

    /**
     * Builds a trigger event row. The target type and action enums go through the helper, and
     * toTriggerEvent reads them back as positions in TriggerTargetType and TriggerAction.
     */
    public static ContentValues toValues(TriggerEvent triggerEvent) {
        ContentValues result = new ContentValues();

        if (triggerEvent != null) {
            ContentProviderUtilHelpers.putValue(result, "id", triggerEvent.getId());
            ContentProviderUtilHelpers.putValue(result, "triggerTime", triggerEvent.getTriggerTime());
            ContentProviderUtilHelpers.putValue(result, "targetType", triggerEvent.getTargetType());
            ContentProviderUtilHelpers.putValue(result, "targetId", triggerEvent.getTargetId());
            ContentProviderUtilHelpers.putValue(result, "action", triggerEvent.getAction());
            ContentProviderUtilHelpers.putValue(result, "person", triggerEvent.getPerson());
            ContentProviderUtilHelpers.putValue(result, "unit", triggerEvent.getUnit());
        }

        return result;
    }

    /**
     * Rebuilds a trigger event, or returns null for an empty cursor. targetType and action index
     * their enums' values() with the stored integer, so those enums' declaration order fixes how
     * saved rows decode.
     */
    public static TriggerEvent toTriggerEvent(Cursor cursor) {
        TriggerEvent result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new TriggerEvent();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setTriggerTime(ContentProviderUtilHelpers.getDateFromCursor(cursor, "triggerTime"));
            result.setTargetType(TriggerTargetType.values()[ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "targetType")]);
            result.setTargetId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "targetId"));
            result.setAction(TriggerAction.values()[ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "action")]);
            result.setPerson(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));
            result.setUnit(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
        }

        return result;
    }

    /**
     * Rebuilds a custom field definition, or returns null for an empty cursor. The target is a
     * position in CustomFieldTarget.values(), and the required and editable flags come back as
     * Booleans from the helper.
     */
    public static CustomFieldDefinition toCustomFieldDefinition(Cursor cursor) {
        CustomFieldDefinition result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CustomFieldDefinition();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "name"));
            result.setRequired(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "isRequired"));
            result.setEditableOnDevice(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "editableOnDevice"));
            result.setCustomFieldTarget(CustomFieldTarget.values()[ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "customFieldTarget")]);
            result.setDefaultValue(ContentProviderUtilHelpers.getStringFromCursor(cursor, "defaultValue"));

            // fieldOrder is read as a Long and narrowed with shortValue, which keeps only the low
            // 16 bits: a stored 70000 would come back as 4464.
            Long order = ContentProviderUtilHelpers.getLongFromCursor(cursor, "fieldOrder");
            if (order != null) {
                result.setOrder(order.shortValue());
            }

            result.setEntityType(ContentProviderUtilHelpers.getLongFromCursor(cursor, "entityType"));

            // The type column name is spelled defintionType here and in toValues, and both must
            // stay identical. A null column leaves the type unset; otherwise the value is used as
            // a position in CustomFieldType.values().
            if (!cursor.isNull(cursor.getColumnIndex("defintionType"))) {
                Integer type = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "defintionType");
                if (type != null) {
                    result.setType(CustomFieldType.values()[type]);
                }
            }
        }

        return result;
    }

    /**
     * Builds a custom field definition row. The order is widened to a long for fieldOrder, and the
     * ternary passes null when no order is set, because calling longValue on a null order would
     * throw.
     */
    public static ContentValues toValues(CustomFieldDefinition definition) {
        ContentValues result = new ContentValues();

        if (definition != null) {
            ContentProviderUtilHelpers.putValue(result, "id", definition.getId());
            ContentProviderUtilHelpers.putValue(result, "name", definition.getName());
            ContentProviderUtilHelpers.putValue(result, "isRequired", definition.isRequired());
            ContentProviderUtilHelpers.putValue(result, "editableOnDevice", definition.isEditableOnDevice());
            ContentProviderUtilHelpers.putValue(result, "customFieldTarget", definition.getCustomFieldTarget());
            ContentProviderUtilHelpers.putValue(result, "defaultValue", definition.getDefaultValue());
            ContentProviderUtilHelpers.putValue(result, "fieldOrder", definition.getOrder() != null ? definition.getOrder().longValue() : null);
            ContentProviderUtilHelpers.putValue(result, "entityType", definition.getEntityType());
            ContentProviderUtilHelpers.putValue(result, "defintionType", definition.getType());
        }

        return result;
    }

    /**
     * Rebuilds a definition translation, or returns null for an empty cursor. The id column holds
     * the definition id itself, not a separate row id.
     */
    public static CustomFieldDefinitionTranslation toCustomFieldDefinitionTranslation(Cursor cursor) {
        CustomFieldDefinitionTranslation result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CustomFieldDefinitionTranslation();

            result.setDefinitionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setLanguage(ContentProviderUtilHelpers.getStringFromCursor(cursor, "language"));
            result.setTranslation(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translation"));
        }

        return result;
    }

    /**
     * Builds a definition translation row, writing the definition id into the id column alongside
     * the language and the translated text.
     */
    public static ContentValues toValues(CustomFieldDefinitionTranslation translation) {
        ContentValues result = new ContentValues();

        if (translation != null) {
            ContentProviderUtilHelpers.putValue(result, "id", translation.getDefinitionId());
            ContentProviderUtilHelpers.putValue(result, "language", translation.getLanguage());
            ContentProviderUtilHelpers.putValue(result, "translation", translation.getTranslation());
        }

        return result;
    }

    /**
     * Rebuilds one selectable value of a custom field, or returns null for an empty cursor: its
     * definition id, label and orderValue position.
     */
    public static CustomFieldValue toCustomFieldValue(Cursor cursor) {
        CustomFieldValue result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CustomFieldValue();

            result.setDefinitionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "definitionId"));
            result.setLabel(ContentProviderUtilHelpers.getStringFromCursor(cursor, "label"));
            result.setOrder(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "orderValue"));
        }

        return result;
    }

    /**
     * Builds a custom field value row; the parameter is named translation but holds a
     * CustomFieldValue, and its order is stored in orderValue.
     */
    public static ContentValues toValues(CustomFieldValue translation) {
        ContentValues result = new ContentValues();

        if (translation != null) {
            ContentProviderUtilHelpers.putValue(result, "definitionId", translation.getDefinitionId());
            ContentProviderUtilHelpers.putValue(result, "label", translation.getLabel());
            ContentProviderUtilHelpers.putValue(result, "orderValue", translation.getOrder());
        }

        return result;
    }

    /**
     * Rebuilds a value translation, or returns null for an empty cursor. It is keyed by definition
     * id, value label and language.
     */
    public static CustomFieldValueTranslation toCustomFieldValueTranslation(Cursor cursor) {
        CustomFieldValueTranslation result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CustomFieldValueTranslation();

            result.setDefinitionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "definitionId"));
            result.setValueLabel(ContentProviderUtilHelpers.getStringFromCursor(cursor, "valueLabel"));
            result.setLanguage(ContentProviderUtilHelpers.getStringFromCursor(cursor, "language"));
            result.setTranslation(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translation"));
        }

        return result;
    }

    /**
     * Builds a value translation row from the definition id, value label, language and translated
     * text.
     */
    public static ContentValues toValues(CustomFieldValueTranslation translation) {
        ContentValues result = new ContentValues();

        if (translation != null) {
            ContentProviderUtilHelpers.putValue(result, "definitionId", translation.getDefinitionId());
            ContentProviderUtilHelpers.putValue(result, "valueLabel", translation.getValueLabel());
            ContentProviderUtilHelpers.putValue(result, "language", translation.getLanguage());
            ContentProviderUtilHelpers.putValue(result, "translation", translation.getTranslation());
        }

        return result;
    }

    /**
     * Builds an entity type row. The group is stored by getKey only when set, followed by the
     * description and the parent id.
     */
    public static ContentValues toValues(EntityType entityGroupTypeTranslation) {
        ContentValues result = new ContentValues();

        if (entityGroupTypeTranslation != null) {
            ContentProviderUtilHelpers.putValue(result, "id", entityGroupTypeTranslation.getId());
            if (entityGroupTypeTranslation.getEntityGroupType() != null)
                ContentProviderUtilHelpers.putValue(result, "entityGroup", entityGroupTypeTranslation.getEntityGroupType().getKey());
            ContentProviderUtilHelpers.putValue(result, "description", entityGroupTypeTranslation.getDescription());
            ContentProviderUtilHelpers.putValue(result, "parent", entityGroupTypeTranslation.getParentId());
        }

        return result;
    }

    /**
     * Rebuilds an entity type, or returns null for an empty cursor. The group is resolved with
     * EntityGroupType.get only when the entityGroup column yields a non-null key.
     */
    public static EntityType toEntityType(Cursor cursor) {
        EntityType result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new EntityType();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            Long entityTypeGroupKey = ContentProviderUtilHelpers.getLongFromCursor(cursor, "entityGroup");
            if (entityTypeGroupKey != null)
                result.setEntityGroupType(EntityGroupType.get(entityTypeGroupKey));
            result.setDescription(ContentProviderUtilHelpers.getStringFromCursor(cursor, "description"));
            result.setParentId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "parent"));
        }

        return result;
    }

    /**
     * Builds an entity type translation row. id is passed on only when set, followed by entityId,
     * the language and the translation.
     */
    public static ContentValues toValues(EntityTypeTranslation translation) {
        ContentValues result = new ContentValues();

        if (translation != null) {
            if (translation.getId() != null) {
                ContentProviderUtilHelpers.putValue(result, "id", translation.getId());
            }

            ContentProviderUtilHelpers.putValue(result, "entityId", translation.getEntityId());
            ContentProviderUtilHelpers.putValue(result, "language", translation.getLanguage());
            ContentProviderUtilHelpers.putValue(result, "translation", translation.getTranslation());
        }

        return result;
    }

    /**
     * Rebuilds an entity type translation, or returns null for an empty cursor.
     */
    public static EntityTypeTranslation toEntityTypeTranslate(Cursor cursor) {
        EntityTypeTranslation result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new EntityTypeTranslation();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setEntityId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "entityId"));
            result.setLanguage(ContentProviderUtilHelpers.getStringFromCursor(cursor, "language"));
            result.setTranslation(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translation"));
        }

        return result;
    }

    /**
     * Rebuilds a custom field result, or returns null for an empty cursor. entityType is a
     * position in CustomFieldTarget.values(), the same enum CustomFieldDefinition uses for its
     * target.
     */
    public static CustomFieldResult toCustomFieldResult(Cursor cursor) {
        CustomFieldResult result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CustomFieldResult();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setEntityId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "entityId"));
            result.setEntityType(CustomFieldTarget.values()[ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "entityType")]);
            result.setDefinitionId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "definitionId"));
            result.setDefinitionName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "definitionName"));
            result.setResult(ContentProviderUtilHelpers.getStringFromCursor(cursor, "result"));
        }

        return result;
    }

    /**
     * Builds a custom field result row. entityType is converted with ordinal without a null guard,
     * so it must be set; the definition name is stored beside the definition id.
     */
    public static ContentValues toValues(CustomFieldResult translation) {
        ContentValues result = new ContentValues();

        if (translation != null) {
            ContentProviderUtilHelpers.putValue(result, "id", translation.getId());
            ContentProviderUtilHelpers.putValue(result, "entityId", translation.getEntityId());
            ContentProviderUtilHelpers.putValue(result, "entityType", translation.getEntityType().ordinal());
            ContentProviderUtilHelpers.putValue(result, "definitionId", translation.getDefinitionId());
            ContentProviderUtilHelpers.putValue(result, "definitionName", translation.getDefinitionName());
            ContentProviderUtilHelpers.putValue(result, "result", translation.getResult());
        }

        return result;
    }

    /**
     * Rebuilds a database update request, or returns null for an empty cursor. requestDate is read
     * as raw milliseconds and wrapped in a Date, and DB_TYPE, when present, indexes
     * DbUpdateRequestType.values().
     */
    public static DbUpdateRequest toDbUpdateRequest(Cursor cursor) {
        DbUpdateRequest result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new DbUpdateRequest();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));

            Long reqDate = ContentProviderUtilHelpers.getLongFromCursor(cursor, "requestDate");
            if (reqDate != null)
                result.setDate(new Date(reqDate));
            Integer type = ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "DB_TYPE");
            if (type != null)
                result.setType(DbUpdateRequestType.values()[type]);
        }

        return result;
    }

    /**
     * Builds a database update request row. Each field is written only when set: the date as epoch
     * milliseconds via getTime, and the type by ordinal in DB_TYPE.
     */
    public static ContentValues toValues(DbUpdateRequest dbUpdateRequest) {
        ContentValues result = new ContentValues();

        if (dbUpdateRequest != null) {
            if (dbUpdateRequest.getId() != null)
                ContentProviderUtilHelpers.putValue(result, "id", dbUpdateRequest.getId());
            if (dbUpdateRequest.getDate() != null)
                ContentProviderUtilHelpers.putValue(result, "requestDate", dbUpdateRequest.getDate().getTime());
            if (dbUpdateRequest.getType() != null)
                ContentProviderUtilHelpers.putValue(result, "DB_TYPE", dbUpdateRequest.getType().ordinal());
        }

        return result;
    }

    /**
     * Rebuilds a running check, or returns null for an empty cursor. It is identified by its key
     * string, with no numeric id column.
     */
    public static RunningCheck toRunningCheck(Cursor cursor) {
        RunningCheck result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new RunningCheck();
            result.setKey(ContentProviderUtilHelpers.getStringFromCursor(cursor, "key"));
            result.setIsRunning(ContentProviderUtilHelpers.getBooleanFromCursor(cursor, "isRunning"));
        }

        return result;
    }

    /**
     * Builds a running check row from its key and the isRunning flag.
     */
    public static ContentValues toValues(RunningCheck runningCheck) {
        ContentValues result = new ContentValues();

        if (runningCheck != null) {
            ContentProviderUtilHelpers.putValue(result, "key", runningCheck.getKey());
            ContentProviderUtilHelpers.putValue(result, "isRunning", runningCheck.isRunning());
        }

        return result;
    }

    /**
     * Rebuilds a communication queue entry, or returns null for an empty cursor: the timestamp,
     * topic, topic id and an extra string.
     */
    public static CommunicationQueue toCommunicationQueue(Cursor cursor) {
        CommunicationQueue result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new CommunicationQueue();
            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setTimestamp(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timestamp"));
            result.setTopic(ContentProviderUtilHelpers.getStringFromCursor(cursor, "topic"));
            result.setTopicId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "topicId"));
            result.setExtra(ContentProviderUtilHelpers.getStringFromCursor(cursor, "extra"));
        }

        return result;
    }

    /**
     * Builds a communication queue row from the same five fields that toCommunicationQueue reads.
     */
    public static ContentValues toValues(CommunicationQueue communicationQueue) {
        ContentValues result = new ContentValues();

        if (communicationQueue != null) {
            ContentProviderUtilHelpers.putValue(result, "id", communicationQueue.getId());
            ContentProviderUtilHelpers.putValue(result, "timestamp", communicationQueue.getTimestamp());
            ContentProviderUtilHelpers.putValue(result, "topic", communicationQueue.getTopic());
            ContentProviderUtilHelpers.putValue(result, "topicId", communicationQueue.getTopicId());
            ContentProviderUtilHelpers.putValue(result, "extra", communicationQueue.getExtra());
        }

        return result;
    }

    /**
     * Rebuilds a unit status, or returns null for an empty cursor. The order is stored in
     * statusOrder, and the icon is read through getByteFromCursor.
     */
    public static UnitStatus toUnitStatus(Cursor cursor) {
        UnitStatus result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new UnitStatus();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setName(ContentProviderUtilHelpers.getStringFromCursor(cursor, "name"));
            result.setStart(ContentProviderUtilHelpers.getDateFromCursor(cursor, "start"));
            result.setStop(ContentProviderUtilHelpers.getDateFromCursor(cursor, "stop"));
            result.setOrder(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "statusOrder"));
            // codeBehavior is restored only when non-null, as a position in
            // CodeBehaviorEnum.values(), so reordering that enum changes how saved statuses
            // decode.
            if (!cursor.isNull(cursor.getColumnIndex("codeBehavior"))) {
                result.setCodeBehavior(CodeBehaviorEnum.values()[ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "codeBehavior")]);
            }
            result.setIcon(ContentProviderUtilHelpers.getByteFromCursor(cursor, "icon"));
        }

        return result;
    }

    /**
     * Builds a unit status row. The codeBehavior enum and the icon are passed to the helper as
     * they are.
     */
    public static ContentValues toValues(UnitStatus unitStatus) {
        ContentValues result = new ContentValues();

        if (unitStatus != null) {
            ContentProviderUtilHelpers.putValue(result, "id", unitStatus.getId());
            ContentProviderUtilHelpers.putValue(result, "name", unitStatus.getName());
            ContentProviderUtilHelpers.putValue(result, "start", unitStatus.getStart());
            ContentProviderUtilHelpers.putValue(result, "stop", unitStatus.getStop());
            ContentProviderUtilHelpers.putValue(result, "statusOrder", unitStatus.getOrder());
            ContentProviderUtilHelpers.putValue(result, "codeBehavior", unitStatus.getCodeBehavior());
            ContentProviderUtilHelpers.putValue(result, "icon", unitStatus.getIcon());
        }

        return result;
    }

    /**
     * Rebuilds a unit status translation, or returns null for an empty cursor; it links to its
     * status through unitStatusId and holds a key and value pair.
     */
    public static UnitStatusTranslation toUnitStatusTranslation(Cursor cursor) {
        UnitStatusTranslation result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new UnitStatusTranslation();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setUnitStatusId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unitStatusId"));
            result.setTranslationKey(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translationKey"));
            result.setTranslationValue(ContentProviderUtilHelpers.getStringFromCursor(cursor, "translationValue"));
        }

        return result;
    }

    /**
     * Builds a unit status translation row from the status id, translation key and translation
     * value.
     */
    public static ContentValues toValues(UnitStatusTranslation unitStatusTranslation) {
        ContentValues result = new ContentValues();

        if (unitStatusTranslation != null) {
            ContentProviderUtilHelpers.putValue(result, "id", unitStatusTranslation.getId());
            ContentProviderUtilHelpers.putValue(result, "unitStatusId", unitStatusTranslation.getUnitStatusId());
            ContentProviderUtilHelpers.putValue(result, "translationKey", unitStatusTranslation.getTranslationKey());
            ContentProviderUtilHelpers.putValue(result, "translationValue", unitStatusTranslation.getTranslationValue());
        }

        return result;
    }

    /**
     * Rebuilds a unit status change, or returns null for an empty cursor. Here status is a Long id
     * read straight from the column, not an enum position.
     */
    public static UnitStatusChange toUnitStatusChange(Cursor cursor) {
        UnitStatusChange result = null;

        if (cursor != null && cursor.getCount() > 0) {
            result = new UnitStatusChange();

            result.setId(ContentProviderUtilHelpers.getLongFromCursor(cursor, "id"));
            result.setUnit(ContentProviderUtilHelpers.getLongFromCursor(cursor, "unit"));
            result.setTimeIndicator(ContentProviderUtilHelpers.getDateFromCursor(cursor, "timeIndicator"));
            result.setCreationDate(ContentProviderUtilHelpers.getDateFromCursor(cursor, "creationDate"));
            result.setStatus(ContentProviderUtilHelpers.getLongFromCursor(cursor, "status"));
            result.setCode(ContentProviderUtilHelpers.getStringFromCursor(cursor, "code"));
            result.setOdometer(ContentProviderUtilHelpers.getLongFromCursor(cursor, "odometer"));
            result.setPerson(ContentProviderUtilHelpers.getLongFromCursor(cursor, "person"));

            // As in toSite, only latitudeCoordinate decides whether a coordinate exists, and both
            // halves are then read as plain doubles.
            if (!cursor.isNull(cursor.getColumnIndex("latitudeCoordinate"))) {
                if (result.getCoordinate() == null) {
                    result.setCoordinate(new Coordinate());
                }
                result.getCoordinate().setLatitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "latitudeCoordinate"));
                result.getCoordinate().setLongitude(ContentProviderUtilHelpers.getDoubleFromCursor(cursor, "longitudeCoordinate"));
            }
        }

        return result;
    }

    /**
     * Builds a unit status change row. The coordinate is stored in latitudeCoordinate and
     * longitudeCoordinate only when present, matching the check in toUnitStatusChange.
     */
    public static ContentValues toValues(UnitStatusChange unitStatusChange) {
        ContentValues result = new ContentValues();

        if (unitStatusChange != null) {
            ContentProviderUtilHelpers.putValue(result, "id", unitStatusChange.getId());
            ContentProviderUtilHelpers.putValue(result, "unit", unitStatusChange.getUnit());
            ContentProviderUtilHelpers.putValue(result, "timeIndicator", unitStatusChange.getTimeIndicator());
            ContentProviderUtilHelpers.putValue(result, "creationDate", unitStatusChange.getCreationDate());
            ContentProviderUtilHelpers.putValue(result, "status", unitStatusChange.getStatus());
            ContentProviderUtilHelpers.putValue(result, "code", unitStatusChange.getCode());
            ContentProviderUtilHelpers.putValue(result, "odometer", unitStatusChange.getOdometer());
            ContentProviderUtilHelpers.putValue(result, "person", unitStatusChange.getPerson());
            if (unitStatusChange.getCoordinate() != null) {
                ContentProviderUtilHelpers.putValue(result, "latitudeCoordinate", unitStatusChange.getCoordinate().getLatitude());
                ContentProviderUtilHelpers.putValue(result, "longitudeCoordinate", unitStatusChange.getCoordinate().getLongitude());
            }
        }

        return result;
    }
}
