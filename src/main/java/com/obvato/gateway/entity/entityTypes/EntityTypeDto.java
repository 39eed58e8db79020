/*
 * Describes one node of the entity type tree: its id, the group it belongs to, a description with
 * translations, and the id of its parent. The tree is held only through parent ids, so building it
 * means matching each parent against the ids of other entries, such as those in
 * EntityTypesUpdateDto. Equality and hashing cover all five fields.
 */
package com.obvato.gateway.entity.entityTypes;

import com.obvato.gateway.entity.association.GroupType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * One entity type of the entity type tree.
 */
@ApiModel
public class EntityTypeDto implements Serializable {

    @ApiModelProperty(required = true, value = "Unique id of the entity type")
    private Long id;

    @ApiModelProperty(required = true, value = "Group the entity type belongs to")
    private GroupType group;

    @ApiModelProperty(required = false, value = "Description of the entity type")
    private String description;

    @ApiModelProperty(required = false, value = "Translations of the description, keyed by language")
    private Map<String, String> translations;

    /**
     * A null parent marks a root; otherwise this is the id of another entry, not an object
     * reference, so a cycle in the data cannot make equals or hashCode recurse.
     */
    @ApiModelProperty(required = false, value = "Id of the parent entity type, null for a root")
    private Long parent;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public GroupType getGroup() {
        return group;
    }

    public void setGroup(final GroupType group) {
        this.group = group;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(final Map<String, String> translations) {
        this.translations = translations;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(final Long parent) {
        this.parent = parent;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EntityTypeDto that = (EntityTypeDto) o;
        // Parents are compared by id only, so two types under different parents with identical
        // other fields are not equal.
        return Objects.equals(id, that.id)
                && Objects.equals(group, that.group)
                && Objects.equals(description, that.description)
                && Objects.equals(translations, that.translations)
                && Objects.equals(parent, that.parent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, group, description, translations, parent);
    }
}
