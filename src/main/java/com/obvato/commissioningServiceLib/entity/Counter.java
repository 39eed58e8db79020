/*
 * A mutable bean combining a Coordinate, a distance value and a Date, with value equality over all
 * four fields.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Last known position and distance counter (odometer) of the device.
 */
public class Counter implements Serializable {
    private Long id;
    /**
     * May be null; equality delegates to Coordinate.equals, so positions must match exactly, bit
     * for bit.
     */
    private Coordinate coordinate;
    /**
     * Primitive, so it reads 0.0 until set; equals uses Double.compare for the same NaN and
     * signed-zero rules as Coordinate.
     */
    private double distance;
    /**
     * Compared through Date.equals, so two counters whose versions differ by a single millisecond
     * are not equal.
     */
    private Date version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Date getVersion() {
        return version;
    }

    public void setVersion(Date version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Counter that = (Counter) o;
        return Objects.equals(id, that.id)
                && Objects.equals(coordinate, that.coordinate)
                && Double.compare(distance, that.distance) == 0
                && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, coordinate, distance, version);
    }
}
