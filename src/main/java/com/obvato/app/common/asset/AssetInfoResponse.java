/*
 * Bundles the result of a scan lookup. It holds the unit, cost stock location, consumable, stock
 * keeping unit, tool or tag that was found, plus transfer permission, who last scanned it, and two
 * flags for showing an error. Every field is set on its own through a setter, and nothing here
 * ensures that only one result object is filled. equals and hashCode both cover all twelve fields.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.consumable.ConsumableMo;
import com.obvato.app.common.costStockLocation.CostStockLocationMo;
import com.obvato.app.common.stockKeepingUnit.StockKeepingUnitMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Container for the (unit, consumable, cost stock location) resulting from the {@link AssetInfoRequest}.
 */
@ApiModel
public class AssetInfoResponse implements Serializable {

    /**
     * The four result objects below are annotated as required, yet they start as null. Filling
     * them is left to whatever builds the response.
     */
    @ApiModelProperty(value = "The unit", required = true)
    private UnitMo unit;

    @ApiModelProperty(value = "The cost stock location", required = true)
    private CostStockLocationMo costStockLocation;

    @ApiModelProperty(value = "The consumable", required = true)
    private ConsumableMo consumable;

    @ApiModelProperty(value = "The SKU", required = true)
    private StockKeepingUnitMo stockKeepingUnit;


    /**
     * boschTool and tag are nested model objects. They take part in equals and hashCode through
     * their own implementations.
     */
    @ApiModelProperty(value = "The Bosch tool")
    private BoschToolMo boschTool;

    @ApiModelProperty(value = "The tag")
    private DeviceMo tag;

    /**
     * This is a Boolean rather than a boolean so that null stays distinct from false. Unboxing it
     * into a boolean while it is null throws NullPointerException.
     */
    @ApiModelProperty(value = "Only for scan requests with a location filter and where the result is a unit (otherwise this value will always be null): true if the unit can be transferred to the provided location, false if it can't")
    private Boolean transferAllowed;

    /**
     * scannedBy, scannedByFirstName and scannedByLastName are set separately, so nothing here
     * keeps the names in step with the id.
     */
    @ApiModelProperty(value = "the last scanned user id")
    private Long scannedBy;

    @ApiModelProperty(value = "the last scanned user first name")
    private String scannedByFirstName;

    @ApiModelProperty(value = "the last scanned user last name")
    private String scannedByLastName;

    /**
     * Both primitive flags default to false, so a response with no error needs no setter calls for
     * them.
     */
    @ApiModelProperty(value = "Show an error before using the asset")
    private boolean showError;

    @ApiModelProperty(value = "Allow to do a transfer when showError is true")
    private boolean errorOptionTransfer;

    public BoschToolMo getBoschTool() {
        return boschTool;
    }

    public void setBoschTool(BoschToolMo boschTool) {
        this.boschTool = boschTool;
    }

    public String getScannedByFirstName() {
        return scannedByFirstName;
    }

    public void setScannedByFirstName(String scannedByFirstName) {
        this.scannedByFirstName = scannedByFirstName;
    }

    public String getScannedByLastName() {
        return scannedByLastName;
    }

    public void setScannedByLastName(String scannedByLastName) {
        this.scannedByLastName = scannedByLastName;
    }

    public Long getScannedBy() {
        return scannedBy;
    }

    public void setScannedBy(Long scannedBy) {
        this.scannedBy = scannedBy;
    }

    public UnitMo getUnit() {
        return unit;
    }

    public void setUnit(UnitMo unit) {
        this.unit = unit;
    }

    public CostStockLocationMo getCostStockLocation() {
        return costStockLocation;
    }

    public void setCostStockLocation(CostStockLocationMo costStockLocation) {
        this.costStockLocation = costStockLocation;
    }

    public ConsumableMo getConsumable() {
        return consumable;
    }

    public void setConsumable(ConsumableMo consumable) {
        this.consumable = consumable;
    }

    public StockKeepingUnitMo getStockKeepingUnit() {
        return stockKeepingUnit;
    }

    public void setStockKeepingUnit(StockKeepingUnitMo stockKeepingUnit) {
        this.stockKeepingUnit = stockKeepingUnit;
    }

    public DeviceMo getTag() {
        return tag;
    }

    public void setTag(DeviceMo tag) {
        this.tag = tag;
    }

    /**
     * Returns the wrapper itself. A caller that writes if (getTransferAllowed()) gets a
     * NullPointerException whenever the value was never set.
     */
    public Boolean getTransferAllowed() {
        return transferAllowed;}

    public void setTransferAllowed(Boolean transferAllowed) {
        this.transferAllowed = transferAllowed;}

    public boolean isShowError() { return showError; }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean isErrorOptionTransfer() { return errorOptionTransfer; }

    public void setErrorOptionTransfer(boolean errorOptionTransfer) {
        this.errorOptionTransfer = errorOptionTransfer;
    }

    /**
     * Checks the exact class, then compares all twelve fields. The two primitive flags are boxed
     * by Objects.equals but still compared by value. Nested objects such as unit or consumable
     * match through their own equals.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals = true;

        if (this == o) {

            equals = true;

        } else if (o == null || getClass() != o.getClass()) {

            equals = false;

        } else {

            AssetInfoResponse that = (AssetInfoResponse) o;

            equals = Objects.equals(boschTool, that.boschTool)
                    && Objects.equals(showError, that.showError)
                    && Objects.equals(errorOptionTransfer, that.errorOptionTransfer)
                    && Objects.equals(unit, that.unit)
                    && Objects.equals(costStockLocation, that.costStockLocation)
                    && Objects.equals(consumable, that.consumable)
                    && Objects.equals(stockKeepingUnit, that.stockKeepingUnit)
                    && Objects.equals(tag, that.tag)
                    && Objects.equals(transferAllowed, that.transferAllowed)
                    && Objects.equals(scannedBy, that.scannedBy)
                    && Objects.equals(scannedByFirstName, that.scannedByFirstName)
                    && Objects.equals(scannedByLastName, that.scannedByLastName);
        }

        return equals;
    }

    /**
     * Hashes the same twelve fields as equals, in a different order. The order changes only the
     * resulting number, not its agreement with equals.
     */
    @Override
    public int hashCode() {

        return Objects.hash(unit, costStockLocation, consumable, stockKeepingUnit, tag, transferAllowed, scannedBy, scannedByFirstName, scannedByLastName, showError, errorOptionTransfer, boschTool);
    }
}
