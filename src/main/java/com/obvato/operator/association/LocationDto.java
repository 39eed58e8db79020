/*
 * A serializable value object for one location, described for Swagger. It holds a name, an
 * optional address, a geometry kept as opaque text, a validity window given by start and stop
 * dates, and an entry Coordinate. Only id and description are marked required in the API model;
 * the other fields may be null. equals and hashCode use all seven fields.
 */
package com.obvato.operator.association;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A location (fence) as the server knows it; the id is the server id of the location.
 */
@ApiModel
public class LocationDto implements Serializable {

    /**
     * In ApiModelProperty, required only documents the API model; the class itself accepts a null
     * id.
     */
    @ApiModelProperty(required = true, value = "Unique identifier of the Location")
    private Long id;

    @ApiModelProperty(required = true, value = "Description of the Location")
    private String description;

    @ApiModelProperty(required = false, value = "Address of the Location")
    private String address;

    /**
     * The geometry is held as text and is never parsed here, so its format is whatever the sender
     * and receiver agree on.
     */
    @ApiModelProperty(required = false, value = "Geometry of the Location")
    private String geometry;

    /**
     * start and stop are independent: either may be null, and nothing here checks that start comes
     * before stop.
     */
    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    @ApiModelProperty(required = false, value = "Entry point of the Location")
    private Coordinate coordinate;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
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

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final LocationDto that = (LocationDto) o;
        return Objects.equals(id, that.id)
            && Objects.equals(description, that.description)
            && Objects.equals(address, that.address)
            && Objects.equals(geometry, that.geometry)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop)
            && Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description, address, geometry, start, stop, coordinate);
    }
}
