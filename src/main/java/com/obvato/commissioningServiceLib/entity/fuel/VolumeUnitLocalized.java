/*
 * Pairs a language and a label with the volume unit named by volumeUnitId. All four fields, id
 * included, decide equality and the hash code.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Label of a volume unit in one language.
 */
public class VolumeUnitLocalized implements Serializable {
    private Long id;
    /**
     * Primitive, so the no-argument constructor leaves it at 0 until it is set.
     */
    private long volumeUnitId;
    private String language;
    private String label;

    public VolumeUnitLocalized() {
    }

    /**
     * Does not set id, so the result stays unequal to a stored copy that carries an id, even with
     * the same unit, language and label.
     */
    public VolumeUnitLocalized(long volumeUnitId, String language, String label) {
        this.volumeUnitId = volumeUnitId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVolumeUnitId() {
        return volumeUnitId;
    }

    public void setVolumeUnitId(long volumeUnitId) {
        this.volumeUnitId = volumeUnitId;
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
        VolumeUnitLocalized that = (VolumeUnitLocalized) o;
        return Objects.equals(id, that.id)
                && volumeUnitId == that.volumeUnitId
                && Objects.equals(language, that.language)
                && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // Boxes the long unit id for Objects.hash; consistent with equals since both read the same
        // four fields.
        return Objects.hash(id, volumeUnitId, language, label);
    }
}
