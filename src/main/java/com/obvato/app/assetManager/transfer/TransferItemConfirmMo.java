package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Object representing the transfer item to be confirmed.
 *
 */
@ApiModel
public class TransferItemConfirmMo {

    /**
     * The ID of the transfer item (required).
     */
    @ApiModelProperty(required = true, value = "The ID of the transfer item.")
    private String id;

    /**
     * Set to true if it's been successfully transferred.
     */
    @ApiModelProperty(required = false, value = "Set to true if it's been successfully transferred.")
    private boolean confirmed;

    /**
     * Only for transfer items representing a unit: set to true if the item can not be confirmed and must be marked
     * as 'lost'.
     */
    @ApiModelProperty(required = false, value = "Only for transfer items of type UNIT: Set to true if item can not be "
                                                + "confirmed and must be marked as 'lost'.")
    private boolean markLost;

    /**
     * Only for transfer items representing a unit: overrides the default lost status of the unit.
     */
    @ApiModelProperty(required = false, value = "Only for transfer items of type UNIT: Set this if the default lost "
                                                + "status should be overridden with this status.")
    private Long overrideLostStatus;

    /**
     * The confirmed SKUs.
     */
    @ApiModelProperty(required = false, value = "Only for transfer items of type CONSUMABLE: the confirmed SKUs")
    private Collection<TransferItemSkuConfirmMo> stockKeepingUnits;

    /**
     * Gets the ID of the transfer item.
     * 
     * @return the ID of the transfer item
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the ID of the transfer item.
     * 
     * @param id the ID of the transfer item
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Gets whether or not the transfer item is confirmed.
     * 
     * @return whether or not the transfer item is confirmed
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Sets whether or not the transfer item is confirmed.
     * 
     * @param confirmed whether or not the transfer item is confirmed
     */
    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Gets whether or not the item should be marked as lost.
     * 
     * @return whether or not the item should be marked as lost
     */
    public boolean isMarkLost() {
        return markLost;
    }

    /**
     * Sets whether or not the item should be marked as lost.
     * 
     * @param markLost whether or not the item should be marked as lost
     */
    public void setMarkLost(final boolean markLost) {
        this.markLost = markLost;
    }

    /**
     * Gets the id of the status to override the default lost status of a unit.
     * 
     * @return the id of the status
     */
    public Long getOverrideLostStatus() {
        return overrideLostStatus;
    }

    /**
     * Sets the id of the status to override the default lost status of a unit.
     * 
     * @param overrideLostStatus the id of the status
     */
    public void setOverrideLostStatus(final Long overrideLostStatus) {
        this.overrideLostStatus = overrideLostStatus;
    }

    /**
     * Gets the confirmed SKUs.
     * 
     * @return the confirmed SKUs
     */
    public Collection<TransferItemSkuConfirmMo> getStockKeepingUnits() {
        return stockKeepingUnits;
    }

    /**
     * Sets the confirmed SKUs.
     * 
     * @param stockKeepingUnits the confirmed SKUs
     */
    public void setStockKeepingUnits(final Collection<TransferItemSkuConfirmMo> stockKeepingUnits) {
        this.stockKeepingUnits = stockKeepingUnits;
    }

    /**
     * Exact class comparison, so subclasses are never equal to this type.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemConfirmMo that = (TransferItemConfirmMo) o;
        // Both flags and all nullable fields must match. Because markLost defaults to false, an
        // item that never set it equals one that set it to false explicitly.
        return confirmed == that.confirmed &&
               markLost == that.markLost &&
               Objects.equals(id, that.id) &&
               Objects.equals(overrideLostStatus, that.overrideLostStatus) &&
               Objects.equals(stockKeepingUnits, that.stockKeepingUnits);
    }

    @Override
    public int hashCode() {
        // Keeps the same field set as equals. The SKU collection takes part in the hash, so the
        // hash moves whenever that collection is changed.
        return Objects.hash(id, confirmed, markLost, overrideLostStatus, stockKeepingUnits);
    }
}
