/*
 * Carries one asset transfer between two locations as a serializable data object documented for
 * Swagger: an identifier and start time, the items moved, source and target location ids and
 * names, proofs of delivery from both sides, a status string and a comment. Every getter and
 * setter returns or stores the given reference without copying, so a caller that later changes a
 * list or Date it passed in changes this object too. equals and hashCode cover the same eleven
 * fields, which keeps the two consistent for hash-based collections.
 */
package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TransferMo implements Serializable
{
    @ApiModelProperty(required = true, value = "Unique identifier of this transfer.")
    private String id;

    @ApiModelProperty(required = true, value = "When this transfer was initiated.")
    private Date timeIndicator;

    @ApiModelProperty(required = false, value = "The items to be transferred.")
    private List<TransferItemMo> items;

    @ApiModelProperty(required = false, value = "The source cost stock location.")
    private Long sourceLocationId;

    @ApiModelProperty(required = true, value = "Name of the target Location")
    private String targetLocationName;

    @ApiModelProperty(required = false, value = "The destination cost stock location.")
    private long targetLocationId;

    @ApiModelProperty(required = false, value = "Name of the source Location")
    private String sourceLocationName;

    @ApiModelProperty(required = false, value = "Proof of delivery from the delivering person.")
    private ProofOfDeliveryMo sourcePOD;

    @ApiModelProperty(required = false, value = "Proof of delivery from the receiving person.")
    private ProofOfDeliveryMo targetPOD;

    @ApiModelProperty(required = false, value = "The current state of the transfer. (NEW, IN_PROGRESS, COMPLETED)")
    private String status;

    @ApiModelProperty(required = false, value = "A comment.")
    private String comment;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Date getTimeIndicator()
    {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator)
    {
        this.timeIndicator = timeIndicator;
    }

    public List<TransferItemMo> getItems()
    {
        return items;
    }

    public void setItems(List<TransferItemMo> items)
    {
        this.items = items;
    }

    public Long getSourceLocationId()
    {
        return sourceLocationId;
    }

    public void setSourceLocationId(Long sourceLocationId)
    {
        this.sourceLocationId = sourceLocationId;
    }

    public long getTargetLocationId()
    {
        return targetLocationId;
    }

    public void setTargetLocationId(long targetLocationId)
    {
        this.targetLocationId = targetLocationId;
    }

    public String getSourceLocationName()
    {
        return sourceLocationName;
    }

    public void setSourceLocationName(String sourceLocationName)
    {
        this.sourceLocationName = sourceLocationName;
    }

    public String getTargetLocationName()
    {
        return targetLocationName;
    }

    public void setTargetLocationName(String targetLocationName)
    {
        this.targetLocationName = targetLocationName;
    }

    public ProofOfDeliveryMo getSourcePOD()
    {
        return sourcePOD;
    }

    public void setSourcePOD(ProofOfDeliveryMo sourcePOD)
    {
        this.sourcePOD = sourcePOD;
    }

    public ProofOfDeliveryMo getTargetPOD()
    {
        return targetPOD;
    }

    public void setTargetPOD(ProofOfDeliveryMo targetPOD)
    {
        this.targetPOD = targetPOD;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // TransferMo, even with identical fields.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        TransferMo that = (TransferMo) o;
        return targetLocationId == that.targetLocationId && Objects
                .equals(id, that.id) && Objects.equals(timeIndicator, that.timeIndicator) && Objects
                .equals(items, that.items) && Objects.equals(sourceLocationId, that.sourceLocationId) && Objects
                .equals(sourceLocationName, that.sourceLocationName) && Objects
                .equals(targetLocationName, that.targetLocationName) && Objects
                .equals(sourcePOD, that.sourcePOD) && Objects
                .equals(targetPOD, that.targetPOD) && Objects.equals(status, that.status) && Objects
                .equals(comment, that.comment);
    }

    @Override
    public int hashCode()
    {
        // Hashes the items list by content, so changing that list after this object is used as a
        // HashMap key or HashSet member changes its hash and can make it unfindable.
        return Objects.hash(id, timeIndicator, items, sourceLocationId, targetLocationId, sourceLocationName,
                targetLocationName, sourcePOD, targetPOD, status, comment);
    }
}
