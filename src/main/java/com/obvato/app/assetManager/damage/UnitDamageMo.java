/*
 * Serializable damage record linking its own id to the id of the damaged unit, plus an optional
 * description. It carries the same unit id and description as the create request, with its own
 * identifier added. Equality covers all three fields.
 */
package com.obvato.app.assetManager.damage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A damage of a unit.
 */
@ApiModel
public class UnitDamageMo implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "Id of the damaged unit")
    private long unitId;

    @ApiModelProperty(required = false, value = "Description of the damage")
    private String description;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(final long unitId) {
        this.unitId = unitId;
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
        final UnitDamageMo that = (UnitDamageMo) o;
        // All three fields must match, so the same damage id with a changed description counts as
        // a different value.
        return id == that.id
            && unitId == that.unitId
            && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal instances always produce equal hash
        // codes.
        return Objects.hash(id, unitId, description);
    }
}
