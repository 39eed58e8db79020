/*
 * Serializable bean pairing a unit id with an optional entity id and a display value. The
 * two-argument constructor leaves entityId null. The three-argument constructor sets all three
 * fields. The no-argument constructor leaves unitId at 0 and the other two fields null. equals and
 * hashCode cover all three fields.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Custom field default value model object.
 */
@ApiModel
public class CustomFieldDefaultValueMo implements Serializable {

    /**
     * Primitive long, so it cannot be absent; an object made with the no-argument constructor and
     * never set reports 0.
     */
    @ApiModelProperty(required = true, value = "The unique identifier of the unit this custom field belongs to.")
    private long unitId;

    @ApiModelProperty(required = false, value = "The unique identifier of the entity in case this custom field is of type " +
        "UNIT, PERSON, or LOCATION.")
    private Long entityId;

    @ApiModelProperty(required = false, value = "The value to be displayed.")
    private String value;

    /**
     * Leaves entityId null, so the result never equals an otherwise identical object that has an
     * entity id.
     */
    public CustomFieldDefaultValueMo(long unitId, String value) {
        this.unitId = unitId;
        this.value = value;
    }

    public CustomFieldDefaultValueMo(long unitId, Long entityId, String value) {
        this.unitId = unitId;
        this.entityId = entityId;
        this.value = value;
    }

    /**
     * Gives unitId 0 and null entityId and value; the setters fill them later.
     */
    public CustomFieldDefaultValueMo() {
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CustomFieldDefaultValueMo that = (CustomFieldDefaultValueMo) obj;
        // unitId is compared with == since it is primitive, while the nullable entityId and value
        // go through Objects.equals.
        return unitId == that.unitId &&
            Objects.equals(entityId, that.entityId) &&
            Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unitId, entityId, value);
    }

}
