package com.obvato.app.assetManager.asset;

import com.obvato.app.common.PagedRequest;

import java.util.Collection;
import java.util.Objects;

/**
 * Represents a request to get the current status of specific assets.
 */
public class AssetsStatusesRequest extends PagedRequest {

    /**
     * The identifiers of the units to resolve the statuses for.
     */
    private Collection<Long> unitIds;


    public Collection<Long> getUnitIds() {
        return unitIds;
    }

    public void setUnitIds(Collection<Long> unitIds) {
        this.unitIds = unitIds;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Paging fields from the superclass must match as well as the unit ids.
        if (!super.equals(o)) {
            return false;
        }
        AssetsStatusesRequest that = (AssetsStatusesRequest) o;
        // Collection equality depends on the collection type, so a list and a set with the same
        // ids may differ.
        return Objects.equals(unitIds, that.unitIds);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The superclass hash is folded in so it matches the equals that also calls the
        // superclass.
        return Objects.hash(super.hashCode(), unitIds);
    }
}
