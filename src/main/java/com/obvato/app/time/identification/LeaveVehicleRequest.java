/*
 * Holds the ids of the persons who leave a vehicle, with an optional unit and coordinate. equals
 * and hashCode both use exactly these three fields.
 */
package com.obvato.app.time.identification;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel
public class LeaveVehicleRequest {

    @ApiModelProperty(required = false, value = "The coordinates where this identification happened.")
    private Coordinate coordinate;
    /**
     * The list is stored and returned as the same instance, not a copy, so changes made through
     * another reference also change equals and hashCode.
     */
    @ApiModelProperty(required = true, value = "The id of the persons")
    private List<Long> persons;
    @ApiModelProperty(required = false, value = "The related unit.")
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

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(Long unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(final Object o) {

        boolean result = true;

        if (this == o) {
            result = true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {

            LeaveVehicleRequest that = (LeaveVehicleRequest) o;

            // List equality compares element by element and order matters, so persons [1, 2] and
            // [2, 1] make different requests. A null field matches only another null.
            if (!Objects.equals(persons, that.persons) ||
                !Objects.equals(coordinate, that.coordinate) ||
                !Objects.equals(unit, that.unit)) {

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(persons, coordinate, unit);
    }

}
