package com.obvato.app.common.asset;

import com.obvato.gateway.entity.unit.UnitCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A single item in the search result.
 */
@ApiModel
public class AssetSearchResult {

    /**
     * The same id field is used for units, consumables and entity types, so it is unique only
     * within one kind and means nothing without knowing which kind this is.
     */
    @ApiModelProperty(value = "The id of the unit, consumable or entity type. This object can be either.", required = false)
    private long id;

    @ApiModelProperty(value = "The description of the unit or consumable.", required = false)
    private String description;

    @ApiModelProperty(value = "The description of the entity type, if description is also provided this entity type belongs to that unit/consumable.", required = false)
    private String typeDescription;

    /**
     * Boxed, so null means "no entity type" and is distinct from false.
     */
    @ApiModelProperty(value = "Set to true if the entity type (if any) has descendants.", required = false)
    private Boolean hasSubTypes;

    /**
     * Null when this result is not a unit, or when the unit has no known location.
     */
    @ApiModelProperty(value = "Only provided if this object represents a unit. The unit's last known cost/stock location.", required = false)
    private Long lastCostStockLocation;

    @ApiModelProperty(value = "Only provided if this object represents a unit. The unit's status color.", required = false)
    private String unitStatusColor;

    /**
     * nrOverdueEvents and nrOpenDamages are primitives, so for results that are not units they
     * read as 0 rather than being absent.
     */
    @ApiModelProperty(value = "Only provided if this object represents a unit. The number of overdue events.", required = false)
    private long nrOverdueEvents;

    @ApiModelProperty(value = "Only provided if this object represents a unit. The number of open damages.", required = false)
    private long nrOpenDamages;

    /**
     * hasOdometer and hasOperationHours both default to false, so unless they are set explicitly a
     * result reports neither.
     */
    @ApiModelProperty(value = "Whether or not this Asset supports Odometer.", required = true)
    private boolean hasOdometer = false;

    @ApiModelProperty(value = "Whether or not this Asset supports Operating Hours.", required = true)
    private boolean hasOperationHours = false;

    /**
     * Null for results that are not units; it is compared by reference in equals, which is correct
     * for an enum.
     */
    @ApiModelProperty(value = "The category of the asset.", required = false)
    private UnitCategory category;

    /**
     * Gets the id.
     *
     * @return The id.
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id The id to set.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets the description.
     *
     * @return The description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the type description.
     *
     * @return The type description.
     */
    public String getTypeDescription() {
        return typeDescription;
    }

    /**
     * Sets the type description.
     *
     * @param typeDescription The type description to set.
     */
    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    /**
     * Gets the has sub types.
     *
     * @return The has sub types.
     */
    public Boolean getHasSubTypes() {
        return hasSubTypes;
    }

    /**
     * Sets the has sub types.
     *
     * @param hasSubTypes The has sub types to set.
     */
    public void setHasSubTypes(Boolean hasSubTypes) {
        this.hasSubTypes = hasSubTypes;
    }

    /**
     * Gets the last cost stock location id.
     *
     * @return The last cost stock location id.
     */
    public Long getLastCostStockLocation() {
        return lastCostStockLocation;
    }

    /**
     * Sets the last cost stock location id.
     *
     * @param lastCostStockLocation The last cost stock location id to set.
     */
    public void setLastCostStockLocation(Long lastCostStockLocation) {
        this.lastCostStockLocation = lastCostStockLocation;
    }

    /**
     * Gets the unit status color.
     *
     * @return The unit status color.
     */
    public String getUnitStatusColor() {
        return unitStatusColor;
    }

    /**
     * Sets the unit status color.
     *
     * @param unitStatusColor The unit status color to set.
     */
    public void setUnitStatusColor(String unitStatusColor) {
        this.unitStatusColor = unitStatusColor;
    }

    /**
     * Gets the number of overdue events.
     *
     * @return The number of overdue events.
     */
    public long getNrOverdueEvents() {
        return nrOverdueEvents;
    }

    /**
     * Sets the number of overdue events.
     *
     * @param nrOverdueEvents The number of overdue events to set.
     */
    public void setNrOverdueEvents(long nrOverdueEvents) {
        this.nrOverdueEvents = nrOverdueEvents;
    }

    /**
     * Gets the number of open damages.
     *
     * @return The number of open damages.
     */
    public long getNrOpenDamages() {
        return nrOpenDamages;
    }

    /**
     * Sets the number of open damages.
     *
     * @param nrOpenDamages The number of open damages to set.
     */
    public void setNrOpenDamages(long nrOpenDamages) {
        this.nrOpenDamages = nrOpenDamages;
    }
    
    /**
     * @return true when this Asset supports Odometer.
     */
    public boolean isHasOdometer() {
        return hasOdometer;
    }

    /**
     * @param hasOdometer <code>true</code> when this Asset supports Odometer. <code>false</code> otherwise.
     */
    public void setHasOdometer(boolean hasOdometer) {
        this.hasOdometer = hasOdometer;
    }

    /**
     * @return true when this Asset supports Operating Hours.
     */
    public boolean isHasOperationHours() {
        return hasOperationHours;
    }

    /**
     * @param hasOperationHours <code>true</code> when this Asset supports Operating Hours. <code>false</code> otherwise.
     */
    public void setHasOperationHours(boolean hasOperationHours) {
        this.hasOperationHours = hasOperationHours;
    }

    public UnitCategory getCategory() {
        return category;
    }

    public void setCategory(UnitCategory category) {
        this.category = category;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        // All eleven fields must match; two results for the same id with different counts or
        // colors are not equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AssetSearchResult that = (AssetSearchResult) o;
        return id == that.id &&
                nrOverdueEvents == that.nrOverdueEvents &&
                nrOpenDamages == that.nrOpenDamages &&
                hasOdometer == that.hasOdometer &&
                hasOperationHours == that.hasOperationHours &&
                Objects.equals(description, that.description) &&
                Objects.equals(typeDescription, that.typeDescription) &&
                Objects.equals(hasSubTypes, that.hasSubTypes) &&
                Objects.equals(lastCostStockLocation, that.lastCostStockLocation) &&
                Objects.equals(unitStatusColor, that.unitStatusColor) &&
                category == that.category;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so results whose counts change must not be
        // kept in hash-based collections while they change.
        return Objects.hash(id, description, typeDescription, hasSubTypes, lastCostStockLocation, unitStatusColor, nrOverdueEvents, nrOpenDamages, hasOdometer, hasOperationHours, category);
    }
}
