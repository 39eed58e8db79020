/*
 * Wraps an optional list of person ids for which available statuses are asked; equality and
 * hashing depend on that list alone.
 */
package com.obvato.app.time.status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TimeStatusRequest implements Serializable {

    @ApiModelProperty(value = "A list of person ids for who you want the available statuses", required = false)
    private List<Long> persons;

    public List<Long> getPersons() {
        return persons;
    }

    public void setPersons(List<Long> persons) {
        this.persons = persons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeStatusRequest that = (TimeStatusRequest) o;
        return Objects.equals(persons, that.persons);
    }

    @Override
    public int hashCode() {
        // A null list and an empty list differ: Objects.hash gives 31 for null and 32 for an empty
        // list, whose own hash is 1.
        return Objects.hash(persons);
    }
}
