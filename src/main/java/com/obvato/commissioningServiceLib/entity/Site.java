/*
 * Carries one site's id, its geometry text and buffered form, a coordinate, a registration number,
 * a start and stop date, reference and description text, a time clock id, a last selection time
 * and a radius. It is a mutable bean with plain getters and setters. Its equals and hashCode take
 * all twelve fields into account, so two instances match only when every value matches.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Site (time clock location) with its geometry.
 */
public class Site implements Serializable {
    /**
     * Null until assigned, and equals gives a null id no special case. Two sites that both lack an
     * id therefore compare equal whenever their other fields match.
     */
    private Long id;
    private String geometry;
    private String bufferedGeometry;
    private Coordinate coordinate;
    private String registrationNr;
    /**
     * The setter and getter hand over the Date object itself, as they do for stop and
     * lastSelected. Changing that Date after setStart or getStart also changes this site and its
     * hash code.
     */
    private Date start;
    private Date stop;
    private String reference;
    private String description;
    private Long timeClockId;
    private Date lastSelected;
    /**
     * Integer, so it can be null. Unboxing it to an int without a null check throws
     * NullPointerException.
     */
    private Integer radius;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public String getBufferedGeometry() {
        return bufferedGeometry;
    }

    public void setBufferedGeometry(String bufferedGeometry) {
        this.bufferedGeometry = bufferedGeometry;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getRegistrationNr() {
        return registrationNr;
    }

    public void setRegistrationNr(String registrationNr) {
        this.registrationNr = registrationNr;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getTimeClockId() {
        return timeClockId;
    }

    public void setTimeClockId(Long timeClockId) {
        this.timeClockId = timeClockId;
    }

    public Date getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(Date lastSelected) {
        this.lastSelected = lastSelected;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a Site,
        // even when its fields are identical.
        if (o == null || getClass() != o.getClass()) return false;
        Site that = (Site) o;
        return Objects.equals(id, that.id)
                && Objects.equals(geometry, that.geometry)
                && Objects.equals(bufferedGeometry, that.bufferedGeometry)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(registrationNr, that.registrationNr)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(reference, that.reference)
                && Objects.equals(description, that.description)
                && Objects.equals(timeClockId, that.timeClockId)
                && Objects.equals(lastSelected, that.lastSelected)
                && Objects.equals(radius, that.radius);
    }

    @Override
    public int hashCode() {
        // Built from the same twelve fields as equals, so equal sites hash alike. Every field is
        // mutable, so a site changed while it sits in a HashSet, or serves as a HashMap key, can
        // no longer be found there.
        return Objects.hash(id, geometry, bufferedGeometry, coordinate, registrationNr, start, stop, reference, description, timeClockId, lastSelected, radius);
    }
}
