/*
 * Names one payload to remove by its payload id together with the drive and trip ids. The transfer
 * type comes from a shared constant. Equality requires the superclass to agree and all three ids
 * to match; hashCode starts from the superclass hash and folds in each id.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

public class PayloadDeleteRequest extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.PAYLOAD_DELETE;

  @ApiModelProperty(required = true, value = "Id of the Trip from which to delete the payload")
  private long tripId;
  @ApiModelProperty(required = true, value = "Id of the Trip from which to delete the payload")
  private long driveId;
  /**
   * All three ids are primitive longs, so a request built without setting one carries 0 for it.
   */
  @ApiModelProperty(required = true, value = "Id of the Payload to be deleted")
  private long payloadId;

  public long getTripId() {

    return tripId;
  }

  public void setTripId(long tripId) {

    this.tripId = tripId;
  }

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  public long getPayloadId() {

    return payloadId;
  }

  public void setPayloadId(long payloadId) {

    this.payloadId = payloadId;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  @Override
  public boolean equals(Object o) {

    boolean result = false;

    if (this == o) {
      result = true;
    } else if (o instanceof PayloadDeleteRequest && super.equals(o)) {
      PayloadDeleteRequest that = (PayloadDeleteRequest) o;
      // Plain == suffices since every local field is a primitive that cannot be null.
      result = driveId == that.driveId &&
               tripId == that.tripId &&
               payloadId == that.payloadId;
    }

    return result;
  }

  @Override
  public int hashCode() {

    int result = super.hashCode();
    // Each long is reduced to 32 bits by XOR of its halves; a payloadId of 7 contributes 7 since
    // its upper half is 0.
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (payloadId ^ (payloadId >>> 32));

    return result;
  }
}
