/*
 * Describes one volume unit by a numeric unit id, a start and stop date and a list of per-language
 * labels. The list is set only through setTranslations and takes part in equals and hashCode, so
 * labels count toward a unit's equality.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Volume unit that can be chosen for a fuel entry, with its translations.
 */
public class VolumeUnit implements Serializable {
    private Long id;
    /**
     * A primitive, so the no-argument constructor leaves it at 0 rather than null, and equals
     * compares it with ==.
     */
    private long volumeUnitId;
    private Date start;
    private Date stop;
    /**
     * Kept as the caller's own list object and returned as is, so changes made to that list later
     * show up here and change the hash code.
     */
    private List<VolumeUnitLocalized> translations;

    public VolumeUnit() {
    }

    /**
     * Sets every field except translations, which stays null until setTranslations is called.
     */
    public VolumeUnit(Long id, long volumeUnitId, Date start, Date stop) {
        this.id = id;
        this.volumeUnitId = volumeUnitId;
        this.start = start;
        this.stop = stop;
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

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public List<VolumeUnitLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(List<VolumeUnitLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VolumeUnit that = (VolumeUnit) o;
        // List.equals compares elements in order, so a reordered list, or null against an empty
        // list, makes two units unequal.
        return Objects.equals(id, that.id)
                && volumeUnitId == that.volumeUnitId
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, volumeUnitId, start, stop, translations);
    }
}
