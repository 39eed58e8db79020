/*
 * Describes one damage report tied to a drive and a trip: an optional id, a description, a remark,
 * a time indicator and a list of picture attachments, on top of the state inherited from
 * DataTransferObjectWithPosition. getDataTransferType reports DAMAGE for every instance. equals
 * and hashCode fold the inherited state together with all seven fields.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel
public class DamageDto extends DataTransferObjectWithPosition {

  private static final DataTransferType dataTransferType = DataTransferType.DAMAGE;

  @ApiModelProperty(value = "", required = false)
  private String description;

  @ApiModelProperty(value = "Reference to Drive", required = true)
  private long driveId;

  /**
   * Boxed Long, so it can be null when no identifier is set, whereas driveId and tripId are
   * primitives that default to 0.
   */
  @ApiModelProperty(value = "Unique identifier in obvato", required = false)
  private Long id;

  /**
   * The list is stored and returned as given, so changes the caller makes to it later alter this
   * object's equality and hash code. List.equals compares element by element in order, so the same
   * pictures in a different order do not match.
   */
  @ApiModelProperty(value = "", required = true)
  private List<AttachmentDto> pictures;

  @ApiModelProperty(value = "", required = false)
  private String remark;

  @ApiModelProperty(value = "", required = false)
  private Date timeIndicator;

  @ApiModelProperty(value = "Reference to Trip", required = true)
  private long tripId;

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  public Long getId() {

    return id;
  }

  public void setId(Long id) {

    this.id = id;
  }

  public Date getTimeIndicator() {

    return timeIndicator;
  }

  public void setTimeIndicator(Date timeIndicator) {

    this.timeIndicator = timeIndicator;
  }

  public String getDescription() {

    return description;
  }

  public void setDescription(String description) {

    this.description = description;
  }

  public String getRemark() {

    return remark;
  }

  public void setRemark(String remark) {

    this.remark = remark;
  }

  public List<AttachmentDto> getPictures() {

    return pictures;
  }

  public void setPictures(List<AttachmentDto> pictures) {

    this.pictures = pictures;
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

  /**
   * Besides equal fields, an equal object must also pass super.equals, so two damages with
   * identical fields but different inherited state are not equal.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else if (!(o instanceof DamageDto)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    }

    DamageDto damageDto = (DamageDto) o;

    return driveId == damageDto.driveId && tripId == damageDto.tripId && (id != null ? id
        .equals(damageDto.id) : damageDto.id == null) && (description != null ? description
        .equals(damageDto.description) : damageDto.description == null) && (remark != null
        ? remark.equals(damageDto.remark) : damageDto.remark == null) && (timeIndicator != null
        ? timeIndicator.equals(damageDto.timeIndicator) : damageDto.timeIndicator == null)
        && (pictures != null ? pictures.equals(damageDto.pictures) : damageDto.pictures == null);
  }

  @Override
  public int hashCode() {

    // Fields are mixed in with the usual 31 multiplier, and each long is folded to 32 bits as
    // Long.hashCode does; for example, tripId 3 gives 3 ^ 0 = 3.
    int result = super.hashCode();
    result = 31 * result + (id != null ? id.hashCode() : 0);
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (remark != null ? remark.hashCode() : 0);
    result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
    result = 31 * result + (pictures != null ? pictures.hashCode() : 0);

    return result;
  }

}
