/*
 * Links one person status id to the ids of the persons allowed to use it, as a mutable message
 * whose type is always PERSON_STATUS_PERSON_PERMISSION. The person list is kept as given, so
 * duplicates and order are preserved and both count for equality. equals and hashCode also include
 * the parent's state.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The persons allowed to use a person status, sent as PERSON_STATUS_PERSON_PERMISSION.
 */
@ApiModel
public class PersonStatusPersonPermissionDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_PERSON_PERMISSION;

    /**
     * Identifies the status by a numeric id, while PersonStatusDto and PersonStatusRestrictionDto
     * refer to statuses by their description string.
     */
    @ApiModelProperty(required = true, value = "Id of the person status")
    private Long personStatus;

    @ApiModelProperty(required = true, value = "Ids of the allowed persons")
    private List<Long> persons;

    public Long getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(final Long personStatus) {
        this.personStatus = personStatus;
    }

    public List<Long> getPersons() {
        return persons;
    }

    public void setPersons(final List<Long> persons) {
        this.persons = persons;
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
        final PersonStatusPersonPermissionDto that = (PersonStatusPersonPermissionDto) o;
        return Objects.equals(personStatus, that.personStatus)
            && Objects.equals(persons, that.persons);
    }

    @Override
    public int hashCode() {
        // With personStatus 5 and persons null, the result is 31 × (31 × (31 + s) + 5) + 0, where
        // s is the parent's hash.
        return Objects.hash(super.hashCode(), personStatus, persons);
    }
}
