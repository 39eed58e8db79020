/*
 * Holds one temperature value from one named sensor of a unit at a point in time. It is a
 * serializable bean with a no-arg constructor and setters, plus an all-fields constructor.
 * Equality and hashing cover all four fields, so a collection of these compares by content.
 */
package com.obvato.gateway.entity.sensors;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class TemperatureReadingDto implements Serializable {
    @ApiModelProperty(required = true,value = "The id of the unit")
    private long unit;
    @ApiModelProperty(required = true,value = "Timestamp of the sensor reading")
    private Date timeIndicator;
    @ApiModelProperty(required = true,value = "The sensor")
    private String sensor;
    @ApiModelProperty(required = true,value = "The reading")
    private double reading;

    /**
     * The parameter unitId is stored in the field unit. No argument is checked, so timeIndicator
     * and sensor may be null, and the Date is kept as the same instance.
     */
    public TemperatureReadingDto(long unitId, Date timeIndicator, String sensor, double reading) {
        this.unit = unitId;
        this.timeIndicator = timeIndicator;
        this.sensor = sensor;
        this.reading = reading;
    }

    public TemperatureReadingDto() {
    }

    public long getUnit() {
        return unit;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public String getSensor() {
        return sensor;
    }

    public double getReading() {
        return reading;
    }

    public void setUnit(long unit) {
        this.unit = unit;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemperatureReadingDto that = (TemperatureReadingDto) o;
        // Double.compare rather than == makes two NaN readings equal and makes 0.0 differ from
        // -0.0, which keeps equals consistent with the hash built from the boxed Double.
        return unit == that.unit && Double.compare(that.reading, reading) == 0 &&
                Objects.equals(timeIndicator, that.timeIndicator) && Objects.equals(sensor, that.sensor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unit, timeIndicator, sensor, reading);
    }
}
