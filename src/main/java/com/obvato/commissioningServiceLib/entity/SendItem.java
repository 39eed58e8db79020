/*
 * Holds one entry of the send queue. Besides target and targetId, an entry carries the unit,
 * person and time indicator, plus the resend, wait and direct flags. equals compares all twelve
 * fields, while equalsWithoutDate compares every field but itemDate. So two entries that differ
 * only in itemDate match under equalsWithoutDate but not under equals.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Item of the send queue: which data (target and its id) is to be sent, with the
 * position and odometer at the time it was queued.
 */
public class SendItem implements Serializable {
    private Long id;
    private String target;
    /**
     * Primitive long, so an unset target id reads 0 rather than null, and cannot then be told
     * apart from a real id of 0.
     */
    private long targetId;
    private boolean resend;
    private Date itemDate;
    private Coordinate coordinate;
    /**
     * Boxed Long, unlike targetId, so a missing reading stays null instead of becoming 0.
     */
    private Long odometer;
    private Date timeIndicator;
    private Long unitId;
    private Long personId;
    private boolean wait;
    private boolean direct;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public Date getItemDate() {
        return itemDate;
    }

    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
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

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public boolean isWait() {
        return wait;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    /**
     * Compares every field except the item date, which is the time of the last send attempt.
     */
    public boolean equalsWithoutDate(SendItem that) {
        // Returns false for a null argument, then compares the cheap primitive fields before the
        // null-safe Objects.equals checks, stopping at the first mismatch. It does not compare
        // classes, so a subclass instance with matching fields also passes. For example, two items
        // with id 5 and equal other fields but itemDate one second apart give true here and false
        // from equals.
        return that != null && targetId == that.targetId && resend == that.resend && wait == that.wait
                && direct == that.direct && Objects.equals(id, that.id) && Objects.equals(target, that.target)
                && Objects.equals(coordinate, that.coordinate) && Objects.equals(odometer, that.odometer)
                && Objects.equals(timeIndicator, that.timeIndicator) && Objects.equals(unitId, that.unitId)
                && Objects.equals(personId, that.personId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SendItem that = (SendItem) o;
        return Objects.equals(id, that.id)
                && Objects.equals(target, that.target)
                && targetId == that.targetId
                && resend == that.resend
                && Objects.equals(itemDate, that.itemDate)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(personId, that.personId)
                && wait == that.wait
                && direct == that.direct;
    }

    @Override
    public int hashCode() {
        // Includes itemDate, so two items for which equalsWithoutDate is true can hash
        // differently. Only equals is consistent with this hash.
        return Objects.hash(id, target, targetId, resend, itemDate, coordinate, odometer, timeIndicator, unitId, personId, wait, direct);
    }
}
