package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * One line of a consumable transfer request. A null skuId denotes individual pieces, so a null
 * value here is meaningful and should not be treated as missing.
 */
public class TransferItemSkuCreateMo {

    /**
     * The id of the sku.
     */
    @ApiModelProperty(required = false, value = "Id of the SKU to be transferred. Set to 'null' to indicate individual pieces not "
                                               + "bound to any SKU.")
    private Long skuId;

    /**
     * The amount of this SKU that is being transferred.
     */
    @ApiModelProperty(required = true, value = "Amount of this SKU that needs to be transferred.")
    private Integer amount;

    /**
     * Gets the id of the SKU.
     * 
     * @return the id of the SKU
     */
    public Long getSkuId() {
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
     * Gets the amount of this SKU that is being transferred.
     * 
     * @return the amount of this SKU that is being transferred
     */
    public Integer getAmount() {
        // The API marks amount as required, but this getter can return null. Unboxing it without a
        // check throws NullPointerException.
        return amount;
    }

    /**
     * Sets the amount of this SKU that is being transferred.
     * 
     * @param amount the amount of this SKU that is being transferred
     */
    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemSkuCreateMo that = (TransferItemSkuCreateMo) o;
        // Two entries with null skuId and the same amount are equal, so a Set would merge
        // duplicate loose-piece lines into one.
        return Objects.equals(skuId, that.skuId) && Objects.equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(skuId, amount);
    }
}
