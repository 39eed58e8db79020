/*
 * Carries one position update for a list of asset ids: a single coordinate and the timestamp at
 * which the change happened. It is a serializable holder with field-wise equality and hashing;
 * nothing here checks the required flags, which only document the API.
 */
package com.obvato.assetManager.asset;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Asset position object.
 */
public class AssetPositionMo implements Serializable {
    @ApiModelProperty(required = true, value = "A list of unique ids of the assets")
    private List<Long> ids;

    @ApiModelProperty(required = true, value = "Coordinate of the new location of the asset.")
    private Coordinate coordinate;

    @ApiModelProperty(required = true, value = "The timestamp when the location change took place")
    private Date timestamp;

    public AssetPositionMo() {
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise the exact class is checked, so a
        // subclass instance never matches.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AssetPositionMo that = (AssetPositionMo) o;

        // Each ternary is a null-safe comparison: a null field matches only a null field, and a
        // non-null field delegates to that type's equals, so ids must match in order.
        if (ids != null ? !ids.equals(that.ids) : that.ids != null) {
            return false;
        }
        if (coordinate != null ? !coordinate.equals(that.coordinate) : that.coordinate != null) {
            return false;
        }
        return !(timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31, using 0 for null. For example, with only ids
        // set, hash h: h, then 31h, then 961h; with all fields null the result is 0.
        int result = ids != null ? ids.hashCode() : 0;
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }
}
