/*
 * A serializable holder for a list of temperature readings, which starts out null. Equality and
 * hashing are delegated to the list, so two holders are equal when their lists hold equal readings
 * in the same order.
 */
package com.obvato.commissioningServiceLib.entity.sensors;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wrapper around a list of sensor readings
 */

public class TemperatureSensorsData implements Serializable {

    private ArrayList<TemperatureReading> sensorReadings;

    public ArrayList<TemperatureReading> getSensorReadings() {
        return sensorReadings;
    }

    public void setSensorReadings(ArrayList<TemperatureReading> sensorReadings) {
        this.sensorReadings = sensorReadings;
    }

    @Override
    public boolean equals(Object o) {
        // Starts as true so that the same-instance case needs no work; only null or a different
        // class yields false without comparing the lists.
        boolean result = true;

        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                TemperatureSensorsData that = (TemperatureSensorsData) o;
                result = sensorReadings != null ? sensorReadings.equals(that.sensorReadings) : that.sensorReadings == null;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return sensorReadings != null ? sensorReadings.hashCode() : 0;
    }
}
