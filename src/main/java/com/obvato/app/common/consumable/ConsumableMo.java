/*
 * Describes a consumable for the API: its id, entity type and that type's description,
 * description, code, cost, stock counts at the current location and at all other locations, stock
 * keeping units, custom fields and the ids of small, medium and large avatars. Every field is a
 * boxed or reference type, so each one can be null when it has not been set. The two collections
 * are stored and returned as given, not copied. equals and hashCode cover all thirteen fields, and
 * the collections compare by their own equals.
 */
package com.obvato.app.common.consumable;

import com.obvato.app.common.customField.CustomFieldMo;
import com.obvato.app.common.stockKeepingUnit.StockKeepingUnitMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class ConsumableMo
{

    @ApiModelProperty(value = "The unique identifier.", required = false)
    private Long id;

    /**
     * The type is held only as a Long id; its readable text travels in entityTypeDescription, and
     * nothing in this class keeps the two in step.
     */
    @ApiModelProperty(value = "The entity type (if any).", required = false)
    private Long entityType;

    @ApiModelProperty(value = "The description of the entity type.", required = false)
    private String entityTypeDescription;

    /**
     * The annotation calls the description unique per customer, but this class neither checks nor
     * enforces that.
     */
    @ApiModelProperty(value = "The unique (at customer level) description.", required = false)
    private String description;

    @ApiModelProperty(value = "The optional qr-code.", required = false)
    private String code;

    /**
     * A boxed Double, so a missing cost is null rather than 0.0; Objects.equals uses
     * Double.equals, under which NaN equals NaN while 0.0 and -0.0 differ.
     */
    @ApiModelProperty(value = "The cost.", required = false)
    private Double cost;
    
    /**
     * Both stock counts are boxed Integers, so null (no count set) stays distinct from a real
     * count of 0.
     */
    @ApiModelProperty(value = "The total amount of this consumable that's in stock at the current location.", required = false)
    private Integer nrInStockCurrentLocation;

    @ApiModelProperty(value = "The total amount of this consumable that's in stock at every other location.", required = false)
    private Integer nrInStockOtherLocations;
    
    /**
     * Whether two instances match on these collections depends on the collection's own equals; for
     * example, a List and a Set holding the same items are not equal to each other.
     */
    @ApiModelProperty(value = "The SKUs associated with this consumable.", required = false)
    private Collection<StockKeepingUnitMo> stockKeepingUnits;

    @ApiModelProperty(value = "The custom fields of this consumable.", required = false)
    private Collection<CustomFieldMo> customFields;

    /**
     * The three avatar fields hold Long ids, not image bytes.
     */
    @ApiModelProperty(value = "The ID of the small avatar.", required = false)
    private Long avatarSmall;

    @ApiModelProperty(value = "The ID of the medium avatar.", required = false)
    private Long avatarMedium;

    @ApiModelProperty(value = "The ID of the large avatar.", required = false)
    private Long avatarLarge;

    public Long getId()
    {
        return id;
    }

    public void setId(final Long id)
    {
        this.id = id;
    }

    public Long getEntityType()
    {
        return entityType;
    }

    public void setEntityType(final Long entityType)
    {
        this.entityType = entityType;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(final String code)
    {
        this.code = code;
    }

    public Double getCost()
    {
        return cost;
    }

    public void setCost(final Double cost)
    {
        this.cost = cost;
    }

    public Collection<StockKeepingUnitMo> getStockKeepingUnits()
    {
        return stockKeepingUnits;
    }

    public void setStockKeepingUnits(final Collection<StockKeepingUnitMo> stockKeepingUnits)
    {
        this.stockKeepingUnits = stockKeepingUnits;
    }

    public Collection<CustomFieldMo> getCustomFields()
    {
        return customFields;
    }

    public void setCustomFields(final Collection<CustomFieldMo> customFields)
    {
        this.customFields = customFields;
    }

    public Long getAvatarSmall()
    {
        return avatarSmall;
    }

    public void setAvatarSmall(final Long avatarSmall)
    {
        this.avatarSmall = avatarSmall;
    }

    public Long getAvatarMedium()
    {
        return avatarMedium;
    }

    public void setAvatarMedium(final Long avatarMedium)
    {
        this.avatarMedium = avatarMedium;
    }

    public Long getAvatarLarge()
    {
        return avatarLarge;
    }

    public void setAvatarLarge(final Long avatarLarge)
    {
        this.avatarLarge = avatarLarge;
    }

    public String getEntityTypeDescription()
    {
        return entityTypeDescription;
    }

    public void setEntityTypeDescription(final String entityTypeDescription)
    {
        this.entityTypeDescription = entityTypeDescription;
    }

    public Integer getNrInStockCurrentLocation()
    {
        return nrInStockCurrentLocation;
    }

    public void setNrInStockCurrentLocation(final Integer nrInStockCurrentLocation)
    {
        this.nrInStockCurrentLocation = nrInStockCurrentLocation;
    }

    public Integer getNrInStockOtherLocations()
    {
        return nrInStockOtherLocations;
    }

    public void setNrInStockOtherLocations(final Integer nrInStockOtherLocations)
    {
        this.nrInStockOtherLocations = nrInStockOtherLocations;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableMo that = (ConsumableMo) o;
        // Each field is compared with Objects.equals, which treats two nulls as equal; two freshly
        // built instances with every field null are therefore equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(entityType, that.entityType) &&
                Objects.equals(entityTypeDescription, that.entityTypeDescription) &&
                Objects.equals(description, that.description) &&
                Objects.equals(code, that.code) &&
                Objects.equals(cost, that.cost) &&
                Objects.equals(stockKeepingUnits, that.stockKeepingUnits) &&
                Objects.equals(customFields, that.customFields) &&
                Objects.equals(avatarSmall, that.avatarSmall) &&
                Objects.equals(avatarMedium, that.avatarMedium) &&
                Objects.equals(avatarLarge, that.avatarLarge) &&
                Objects.equals(nrInStockCurrentLocation, that.nrInStockCurrentLocation) &&
                Objects.equals(nrInStockOtherLocations, that.nrInStockOtherLocations);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same thirteen fields that equals compares; because the collections are held
        // by reference, changing their contents afterwards changes this hash, including while the
        // object sits in a hash-based set or map.
        return Objects
                .hash(id, entityType, entityTypeDescription, description, code, cost, stockKeepingUnits, customFields,
                        avatarSmall, avatarMedium, avatarLarge, nrInStockCurrentLocation, nrInStockOtherLocations);
    }
}
