package com.obvato.assetManager.entityType;

import com.obvato.assetManager.common.PagedRequest;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * An Entity Type Request Object.
 */
public class EntityTypeRequest extends PagedRequest {

  /**
   * The id of the entity type.
   */
  @ApiModelProperty(required = false,
      value = "The id of the entity type. Only needed when requesting a specific entity type")
  private Long id;

  /**
   * Default constructor.
   */
  public EntityTypeRequest() {
    super();
  }

  /**
   * Getter for the entity type id field .
   *
   * @return the id field
   */
  public Long getId() {
    return id;
  }

  /**
   * Setter for the entity type id field
   *
   * @param id the id field to set
   */
  public void setId(final Long id) {
    this.id = id;
  }

  /**
   * Uses instanceof rather than getClass, so a subclass instance can compare equal to this one if
   * its own fields match.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = false;
    if (this == o) {
      result = true;
    }
    else if (o instanceof EntityTypeRequest && super.equals(o)) {
      EntityTypeRequest that = (EntityTypeRequest) o;

      result = Objects.equals(id, that.id);
    }

    return result;
  }

  /**
   * The parent hash is mixed in so that requests differing only in paging fields usually hash
   * differently, matching equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), id);
  }
}
