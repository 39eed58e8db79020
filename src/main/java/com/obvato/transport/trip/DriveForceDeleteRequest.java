/*
 * Has the same single-id shape as the plain delete request, but reports DRIVE_FORCE_DELETE. The
 * two classes differ only in the transfer type they return and in how hashCode is computed.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class DriveForceDeleteRequest extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.DRIVE_FORCE_DELETE;

  @ApiModelProperty(value = "Id of the Drive to be forcefully deleted", required = true)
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
    } else if (!(o instanceof DriveForceDeleteRequest)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    }

    DriveForceDeleteRequest that = (DriveForceDeleteRequest) o;

    return driveId == that.driveId;
  }

  @Override
  public int hashCode() {

    // Objects.hash boxes driveId and starts from 1, so for a base hash h and driveId 7 the result
    // is 31*(31 + h) + 7. This differs from the hand-written formula in DriveDeleteRequest.
    return Objects.hash(super.hashCode(), driveId);
  }
}
