/*
 * A single temperature value from a named sensor on a unit at a given moment. Equality and hashing
 * cover all four fields, and the reading's double is handled bit-wise so that the two stay
 * consistent.
 */
package com.obvato.commissioningServiceLib.entity.sensors;

import java.io.Serializable;
import java.util.Date;

/**
 * Reading of a single sensor
 */

public class TemperatureReading implements Serializable {

    private long unit;
    /**
     * The setter keeps the caller's Date instance, so changing that Date later also changes this
     * reading's equality and hash.
     */
    private Date timeIndicator;
    private String sensor;
    private double reading;

    public long getUnit() {
        return unit;
    }

    public void setUnit(long unit) {
        this.unit = unit;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public double getReading() {
        return reading;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            TemperatureReading that = (TemperatureReading) o;
            // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This matches hashCode, which hashes the raw bits.
            result = unit == that.unit
                    && Double.compare(that.reading, reading) == 0
                    && (timeIndicator != null ? timeIndicator.equals(that.timeIndicator) : that.timeIndicator == null)
                    && (sensor != null ? sensor.equals(that.sensor) : that.sensor == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (int) (unit ^ (unit >>> 32));
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        result = 31 * result + (sensor != null ? sensor.hashCode() : 0);
        // For example, 0.0 hashes to 0, but -0.0 has bits 0x8000000000000000, which fold to
        // 0x80000000 after the xor and the int cast.
        temp = Double.doubleToLongBits(reading);
        return 31 * result + (int) (temp ^ (temp >>> 32));
    }

}
