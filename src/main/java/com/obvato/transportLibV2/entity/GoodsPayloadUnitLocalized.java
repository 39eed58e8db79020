/*
 * Holds one language's label for a goods payload unit, tied to the unit by unitId. A record comes
 * either from the three-argument constructor, which leaves id null, or from the empty constructor
 * plus setters. Equality and hashing cover all four fields, id included.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a goods payload unit in one language.
 */
public class GoodsPayloadUnitLocalized implements Serializable {

    /**
     * Stays null after the three-argument constructor until it is set. Two unsaved labels with the
     * same unit, language and text therefore compare equal, but the same label before and after id
     * is assigned does not.
     */
    private Long id;
    private Long unitId;  // column payloadUnitId
    private String label;
    private String language;

    public GoodsPayloadUnitLocalized() {
    }

    public GoodsPayloadUnitLocalized(final Long unitId, final String language, final String label) {
        this.unitId = unitId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(final Long unitId) {
        this.unitId = unitId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GoodsPayloadUnitLocalized that = (GoodsPayloadUnitLocalized) o;
        return Objects.equals(id, that.id)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Changing any field changes
        // the hash, so an instance held in a hash-based collection must not be mutated.
        return Objects.hash(id, unitId, label, language);
    }
}
