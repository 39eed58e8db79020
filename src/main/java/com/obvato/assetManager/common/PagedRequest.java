package com.obvato.assetManager.common;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Defines the basic properties of a Request of a Page. Extend this class in order to extend the request
 * with user defined search criteria.
 */
public class PagedRequest implements Serializable {

  /**
   * Boxed so that null can mean not given. Readers must check for null, because unboxing a null
   * throws NullPointerException.
   */
  @ApiModelProperty(required = false, value = "Number of elements per Page. Defaults to all elements.")
  private Integer pageSize;

  @ApiModelProperty(required = false, value = "Number of the requested Page. Defaults to the first page.")
  private Integer pageNumber;

  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(final Integer pageSize) {
    this.pageSize = pageSize;
  }

  public Integer getPageNumber() {
    return pageNumber;
  }

  public void setPageNumber(final Integer pageNumber) {
    this.pageNumber = pageNumber;
  }

  /**
   * Uses instanceof, so the subclasses can add their own fields and call this first.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PagedRequest)) {
      return false;
    }
    final PagedRequest that = (PagedRequest) o;
    return Objects.equals(pageSize, that.pageSize)
      && Objects.equals(pageNumber, that.pageNumber);
  }

  @Override
  public int hashCode() {
    // A subclass that adds fields to equals should fold them into its hashCode together with this
    // value, so equal requests keep equal hashes.
    return Objects.hash(pageSize, pageNumber);
  }
}
