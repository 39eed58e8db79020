/*
 * Describes a query for workorders as a message with the fixed WORKORDER_REQUEST transfer type: an
 * optional single id, a maximum count, a start and stop time for history, and a list of statuses
 * to filter by. All fields are boxed or list types, so any of them may be left null, and nothing
 * here checks how they combine. equals and hashCode extend the inherited ones over all five fields
 * with null-safe comparisons.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.workorder.data.WorkorderStatusTypeData;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Workorder request DTO. A workorder request corresponds with: {@link DataTransferType#WORKORDER_REQUEST}
 */
public class WorkorderRequestDto
    extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_REQUEST;

    /**
     * Boxed Long, so null stands for "no specific id", which equals treats as different from any
     * concrete id.
     */
    @ApiModelProperty(required = false, value = "Id of the workorder to be returned")
    private Long workorderId;

    /**
     * Integer rather than int, so leaving the count unset gives null instead of 0.
     */
    @ApiModelProperty(required = false, value = "The amount of workorders which should be returned")
    private Integer amount;

    /**
     * start and stop are independent nullable Dates; nothing here checks that start is before
     * stop.
     */
    @ApiModelProperty(required = false, value = "The timestamp from which history should be returned")
    private Date start;

    @ApiModelProperty(required = false, value = "The timestamp until which history should be returned")
    private Date stop;

    /**
     * Compared with List.equals, so the same statuses listed in a different order make two
     * requests unequal.
     */
    @ApiModelProperty(required = false, value = "The possible statuses in which the workorder should be")
    private List<WorkorderStatusTypeData> statuses;

    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderRequestDto.dataTransferType;
    }

    public Long getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(final Long workorderId) {
        this.workorderId = workorderId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public List<WorkorderStatusTypeData> getStatuses() {
        return statuses;
    }

    public void setStatuses(final List<WorkorderStatusTypeData> statuses) {
        this.statuses = statuses;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check rejects null and any subclass, keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderRequestDto that = (WorkorderRequestDto) o;

        if (this.workorderId != null ? !this.workorderId.equals(that.workorderId) : that.workorderId != null) {
            return false;
        }
        if (this.amount != null ? !this.amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (this.start != null ? !this.start.equals(that.start) : that.start != null) {
            return false;
        }
        if (this.stop != null ? !this.stop.equals(that.stop) : that.stop != null) {
            return false;
        }

        // Returns true only when the status lists are both null or are equal element by element in
        // the same order.
        return !(this.statuses != null ? !this.statuses.equals(that.statuses) : that.statuses != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field adds its hash, or 0 when null, after multiplying the running value by 31; a
        // request with only amount 10 set hashes to ((31*h + 0)*31 + 10)*31^3, where h is the base
        // hash.
        result = 31 * result + (this.workorderId != null ? this.workorderId.hashCode() : 0);
        result = 31 * result + (this.amount != null ? this.amount.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        result = 31 * result + (this.stop != null ? this.stop.hashCode() : 0);
        result = 31 * result + (this.statuses != null ? this.statuses.hashCode() : 0);
        return result;
    }
}
