/*
 * Carries one trip id and a list of drive ids, tagged with the DRIVE_ORDER transfer type. Equality
 * and hashing start from the superclass result and add both fields. Two packets therefore match
 * only when they name the same trip and list the same ids in the same sequence.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Packet for changing order of drives on trip level.
 */
@ApiModel
public class TripDrivesOrderDto extends DataTransferObject {

    /**
     * Static, so every instance reports DRIVE_ORDER whatever its contents are.
     */
    private static final DataTransferType dataTransferType = DataTransferType.DRIVE_ORDER;

    @ApiModelProperty(value = "The drives, in order", required = true)
    private List<Long> drives;

    @ApiModelProperty(value = "Unique identifier of Trip", required = true)
    private long tripId;

    public List<Long> getDrives() {
        return drives;
    }

    public void setDrives(List<Long> drives) {
        this.drives = drives;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripDrivesOrderDto)) return false;
        if (!super.equals(o)) return false;

        TripDrivesOrderDto that = (TripDrivesOrderDto) o;

        if (tripId != that.tripId) return false;
        // List.equals compares element by element in sequence, so [3, 7] and [7, 3] are unequal,
        // and a null list matches only another null list.
        return drives != null ? drives.equals(that.drives) : that.drives == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits. For tripId 4294967301 (2^32 + 5), the shift gives 1,
        // the XOR gives 4294967300, and the int cast keeps 4.
        result = 31 * result + (int) (tripId ^ (tripId >>> 32));
        result = 31 * result + (drives != null ? drives.hashCode() : 0);
        return result;
    }
}
