package com.obvato.app.timeRegistration.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Activity model.
 */
@ApiModel
public class ActivityMo implements Serializable {

    /**
     * Primitive, so a missing id reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The ID of the activity")
    private long id;

    @ApiModelProperty(required = true, value = "The description of the activity, translated if possible.")
    private String description;

    /**
     * Primitive boolean, so an absent value reads as false.
     */
    @ApiModelProperty(required = true, value = "if the activity has child activities.")
    private boolean containsChildren;

    /**
     * Getter for ID of the activity.
     *
     * @return id
     */
    public long getId() {
        return this.id;
    }

    /**
     * Setter for ID of the activity.
     *
     * @param id
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Getter for description of the activity.
     *
     * @return description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Setter for description of the activity.
     *
     * @param description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Getter for containsChildren flag.
     *
     * @return containsChildren
     */
    public boolean isContainsChildren() {
        return this.containsChildren;
    }

    /**
     * Setter for containsChildren flag.
     *
     * @param containsChildren
     */
    public void setContainsChildren(final boolean containsChildren) {
        this.containsChildren = containsChildren;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final ActivityMo that = (ActivityMo) o;
                // All three fields take part; the same id with another description or children
                // flag is a different activity.
                if (this.id != that.id || this.containsChildren != that.containsChildren
                        || !Objects.equals(this.description, that.description)
                ) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The primitive id and flag are boxed by Objects.hash; the fields match equals, so the
        // hash contract holds.
        return Objects.hash(this.id, this.description, this.containsChildren);
    }
}
