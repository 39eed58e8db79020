/*
 * Carries the record kept for one drive of a trip: a public and an internal comment, one signature
 * attachment, a list of picture attachments and a modification date. The type reported by
 * getDataTransferType is fixed through a shared constant. equals defers to the superclass first
 * and then compares all seven local fields, and hashCode combines the same seven, so a new field
 * has to be added to both.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel
public class DriverPodDto extends DataTransferObject {

  /**
   * Shared constant returned unchanged by getDataTransferType.
   */
  private static final DataTransferType dataTransferType = DataTransferType.DRIVER_POD;

  /**
   * Every field is flagged required for the API model, but nothing here checks it: unset longs
   * read as 0 and the object fields stay null.
   */
  @ApiModelProperty(required = true, value = "")
  private long driveId;

  @ApiModelProperty(required = true, value = "")
  private long tripId;

  @ApiModelProperty(required = true, value = "")
  private Date modificationDate;

  @ApiModelProperty(required = true, value = "")
  private String comment;

  @ApiModelProperty(required = true, value = "")
  private String internalComment;

  @ApiModelProperty(required = true, value = "")
  private AttachmentDto signature;

  /**
   * The setter keeps the list reference it is given, and equals compares lists element by element
   * in order, as List.equals does.
   */
  @ApiModelProperty(required = true, value = "")
  private List<AttachmentDto> pictures;

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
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

  public String getInternalComment() {

    return internalComment;
  }

  public void setInternalComment(String internalComment) {

    this.internalComment = internalComment;
  }

  public Date getModificationDate() {

    return modificationDate;
  }

  public void setModificationDate(Date modificationDate) {

    this.modificationDate = modificationDate;
  }

  public AttachmentDto getSignature() {

    return signature;
  }

  public void setSignature(AttachmentDto signature) {

    this.signature = signature;
  }

  public List<AttachmentDto> getPictures() {

    return pictures;
  }

  public void setPictures(List<AttachmentDto> pictures) {

    this.pictures = pictures;
  }

  @Override
  public boolean equals(Object o) {

    boolean result = false;

    // Identity short-cut; any other object must be a DriverPodDto, subclasses included, and pass
    // the superclass's equals before the local fields count.
    if (this == o) {
      result =  true;
    } else if (o instanceof DriverPodDto && super.equals(o)) {
      DriverPodDto that = (DriverPodDto) o;
      // Each nullable field matches when both sides are null or when equals holds, so the
      // signature comparison depends on AttachmentDto's own equals.
      result =  driveId == that.driveId &&
                tripId == that.tripId &&
                (modificationDate == null ? that.modificationDate == null :
                  modificationDate.equals(that.modificationDate)) &&
                (comment == null ? that.comment == null : comment.equals(that.comment)) &&
                (signature == null ? that.signature == null : signature.equals(that.signature)) &&
                (pictures == null ? that.pictures == null : pictures.equals(that.pictures)) &&
                (internalComment == null ? that.internalComment == null :
                  internalComment.equals(that.internalComment));
    }

    return result;

  }

  @Override
  public int hashCode() {

    // Starts from the superclass's hash so the result agrees with an equals that also requires the
    // superclass to match.
    int result = super.hashCode();
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (internalComment != null ? internalComment.hashCode() : 0);
    result = 31 * result + (signature != null ? signature.hashCode() : 0);
    // List.hashCode depends on element order and on each element's own hashCode.
    result = 31 * result + (pictures != null ? pictures.hashCode() : 0);

    return result;

  }
}
