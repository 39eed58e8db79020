/*
 * Holds one FMI stop: an id, a description, an FmiTaskStatus, a latitude and longitude, and
 * creation and modification dates. It is a mutable bean compared field by field, with the
 * coordinates compared by Double.compare.
 */
package com.obvato.commissioningServiceLib.entity.fmiMessaging;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Stop (task) sent to the navigator over FMI.
 */
public class FmiTask implements Serializable {
    private Long id;
    private String description;
    /**
     * May be null; FmiTaskStatus.get returns null for an unknown code, so a status built from such
     * a code ends up here as null.
     */
    private FmiTaskStatus status;
    private double latitude;
    private double longitude;
    /**
     * Both dates are held by reference, so changing a passed-in Date also changes this task and
     * its hash.
     */
    private Date originationDate;
    private Date modifyDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FmiTaskStatus getStatus() {
        return status;
    }

    public void setStatus(FmiTaskStatus status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Date getOriginationDate() {
        return originationDate;
    }

    public void setOriginationDate(Date originationDate) {
        this.originationDate = originationDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FmiTask that = (FmiTask) o;
        // modifyDate is part of equality, so the same task before and after an update compares
        // unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(description, that.description)
                && Objects.equals(status, that.status)
                && Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0
                && Objects.equals(originationDate, that.originationDate)
                && Objects.equals(modifyDate, that.modifyDate);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals; the doubles hash through Double.hashCode, which is
        // consistent with Double.compare.
        return Objects.hash(id, description, status, latitude, longitude, originationDate, modifyDate);
    }
}
