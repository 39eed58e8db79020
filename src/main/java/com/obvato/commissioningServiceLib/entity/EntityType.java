/*
 * Describes one entity type by id and description, with the EntityGroupType it belongs to, an
 * optional parent id and a map of translated names. The tree exists only through parentId, so
 * finding a parent means looking up another EntityType with that id. Equality and hash cover every
 * field, the translations map included.
 */
package com.obvato.commissioningServiceLib.entity;

import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Entity type of an entity group; types form a tree through the parent id.
 * Translations are keyed by language.
 */
public class EntityType implements Serializable {
    private Long id;
    private String description;
    private EntityGroupType entityGroupType;
    private Long parentId;
    /**
     * Compared through Map.equals, so two maps with the same entries are equal whatever their
     * implementation or iteration order.
     */
    private Map<String, String> translations;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EntityGroupType getEntityGroupType() {
        return entityGroupType;
    }

    public void setEntityGroupType(EntityGroupType entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the stored map itself, so edits made through it change this object's equality and
     * hash.
     */
    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, String> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntityType that = (EntityType) o;
        return Objects.equals(id, that.id)
                && Objects.equals(description, that.description)
                && Objects.equals(entityGroupType, that.entityGroupType)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description, entityGroupType, parentId, translations);
    }
}
