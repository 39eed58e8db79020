/*
 * Carries the data for creating a person as a plain serializable bean: two names documented as
 * required, an optional identifier given as a type and value pair, and an optional pincode. Fields
 * are filled through setters and read back through getters. Equality and hashing cover all five
 * fields, so two requests with the same values match in sets and maps.
 */
package com.obvato.app.time.person;

import com.obvato.gateway.entity.person.PersonIdentifierType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class CreatePersonRequest implements Serializable{

    /**
     * The required flag only documents the field in the API description; nothing in this class
     * rejects a null first name.
     */
    @ApiModelProperty(value = "The firstname of the person.", required = true)
    private String firstName;

    @ApiModelProperty(value = "The lastname of the person.", required = true)
    private String lastName;

    @ApiModelProperty(value = "The type of the identifier.", required = false)
    private PersonIdentifierType identifierType;

    @ApiModelProperty(value = "The identifier value.", required = false)
    private String identifierValue;

    @ApiModelProperty(value = "The pincode of the person.", required = false)
    private String pincode;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public PersonIdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(PersonIdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    public String getIdentifierValue() {
        return identifierValue;
    }

    public void setIdentifierValue(String identifierValue) {
        this.identifierValue = identifierValue;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        CreatePersonRequest that = (CreatePersonRequest) o;
        return Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                identifierType == that.identifierType &&
                Objects.equals(identifierValue, that.identifierValue) &&
                Objects.equals(pincode, that.pincode);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests hash alike; changing a
        // field after storing the request in a hash-based set or map changes its hash and leaves
        // it unfindable.
        return Objects.hash(firstName, lastName, identifierType, identifierValue, pincode);
    }
}
