/*
 * Records one person being set to a status. The status and reason are referred to by their Long
 * ids rather than by objects, along with free text, a time, a coordinate, an odometer reading and
 * the person, unit and drive ids. All ten fields are nullable, filled through setters and compared
 * in equals and hashCode.
 */
package com.obvato.commissioningServiceLib.entity.operator;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Status change of a person (legacy pilot person status).
 */
public class PersonStatusChange implements Serializable {
    private Long id;
    /**
     * Only the id of the status is stored, so equality here does not depend on that status's
     * labels or flags.
     */
    private Long personStatusId;
    private Long personStatusReasonId;
    /**
     * No check in this class ties this text to personStatusReasonId or to a status's
     * allowOtherReason flag; both fields can be set together or left null.
     */
    private String otherReason;
    /**
     * Returned as the same Date object, so changing it in place alters this record's equality and
     * hash.
     */
    private Date timeIndicator;
    /**
     * Compared with Coordinate's own equals through Objects.equals.
     */
    private Coordinate coordinate;
    /**
     * A whole Long reading, null when absent, kept apart from any coordinate or time value.
     */
    private Long odometer;
    private Long personId;
    private Long unitId;
    /**
     * Nullable like the person and unit ids; a change with no drive keeps null here, and null
     * equals only null.
     */
    private Long driveId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonStatusId() {
        return personStatusId;
    }

    public void setPersonStatusId(Long personStatusId) {
        this.personStatusId = personStatusId;
    }

    public Long getPersonStatusReasonId() {
        return personStatusReasonId;
    }

    public void setPersonStatusReasonId(Long personStatusReasonId) {
        this.personStatusReasonId = personStatusReasonId;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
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

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps instances of subclasses unequal to a PersonStatusChange.
        if (o == null || getClass() != o.getClass()) return false;
        PersonStatusChange that = (PersonStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personStatusId, that.personStatusId)
                && Objects.equals(personStatusReasonId, that.personStatusReasonId)
                && Objects.equals(otherReason, that.otherReason)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(driveId, that.driveId);
    }

    @Override
    public int hashCode() {
        // Covers the same ten fields as equals. With all of them null the hash is 31 to the tenth
        // power wrapped to an int, so even empty records hash alike and are equal.
        return Objects.hash(id, personStatusId, personStatusReasonId, otherReason, timeIndicator, coordinate, odometer, personId, unitId, driveId);
    }
}
