/*
 * Holds a single pilot flag saying whether the customer has temperature. It implements
 * Serializable for nesting in PilotConfigurationResponseDto, and both equality and hash use only
 * that flag.
 */
package com.obvato.gateway.entity.config;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Pilot Configuration
 *
 */
public class PilotConfigurationDto implements Serializable {

    @ApiModelProperty(required = true, value = "Indicates if the customer has temperature.")
    private boolean hasTemperature;

    public boolean isHasTemperature() {
        return hasTemperature;
    }

    public void setHasTemperature(boolean hasTemperature) {
        this.hasTemperature = hasTemperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        PilotConfigurationDto that = (PilotConfigurationDto) o;

        return hasTemperature == that.hasTemperature;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flag into a one-element array, giving 31 + 1231 = 1262 for true
        // and 31 + 1237 = 1268 for false.
        return Objects.hash(hasTemperature);
    }
}
