/*
 * Describes an asset search that is returned page by page. It extends PagedRequest for the paging
 * part and adds a text query and four switches for which kinds of data the query searches. It also
 * adds filters on schedule, entity type, asset-only units, unlinked units and a cost stock
 * location, a name-only switch, and a scanned value with its identifier type. equals first defers
 * to PagedRequest.equals and then compares thirteen fields of its own. hashCode folds the parent's
 * hash together with the same thirteen fields, so the two stay consistent as long as the parent's
 * pair is.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.PagedRequest;
import com.obvato.app.enrollment.linking.TagIdentifierType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Container for the parameters needed when a search is made for assets.
 */
@ApiModel
public class AssetSearchRequest extends PagedRequest {

    @ApiModelProperty(value = "(Optional) The search query, case insensitive.", required = false)
    private String query;

    @ApiModelProperty(value = "(Optional) Only return assets that are relevant for the given event schedule", required = false)
    private Long scheduleId;

    /**
     * All four query switches start true, so a new request searches units, entity types,
     * attributes and status. To narrow the search, set the unwanted switches to false.
     */
    @ApiModelProperty(value = "Will search through units if set to true (default).", required = false)
    private boolean queryAssets = true;

    @ApiModelProperty(value = "Will search through entity types if set to true (default).", required = false)
    private boolean queryTypes = true;

    @ApiModelProperty(value = "Will search through attributes if set to true (default).", required = false)
    private boolean queryAttributes = true;

    @ApiModelProperty(value = "Will search through unit status if set to true (default).", required = false)
    private boolean queryStatus = true;

    /**
     * This is a nullable Long. In equals, null matches only another null, and it hashes as 0.
     */
    @ApiModelProperty(value = "Provide this if search should be limited to an entity-type (and, when a search query is provided, its descendants).", required = false)
    private Long entityTypeId;

    /**
     * onlyAssetUnits, onlyUnlinked and searchNameOnly start false, so these filters stay off until
     * they are set.
     */
    @ApiModelProperty(value = "Return only Units of category ASSET. Defaults to false.", required = false)
    private boolean onlyAssetUnits = false;
    
    @ApiModelProperty(value = "Return only Units that are not linked to a tag", required = false)
    private boolean onlyUnlinked = false;
    
    @ApiModelProperty(value = "Optionally (and only applicable to units), check if units can be transferred to this location.", required = false)
    private Long CostStockLocationFilter;

    @ApiModelProperty(value = "Will only search on name" , required = false)
    private boolean searchNameOnly = false;

    /**
     * scanValue and identifierType are independent fields, and nothing here requires one to be set
     * when the other is.
     */
    @ApiModelProperty(value = "optional scan value for linking tag/code to asset search", required = false)
    private String scanValue;

    @ApiModelProperty(value = "The type of the scanValue", required = false)
    private TagIdentifierType identifierType;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public boolean isQueryAssets() {
        return queryAssets;
    }

    public void setQueryAssets(boolean queryAssets) {
        this.queryAssets = queryAssets;
    }

    public boolean isQueryTypes() {
        return queryTypes;
    }

    public void setQueryTypes(boolean queryTypes) {
        this.queryTypes = queryTypes;
    }

    public boolean isQueryAttributes() {
        return queryAttributes;
    }

    public void setQueryAttributes(boolean queryAttributes) {
        this.queryAttributes = queryAttributes;
    }

    public boolean isQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(boolean queryStatus) {
        this.queryStatus = queryStatus;
    }

    public Long getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(Long entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public boolean isOnlyAssetUnits() {
        return onlyAssetUnits;
    }

    public void setOnlyAssetUnits(boolean onlyAssetUnits) {
        this.onlyAssetUnits = onlyAssetUnits;
    }

    public boolean isOnlyUnlinked() {
        return onlyUnlinked;
    }

    public void setOnlyUnlinked(boolean onlyUnlinked) {
        this.onlyUnlinked = onlyUnlinked;
    }

    public Long getCostStockLocationFilter() {
        return CostStockLocationFilter;
    }

    public void setCostStockLocationFilter(Long costStockLocationFilter) {
        this.CostStockLocationFilter = costStockLocationFilter;
    }

    public boolean isSearchNameOnly() {
        return searchNameOnly;
    }

    public void setSearchNameOnly(boolean searchNameOnly) {
        this.searchNameOnly = searchNameOnly;
    }

    public String getScanValue() {
        return scanValue;
    }

    public void setScanValue(String scanValue) {
        this.scanValue = scanValue;
    }

    public TagIdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(TagIdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    /**
     * Runs in order: identity, then exact class, then PagedRequest.equals, then this class's own
     * fields. A false result from the parent skips the field comparison. For example, two requests
     * with the same query "pump" that differ in a paging field are unequal, even if all thirteen
     * of their own fields match.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals = true;

        if (this == o) {

            equals = true;

        } else if (o == null || getClass() != o.getClass()) {

            equals = false;

        } else {

            // The class check above has already passed, so the parent compares two objects of the
            // same class.
            equals = super.equals(o);

            if (!equals) {

                equals = false;

            } else {

                AssetSearchRequest that = (AssetSearchRequest) o;

                // Primitives and the enum are compared with ==. The nullable Longs and Strings go
                // through Objects.equals, so two nulls match.
                equals = queryAssets == that.queryAssets
                        && queryTypes == that.queryTypes
                        && queryAttributes == that.queryAttributes
                        && queryStatus == that.queryStatus
                        && onlyAssetUnits == that.onlyAssetUnits
                        && onlyUnlinked == that.onlyUnlinked
                        && searchNameOnly == that.searchNameOnly
                        && Objects.equals(query, that.query)
                        && Objects.equals(scheduleId, that.scheduleId)
                        && Objects.equals(entityTypeId, that.entityTypeId)
                        && Objects.equals(CostStockLocationFilter, that.CostStockLocationFilter)
                        && Objects.equals(scanValue, that.scanValue)
                        && identifierType == that.identifierType;
            }
        }

        return equals;
    }

    /**
     * super.hashCode() goes in as the first element, so any change that alters the parent's hash
     * alters this one too.
     */
    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), query, scheduleId, queryAssets, queryTypes, queryAttributes, queryStatus, entityTypeId, onlyAssetUnits, onlyUnlinked, CostStockLocationFilter, searchNameOnly, scanValue, identifierType);
    }
}
