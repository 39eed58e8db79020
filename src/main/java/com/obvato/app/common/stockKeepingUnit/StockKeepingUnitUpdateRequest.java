/*
 * Holds the editable fields of a stock keeping unit for an update call, documented for Swagger and
 * shaped like the create request. It sets no id, so the unit being changed must be named outside
 * this object. The class only stores the values and enforces none of the documented rules, such as
 * an optional code or a description unique per customer.
 */
package com.obvato.app.common.stockKeepingUnit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class StockKeepingUnitUpdateRequest {



    @ApiModelProperty(required = false, value = "The consumable this is linked to")
    private long consumable;

    @ApiModelProperty(required = false, value = "The unique (on customer level) description of this SKU")
    private String description;

    @ApiModelProperty(required = false, value = "The optional qr-code")
    private String code;

    @ApiModelProperty(required = false, value = "The amount of the linked consumable this contains")
    private int amount;

    @ApiModelProperty(required = false, value = "The cost of this stock keeping unit")
    private Double cost;

    public long getConsumable() {
        return consumable;
    }

    public void setConsumable(long consumable) {
        this.consumable = consumable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass of this request never compares equal.
        if (o == null || getClass() != o.getClass()) return false;
        StockKeepingUnitUpdateRequest that = (StockKeepingUnitUpdateRequest) o;
        // Primitives compare by value, and the other fields by Objects.equals, which treats two
        // nulls as equal.
        return consumable == that.consumable &&
                amount == that.amount &&
                Objects.equals(description, that.description) &&
                Objects.equals(code, that.code) &&
                Objects.equals(cost, that.cost);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals reads, so equal updates collide as expected.
        return Objects.hash(consumable, description, code, amount, cost);
    }
}
