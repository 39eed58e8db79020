package com.obvato.app.assetManager.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * Request object for updating the status of multiple assets.
 */
@ApiModel
public class AssetStatusBatchRequest {

    /**
     * The id of the unit status to assign the units.
     */
    @ApiModelProperty(required = true, value = "The ID of the status to assign to the unit.")
    private long statusId;

    /**
     * The ids of the units to update.
     */
    @ApiModelProperty(required = true, value = "The IDs of the assets to be updated.")
    private Collection<Long> assetIds;

    /**
     * The scans for assets that could not be resolved.
     */
    @ApiModelProperty(required = true, value = "The scans for unresolved assets.")
    private Collection<AssetScan> scans;

    /**
     * Primary constructor for serialization.
     */
    public AssetStatusBatchRequest() {
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public Collection<Long> getAssetIds() {
        return assetIds;
    }

    /**
     * The caller's collection is kept by reference, not copied, and may be null.
     */
    public void setAssetIds(Collection<Long> assetIds) {
        this.assetIds = assetIds;
    }

    public Collection<AssetScan> getScans() {
        return scans;
    }

    /**
     * Kept by reference like the asset ids; no check ties scans to ids.
     */
    public void setScans(Collection<AssetScan> scans) {
        this.scans = scans;
    }
}
