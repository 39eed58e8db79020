/*
 * Holds one customer's pilot settings, an id and a temperature flag, in a mutable serializable
 * bean compared on both fields.
 */
package com.obvato.commissioningServiceLib.entity.config;

import java.io.Serializable;
import java.util.Objects;

/**
 * Customer configuration of the pilot app.
 */
public class PilotCustomerConfig implements Serializable {
    private Long id;
    /**
     * Primitive, so it defaults to false and cannot be null. The accessor name isHasTemperature
     * gives bean tools the property hasTemperature.
     */
    private boolean hasTemperature;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isHasTemperature() {
        return hasTemperature;
    }

    public void setHasTemperature(boolean hasTemperature) {
        this.hasTemperature = hasTemperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PilotCustomerConfig that = (PilotCustomerConfig) o;
        return Objects.equals(id, that.id)
                && hasTemperature == that.hasTemperature;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, hasTemperature);
    }
}
