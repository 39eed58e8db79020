/*
 * Pairs a primitive long id with a description as a lightweight summary of an entity, and offers a
 * lower-cased view of the description that is kept out of JSON.
 */
package com.obvato.app.common.asset;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model class to represent an entity summary.
 */
@ApiModel
public class EntitySummaryMo {
    /** The unique identifier. */
    @ApiModelProperty(value = "The unique identifier")
    private long id;

    /** The description. */
    @ApiModelProperty(value = "The description")
    private String description;

    /**
     * The no-argument constructor lets bean-style frameworks such as Jackson create an instance
     * and fill it through setters.
     */
    public EntitySummaryMo() {
    }

    public EntitySummaryMo(long id, String description) {
        this.id = id;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * JsonIgnore keeps this derived value out of serialized output. toLowerCase uses the default
     * locale and throws NullPointerException when description is null.
     */
    @JsonIgnore
    public String getLowerCaseDescription() {
        return description.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;

        if (this == o) {
            equal = true;
        } else if ((o != null) && (this.getClass() == o.getClass())) {
            EntitySummaryMo that = (EntitySummaryMo) o;
            // id is primitive and compared with ==, while description uses null-safe
            // Objects.equals, so two summaries with a null description and the same id are equal.
            equal = (id == that.id) &&
                Objects.equals(description, that.description);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description);
    }
}
