/*
 * Pairs a language and a label with the odometer unit named by odometerUnitId. Equality covers id,
 * unit id, language and label, so the same text stored twice under different ids does not match.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Label of a odometer unit in one language.
 */
public class OdometerUnitLocalized implements Serializable {
    private Long id;
    /**
     * Primitive, so an instance built with the no-argument constructor reads 0 here until set.
     */
    private long odometerUnitId;
    private String language;
    private String label;

    public OdometerUnitLocalized() {
    }

    /**
     * Leaves id null, so an object built here is not equal to one that has an id, even when unit,
     * language and label agree.
     */
    public OdometerUnitLocalized(long odometerUnitId, String language, String label) {
        this.odometerUnitId = odometerUnitId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOdometerUnitId() {
        return odometerUnitId;
    }

    public void setOdometerUnitId(long odometerUnitId) {
        this.odometerUnitId = odometerUnitId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OdometerUnitLocalized that = (OdometerUnitLocalized) o;
        return Objects.equals(id, that.id)
                && odometerUnitId == that.odometerUnitId
                && Objects.equals(language, that.language)
                && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the long unit id; the result agrees with equals because both use the
        // same four fields.
        return Objects.hash(id, odometerUnitId, language, label);
    }
}
