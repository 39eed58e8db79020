/*
 * Describes one odometer unit by a numeric unit id, a start and stop date and a list of
 * per-language labels. The list is filled only through setTranslations and takes part in equals
 * and hashCode, so two units with the same id and dates but different labels are not equal.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Odometer unit that can be chosen for a fuel entry, with its translations.
 */
public class OdometerUnit implements Serializable {
    private Long id;
    /**
     * A primitive, so the no-argument constructor leaves it at 0 rather than null, and equals
     * compares it with ==.
     */
    private long odometerUnitId;
    private Date start;
    private Date stop;
    /**
     * Stored as the reference passed to setTranslations and returned as is, so later edits to the
     * caller's list show up here and change this unit's hash code.
     */
    private List<OdometerUnitLocalized> translations;

    public OdometerUnit() {
    }

    /**
     * Sets every field except translations, which stays null until setTranslations is called.
     */
    public OdometerUnit(Long id, long odometerUnitId, Date start, Date stop) {
        this.id = id;
        this.odometerUnitId = odometerUnitId;
        this.start = start;
        this.stop = stop;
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

    public List<OdometerUnitLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(List<OdometerUnitLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OdometerUnit that = (OdometerUnit) o;
        // List.equals compares element by element in order, so the same labels in another order,
        // or a null list against an empty one, make the units unequal.
        return Objects.equals(id, that.id)
                && odometerUnitId == that.odometerUnitId
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, odometerUnitId, start, stop, translations);
    }
}
