/*
 * Carries the paging and sort settings of a list request. Page size and number are nullable so
 * that an unset value can fall back to a default, and getSortOrder returns ALPHABETICAL while the
 * order is unset.
 */
package com.obvato.app.common;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Defines the basic properties of a Request of a Page.
 * Extend this class in order to extend the request with user defined search criteria
 *
 */
public class PagedRequest implements Serializable {

    @ApiModelProperty(value = "Number of elements per Page. Defaults to all elements.", required = false)
    private Integer pageSize;

    @ApiModelProperty(value = "Number of the requested Page. Defaults to the first page.", required = false)
    private Integer pageNumber;

    @ApiModelProperty(value = "The sort order of the result. Defaults to ALPHABETICAL", required = false)
    private SortOrder sortOrder;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public SortOrder getSortOrder() {
        return sortOrder != null ? sortOrder : SortOrder.ALPHABETICAL;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PagedRequest)) return false;
        PagedRequest that = (PagedRequest) o;
        // Compares the raw sortOrder field, not getSortOrder, so a request left unset and one set
        // to ALPHABETICAL are unequal; instanceof lets a subclass equal a base request when these
        // three fields match.
        return Objects.equals(pageSize, that.pageSize) && Objects.equals(pageNumber, that.pageNumber) && sortOrder == that.sortOrder;
    }

    @Override
    public int hashCode() {

        return Objects.hash(pageSize, pageNumber, sortOrder);
    }
}
