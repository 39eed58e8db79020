/*
 * Describes everything known about one scanned tag: its kind, whether and to what it is linked,
 * its activation state, and battery, configuration and firmware details. It is a plain mutable
 * bean filled through setters and read through getters, with no checks tying fields together.
 * Optional fields use wrapper or reference types so that null can mean "none" or "unknown", while
 * the boolean flags always hold a value and default to false. Equality and hashing cover all 21
 * fields.
 */
package com.obvato.app.enrollment.tag;

import com.obvato.app.common.asset.UnitMo;
import com.obvato.app.common.consumable.ConsumableMo;
import com.obvato.app.common.stockKeepingUnit.StockKeepingUnitMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class TagInfoResponse implements Serializable {
    /**
     * Which of A_TAG, A_TRACK or CODE the scanned value was recognised as.
     */
    @ApiModelProperty(required = true, value = "The type of tag that got scanned")
    private TagType tagType;

    /**
     * Boxed so that an unlinked tag can carry null instead of a misleading 0.
     */
    @ApiModelProperty(required = false, value = "The id of the linked tag, if any. ")
    private Long tagId;

    /**
     * Per the model description, filled only for a-tags and a-tracks; stays null otherwise.
     */
    @ApiModelProperty(required = false, value = "The full identifier (qr-code) of the linked tag, if any. Note: only for a-tags and a-tracks")
    private String tagIdentifier;

    /**
     * Primitive flag, so a response built without setting it reports false (not linked).
     */
    @ApiModelProperty(required = true, value = "If this tag is currently linked")
    private boolean linked;

    /**
     * Described as relevant only for A_TAG; for other tag types it keeps its default false unless
     * set.
     */
    @ApiModelProperty(required = true, value = "If this tag is currently active (only relevant for A-Tag)")
    private boolean active;

    @ApiModelProperty(required = true, value = "If this tag can be activated (only relevant for A-Tag)")
    private boolean activatable;

    /**
     * Also a primitive, so a config update is reported as not allowed unless explicitly set to
     * true.
     */
    @ApiModelProperty(required = true, value = "If this tag's configuration can be updated")
    private boolean canUpdateConfig;

    /**
     * Selects which of unit, consumable or sku is expected to be filled; nothing here enforces
     * that the matching field is the one that is set.
     */
    @ApiModelProperty(required = false, value = "The type of item this tag is linked to")
    private LinkType linkedItemType;

    @ApiModelProperty(required = false, value = "The linked Unit, if any.")
    private UnitMo unit;

    /**
     * May be set alongside sku, when it holds the consumable that belongs to the linked SKU rather
     * than a directly linked consumable.
     */
    @ApiModelProperty(required = false, value = "The linked Consumable or the Consumble for the linked SKU, if any.")
    private ConsumableMo consumable;

    @ApiModelProperty(required = false, value = "The linked SKU, if any.")
    private StockKeepingUnitMo sku;

    /**
     * Kept as text rather than a number, so its format is whatever the producer writes.
     */
    @ApiModelProperty(required = false, value = "The current battery, if any.")
    private String currentBattery;

    @ApiModelProperty(required = false, value = "The active configuration, if any.")
    private String currentConfiguration;

    /**
     * Together with targetConfigurationCrc it lets a reader see whether the active configuration
     * differs from the target, for example 0x1A2B against 0x3C4D meaning an update is pending.
     */
    @ApiModelProperty(required = false, value = "The active configuration's crc, if any.")
    private Integer currentConfigurationCrc;

    @ApiModelProperty(required = false, value = "The target configuration's crc, if any.")
    private Integer targetConfigurationCrc;

    @ApiModelProperty(required = false, value = "The target configuration's description, if any.")
    private String targetConfigurationDescription;

    /**
     * Boxed so null can stand for an unknown firmware version.
     */
    @ApiModelProperty(required = false, value = "The current firmware version, if known.")
    private Integer currentFirmwareVersion;

    /**
     * Stays null when no newer firmware exists; comparing it with currentFirmwareVersion, e.g. 12
     * against 14, shows an upgrade is available.
     */
    @ApiModelProperty(required = false, value = "The target firmware version, if a newer one is available.")
    private Integer targetFirmwareVersion;

    @ApiModelProperty(required = false, value = "The target firmware description, if a newer firmware is available.")
    private String targetFirmwareDescription;

    /**
     * When true, the client is expected to warn before using the asset; errorOptionTransfer then
     * says whether a transfer is still offered.
     */
    @ApiModelProperty("Show an error before using the asset")
    private boolean showError;

    /**
     * Only meaningful in combination with showError being true.
     */
    @ApiModelProperty("Allow to do a transfer when showError is true")
    private boolean errorOptionTransfer;

    public TagType getTagType() {
        return tagType;
    }

    public void setTagType(TagType tagType) {
        this.tagType = tagType;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagIdentifier() {
        return tagIdentifier;
    }

    public void setTagIdentifier(String tagIdentifier) {
        this.tagIdentifier = tagIdentifier;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActivatable() {
        return activatable;
    }

    public void setActivatable(boolean activatable) {
        this.activatable = activatable;
    }

    public boolean isCanUpdateConfig() {
        return canUpdateConfig;
    }

    public void setCanUpdateConfig(boolean canUpdateConfig) {
        this.canUpdateConfig = canUpdateConfig;
    }

    public LinkType getLinkedItemType() {
        return linkedItemType;
    }

    public void setLinkedItemType(LinkType linkedItemType) {
        this.linkedItemType = linkedItemType;
    }

    public UnitMo getUnit() {
        return unit;
    }

    public void setUnit(UnitMo unit) {
        this.unit = unit;
    }

    public ConsumableMo getConsumable() {
        return consumable;
    }

    public void setConsumable(ConsumableMo consumable) {
        this.consumable = consumable;
    }

    public StockKeepingUnitMo getSku() {
        return sku;
    }

    public void setSku(StockKeepingUnitMo sku) {
        this.sku = sku;
    }

    public String getCurrentBattery() {
        return currentBattery;
    }

    public void setCurrentBattery(String currentBattery) {
        this.currentBattery = currentBattery;
    }

    public String getCurrentConfiguration() {
        return currentConfiguration;
    }

    public void setCurrentConfiguration(String currentConfiguration) {
        this.currentConfiguration = currentConfiguration;
    }

    public Integer getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public void setCurrentFirmwareVersion(Integer currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public Integer getTargetFirmwareVersion() {
        return targetFirmwareVersion;
    }

    public void setTargetFirmwareVersion(Integer targetFirmwareVersion) {
        this.targetFirmwareVersion = targetFirmwareVersion;
    }

    public Integer getCurrentConfigurationCrc() {
        return currentConfigurationCrc;
    }

    public void setCurrentConfigurationCrc(Integer currentConfigurationCrc) {
        this.currentConfigurationCrc = currentConfigurationCrc;
    }

    public Integer getTargetConfigurationCrc() {
        return targetConfigurationCrc;
    }

    public void setTargetConfigurationCrc(Integer targetConfigurationCrc) {
        this.targetConfigurationCrc = targetConfigurationCrc;
    }

    public String getTargetConfigurationDescription() {
        return targetConfigurationDescription;
    }

    public void setTargetConfigurationDescription(String targetConfigurationDescription) {
        this.targetConfigurationDescription = targetConfigurationDescription;
    }

    public String getTargetFirmwareDescription() {
        return targetFirmwareDescription;
    }

    public void setTargetFirmwareDescription(String targetFirmwareDescription) {
        this.targetFirmwareDescription = targetFirmwareDescription;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean isErrorOptionTransfer() {
        return errorOptionTransfer;
    }

    public void setErrorOptionTransfer(boolean errorOptionTransfer) {
        this.errorOptionTransfer = errorOptionTransfer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagInfoResponse that = (TagInfoResponse) o;
        // Primitives and enum values are compared with ==, which is exact for booleans and for
        // enum constants since each constant is a single instance; every boxed or object field
        // goes through Objects.equals so Integer and Long values compare by value and null on both
        // sides counts as equal.
        return linked == that.linked &&
                active == that.active &&
                activatable == that.activatable &&
                canUpdateConfig == that.canUpdateConfig &&
                showError == that.showError &&
                errorOptionTransfer == that.errorOptionTransfer &&
                tagType == that.tagType &&
                Objects.equals(tagId, that.tagId) &&
                Objects.equals(tagIdentifier, that.tagIdentifier) &&
                linkedItemType == that.linkedItemType &&
                Objects.equals(unit, that.unit) &&
                Objects.equals(consumable, that.consumable) &&
                Objects.equals(sku, that.sku) &&
                Objects.equals(currentBattery, that.currentBattery) &&
                Objects.equals(currentConfiguration, that.currentConfiguration) &&
                Objects.equals(currentConfigurationCrc, that.currentConfigurationCrc) &&
                Objects.equals(targetConfigurationCrc, that.targetConfigurationCrc) &&
                Objects.equals(targetConfigurationDescription, that.targetConfigurationDescription) &&
                Objects.equals(currentFirmwareVersion, that.currentFirmwareVersion) &&
                Objects.equals(targetFirmwareVersion, that.targetFirmwareVersion) &&
                Objects.equals(targetFirmwareDescription, that.targetFirmwareDescription);
    }

    @Override
    public int hashCode() {

        // Lists the same 21 fields as equals, which keeps equal responses on the same hash; a
        // field added to one method must be added to the other.
        return Objects.hash(tagType, tagId, tagIdentifier, linked, active, activatable, canUpdateConfig, linkedItemType, unit, consumable, sku, currentBattery, currentConfiguration, currentConfigurationCrc, targetConfigurationCrc, targetConfigurationDescription, currentFirmwareVersion, targetFirmwareVersion, targetFirmwareDescription, showError, errorOptionTransfer);
    }
}
