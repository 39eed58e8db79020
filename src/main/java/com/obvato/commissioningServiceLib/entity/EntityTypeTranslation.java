/*
 * Holds one translated name of an entity type for one language, linked to the type through
 * entityId. Equality covers the id too, so two records with the same entity, language and text but
 * different ids are not equal.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Translation of an entity type in one language.
 */
public class EntityTypeTranslation implements Serializable {
    private Long id;
    private Long entityId;
    private String language;
    private String translation;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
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
        // Language and translation are compared with String.equals, which is case-sensitive, so
        // "en" and "EN" count as different languages here.
        EntityTypeTranslation that = (EntityTypeTranslation) o;
        return Objects.equals(id, that.id)
                && Objects.equals(entityId, that.entityId)
                && Objects.equals(language, that.language)
                && Objects.equals(translation, that.translation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, entityId, language, translation);
    }
}
