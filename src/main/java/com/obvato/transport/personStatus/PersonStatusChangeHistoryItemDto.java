/*
 * Describes one past status change as listed in a history, tagged
 * TRANSPORT_PERSON_STATUS_HISTORY_ITEM. It holds the required status id and timestamp, plus an
 * optional coordinate, drive, odometer, unit name, reason id and free-text reason. Unlike the
 * change message, it extends DataTransferObject and keeps the coordinate as its own field.
 * PersonStatusHistoryResponseDto carries lists of these, and that list's equality relies on the
 * equals defined here.
 */
package com.obvato.transport.personStatus;

import com.obvato.gateway.entity.coordinate.Coordinate;
import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class PersonStatusChangeHistoryItemDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY_ITEM;

    @ApiModelProperty(required = false, value = "The coordinate of the status change")
    private Coordinate coordinate;

    @ApiModelProperty(required = false, value = "The id of the drive this status was part of (if any)")
    private Long driveId;

    /**
     * A Long, so readings here carry no fraction, and null marks an absent value.
     */
    @ApiModelProperty(required = false, value = "The odometer on the moment of the status change")
    private Long odometer;

    @ApiModelProperty(required = false, value = "The reason of a status change. Free text, no predefined reason (if any)")
    private String otherReason;

    /**
     * Primitive, so an item whose status was never set reads 0.
     */
    @ApiModelProperty(required = true, value = "The id of the status entered")
    private long statusId;

    @ApiModelProperty(required = false, value = "The id of the reason of the status (if any)")
    private Long statusReasonId;

    @ApiModelProperty(required = true, value = "Time indicator of the status change")
    private Date timeIndicator;

    @ApiModelProperty(required = false, value = "The name of the unit this status change occurred in (if any)")
    private String unit;

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
    }

    public Long getStatusReasonId() {
        return statusReasonId;
    }

    public void setStatusReasonId(Long statusReasonId) {
        this.statusReasonId = statusReasonId;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    /**
     * Matches only an object of exactly this runtime class, so a subclass instance never equals
     * one of this class, and the superclass must also agree. The o != null test comes first
     * because getClass is then called on o. After that, status id, timestamp and every optional
     * field must match, with two nulls counting as equal; coordinate relies on Coordinate.equals.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass() && super.equals(o)) {
            final PersonStatusChangeHistoryItemDto that = (PersonStatusChangeHistoryItemDto) o;

            result = statusId == that.statusId && (timeIndicator != null ? timeIndicator.equals(that.timeIndicator)
                    : that.timeIndicator == null) && (unit != null ? unit.equals(that.unit) : that.unit == null)
                    && (driveId != null ? driveId.equals(that.driveId) : that.driveId == null) && (statusReasonId != null ? statusReasonId.equals(that.statusReasonId)
                    : that.statusReasonId == null) && (coordinate != null ? coordinate.equals(that.coordinate)
                    : that.coordinate == null) && (odometer != null ? odometer.equals(that.odometer)
                    : that.odometer == null) && (otherReason != null ? otherReason.equals(that.otherReason)
                    : that.otherReason == null);
        }

        return result;
    }

    /**
     * Combines the superclass hash with the same eight fields equals compares. Each step
     * multiplies by 31 and adds the field's hash, or 0 for null, so items equal under equals share
     * a hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        // XOR with the upper 32 bits folds the long id into an int, so status id 7 hashes to 7.
        result = 31 * result + (int) (statusId ^ statusId >>> 32);
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (driveId != null ? driveId.hashCode() : 0);
        result = 31 * result + (statusReasonId != null ? statusReasonId.hashCode() : 0);
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (odometer != null ? odometer.hashCode() : 0);
        result = 31 * result + (otherReason != null ? otherReason.hashCode() : 0);

        return result;
    }

}
