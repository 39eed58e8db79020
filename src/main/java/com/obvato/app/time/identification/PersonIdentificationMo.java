/*
 * Pairs an optional person id with an optional role type, and defines value equality over those
 * two fields so it can be compared inside lists and nested requests.
 */
package com.obvato.app.time.identification;

import com.obvato.gateway.identification.PersonRoleType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class PersonIdentificationMo implements Serializable {

    @ApiModelProperty(required = false, value = "The id of the person.")
    private Long person;
    @ApiModelProperty(required = false, value = "The roll of person (driver of passenger).")
    private PersonRoleType roleType;

    public Long getPerson() {
        return person;
    }

    public void setPerson(final Long person) {
        this.person = person;
    }

    public PersonRoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(final PersonRoleType roleType) {
        this.roleType = roleType;
    }

    @Override
    public boolean equals(final Object o) {

        boolean result = true;

        if (this == o) {
            result = true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {

            PersonIdentificationMo that = (PersonIdentificationMo) o;

            // The id goes through Objects.equals, so two null ids match, while roleType is
            // compared by identity with !=. The result becomes false if either of them differs.
            if (!Objects.equals(person, that.person) || roleType != that.roleType) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals reads, so equal instances hash alike.
        return Objects.hash(person, roleType);
    }
}
