/*
 * Describes a stock keeping unit as sent back to clients. It carries the fields of the create and
 * update requests plus an id and three values about the linked consumable: its name, its entity
 * type and that type's description. The class only stores these values. The equals and hashCode
 * methods both use all nine fields, so two instances are equal only when every field matches, id
 * included.
 */
package com.obvato.app.common.stockKeepingUnit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class StockKeepingUnitMo {

    @ApiModelProperty(required = false, value = "The unique identifier")
    private Long id;

    @ApiModelProperty(required = false, value = "The consumable this is linked to")
    private long consumable;

    @ApiModelProperty(required = false, value = "The name of the consumable")
    private String consumableName;

    @ApiModelProperty(required = false, value = "The unique (on customer level) description of this SKU")
    private String description;

    @ApiModelProperty(required = false, value = "The optional qr-code")
    private String code;

    @ApiModelProperty(required = false, value = "The amount of the linked consumable this contains")
    private int amount;

    @ApiModelProperty(required = false, value = "The cost of this stock keeping unit")
    private Double cost;

    @ApiModelProperty(required = false, value = "The entity type of the consumable linked to this stock keeping unit")
    private Long entityType;

    @ApiModelProperty(required = false, value = "The (translated) description of the entity type of the consumable linked to this stock keeping unit")
    private String entityTypeDescription;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getConsumableName() {
        return consumableName;
    }

    public void setConsumableName(String consumableName) {
        this.consumableName = consumableName;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public String getEntityTypeDescription() {
        return entityTypeDescription;
    }

    public void setEntityTypeDescription(String entityTypeDescription) {
        this.entityTypeDescription = entityTypeDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes equality strict about runtime type, so a subclass instance
        // never equals a plain one even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        StockKeepingUnitMo that = (StockKeepingUnitMo) o;
        // Two objects with identical data but different ids are unequal, and null-safe
        // Objects.equals covers each boxed or String field.
        return consumable == that.consumable &&
                amount == that.amount &&
                Objects.equals(id, that.id) &&
                Objects.equals(consumableName, that.consumableName) &&
                Objects.equals(description, that.description) &&
                Objects.equals(code, that.code) &&
                Objects.equals(cost, that.cost) &&
                Objects.equals(entityType, that.entityType) &&
                Objects.equals(entityTypeDescription, that.entityTypeDescription);
    }

    @Override
    public int hashCode() {

        // Lists the same nine fields as equals, which keeps the hash consistent with equality.
        return Objects.hash(id, consumable, consumableName, description, code, amount, cost, entityType, entityTypeDescription);
    }
}
