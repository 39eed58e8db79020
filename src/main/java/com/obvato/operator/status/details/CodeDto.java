/*
 * Describes one selectable code with an optional validity period and coordinate, as a serializable
 * bean with no parent class. equals and hashCode use all five fields directly, so two codes with
 * the same text but different ids or validity dates are distinct.
 */
package com.obvato.operator.status.details;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A code (comment) that can be chosen with a status, optionally bound to a coordinate.
 */
@ApiModel
public class CodeDto implements Serializable {

    @ApiModelProperty(required = false, value = "Unique identifier")
    private Long id;

    @ApiModelProperty(required = true, value = "The code")
    private String code;

    /**
     * start and stop are nullable and not checked against each other. Nothing in this class
     * decides whether a code is valid at a given time.
     */
    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    /**
     * Compared with Objects.equals, so whether two codes at the same place match depends on
     * Coordinate's own equals.
     */
    @ApiModelProperty(required = false, value = "Coordinate of the code")
    private Coordinate coordinate;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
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
        final CodeDto that = (CodeDto) o;
        return Objects.equals(id, that.id)
            && Objects.equals(code, that.code)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop)
            && Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        // id is the first value mixed in, so its hash ends up multiplied by 31 to the fourth
        // power, and a null id adds 0.
        return Objects.hash(id, code, start, stop, coordinate);
    }
}
