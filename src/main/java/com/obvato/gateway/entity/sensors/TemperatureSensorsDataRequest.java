/*
 * Request message that adds no fields to the shared transfer header; only its transfer type,
 * TEMPERATURE_SENSOR_DATA_REQUEST, sets it apart.
 */
package com.obvato.gateway.entity.sensors;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;

@ApiModel
public class TemperatureSensorsDataRequest extends DataTransferObject {
    @Override
    public DataTransferType getDataTransferType() {
        return DataTransferType.TEMPERATURE_SENSOR_DATA_REQUEST;
    }
}
