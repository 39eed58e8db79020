/*
 * A mutable record of one workorder status change: when it happened, the new status, a free
 * comment, and the person and unit involved. Every field is an object type and may be null. equals
 * and hashCode use all seven fields, so two records match only when each field matches.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A status change of a workorder (parentId is the workorder clientId).
 */
public class WorkorderStatusChange implements Serializable {

    private Long id;
    private Long parentId;
    private Date timeIndicator;
    private WorkorderStatusType status;  // stored by ordinal
    private String comment;
    private Long personId;
    private Long unitId;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public WorkorderStatusType getStatus() {
        return status;
    }

    public void setStatus(final WorkorderStatusType status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(final Long unitId) {
        this.unitId = unitId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // WorkorderStatusChange, and equals stays symmetric in both directions.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderStatusChange that = (WorkorderStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(status, that.status)
                && Objects.equals(comment, that.comment)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal records always hash alike; Objects.hash
        // counts a null field as 0.
        return Objects.hash(id, parentId, timeIndicator, status, comment, personId, unitId);
    }
}
