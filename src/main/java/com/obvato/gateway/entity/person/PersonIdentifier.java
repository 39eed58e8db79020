/*
 * Describes one identifier of a person as a kind, a value and an optional passenger flag, in a
 * serializable value object compared on all three fields. Unlike the transfer objects it calls no
 * superclass equals or hashCode, so only its own fields count.
 */
package com.obvato.gateway.entity.person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * One identifier (tag, card, code) of a person.
 */
@ApiModel
public class PersonIdentifier implements Serializable {

    @ApiModelProperty(required = true, value = "Kind of identifier")
    private PersonIdentifierType type;

    @ApiModelProperty(required = true, value = "Value of the identifier")
    private String value;

    /**
     * A boxed Boolean with three states, null, true and false; null does not equal false in
     * equals.
     */
    @ApiModelProperty(required = false, value = "True if the identifier identifies the person as passenger")
    private Boolean passenger;

    public PersonIdentifierType getType() {
        return type;
    }

    public void setType(final PersonIdentifierType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public Boolean getPassenger() {
        return passenger;
    }

    public void setPassenger(final Boolean passenger) {
        this.passenger = passenger;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PersonIdentifier that = (PersonIdentifier) o;
        // The value string compares exactly, so the same identifier written in another case counts
        // as a different one.
        return Objects.equals(type, that.type)
                && Objects.equals(value, that.value)
                && Objects.equals(passenger, that.passenger);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value, passenger);
    }
}
