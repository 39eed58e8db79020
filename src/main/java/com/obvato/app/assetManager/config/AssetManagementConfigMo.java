package com.obvato.app.assetManager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The configuration settings for the asset management implementation.
 */
@ApiModel
public class AssetManagementConfigMo {

    /**
     * Whether or not the source ePOD is required.
     */
    @ApiModelProperty(required = false, value = "Whether or not a source POD is required for transferS (null = optional, true = required, false = forbidden)")
    private Boolean sourcePOD;

    /**
     * Whether or not the target ePOD is required.
     */
    @ApiModelProperty(required = false, value = "Whether or not a TARGET POD is required for transferS (null = optional, true = required, false = forbidden)")
    private Boolean targetPOD;

    /**
     * A scan must precede an action on an asset.
     */
    @ApiModelProperty(required = false, value = "Whether or not a scan is required")
    private boolean requireScanBeforeAction;

    /**
     * The default status to use for damages.
     */
    @ApiModelProperty(required = false, value = "The default unit status for damages")
    private Long defaultDamageStatus;

    /**
     * The default status to use for assets in transit.
     */
    @ApiModelProperty(required = false, value = "The default status for assets in transit")
    private Long defaultInTransitStatus;

    /**
     * The default status to use when inventory can not be found.
     */
    @ApiModelProperty(required = false, value = "The default status when inventory can not be found")
    private Long defaultInventoryNotFoundStatus;

    /**
     * Allow selecting a different one than the default when reporting a damage.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default damage status")
    private boolean allowDamageStatusOverride;

    /**
     * Allow selecting a different one than the default when transferring an asset.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default transit status")
    private boolean allowInTransitStatusOverride;

    /**
     * Allow selecting a different one than the default when performing an inventory.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default inventory missing status")
    private boolean allowInventoryNotFoundStatusOverride;

    /**
     * Set the asset location when an asset is scanned at a cost stock location.
     */
    @ApiModelProperty(required = false, value = "Whether or not a scan should change to the new c/s location")
    private boolean updateAssetLocationWhenScanAtCostStockLocation;

    /**
     * Set the asset location when an asset is scanned outside a cost stock location.
     */
    @ApiModelProperty(required = false, value = "Whether or not a scan should change the current gps location")
    private boolean updateAssetLocationWhenScanOutsideCostStockLocation;

    /**
     * Action when an asset is scanned at another cost stock location.
     */
    @ApiModelProperty(required = false, value = "Popup behaviour when an asset is scanned on other c/s location")
    private ScanBehaviourMo unexpectedCostStockLocationScanBehaviour;

    /**
     * Get the source pod.
     *
     * @return The source pod
     */
    public Boolean getSourcePOD() {
        // Three states: null means optional, true required, false forbidden; do not unbox without
        // checking for null.
        return sourcePOD;
    }

    /**
     * Set the source pod.
     *
     * @param sourcePOD
     *            The source pod
     */
    public void setSourcePOD(Boolean sourcePOD) {
        // Pass null to make the source proof of delivery optional rather than forbidden.
        this.sourcePOD = sourcePOD;
    }

    /**
     * Get the target pod.
     *
     * @return The target pod
     */
    public Boolean getTargetPOD() {
        // Same three states as the source value; null is optional, not forbidden.
        return targetPOD;
    }

    /**
     * Set the target pod.
     *
     * @param targetPOD
     *            The target pod
     */
    public void setTargetPOD(Boolean targetPOD) {
        this.targetPOD = targetPOD;
    }

    /**
     * Get the scan required before an action can be performed.
     *
     * @return The scan required
     */
    public boolean isRequireScanBeforeAction() {
        return requireScanBeforeAction;
    }

    /**
     * Set the scan required before an action can be performed.
     *
     * @param requireScanBeforeAction
     *            The scan required
     */
    public void setRequireScanBeforeAction(boolean requireScanBeforeAction) {
        this.requireScanBeforeAction = requireScanBeforeAction;
    }

    /**
     * Get the default damage status.
     *
     * @return The default damage status
     */
    public Long getDefaultDamageStatus() {
        // May be null when no default damage status is configured.
        return defaultDamageStatus;
    }

    /**
     * Set the default damage status.
     *
     * @param defaultDamageStatus
     *            The default damage status
     */
    public void setDefaultDamageStatus(Long defaultDamageStatus) {
        this.defaultDamageStatus = defaultDamageStatus;
    }

    /**
     * Get the default in transit status.
     *
     * @return The default transit status
     */
    public Long getDefaultInTransitStatus() {
        // May be null when no default transit status is configured.
        return defaultInTransitStatus;
    }

    /**
     * Set the default transit status.
     *
     * @param defaultInTransitStatus
     *            The future default transit status
     */
    public void setDefaultInTransitStatus(Long defaultInTransitStatus) {
        this.defaultInTransitStatus = defaultInTransitStatus;
    }

    /**
     * Get the default missing unit status.
     *
     * @return The default missing unit status
     */
    public Long getDefaultInventoryNotFoundStatus() {
        // May be null when no default not-found status is configured.
        return defaultInventoryNotFoundStatus;
    }

    /**
     * Set the default missing unit status.
     *
     * @param defaultInventoryNotFoundStatus
     *            The future default missing unit status
     */
    public void setDefaultInventoryNotFoundStatus(Long defaultInventoryNotFoundStatus) {
        this.defaultInventoryNotFoundStatus = defaultInventoryNotFoundStatus;
    }

    /**
     * Primitive flag, so an absent value reads as false and the default cannot be overridden.
     */
    public boolean isAllowDamageStatusOverride() {
        return allowDamageStatusOverride;
    }

    public void setAllowDamageStatusOverride(boolean allowDamageStatusOverride) {
        this.allowDamageStatusOverride = allowDamageStatusOverride;
    }

    /**
     * Primitive flag; absent means false.
     */
    public boolean isAllowInTransitStatusOverride() {
        return allowInTransitStatusOverride;
    }

    public void setAllowInTransitStatusOverride(boolean allowInTransitStatusOverride) {
        this.allowInTransitStatusOverride = allowInTransitStatusOverride;
    }

    /**
     * Primitive flag; absent means false.
     */
    public boolean isAllowInventoryNotFoundStatusOverride() {
        return allowInventoryNotFoundStatusOverride;
    }

    public void setAllowInventoryNotFoundStatusOverride(boolean allowInventoryNotFoundStatusOverride) {
        this.allowInventoryNotFoundStatusOverride = allowInventoryNotFoundStatusOverride;
    }

    /**
     * Primitive flag; absent means the location is not updated at a cost stock location.
     */
    public boolean isUpdateAssetLocationWhenScanAtCostStockLocation() {
        return updateAssetLocationWhenScanAtCostStockLocation;
    }

    public void setUpdateAssetLocationWhenScanAtCostStockLocation(boolean updateAssetLocationWhenScanAtCostStockLocation) {
        this.updateAssetLocationWhenScanAtCostStockLocation = updateAssetLocationWhenScanAtCostStockLocation;
    }

    /**
     * Primitive flag; absent means the location is not updated outside a cost stock location.
     */
    public boolean isUpdateAssetLocationWhenScanOutsideCostStockLocation() {
        return updateAssetLocationWhenScanOutsideCostStockLocation;
    }

    public void setUpdateAssetLocationWhenScanOutsideCostStockLocation(boolean updateAssetLocationWhenScanOutsideCostStockLocation) {
        this.updateAssetLocationWhenScanOutsideCostStockLocation = updateAssetLocationWhenScanOutsideCostStockLocation;
    }

    /**
     * May be null when no behaviour is configured.
     */
    public ScanBehaviourMo getUnexpectedCostStockLocationScanBehaviour() {
        return unexpectedCostStockLocationScanBehaviour;
    }

    public void setUnexpectedCostStockLocationScanBehaviour(ScanBehaviourMo unexpectedCostStockLocationScanBehaviour) {
        this.unexpectedCostStockLocationScanBehaviour = unexpectedCostStockLocationScanBehaviour;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AssetManagementConfigMo that = (AssetManagementConfigMo) o;
        // Primitive flags are compared with ==, nullable wrappers with Objects.equals, and the
        // enum by identity, which also handles null.
        return requireScanBeforeAction == that.requireScanBeforeAction
                && allowDamageStatusOverride == that.allowDamageStatusOverride
                && allowInTransitStatusOverride == that.allowInTransitStatusOverride
                && allowInventoryNotFoundStatusOverride == that.allowInventoryNotFoundStatusOverride
                && updateAssetLocationWhenScanAtCostStockLocation == that.updateAssetLocationWhenScanAtCostStockLocation
                && updateAssetLocationWhenScanOutsideCostStockLocation == that.updateAssetLocationWhenScanOutsideCostStockLocation
                && Objects.equals(sourcePOD, that.sourcePOD)
                && Objects.equals(targetPOD, that.targetPOD)
                && Objects.equals(defaultDamageStatus, that.defaultDamageStatus)
                && Objects.equals(defaultInTransitStatus, that.defaultInTransitStatus)
                && Objects.equals(defaultInventoryNotFoundStatus, that.defaultInventoryNotFoundStatus)
                && unexpectedCostStockLocationScanBehaviour == that.unexpectedCostStockLocationScanBehaviour;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares; when adding a field, update both.
        return Objects.hash(sourcePOD, targetPOD, requireScanBeforeAction, defaultDamageStatus, defaultInTransitStatus,
                defaultInventoryNotFoundStatus, allowDamageStatusOverride, allowInTransitStatusOverride,
                allowInventoryNotFoundStatusOverride, updateAssetLocationWhenScanAtCostStockLocation,
                updateAssetLocationWhenScanOutsideCostStockLocation, unexpectedCostStockLocationScanBehaviour);
    }

}
