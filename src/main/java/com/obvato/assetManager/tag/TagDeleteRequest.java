package com.obvato.assetManager.tag;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A Tag Delete Request Object.
 */
public class TagDeleteRequest {

  /**
   * The unique identification number of the tag to remove.
   */
  @ApiModelProperty(required = true, value = "The tag id to remove")
  private Long id;

  /**
   * Getter for the id field.
   *
   * @return the id field
   */
  public Long getId() {
    return id;
  }

  /**
   * Setter for the id of the tag to remove.
   *
   * @param id the id to remove
   */
  public void setId(final Long id) {
    this.id = id;
  }

  /**
   * Equality rests on the id alone; two requests with a null id are equal to each other.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result;
    if (this == o) {
      result = true;
    }
    else if (o == null || getClass() != o.getClass()) {
      result = false;
    }
    else {
      TagDeleteRequest that = (TagDeleteRequest) o;
      result = Objects.equals(this.id, that.id);
    }
    return result;
  }

  /**
   * Objects.hash on a single value wraps it in an array, so the result differs from id.hashCode().
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.id);
  }
}
