/*
 * Asks for trip data by trip id, a status value, and start and stop timestamps, tagged
 * TRANSPORT_TRIP_REQUEST. Every field is a reference or boxed type and may be null. This class's
 * own comparison and hashing steps handle null without dereferencing it.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

public class TripRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_TRIP_REQUEST;

    @ApiModelProperty(value = "The timestamp from which history should be returned", required = true)
    private Date start;

    /**
     * Typed as the TripStatusDto enum, so it holds only NEW, INACTIVE, ACTIVE, DONE or null.
     */
    @ApiModelProperty(value = "The id of the status entered", required = true)
    private TripStatusDto status;

    @ApiModelProperty(value = "The timestamp until which history should be returned", required = true)
    private Date stop;

    /**
     * Boxed, unlike the primitive id in TripForceDeleteRequest, so an absent id stays null.
     */
    @ApiModelProperty(value = "Id of the Trip to be returned", required = true)
    private Long tripId;

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public TripStatusDto getStatus() {
        return status;
    }

    public void setStatus(TripStatusDto status) {
        this.status = status;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripRequestDto)) return false;
        if (!super.equals(o)) return false;

        TripRequestDto that = (TripRequestDto) o;

        // Objects.equals returns true when both sides are null and false when only one is.
        if (!Objects.equals(start, that.start)) return false;
        if (!Objects.equals(stop, that.stop)) return false;
        // Identity comparison suffices for enum constants and also covers two null statuses.
        if (status != that.status) return false;
        return Objects.equals(tripId, that.tripId);
    }

    @Override
    public int hashCode() {
        // Fields are mixed in a different order than equals checks them; both cover the same four
        // fields, so equal objects still hash alike.
        int result = super.hashCode();
        result = 31 * result + (tripId != null ? tripId.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (stop != null ? stop.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
