/*
 * Holds one fuel entry as a mutable bean: the no-argument constructor leaves all eight fields
 * null, callers fill them through the setters, and equals and hashCode use every field. Two
 * entries match only when each value matches, id included, so an entry with a null id is not equal
 * to the same data after an id has been set.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Fuel registration to be sent to the server.
 */
public class FuelSubmit implements Serializable {
    private Long id;
    /**
     * The getter returns this same Date object rather than a copy, so changing it in place also
     * changes this entry and its hash code.
     */
    private Date timeIndicator;
    /**
     * Compared with Coordinate's own equals through Objects.equals, so equality here depends on
     * how that class defines it.
     */
    private Coordinate coordinate;
    private Long odometer;
    /**
     * Stored and compared apart from the Long odometer above; nothing in this class keeps the two
     * in step or converts one into the other.
     */
    private Double enteredOdometer;
    /**
     * Boxed, so a missing volume is null rather than 0.0. Objects.equals falls back to
     * Double.equals, so 0.0 and -0.0 count as different and NaN equals NaN; the same holds for
     * cost.
     */
    private Double volume;
    private Double cost;
    private String remarks;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    public Double getEnteredOdometer() {
        return enteredOdometer;
    }

    public void setEnteredOdometer(Double enteredOdometer) {
        this.enteredOdometer = enteredOdometer;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means an instance of a subclass is not
        // equal to a FuelSubmit, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        FuelSubmit that = (FuelSubmit) o;
        return Objects.equals(id, that.id)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(enteredOdometer, that.enteredOdometer)
                && Objects.equals(volume, that.volume)
                && Objects.equals(cost, that.cost)
                && Objects.equals(remarks, that.remarks);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike. Changing any field of an
        // entry held in a HashSet or used as a HashMap key leaves it filed under its old hash,
        // where lookups no longer find it.
        return Objects.hash(id, timeIndicator, coordinate, odometer, enteredOdometer, volume, cost, remarks);
    }
}
