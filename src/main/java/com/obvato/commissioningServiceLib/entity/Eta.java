/*
 * Represents an estimated arrival time at a coordinate, with a separate flag for when no estimate
 * is known. The two-argument constructor sets only timestamp and coordinate, so id stays null and
 * empty stays false. The no-argument constructor leaves every field at its default.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Estimated time of arrival at a coordinate. An empty ETA means no ETA is known.
 */
public class Eta implements Serializable {
    private Long id;
    private Date timestamp;
    private Coordinate coordinate;
    /**
     * Independent of the other fields: setting it does not clear timestamp or coordinate. An Eta
     * whose timestamp is null still reads as not empty unless this flag is set.
     */
    private boolean empty;

    public Eta() {
    }

    public Eta(Date timestamp, Coordinate coordinate) {
        this.timestamp = timestamp;
        this.coordinate = coordinate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Eta that = (Eta) o;
        return Objects.equals(id, that.id)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(coordinate, that.coordinate)
                && empty == that.empty;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, timestamp, coordinate, empty);
    }
}
