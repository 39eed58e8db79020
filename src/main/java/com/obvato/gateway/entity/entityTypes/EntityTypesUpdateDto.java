/*
 * Sends the full list of entity types as one ENTITY_TYPES_UPDATE message; equality covers the
 * superclass state and the list.
 */
package com.obvato.gateway.entity.entityTypes;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The complete list of entity types, sent as ENTITY_TYPES_UPDATE.
 */
@ApiModel
public class EntityTypesUpdateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.ENTITY_TYPES_UPDATE;

    /**
     * A flat list; the tree shape comes only from each entry's parent id, so entries can appear in
     * any order, though equality still depends on that order.
     */
    @ApiModelProperty(required = true, value = "The entity types")
    private List<EntityTypeDto> entityTypes;

    public List<EntityTypeDto> getEntityTypes() {
        return entityTypes;
    }

    public void setEntityTypes(final List<EntityTypeDto> entityTypes) {
        this.entityTypes = entityTypes;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final EntityTypesUpdateDto that = (EntityTypesUpdateDto) o;
        // List equality compares element by element with EntityTypeDto.equals, so the same types
        // in another order make a different update.
        return Objects.equals(entityTypes, that.entityTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), entityTypes);
    }
}
