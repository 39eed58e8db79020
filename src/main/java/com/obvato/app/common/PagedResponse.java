/*
 * Splits a full in-memory list into pages and keeps only the page a PagedRequest asks for, along
 * with the page size, page number, page and element totals and an optional search value. The
 * paging constructor builds every page as a subList of the given list, picks one, and stores it
 * and the totals through the setters. The no-argument constructor leaves elements null and all
 * counts 0.
 */
package com.obvato.app.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Response object for most listing purposes. Object holds the list of objects of the requested pages and meta data
 * for displaying Paging status.
 *
 */
@ApiModel(description = "Basic Paged Response Object.")
public class PagedResponse<T> implements Serializable {

    @ApiModelProperty(required = false, value = "The value searched for.")
    private String searchValue;

    @ApiModelProperty(required = true, value = "Number of elements per page.")
    private int pageSize;

    @ApiModelProperty(required = true, value = "Number of the page.")
    private int pageNumber;

    @ApiModelProperty(required = true, value = "Total number of pages.")
    private int totalPages;

    @ApiModelProperty(required = true, value = "Total number of elements.")
    private int totalElements;

    private List<T> elements;

    public PagedResponse() {
    }

    public PagedResponse(PagedRequest request, List<T> elements, String searchValue) {
        // Runs the paging constructor first, so the search value is the only field set here.
        this(request, elements);
        this.searchValue = searchValue;
    }

    public PagedResponse(PagedRequest request, List<T> elements) {
        final Integer requestedPageSize = request.getPageSize();
        // Example: 7 elements with size 3 keep size 3, while a size that is null, 0 or negative
        // becomes 7 and puts all elements on page 1. An empty list with no size gives size 0.
        final int pageSize = requestedPageSize != null && requestedPageSize > 0 ? requestedPageSize : elements.size();

        final Map<Integer, List<T>> pages = new HashMap<>();

        int page = 1;
        int pagedObjects = 0;

        // Cuts the next run of at most pageSize elements; 7 elements with size 3 give ranges
        // [0,3), [3,6) and [6,7). Since pageSize is positive for any non-empty list, each pass
        // advances.
        while (pagedObjects < elements.size()) {
            if (pagedObjects < elements.size()) {
                int fromIdx = pagedObjects;
                int toIdx = pagedObjects + Math.min(pageSize, elements.size() - pagedObjects);

                if (toIdx > elements.size()) {
                    toIdx = elements.size();
                }

                final List<T> currentPage = elements.subList(fromIdx, toIdx);

                pages.put(page, currentPage);

                page++;
                pagedObjects += currentPage.size();

            }
        }
        // A null page number means page 1; any other value, including 0, a negative number or one
        // past the last page, is kept as given.
        int requestedPageNumber = request.getPageNumber() != null ? request.getPageNumber() : 1;

        List<T> elementsRequestedPage = null;

        // A page number with no stored page, such as page 4 of 3 pages or any page of an empty
        // list, leaves elements null while pageNumber still reports the requested number.
        if (pages.containsKey(requestedPageNumber)) {
            elementsRequestedPage = pages.get(requestedPageNumber);
        }

        setElements(elementsRequestedPage);
        setPageSize(pageSize);
        setPageNumber(requestedPageNumber);
        setTotalPages(pages.size());
        setTotalElements(elements.size());
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }


    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<T> getElements() {
        return elements;
    }

    public void setElements(List<T> elements) {
        this.elements = elements;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PagedResponse)) return false;
        PagedResponse<?> that = (PagedResponse<?>) o;
        return pageSize == that.pageSize && pageNumber == that.pageNumber && totalPages == that.totalPages && totalElements == that.totalElements && Objects.equals(searchValue, that.searchValue) && Objects.equals(elements, that.elements);
    }

    @Override
    public int hashCode() {

        return Objects.hash(searchValue, pageSize, pageNumber, totalPages, totalElements, elements);
    }
}
