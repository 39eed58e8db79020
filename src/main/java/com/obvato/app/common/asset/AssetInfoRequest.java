/*
 * Carries the inputs of a lookup that starts from a scanned identifier: the identifier text, how
 * it was scanned, its identifier type, and optional filters for asset-only units, a cost stock
 * location and an event schedule. Getters and setters do no checks, so fields marked required can
 * still be null when read. equals and hashCode cover the same six fields.
 */
package com.obvato.app.common.asset;

import com.obvato.app.enrollment.linking.TagIdentifierType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Container for the parameters needed when an asset info is made based on a scanned identifier.
 */
@ApiModel
public class AssetInfoRequest {

    @ApiModelProperty(value = "The identifier", required = true)
    private String identifier;

    @ApiModelProperty(value = "The type of identifier that was scanned", required = true)
    private ScanType scanType;

    /**
     * This is a primitive, so it is never null and reads false until it is set to true.
     */
    @ApiModelProperty(value = "Return only Units of category ASSET. Defaults to false.", required = false)
    private boolean onlyAssetUnits = false;
    
    /**
     * The field is a nullable Long, and its accessors are named getCostStockLocationFilter and
     * setCostStockLocationFilter. In equals, a null value matches only another null.
     */
    @ApiModelProperty(value = "Optionally (and only applicable to units), check if units can be transferred to this location.", required = false)
    private Long CostStockLocationFilter;

    @ApiModelProperty(value = "(Optional) Only return assets that are relevant for the given event schedule", required = false)
    private Long scheduleId;

    /**
     * identifierType is separate from scanType, and nothing here keeps the two consistent with
     * each other.
     */
    @ApiModelProperty(value = "The type of the identifier")
    private TagIdentifierType identifierType;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public boolean isOnlyAssetUnits() {
        return onlyAssetUnits;
    }

    public void setOnlyAssetUnits(boolean onlyAssetUnits) {
        this.onlyAssetUnits = onlyAssetUnits;
    }

    public Long getCostStockLocationFilter() {
        return CostStockLocationFilter;
    }

    public void setCostStockLocationFilter(Long costStockLocationFilter) {
        this.CostStockLocationFilter = costStockLocationFilter;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public TagIdentifierType getIdentifierType() { return identifierType; }

    public void setIdentifierType(TagIdentifierType identifierType) { this.identifierType = identifierType; }

    /**
     * Checks the exact class first, then compares six fields. scanType is an enum, so == is
     * enough. onlyAssetUnits is boxed by Objects.equals but still compared by value. For example,
     * two requests with identifier "A1", the same scanType and all optional fields null are equal,
     * because Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals = true;

        if (this == o) {

            equals = true;

        } else if (o == null || getClass() != o.getClass()) {

            equals = false;

        } else {

            AssetInfoRequest that = (AssetInfoRequest) o;

            equals = Objects.equals(identifierType, that.identifierType)
                    && Objects.equals(onlyAssetUnits, that.onlyAssetUnits)
                    && Objects.equals(identifier, that.identifier)
                    && scanType == that.scanType
                    && Objects.equals(CostStockLocationFilter, that.CostStockLocationFilter)
                    && Objects.equals(scheduleId, that.scheduleId);
        }

        return equals;
    }

    /**
     * Hashes the same six fields as equals. The boolean contributes through Boolean.hashCode, so
     * flipping only onlyAssetUnits changes the hash.
     */
    @Override
    public int hashCode() {

        return Objects.hash(identifier, scanType, onlyAssetUnits, CostStockLocationFilter, scheduleId, identifierType);
    }
}
