/*
 * Names one trip by id for forced deletion, tagged TRIP_FORCE_DELETE. Equality and hashing add
 * that id to the superclass result.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class TripForceDeleteRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRIP_FORCE_DELETE;

    /**
     * A primitive long, so a request whose id was never set carries 0 rather than null.
     */
    @ApiModelProperty(value = "Id of the Trip to be forcefully deleted", required = true)
    private long tripId;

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
        if (this == o) {
            return true;
        }

        if (!(o instanceof TripForceDeleteRequest)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        TripForceDeleteRequest that = (TripForceDeleteRequest) o;
        return tripId == that.tripId;
    }

    @Override
    public int hashCode() {
        // Objects.hash over these two values yields 961 + 31 × super.hashCode() +
        // Long.hashCode(tripId).
        return Objects.hash(super.hashCode(), tripId);
    }
}
