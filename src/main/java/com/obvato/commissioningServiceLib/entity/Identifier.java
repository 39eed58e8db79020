/*
 * Holds one tag by its IdentifierType and string value, plus a passenger flag and nullable links
 * to a person, a unit and a fence. Nothing here requires exactly one link to be set. The
 * two-argument constructor sets only type and value, leaving id, passenger and all three links
 * null.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Tag (card, badge, code) that identifies a person, a unit or a fence.
 */
public class Identifier implements Serializable {
    private Long id;
    private IdentifierType type;
    private String value;
    /**
     * Boxed Boolean with three states: true, false, or null when never set. Both constructors
     * leave it null.
     */
    private Boolean passenger;
    private Long personId;
    private Long unitId;
    private Long fenceId;

    public Identifier() {
    }

    public Identifier(IdentifierType type, String value) {
        this.type = type;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public IdentifierType getType() {
        return type;
    }

    public void setType(IdentifierType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the Boolean as stored, so using the result directly in a condition unboxes it and
     * throws NullPointerException when it is null.
     */
    public Boolean isPassenger() {
        return passenger;
    }

    public void setPassenger(Boolean passenger) {
        this.passenger = passenger;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getFenceId() {
        return fenceId;
    }

    public void setFenceId(Long fenceId) {
        this.fenceId = fenceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Identifier that = (Identifier) o;
        // Value strings compare case-sensitively, so the same tag read in different letter case
        // gives unequal identifiers.
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && Objects.equals(value, that.value)
                && Objects.equals(passenger, that.passenger)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(fenceId, that.fenceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, value, passenger, personId, unitId, fenceId);
    }
}
