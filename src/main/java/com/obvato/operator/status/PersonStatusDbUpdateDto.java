/*
 * Sends the complete list of person status definitions as one message whose type is always
 * PERSON_STATUS_DB_UPDATE, and leaves the meaning of each entry to PersonStatusDto. Equality
 * follows List.equals, so two updates match only when the parent's equals agrees and they hold
 * equal statuses in the same order.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The full list of person statuses, sent as PERSON_STATUS_DB_UPDATE.
 */
@ApiModel
public class PersonStatusDbUpdateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_DB_UPDATE;

    /**
     * Nothing here prevents two entries with the same description key, and the list keeps
     * duplicates as given.
     */
    @ApiModelProperty(required = true, value = "The person statuses")
    private List<PersonStatusDto> personStatuses;

    public List<PersonStatusDto> getPersonStatuses() {
        return personStatuses;
    }

    public void setPersonStatuses(final List<PersonStatusDto> personStatuses) {
        this.personStatuses = personStatuses;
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
        final PersonStatusDbUpdateDto that = (PersonStatusDbUpdateDto) o;
        return Objects.equals(personStatuses, that.personStatuses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), personStatuses);
    }
}
