/*
 * Carries one association change: which entity group and entity it concerns, its lock state, an
 * optional reason with a matching value, and a timestamp. Setters store values as given with no
 * checks, so required fields can still be null until a caller fills them. Equality and hashing
 * include the superclass state and all six fields.
 */
package com.obvato.gateway.entity.association;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * A change of one association, sent as ASSOCIATION_UPDATE in both directions.
 */
@ApiModel
public class AssociationUpdate extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.ASSOCIATION_UPDATE;

    @ApiModelProperty(required = true, value = "Timestamp of the association")
    private Date timestamp;

    @ApiModelProperty(required = true, value = "Group of the associated entity")
    private GroupType entityGroup;

    /**
     * A null id means no entity is associated, so reading it into a primitive long without a null
     * check throws a NullPointerException on unboxing.
     */
    @ApiModelProperty(required = false, value = "Id of the associated entity, null if no entity is associated")
    private Long entityId;

    @ApiModelProperty(required = true, value = "Lock state of the association")
    private AssociationType type;

    @ApiModelProperty(required = false, value = "Why the association was made")
    private AssociationReason reason;

    /**
     * Free text paired with reason; nothing here ties its content to a particular reason value.
     */
    @ApiModelProperty(required = false, value = "Value that goes with the reason")
    private String reasonValue;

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

    public AssociationReason getReason() {
        return reason;
    }

    public void setReason(final AssociationReason reason) {
        this.reason = reason;
    }

    public String getReasonValue() {
        return reasonValue;
    }

    public void setReasonValue(final String reasonValue) {
        this.reasonValue = reasonValue;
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
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to an AssociationUpdate, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final AssociationUpdate that = (AssociationUpdate) o;
        // Every field is compared with Objects.equals, so two updates that both leave entityId,
        // reason and reasonValue null can still be equal.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(entityGroup, that.entityGroup)
                && Objects.equals(entityId, that.entityId)
                && Objects.equals(type, that.type)
                && Objects.equals(reason, that.reason)
                && Objects.equals(reasonValue, that.reasonValue);
    }

    @Override
    public int hashCode() {
        // Mirrors the field list in equals; a field added to one must be added to the other, or
        // equal objects could hash differently.
        return Objects.hash(super.hashCode(), timestamp, entityGroup, entityId, type, reason, reasonValue);
    }
}
