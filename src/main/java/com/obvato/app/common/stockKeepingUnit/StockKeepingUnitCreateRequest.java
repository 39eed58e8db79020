/*
 * Holds the client-supplied fields for a new stock keeping unit and describes them to Swagger
 * through the annotations. The class stores and compares values but checks none of the rules its
 * annotations mention, such as uniqueness of the description. The equals and hashCode methods use
 * the same five fields, so a request can serve as a hash key.
 */
package com.obvato.app.common.stockKeepingUnit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class StockKeepingUnitCreateRequest {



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
        // Comparing getClass values rather than using instanceof means an instance of a subclass
        // never equals a plain request.
        if (o == null || getClass() != o.getClass()) return false;
        StockKeepingUnitCreateRequest that = (StockKeepingUnitCreateRequest) o;
        // Primitive fields compare with ==, and the nullable ones go through Objects.equals, so
        // two null descriptions, codes or costs count as equal.
        return consumable == that.consumable &&
                amount == that.amount &&
                Objects.equals(description, that.description) &&
                Objects.equals(code, that.code) &&
                Objects.equals(cost, that.cost);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests always share a hash code.
        return Objects.hash(consumable, description, code, amount, cost);
    }
}
