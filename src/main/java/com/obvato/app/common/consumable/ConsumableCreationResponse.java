/*
 * Reports the outcome of creating a consumable as a success flag, a failure reason and the new
 * consumable's id. The reason type LinkFailureReason comes from the enrollment linking package.
 * Nothing in the class ties the three fields together, so whoever fills it decides which of reason
 * and consumableId to set for a given success value. equals and hashCode use all three fields.
 */
package com.obvato.app.common.consumable;

import com.obvato.app.enrollment.linking.LinkFailureReason;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

public class ConsumableCreationResponse implements Serializable
{

    @ApiModelProperty(value = "If the consumable was created successfully or not", required = true)
    private boolean success;

    @ApiModelProperty(value = "If the a consumable could not be created, the reason for failure", required = true)
    private LinkFailureReason reason;

    /**
     * A boxed Long, so it stays null when no id has been set, unlike success, which defaults to
     * false.
     */
    @ApiModelProperty(value = "The ID of the created consumable if creation was successful", required = true)
    private Long consumableId;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public LinkFailureReason getReason()
    {
        return reason;
    }

    public void setReason(final LinkFailureReason reason)
    {
        this.reason = reason;
    }

    public Long getConsumableId()
    {
        return consumableId;
    }

    public void setConsumableId(final Long consumableId)
    {
        this.consumableId = consumableId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableCreationResponse that = (ConsumableCreationResponse) o;
        // reason is compared with ==, by reference, while the boxed consumableId goes through
        // Objects.equals so that two nulls match.
        return success == that.success &&
                reason == that.reason &&
                Objects.equals(consumableId, that.consumableId);
    }

    @Override
    public int hashCode()
    {

        // Objects.hash boxes success and hashes the same three fields that equals compares.
        return Objects.hash(success, reason, consumableId);
    }
}
