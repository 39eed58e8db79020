/*
 * Holds one site with a description, an address, a geometry string, a Coordinate and a validity
 * window, each nullable. equals compares all eight fields, relying on Coordinate's own equals and
 * hashCode. Two entries with the same obvatoId therefore still differ if any other value,
 * including the local id, differs.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A location (site) known to the operator app; obvatoId is the server id.
 */
public class Location implements Serializable {

    private Long id;
    private Long obvatoId;
    private String description;
    private String address;
    /**
     * Kept as a plain string next to the Coordinate. The class never parses it or checks that the
     * two agree.
     */
    private String geometry;
    private Coordinate coordinate;
    /**
     * Either end may be null, and nothing here checks that start comes before stop.
     */
    private Date start;
    private Date stop;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getObvatoId() {
        return obvatoId;
    }

    public void setObvatoId(final Long obvatoId) {
        this.obvatoId = obvatoId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(final String geometry) {
        this.geometry = geometry;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Location that = (Location) o;
        return Objects.equals(id, that.id)
                && Objects.equals(obvatoId, that.obvatoId)
                && Objects.equals(description, that.description)
                && Objects.equals(address, that.address)
                && Objects.equals(geometry, that.geometry)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        // Changing any of the eight fields, including mutating the stored start or stop Date,
        // changes the hash. Update a Location only after removing it from hash-based collections.
        return Objects.hash(id, obvatoId, description, address, geometry, coordinate, start, stop);
    }
}
