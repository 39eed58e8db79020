package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Object representing a SKU to be confirmed in an item of a transfer.
 *
 */
public class TransferItemSkuConfirmMo {

    /**
     * The id of the SKU.
     */
    @ApiModelProperty(required = true, value = "Id of the SKU to be transferred.")
    private Long skuId;

    /**
     * The confirmed amount of this SKU.
     */
    @ApiModelProperty(required = true, value = "Amount of this SKU that has been transferred successfully.")
    private Integer confirmedAmount;

    /**
     * Gets the id of the SKU.
     * 
     * @return the id of the SKU
     */
    public Long getSkuId() {
        // Can return null, because the id is a Long. The API marks it required, but that is not
        // checked here.
        return skuId;
    }

    /**
     * Sets the id of the SKU.
     * 
     * @param skuId the id of the SKU
     */
    public void setSkuId(final Long skuId) {
        this.skuId = skuId;
    }

    /**
     * Gets the confirmed amount of this SKU.
     * 
     * @return the confirmed amount of this SKU
     */
    public Integer getConfirmedAmount() {
        return confirmedAmount;
    }

    /**
     * Sets the confirmed amount of this SKU.
     * 
     * @param confirmedAmount the confirmed amount of this SKU
     */
    public void setConfirmedAmount(final Integer confirmedAmount) {
        this.confirmedAmount = confirmedAmount;
    }

    /**
     * Exact class match, so subclass instances are never equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemSkuConfirmMo that = (TransferItemSkuConfirmMo) o;
        // Null skuId and null confirmedAmount compare equal to null on the other side.
        return Objects.equals(skuId, that.skuId) &&
               Objects.equals(confirmedAmount, that.confirmedAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(skuId, confirmedAmount);
    }
}
