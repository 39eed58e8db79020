package com.obvato.app.assetManager.transfer;

import com.obvato.app.common.identifier.Identifier;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Read model for one item of a transfer. It can describe either an asset (assetId, assetName,
 * status, statusColor) or a consumable (consumableId, consumableName, stockKeepingUnits). Nothing
 * here forces only one side to be filled.
 */
@ApiModel
public class TransferItemMo implements Serializable {

    /**
     * The unique identifier (required).
     */
    @ApiModelProperty(required = true, value = "The unique identifier of this transfer item.")
    private String id;

    /**
     * The Asset being transferred.
     */
    @ApiModelProperty(required = false, value = "The id of the Asset being transferred.")
    private Long assetId;

    /**
     * The #name of the Asset being transferred.
     */
    @ApiModelProperty(required = false, value = "The name of the Asset being transferred")
    private String assetName;

    /**
     * The consumable being transferred.
     */
    @ApiModelProperty(required = false, value = "The consumable being transferred.")
    private Long consumableId;

    /**
     * The #name of the Consumable being transferred.
     */
    @ApiModelProperty(required = false, value = "The name of the Consumable being transferred")
    private String consumableName;

    /**
     * The identifiers of the Asset or Consumable being transferred.
     */
    @ApiModelProperty(required = false, value = "Collection of Identifiers for the Transferred Asset or Consumable")
    private Collection<Identifier> identifiers;

    /**
     * The SKUs of this consumable being transferred.
     */
    @ApiModelProperty(required = false, value = "The SKUs of this consumable being transferred")
    private Collection<TransferItemSkuMo> stockKeepingUnits;

    /**
     * The total amount of pieces transferred (SUM of all transferred skus and pieces).
     */
    @ApiModelProperty(required = false, value = "Total amount of pieces transferred (sum of all transferred skus and "
                                                + "individual pieces).")
    private Integer amount;

    /**
     * Whether or not this item needs confirmation of arrival to its destination.
     */
    @ApiModelProperty(required = false, value = "Whether or not this item required confirmation of arrival to its "
                                                + "destination.")
    private boolean confirmationRequired;

    /**
     * Whether or not this item has been confirmed to have arrived at its destination.
     */
    @ApiModelProperty(required = false, value = "Whether or not this item has been confirmed to have arrived at its "
                                                + "destination.")
    private boolean confirmed;

    /**
     * The time that confirmation of the arrival was indicated.
     */
    @ApiModelProperty(required = false, value = "When the arrival was confirmed.")
    private Date confirmationTimeIndicator;

    /**
     * The unit's current status (only if this item represents a unit).
     */
    @ApiModelProperty(required = false, value = "The unit's current status (only if this item represents a unit).")
    private String status;

    /**
     * The color associated with the status (only if this item represents a unit).
     */
    @ApiModelProperty(required = false, value = "The color associated with the status (only if this item represents a "
                                                + "unit).")
    private String statusColor;

    /**
     * Returns the id of the transfer item.
     * 
     * @return the id of the transfer item
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id of the transfer item.
     * 
     * @param id the id
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Returns the id of the asset to transfer.
     * 
     * @return the id of the asset to transfer
     */
    public Long getAssetId() {
        return assetId;
    }

    /**
     * Sets the id of the asset to transfer.
     * 
     * @param assetId the id of the asset
     */
    public void setAssetId(final Long assetId) {
        this.assetId = assetId;
    }

    /**
     * Returns the id of the consumable to transfer.
     * 
     * @return the id of the consumable to transfer
     */
    public Long getConsumableId() {
        return consumableId;
    }

    /**
     * Sets the id of the consumable to transfer.
     * 
     * @param consumableId the id of the consumable
     */
    public void setConsumableId(final Long consumableId) {
        this.consumableId = consumableId;
    }

    /**
     * Returns the amount to be transferred.
     * 
     * @return the amount
     */
    public Integer getAmount() {
        // Nullable Integer, so null means unknown. Callers unboxing it to int will throw
        // NullPointerException.
        return amount;
    }

    /**
     * Sets the amount to be transferred.
     * 
     * @param amount the amount
     */
    public void setAmount(final Integer amount) {
        // The field's doc describes amount as the sum over SKUs and individual pieces, but this
        // setter accepts any value and does not recompute it. For example, SKUs of 2 bundles of 10
        // plus 3 loose pieces are described as 23, yet whatever is passed is stored.
        this.amount = amount;
    }

    /**
     * Returns whether or not this item needs confirmation of arrival to it's destination.
     * 
     * @return whether or not this item needs confirmation of arrival to it's destination
     */
    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    /**
     * Sets whether or not this item needs confirmation of arrival to it's destination.
     * 
     * @param confirmationRequired whether or not this item needs confirmation of arrival to it's
     *            destination
     */
    public void setConfirmationRequired(final boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
    }

    /**
     * Returns whether or not this item has been confirmed to have arrived at it's destination.
     * 
     * @return whether or not this item has been confirmed to have arrived at it's destination
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Sets whether or not this item has been confirmed to have arrived at it's destination.
     * 
     * @param confirmed whether or not this item has been confirmed to have arrived at it's
     *            destination
     */
    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Returns the time that confirmation of the arrival was indicated.
     * 
     * @return the time that confirmation of the arrival was indicated
     */
    public Date getConfirmationTimeIndicator() {
        // Returns the stored Date reference itself, so a caller that mutates it changes this
        // object's state and its hash code.
        return confirmationTimeIndicator;
    }

    /**
     * Sets the time that confirmation of the arrival was indicated.
     * 
     * @param confirmationTimeIndicator the time that confirmation of the arrival was indicated
     */
    public void setConfirmationTimeIndicator(final Date confirmationTimeIndicator) {
        this.confirmationTimeIndicator = confirmationTimeIndicator;
    }

    /**
     * Gets the #name of the Asset being transferred.
     * 
     * @return the #name of the Asset being transferred
     */
    public String getAssetName() {
        return assetName;
    }

    /**
     * Sets the #name of the Asset being transferred.
     * 
     * @param assetName the #name of the Asset being transferred
     */
    public void setAssetName(final String assetName) {
        this.assetName = assetName;
    }

    /**
     * Gets the #name of the Consumable being transferred.
     * 
     * @return the #name of the Consumable being transferred
     */
    public String getConsumableName() {
        return consumableName;
    }

    /**
     * Sets the #name of the Consumable being transferred.
     * 
     * @param consumableName the #name of the Consumable being transferred
     */
    public void setConsumableName(final String consumableName) {
        this.consumableName = consumableName;
    }

    /**
     * Gets the identifiers of the Asset or Consumable being transferred.
     * 
     * @return the identifiers of the Asset or Consumable being transferred
     */
    public Collection<Identifier> getIdentifiers() {
        return identifiers;
    }

    /**
     * Sets the identifiers of the Asset or Consumable being transferred.
     * 
     * @param identifiers the identifiers of the Asset or Consumable being transferred
     */
    public void setIdentifiers(final Collection<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    /**
     * Gets the SKUs of this consumable being transferred.
     * 
     * @return the SKUs of this consumable being transferred
     */
    public Collection<TransferItemSkuMo> getStockKeepingUnits() {
        return stockKeepingUnits;
    }

    /**
     * Sets the SKUs of this consumable being transferred.
     * 
     * @param stockKeepingUnits the SKUs of this consumable being transferred
     */
    public void setStockKeepingUnits(final Collection<TransferItemSkuMo> stockKeepingUnits) {
        this.stockKeepingUnits = stockKeepingUnits;
    }

    /**
     * Gets the unit's current status (only if this item represents a unit).
     * 
     * @return the unit's current status (only if this item represents a unit)
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the unit's current status (only if this item represents a unit).
     * 
     * @param status the unit's current status (only if this item represents a unit)
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Gets the color associated with the status (only if this item represents a unit).
     * 
     * @return the color associated with the status (only if this item represents a unit)
     */
    public String getStatusColor() {
        return statusColor;
    }

    /**
     * Sets the color associated with the status (only if this item represents a unit).
     * 
     * @param statusColor the color associated with the status (only if this item represents a unit)
     */
    public void setStatusColor(final String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Exact class comparison, so subclass instances never compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemMo that = (TransferItemMo) o;
        // All thirteen fields take part, including display-only values such as statusColor. Two
        // views of the same item id differ when any label or timestamp differs.
        return confirmationRequired == that.confirmationRequired &&
               confirmed == that.confirmed &&
               Objects.equals(id, that.id) &&
               Objects.equals(assetId, that.assetId) &&
               Objects.equals(assetName, that.assetName) &&
               Objects.equals(consumableId, that.consumableId) &&
               Objects.equals(consumableName, that.consumableName) &&
               Objects.equals(identifiers, that.identifiers) &&
               Objects.equals(stockKeepingUnits, that.stockKeepingUnits) &&
               Objects.equals(amount, that.amount) &&
               Objects.equals(confirmationTimeIndicator, that.confirmationTimeIndicator) &&
               Objects.equals(status, that.status) &&
               Objects.equals(statusColor, that.statusColor);
    }

    @Override
    public int hashCode() {
        // Mirrors the equals field set. Because it hashes the mutable collections and Date,
        // updating any of them after insertion into a HashSet or HashMap changes the hash.
        return Objects.hash(id, assetId, assetName, consumableId, consumableName, identifiers,
                            stockKeepingUnits, amount, confirmationRequired, confirmed,
                            confirmationTimeIndicator, status, statusColor);
    }
}
