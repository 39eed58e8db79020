/*
 * Carries a set of person IDs and a set of activity IDs as one serializable request body,
 * described for Swagger by the field annotations. Both fields are plain references, so the
 * collection handed to a setter is the one stored and later returned. Equality and hashing both
 * use the two collections.
 */
package com.obvato.app.timeRegistration.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Payload to provide multiple person ids and activities to be checked in one request.
 *
 */
@ApiModel
public class ActivityAccessRequest implements Serializable {

    @ApiModelProperty(required = true, value = "The persons to check access for.")
    private Collection<Long> personIds;

    @ApiModelProperty(required = true, value = "The activities to check.")
    private Collection<Long> activityIds;

    /**
     * Getter person IDs.
     *
     * @return personIds
     */
    public Collection<Long> getPersonIds() {
        return personIds;
    }

    /**
     * Setter for person IDs.
     *
     * @param personIds
     */
    public void setPersonIds(final Collection<Long> personIds) {
        this.personIds = personIds;
    }

    /**
     * Getter activity IDs.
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
        // Starts as true so that comparing an instance with itself needs no further checks; only
        // the branches below can turn it false.
        boolean result = true;
        if (this != o) {
            // Comparing getClass() rather than using instanceof means a subclass instance never
            // equals an instance of this class, which keeps equals symmetric.
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final ActivityAccessRequest that = (ActivityAccessRequest) o;
                // Objects.equals treats two null collections as equal and a null against a
                // non-null as unequal. Elements are compared by the collections' own equals, so
                // two lists holding 1,2 and 2,1 differ.
                if (!Objects.equals(this.personIds, that.personIds)
                        || !Objects.equals(this.activityIds, that.activityIds)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hash codes.
        // Changing a collection after the request is used as a map key changes its hash.
        return Objects.hash(this.personIds, this.activityIds);
    }
}
