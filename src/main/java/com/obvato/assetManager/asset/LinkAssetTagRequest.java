/*
 * Pairs one asset id with one tag id as a serializable request. Either id may be null, and
 * equality and hashing use both ids.
 */
package com.obvato.assetManager.asset;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Request to link or unlink an asset and a tag.
 */
public class LinkAssetTagRequest implements Serializable {

    @ApiModelProperty(required = false, 
            value = "The unique id of the asset. If null, the tag should be unlinked.")
    private Long assetId;

    @ApiModelProperty(required = false, 
            value = "The unique id of the tag. If null, the asset should be unlinked.")
    private Long tagId;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    @Override
    public boolean equals(Object o) {
        // Two requests are equal when both ids match. Objects.equals treats two nulls as equal, so
        // requests with both ids null are equal to each other.
        boolean result = true;
        if (this != o) {
            if (!(o instanceof LinkAssetTagRequest)) {
                result = false;
            } else {
                LinkAssetTagRequest that = (LinkAssetTagRequest) o;
                if (!Objects.equals(tagId, that.tagId) ||
                        !Objects.equals(assetId, that.assetId)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes tagId then assetId; the order affects the value, not its consistency with equals.
        return Objects.hash(tagId, assetId);
    }
}
