package com.obvato.assetManager.entityType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model object representing an EntityType
 */
public class EntityTypeMo implements Serializable {

  /**
   * Id, Mandatory.
   */
  @ApiModelProperty(required = true, value = "Unique identifier of this Entity Type.")
  private long id;

  /**
   * Id of the ParentType of this EntityType, Optional.
   */
  @ApiModelProperty(required = false, value = "Id of the Parent of this Entity Type, if any.")
  private Long parentId;

  /**
   * Label, Mandatory.
   */
  @ApiModelProperty(required = true, value = "Label for this Entity Type, translated value if a language was "
      + "specified in the request.")
  private String label;

  /**
   * Default constructor.
   */
  public EntityTypeMo() {
  }

  /**
   * Getter for the id field.
   *
   * @return the id
   */
  public long getId() {
    return this.id;
  }

  /**
   * Setter for the id field.
   *
   * @param id the id to set
   */
  public void setId(final long id) {
    this.id = id;
  }

  /**
   * Getter for the parentId field.
   *
   * @return the parentId
   */
  public Long getParentId() {
    return this.parentId;
  }

  /**
   * Setter for the parentId field.
   *
   * @param parentId the parentId to set
   */
  public void setParentId(final Long parentId) {
    this.parentId = parentId;
  }

  /**
   * Getter for the label field.
   *
   * @return the label
   */
  public String getLabel() {
    return this.label;
  }

  /**
   * Setter for the label field.
   *
   * @param label the label to set
   */
  public void setLabel(final String label) {
    this.label = label;
  }

  /**
   * Two types are equal only when id, parentId and label all match; the label is compared as a
   * plain string, so the same type with a label in another language is not equal.
   */
  @Override
  public boolean equals(final Object o) {
    // Starts as true so that comparing an object with itself short-circuits; the instanceof check
    // also rejects null.
    boolean result = true;
    if (this != o) {
      if (!(o instanceof EntityTypeMo)) {
        result = false;
      }
      else {
        EntityTypeMo that = (EntityTypeMo) o;
        if (this.id != that.id || !Objects.equals(this.parentId, that.parentId)
            || !Objects.equals(this.label, that.label)) {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Hashes exactly the fields compared in equals, so equal objects always share a hash code; keep
   * both in step when adding a field.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.id, this.parentId, this.label);
  }
}
