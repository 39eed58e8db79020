/*
 * Serializable record of one checklist submission: the checklist answered, links by id to trip,
 * drive, person and unit, the time, coordinate and odometer reading, and the list of answers.
 * Equality and hashing cover every field, the answer list included.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The answers to a checklist at the start or stop of a trip or drive.
 */
public class CheckListSubmit implements Serializable {

    private Long checklistSubmitId;  // column id
    /**
     * Primitive long, unlike the other ids: it can never be null and reads as 0 until set.
     */
    private long checklistId;
    /**
     * Both trip and drive ids are nullable, and nothing here requires either one to be set.
     */
    private Long tripId;
    private Long driveId;
    /**
     * Primitive, so a submit whose flag was never set reads as false.
     */
    private boolean start;
    /**
     * Date is mutable and the getter and setter pass the same instance, so changing that Date
     * later also changes this submit and its hash.
     */
    private Date timeIndicator;
    private Coordinate coordinate;
    /**
     * Nullable Long, so a missing reading stays null rather than becoming 0.
     */
    private Long odometer;
    private Long personId;
    private Long unitId;
    private List<CheckListSubmitQuestion> answers;

    public Long getChecklistSubmitId() {
        return checklistSubmitId;
    }

    public void setChecklistSubmitId(final Long checklistSubmitId) {
        this.checklistSubmitId = checklistSubmitId;
    }

    public long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(final long checklistId) {
        this.checklistId = checklistId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(final Long tripId) {
        this.tripId = tripId;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(final Long driveId) {
        this.driveId = driveId;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(final boolean start) {
        this.start = start;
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

    public List<CheckListSubmitQuestion> getAnswers() {
        return answers;
    }

    public void setAnswers(final List<CheckListSubmitQuestion> answers) {
        this.answers = answers;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CheckListSubmit that = (CheckListSubmit) o;
        // Answers are compared as ordered lists of CheckListSubmitQuestion, so the same answers in
        // a different order make two submits unequal.
        return Objects.equals(checklistSubmitId, that.checklistSubmitId)
                && checklistId == that.checklistId
                && Objects.equals(tripId, that.tripId)
                && Objects.equals(driveId, that.driveId)
                && start == that.start
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(answers, that.answers);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields as equals.
        return Objects.hash(checklistSubmitId, checklistId, tripId, driveId, start, timeIndicator, coordinate, odometer, personId, unitId, answers);
    }
}
