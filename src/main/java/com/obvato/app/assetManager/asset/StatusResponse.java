/*
 * Describes one status that can be chosen, as a Serializable Swagger model with a primitive id, a
 * description and an optional color. It is filled through setters after the no-argument
 * constructor, and equality and hashing use all three fields.
 */
package com.obvato.app.assetManager.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A status that can be assigned to an asset.
 */
@ApiModel
public class StatusResponse implements Serializable {

    /**
     * The unique identifier of the status.
     */
    @ApiModelProperty(required = true, value = "The unique identifier")
    private long statusId;

    /**
     * The (translated) description of the status.
     */
    @ApiModelProperty(required = true, value = "The (translated) description of the status")
    private String description;

    /**
     * The color.
     */
    @ApiModelProperty(required = false, value = "The color")
    private String color;

    /**
     * Primary constructor for serialization frameworks.
     */
    public StatusResponse() {
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // The getClass comparison above guarantees this cast succeeds, and it also means an
        // instance of a subclass never equals a plain StatusResponse.
        StatusResponse that = (StatusResponse) o;
        return statusId == that.statusId
                && Objects.equals(description, that.description)
                && Objects.equals(color, that.color);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances give equal hashes;
        // the long id is boxed, and a null description or color contributes zero.
        return Objects.hash(statusId, description, color);
    }

}
