/*
 * Carries the outcome of an identification as two nullable ids and a role, in a message whose type
 * is fixed at IDENTIFICATION by a class constant. Equality first requires the base class to agree
 * and then compares the three fields, with Objects.equals treating two nulls as a match.
 */
package com.obvato.gateway.identification;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Tells the client which person and unit were identified, sent as IDENTIFICATION.
 */
@ApiModel
public class IdentificationNotification extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.IDENTIFICATION;

    @ApiModelProperty(required = false, value = "Id of the identified person, null if none")
    private Long identificationPersonId;

    /**
     * Independent of the person id: a notification may carry a unit without a person, or the
     * reverse, because neither setter checks the other.
     */
    @ApiModelProperty(required = false, value = "Id of the identified unit, null if none")
    private Long identificationUnitId;

    /**
     * Compared by identity through Objects.equals. Its values are DRIVER, PASSENGER and
     * UNASSIGNED, and null is also accepted.
     */
    @ApiModelProperty(required = false, value = "Role of the identified person")
    private PersonRoleType roleType;

    public Long getIdentificationPersonId() {
        return identificationPersonId;
    }

    public void setIdentificationPersonId(final Long identificationPersonId) {
        this.identificationPersonId = identificationPersonId;
    }

    public Long getIdentificationUnitId() {
        return identificationUnitId;
    }

    public void setIdentificationUnitId(final Long identificationUnitId) {
        this.identificationUnitId = identificationUnitId;
    }

    public PersonRoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(final PersonRoleType roleType) {
        this.roleType = roleType;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final IdentificationNotification that = (IdentificationNotification) o;
        return Objects.equals(identificationPersonId, that.identificationPersonId)
                && Objects.equals(identificationUnitId, that.identificationUnitId)
                && Objects.equals(roleType, that.roleType);
    }

    @Override
    public int hashCode() {
        // Example of the fold Objects.hash performs: with an inherited hash of 0, person id 7, a
        // null unit id and a null role, the steps are 31, then 31*31+7 = 968, then 968*31 = 30008,
        // then 30008*31 = 930248.
        return Objects.hash(super.hashCode(), identificationPersonId, identificationUnitId, roleType);
    }
}
