/*
 * Serializable value holder for one job line: a description and a checked flag, with its row id
 * and parent link. Setters store values with no checks.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A job of a workorder or of a workorder template (parentId is the workorder clientId or the template id).
 */
public class Job implements Serializable {

    private Long id;
    private Long parentId;
    private String description;
    /**
     * Primitive, so a new job starts unchecked (false) and the flag can never be null, unlike the
     * boxed fields.
     */
    private boolean checked;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    /**
     * A job equals another only when id, parentId, description and checked all match, so two jobs
     * with the same text but different ids or parents are different.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Job that = (Job) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(description, that.description)
                && checked == that.checked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, description, checked);
    }
}
