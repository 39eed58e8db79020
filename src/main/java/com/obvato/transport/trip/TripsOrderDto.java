/*
 * Carries a list of trip ids under the TRIPS_ORDER tag. Equality and hashing add that list to the
 * superclass result.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.util.List;

public class TripsOrderDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRIPS_ORDER;

    private List<Long> trips;

    public List<Long> getTrips() {
        return trips;
    }

    public void setTrips(List<Long> trips) {
        this.trips = trips;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripsOrderDto)) return false;
        if (!super.equals(o)) return false;

        TripsOrderDto that = (TripsOrderDto) o;

        // List.equals compares in sequence, so the same ids in another order make two packets
        // unequal, and null matches only null.
        return trips != null ? trips.equals(that.trips) : that.trips == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (trips != null ? trips.hashCode() : 0);
        return result;
    }
}
