/*
 * Holds one language's label for a reimbursement method, tied to it by methodId, and serves as the
 * element type of the method's translations list. The three-argument constructor leaves id null.
 * All four fields take part in equality and hashing.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a reimbursement method in one language.
 */
public class ReimbursementMethodLocalized implements Serializable {

    private Long id;
    private Long methodId;
    private String label;
    private String language;

    public ReimbursementMethodLocalized() {
    }

    /**
     * Arguments come as method id, then language, then label. Both strings share a type, so
     * swapping language and label is not caught at compile time.
     */
    public ReimbursementMethodLocalized(final Long methodId, final String language, final String label) {
        this.methodId = methodId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(final Long methodId) {
        this.methodId = methodId;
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
        final ReimbursementMethodLocalized that = (ReimbursementMethodLocalized) o;
        return Objects.equals(id, that.id)
                && Objects.equals(methodId, that.methodId)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: adding a field to one without the other would let equal
        // labels land in different hash buckets.
        return Objects.hash(id, methodId, label, language);
    }
}
