/*
 * Returns a list of status change registrations in answer to a history request, as a message whose
 * type is always PERSON_STATUS_CHANGE_HISTORY_RESPONSE. Equality compares the list element by
 * element and in order, using each PersonStatusChangeDto's equals, once the parent's equals
 * agrees.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Answer to a PersonStatusChangeHistoryRequestDto, sent as PERSON_STATUS_CHANGE_HISTORY_RESPONSE.
 */
@ApiModel
public class PersonStatusChangeHistoryResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_CHANGE_HISTORY_RESPONSE;

    /**
     * An empty list and null are different values for equals and hashCode. The setter does not
     * enforce the required flag, so null can be stored.
     */
    @ApiModelProperty(required = true, value = "The status changes")
    private List<PersonStatusChangeDto> statusChanges;

    public List<PersonStatusChangeDto> getStatusChanges() {
        return statusChanges;
    }

    public void setStatusChanges(final List<PersonStatusChangeDto> statusChanges) {
        this.statusChanges = statusChanges;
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
        final PersonStatusChangeHistoryResponseDto that = (PersonStatusChangeHistoryResponseDto) o;
        return Objects.equals(statusChanges, that.statusChanges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), statusChanges);
    }
}
