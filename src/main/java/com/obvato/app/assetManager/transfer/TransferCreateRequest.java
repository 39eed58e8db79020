package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Request body for creating a transfer. Setters store what they are given, so the required markers
 * on the fields document the API contract only and are not checked here.
 */
@ApiModel
public class TransferCreateRequest implements Serializable {

    /**
     * Unique identifier (required).
     */
    @ApiModelProperty(required = true, value = "Unique identifier; guid")
    private String id;

    /**
     * Timestamp of the transfer creation.
     */
    @ApiModelProperty(required = true, value = "Creation timestamp")
    private Date timestamp;

    /**
     * Id of the source Location (can be null).
     */
    @ApiModelProperty(required = false, value = "Optional id of the source Location")
    private Long sourceLocationId;

    /**
     * Id of the target Location (required).
     */
    @ApiModelProperty(required = true, value = "Id of the target Location")
    private long targetLocationId;

    /**
     * User entered comment.
     */
    @ApiModelProperty(required = false, value = "Optional comment")
    private String comment;

    /**
     * Items to be transferred (required).
     */
    @ApiModelProperty(required = true, value = "The items to be transferred")
    private Collection<TransferItemCreateMo> items;

    /**
     * POD of the source location.
     */
    @ApiModelProperty(required = false, value = "Information about sender")
    private ProofOfDeliveryMo sourcePOD;

    /**
     * POD of the destination location.
     */
    @ApiModelProperty(required = false, value = "Information about the receiver")
    private ProofOfDeliveryMo targetPOD;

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
     * Gets timestamp of the transfer creation.
     * 
     * @return the timestamp of the transfer creation
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Sets timestamp of the transfer creation.
     * 
     * @param timestamp the timestamp of the transfer creation
     */
    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Gets the id of the source Location (can be null).
     * 
     * @return the id of the source Location
     */
    public Long getSourceLocationId() {
        return sourceLocationId;
    }

    /**
     * Sets the id of the source Location (can be null).
     * 
     * @param sourceLocationId the id of the source Location
     */
    public void setSourceLocationId(final Long sourceLocationId) {
        this.sourceLocationId = sourceLocationId;
    }

    /**
     * Gets the id of the target Location.
     * 
     * @return the id of the target Location
     */
    public long getTargetLocationId() {
        return targetLocationId;
    }

    /**
     * Sets the id of the target Location.
     * 
     * @param targetLocationId the id of the target Location
     */
    public void setTargetLocationId(final long targetLocationId) {
        this.targetLocationId = targetLocationId;
    }

    /**
     * Gets the user entered comment.
     * 
     * @return the user entered comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the user entered comment.
     * 
     * @param comment the user entered comment
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * Gets the items to be transferred.
     * 
     * @return the items to be transferred
     */
    public Collection<TransferItemCreateMo> getItems() {
        return items;
    }

    /**
     * Sets the items to be transferred.
     * 
     * @param items the items to be transferred
     */
    public void setItems(final Collection<TransferItemCreateMo> items) {
        this.items = items;
    }

    /**
     * Gets the POD of the source location.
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
     * Gets the POD of the target location.
     * 
     * @return the POD of the target location
     */
    public ProofOfDeliveryMo getTargetPOD() {
        return targetPOD;
    }

    /**
     * Sets the POD of the target location.
     * 
     * @param targetPOD the POD of the target location
     */
    public void setTargetPOD(final ProofOfDeliveryMo targetPOD) {
        this.targetPOD = targetPOD;
    }

    /**
     * Equality compares every field, so two requests for the same transfer differ when any field
     * differs, including the comment or the timestamp.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class match, so a subclass instance can compare equal to
        // this class. A null argument fails instanceof and returns false.
        if (!(o instanceof TransferCreateRequest)) {
            return false;
        }
        TransferCreateRequest that = (TransferCreateRequest) o;
        // The primitive targetLocationId is compared with ==. A request whose target was never set
        // holds 0 and will match other unset requests.
        return targetLocationId == that.targetLocationId &&
               Objects.equals(id, that.id) &&
               Objects.equals(timestamp, that.timestamp) &&
               Objects.equals(sourceLocationId, that.sourceLocationId) &&
               Objects.equals(comment, that.comment) &&
               Objects.equals(items, that.items) &&
               Objects.equals(sourcePOD, that.sourcePOD) &&
               Objects.equals(targetPOD, that.targetPOD);
    }

    /**
     * Covers the same fields as equals, so equal requests always hash alike.
     */
    @Override
    public int hashCode() {
        // Includes the items collection, so changing items after the request is placed in a hash
        // set or map changes its hash and can leave it unreachable there.
        return Objects.hash(id, timestamp, sourceLocationId, targetLocationId, comment, items, sourcePOD, targetPOD);
    }
}
