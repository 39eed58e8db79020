/*
 * Wraps one OperatorConfig for the client-profile scope. The message type it returns is the only
 * thing that sets it apart from the customer-scoped message, which has the same single field.
 */
package com.obvato.operator.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Operator configuration of the client profile, sent as OPERATOR_CLIENT_PROFILE_CONFIGURATION.
 */
@ApiModel
public class OperatorClientProfileConfigurationDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.OPERATOR_CLIENT_PROFILE_CONFIGURATION;

    @ApiModelProperty(required = true, value = "The configuration")
    private OperatorConfig config;

    public OperatorConfig getConfig() {
        return config;
    }

    public void setConfig(final OperatorConfig config) {
        this.config = config;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final OperatorClientProfileConfigurationDto that = (OperatorClientProfileConfigurationDto) o;
        // Equality rests on OperatorConfig.equals, which compares every setting and both lists, so
        // one changed flag makes two messages differ.
        return Objects.equals(config, that.config);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), config);
    }
}
