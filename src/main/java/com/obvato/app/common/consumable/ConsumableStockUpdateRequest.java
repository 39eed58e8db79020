/*
 * Asks to set the stock of one consumable at one location to a given amount, naming both by
 * primitive ids. Since every field is a primitive, an unset id or amount reads as 0 rather than
 * null. equals and hashCode compare all three values.
 */
package com.obvato.app.common.consumable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class ConsumableStockUpdateRequest
{

    @ApiModelProperty(value = "Id of the CostStockLocation", required = true)
    private long locationId;
    
    @ApiModelProperty(value = "Id of the Consumable", required = true)
    private long consumableId;
    
    /**
     * The annotation describes this as the current amount at the location; setAmount stores any
     * int, including negative values, without checking.
     */
    @ApiModelProperty(value = "Current amount of the given Consumable at the given CostStockLocation", required = true)
    private int amount;
    
    public long getLocationId()
    {
        return locationId;
    }

    public void setLocationId(final long locationId)
    {
        this.locationId = locationId;
    }

    public long getConsumableId()
    {
        return consumableId;
    }

    public void setConsumableId(final long consumableId)
    {
        this.consumableId = consumableId;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(final int amount)
    {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableStockUpdateRequest that = (ConsumableStockUpdateRequest) o;
        // Primitive fields are compared with ==, so equality needs all three numbers to match
        // exactly.
        return locationId == that.locationId &&
               consumableId == that.consumableId &&
               amount == that.amount;
    }

    @Override
    public int hashCode()
    {
        // Objects.hash boxes the three primitives into an array before hashing them.
        return Objects.hash(locationId, consumableId, amount);
    }
}
