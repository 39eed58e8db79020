/*
 * Reports the outcome of a commissioning attempt under the COMMISSIONING_RESPONSE type: a success
 * flag and, optionally, the owning customer's id and name and the device's tracking level.
 * Equality and hashing take in the superclass state and all four fields.
 */
package com.obvato.gateway.entity.commissioning;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.gateway.entity.trackingData.TrackingLevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Answer to a commissioning request, sent as COMMISSIONING_RESPONSE.
 */
@ApiModel
public class CommissioningResponse extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.COMMISSIONING_RESPONSE;

    /**
     * A primitive, so it defaults to false; a response built without calling setSuccess reads as a
     * failed commissioning.
     */
    @ApiModelProperty(required = true, value = "True if the commissioning succeeded")
    private boolean success;

    /**
     * Boxed so it can be null when no customer is set; unboxing a null value throws a
     * NullPointerException.
     */
    @ApiModelProperty(required = false, value = "Id of the customer the device belongs to")
    private Long customerId;

    @ApiModelProperty(required = false, value = "Name of the customer the device belongs to")
    private String customerName;

    @ApiModelProperty(required = false, value = "Tracking level of the device")
    private TrackingLevel trackingLevel;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(final Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public TrackingLevel getTrackingLevel() {
        return trackingLevel;
    }

    public void setTrackingLevel(final TrackingLevel trackingLevel) {
        this.trackingLevel = trackingLevel;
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
        final CommissioningResponse that = (CommissioningResponse) o;
        // The flag is compared with == because it is primitive; the nullable fields go through
        // Objects.equals, so two nulls match.
        return success == that.success
                && Objects.equals(customerId, that.customerId)
                && Objects.equals(customerName, that.customerName)
                && Objects.equals(trackingLevel, that.trackingLevel);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes success, so true and false contribute the Boolean hash values 1231
        // and 1237.
        return Objects.hash(super.hashCode(), success, customerId, customerName, trackingLevel);
    }
}
