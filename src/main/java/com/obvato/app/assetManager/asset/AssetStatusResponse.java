/*
 * Carries one unit's current status as a Swagger model: a primitive unit id, a status description
 * and an optional color. It is filled through the no-argument constructor and setters, or copied
 * field by field from another instance. Equality and hashing cover the same three fields, so two
 * responses with the same id, description and color act as one key in sets and maps.
 */
package com.obvato.app.assetManager.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The current status of an asset.
 */
@ApiModel
public class AssetStatusResponse {

    /**
     * The unit which status was set.
     */
    @ApiModelProperty(required = true, value = "The ID of the unit.")
    private long unitId;

    /**
     * The status assigned to the unit.
     */
    @ApiModelProperty(required = true, value = "The (translated) description of the unit's current status")
    private String status;

    /**
     * The color.
     */
    @ApiModelProperty(required = false, value = "The color")
    private String color;

    /**
     * Primary constructor for serialization frameworks.
     */
    public AssetStatusResponse() {
    }

    /**
     * Copy-constructor
     *
     * @param other
     *            The original entity
     */
    public AssetStatusResponse(AssetStatusResponse other) {
        // The copy reads the other instance's fields directly, so a null argument throws
        // NullPointerException; the String references are shared, which is harmless because
        // strings are immutable.
        this.unitId = other.unitId;
        this.status = other.status;
        this.color = other.color;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

        AssetStatusResponse that = (AssetStatusResponse) o;
        // The primitive unitId is compared with ==, while status and color go through
        // Objects.equals, which treats two nulls as equal.
        return unitId == that.unitId
                && Objects.equals(status, that.status)
                && Objects.equals(color, that.color);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(unitId, status, color);
    }

}
