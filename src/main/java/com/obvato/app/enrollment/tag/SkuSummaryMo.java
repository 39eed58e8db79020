/*
 * Carries a trimmed view of a stock keeping unit: just its description and its item count. The
 * constructor copies both values from a full unit model, and equality and hashing cover exactly
 * those two fields.
 */
package com.obvato.app.enrollment.tag;

import com.obvato.app.common.stockKeepingUnit.StockKeepingUnitMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class SkuSummaryMo implements Serializable {

    @ApiModelProperty(required = true, value = "Name of the SKU")
    private String name;

    @ApiModelProperty(required = true, value = "Number of items in a single SKU")
    private int skuAmount;

    /**
     * Reads description into name and amount into skuAmount at build time; later changes to the
     * source unit are not reflected, and a null sku fails here with a NullPointerException.
     */
    public SkuSummaryMo(StockKeepingUnitMo sku) {
        this.name = sku.getDescription();
        this.skuAmount = sku.getAmount();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSkuAmount() {
        return skuAmount;
    }

    public void setSkuAmount(int skuAmount) {
        this.skuAmount = skuAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SkuSummaryMo that = (SkuSummaryMo) o;
        // The int field is compared first; name goes through Objects.equals so two summaries with
        // null names count as equal.
        return skuAmount == that.skuAmount &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {

        // Hashes the same two fields equals compares, so equal summaries share a hash.
        return Objects.hash(name, skuAmount);
    }
}
