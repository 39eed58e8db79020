/*
 * Holds one language's label for a reject reason and serves as the element of a reason's
 * translations list. The three-argument constructor leaves id null, and equality and hashing
 * compare all four fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a reject reason in one language (rejectReason is the reason's id).
 */
public class RejectReasonLocalized implements Serializable {

    private Long id;
    /**
     * A Long id rather than a reference to the RejectReason object.
     */
    private Long rejectReason;
    private String label;
    private String language;

    public RejectReasonLocalized() {
    }

    /**
     * Arguments come as reason id, then language, then label. Swapping the two strings still
     * compiles.
     */
    public RejectReasonLocalized(final Long rejectReason, final String language, final String label) {
        this.rejectReason = rejectReason;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(final Long rejectReason) {
        this.rejectReason = rejectReason;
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
        final RejectReasonLocalized that = (RejectReasonLocalized) o;
        // Because id takes part, a label built locally and the same label read back with an id
        // compare unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(rejectReason, that.rejectReason)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, rejectReason, label, language);
    }
}
