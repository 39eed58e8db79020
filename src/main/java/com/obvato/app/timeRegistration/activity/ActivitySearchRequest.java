/*
 * Carries the optional filters for an activity search, which are a text query, a collection of
 * person IDs and a parent activity ID, on top of whatever state PagedRequest contributes. Every
 * filter is a nullable reference, so null means the filter was not supplied. equals and hashCode
 * combine the inherited state with these three fields.
 */
package com.obvato.app.timeRegistration.activity;

import com.obvato.app.common.PagedRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Request model for activity search.
 */
@ApiModel
public class ActivitySearchRequest extends PagedRequest implements Serializable {

    @ApiModelProperty(required = false, value = "Optional, the query to filter on.")
    private String query;

    @ApiModelProperty(required = false,
            value = "Optional, the person IDs to retrieve the activities for. When provided only activities that"
                    + " can be performed by all the persons in the list are returned.")
    private Collection<Long> personIds;

    /**
     * A boxed Long rather than long, so that an absent parent can be told apart from an ID of
     * zero.
     */
    @ApiModelProperty(required = false, value = "Optional, the parent activity to filter on.")
    private Long parentId;

    /**
     * Getter for query value.
     *
     * @return query
     */
    public String getQuery() {
        return this.query;
    }

    /**
     * Setter for query value.
     *
     * @param query
     */
    public void setQuery(final String query) {
        this.query = query;
    }

    /**
     * Getter for person IDs.
     *
     * @return personIds
     */
    public Collection<Long> getPersonIds() {
        return this.personIds;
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
     * Getter for parent activity ID.
     *
     * @return parentId
     */
    public Long getParentId() {
        return this.parentId;
    }

    /**
     * Setter for parent activity ID.
     *
     * @param parentId
     */
    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else if (!super.equals(o)) {
                result = false;
            } else {
                final ActivitySearchRequest that = (ActivitySearchRequest) o;
                // Each filter is compared with Objects.equals, so two requests that both leave
                // query null match, but a null query never matches a non-null one.
                if (!Objects.equals(this.query, that.query) || !Objects.equals(this.personIds, that.personIds)
                        || !Objects.equals(this.parentId, that.parentId)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // super.hashCode() is folded in first so the hash depends on the same inherited state that
        // equals checks through super.equals.
        return Objects.hash(super.hashCode(), this.query, this.personIds, this.parentId);
    }
}
