/*
 * Records one status change of a workorder, with its time, the new status and an optional comment,
 * as a message with the fixed WORKORDER_STATUS_CHANGE transfer type. It extends the
 * position-carrying base DTO, and equals and hashCode start from that base before adding these
 * four fields. Instances of this class are also the elements of WorkorderDto's status history, so
 * their equality drives history comparison there.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.workorder.data.WorkorderStatusTypeData;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Workorder entity for status change.
 * A workorder status change entity corresponds with: {@link DataTransferType#WORKORDER_STATUS_CHANGE}
 */
public class WorkorderStatusChangeDto
    extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_STATUS_CHANGE;

    /**
     * Primitive long, so an unset id reads 0 and is compared by value with !=.
     */
    @ApiModelProperty(required = true, value = "The id of the workorder")
    private long workOrderId;

    /**
     * A mutable Date returned and stored by reference; equals compares its millisecond instant.
     */
    @ApiModelProperty(required = true, value = "Time when the status change has occurred")
    private Date timeIndicator;

    @ApiModelProperty(required = true, value = "The status change value")
    private WorkorderStatusTypeData status;

    @ApiModelProperty(required = false, value = "Optional comment on a status change")
    private String comment;


    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderStatusChangeDto.dataTransferType;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(final long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public WorkorderStatusTypeData getStatus() {
        return status;
    }

    public void setStatus(final WorkorderStatusTypeData status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check rejects null and any subclass before the base-class comparison
        // runs.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderStatusChangeDto that = (WorkorderStatusChangeDto) o;

        if (this.workOrderId != that.workOrderId) {
            return false;
        }
        if (this.timeIndicator != null ? !this.timeIndicator.equals(that.timeIndicator) : that.timeIndicator != null) {
            return false;
        }
        // status is compared by identity with != and not with equals, so two change records match
        // only when they hold the same status instance or both hold null.
        if (this.status != that.status) {
            return false;
        }

        return !(this.comment != null ? !this.comment.equals(that.comment) : that.comment != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id the same way Long.hashCode does: id 7 contributes 7, while id
        // 4294967296 (high half 1, low half 0) contributes 1.
        result = 31 * result + (int) (this.workOrderId ^ (this.workOrderId >>> 32));
        result = 31 * result + (this.timeIndicator != null ? this.timeIndicator.hashCode() : 0);
        // hashCode is used here even though equals compares status by identity; identical
        // references always give identical hashes, so the two stay consistent.
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
        result = 31 * result + (this.comment != null ? this.comment.hashCode() : 0);
        return result;
    }
}
