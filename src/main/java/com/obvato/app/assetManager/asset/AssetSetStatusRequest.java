package com.obvato.app.assetManager.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Representation for the request to set the status of an asset.
 */
@ApiModel
public class AssetSetStatusRequest {

    /**
     * The unique identifier of the unit to update.
     */
    @ApiModelProperty(required = true, value = "The ID of the asset")
    private Long assetId;

    /**
     * The scanned identifier when an asset could not be resolved.
     */
    @ApiModelProperty(required = true, value = "The scans if the asset could not be resolved.")
    private AssetScan scan;

    /**
     * The unique identifier of the unit status to assign.
     */
    @ApiModelProperty(required = true, value = "The ID of the status to assign to the unit.")
    private long statusId;


    /**
     * The timestamp of when the request was performed.
     */
    @ApiModelProperty(required = true, value = "The timestamp of the request")
    private Date timestamp;

    /**
     * Primary constructor for serialization.
     */
    public AssetSetStatusRequest() {
    }

    public long getStatusId() {
        return statusId;
    }

    /**
     * A primitive long, so an absent value reads as zero rather than null.
     */
    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public AssetScan getScan() {
        return scan;
    }

    public void setScan(AssetScan scan) {
        this.scan = scan;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a subclass instance never equals this one even with equal fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AssetSetStatusRequest that = (AssetSetStatusRequest) o;
        // The scan is compared with its own equals, which AssetScan does not override, so two
        // requests only match when they share the same scan instance.
        return statusId == that.statusId
                && Objects.equals(assetId, that.assetId)
                && Objects.equals(scan, that.scan)
                && Objects.equals(timestamp, that.timestamp);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always hash alike.
        return Objects.hash(statusId, assetId, scan, timestamp);
    }

}
