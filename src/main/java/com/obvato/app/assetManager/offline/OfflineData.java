/*
 * Bundles what a client needs to work at one location without a connection: id lists of assets and
 * consumables present or in transfer, lists of locations, damages, transfers, schedules and
 * statuses, four configuration objects, the user's permissions and earlier inventory counts. It is
 * a mutable, Serializable bean whose only logic is stamping the creation time in its constructor
 * and comparing or hashing all twenty fields. Every field except the timestamp is filled only
 * through its setter and stays null until then. Because the timestamp takes part in equals, two
 * bundles built from the same data at different moments are not equal.
 */
package com.obvato.app.assetManager.offline;

import com.obvato.app.assetManager.config.AssetManagementConfigMo;
import com.obvato.app.assetManager.config.DamageConfigMo;
import com.obvato.app.assetManager.config.InventoryConfigMo;
import com.obvato.app.assetManager.config.TransferConfigMo;
import com.obvato.app.assetManager.config.UnitStatusMo;
import com.obvato.app.assetManager.damage.UnitDamageMo;
import com.obvato.app.assetManager.event.ScheduleMo;
import com.obvato.app.assetManager.event.UnitScheduleDueMo;
import com.obvato.app.assetManager.inventory.InventoryCountsMo;
import com.obvato.app.assetManager.transfer.TransferMo;
import com.obvato.app.assetManager.transfer.TransferRestrictionMo;
import com.obvato.app.common.costStockLocation.CostStockLocationMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel
public class OfflineData implements Serializable {

    /**
     * The no-argument constructor sets this to the moment of construction, and the setter can
     * replace it; a null timestamp matches only another null one in equals.
     */
    @ApiModelProperty(required = true, value = "The timestamp when this data was generated")
    private Date timestamp;

    /**
     * The list is stored by reference, so a caller that keeps and modifies it also changes this
     * object's equals and hashCode results.
     */
    @ApiModelProperty(required = false, value = "List of Assets present at the current Location")
    private List<Long> assets;

    @ApiModelProperty(required = false, value = "List of Consumables present at the current Location")
    private List<Long> consumables;

    @ApiModelProperty(required = false, value = "List of all Locations")
    private List<CostStockLocationMo> locations;

    /**
     * Damage entries as UnitDamageMo objects; like every list here, this stays null until set.
     */
    @ApiModelProperty(required = false, value = "List of Damages related to Assets present at (or in transfer to) the current Location")
    private List<UnitDamageMo> damages;

    @ApiModelProperty(required = false, value = "List of incoming Transfers to the current Location")
    private List<TransferMo> transfers;

    /**
     * Separate from the assets list; nothing in this class checks that an id appears in only one
     * of the two.
     */
    @ApiModelProperty(required = false, value = "List of Assets in Transfer to the current Location")
    private List<Long> assetsInTransfer;

    @ApiModelProperty(required = false, value = "List of Consumables in Transfer to the current Location")
    private List<Long> consumablesInTransfer;

    /**
     * Entity type ids for assets and, in the next field, for consumables; duplicates and order are
     * kept as the list holds them.
     */
    @ApiModelProperty(required = false, value = "List of Entity Types relevant for the Assets at the current Location")
    private List<Long> assetEntityTypes;

    @ApiModelProperty(required = false, value = "List of Entity Types relevant for the Consumables at the current Location")
    private List<Long> consumableEntityTypes;

    @ApiModelProperty(required = false, value = "List of Event Schedules related to Assets present at (or in transfer to) the current Location")
    private List<ScheduleMo> schedules;

    /**
     * A flat List of UnitScheduleDueMo; this class offers no lookup by unit id, so finding one
     * unit's entries means scanning the list.
     */
    @ApiModelProperty(required = false, value = "Map containing a List of UnitScheduleDueMo per Unit id")
    private List<UnitScheduleDueMo> nextDueSchedules;

    /**
     * The four configuration objects are single values rather than lists, and each stays null
     * unless its setter is called.
     */
    @ApiModelProperty(required = false, value = "Global Asset Management Configuration")
    private AssetManagementConfigMo assetManagementConfig;

    @ApiModelProperty(required = false, value = "Damage Configuration")
    private DamageConfigMo damageConfig;

    @ApiModelProperty(required = false, value = "Inventory Configuration")
    private InventoryConfigMo inventoryConfig;

    @ApiModelProperty(required = false, value = "Transfer Configuration")
    private TransferConfigMo transferConfig;

    @ApiModelProperty(required = false, value = "List of available Unit Statuses")
    private List<UnitStatusMo> unitStatuses;

    /**
     * Permission names as plain strings; List.equals makes both order and duplicates count when
     * two bundles are compared.
     */
    @ApiModelProperty(required = true, value = "List of Permissions for the current User")
    private List<String> permissions;

    /**
     * Reuses InventoryCountsMo, so each earlier inventory carries its id, time, comment and three
     * tallies but no asset lists.
     */
    @ApiModelProperty(required = false, value = "List of previous Inventories for the current Location")
    private List<InventoryCountsMo> previousInventories;

    /**
     * Restriction objects are stored as given; this class applies none of them.
     */
    @ApiModelProperty(required = false, value = "List of transfer restrictions")
    private List<TransferRestrictionMo> transferRestrictions;

    /**
     * Stamps the current time with new Date(), so the value reflects when the object was built,
     * not when any list was filled. Java deserialization of a Serializable class does not run this
     * constructor, so a deserialized copy keeps the stored timestamp.
     */
    public OfflineData() {
        timestamp = new Date();
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Accepts null; no other field depends on this value.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public List<Long> getAssets() {
        return assets;
    }

    public void setAssets(List<Long> assets) {
        this.assets = assets;
    }

    public List<Long> getConsumables() {
        return consumables;
    }

    public void setConsumables(List<Long> consumables) {
        this.consumables = consumables;
    }

    public List<CostStockLocationMo> getLocations() {
        return locations;
    }

    public void setLocations(List<CostStockLocationMo> locations) {
        this.locations = locations;
    }

    public List<UnitDamageMo> getDamages() {
        return damages;
    }

    public void setDamages(List<UnitDamageMo> damages) {
        this.damages = damages;
    }

    public List<TransferMo> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<TransferMo> transfers) {
        this.transfers = transfers;
    }

    public List<Long> getAssetsInTransfer() {
        return assetsInTransfer;
    }

    public void setAssetsInTransfer(List<Long> assetsInTransfer) {
        this.assetsInTransfer = assetsInTransfer;
    }

    public List<Long> getConsumablesInTransfer() {
        return consumablesInTransfer;
    }

    public void setConsumablesInTransfer(List<Long> consumablesInTransfer) {
        this.consumablesInTransfer = consumablesInTransfer;
    }

    public List<Long> getAssetEntityTypes() {
        return assetEntityTypes;
    }

    public void setAssetEntityTypes(List<Long> assetEntityTypes) {
        this.assetEntityTypes = assetEntityTypes;
    }

    public List<Long> getConsumableEntityTypes() {
        return consumableEntityTypes;
    }

    public void setConsumableEntityTypes(List<Long> consumableEntityTypes) {
        this.consumableEntityTypes = consumableEntityTypes;
    }

    public List<ScheduleMo> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<ScheduleMo> schedules) {
        this.schedules = schedules;
    }

    public List<UnitScheduleDueMo> getNextDueSchedules() {
        return nextDueSchedules;
    }

    public void setNextDueSchedules(final List<UnitScheduleDueMo> nextDueSchedules) {
        this.nextDueSchedules = nextDueSchedules;
    }

    public AssetManagementConfigMo getAssetManagementConfig() {
        return assetManagementConfig;
    }

    public void setAssetManagementConfig(AssetManagementConfigMo assetManagementConfig) {
        this.assetManagementConfig = assetManagementConfig;
    }

    public DamageConfigMo getDamageConfig() {
        return damageConfig;
    }

    public void setDamageConfig(DamageConfigMo damageConfig) {
        this.damageConfig = damageConfig;
    }

    public InventoryConfigMo getInventoryConfig() {
        return inventoryConfig;
    }

    public void setInventoryConfig(InventoryConfigMo inventoryConfig) {
        this.inventoryConfig = inventoryConfig;
    }

    public TransferConfigMo getTransferConfig() {
        return transferConfig;
    }

    public void setTransferConfig(TransferConfigMo transferConfig) {
        this.transferConfig = transferConfig;
    }

    public List<UnitStatusMo> getUnitStatuses() {
        return unitStatuses;
    }

    public void setUnitStatuses(List<UnitStatusMo> unitStatuses) {
        this.unitStatuses = unitStatuses;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<InventoryCountsMo> getPreviousInventories() {
        return previousInventories;
    }

    public void setPreviousInventories(final List<InventoryCountsMo> previousInventories) {
        this.previousInventories = previousInventories;
    }

    public List<TransferRestrictionMo> getTransferRestrictions() {
        return transferRestrictions;
    }

    public void setTransferRestrictions(List<TransferRestrictionMo> transferRestrictions) {
        this.transferRestrictions = transferRestrictions;
    }

    /**
     * Compares all twenty fields in declaration order with null-safe Objects.equals and stops at
     * the first difference. List fields delegate to List.equals, which compares element by
     * element, so content comparison relies on each element class's own equals.
     */
    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final OfflineData that = (OfflineData) o;

        // Example: two bundles built 5 ms apart with identical lists already differ at this first
        // check, since Date.equals compares milliseconds.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(assets, that.assets)
                && Objects.equals(consumables, that.consumables)
                && Objects.equals(locations, that.locations)
                && Objects.equals(damages, that.damages)
                && Objects.equals(transfers, that.transfers)
                && Objects.equals(assetsInTransfer, that.assetsInTransfer)
                && Objects.equals(consumablesInTransfer, that.consumablesInTransfer)
                && Objects.equals(assetEntityTypes, that.assetEntityTypes)
                && Objects.equals(consumableEntityTypes, that.consumableEntityTypes)
                && Objects.equals(schedules, that.schedules)
                && Objects.equals(nextDueSchedules, that.nextDueSchedules)
                && Objects.equals(assetManagementConfig, that.assetManagementConfig)
                && Objects.equals(damageConfig, that.damageConfig)
                && Objects.equals(inventoryConfig, that.inventoryConfig)
                && Objects.equals(transferConfig, that.transferConfig)
                && Objects.equals(unitStatuses, that.unitStatuses)
                && Objects.equals(permissions, that.permissions)
                && Objects.equals(previousInventories, that.previousInventories)
                && Objects.equals(transferRestrictions, that.transferRestrictions);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals uses, so equal bundles hash alike; each list
        // hash walks every element, so the cost grows with the amount of data.
        return Objects.hash(timestamp, assets, consumables, locations, damages, transfers, assetsInTransfer, consumablesInTransfer, assetEntityTypes, consumableEntityTypes, schedules, nextDueSchedules, assetManagementConfig, damageConfig, inventoryConfig, transferConfig, unitStatuses, permissions, previousInventories, transferRestrictions);
    }
}
