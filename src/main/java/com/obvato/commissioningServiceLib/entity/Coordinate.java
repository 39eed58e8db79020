/*
 * A mutable latitude/longitude pair with value equality based on exact double comparison.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point in decimal degrees. The two-argument constructor takes longitude first.
 */
public class Coordinate implements Serializable {
    private double latitude;
    private double longitude;

    /**
     * Leaves both fields at 0.0.
     */
    public Coordinate() {
    }

    /**
     * Argument order is easy to swap: new Coordinate(5.1, 52.1) sets longitude 5.1 and latitude
     * 52.1.
     */
    public Coordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Coordinate that = (Coordinate) o;
        // Double.compare differs from ==: NaN equals NaN, and 0.0 does not equal -0.0. This
        // matches how the boxed Doubles behave in hashCode.
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}
