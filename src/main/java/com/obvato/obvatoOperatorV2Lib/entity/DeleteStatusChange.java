/*
 * Holds a pending deletion under its own local id: the change it targets and when it was modified.
 * Equality covers all three fields, so two requests for the same change under different ids stay
 * distinct.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A request to delete a person status change (statusChangeId is the local row id of that change).
 */
public class DeleteStatusChange implements Serializable {

    private Long id;
    private Long statusChangeId;
    /**
     * Stored as the given Date reference, and the getter returns it unchanged, so mutating either
     * side alters this object's hash.
     */
    private Date modificationDate;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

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
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DeleteStatusChange that = (DeleteStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(statusChangeId, that.statusChangeId)
                && Objects.equals(modificationDate, that.modificationDate);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0 at their step of the hash.
        return Objects.hash(id, statusChangeId, modificationDate);
    }
}
