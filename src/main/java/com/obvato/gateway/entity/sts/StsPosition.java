/*
 * Holds one sampled position as a time plus optional latitude and longitude, in a serializable
 * value object compared and hashed on all three fields.
 */
package com.obvato.gateway.entity.sts;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * One position sample of a vehicle or machine, taken at timestamp.
 */
@ApiModel
public class StsPosition implements Serializable {

  @ApiModelProperty(required = true, value = "The Timestamp the position was sampled on the vehicle/machine")
  private Date timestamp;

  /**
   * A boxed Double, so a sample may lack coordinates, and either coordinate can be null on its
   * own.
   */
  @ApiModelProperty(required = false, value = "Latitude of the vehicle/machine")
  private Double latitude;

  @ApiModelProperty(required = false, value = "Longitude of the vehicle/machine")
  private Double longitude;

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(final Date timestamp) {
    this.timestamp = timestamp;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(final Double latitude) {
    this.latitude = latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(final Double longitude) {
    this.longitude = longitude;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final StsPosition that = (StsPosition) o;
    // Objects.equals on Double uses Double.equals, which compares bit patterns, so 0.0 and -0.0
    // differ while two NaN values are equal; timestamps one millisecond apart make samples
    // unequal.
    return Objects.equals(timestamp, that.timestamp)
        && Objects.equals(latitude, that.latitude)
        && Objects.equals(longitude, that.longitude);
  }

  @Override
  public int hashCode() {
    return Objects.hash(timestamp, latitude, longitude);
  }
}
