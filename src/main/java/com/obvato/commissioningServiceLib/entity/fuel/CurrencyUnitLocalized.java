/*
 * Holds one language's label for a currency unit, keyed back to it by currencyUnitId. It is a
 * mutable bean whose equals and hashCode cover all four fields, id included.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Label of a currency unit in one language.
 */
public class CurrencyUnitLocalized implements Serializable {
    private Long id;
    /**
     * Not checked against the currencyUnitId of the CurrencyUnit whose list holds this entry.
     */
    private long currencyUnitId;
    private String language;
    private String label;

    public CurrencyUnitLocalized() {
    }

    /**
     * Sets only the link, language and label; id stays null until setId is called.
     */
    public CurrencyUnitLocalized(long currencyUnitId, String language, String label) {
        this.currencyUnitId = currencyUnitId;
        this.language = language;
        this.label = label;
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
        CurrencyUnitLocalized that = (CurrencyUnitLocalized) o;
        // Because id is compared, a label built with the three-argument constructor never equals
        // the same label once an id has been assigned.
        return Objects.equals(id, that.id)
                && currencyUnitId == that.currencyUnitId
                && Objects.equals(language, that.language)
                && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, currencyUnitId, language, label);
    }
}
