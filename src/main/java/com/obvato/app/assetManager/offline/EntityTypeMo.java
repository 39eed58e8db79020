/*
 * Serializable entity type that can point to a parent type by id, which allows a hierarchy of
 * types, and has a label. Equality and hash code cover the id, the parent id and the label.
 */
package com.obvato.app.assetManager.offline;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * An entity type referenced by offline data.
 */
@ApiModel
public class EntityTypeMo implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    /**
     * Boxed Long rather than long so that it can be null, which here stands for a type without a
     * parent; 0 would be a real id.
     */
    @ApiModelProperty(required = false, value = "Id of the parent entity type")
    private Long parentId;

    @ApiModelProperty(required = true, value = "Label of the entity type")
    private String label;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EntityTypeMo that = (EntityTypeMo) o;
        // Objects.equals treats two null parent ids as equal, so two root types with the same id
        // and label are equal.
        return id == that.id
            && Objects.equals(parentId, that.parentId)
            && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, label);
    }
}
