/*
 * Serializable request body that bundles the changes gathered offline into one upload: new
 * damages, damage fixes, event executions, transfers, transfer confirmations, inventories,
 * attachments with content, and asset status changes. Each category is an independent collection
 * that the Swagger model marks as optional. The setters store the reference they are given, and
 * the getters return that same reference. equals and hashCode both cover all eight collections, so
 * two uploads match only when every category matches.
 */
package com.obvato.app.assetManager.offline;

import com.obvato.app.assetManager.asset.AssetSetStatusRequest;
import com.obvato.app.assetManager.damage.DamageCreateRequest;
import com.obvato.app.assetManager.damage.DamageFixRequest;
import com.obvato.app.assetManager.event.ExecutionSaveMo;
import com.obvato.app.assetManager.inventory.InventorySaveMo;
import com.obvato.app.assetManager.transfer.TransferConfirmRequest;
import com.obvato.app.assetManager.transfer.TransferCreateRequest;
import com.obvato.app.common.attachment.AttachmentWithContentMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Java serialization of an instance succeeds only if each non-null collection and every element in
 * it is itself serializable.
 */
@ApiModel
public class OfflineDataUpload implements Serializable {

    /**
     * A client may leave out any category. The field then keeps its default of null rather than an
     * empty collection, so readers of these getters must handle null.
     */
    @ApiModelProperty(required = false, value = "Damages")
    private Collection<DamageCreateRequest> damages;

    @ApiModelProperty(required = false, value = "Fixed damages")
    private Collection<DamageFixRequest> fixedDamages;

    @ApiModelProperty(required = false, value = "Asset event executions")
    private Collection<ExecutionSaveMo> eventExecutions;

    @ApiModelProperty(required = false, value = "Transfers")
    private Collection<TransferCreateRequest> transfers;

    @ApiModelProperty(required = false, value = "Transfer confirms")
    private Collection<TransferConfirmRequest> transferConfirms;
    
    @ApiModelProperty(required = false, value = "Inventories")
    private Collection<InventorySaveMo> inventories;
    
    @ApiModelProperty(required = false, value = "Attachments")
    private Collection<AttachmentWithContentMo> attachments;
    
    @ApiModelProperty(required = false, value = "Set status requests")
    private Collection<AssetSetStatusRequest> setStatusRequests;

    /**
     * @return the damages
     */
    public Collection<DamageCreateRequest> getDamages() {
        // Returns null when setDamages was never called or was given null. The other getters
        // behave the same way for their own fields.
        return damages;
    }

    /**
     * @param damages the damages to set
     */
    public void setDamages(Collection<DamageCreateRequest> damages) {
        // Stores the caller's collection itself, so later changes the caller makes to that
        // collection show through getDamages.
        this.damages = damages;
    }

    /**
     * @return the fixed damages
     */
    public Collection<DamageFixRequest> getFixedDamages() {
        return fixedDamages;
    }

    /**
     * @param fixedDamages the fixed damages to set
     */
    public void setFixedDamages(Collection<DamageFixRequest> fixedDamages) {
        this.fixedDamages = fixedDamages;
    }

    /**
     * @return the event executions
     */
    public Collection<ExecutionSaveMo> getEventExecutions() {
        return eventExecutions;
    }

    /**
     * @param eventExecutions the event executions to set
     */
    public void setEventExecutions(Collection<ExecutionSaveMo> eventExecutions) {
        this.eventExecutions = eventExecutions;
    }

    /**
     * @return the transfers
     */
    public Collection<TransferCreateRequest> getTransfers() {
        return transfers;
    }

    /**
     * @param transfers the transfers to set
     */
    public void setTransfers(Collection<TransferCreateRequest> transfers) {
        this.transfers = transfers;
    }

    /**
     * @return the transfer confirms
     */
    public Collection<TransferConfirmRequest> getTransferConfirms() {
        return transferConfirms;
    }

    /**
     * @param transferConfirms the transfer confirms to set
     */
    public void setTransferConfirms(Collection<TransferConfirmRequest> transferConfirms) {
        this.transferConfirms = transferConfirms;
    }
    
    /**
     * @return the inventories
     */
    public Collection<InventorySaveMo> getInventories() {
        return inventories;
    }
    
    /**
     * @param inventories the inventories to set
     */
    public void setInventories(Collection<InventorySaveMo> inventories) {
        this.inventories = inventories;
    }
    
    /**
     * @return the attachments
     */
    public Collection<AttachmentWithContentMo> getAttachments() {
        return attachments;
    }

    /**
     * @param attachments the attachments to set
     */
    public void setAttachments(Collection<AttachmentWithContentMo> attachments) {
        this.attachments = attachments;
    }
    
    /**
     * @return the set status requests
     */
    public Collection<AssetSetStatusRequest> getSetStatusRequests() {
        return setStatusRequests;
    }

    /**
     * @param setStatusRequests the set status requests to set
     */
    public void setSetStatusRequests(Collection<AssetSetStatusRequest> setStatusRequests) {
        this.setStatusRequests = setStatusRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // OfflineDataUpload, even if all its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        OfflineDataUpload that = (OfflineDataUpload) o;
        // Objects.equals treats two nulls as equal, but null and an empty collection as different.
        // An upload with damages null is therefore not equal to one whose damages is empty.
        // Element-wise matching is left to each collection's own equals, so a List and a Set
        // holding the same items are not equal.
        return Objects.equals(damages, that.damages) &&
                Objects.equals(fixedDamages, that.fixedDamages) &&
                Objects.equals(eventExecutions, that.eventExecutions) &&
                Objects.equals(transfers, that.transfers) &&
                Objects.equals(transferConfirms, that.transferConfirms) &&
                Objects.equals(inventories, that.inventories) &&
                Objects.equals(attachments, that.attachments) &&
                Objects.equals(setStatusRequests, that.setStatusRequests);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, and a null field adds nothing of its
        // own. Uploads that are equal therefore always produce the same hash.
        return Objects.hash(damages, fixedDamages, eventExecutions, transfers, transferConfirms, inventories, attachments, setStatusRequests);
    }

}
