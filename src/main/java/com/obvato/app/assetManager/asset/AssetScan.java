package com.obvato.app.assetManager.asset;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Holds information about a scan of an asset identifier.
 */
@ApiModel
public class AssetScan {

    /**
     * The identifier that was scanned.
     */
    @ApiModelProperty(required = true, value = "The identifier")
    private String identifier;

    /**
     * The type of identifier that was scanned.
     */
    @ApiModelProperty(required = true, value = "The type of identifier that was scanned")
    private ScanType scanType;

    /**
     * Primary constructor
     */
    public AssetScan() {
    }

    /**
     * May be null until set; nothing here checks it against the scan type.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public ScanType getScanType() {
        return scanType;
    }

    /**
     * Stored as given; this class has no equals or hashCode, so two scans with equal fields are
     * still unequal objects.
     */
    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }
}
