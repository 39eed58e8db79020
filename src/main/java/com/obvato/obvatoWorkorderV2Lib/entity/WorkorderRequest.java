/*
 * Serializable holder for the parameters of one request: a row id, a workorder id, an amount, a
 * start and stop date and a list of statuses. Accessors store values as given. Nothing checks that
 * start precedes stop or that amount is positive.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A request for the workorder history (workorderId is a local clientId).
 */
public class WorkorderRequest implements Serializable {

    private Long id;
    private Long workorderId;
    /**
     * Boxed, so null stays distinct from 0 in equals and hashCode.
     */
    private Integer amount;
    private Date start;
    private Date stop;
    /**
     * Stored and returned as the same list object, so callers that change it change this request.
     */
    private List<WorkorderStatusType> statuses;  // stored as ordinals joined by '|'

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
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

    public List<WorkorderStatusType> getStatuses() {
        return statuses;
    }

    public void setStatuses(final List<WorkorderStatusType> statuses) {
        this.statuses = statuses;
    }

    /**
     * All six fields must match. Statuses compare element by element in order, so the same
     * statuses listed in another order make two requests unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderRequest that = (WorkorderRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(workorderId, that.workorderId)
                && Objects.equals(amount, that.amount)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(statuses, that.statuses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, workorderId, amount, start, stop, statuses);
    }
}
