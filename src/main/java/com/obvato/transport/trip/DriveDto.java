/*
 * Describes one drive within a trip as a DataTransferObject tagged DRIVE: its id and order, type
 * and status, destination, freight dimensions, payloads, damages, customer and driver
 * proof-of-delivery records, configuration flags, checklist references, reimbursement and display
 * text. Nested DTOs are held by reference, and equals and hashCode delegate to each nested
 * object's own methods, so a drive equals another only when every nested record does. Setters
 * store values as given with no checks, so fields marked required in the model can still be null
 * here.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.transport.reimbursement.ReimbursementDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel
public class DriveDto extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.DRIVE;

  @ApiModelProperty(value = "Optional comment for this drive", required = false)
  private String comment;

  @ApiModelProperty(value = "Summary of timings relevant for concrete.", required = false)
  private ConcreteTimeDto concreteTime;

  @ApiModelProperty(value = "Configuration of the drive", required = true)
  private DriveConfigurationDto configuration;

  /**
   * Compared through CustomerPodDto.equals, which itself requires matching inherited state and all
   * of that record's signer and invoice fields.
   */
  @ApiModelProperty(value = "Customer proof of delivery information", required = true)
  private CustomerPodDto customerPod;

  /**
   * Null and an empty list count as different values for equals. The list is compared element by
   * element, in order, through DamageDto.equals.
   */
  @ApiModelProperty(value = "Damage of this drive", required = false)
  private List<DamageDto> damages;

  @ApiModelProperty(value = "Description of this drive", required = true)
  private String description;

  @ApiModelProperty(value = "The destination", required = true)
  private DriveDestinationDto destination;

  /**
   * Boxed, so null can mean that no distance was given, while 0 is a distinct, non-null distance.
   */
  @ApiModelProperty(value = "Distance", required = false)
  private Integer distance;

  @ApiModelProperty(value = "Driver proof of delivery information", required = true)
  private DriverPodDto driverPod;

  @ApiModelProperty(value = "Timestamp of expected arrival", required = false)
  private Date expectedArrival;

  @ApiModelProperty(value = "The dimensions of the freight", required = true)
  private FreightDimensionsDto freightDimensions;

  @ApiModelProperty(value = "Html info to be displayed in the mobile app.", required = false)
  private String htmlInfo;

  /**
   * Because equals and hashCode include id, a client-created drive with a null id and the same
   * drive after an id is assigned compare unequal and hash differently.
   */
  @ApiModelProperty(notes = "Not filled out in case a client creates a drive. In this case the id is null and"
      + " will be assigned by the server in the receipt.", value = "Unique identifier of the drive", required = false)
  private Long id;

  /**
   * Stored by reference like the other Date fields, so mutating the caller's Date afterwards
   * changes this drive's equality and hash.
   */
  @ApiModelProperty(notes = "This field is especially important for drives created on the device as it needs to capture "
      + "the receipt with the modificationDate matching this value to ensure the correct drive gets assigned the correct"
      + " id.", value = "Date on which drive was created/modified", required = true)
  private Date modificationDate;

  /**
   * A Short holds at most 32767, and null and 0 are distinct values.
   */
  @ApiModelProperty(value = "The order of the drive within the trip. If let empty it is assumed that this drive is the "
      + "last one for this trip.", required = false)
  private Short order;

  @ApiModelProperty(value = "Payloads of this drive", required = false)
  private List<PayloadDto> payloads;

  @ApiModelProperty(value = "Optional Reimbursement for this drive", required = false)
  private ReimbursementDto reimbursement;

  @ApiModelProperty(value = "Reference to the checklist attached to the start of this this drive", required = false)
  private Long startCheckListId;

  /**
   * Like type, this field is compared with == in equals rather than with Objects.equals, so a
   * match needs the identical instance or both sides null.
   */
  @ApiModelProperty(value = "Status of this drive", required = true)
  private DriveStatusDto status;

  @ApiModelProperty(value = "Reference to the checklist attached to the stop of this this drive", required = false)
  private Long stopCheckListId;

  /**
   * Boxed Long, unlike the primitive tripId in CustomerPodDto and DamageDto, so here it can be
   * null where those default to 0.
   */
  @ApiModelProperty(value = "The trip this drive belongs to", required = true)
  private Long tripId;

  /**
   * Compared with == in equals, so two drives match on type only when both refer to the same
   * instance.
   */
  @ApiModelProperty(value = "The type, either \u00e2\u20ac\u02dcPICKUP\u00e2\u20ac\u2122 or \u00e2\u20ac\u02dcDELIVERY\u00e2\u20ac\u2122", required = true)
  private DriveTypeDto type;

  public DriveConfigurationDto getConfiguration() {

    return configuration;
  }

  public void setConfiguration(DriveConfigurationDto configuration) {

    this.configuration = configuration;
  }

  public CustomerPodDto getCustomerPod() {

    return customerPod;
  }

  public void setCustomerPod(CustomerPodDto customerPod) {

    this.customerPod = customerPod;
  }

  public String getDescription() {

    return description;
  }

  public void setDescription(String description) {

    this.description = description;
  }

  public DriveDestinationDto getDestination() {

    return destination;
  }

  public void setDestination(DriveDestinationDto destination) {

    this.destination = destination;
  }

  public Integer getDistance() {

    return distance;
  }

  public void setDistance(Integer distance) {

    this.distance = distance;
  }

  public DriverPodDto getDriverPod() {

    return driverPod;
  }

  public void setDriverPod(DriverPodDto driverPod) {

    this.driverPod = driverPod;
  }

  public Date getExpectedArrival() {

    return expectedArrival;
  }

  public void setExpectedArrival(Date expectedArrival) {

    this.expectedArrival = expectedArrival;
  }

  public FreightDimensionsDto getFreightDimensions() {

    return freightDimensions;
  }

  public void setFreightDimensions(FreightDimensionsDto freightDimensions) {

    this.freightDimensions = freightDimensions;
  }

  public Long getId() {

    return id;
  }

  /**
   * Changing id, or any other field that feeds hashCode, while the drive sits in a HashSet or
   * serves as a HashMap key leaves it filed under its old hash.
   */
  public void setId(Long id) {

    this.id = id;
  }

  public Date getModificationDate() {

    return modificationDate;
  }

  public void setModificationDate(Date modificationDate) {

    this.modificationDate = modificationDate;
  }

  public Short getOrder() {

    return order;
  }

  public void setOrder(Short order) {

    this.order = order;
  }

  public Long getTripId() {

    return tripId;
  }

  public void setTripId(Long tripId) {

    this.tripId = tripId;
  }

  public DriveTypeDto getType() {

    return type;
  }

  public void setType(DriveTypeDto type) {

    this.type = type;
  }

  public Long getStartCheckListId() {

    return startCheckListId;
  }

  public void setStartCheckListId(Long startCheckListId) {

    this.startCheckListId = startCheckListId;
  }

  public Long getStopCheckListId() {

    return stopCheckListId;
  }

  public void setStopCheckListId(Long stopCheckListId) {

    this.stopCheckListId = stopCheckListId;
  }

  public String getComment() {

    return comment;
  }

  public void setComment(String comment) {

    this.comment = comment;
  }

  public ReimbursementDto getReimbursement() {

    return reimbursement;
  }

  public void setReimbursement(ReimbursementDto reimbursement) {

    this.reimbursement = reimbursement;
  }

  public List<PayloadDto> getPayloads() {

    return payloads;
  }

  /**
   * Stores the caller's list itself, so later additions to that list show up in this drive and in
   * its equals and hashCode.
   */
  public void setPayloads(List<PayloadDto> payloads) {

    this.payloads = payloads;
  }

  public List<DamageDto> getDamages() {

    return damages;
  }

  public void setDamages(List<DamageDto> damages) {

    this.damages = damages;
  }

  public DriveStatusDto getStatus() {

    return status;
  }

  public void setStatus(DriveStatusDto status) {

    this.status = status;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  public String getHtmlInfo() {

    return htmlInfo;
  }

  public void setHtmlInfo(String htmlInfo) {

    this.htmlInfo = htmlInfo;
  }

  public ConcreteTimeDto getConcreteTime() {

    return concreteTime;
  }

  public void setConcreteTime(ConcreteTimeDto concreteTime) {

    this.concreteTime = concreteTime;
  }

  /**
   * After the identity, type and inherited-state checks, every field is compared. Objects.equals
   * treats two nulls as equal and a single null as unequal, and otherwise calls the left side's
   * equals.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else if (!(o instanceof DriveDto)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    }

    DriveDto driveDto = (DriveDto) o;

    return Objects.equals(id, driveDto.id) && Objects.equals(tripId, driveDto.tripId) && Objects
        .equals(modificationDate, driveDto.modificationDate) && Objects.equals(order, driveDto.order)
        && type == driveDto.type && Objects.equals(description, driveDto.description)
        && Objects
        .equals(distance, driveDto.distance) && Objects.equals(expectedArrival, driveDto.expectedArrival)
        && Objects.equals(destination, driveDto.destination) && Objects.equals(customerPod, driveDto.customerPod)
        && Objects.equals(driverPod, driveDto.driverPod) && Objects.equals(configuration, driveDto.configuration)
        && Objects.equals(freightDimensions, driveDto.freightDimensions) && Objects
        .equals(startCheckListId, driveDto.startCheckListId) && Objects.equals(stopCheckListId, driveDto.stopCheckListId)
        && Objects.equals(comment, driveDto.comment) && Objects
        .equals(reimbursement, driveDto.reimbursement) && Objects.equals(payloads, driveDto.payloads)
        && status == driveDto.status && Objects
        .equals(damages, driveDto.damages) && Objects.equals(htmlInfo, driveDto.htmlInfo) && Objects
        .equals(concreteTime, driveDto.concreteTime);
  }

  @Override
  public int hashCode() {

    // Objects.hash puts super.hashCode() first and then the same fields that equals uses, so
    // drives that pass equals hash alike as long as the nested DTOs keep their own equals and
    // hashCode consistent. It allocates an array and boxes values on each call, and it hashes
    // every nested DTO, list and list element.
    return Objects.hash(super.hashCode(), id, tripId, modificationDate, order, type, description, distance,
        expectedArrival, destination, customerPod, driverPod, configuration, freightDimensions, startCheckListId,
        stopCheckListId, comment, reimbursement, payloads, status, damages, htmlInfo, concreteTime);
  }

}
