/*
 * Requests deletion of one drive by its id. The transfer type is always DRIVE_DELETE, and equality
 * and hash combine the inherited state with the driveId.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class DriveDeleteRequest extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.DRIVE_DELETE;

  /**
   * An unset id stays 0, because a primitive long cannot be null.
   */
  @ApiModelProperty(value = "Id of the Drive to be deleted", required = true)
  private long driveId;

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else if (!(o instanceof DriveDeleteRequest)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    }

    DriveDeleteRequest that = (DriveDeleteRequest) o;

    return driveId == that.driveId;
  }

  @Override
  public int hashCode() {

    int result = super.hashCode();
    // For driveId 7 and a base hash h, this gives 31*h + 7.
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    return result;
  }
}
