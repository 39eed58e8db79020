/*
 * Stores one language's label for a custom field definition, linked to it by definitionId; a
 * mutable bean compared and hashed over all three fields.
 */
package com.obvato.commissioningServiceLib.entity.customFields;

import java.io.Serializable;
import java.util.Objects;

/**
 * Translation of a custom field definition in one language.
 */
public class CustomFieldDefinitionTranslation implements Serializable {
    /**
     * Primitive, so 0 when unset; it is not checked against the id of the definition whose list
     * holds this translation.
     */
    private long definitionId;
    private String language;
    private String translation;

    public long getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(long definitionId) {
        this.definitionId = definitionId;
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
        CustomFieldDefinitionTranslation that = (CustomFieldDefinitionTranslation) o;
        // Objects.equals boxes the long definitionId, giving the same result as a plain ==
        // comparison.
        return Objects.equals(definitionId, that.definitionId)
                && Objects.equals(language, that.language)
                && Objects.equals(translation, that.translation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(definitionId, language, translation);
    }
}
