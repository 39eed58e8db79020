/*
 * Describes one way a reimbursement can be paid, with a display position, a validity window and
 * per-language labels in translations. Its two-argument constructor sets only id and sortOrder,
 * leaving start, stop and translations null until their setters run. equals and hashCode cover all
 * five fields, the translations list included.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A reimbursement method, with its labels per language.
 */
public class ReimbursementMethod implements Serializable {

    private Long id;
    private int sortOrder;
    private Date start;
    private Date stop;
    /**
     * Shared with the caller in both directions, since neither accessor copies the list.
     */
    private List<ReimbursementMethodLocalized> translations;

    public ReimbursementMethod() {
    }

    /**
     * start and stop stay null here; a caller that needs a validity window must set them
     * separately.
     */
    public ReimbursementMethod(final Long id, final int sortOrder) {
        this.id = id;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public List<ReimbursementMethodLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(final List<ReimbursementMethodLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ReimbursementMethod that = (ReimbursementMethod) o;
        // Dates compare with Objects.equals, so a null start equals only another null start.
        return Objects.equals(id, that.id)
                && sortOrder == that.sortOrder
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sortOrder, start, stop, translations);
    }
}
