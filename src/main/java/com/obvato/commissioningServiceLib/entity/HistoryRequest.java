/*
 * Carries a query for history of the kind given by type, between start and stop, with optional
 * filters: a history id, a person id, a unit id and a trip status. The setters do not check which
 * filters suit which type, or that start comes before stop. All eight fields take part in equality
 * and hash.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Request for history (person statuses or trips) between start and stop.
 */
public class HistoryRequest implements Serializable {
    private Long id;
    /**
     * HistoryRequestType is an enum, so Objects.equals on it amounts to an identity check.
     */
    private HistoryRequestType type;
    private Date start;
    private Date stop;
    private Long historyId;
    private Long personId;
    private Long unitId;
    private TripStatus tripStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public HistoryRequestType getType() {
        return type;
    }

    public void setType(HistoryRequestType type) {
        this.type = type;
    }

    /**
     * Returns the stored Date instance itself, so changing it through setTime changes this
     * request's equality and hash.
     */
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

    public Long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(Long historyId) {
        this.historyId = historyId;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public TripStatus getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(TripStatus tripStatus) {
        this.tripStatus = tripStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryRequest that = (HistoryRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(historyId, that.historyId)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(tripStatus, that.tripStatus);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal requests hash alike. Mutating a field
        // after using the request as a map key strands its entry under the old hash.
        return Objects.hash(id, type, start, stop, historyId, personId, unitId, tripStatus);
    }
}
