/*
 * Asks for status details for a list of person ids, optionally with a current coordinate and a
 * unit id. The three fields are set through setters, and all three take part in equality and
 * hashing.
 */
package com.obvato.app.time.status;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TimeStatusDetailsRequest implements Serializable {

    @ApiModelProperty(value = "A list of person ids for who you want the available statuses", required = true)
    private List<Long> persons;

    @ApiModelProperty(value = "The coordinates of the current position", required = false)
    private Coordinate coordinate;

    /**
     * Boxed, so it may be null; assigning it to a long without a null check throws a
     * NullPointerException.
     */
    @ApiModelProperty(value = "The id of the unit", required = false)
    private Long unit;

    public List<Long> getPersons() {
        return persons;
    }

    public void setPersons(List<Long> persons) {
        this.persons = persons;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(Long unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeStatusDetailsRequest that = (TimeStatusDetailsRequest) o;
        // Person lists compare in order, so ids [1, 2] and [2, 1] make two requests unequal; the
        // unit compares by value through Long.equals.
        return Objects.equals(persons, that.persons) &&
                Objects.equals(coordinate, that.coordinate) &&
                Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(persons, coordinate, unit);
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
