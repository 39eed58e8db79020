/*
 * Returns a single collection of activity IDs as a serializable, Swagger-described response body,
 * with equality and hashing based only on that collection.
 */
package com.obvato.app.timeRegistration.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Payload to provide info back on accessible activities.
 *
 */
@ApiModel
public class ActivityAccessResponse implements Serializable {

    @ApiModelProperty(required = true, value = "The activities all the provided persons have access to.")
    private Collection<Long> activityIds;

    /**
     * Getter for activity IDs.
     *
     * @return activityIds.
     */
    public Collection<Long> getActivityIds() {
        return activityIds;
    }

    /**
     * Setter for activity IDs.
     *
     * @param activityIds
     */
    public void setActivityIds(final Collection<Long> activityIds) {
        this.activityIds = activityIds;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        // The same instance short-circuits to true before any field is read.
        if (this == o) {
            result = true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {
            final ActivityAccessResponse that = (ActivityAccessResponse) o;
            // Two unset collections are equal here; otherwise the result is the collection's own
            // equals.
            result = Objects.equals(this.activityIds, that.activityIds);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument hashes a one-element array, so the value differs from
        // activityIds.hashCode() but still agrees with equals.
        return Objects.hash(this.activityIds);
    }
}
