/*
 * Describes a role change for one person within a unit, with an optional coordinate. The nested
 * PersonIdentificationMo carries the person id and role type, and equals and hashCode cover
 * person, unit and coordinate.
 */
package com.obvato.app.time.identification;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class PersonDriverRequest implements Serializable {

    @ApiModelProperty(required = false, value = "The coordinates where this role change happened.")
    private Coordinate coordinate;
    @ApiModelProperty(required = true, value = "The related person.")
    private PersonIdentificationMo person;
    /**
     * This is a primitive long, so a unit that was never set reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The id of the unit for this role change.")
    private long unit;

    public PersonIdentificationMo getPerson() {
        return person;
    }

    public void setPerson(final PersonIdentificationMo person) {
        this.person = person;
    }

    public long getUnit() {
        return unit;
    }

    public void setUnit(final long unit) {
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

            PersonDriverRequest that = (PersonDriverRequest) o;

            // The unit is compared as a number first. Comparing person delegates to
            // PersonIdentificationMo.equals, which checks both its id and its role type.
            if (unit != that.unit ||
                !Objects.equals(person, that.person) ||
                !Objects.equals(coordinate, that.coordinate)) {

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Fields are hashed in a different order from the one used in equals, but the set of
        // fields is the same, so equal requests still hash alike.
        return Objects.hash(person, unit, coordinate);
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
