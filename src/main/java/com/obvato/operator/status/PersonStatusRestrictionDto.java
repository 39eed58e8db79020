/*
 * Gives, for each person id, the status description keys that person may use, all in one message
 * whose type is always PERSON_STATUS_RESTRICTION. Map equality ignores the order of entries, and
 * each value is compared with its own collection's equals after the parent's equals agrees.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * The statuses each person is restricted to, sent as PERSON_STATUS_RESTRICTION.
 */
@ApiModel
public class PersonStatusRestrictionDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_RESTRICTION;

    /**
     * Value equality depends on the concrete collection type. A List and a Set with the same
     * descriptions are unequal, while two Sets are equal in any order. A person with no key and a
     * person mapped to an empty collection make different maps.
     */
    @ApiModelProperty(required = true, value = "Map with the person id as key and the allowed status descriptions as value")
    private Map<Long, Collection<String>> statusRestrictions;

    public Map<Long, Collection<String>> getStatusRestrictions() {
        return statusRestrictions;
    }

    public void setStatusRestrictions(final Map<Long, Collection<String>> statusRestrictions) {
        this.statusRestrictions = statusRestrictions;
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
        final PersonStatusRestrictionDto that = (PersonStatusRestrictionDto) o;
        return Objects.equals(statusRestrictions, that.statusRestrictions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), statusRestrictions);
    }
}
