/*
 * Holds the ids of check-in items whose state is being requested. The collection is stored and
 * returned as the same reference, and equality defers to the collection's own equals.
 */
package com.obvato.app.time.checkin;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class TimeCheckinStateRequest implements Serializable {

    /**
     * Declared as a Collection, so the concrete kind chosen by the caller decides ordering and
     * whether duplicate ids survive.
     */
    @ApiModelProperty(required = true, value = "The ids of the checkin items get the status for.")
    private Collection<Long> checkinIds;

    public Collection<Long> getCheckinIds() {
        return checkinIds;
    }

    public void setCheckinIds(Collection<Long> checkinIds) {
        this.checkinIds = checkinIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeCheckinStateRequest that = (TimeCheckinStateRequest) o;
        // Delegates to the collection's equals, so under the List and Set contracts a list of ids
        // never equals a set holding the same ids, and two null collections compare equal.
        return Objects.equals(checkinIds, that.checkinIds);
    }

    @Override
    public int hashCode() {

        // Hashing follows the collection's own hashCode, matching the comparison in equals.
        return Objects.hash(checkinIds);
    }
}
