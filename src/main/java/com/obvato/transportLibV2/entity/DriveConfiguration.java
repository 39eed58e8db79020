/*
 * Holds three yes/no permissions for one drive, keyed by driveId, with an optional id of its own.
 * Values go in and out only through the setters and getters, and equals and hashCode read all five
 * fields, so two instances match only when ids, drive and all three flags match.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a drive allows: empties, reimbursements and damage.
 */
public class DriveConfiguration implements Serializable {

    private Long id;
    /**
     * A primitive long, so an unset drive reads as 0 rather than null, and equals compares it with
     * ==.
     */
    private long driveId;
    private boolean allowEmpties;
    private boolean allowReimbursements;
    private boolean allowDamage;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public long getDriveId() {
        return driveId;
    }

    public void setDriveId(final long driveId) {
        this.driveId = driveId;
    }

    public boolean isAllowEmpties() {
        return allowEmpties;
    }

    public void setAllowEmpties(final boolean allowEmpties) {
        this.allowEmpties = allowEmpties;
    }

    public boolean isAllowReimbursements() {
        return allowReimbursements;
    }

    public void setAllowReimbursements(final boolean allowReimbursements) {
        this.allowReimbursements = allowReimbursements;
    }

    public boolean isAllowDamage() {
        return allowDamage;
    }

    public void setAllowDamage(final boolean allowDamage) {
        this.allowDamage = allowDamage;
    }

    /**
     * Compares by getClass, so an instance of a subclass never equals a DriveConfiguration; two
     * instances whose ids are both still null match if everything else matches.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DriveConfiguration that = (DriveConfiguration) o;
        return Objects.equals(id, that.id)
                && driveId == that.driveId
                && allowEmpties == that.allowEmpties
                && allowReimbursements == that.allowReimbursements
                && allowDamage == that.allowDamage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, driveId, allowEmpties, allowReimbursements, allowDamage);
    }
}
