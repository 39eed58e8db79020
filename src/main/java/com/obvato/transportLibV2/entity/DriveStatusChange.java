/*
 * Records one status transition of a drive together with its context: a time, a coordinate, an
 * odometer reading, a person id, a unit id, a free comment and an optional reject reason id. Every
 * field is nullable and set only through its setter, with no check linking status to rejectReason
 * or comment. equals and hashCode read all ten fields in the same order, so two records match only
 * when every field, the id included, matches.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.transportLibV2.entity.value.DriveStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A status change of a drive (drive is the local drive id, rejectReason a reject reason id).
 */
public class DriveStatusChange implements Serializable {

    private Long id;
    /**
     * A bare Long rather than a reference to a drive object, so loading the drive is left to the
     * caller and equals compares only the number.
     */
    private Long drive;
    private DriveStatus status;  // stored by key
    /**
     * getTimeIndicator returns the stored Date itself; mutating it changes this record's hash, so
     * a record held in a hash-based set must not be changed that way.
     */
    private Date timeIndicator;
    private Coordinate coordinate;
    private Long odometer;
    private Long personId;
    private Long unitId;
    private String comment;
    private Long rejectReason;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getDrive() {
        return drive;
    }

    public void setDrive(final Long drive) {
        this.drive = drive;
    }

    public DriveStatus getStatus() {
        return status;
    }

    public void setStatus(final DriveStatus status) {
        this.status = status;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(final Long odometer) {
        this.odometer = odometer;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(final Long unitId) {
        this.unitId = unitId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Long getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(final Long rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Objects.equals treats two nulls as equal, so two change records with only status set to the
     * same value, and id still null, are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DriveStatusChange that = (DriveStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(drive, that.drive)
                && Objects.equals(status, that.status)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(comment, that.comment)
                && Objects.equals(rejectReason, that.rejectReason);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, drive, status, timeIndicator, coordinate, odometer, personId, unitId, comment, rejectReason);
    }
}
