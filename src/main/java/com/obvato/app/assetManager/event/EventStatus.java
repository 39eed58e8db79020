/*
 * Bean holding an event status id, description and color, with equality over all three. Unlike
 * most of the model objects here, it has no ApiModel annotation and does not implement
 * Serializable.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model object
 */
public class EventStatus {

  /**
   * Primitive long, so a status whose id was never set has id 0 and compares equal on this field
   * to any other unset status.
   */
  @ApiModelProperty(required = false, value = "The unique identifier.")
  private long id;

  @ApiModelProperty(required = true, value = "The description.")
  private String description;

  @ApiModelProperty(required = false, value = "The color.")
  private String color;

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    EventStatus that = (EventStatus) obj;
    // The id is compared with ==, and the nullable description and color through Objects.equals.
    return id == that.id &&
            Objects.equals(description, that.description) &&
            Objects.equals(color, that.color);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, description, color);
  }

}
