/*
 * Links one guest person, by id and name, to a person association and a unit association, under
 * its own local id. It has no behaviour beyond accessors and value equality over all five fields.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A guest person linked to the current person and unit associations.
 */
public class Guest implements Serializable {

    private Long id;
    private Long personId;
    /**
     * Kept next to personId, so a changed name makes a different value for equals even when the
     * ids match.
     */
    private String personName;
    /**
     * Both association ids are nullable wrappers, and nothing here requires either to be set.
     */
    private Long personAssociationId;
    private Long unitAssociationId;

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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(final String personName) {
        this.personName = personName;
    }

    public Long getPersonAssociationId() {
        return personAssociationId;
    }

    public void setPersonAssociationId(final Long personAssociationId) {
        this.personAssociationId = personAssociationId;
    }

    public Long getUnitAssociationId() {
        return unitAssociationId;
    }

    public void setUnitAssociationId(final Long unitAssociationId) {
        this.unitAssociationId = unitAssociationId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Guest that = (Guest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personId, that.personId)
                && Objects.equals(personName, that.personName)
                && Objects.equals(personAssociationId, that.personAssociationId)
                && Objects.equals(unitAssociationId, that.unitAssociationId);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals uses, in declaration order. Keep the two in step
        // when adding a field.
        return Objects.hash(id, personId, personName, personAssociationId, unitAssociationId);
    }
}
