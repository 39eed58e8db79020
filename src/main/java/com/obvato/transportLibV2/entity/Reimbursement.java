/*
 * Records one amount paid during a drive, tied to its trip, its drive, a currency and a payment
 * method by id, along with the change time, the position and an odometer reading. id, serverId and
 * odometer are boxed and may stay null. The trip, drive, currency and method ids are primitives
 * and read 0 when never set. equals and hashCode compare every field.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A reimbursement (amount paid) of a drive.
 */
public class Reimbursement implements Serializable {

    private Long id;
    private Long serverId;
    private long tripId;
    private long driveId;
    /**
     * A binary double, so a value such as 0.1 is held only approximately. Equality below compares
     * it exactly with ==, so a sum computed as 0.1 + 0.2 and a stored 0.3 count as different
     * amounts.
     */
    private double amount;
    private long currencyUnitId;  // column currency
    private long reimbursementMethodId;  // column method
    private Date modificationDate;  // column timeIndicator
    /**
     * Imported from the commissioning service library, compared through its own equals, and may be
     * null.
     */
    private Coordinate coordinate;
    /**
     * Boxed so that a missing reading stays null rather than 0.
     */
    private Long odometer;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(final Long serverId) {
        this.serverId = serverId;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(final long tripId) {
        this.tripId = tripId;
    }

    public long getDriveId() {
        return driveId;
    }

    public void setDriveId(final long driveId) {
        this.driveId = driveId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public long getCurrencyUnitId() {
        return currencyUnitId;
    }

    public void setCurrencyUnitId(final long currencyUnitId) {
        this.currencyUnitId = currencyUnitId;
    }

    public long getReimbursementMethodId() {
        return reimbursementMethodId;
    }

    public void setReimbursementMethodId(final long reimbursementMethodId) {
        this.reimbursementMethodId = reimbursementMethodId;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Reimbursement that = (Reimbursement) o;
        // Boxed and object fields go through Objects.equals, which treats two nulls as equal;
        // primitive fields compare with ==.
        return Objects.equals(id, that.id)
                && Objects.equals(serverId, that.serverId)
                && tripId == that.tripId
                && driveId == that.driveId
                && amount == that.amount
                && currencyUnitId == that.currencyUnitId
                && reimbursementMethodId == that.reimbursementMethodId
                && Objects.equals(modificationDate, that.modificationDate)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives, so amount is hashed through Double.hashCode of its
        // bit pattern.
        return Objects.hash(id, serverId, tripId, driveId, amount, currencyUnitId, reimbursementMethodId, modificationDate, coordinate, odometer);
    }
}
