/*
 * A serializable set of rights for one person: whether they may add, edit or delete registrations.
 * The three rights are primitive booleans, so each is false unless set and can never be null,
 * while personId is a Long that may be null. Two instances are equal when the person id and all
 * three rights match.
 */
package com.obvato.operator.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a person may do with registrations.
 */
@ApiModel
public class PersonPermissionDto implements Serializable {

    @ApiModelProperty(required = true, value = "Id of the person")
    private Long personId;

    /**
     * The three rights are independent; for example, edit true with add false is accepted, since
     * nothing here ties them together.
     */
    @ApiModelProperty(required = true, value = "If the person can edit registrations")
    private boolean canEditRegistration;

    @ApiModelProperty(required = true, value = "If the person can delete registrations")
    private boolean canDeleteRegistration;

    @ApiModelProperty(required = true, value = "If the person can add registrations")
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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PersonPermissionDto that = (PersonPermissionDto) o;
        // personId goes through Objects.equals because, as a Long, it may be null; the flags are
        // compared directly.
        return Objects.equals(personId, that.personId)
            && canEditRegistration == that.canEditRegistration
            && canDeleteRegistration == that.canDeleteRegistration
            && canAddRegistration == that.canAddRegistration;
    }

    @Override
    public int hashCode() {
        // Boxes the three flags; each true contributes 1231 and each false 1237, so flipping a
        // single right changes the hash.
        return Objects.hash(personId, canEditRegistration, canDeleteRegistration, canAddRegistration);
    }
}
