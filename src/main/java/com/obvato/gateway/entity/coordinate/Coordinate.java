/*
 * Stores a longitude and latitude pair as primitive doubles with value equality; unlike the
 * message types it extends nothing and is Serializable on its own.
 */
package com.obvato.gateway.entity.coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A geographic position in degrees. Equality is by value.
 */
@ApiModel
public class Coordinate implements Serializable {

    @ApiModelProperty(required = true, value = "Longitude in degrees")
    private double longitude;

    @ApiModelProperty(required = true, value = "Latitude in degrees")
    private double latitude;

    /**
     * Leaves both values at 0.0 until the setters run.
     */
    public Coordinate() {
    }

    /**
     * Longitude comes first: new Coordinate(13.4, 52.5) sets longitude to 13.4 and latitude to
     * 52.5.
     */
    public Coordinate(final double longitude, final double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Coordinate that = (Coordinate) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how the boxed values hash, so equals and hashCode stay consistent.
        return Double.compare(longitude, that.longitude) == 0
                && Double.compare(latitude, that.latitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(longitude, latitude);
    }
}
