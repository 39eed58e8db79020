/*
 * Wraps a collection of asset ids to be unlinked from their tags, with equality and hashing that
 * delegate to that collection.
 */
package com.obvato.assetManager.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Request to unlink asset(s) from their linked tag.
 */
@ApiModel
public class UnlinkAssetsRequest implements Serializable {

    @ApiModelProperty(required = true, 
            value = "List of Assets that should be unlinked from their Tags.")
    private Collection<Long> assetIds;

    public Collection<Long> getAssetIds() {
        return assetIds;
    }

    public void setAssetIds(Collection<Long> assetIds) {
        this.assetIds = assetIds;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof UnlinkAssetsRequest)) {
            result = false;
        } else {
            UnlinkAssetsRequest that = (UnlinkAssetsRequest) o;
            // The result depends on the concrete collection type: a List [1, 2] and a Set {1, 2}
            // are not equal, and two lists holding the same ids in a different order are also not
            // equal.
            result = Objects.equals(assetIds, that.assetIds);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(assetIds);
    }
}
