/*
 * Serializable value holder for one unit status change record: unit and status as primitive longs,
 * two Dates, a code string, a Coordinate, and boxed id, odometer and person that may be null.
 * Getters and setters give direct read and write access to every field, with no validation. equals
 * and hashCode both take all nine fields into account, so two records are equal only when every
 * field matches, id included.
 */
package com.obvato.commissioningServiceLib.entity.unitStatus;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;

public class UnitStatusChange implements Serializable {
    /**
     * Boxed, so it may be null; equals and hashCode treat two null ids as matching.
     */
    private Long id;
    /**
     * Primitive, so it defaults to 0 and can never be null, unlike id.
     */
    private long unit;
    private Date timeIndicator;
    private Date creationDate;
    private long status;
    private String code;
    private Coordinate coordinate;
    private Long odometer;
    private Long person;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUnit() {
        return unit;
    }

    public void setUnit(long unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record
     * and its hash.
     */
    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * UnitStatusChange.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnitStatusChange that = (UnitStatusChange) o;

        if (unit != that.unit) return false;
        if (status != that.status) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (timeIndicator != null ? !timeIndicator.equals(that.timeIndicator) : that.timeIndicator != null)
            return false;
        if (creationDate != null ? !creationDate.equals(that.creationDate) : that.creationDate != null)
            return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (coordinate != null ? !coordinate.equals(that.coordinate) : that.coordinate != null) return false;
        if (odometer != null ? !odometer.equals(that.odometer) : that.odometer != null) return false;
        return person != null ? person.equals(that.person) : that.person == null;
    }

    @Override
    public int hashCode() {
        // Each field joins in with the multiplier 31, and null counts as 0. Because every field
        // feeds the hash, changing any field after the object is put in a hash-based collection
        // makes it unfindable there.
        int result = id != null ? id.hashCode() : 0;
        // Folds the upper 32 bits of the long into the lower ones, the same mixing Long.hashCode
        // uses; for unit 5 this yields 5.
        result = 31 * result + (int) (unit ^ (unit >>> 32));
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        result = 31 * result + (creationDate != null ? creationDate.hashCode() : 0);
        result = 31 * result + (int) (status ^ (status >>> 32));
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (odometer != null ? odometer.hashCode() : 0);
        result = 31 * result + (person != null ? person.hashCode() : 0);
        return result;
    }
}
