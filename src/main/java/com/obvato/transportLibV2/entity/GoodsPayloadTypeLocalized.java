/*
 * Holds one label of a goods payload type in one language, with its own id and the id of the type
 * it labels. The three-argument constructor leaves id null; equals and hashCode read all four
 * fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a goods payload type in one language.
 */
public class GoodsPayloadTypeLocalized implements Serializable {

    private Long id;
    private Long typeId;  // column payloadTypeId
    private String label;
    private String language;

    public GoodsPayloadTypeLocalized() {
    }

    /**
     * language comes before label here, the reverse of the field order, and both are Strings, so
     * swapping them compiles and stores the label as the language.
     */
    public GoodsPayloadTypeLocalized(final Long typeId, final String language, final String label) {
        this.typeId = typeId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(final Long typeId) {
        this.typeId = typeId;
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

    /**
     * A new label with null id equals another new one with the same typeId, label and language, so
     * such duplicates cannot be told apart before ids are set.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GoodsPayloadTypeLocalized that = (GoodsPayloadTypeLocalized) o;
        return Objects.equals(id, that.id)
                && Objects.equals(typeId, that.typeId)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, typeId, label, language);
    }
}
