package com.obvato.app.assetManager.offline;

import com.obvato.app.common.asset.EntitySummaryMo;
import com.obvato.app.common.asset.UnitMo;
import com.obvato.app.common.consumable.ConsumableMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Offline data wrapper MO
 *
 */
@ApiModel
public class OfflineDataWrapper {

    /**
     * The data itself; the collections below hold the entities it refers to, so a reader can
     * resolve references without further lookups.
     */
    @ApiModelProperty(required = true, value = "All offline data with references to other entities")
    private OfflineData offlineData;

    /**
     * Required fields are documented as always present. This class does not enforce that, and any
     * of them may still be null here.
     */
    @ApiModelProperty(required = true, value = "List of referenced consumables")
    private Collection<ConsumableMo> consumables;
    
    @ApiModelProperty(required = true, value = "List of referenced assets")
    private Collection<UnitMo> assets;

    @ApiModelProperty(required = true, value = "List of referenced entity types")
    private Collection<EntityTypeMo> entityTypes;

    /**
     * Units, persons and locations share the summary type EntitySummaryMo, so only the field they
     * sit in tells them apart. Putting an entry in the wrong setter compiles without complaint.
     */
    @ApiModelProperty(required = true, value = "List of Units")
    private Collection<EntitySummaryMo> units;

    @ApiModelProperty(required = true, value = "List of Persons")
    private Collection<EntitySummaryMo> persons;

    @ApiModelProperty(required = true, value = "List of Locations")
    private Collection<EntitySummaryMo> locations;

    /**
     * The group lists below are optional, unlike the entity lists above, so readers must handle
     * null for them.
     */
    @ApiModelProperty(required = false, value = "List of Unit Groups")
    private Collection<GroupSummaryMo> unitsGroups;
    
    @ApiModelProperty(required = false, value = "List of Person Groups")
    private Collection<GroupSummaryMo> personGroups;
    
    @ApiModelProperty(required = false, value = "List of Location Groups")
    private Collection<GroupSummaryMo> locationGroups;
    
    @ApiModelProperty(required = false, value = "List of Cost Location Groups")
    private Collection<GroupSummaryMo> costLocationGroups;
    
    @ApiModelProperty(required = false, value = "List of Stock Location Groups")
    private Collection<GroupSummaryMo> stockLocationGroups;

    /**
     * @return the offline data
     */
    public OfflineData getOfflineData() {
        return offlineData;
    }

    /**
     * @param offlineData the offline data to set
     */
    public void setOfflineData(OfflineData offlineData) {
        // Stores the reference without copying. Changes made later through the caller's object
        // show up here and alter equals and hashCode.
        this.offlineData = offlineData;
    }

    /**
     * @return the referenced consumables
     */
    public Collection<ConsumableMo> getConsumables() {
        return consumables;
    }
    /**
     * @param consumables the referenced consumables to set
     */
    public void setConsumables(Collection<ConsumableMo> consumables) {
        this.consumables = consumables;
    }
    
    /**
     * @return the referenced assets
     */
    public Collection<UnitMo> getAssets() {
        return assets;
    }
    /**
     * @param assets the referenced assets to set
     */
    public void setAssets(Collection<UnitMo> assets) {
        this.assets = assets;
    }

    /**
     * @return the referenced entity types
     */
    public Collection<EntityTypeMo> getEntityTypes() {
        return entityTypes;
    }

    /**
     * @param entityTypes the referenced entity types to set
     */
    public void setEntityTypes(Collection<EntityTypeMo> entityTypes) {
        this.entityTypes = entityTypes;
    }

    /**
     * @return the units
     */
    public Collection<EntitySummaryMo> getUnits() {
        return units;
    }

    /**
     * @param units the units to set
     */
    public void setUnits(Collection<EntitySummaryMo> units) {
        this.units = units;
    }

    /**
     * @return the persons
     */
    public Collection<EntitySummaryMo> getPersons() {
        return persons;
    }

    /**
     * @param persons the persons to set
     */
    public void setPersons(Collection<EntitySummaryMo> persons) {
        this.persons = persons;
    }

    /**
     * @return the locations
     */
    public Collection<EntitySummaryMo> getLocations() {
        return locations;
    }

    /**
     * @param locations the locations to set
     */
    public void setLocations(Collection<EntitySummaryMo> locations) {
        this.locations = locations;
    }
    
    /**
     * @return the unit groups
     */
    public Collection<GroupSummaryMo> getUnitsGroups() {
        return unitsGroups;
    }

    /**
     * @param unitsGroups the unit groups to set
     */
    public void setUnitsGroups(Collection<GroupSummaryMo> unitsGroups) {
        this.unitsGroups = unitsGroups;
    }

    /**
     * @return the person groups
     */
    public Collection<GroupSummaryMo> getPersonGroups() {
        return personGroups;
    }

    /**
     * @param personGroups the person groups to set
     */
    public void setPersonGroups(Collection<GroupSummaryMo> personGroups) {
        this.personGroups = personGroups;
    }
    
    /**
     * @return the location groups
     */
    public Collection<GroupSummaryMo> getLocationGroups() {
        return locationGroups;
    }

    /**
     * @param locationGroups the location groups to set
     */
    public void setLocationGroups(Collection<GroupSummaryMo> locationGroups) {
        this.locationGroups = locationGroups;
    }
    
    /**
     * @return the cost location groups
     */
    public Collection<GroupSummaryMo> getCostLocationGroups() {
        return costLocationGroups;
    }

    /**
     * @param costLocationGroups the cost location groups to set
     */
    public void setCostLocationGroups(Collection<GroupSummaryMo> costLocationGroups) {
        this.costLocationGroups = costLocationGroups;
    }
    
    /**
     * @return the stock location groups
     */
    public Collection<GroupSummaryMo> getStockLocationGroups() {
        return stockLocationGroups;
    }

    /**
     * @param stockLocationGroups the stock location groups to set
     */
    public void setStockLocationGroups(Collection<GroupSummaryMo> stockLocationGroups) {
        this.stockLocationGroups = stockLocationGroups;
    }

    /**
     * Compares all twelve fields, including the nested offline data, so two wrappers are equal
     * only when their data and every reference list match. Null and empty lists differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match means a subclass never equals this class, which keeps equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        OfflineDataWrapper that = (OfflineDataWrapper) o;
        return Objects.equals(offlineData, that.offlineData) &&
                Objects.equals(consumables, that.consumables) &&
                Objects.equals(assets, that.assets) &&
                Objects.equals(entityTypes, that.entityTypes) &&
                Objects.equals(units, that.units) &&
                Objects.equals(persons, that.persons) &&
                Objects.equals(locations, that.locations) &&
                Objects.equals(unitsGroups, that.unitsGroups) &&
                Objects.equals(personGroups, that.personGroups) &&
                Objects.equals(locationGroups, that.locationGroups) &&
                Objects.equals(costLocationGroups, that.costLocationGroups) &&
                Objects.equals(stockLocationGroups, that.stockLocationGroups);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields used in equals, in the same order, so equal wrappers hash
        // alike. The cost grows with the size of every list, since each element is hashed.
        return Objects.hash(offlineData, consumables, assets, entityTypes, units, persons, locations, unitsGroups, personGroups, locationGroups, costLocationGroups, stockLocationGroups);
    }
}
