package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Request object to confirm a transfer
 *
 */
@ApiModel
public class TransferConfirmRequest implements Serializable {

    /**
     * Unique identifier of the transfer. (required)
     */
    @ApiModelProperty(required = true, value = "The ID of the transfer.")
    private String id;

    /**
     * When the transfer was confirmed.
     */
    @ApiModelProperty(required = false, value = "When the transfer was confirmed.")
    private Date timestamp;

    /**
     * POD of the source location.
     */
    @ApiModelProperty(required = false, value = "The proof of delivery from the source.")
    private ProofOfDeliveryMo sourcePOD;

    /**
     * POD of the destination location.
     */
    @ApiModelProperty(required = false, value = "The proof of delivery from the destination.")
    private ProofOfDeliveryMo destinationPOD;

    /**
     * The items that have been confirmed at the destination location.
     */
    @ApiModelProperty(required = false, value = "The received items.")
    private Collection<TransferItemConfirmMo> items;

    /**
     * Whether or not this transfer has been completed.
     */
    @ApiModelProperty(required = false, value = "When set to true, indicates that the transfer has been completed.")
    private boolean completed;

    /**
     * Returns the unique identifier of the transfer.
     * 
     * @return the unique identifier of the transfer
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the unique identifier of the transfer.
     * 
     * @param id the unique identifier of the transfer
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Returns the timestamp of the transfer confirmation.
     * 
     * @return the timestamp of the transfer confirmation
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the timestamp of the transfer confirmation.
     * 
     * @param timestamp the timestamp of the transfer confirmation
     */
    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the POD of the source location.
     * 
     * @return the POD of the source location
     */
    public ProofOfDeliveryMo getSourcePOD() {
        return sourcePOD;
    }

    /**
     * Sets the POD of the source location.
     * 
     * @param sourcePOD the POD of the source location
     */
    public void setSourcePOD(final ProofOfDeliveryMo sourcePOD) {
        this.sourcePOD = sourcePOD;
    }

    /**
     * Returns the POD of the destination location.
     * 
     * @return the POD of the destination location
     */
    public ProofOfDeliveryMo getDestinationPOD() {
        return destinationPOD;
    }

    /**
     * Sets the POD of the destination location.
     * 
     * @param destinationPOD the POD of the destination location
     */
    public void setDestinationPOD(final ProofOfDeliveryMo destinationPOD) {
        this.destinationPOD = destinationPOD;
    }

    /**
     * Returns the items that have been confirmed.
     * 
     * @return the items that have been confirmed
     */
    public Collection<TransferItemConfirmMo> getItems() {
        return items;
    }

    /**
     * Sets the items that have been confirmed.
     * 
     * @param items the items that have been confirmed
     */
    public void setItems(final Collection<TransferItemConfirmMo> items) {
        this.items = items;
    }

    /**
     * Returns whether or not this transfer has been completed.
     * 
     * @return whether or not this transfer has been completed
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * Sets whether or not this transfer has been completed.
     * 
     * @param completed whether or not this transfer has been completed
     */
    public void setCompleted(final boolean completed) {
        this.completed = completed;
    }

    /**
     * Exact class match: a subclass instance never equals a TransferConfirmRequest, even with
     * identical fields.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferConfirmRequest that = (TransferConfirmRequest) o;
        // The primitive completed is compared directly and the nullable fields through
        // Objects.equals, so two null values count as equal.
        return completed == that.completed && Objects.equals(id, that.id) &&
               Objects.equals(timestamp, that.timestamp) &&
               Objects.equals(sourcePOD, that.sourcePOD) &&
               Objects.equals(destinationPOD, that.destinationPOD) &&
               Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, keeping equals and hashCode consistent. Mutating
        // any field while the object is a key in a hash-based collection changes its hash.
        return Objects.hash(id, timestamp, sourcePOD, destinationPOD, items, completed);
    }
}
