/*
 * Names one deleted status change by its id and gives the time it was removed. It carries no other
 * data about the change, so a receiver must already know the change by that id. Equality and
 * hashing include the inherited message state plus both fields.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Deletion of a person status change, sent as PERSON_STATUS_DELETE.
 */
@ApiModel
public class DeleteStatusChangeDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_DELETE;

    @ApiModelProperty(required = true, value = "Id of the deleted status change")
    private Long statusChangeId;

    /**
     * A java.util.Date is an instant in milliseconds with no time zone of its own; the setter
     * stores the very object the caller passed.
     */
    @ApiModelProperty(required = true, value = "Time of the deletion")
    private Date modificationDate;

    public Long getStatusChangeId() {
        return statusChangeId;
    }

    public void setStatusChangeId(final Long statusChangeId) {
        this.statusChangeId = statusChangeId;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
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
        final DeleteStatusChangeDto that = (DeleteStatusChangeDto) o;
        return Objects.equals(statusChangeId, that.statusChangeId)
            && Objects.equals(modificationDate, that.modificationDate);
    }

    @Override
    public int hashCode() {
        // Hashes the inherited state first, then the id and the date, which are the same fields
        // that equals compares.
        return Objects.hash(super.hashCode(), statusChangeId, modificationDate);
    }
}
