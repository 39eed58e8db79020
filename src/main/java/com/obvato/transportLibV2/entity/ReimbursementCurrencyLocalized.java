/*
 * Holds one language's label for a reimbursement currency, linked by currencyId, and serves as the
 * element type of a currency's translations list. The three-argument constructor leaves id null.
 * Equality and hashing cover all four fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a reimbursement currency in one language.
 */
public class ReimbursementCurrencyLocalized implements Serializable {

    private Long id;
    private Long currencyId;
    private String label;
    private String language;

    public ReimbursementCurrencyLocalized() {
    }

    /**
     * Arguments come as currency id, then language, then label, which differs from the field
     * order. Swapping the two strings compiles silently because both are String.
     */
    public ReimbursementCurrencyLocalized(final Long currencyId, final String language, final String label) {
        this.currencyId = currencyId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(final Long currencyId) {
        this.currencyId = currencyId;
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
        final ReimbursementCurrencyLocalized that = (ReimbursementCurrencyLocalized) o;
        // Since id is part of the comparison, a label read back with an id never equals an
        // otherwise identical one built with the constructor. This also decides whether two
        // currencies' translations lists compare equal.
        return Objects.equals(id, that.id)
                && Objects.equals(currencyId, that.currencyId)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, currencyId, label, language);
    }
}
