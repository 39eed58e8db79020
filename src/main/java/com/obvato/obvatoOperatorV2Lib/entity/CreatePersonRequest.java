/*
 * Holds the data for creating one person: a local id, a name, an identifier with its
 * IdentifierType, and a pincode. It has no base class, and equals and hashCode compare all six
 * fields, so the same person data under two local ids counts as two different requests.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import com.obvato.commissioningServiceLib.entity.IdentifierType;

import java.io.Serializable;
import java.util.Objects;

/**
 * A request to create a person on the server, stored until it is sent.
 */
public class CreatePersonRequest implements Serializable {

    private Long id;
    /**
     * A second id, distinct from id. Both are nullable wrappers and are compared independently.
     */
    private Long personId;
    private String name;
    private String identifier;
    private IdentifierType type;  // stored by IdentifierType.getKey()
    /**
     * A String rather than a number, so leading zeros are kept. It is included in equals and
     * hashCode like every other field.
     */
    private String pincode;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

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

    public IdentifierType getType() {
        return type;
    }

    public void setType(final IdentifierType type) {
        this.type = type;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CreatePersonRequest that = (CreatePersonRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personId, that.personId)
                && Objects.equals(name, that.name)
                && Objects.equals(identifier, that.identifier)
                && Objects.equals(type, that.type)
                && Objects.equals(pincode, that.pincode);
    }

    @Override
    public int hashCode() {
        // Objects.hash folds the six values in declaration order, so reordering them here changes
        // every hash.
        return Objects.hash(id, personId, name, identifier, type, pincode);
    }
}
