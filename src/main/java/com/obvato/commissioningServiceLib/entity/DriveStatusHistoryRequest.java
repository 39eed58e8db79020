/*
 * Holds a request for status history that names a drive, a trip or both by nullable Long ids,
 * alongside its own id. Equality and hash cover all three fields, so a request with only driveId 4
 * set differs from one with only tripId 4 set.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Request for the status history of a drive or a trip.
 */
public class DriveStatusHistoryRequest implements Serializable {
    private Long id;
    private Long driveId;
    private Long tripId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DriveStatusHistoryRequest that = (DriveStatusHistoryRequest) o;
        // Objects.equals compares the Long values with equals, not by reference, so two separately
        // boxed 1000L ids still match.
        return Objects.equals(id, that.id)
                && Objects.equals(driveId, that.driveId)
                && Objects.equals(tripId, that.tripId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, driveId, tripId);
    }
}
