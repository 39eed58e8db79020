/*
 * Holds a currency unit choice: a nullable id, a long currencyUnitId, a start and a stop date, and
 * its per-language labels as CurrencyUnitLocalized entries. Two constructors exist, an empty one
 * and one for the scalar fields; translations are set only through the setter.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Currency unit that can be chosen for a fuel entry, with its translations.
 */
public class CurrencyUnit implements Serializable {
    private Long id;
    private long currencyUnitId;
    /**
     * Nothing here checks that start precedes stop or that either is set; both Date objects are
     * held by reference.
     */
    private Date start;
    private Date stop;
    private List<CurrencyUnitLocalized> translations;

    public CurrencyUnit() {
    }

    /**
     * Leaves translations null, so getTranslations returns null until setTranslations is called.
     */
    public CurrencyUnit(Long id, long currencyUnitId, Date start, Date stop) {
        this.id = id;
        this.currencyUnitId = currencyUnitId;
        this.start = start;
        this.stop = stop;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrencyUnitId() {
        return currencyUnitId;
    }

    public void setCurrencyUnitId(long currencyUnitId) {
        this.currencyUnitId = currencyUnitId;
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

    public List<CurrencyUnitLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(List<CurrencyUnitLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyUnit that = (CurrencyUnit) o;
        return Objects.equals(id, that.id)
                && currencyUnitId == that.currencyUnitId
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        // Includes the whole translations list, so two units that differ only in one label, or in
        // the order of their labels, are unequal and usually hash differently.
        return Objects.hash(id, currencyUnitId, start, stop, translations);
    }
}
