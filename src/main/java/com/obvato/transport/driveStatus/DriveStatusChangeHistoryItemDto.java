/*
 * Describes one entry in a drive's status history: which status was entered and when, optionally
 * tied to a drive, a trip, a reject reason and a free-text comment. It is sent as a gateway
 * transfer object of the history-item type, and lists of these items are grouped under Long keys
 * in the history response. Equality and hashing use only the six fields declared here, not the
 * inherited state.
 */
package com.obvato.transport.driveStatus;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.transport.trip.DriveStatusDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class DriveStatusChangeHistoryItemDto extends DataTransferObject {
    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY_ITEM;


    @ApiModelProperty(required = false, value = "The id of the drive this status was part of (if any)")
    private Long driveId;

    @ApiModelProperty(required = false, value = "The id of the drive this status was part of (if any)")
    private Long tripId;

    /**
     * A nested object whose own equality compares its id and name, and that equality is what this
     * class's equals relies on.
     */
    @ApiModelProperty(required = false, value = "The id of the drive this status was part of (if any)")
    private DriveStatusRejectReasonDto reason;

    @ApiModelProperty(required = false, value = "The id of the drive this status was part of (if any)")
    private String comment;


    @ApiModelProperty(required = true, value = "The id of the status entered")
    private DriveStatusDto status;

    @ApiModelProperty(required = true, value = "Time indicator of the status change")
    private Date timeIndicator;

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public DriveStatusRejectReasonDto getReason() {
        return reason;
    }

    public void setReason(DriveStatusRejectReasonDto reason) {
        this.reason = reason;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public DriveStatusDto getStatus() {
        return status;
    }

    public void setStatus(DriveStatusDto status) {
        this.status = status;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so subclass instances can pass this check. The superclass equals is not
        // called, so two items that differ only in inherited fields compare equal.
        if (!(o instanceof DriveStatusChangeHistoryItemDto)) {
            return false;
        }
        DriveStatusChangeHistoryItemDto that = (DriveStatusChangeHistoryItemDto) o;
        // The status is compared with ==, that is, by reference identity. Every other field is
        // compared null-safely: two nulls are equal, and a null against a non-null is different.
        return status == that.status &&
                (tripId != null ? tripId.equals(that.tripId) : that.tripId == null) &&
                (comment != null ? comment.equals(that.comment) : that.comment == null) &&
                (reason != null ? reason.equals(that.reason) : that.reason == null) &&
                (timeIndicator != null ? timeIndicator.equals(that.timeIndicator) : that.timeIndicator == null) &&
                (driveId != null ? driveId.equals(that.driveId) : that.driveId == null);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, if only timeIndicator is set and its hash is 7, the
        // five later steps give 7 * 31^5 = 200404057. The fields are folded in a different order
        // from the one equals checks them in, but both cover the same six fields.
        int result = (timeIndicator != null ? timeIndicator.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (driveId != null ? driveId.hashCode() : 0);
        result = 31 * result + (tripId != null ? tripId.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);

        return result;
    }
}
