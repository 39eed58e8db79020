/*
 * Wraps a PilotConfigurationDto so it can be sent as a DataTransferObject of type
 * PILOT_CONFIGURATION_RESPONSE. Equality needs both the superclass comparison and the nested
 * config to match, and hashCode combines the same two parts.
 */
package com.obvato.gateway.entity.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Pilot Configuration Response.
 *
 */
public class PilotConfigurationResponseDto extends DataTransferObject {
    @ApiModelProperty(required = true, value = "Indicates if the customer has temperature.")
    PilotConfigurationDto pilotConfigurationDto;

    public PilotConfigurationDto getPilotConfigurationDto() {
        return pilotConfigurationDto;
    }

    public void setPilotConfigurationDto(PilotConfigurationDto pilotConfigurationDto) {
        this.pilotConfigurationDto = pilotConfigurationDto;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return DataTransferType.PILOT_CONFIGURATION_RESPONSE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        // Superclass state must match before the nested config is compared.
        if (!super.equals(o)) { return false; }

        PilotConfigurationResponseDto that = (PilotConfigurationResponseDto) o;

        // Objects.equals treats two null configs as equal.
        return Objects.equals(pilotConfigurationDto, that.pilotConfigurationDto);
    }

    @Override
    public int hashCode() {
        // The superclass hash and the config are mixed in one array hash, where a null config
        // counts as 0.
        return Objects.hash(super.hashCode(), pilotConfigurationDto);
    }
}
