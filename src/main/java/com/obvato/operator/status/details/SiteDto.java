/*
 * Describes one site change: identity, geometry as text, validity period, descriptive fields, an
 * entry coordinate, a time clock reference and the action to apply. Unlike the message classes it
 * extends no DataTransferObject and has no transfer type of its own; SiteDbUpdateDto carries it in
 * a list. Equality and hash use all twelve fields.
 */
package com.obvato.operator.status.details;

import com.obvato.gateway.entity.coordinate.Coordinate;
import com.obvato.gateway.entity.person.DbUpdateAction;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * One change to a site; action says what is done with it.
 */
@ApiModel
public class SiteDto implements Serializable {

    /**
     * Boxed Long, so an unset id stays null rather than 0, and equals treats two null ids as
     * equal.
     */
    @ApiModelProperty(required = true, value = "Unique identifier of the Site")
    private Long id;

    /**
     * Kept as plain text; nothing here parses it or checks that it is valid geometry.
     */
    @ApiModelProperty(required = false, value = "Geometry of the Site")
    private String geometry;

    @ApiModelProperty(required = false, value = "Geometry including buffer")
    private String bufferedGeometry;

    @ApiModelProperty(required = false, value = "Registration number")
    private String registrationNr;

    /**
     * start and stop are not checked against each other, so a stop before start is accepted as is.
     */
    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    @ApiModelProperty(required = false, value = "Reference")
    private String reference;

    @ApiModelProperty(required = false, value = "Description")
    private String description;

    /**
     * Integer rather than int, so a missing radius is null, not zero.
     */
    @ApiModelProperty(required = false, value = "Radius")
    private Integer radius;

    @ApiModelProperty(required = false, value = "Entry point of the Site")
    private Coordinate coordinate;

    /**
     * Boxed like id, so it stays null when unset.
     */
    @ApiModelProperty(required = false, value = "Id of the time clock")
    private Long timeClockId;

    /**
     * Also part of equality, so the same site data sent with two different actions gives two
     * unequal objects.
     */
    @ApiModelProperty(required = true, value = "What to do with this data")
    private DbUpdateAction action;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(final String geometry) {
        this.geometry = geometry;
    }

    public String getBufferedGeometry() {
        return bufferedGeometry;
    }

    public void setBufferedGeometry(final String bufferedGeometry) {
        this.bufferedGeometry = bufferedGeometry;
    }

    public String getRegistrationNr() {
        return registrationNr;
    }

    public void setRegistrationNr(final String registrationNr) {
        this.registrationNr = registrationNr;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        // Stores the caller's Date object itself, so changing that Date later changes this
        // object's equals and hashCode results too.
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(final String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(final Integer radius) {
        this.radius = radius;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getTimeClockId() {
        return timeClockId;
    }

    public void setTimeClockId(final Long timeClockId) {
        this.timeClockId = timeClockId;
    }

    public DbUpdateAction getAction() {
        return action;
    }

    public void setAction(final DbUpdateAction action) {
        this.action = action;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SiteDto that = (SiteDto) o;
        // Every field takes part; Date fields compare by their millisecond value, and coordinate
        // equality rests on Coordinate's own equals.
        return Objects.equals(id, that.id)
            && Objects.equals(geometry, that.geometry)
            && Objects.equals(bufferedGeometry, that.bufferedGeometry)
            && Objects.equals(registrationNr, that.registrationNr)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop)
            && Objects.equals(reference, that.reference)
            && Objects.equals(description, that.description)
            && Objects.equals(radius, that.radius)
            && Objects.equals(coordinate, that.coordinate)
            && Objects.equals(timeClockId, that.timeClockId)
            && Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals, so objects equal by equals get the same hash.
        return Objects.hash(id, geometry, bufferedGeometry, registrationNr, start, stop, reference, description, radius, coordinate, timeClockId, action);
    }
}
