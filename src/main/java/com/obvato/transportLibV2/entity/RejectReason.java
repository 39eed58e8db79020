/*
 * Describes one reason a drive can be rejected: its display position, whether a free-text remark
 * may go with it, a validity window from startDate to stopDate, and its per-language labels. The
 * five-argument constructor leaves translations null. Equality and hashing span all six fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A reason to reject a drive, with its labels per language.
 */
public class RejectReason implements Serializable {

    private Long id;
    private int sortOrder;
    /**
     * Primitive, so it is false unless set through the constructor or the setter.
     */
    private boolean remarkAllowed;
    private Date startDate;
    private Date stopDate;
    /**
     * Shared with the caller without copying, so adding a label through getTranslations changes
     * this reason's equals and hashCode.
     */
    private List<RejectReasonLocalized> translations;

    public RejectReason() {
    }

    /**
     * The boolean comes second and the int third, the reverse of the field order. The dates
     * follow, start then stop.
     */
    public RejectReason(final Long id, final boolean remarkAllowed, final int sortOrder, final Date startDate, final Date stopDate) {
        this.id = id;
        this.remarkAllowed = remarkAllowed;
        this.sortOrder = sortOrder;
        this.startDate = startDate;
        this.stopDate = stopDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isRemarkAllowed() {
        return remarkAllowed;
    }

    public void setRemarkAllowed(final boolean remarkAllowed) {
        this.remarkAllowed = remarkAllowed;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(final Date stopDate) {
        this.stopDate = stopDate;
    }

    public List<RejectReasonLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(final List<RejectReasonLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RejectReason that = (RejectReason) o;
        return Objects.equals(id, that.id)
                && sortOrder == that.sortOrder
                && remarkAllowed == that.remarkAllowed
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes remarkAllowed, so true contributes 1231 and false 1237 at its
        // position in the running 31 * result sum.
        return Objects.hash(id, sortOrder, remarkAllowed, startDate, stopDate, translations);
    }
}
