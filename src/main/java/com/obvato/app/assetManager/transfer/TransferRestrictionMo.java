/*
 * Describes where assets of one asset group belonging to one customer may be transferred, as a
 * serializable, Swagger-documented data object. It holds a description and two lists of location
 * group ids, one for cost locations and one for stock locations. Plain getters and setters store
 * and return the given references, and equals and hashCode cover all six fields.
 */
package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TransferRestrictionMo implements Serializable
{
    @ApiModelProperty(required = true, value = "Unique identifier")
    private Long id;

    @ApiModelProperty(required = true, value = "Description")
    private String description;

    @ApiModelProperty(required = true, value = "The customer this belongs to")
    private long customerId;

    @ApiModelProperty(required = true, value = "The asset group this restriction applies to")
    private long assetGroupId;

    @ApiModelProperty(required = true, value = "The cost location groups this applies to. NULL list = no restrictions, empty list = transferring is forbidden to any location, otherwise transfers can only occur to members of the location groups in this list")
    private List<Long> costLocationGroups;

    @ApiModelProperty(required = true, value = "The stock location groups this applies to. NULL list = no restrictions, empty list = transferring is forbidden to any location, otherwise transfers can only occur to members of the location groups in this list")
    private List<Long> stockLocationGroups;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public long getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(long customerId)
    {
        this.customerId = customerId;
    }

    public long getAssetGroupId()
    {
        return assetGroupId;
    }

    public void setAssetGroupId(long assetGroupId)
    {
        this.assetGroupId = assetGroupId;
    }

    public List<Long> getCostLocationGroups()
    {
        return costLocationGroups;
    }

    public void setCostLocationGroups(List<Long> costLocationGroups)
    {
        this.costLocationGroups = costLocationGroups;
    }

    public List<Long> getStockLocationGroups()
    {
        return stockLocationGroups;
    }

    public void setStockLocationGroups(List<Long> stockLocationGroups)
    {
        this.stockLocationGroups = stockLocationGroups;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        TransferRestrictionMo that = (TransferRestrictionMo) o;
        // Lists compare element by element in order, so the same group ids in a different order
        // make two restrictions unequal.
        return customerId == that.customerId && assetGroupId == that.assetGroupId
                && Objects.equals(id, that.id)
                && Objects.equals(description, that.description) && Objects
                .equals(costLocationGroups, that.costLocationGroups) && Objects
                .equals(stockLocationGroups, that.stockLocationGroups);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash boxes customerId and assetGroupId, and the lists hash by content, so
        // changing a list after this object is used as a hash key changes this hash.
        return Objects
                .hash(id, description, customerId, assetGroupId, costLocationGroups, stockLocationGroups);
    }
}
