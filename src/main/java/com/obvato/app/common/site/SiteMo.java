/*
 * Serializable site model pairing a numeric id with a description, with a getter and setter for
 * each and value equality over both fields.
 */
package com.obvato.app.common.site;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A site.
 */
@ApiModel
public class SiteMo implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "Description of the site")
    private String description;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SiteMo that = (SiteMo) o;
        // The description counts toward equality, so the same site id with an edited description
        // is a different value.
        return id == that.id
            && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description);
    }
}
