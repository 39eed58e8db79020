/*
 * Holds one entered value for a custom field, tying a definition (by id and by name) to a target
 * entity (by id and kind), with the value kept as text. All six fields are nullable and all take
 * part in equals and hashCode.
 */
package com.obvato.commissioningServiceLib.entity.customFields;

import java.io.Serializable;
import java.util.Objects;

/**
 * Value entered for a custom field of an entity.
 */
public class CustomFieldResult implements Serializable {
    private Long id;
    private Long definitionId;
    /**
     * Stored alongside definitionId; nothing here keeps the two in step, so they can disagree.
     */
    private String definitionName;
    private Long entityId;
    /**
     * Typed as CustomFieldTarget, whereas CustomFieldDefinition keeps a separate Long entityType
     * beside its own CustomFieldTarget.
     */
    private CustomFieldTarget entityType;
    /**
     * A String whatever the definition's CustomFieldType; parsing it into a number, date or
     * selection is left to callers.
     */
    private String result;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(Long definitionId) {
        this.definitionId = definitionId;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public CustomFieldTarget getEntityType() {
        return entityType;
    }

    public void setEntityType(CustomFieldTarget entityType) {
        this.entityType = entityType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomFieldResult that = (CustomFieldResult) o;
        return Objects.equals(id, that.id)
                && Objects.equals(definitionId, that.definitionId)
                && Objects.equals(definitionName, that.definitionName)
                && Objects.equals(entityId, that.entityId)
                && Objects.equals(entityType, that.entityType)
                && Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, definitionId, definitionName, entityId, entityType, result);
    }
}
