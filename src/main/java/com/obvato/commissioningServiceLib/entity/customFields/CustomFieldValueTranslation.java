/*
 * Holds one language's text for a selectable custom field value, which it identifies through the
 * pair of definitionId and valueLabel rather than an id of its own. It is a mutable bean compared
 * over all four fields.
 */
package com.obvato.commissioningServiceLib.entity.customFields;

import java.io.Serializable;
import java.util.Objects;

/**
 * Translation of a custom field value in one language.
 */
public class CustomFieldValueTranslation implements Serializable {
    private long definitionId;
    /**
     * Matched against CustomFieldValue's label only by equal text; nothing here updates it if that
     * label is renamed.
     */
    private String valueLabel;
    private String language;
    private String translation;

    public long getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(long definitionId) {
        this.definitionId = definitionId;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomFieldValueTranslation that = (CustomFieldValueTranslation) o;
        // Two translations for the same value and language but with different text are unequal, so
        // a set can hold both.
        return Objects.equals(definitionId, that.definitionId)
                && Objects.equals(valueLabel, that.valueLabel)
                && Objects.equals(language, that.language)
                && Objects.equals(translation, that.translation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(definitionId, valueLabel, language, translation);
    }
}
