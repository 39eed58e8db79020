/*
 * Extends the paged request with two optional search inputs: text matched against location
 * descriptions and a coordinate from which distances are measured. Both fields are nullable and
 * are only set and read through accessors.
 */
package com.obvato.app.common.costStockLocation;

import com.obvato.app.common.PagedRequest;
import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CostStockLocationSearchRequest
 */
@ApiModel
public class CostStockLocationSearchRequest extends PagedRequest {

    @ApiModelProperty(required = false, value = "Value to match the description of the returned Locations to. Only Locations with a description that contains this value will be returned.")
    private String                searchValue;
    @ApiModelProperty(required = false, value = "When provided, each returned location will contain the distance to this coordinate.")
    private Coordinate            coordinate;

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Unlike the getClass check in the location bean, instanceof lets subclass instances
        // through; after this, PagedRequest.equals must also agree before the two own fields are
        // compared.
        if (!(o instanceof CostStockLocationSearchRequest)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CostStockLocationSearchRequest that = (CostStockLocationSearchRequest) o;
        return Objects.equals(searchValue, that.searchValue) &&
                Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        // Folds in the parent's hash so the result stays consistent with equals, which also
        // consults the parent.
        return Objects.hash(super.hashCode(), searchValue, coordinate);
    }
}
