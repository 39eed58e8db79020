/*
 * Holds one association record: a commissioning code, an entity group with an entity id, an
 * association type, a time, an active flag, and a reason with free text. It is a mutable
 * serializable bean whose equals and hashCode cover all nine fields.
 */
package com.obvato.commissioningServiceLib.entity.commissioning;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Association of this device with an entity (person, unit, location) of a group.
 */
public class Association implements Serializable {
    private Long id;
    private String commissioningCode;
    /**
     * entityGroup and entityId are set separately and compared separately. The same entity id
     * under two groups therefore gives unequal associations.
     */
    private EntityGroupType entityGroup;
    private Long entityId;
    private AssociationType associationType;
    private Date timeIndicator;
    /**
     * Primitive, so it defaults to false. An association built with the implicit no-argument
     * constructor stays inactive until setActive(true) is called.
     */
    private boolean active;
    private AssociationReason reason;
    /**
     * Free text kept beside reason. Nothing here ties its content to the reason constant.
     */
    private String reasonValue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCommissioningCode() {
        return commissioningCode;
    }

    public void setCommissioningCode(String commissioningCode) {
        this.commissioningCode = commissioningCode;
    }

    public EntityGroupType getEntityGroup() {
        return entityGroup;
    }

    public void setEntityGroup(EntityGroupType entityGroup) {
        this.entityGroup = entityGroup;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public AssociationType getAssociationType() {
        return associationType;
    }

    public void setAssociationType(AssociationType associationType) {
        this.associationType = associationType;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public AssociationReason getReason() {
        return reason;
    }

    public void setReason(AssociationReason reason) {
        this.reason = reason;
    }

    public String getReasonValue() {
        return reasonValue;
    }

    public void setReasonValue(String reasonValue) {
        this.reasonValue = reasonValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Association that = (Association) o;
        // Comparison stops at the first field that differs. The primitive active flag uses ==, and
        // the other fields use Objects.equals, where two nulls match.
        return Objects.equals(id, that.id)
                && Objects.equals(commissioningCode, that.commissioningCode)
                && Objects.equals(entityGroup, that.entityGroup)
                && Objects.equals(entityId, that.entityId)
                && Objects.equals(associationType, that.associationType)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && active == that.active
                && Objects.equals(reason, that.reason)
                && Objects.equals(reasonValue, that.reasonValue);
    }

    @Override
    public int hashCode() {
        // Mirrors the nine fields of equals. An association changed after being inserted into a
        // hash-based set, or used as a map key, is no longer found there.
        return Objects.hash(id, commissioningCode, entityGroup, entityId, associationType, timeIndicator, active, reason, reasonValue);
    }
}
