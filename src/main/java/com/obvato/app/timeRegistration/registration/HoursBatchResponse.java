/*
 * Returns the conflicts found while applying a batch of hours as a collection of HoursConflict
 * entries, with value equality over that collection.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Reply with possible conflicts
 */
@ApiModel
public class HoursBatchResponse implements Serializable {

    /**
     * Package-private, unlike every other field in this package, so same-package code can set it
     * without the setter.
     */
    @ApiModelProperty(value = "The conflicts, if any.", required = true)
    Collection<HoursConflict> conflicts;

    public Collection<HoursConflict> getConflicts() {
        return this.conflicts;
    }

    public void setConflicts(final Collection<HoursConflict> conflicts) {
        this.conflicts = conflicts;
    }

    /**
     * Two responses are equal when both conflict collections are null or when the collections' own
     * equals agrees.
     */
    @Override public boolean equals(final Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (o == null || this.getClass() != o.getClass()) {
            result = false;
        } else {
            final HoursBatchResponse that = (HoursBatchResponse) o;
            result = Objects.equals(this.conflicts, that.conflicts);
        }

        return result;
    }

    @Override public int hashCode() {
        return Objects.hash(this.conflicts);
    }
}
