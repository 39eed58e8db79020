package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Read view of one SKU line. skuAmount is the number of pieces per bundle, so the pieces on a line
 * are amount times skuAmount, for example 3 × 12 = 36.
 */
@ApiModel
public class TransferItemSkuMo {

    /**
     * The SKU being transferred. 'null' to indicate individual pieces not bound to any SKU
     */
    @ApiModelProperty(required = false, value = "The SKU being transferred. 'null' to indicate individual pieces not "
                                                + "bound to any SKU")
    private Long skuId;

    /**
     * The #name of the SKU being transferred.
     */
    @ApiModelProperty(required = false, value = "The name of the SKU being transferred")
    private String skuName;

    /**
     * The amount being transferred.
     */
    @ApiModelProperty(required = false, value = "The amount being transferred.")
    private Integer amount;

    /**
     * The amount bundled in a single SKU.
     */
    @ApiModelProperty(required = true, value = "Amount of items in a single SKU.")
    private int skuAmount;

    /**
     * The code of this SKU.
     */
    @ApiModelProperty(required = false, value = "Identification code of this SKU.")
    private String code;

    /**
     * Returns the id of the SKU.
     * 
     * @return the id of the SKU
     */
    public Long getSkuId() {
        return skuId;
    }

    /**
     * Sets the id of the SKU.
     * 
     * @param skuId the id
     */
    public void setSkuId(final Long skuId) {
        this.skuId = skuId;
    }

    /**
     * Gets the #name of the SKU being transferred.
     * 
     * @return the #name of the SKU being transferred
     */
    public String getSkuName() {
        return skuName;
    }

    /**
     * Sets the #name of the SKU being transferred.
     * 
     * @param skuName the #name of the SKU being transferred
     */
    public void setSkuName(final String skuName) {
        this.skuName = skuName;
    }

    /**
     * Returns the amount of this SKU that is being transferred.
     * 
     * @return the amount of this SKU that is being transferred
     */
    public Integer getAmount() {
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

    /**
     * Gets the amount bundled in a single SKU.
     * 
     * @return the amount bundled in a single SKU
     */
    public int getSkuAmount() {
        // A primitive, so an unset value reads as 0 rather than null. Multiplying amount by it
        // then yields 0 pieces, for loose-piece lines with a null skuId as well.
        return skuAmount;
    }

    /**
     * Sets the amount bundled in a single SKU.
     * 
     * @param skuAmount the amount bundled in a single SKU
     */
    public void setSkuAmount(final int skuAmount) {
        this.skuAmount = skuAmount;
    }

    /**
     * Gets the code of this SKU.
     * 
     * @return the code of this SKU
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the code of this SKU.
     * 
     * @param code the code of this SKU
     */
    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemSkuMo that = (TransferItemSkuMo) o;
        // skuAmount is a primitive and is compared with ==. The other fields are nullable and
        // null-tolerant.
        return skuAmount == that.skuAmount &&
               Objects.equals(skuId, that.skuId) &&
               Objects.equals(skuName, that.skuName) &&
               Objects.equals(amount, that.amount) &&
               Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Same fields as equals, so the hashCode contract holds.
        return Objects.hash(skuId, skuName, amount, skuAmount, code);
    }
}
