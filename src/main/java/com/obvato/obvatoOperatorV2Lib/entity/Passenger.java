/*
 * Holds one vehicle occupant as a plain Serializable bean: each field has a getter and a setter,
 * and equals and hashCode are built from all eight fields, so two instances match only when their
 * ids, name, driver flag, associations, status and selection all agree.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A person in the vehicle; driver marks the driver. selected and currentStatus are not stored.
 */
public class Passenger implements Serializable {

    private Long id;
    private Long personId;
    private String personName;
    /**
     * Primitive, so a new instance reads as a non-driver (false) until setDriver(true) is called.
     */
    private boolean driver;
    private Long personAssociationId;
    private Long unitAssociationId;
    private String currentStatus;
    /**
     * Also starts false, and it takes part in equals and hashCode, so toggling selection on an
     * otherwise identical instance makes it unequal to its former copy.
     */
    private boolean selected;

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

    public boolean isDriver() {
        return driver;
    }

    public void setDriver(final boolean driver) {
        this.driver = driver;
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

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(final String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a Passenger.
     * Objects.equals lets two null ids or names compare as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Passenger that = (Passenger) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personId, that.personId)
                && Objects.equals(personName, that.personName)
                && driver == that.driver
                && Objects.equals(personAssociationId, that.personAssociationId)
                && Objects.equals(unitAssociationId, that.unitAssociationId)
                && Objects.equals(currentStatus, that.currentStatus)
                && selected == that.selected;
    }

    /**
     * Hashes the same eight fields as equals, so equal objects get equal hashes. Every field has a
     * setter, so changing one after the object is placed in a HashSet or used as a HashMap key
     * leaves it under its old hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, personId, personName, driver, personAssociationId, unitAssociationId, currentStatus, selected);
    }
}
