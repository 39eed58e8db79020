/*
 * Identifies one reimbursement to delete by its trip, drive and reimbursement ids, under the
 * REIMBURSEMENT_DELETE transfer type. Equality and hash code build on the superclass result and
 * add all three ids.
 */
package com.obvato.transport.reimbursement;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * A request to delete a reimbursement.
 */
public class ReimbursementDeleteRequest extends DataTransferObject {

  /**
   * Static, so every instance shares it, and getDataTransferType returns it.
   */
  private static final DataTransferType dataTransferType = DataTransferType.REIMBURSEMENT_DELETE;

  @ApiModelProperty(value = "Id of the Trip to be deleted", required = true)
  private long tripId;

  @ApiModelProperty(value = "Id of the Trip to be deleted", required = true)
  private long driveId;

  @ApiModelProperty(value = "Id of the Trip to be deleted", required = true)
  private long reimbursementId;

  public long getTripId() {
    return tripId;
  }

  public void setTripId(final long tripId) {
    this.tripId = tripId;
  }

  public long getDriveId() {
    return driveId;
  }

  public void setDriveId(final long driveId) {
    this.driveId = driveId;
  }

  public long getReimbursementId() {
    return reimbursementId;
  }

  public void setReimbursementId(final long reimbursementId) {
    this.reimbursementId = reimbursementId;
  }

  @Override
  public DataTransferType getDataTransferType() {
    return dataTransferType;
  }

  @Override
  public boolean equals(final Object o) {

    // Starts false and becomes true only on the identity shortcut or on a full match of type,
    // inherited state and all three ids.
    boolean isEqual = false;

    if (this == o) {
      isEqual = true;
    } else if (o instanceof ReimbursementDeleteRequest) {
      if (super.equals(o)) {
        ReimbursementDeleteRequest that = (ReimbursementDeleteRequest) o;
        isEqual = this.driveId == that.driveId && this.tripId == that.tripId && this.reimbursementId == that.reimbursementId;
      }
    }

    return isEqual;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds each 64-bit id into an int by XORing its high and low halves; for example, tripId 5
    // contributes 5, while 2^32 contributes 1.
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (reimbursementId ^ (reimbursementId >>> 32));
    return result;
  }
}
