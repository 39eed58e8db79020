/*
 * A request to create a person. It carries a name and, optionally, one identifier with its type
 * and a pin code. Only the name is marked required in the API model; identifier, type and pincode
 * may each be null. Equality and hashing include the inherited message state and all four fields.
 */
package com.obvato.operator.person;

import com.obvato.gateway.entity.person.PersonIdentifierType;
import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request to create a person with an identifier, sent as CREATE_PERSON_REQUEST.
 */
@ApiModel
public class CreatePersonRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CREATE_PERSON_REQUEST;

    @ApiModelProperty(required = true, value = "Name of the person")
    private String name;

    /**
     * identifier and type together describe one value, but nothing here checks that both are set
     * or both are null.
     */
    @ApiModelProperty(required = false, value = "Identifier value of the person")
    private String identifier;

    @ApiModelProperty(required = false, value = "Type of the identifier")
    private PersonIdentifierType type;

    /**
     * The pin code is a String, so leading zeros are kept; it takes part in equals, hashCode and
     * serialization like any other field.
     */
    @ApiModelProperty(required = false, value = "Pin code of the person")
    private String pincode;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public PersonIdentifierType getType() {
        return type;
    }

    public void setType(final PersonIdentifierType type) {
        this.type = type;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class test runs first, and only then is super.equals consulted, so this
        // request never equals a DataTransferObject of another class.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CreatePersonRequestDto that = (CreatePersonRequestDto) o;
        return Objects.equals(name, that.name)
            && Objects.equals(identifier, that.identifier)
            && Objects.equals(type, that.type)
            && Objects.equals(pincode, that.pincode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, identifier, type, pincode);
    }
}
