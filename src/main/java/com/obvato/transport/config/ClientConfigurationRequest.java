/*
 * Asks for the transport client configuration as a message stamped with the time of the request.
 * Its transfer type is fixed by a class constant.
 */
package com.obvato.transport.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Request for the transport client configuration, sent as TRANSPORT_CONFIGURATION_REQUEST.
 */
@ApiModel
public class ClientConfigurationRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_CONFIGURATION_REQUEST;

    @ApiModelProperty(required = true, value = "Time of the request")
    private Date timestamp;

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Stores the caller's Date itself, not a copy, so later changes to it show through in this
     * request.
     */
    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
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
        // Superclass fields are compared first, and only then the timestamps, by their millisecond
        // value.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final ClientConfigurationRequest that = (ClientConfigurationRequest) o;
        return Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with the timestamp, matching what equals compares.
        return Objects.hash(super.hashCode(), timestamp);
    }
}
