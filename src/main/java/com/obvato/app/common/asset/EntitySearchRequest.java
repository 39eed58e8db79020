/*
 * Describes a paged search for entities. Paging comes from PagedRequest, and this class adds an
 * optional case-insensitive text query, an entity-type id whose descendants are included, a group
 * id that limits results to members, and the application token filter flag. Each filter field is a
 * nullable wrapper or string, so null means the filter was not given. Equality and hashing combine
 * the superclass's own comparison with these four fields.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.PagedRequest;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model class to represent a search asset request.
 */
public class EntitySearchRequest extends PagedRequest {
    /** The search query, case insensitive. */
    @ApiModelProperty(required = false, value = "The search query, case insensitive.")
    private String query;

    /** Limit search to this entity-type (and its descendants). */
    @ApiModelProperty(required = false, value = "Provide this if search should be limited to an entity-type (and its descendants).")
    private Long entityTypeId;

    /** Limit the result to members of this group. */
    @ApiModelProperty(required = false, value = "Provide this to limit the result to members of this group.")
    private Long groupId;

    /** If the result should be validated on the application token restrictions. */
    @ApiModelProperty(required = false, value = "If the result should be validated on the application token restrictions")
    private Boolean filterApplicationToken;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Long getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(Long entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Boolean getFilterApplicationToken() {
        return filterApplicationToken;
    }

    public void setFilterApplicationToken(Boolean filterApplicationToken) {
        this.filterApplicationToken = filterApplicationToken;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;

        if (this == o) {
            equal = true;
        } else if ((o != null) && (this.getClass() == o.getClass())) {
            // Fields of this class are compared only after PagedRequest.equals agrees, so two
            // requests with the same filters but different inherited state are unequal.
            if (super.equals(o)) {
                EntitySearchRequest that = (EntitySearchRequest) o;
                equal = Objects.equals(query, that.query) &&
                    Objects.equals(entityTypeId, that.entityTypeId) &&
                    Objects.equals(groupId, that.groupId) &&
                    Objects.equals(filterApplicationToken, that.filterApplicationToken);
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // super.hashCode() is mixed in as the first element, so whatever the superclass
        // contributes also influences the hash, matching the super.equals check in equals.
        return Objects.hash(super.hashCode(), query, entityTypeId, groupId, filterApplicationToken);
    }

}
