package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Request item for a new transfer. The shown code holds both assetId and consumableId and enforces
 * neither "exactly one" nor the 'THING' category, so those rules are documented only.
 */
@ApiModel
public class TransferItemCreateMo implements Serializable {

    /**
     * Unique identifier (required).
     */
    @ApiModelProperty(required = true, value = "Unique identifier, guid.")
    private String id;

    /**
     * Id of the Unit (Asset) to be transferred. Only Units of category 'THING' can be transferred.
     */
    @ApiModelProperty(required = false, value = "Id of the Unit (Asset) to be transferred. Only Units of category "
                                                + "'THING' can be transferred.")
    private Long assetId;

    /**
     * Id of the Consumable to be transferred.
     */
    @ApiModelProperty(required = false, value = "Id of the Consumable to be transferred.")
    private Long consumableId;

    /**
     * Whether or not confirmation is required when receiving this item. Defaults to 'false'.
     */
    @ApiModelProperty(required = false, value = "Whether or not confirmation is required when receiving this item. Defaults "
                                                + "to 'false'.")
    private boolean confirmationRequired;

    /**
     * The stock keeping units of this consumable being transferred.
     */
    @ApiModelProperty(required = false, value = "The stock keeping units of this consumable being transferred.")
    private Collection<TransferItemSkuCreateMo> stockKeepingUnits;

    /**
     * Gets unique identifier.
     * 
     * @return the unique identifier
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the unique identifier.
     * 
     * @param id the unique identifier
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Gets the id of the unit being transferred.
     * 
     * @return the id of the unit being transferred
     */
    public Long getAssetId() {
        return assetId;
    }

    /**
     * Sets the id of the unit being transferred.
     * 
     * @param assetId the id of the unit being transferred
     */
    public void setAssetId(final Long assetId) {
        this.assetId = assetId;
    }

    /**
     * Gets the id of the consumable being transferred.
     * 
     * @return the id of the consumable being transferred
     */
    public Long getConsumableId() {
        return consumableId;
    }

    /**
     * Sets the id of the consumable being transferred.
     * 
     * @param consumableId the id of the consumable being transferred
     */
    public void setConsumableId(final Long consumableId) {
        this.consumableId = consumableId;
    }

    /**
     * Gets the requirement for confirmation when receiving this item.
     * 
     * @return the requirement for confirmation when receiving this item
     */
    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    /**
     * Sets the requirement for confirmation when receiving this item
     * 
     * @param confirmationRequired the requirement for confirmation when receiving this item
     */
    public void setConfirmationRequired(final boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
    }

    /**
     * Gets the stock keeping units of this consumable being transferred.
     * 
     * @return the stock keeping units of this consumable being transferred
     */
    public Collection<TransferItemSkuCreateMo> getStockKeepingUnits() {
        return stockKeepingUnits;
    }

    /**
     * Sets the stock keeping units of this consumable being transferred.
     * 
     * @param stockKeepingUnits the stock keeping units of this consumable being transferred
     */
    public void setStockKeepingUnits(final Collection<TransferItemSkuCreateMo> stockKeepingUnits) {
        this.stockKeepingUnits = stockKeepingUnits;
    }

    /**
     * Exact class match, so subclass instances never compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferItemCreateMo that = (TransferItemCreateMo) o;
        // A null assetId equals another null assetId, so two consumable items with the same other
        // fields compare equal regardless of which id is absent.
        return confirmationRequired == that.confirmationRequired &&
               Objects.equals(id, that.id) &&
               Objects.equals(assetId, that.assetId) &&
               Objects.equals(consumableId, that.consumableId) &&
               Objects.equals(stockKeepingUnits, that.stockKeepingUnits);
    }

    /**
     * Same fields as equals, so equal items share a hash. stockKeepingUnits is included and must
     * not change while the item sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, assetId, consumableId, confirmationRequired, stockKeepingUnits);
    }
}
