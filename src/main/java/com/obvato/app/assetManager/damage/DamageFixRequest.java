/*
 * Serializable request carrying only the id of the damage to mark as fixed, with value equality on
 * that id.
 */
package com.obvato.app.assetManager.damage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Request to mark a damage as fixed.
 */
@ApiModel
public class DamageFixRequest implements Serializable {

    @ApiModelProperty(required = true, value = "Id of the fixed damage")
    private long damageId;

    public long getDamageId() {
        return damageId;
    }

    public void setDamageId(final long damageId) {
        this.damageId = damageId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DamageFixRequest that = (DamageFixRequest) o;
        // With a single primitive field, equality reduces to comparing the ids; an unset request
        // holds id 0.
        return damageId == that.damageId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(damageId);
    }
}
