/*
 * Carries the add, edit and delete registration rights of one person, found by personId, as a
 * Serializable bean whose equals and hashCode cover the id and all three flags.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a person may do with registrations; keyed by personId.
 */
public class PersonPermission implements Serializable {

    private Long personId;
    /**
     * The three rights are primitive booleans, so a newly built instance grants none of them until
     * the setters are called.
     */
    private boolean canEditRegistration;
    private boolean canDeleteRegistration;
    private boolean canAddRegistration;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public boolean isCanEditRegistration() {
        return canEditRegistration;
    }

    public void setCanEditRegistration(final boolean canEditRegistration) {
        this.canEditRegistration = canEditRegistration;
    }

    public boolean isCanDeleteRegistration() {
        return canDeleteRegistration;
    }

    public void setCanDeleteRegistration(final boolean canDeleteRegistration) {
        this.canDeleteRegistration = canDeleteRegistration;
    }

    public boolean isCanAddRegistration() {
        return canAddRegistration;
    }

    public void setCanAddRegistration(final boolean canAddRegistration) {
        this.canAddRegistration = canAddRegistration;
    }

    /**
     * Two permissions are equal only when personId matches and every flag matches. A null personId
     * equals only another null personId, and because getClass is compared, a subclass never equals
     * this class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PersonPermission that = (PersonPermission) o;
        return Objects.equals(personId, that.personId)
                && canEditRegistration == that.canEditRegistration
                && canDeleteRegistration == that.canDeleteRegistration
                && canAddRegistration == that.canAddRegistration;
    }

    /**
     * Built from the same four values as equals, so flipping a flag after storing the object in a
     * hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(personId, canEditRegistration, canDeleteRegistration, canAddRegistration);
    }
}
