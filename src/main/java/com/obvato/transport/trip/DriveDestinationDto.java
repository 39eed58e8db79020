/*
 * Describes where a drive goes with a name, an address and a position that may be left out; every
 * field is optional and takes part in equality.
 */
package com.obvato.transport.trip;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Destination of a drive: a name, an address and an optional position.
 */
@ApiModel
public class DriveDestinationDto implements Serializable {

  /**
   * Boxed Double, so a missing position is null rather than 0.0, which would be a real point.
   */
  @ApiModelProperty(required = false, value = "Latitude of the destination")
  private Double latitude;

  @ApiModelProperty(required = false, value = "Longitude of the destination")
  private Double longitude;

  @ApiModelProperty(required = false, value = "Name of the destination")
  private String name;

  /**
   * Free text; nothing here ties it to the latitude and longitude.
   */
  @ApiModelProperty(required = false, value = "Address of the destination")
  private String address;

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

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(final String address) {
    this.address = address;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final DriveDestinationDto that = (DriveDestinationDto) o;
    // Double.equals compares bit patterns, so 0.0 and -0.0 differ while two NaN values match;
    // nulls match only nulls.
    return Objects.equals(latitude, that.latitude)
      && Objects.equals(longitude, that.longitude)
      && Objects.equals(name, that.name)
      && Objects.equals(address, that.address);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares.
    return Objects.hash(latitude, longitude, name, address);
  }
}
