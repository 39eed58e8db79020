/*
 * Serializable holder pairing a translation key and value with the id of a unit status, plus its
 * own id that may be null. equals and hashCode cover all four fields, id included, so two
 * translations with the same key and value but different ids are unequal.
 */
package com.obvato.commissioningServiceLib.entity.unitStatus;

import java.io.Serializable;

public class UnitStatusTranslation implements Serializable {
    private Long id;
    /**
     * Boxed reference to a unit status by id; null is allowed and not checked.
     */
    private Long unitStatusId;
    private String translationKey;
    private String translationValue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUnitStatusId() {
        return unitStatusId;
    }

    public void setUnitStatusId(Long unitStatusId) {
        this.unitStatusId = unitStatusId;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationValue() {
        return translationValue;
    }

    public void setTranslationValue(String translationValue) {
        this.translationValue = translationValue;
    }

    /**
     * Null fields match only other nulls, and the getClass comparison rules out subclass
     * instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnitStatusTranslation that = (UnitStatusTranslation) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (unitStatusId != null ? !unitStatusId.equals(that.unitStatusId) : that.unitStatusId != null) return false;
        if (translationKey != null ? !translationKey.equals(that.translationKey) : that.translationKey != null)
            return false;
        return translationValue != null ? translationValue.equals(that.translationValue) : that.translationValue == null;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes in declaration order with multiplier 31 and null as 0,
        // matching equals field for field.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (unitStatusId != null ? unitStatusId.hashCode() : 0);
        result = 31 * result + (translationKey != null ? translationKey.hashCode() : 0);
        result = 31 * result + (translationValue != null ? translationValue.hashCode() : 0);
        return result;
    }
}
