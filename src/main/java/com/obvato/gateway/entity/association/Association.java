/*
 * Records one association of an entity with the client device: when it happened, the entity's
 * group, the entity id and a lock state. It is a serializable bean, and equals and hashCode use
 * all four fields.
 */
package com.obvato.gateway.entity.association;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * One association of an entity (person, unit, location) with the client device.
 */
@ApiModel
public class Association implements Serializable {

    @ApiModelProperty(required = true, value = "Timestamp of the association")
    private Date timestamp;

    @ApiModelProperty(required = true, value = "Group of the associated entity")
    private GroupType entityGroup;

    /**
     * The only field documented as optional. A null id marks an association with no entity, so
     * code that reads it must handle null.
     */
    @ApiModelProperty(required = false, value = "Id of the associated entity, null if no entity is associated")
    private Long entityId;

    @ApiModelProperty(required = true, value = "Lock state of the association")
    private AssociationType type;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public GroupType getEntityGroup() {
        return entityGroup;
    }

    public void setEntityGroup(final GroupType entityGroup) {
        this.entityGroup = entityGroup;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(final Long entityId) {
        this.entityId = entityId;
    }

    public AssociationType getType() {
        return type;
    }

    public void setType(final AssociationType type) {
        this.type = type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Association that = (Association) o;
        // The timestamp takes part, so the same entity associated at two different times gives two
        // unequal records. An association with a null entity id equals another only if both ids
        // are null and the group, type and time also match.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(entityGroup, that.entityGroup)
                && Objects.equals(entityId, that.entityId)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Same four fields as equals. Because they are mutable, changing one after storing the
        // object in a hashed collection leaves it in the wrong bucket.
        return Objects.hash(timestamp, entityGroup, entityId, type);
    }
}
