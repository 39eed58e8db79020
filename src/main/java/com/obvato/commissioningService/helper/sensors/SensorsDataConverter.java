/*
 * Copies temperature sensor data received from the gateway into the service's own entity types,
 * field for field. convertToTemperatureSensorData builds the container and passes each reading to
 * convertToTemperatureReading. A null input at either level gives null rather than an exception.
 */
package com.obvato.commissioningService.helper.sensors;

import com.obvato.commissioningServiceLib.entity.sensors.TemperatureReading;
import com.obvato.commissioningServiceLib.entity.sensors.TemperatureSensorsData;
import com.obvato.gateway.entity.sensors.TemperatureReadingDto;
import com.obvato.gateway.entity.sensors.TemperatureSensorsDataResponse;

import java.util.ArrayList;

/**
 * Convert temperature sensor data DTO with entities.
 */
public class SensorsDataConverter {

    /**
     * A null response gives null. A non-null response whose readings are null gives a container
     * whose readings are left unset, not set to an empty list.
     */
    public static TemperatureSensorsData convertToTemperatureSensorData(TemperatureSensorsDataResponse temperatureSensorsDataResponse) {
        TemperatureSensorsData temperatureSensorsData = null;

        if (temperatureSensorsDataResponse != null) {
            temperatureSensorsData = new TemperatureSensorsData();

            if (temperatureSensorsDataResponse.getSensorReadings() != null) {
                ArrayList<TemperatureReading> readings = new ArrayList<>();

                for (TemperatureReadingDto temperatureReadingDto : temperatureSensorsDataResponse.getSensorReadings()) {
                    // A null element in the readings becomes a null entry in the result, because
                    // convertToTemperatureReading returns null for it, so the list keeps its size
                    // and order.
                    readings.add(convertToTemperatureReading(temperatureReadingDto));
                }

                temperatureSensorsData.setSensorReadings(readings);
            }
        }

        return temperatureSensorsData;
    }

    public static TemperatureReading convertToTemperatureReading(TemperatureReadingDto temperatureReadingDto) {
        TemperatureReading temperatureReading = null;

        if (temperatureReadingDto != null) {
            temperatureReading = new TemperatureReading();
            temperatureReading.setReading(temperatureReadingDto.getReading());
            temperatureReading.setSensor(temperatureReadingDto.getSensor());
            temperatureReading.setTimeIndicator(temperatureReadingDto.getTimeIndicator());
            temperatureReading.setUnit(temperatureReadingDto.getUnit());
        }

        return temperatureReading;
    }

}
