/*
 * Serializable summary of one recent order. It holds four timestamps, three request counts as
 * primitive ints, three boxed Long values and a requested position. Every field is set and read
 * only through plain accessors with no validation. equals and hashCode cover all eleven fields, so
 * instances work as keys in hash-based collections as long as they are not modified afterwards.
 */
package com.obvato.app.assetManager.ordering;

import com.obvato.gateway.entity.coordinate.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class ResponseRecentOrders implements Serializable {

    private Date created;
    private Date dueDate;
    /**
     * The field name starts with a capital letter, while the getter and setter use the usual
     * getCompleteOrCanceled and setCompleteOrCanceled names.
     */
    private Date CompleteOrCanceled;
    private Date ready;
    /**
     * Primitive counts default to 0 when never set, so an unset count cannot be told apart from a
     * real zero.
     */
    private int nrRequested;
    private int nrConfirmed;
    private int nrDeclined;
    /**
     * Stored boxed, so they may be null; the getters return them boxed too.
     */
    private Long targetCsl;
    private Long requestedCsl;
    private Long orderId;
    /**
     * Whether two summaries match on position depends on Coordinate's own equals and hashCode.
     */
    private Coordinate requestedPosition;

    public Date getCreated() {
        return created;
    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getCompleteOrCanceled() {
        return CompleteOrCanceled;
    }
    public void setCompleteOrCanceled(Date completeOrCanceled) {
        // The parameter differs from the field only in the case of its first letter, so the
        // unqualified name on the left refers to the field and the assignment works without this.
        CompleteOrCanceled = completeOrCanceled;
    }
    public Date getReady() {
        return ready;
    }
    public void setReady(Date ready) {
        this.ready = ready;
    }
    public int getNrRequested() {
        return nrRequested;
    }

    public void setNrRequested(int nrRequested) {
        this.nrRequested = nrRequested;
    }

    public int getNrConfirmed() {
        return nrConfirmed;
    }

    public void setNrConfirmed(int nrConfirmed) {
        this.nrConfirmed = nrConfirmed;
    }

    public int getNrDeclined() {
        return nrDeclined;
    }

    public void setNrDeclined(int nrDeclined) {
        this.nrDeclined = nrDeclined;
    }

    /**
     * Returns null when setTargetCsl was never called with a value. The same applies to
     * getRequestedCsl and getOrderId.
     */
    public Long getTargetCsl() {
        return targetCsl;
    }

    public void setTargetCsl(Long targetCsl) {
        this.targetCsl = targetCsl;
    }

    public Long getRequestedCsl() {
        return requestedCsl;
    }

    public void setRequestedCsl(Long requestedCsl) {
        this.requestedCsl = requestedCsl;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Coordinate getRequestedPosition() {
        return requestedPosition;
    }

    public void setRequestedPosition(Coordinate requestedPosition) {
        this.requestedPosition = requestedPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so a null argument falls through and returns false. Unlike
        // a getClass check, it also accepts subclass instances.
        if (o instanceof ResponseRecentOrders) {
            ResponseRecentOrders other = (ResponseRecentOrders) o;
            // The int counts are compared with ==, and the nullable fields with Objects.equals.
            // Two Date values match when they hold the same millisecond time.
            return nrRequested == other.nrRequested &&
                    nrConfirmed == other.nrConfirmed &&
                    nrDeclined == other.nrDeclined &&
                    Objects.equals(created, other.created) &&
                    Objects.equals(dueDate, other.dueDate) &&
                    Objects.equals(CompleteOrCanceled, other.CompleteOrCanceled) &&
                    Objects.equals(ready, other.ready) &&
                    Objects.equals(targetCsl, other.targetCsl) &&
                    Objects.equals(requestedCsl, other.requestedCsl) &&
                    Objects.equals(orderId, other.orderId) &&
                    Objects.equals(requestedPosition, other.requestedPosition);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from created, then for each later field multiplies the running value by 31 and
        // adds that field's hash, with null counting as 0. For example, with every object field
        // null, nrRequested 1 and the other counts 0, the result becomes 1, then 31, 961, 29791,
        // 923521, 28629151 and finally 887503681. Larger values wrap around silently on int
        // overflow.
        int result = created != null ? created.hashCode() : 0;
        result = 31 * result + (dueDate != null ? dueDate.hashCode() : 0);
        result = 31 * result + (CompleteOrCanceled != null ? CompleteOrCanceled.hashCode() : 0);
        result = 31 * result + (ready != null ? ready.hashCode() : 0);
        result = 31 * result + nrRequested;
        result = 31 * result + nrConfirmed;
        result = 31 * result + nrDeclined;
        result = 31 * result + (targetCsl != null ? targetCsl.hashCode() : 0);
        result = 31 * result + (requestedCsl != null ? requestedCsl.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (requestedPosition != null ? requestedPosition.hashCode() : 0);
        return result;
    }

}
