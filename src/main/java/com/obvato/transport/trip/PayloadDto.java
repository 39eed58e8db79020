/*
 * Describes one payload of a drive within a trip: its kind, container number and seal, goods
 * quantity and the unit and type ids, dimensions and weight, trailer identity, tags, a remark and
 * a free map of extra fields. It also carries an id that stays null until set, and flags for
 * empty, deleted and a container-number override. getDataTransferType always reports the payload
 * type. equals and hashCode cover all 24 local fields plus the superclass, so a new field has to
 * be added to both.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@ApiModel
public class PayloadDto extends DataTransferObject {

  /**
   * Shared constant returned unchanged by getDataTransferType.
   */
  private static final DataTransferType dataTransferType = DataTransferType.PAYLOAD;

  /**
   * Boxed Long, so it is null until setId is called; equals treats two null ids as equal.
   */
  @ApiModelProperty(required = false, value = "Unique identifier in trackhub")
  private Long id;
  @ApiModelProperty(required = true, value = "Reference to Drive")
  private long driveId;
  @ApiModelProperty(required = true, value = "Reference to Trip")
  private long tripId;
  @ApiModelProperty(required = true, value = "Type of the payload")
  private PayloadTypeDto type;
  @ApiModelProperty(required = true, value = "Creation/Modification Date")
  private Date modificationDate;
  /**
   * List.equals is order-sensitive, so the same tags in another order make two payloads unequal.
   */
  @ApiModelProperty(required = false, value = "Optional tags")
  private List<String> tags;
  @ApiModelProperty(required = false, value = "Optional remark")
  private String remark;
  /**
   * Primitive booleans, so when never set they read as false rather than null.
   */
  @ApiModelProperty(required = true, value = "Empty or payload")
  private boolean empty;
  @ApiModelProperty(required = true, value = "Whether or not the payload is deleted")
  private boolean deleted;
  @ApiModelProperty(required = false, value = "the container number")
  private String number;
  @ApiModelProperty(required = false, value = "The container seal")
  private String seal;
  /**
   * The explicit false initialiser matches the default a boolean field would get anyway.
   */
  @ApiModelProperty(required = false, value = "Whether validation of container number is overruled (only in case validation is activated)")
  private boolean containerNumberOverruled = false;
  /**
   * These two Long fields are separate from the enum field type, despite the similar name of
   * payloadType.
   */
  @ApiModelProperty(required = false, value = "Reference to goods payload unit")
  private Long payloadUnit;
  @ApiModelProperty(required = false, value = "Reference to goods payload type")
  private Long payloadType;
  @ApiModelProperty(required = false, value = "The goods amount")
  private Double quantity;
  @ApiModelProperty(required = false, value = "The description")
  private String description;
  /**
   * Boxed Doubles, so each measurement can be null; Double.equals treats NaN as equal to NaN and
   * 0.0 as different from -0.0.
   */
  @ApiModelProperty(required = false, value = "Length of payload")
  private Double length;
  @ApiModelProperty(required = false, value = "Width of payload")
  private Double width;
  @ApiModelProperty(required = false, value = "Height of payload")
  private Double height;
  @ApiModelProperty(required = false, value = "Weight of payload")
  private Double weight;
  @ApiModelProperty(required = false, value = "Trailer LicencePlate of payload")
  private String licensePlate;
  /**
   * The setter keeps the map reference it is given; Map.equals compares entries regardless of
   * insertion order.
   */
  @ApiModelProperty(required = false, value = "customer dependent fields")
  private Map<String, String> additionalFields;
  /**
   * trailerUnitId and trailerName are independent fields; nothing here requires one or the other
   * to be set.
   */
  @ApiModelProperty(required = false, value = "trailer unit id (in case of trailer payload)")
  private Long trailerUnitId;
  @ApiModelProperty(required = false, value = "trailer name in case trailer is untracked (e.g. rental)")
  private String trailerName;

  public Long getId() {

    return id;
  }

  public void setId(Long id) {

    this.id = id;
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

  public String getLicensePlate() {

    return licensePlate;
  }

  public void setLicensePlate(String licensePlate) {

    this.licensePlate = licensePlate;
  }

  public Date getModificationDate() {

    return modificationDate;
  }

  public void setModificationDate(Date modificationDate) {

    this.modificationDate = modificationDate;
  }

  public List<String> getTags() {

    return tags;
  }

  public void setTags(List<String> tags) {

    this.tags = tags;
  }

  public String getNumber() {

    return number;
  }

  public void setNumber(String number) {

    this.number = number;
  }

  public String getRemark() {

    return remark;
  }

  public void setRemark(String remark) {

    this.remark = remark;
  }

  public boolean isEmpty() {

    return empty;
  }

  public void setEmpty(boolean empty) {

    this.empty = empty;
  }

  public boolean isDeleted() {

    return deleted;
  }

  public void setDeleted(boolean deleted) {

    this.deleted = deleted;
  }

  public String getSeal() {

    return seal;
  }

  public void setSeal(String seal) {

    this.seal = seal;
  }

  public Long getPayloadUnit() {

    return payloadUnit;
  }

  public void setPayloadUnit(Long payloadUnit) {

    this.payloadUnit = payloadUnit;
  }

  public Long getPayloadType() {

    return payloadType;
  }

  public void setPayloadType(Long payloadType) {

    this.payloadType = payloadType;
  }

  public Double getQuantity() {

    return quantity;
  }

  public void setQuantity(Double quantity) {

    this.quantity = quantity;
  }

  public String getDescription() {

    return description;
  }

  public void setDescription(String description) {

    this.description = description;
  }

  public Double getLength() {

    return length;
  }

  public void setLength(Double length) {

    this.length = length;
  }

  public Double getHeight() {

    return height;
  }

  public void setHeight(Double height) {

    this.height = height;
  }

  public Double getWidth() {

    return width;
  }

  public void setWidth(Double width) {

    this.width = width;
  }

  public PayloadTypeDto getType() {

    return type;
  }

  public void setType(PayloadTypeDto type) {

    this.type = type;
  }

  public Double getWeight() {

    return weight;
  }

  public void setWeight(Double weight) {

    this.weight = weight;
  }

  public boolean isContainerNumberOverruled() {

    return containerNumberOverruled;
  }

  public void setContainerNumberOverruled(boolean containerNumberOverruled) {

    this.containerNumberOverruled = containerNumberOverruled;
  }

  public Map<String, String> getAdditionalFields() {

    return additionalFields;
  }

  public void setAdditionalFields(Map<String, String> additionalFields) {

    this.additionalFields = additionalFields;
  }

  public Long getTrailerUnitId() {

    return trailerUnitId;
  }

  public void setTrailerUnitId(Long trailerUnitId) {

    this.trailerUnitId = trailerUnitId;
  }

  public void setTrailerName(String trailerName) {

    this.trailerName = trailerName;
  }

  public String getTrailerName() {

    return trailerName;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    // Uses an exact class check rather than instanceof, so a subclass instance never equals a
    // PayloadDto, which keeps equals symmetric without relying on subclasses.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The superclass must agree as well, so fields it holds take part in equality.
    if (!super.equals(o)) {
      return false;
    }

    PayloadDto payloadDto = (PayloadDto) o;

    // Primitives are compared with == and the enum type by identity; every other field goes
    // through Objects.equals, which treats two nulls as equal and otherwise calls equals on the
    // left value.
    return tripId == payloadDto.tripId &&
        driveId == payloadDto.driveId &&
        empty == payloadDto.empty &&
        deleted == payloadDto.deleted &&
        containerNumberOverruled == payloadDto.containerNumberOverruled &&
        Objects.equals(id, payloadDto.id) &&
        type == payloadDto.type &&
        Objects.equals(modificationDate, payloadDto.modificationDate) &&
        Objects.equals(tags, payloadDto.tags) &&
        Objects.equals(remark, payloadDto.remark) &&
        Objects.equals(number, payloadDto.number) &&
        Objects.equals(seal, payloadDto.seal) &&
        Objects.equals(payloadUnit, payloadDto.payloadUnit) &&
        Objects.equals(payloadType, payloadDto.payloadType) &&
        Objects.equals(quantity, payloadDto.quantity) &&
        Objects.equals(description, payloadDto.description) &&
        Objects.equals(length, payloadDto.length) &&
        Objects.equals(width, payloadDto.width) &&
        Objects.equals(height, payloadDto.height) &&
        Objects.equals(weight, payloadDto.weight) &&
        Objects.equals(licensePlate, payloadDto.licensePlate) &&
        Objects.equals(additionalFields, payloadDto.additionalFields) &&
        Objects.equals(trailerUnitId, payloadDto.trailerUnitId) &&
        Objects.equals(trailerName, payloadDto.trailerName);
  }

  @Override
  public int hashCode() {

    // Objects.hash boxes every argument into an array and applies Arrays.hashCode, so each null
    // field contributes 0 and the enum type contributes its identity-based hash, which can change
    // between JVM runs.
    return Objects.hash(super.hashCode(), id, tripId, driveId, type, empty, deleted, modificationDate, tags, remark,
        number, seal, containerNumberOverruled, payloadUnit, payloadType, quantity, description, length, width, height,
        weight, licensePlate, additionalFields, trailerUnitId, trailerName);
  }

}
