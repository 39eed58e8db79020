/*
 * Asks for the status change history of one drive and trip, carried as a gateway transfer object
 * of the history-request type. It holds only the two ids, and equality compares them null-safely
 * without the inherited state.
 */
package com.obvato.transport.driveStatus;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class DriveStatusChangeHistoryRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY;

    @ApiModelProperty(required = true, value = "The driveId")
    private Long driveId;

    @ApiModelProperty(required = true, value = "The tripId")
    private Long tripId;

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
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
        if (!(o instanceof DriveStatusChangeHistoryRequest)) {
            return false;
        }
        DriveStatusChangeHistoryRequest that = (DriveStatusChangeHistoryRequest) o;
        // Both parts are null-safe equality checks; the double negation on driveId reduces to
        // "both null or equal". With tripId 5 on both sides and driveId null on both, the result
        // is true; driveId 3 against null gives false.
        return (tripId != null ? tripId.equals(that.tripId) : that.tripId == null) && !(driveId != null ? !driveId.equals(that.driveId) : that.driveId != null);
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash, then folds in tripId and driveId, each counting as 0
        // when null.
        int result = super.hashCode();
        result = 31 * result + (tripId != null ? tripId.hashCode() : 0);
        result = 31 * result + (driveId != null ? driveId.hashCode() : 0);
        return result;
    }
}
