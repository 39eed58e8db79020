/*
 * Holds the total freight measurements reported for one drive: length, width, height and weight,
 * each optional. The transfer type is fixed through a shared constant. equals and hashCode use
 * only the five local fields and never consult the superclass, so two instances with the same
 * measurements but different superclass state compare equal.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FreightDimensionsDto extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.FREIGHT_DIMENSIONS;

  @ApiModelProperty(required = true, value = "Reference to drive")
  private long driveId;

  /**
   * Boxed Float so that null can stand for a measurement not given; this class fixes no unit.
   */
  @ApiModelProperty(required = false, value = "Length of total freight")
  private Float length;

  @ApiModelProperty(required = false, value = "Width of total freight")
  private Float width;

  @ApiModelProperty(required = false, value = "Height of total freight")
  private Float height;

  @ApiModelProperty(required = false, value = "Weight of total freight")
  private Float weight;

  public FreightDimensionsDto() {

    super();
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  public Float getHeight() {

    return height;
  }

  public void setHeight(Float height) {

    this.height = height;
  }

  public Float getLength() {

    return length;
  }

  public void setLength(Float length) {

    this.length = length;
  }

  public Float getWeight() {

    return weight;
  }

  public void setWeight(Float weight) {

    this.weight = weight;
  }

  public Float getWidth() {

    return width;
  }

  public void setWidth(Float width) {

    this.width = width;
  }

  @Override
  public boolean equals(Object o) {

    boolean result = false;

    if (this == o) {
      result = true;
    } else if (o instanceof FreightDimensionsDto) {
      FreightDimensionsDto that = (FreightDimensionsDto) o;
      // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; null
      // matches only null.
      result = driveId == that.driveId &&
          (length != null ? length.equals(that.length) : that.length == null) &&
          (width != null ? width.equals(that.width) : that.width == null) &&
          (height != null ? height.equals(that.height) : that.height == null) &&
          (weight != null ? weight.equals(that.weight) : that.weight == null);
    }

    return result;
  }

  @Override
  public int hashCode() {

    // Seeds with the folded driveId instead of a superclass hash, matching equals, which skips the
    // superclass too.
    int result = (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (length != null ? length.hashCode() : 0);
    result = 31 * result + (width != null ? width.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result + (weight != null ? weight.hashCode() : 0);

    return result;
  }
}
