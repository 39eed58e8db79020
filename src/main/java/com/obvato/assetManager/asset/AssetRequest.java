/*
 * Describes a paged query for assets and adds a text filter, a single-id lookup, two link-state
 * filters and a reference coordinate to the paging fields it inherits from PagedRequest. Equality
 * and hashing combine these fields with the inherited ones, so two requests match only when both
 * their paging part and their own part match.
 */
package com.obvato.assetManager.asset;

import com.obvato.assetManager.common.PagedRequest;
import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request to get Assets.
 */
@ApiModel(description = "Asset Request Object")
public class AssetRequest extends PagedRequest {

    @ApiModelProperty(required = false, 
            value = "A search value. A case-insensitive 'contains' filter focussed on Unit name.")
    private String value;
    
    @ApiModelProperty(required = false, 
            value = "An asset id, to request a specific asset. If this is specified, all other parameters are ignored.")
    private Long id;
    
    /**
     * Defaults to false when not set. Nothing here stops both this flag and hideUnLinkedAssets
     * from being true at the same time.
     */
    @ApiModelProperty(required = false, 
            value = "Whether or not only to return Assets not linked to a Tag.")
    private boolean hideLinkedAssets;
    
    @ApiModelProperty(required = false, 
            value = "Whether or not only to return Assets linked to a Tag.")
    private boolean hideUnLinkedAssets;
    
    /**
     * May be null; nothing in this class ties it to the sort order.
     */
    @ApiModelProperty(required = false, 
            value = "Coordinate used when sorting on NEAREST.")
    private Coordinate coordinate;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isHideLinkedAssets() {
        return hideLinkedAssets;
    }

    public void setHideLinkedAssets(boolean hideLinkedAssets) {
        this.hideLinkedAssets = hideLinkedAssets;
    }

    public boolean isHideUnLinkedAssets() {
        return hideUnLinkedAssets;
    }

    public void setHideUnLinkedAssets(boolean hideUnLinkedAssets) {
        this.hideUnLinkedAssets = hideUnLinkedAssets;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Uses instanceof, so subclass instances are accepted. The superclass check runs before the
     * local fields are compared, so a difference in the inherited fields alone makes the result
     * false.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (!(o instanceof AssetRequest)) {
                result = false;
            } else if (!super.equals(o)) {
                result = false;
            } else {
                AssetRequest that = (AssetRequest) o;
                if (hideLinkedAssets != that.hideLinkedAssets ||
                        hideUnLinkedAssets != that.hideUnLinkedAssets ||
                        !Objects.equals(value, that.value) ||
                        !Objects.equals(id, that.id) ||
                        !Objects.equals(coordinate, that.coordinate)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() so that the inherited fields feed into the hash, matching the
        // super.equals call in equals.
        return Objects.hash(super.hashCode(), value, id, hideLinkedAssets, hideUnLinkedAssets, coordinate);
    }
}
