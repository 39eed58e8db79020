/*
 * Carries a collection of temperature readings together with the shared transfer header, tagged as
 * TEMPERATURE_SENSOR_DATA_RESPONSE.
 */
package com.obvato.gateway.entity.sensors;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class TemperatureSensorsDataResponse extends DataTransferObject {
    @ApiModelProperty(required = true,value = "The list of sensor readings")
    private Collection<TemperatureReadingDto> sensorReadings;

    public Collection<TemperatureReadingDto> getSensorReadings() {
        return sensorReadings;
    }

    public void setSensorReadings(Collection<TemperatureReadingDto> sensorReadings) {
        this.sensorReadings = sensorReadings;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return DataTransferType.TEMPERATURE_SENSOR_DATA_RESPONSE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Calling super.equals adds the six header fields to the comparison, and the getClass
        // check keeps other DataTransferObject subtypes from matching.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        TemperatureSensorsDataResponse that = (TemperatureSensorsDataResponse) o;
        // Collection equality follows the stored implementation's own equals, so two Lists must
        // hold equal readings in the same order, while a List and a Set never match.
        return Objects.equals(sensorReadings, that.sensorReadings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sensorReadings);
    }
}
