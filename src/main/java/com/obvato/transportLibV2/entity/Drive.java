/*
 * Holds one drive with local and server ids, a trip id, description, type, status, expected
 * arrival, location data, optional nested records (customer and driver records, reimbursement,
 * configuration, freight dimensions, concrete times), and lists of payloads and damage entries.
 * Apart from plain field access, recycleAllBitmaps fans a single call out to the customer record,
 * the driver record and each damage entry. equals and hashCode take in every field, including the
 * selected flag and the nested objects and lists, so two drives match only when their whole object
 * graph matches field by field.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.entity.value.DriveType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Drive implements Serializable {
  /**
   * Boxed ids: id and serverId can each be null independently, and equals treats null as a value
   * that matches only null.
   */
  private Long id;
  private Long serverId;
  private Long tripId;
  /**
   * Package-private rather than private, so code in the same package can read or set it without
   * the accessors; it still counts in equals and hashCode, so toggling it changes whether a drive
   * equals an otherwise identical one and changes its hash.
   */
  boolean selected;
  private String description;
  private DriveType type;
  private Date expectedArrival;
  private DriveStatus status;
  private String comment;
  private String address;
  private Coordinate coordinate;
  private String destinationName;
  private Reimbursement reimbursement;
  private Long stopCheckListId;
  private Long startCheckListId;
  private CustomerPod customerPod;
  private DriverPod driverPod;
  private DriveConfiguration configuration;
  private Date modificationDate;
  private Integer distance;
  private Short sortOrder;
  private FreightDimensions freightDimensions;
  /**
   * The setters store the given lists by reference; equals compares them with List.equals, so the
   * same elements in a different order make two drives unequal.
   */
  private List<DrivePayload> payloads;
  private List<DriveDamage> damage;
  private String htmlInfo;
  private ConcreteTime concreteTime;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getServerId() {
    return serverId;
  }

  public void setServerId(Long serverId) {
    this.serverId = serverId;
  }

  public Long getTripId() {
    return tripId;
  }

  public void setTripId(Long tripId) {
    this.tripId = tripId;
  }

  public Date getModificationDate() {
    return modificationDate;
  }

  public void setModificationDate(Date modificationDate) {
    this.modificationDate = modificationDate;
  }

  public Short getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(final Short sortOrder) {
    this.sortOrder = sortOrder;
  }

  public DriveType getType() {
    return type;
  }

  public void setType(DriveType type) {
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Integer getDistance() {
    return distance;
  }

  public void setDistance(Integer distance) {
    this.distance = distance;
  }

  public Date getExpectedArrival() {
    return expectedArrival;
  }

  public void setExpectedArrival(Date expectedArrival) {
    this.expectedArrival = expectedArrival;
  }

  public DriveStatus getStatus() {
    return status;
  }

  public void setStatus(DriveStatus status) {
    this.status = status;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public Coordinate getCoordinate() {
    return coordinate;
  }

  public void setCoordinate(Coordinate coordinate) {
    this.coordinate = coordinate;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getDestinationName() {
    return destinationName;
  }

  public void setDestinationName(String destinationName) {
    this.destinationName = destinationName;
  }

  public Reimbursement getReimbursement() {
    return reimbursement;
  }

  public void setReimbursement(final Reimbursement reimbursement) {
    this.reimbursement = reimbursement;
  }

  public CustomerPod getCustomerPod() {
    return customerPod;
  }

  public void setCustomerPod(final CustomerPod customerPod) {
    this.customerPod = customerPod;
  }

  public DriverPod getDriverPod() {
    return driverPod;
  }

  public void setDriverPod(DriverPod driverPod) {
    this.driverPod = driverPod;
  }

  public DriveConfiguration getConfiguration() {
    return configuration;
  }

  public void setConfiguration(DriveConfiguration configuration) {
    this.configuration = configuration;
  }

  public FreightDimensions getFreightDimensions() {
    return freightDimensions;
  }

  public void setFreightDimensions(final FreightDimensions freightDimensions) {
    this.freightDimensions = freightDimensions;
  }

  public Long getStartCheckListId() {
    return startCheckListId;
  }

  public void setStartCheckListId(final Long startCheckListId) {
    this.startCheckListId = startCheckListId;
  }

  public Long getStopCheckListId() {
    return stopCheckListId;
  }

  public void setStopCheckListId(final Long stopCheckListId) {
    this.stopCheckListId = stopCheckListId;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * Returns the stored list itself, so adding or removing entries through it changes this drive's
   * equals and hashCode.
   */
  public List<DrivePayload> getPayloads() {
    return payloads;
  }

  public void setPayloads(List<DrivePayload> payloads) {
    this.payloads = payloads;
  }

  public List<DriveDamage> getDamage() {
    return damage;
  }

  public void setDamage(List<DriveDamage> damage) {
    this.damage = damage;
  }

  public String getHtmlInfo() {
    return htmlInfo;
  }

  public void setHtmlInfo(String htmlInfo) {
    this.htmlInfo = htmlInfo;
  }

  public ConcreteTime getConcreteTime() {
    return concreteTime;
  }

  public void setConcreteTime(ConcreteTime concreteTime) {
    this.concreteTime = concreteTime;
  }

  /**
   * Null-safe fan-out: customerPod, driverPod and damage are each skipped when null, and null
   * entries inside the damage list are skipped too; payloads, reimbursement and the other nested
   * objects are not visited.
   */
  public void recycleAllBitmaps() {
    if (customerPod != null) {
      customerPod.recycleAllBitmaps();
    }
    if (driverPod != null) {
      driverPod.recycleAllBitmaps();
    }
    if (damage != null) {
      // An empty damage list runs no iterations, giving the same outcome as a null one.
      for (DriveDamage d : damage) {
        if (d != null) {
          d.recycleAllBitmaps();
        }
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match is required, so a subclass instance never equals a Drive even with
    // identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Drive drive = (Drive) o;

    if (selected != drive.selected) {
      return false;
    }
    if (id != null ? !id.equals(drive.id) : drive.id != null) {
      return false;
    }
    if (serverId != null ? !serverId.equals(drive.serverId) : drive.serverId != null) {
      return false;
    }
    if (tripId != null ? !tripId.equals(drive.tripId) : drive.tripId != null) {
      return false;
    }
    if (modificationDate != null ? !modificationDate.equals(drive.modificationDate)
                                 : drive.modificationDate != null) {
      return false;
    }
    if (sortOrder != null ? !sortOrder.equals(drive.sortOrder) : drive.sortOrder != null) {
      return false;
    }
    // type and status are compared by reference with !=, so two drives match on these only when
    // they hold the very same instance, and null matches only null.
    if (type != drive.type) {
      return false;
    }
    if (description != null ? !description.equals(drive.description)
                            : drive.description != null) {
      return false;
    }
    if (distance != null ? !distance.equals(drive.distance) : drive.distance != null) {
      return false;
    }
    if (expectedArrival != null ? !expectedArrival.equals(drive.expectedArrival)
                                : drive.expectedArrival != null) {
      return false;
    }
    if (status != drive.status) {
      return false;
    }
    if (comment != null ? !comment.equals(drive.comment) : drive.comment != null) {
      return false;
    }
    if (startCheckListId != null ? !startCheckListId.equals(drive.startCheckListId)
                                 : drive.startCheckListId != null) {
      return false;
    }
    if (stopCheckListId != null ? !stopCheckListId.equals(drive.stopCheckListId)
                                : drive.stopCheckListId != null) {
      return false;
    }
    // Coordinate comes from another package, so whether two coordinates match here depends on that
    // class's equals.
    if (coordinate != null ? !coordinate.equals(drive.coordinate) : drive.coordinate != null) {
      return false;
    }
    if (address != null ? !address.equals(drive.address) : drive.address != null) {
      return false;
    }
    if (destinationName != null ? !destinationName.equals(drive.destinationName)
                                : drive.destinationName != null) {
      return false;
    }
    if (reimbursement != null ? !reimbursement.equals(drive.reimbursement)
                              : drive.reimbursement != null) {
      return false;
    }
    // Nested records are compared through their own equals, so a difference in any CustomerPod
    // field, including its own id, makes the two drives unequal.
    if (customerPod != null ? !customerPod.equals(drive.customerPod)
                            : drive.customerPod != null) {
      return false;
    }
    if (driverPod != null ? !driverPod.equals(drive.driverPod) : drive.driverPod != null) {
      return false;
    }
    if (configuration != null ? !configuration.equals(drive.configuration)
                              : drive.configuration != null) {
      return false;
    }
    if (freightDimensions != null ? !freightDimensions.equals(drive.freightDimensions)
                                  : drive.freightDimensions != null) {
      return false;
    }
    if (payloads != null ? !payloads.equals(drive.payloads) : drive.payloads != null) {
      return false;
    }
    if (damage != null ? !damage.equals(drive.damage) : drive.damage != null) {
      return false;
    }
    if (htmlInfo != null ? !htmlInfo.equals(drive.htmlInfo) : drive.htmlInfo != null) {
      return false;
    }
    // The final null-safe test is negated into the result, so true means all twenty-six fields
    // agreed.
    return !(concreteTime != null ? !concreteTime.equals(drive.concreteTime)
                                  : drive.concreteTime != null);

  }

  @Override
  public int hashCode() {
    // Uses a 31-multiplier chain; fields are hashed in a different order from the equals checks,
    // which changes only the number produced, not its agreement with equals.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (serverId != null ? serverId.hashCode() : 0);
    result = 31 * result + (tripId != null ? tripId.hashCode() : 0);
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (sortOrder != null ? sortOrder.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    result = 31 * result + (expectedArrival != null ? expectedArrival.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (startCheckListId != null ? startCheckListId.hashCode() : 0);
    result = 31 * result + (stopCheckListId != null ? stopCheckListId.hashCode() : 0);
    result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (destinationName != null ? destinationName.hashCode() : 0);
    result = 31 * result + (reimbursement != null ? reimbursement.hashCode() : 0);
    result = 31 * result + (customerPod != null ? customerPod.hashCode() : 0);
    result = 31 * result + (driverPod != null ? driverPod.hashCode() : 0);
    result = 31 * result + (configuration != null ? configuration.hashCode() : 0);
    result = 31 * result + (freightDimensions != null ? freightDimensions.hashCode() : 0);
    // A list's hash combines every element's hash, so any change inside a payload or damage entry
    // changes this drive's hash.
    result = 31 * result + (payloads != null ? payloads.hashCode() : 0);
    result = 31 * result + (damage != null ? damage.hashCode() : 0);
    result = 31 * result + (htmlInfo != null ? htmlInfo.hashCode() : 0);
    result = 31 * result + (concreteTime != null ? concreteTime.hashCode() : 0);
    // selected is folded in last; with every other field null, a selected drive hashes to 31 * 0 +
    // 1 = 1 and an unselected one to 0.
    result = 31 * result + (selected ? 1 : 0);
    return result;
  }
}
