/*
 * Carries one status change of a drive within a trip: the new status, its timestamp, and an
 * optional comment and reject reason, on top of the superclass's state. getDataTransferType always
 * reports the drive-status type through a shared constant. equals and hashCode first defer to the
 * superclass and then fold in the six local fields, so a new field has to be added to both.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class DriveStatusChangeDto extends DataTransferObjectWithPosition {

  /**
   * Shared by every instance; getDataTransferType returns it unchanged.
   */
  private static final DataTransferType dataTransferType = DataTransferType.DRIVE_STATUS;

  @ApiModelProperty(value = "Optional comment.\n", required = false)
  private String comment;
  /**
   * A primitive long, so an unset id reads as 0 rather than null; the required flag only documents
   * the field and is not checked here.
   */
  @ApiModelProperty(value = "Reference to drive\n", required = true)
  private long driveId;
  @ApiModelProperty(value = "Reference to trip\n", required = true)
  private long tripId;
  /**
   * Boxed Long so that null can stand for no reason given; equals and hashCode handle that null
   * explicitly.
   */
  @ApiModelProperty(value = "Optional reference to the reason why drive was rejected.\n", required = false)
  private Long rejectReasonId;
  @ApiModelProperty(value = "The new Status", required = true)
  private DriveStatusDto status;
  @ApiModelProperty(value = "Timestamp of status change\n", required = true)
  private Date timeIndicator;

  public DriveStatusChangeDto() {

    super();
  }

  public String getComment() {

    return comment;
  }

  public void setComment(String comment) {

    this.comment = comment;
  }

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  public long getTripId() {

    return tripId;
  }

  public void setTripId(long tripId) {

    this.tripId = tripId;
  }

  public Long getRejectReasonId() {

    return rejectReasonId;
  }

  public void setRejectReasonId(Long rejectReasonId) {

    this.rejectReasonId = rejectReasonId;
  }

  public DriveStatusDto getStatus() {

    return status;
  }

  public void setStatus(DriveStatusDto status) {

    this.status = status;
  }

  public Date getTimeIndicator() {

    return timeIndicator;
  }

  public void setTimeIndicator(Date timeIndicator) {

    this.timeIndicator = timeIndicator;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  @Override
  public boolean equals(Object o) {

    boolean result = false;

    // Identity short-cut; otherwise the other object must be a DriveStatusChangeDto and the
    // superclass must also call the two equal before any local field is compared.
    if (this == o) {
      result = true;
    } else if (o instanceof DriveStatusChangeDto && super.equals(o)) {
      DriveStatusChangeDto that = (DriveStatusChangeDto) o;
      // Status is an enum, so == compares constants directly; each nullable field matches when
      // both sides are null or when equals holds.
      result =
              driveId == that.driveId &&
                      tripId == that.tripId &&
                      (timeIndicator != null ? timeIndicator.equals(that.timeIndicator) :
                              that.timeIndicator == null) &&
                      status == that.status &&
                      (rejectReasonId != null ? rejectReasonId.equals(that.rejectReasonId) :
                              that.rejectReasonId == null) &&
                      (comment != null ? comment.equals(that.comment) : that.comment == null);
    }

    return result;

  }

  @Override
  public int hashCode() {

    int result = super.hashCode();
    // Folds the 64-bit id into 32 bits by XOR of its halves: driveId 4294967297 has both halves
    // equal to 1, so it hashes to 0.
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
    // Enum hash codes come from object identity, so this result is stable within one JVM run but
    // not across runs.
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (rejectReasonId != null ? rejectReasonId.hashCode() : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    return result;

  }
}
