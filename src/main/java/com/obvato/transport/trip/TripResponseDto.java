/*
 * Wraps a list of trips under the TRANSPORT_TRIP_RESPONSE tag. It can be built empty and filled
 * through setTrips, or built directly from a list.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.util.List;

public class TripResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_TRIP_RESPONSE;

    private List<TripDto> trips;

    /**
     * Leaves trips null, which equals and hashCode accept: two responses with null lists compare
     * equal on this field.
     */
    public TripResponseDto() {
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public TripResponseDto(List<TripDto> trips) {
        this.trips = trips;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public List<TripDto> getTrips() {
        return trips;
    }

    public void setTrips(List<TripDto> trips) {
        this.trips = trips;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripResponseDto)) return false;
        if (!super.equals(o)) return false;

        TripResponseDto that = (TripResponseDto) o;

        return trips != null ? trips.equals(that.trips) : that.trips == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (trips != null ? trips.hashCode() : 0);
        return result;
    }
}
