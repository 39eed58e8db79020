/*
 * Serializable bean describing one checklist condition: a comparison kind and a string value to
 * compare against, the status id and status kind to apply when it matches, and an int order. The
 * accessors only read and write fields. equals and hashCode cover all five fields, so two
 * conditions that differ only in order are unequal.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Checklist condition model object
 */
@ApiModel
public class ChecklistConditionMo implements Serializable {

    /**
     * Enum-typed field, so equals can compare it with == because each enum constant is a single
     * instance.
     */
    @ApiModelProperty(required = true, value = "The condition")
    private ChecklistConditionTypeMo conditionType;

    @ApiModelProperty(required = true, value = "The value to check against")
    private String conditionValue;

    /**
     * Primitive int, so it is 0 when never set and can never be absent, unlike the boxed statusId.
     */
    @ApiModelProperty(required = true, value = "The order, when multiple conditions match at the same time the one with the lowest order value is applied.")
    private int order;

    /**
     * Boxed Long that may stay null; equals uses Objects.equals, so two conditions with null
     * status ids compare equal on this field.
     */
    @ApiModelProperty(required = true, value = "The status to set if the condition is met")
    private Long statusId;

    @ApiModelProperty(required = true, value = "The type of status to set (asset status or event status)")
    private ChecklistStatusTypeMo statusType;

    public ChecklistConditionTypeMo getConditionType() {
        return conditionType;
    }

    public void setConditionType(ChecklistConditionTypeMo conditionType) {
        this.conditionType = conditionType;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    public Long getStatusId() {
        return statusId;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    public ChecklistStatusTypeMo getStatusType() {
        return statusType;
    }

    public void setStatusType(ChecklistStatusTypeMo statusType) {
        this.statusType = statusType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChecklistConditionMo that = (ChecklistConditionMo) obj;
        // Enum fields are compared with ==, and nullable fields through Objects.equals so that
        // null on both sides counts as a match; the primitive order is compared with ==.
        return order == that.order &&
            conditionType == that.conditionType &&
            Objects.equals(conditionValue, that.conditionValue) &&
            Objects.equals(statusId, that.statusId) &&
            statusType == that.statusType;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal conditions always get equal
        // hashes; the argument order changes the value but not that rule.
        return Objects.hash(conditionType, conditionValue, statusId, statusType, order);
    }

}
