/*
 * Groups five milestones for one trip and drive pair: leaving the depot, arriving at the
 * destination, starting and ending unloading, and leaving the destination. Each milestone is a
 * nullable Date, a primitive overwritten flag and a nullable longitude and latitude, plus there is
 * a nullable wait time in seconds. Accessors are plain bean getters and setters with no checks, so
 * no ordering between the timestamps is enforced here. Equality is strict on class and compares
 * every field after the inherited state. hashCode feeds the same fields to Objects.hash, so equal
 * objects hash alike.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * The ConcreteTimeDto holds timings about the vehicle and driver for the given Trip and Drive, as sent by the mobile app.
 */
@ApiModel
public class ConcreteTimeDto extends DataTransferObjectWithPosition {

  /**
   * Primitive, so an unset trip id reads as 0, never null.
   */
  @ApiModelProperty(value = "Id of the Trip these timings are linked to.", required = true)
  private long tripId;
  @ApiModelProperty(value = "Id of the Drive these timings are linked to.", required = true)
  private long driveId;

  /**
   * Null means the milestone has no timestamp. The setter keeps the caller's Date reference, so
   * later mutation of that Date also changes this object and its hash.
   */
  @ApiModelProperty(value = "Timestamp when the vehicle left the depot.", required = false)
  private Date leftDepotTime;
  /**
   * Primitive flag defaulting to false, so an absent value cannot be told apart from an explicit
   * false.
   */
  @ApiModelProperty(value = "Whether or not the timestamp when the vehicle left the depot was edited in the mobile app.", required = true)
  private boolean leftDepotTimeOverwritten;
  /**
   * Boxed so a missing position is null rather than 0.0, which is a real coordinate; the same
   * holds for every longitude and latitude field below.
   */
  @ApiModelProperty(value = "The longitude of the unit when it left the depot.")
  private Double leftDepotLongitude;
  @ApiModelProperty(value = "The latitude of the unit when it left the depot.")
  private Double leftDepotLatitude;

  /**
   * The arrival timestamp, its flag and its coordinates are independent fields, so a position may
   * be present without a timestamp.
   */
  @ApiModelProperty(value = "Timestamp when the vehicle arrived at the destination.", required = false)
  private Date destinationArrivedTime;
  @ApiModelProperty(value = "Whether or not the timestamp when the vehicle arrived at the destination was edited in the mobile app.", required = true)
  private boolean destinationArrivedTimeOverwritten;
  @ApiModelProperty(value = "The longitude of the unit when it arrived at its destination.")
  private Double destinationArrivedLongitude;
  @ApiModelProperty(value = "The latitude of the unit when it arrived at its destination.")
  private Double destinationArrivedLatitude;

  /**
   * Boxed Long so an unknown wait is null, distinct from a wait of 0 seconds.
   */
  @ApiModelProperty(value = "How long the vehicle had to wait, in seconds.", required = false)
  private Long waitTimeSeconds;

  /**
   * Unloading is tracked as two separate milestones, start here and end below, each with its own
   * flag and coordinates.
   */
  @ApiModelProperty(value = "Timestamp when the vehicle started unloading.", required = false)
  private Date unloadStart;
  @ApiModelProperty(value = "Whether or not the timestamp when the vehicle started unloading was edited in the mobile app.", required = true)
  private boolean unloadStartOverwritten;
  @ApiModelProperty(value = "The longitude of the unit when it started unloading.")
  private Double unloadStartLongitude;
  @ApiModelProperty(value = "The latitude of the unit when it started unloading.")
  private Double unloadStartLatitude;

  @ApiModelProperty(value = "Timestamp when the vehicle finished unloading.", required = false)
  private Date unloadEnd;
  @ApiModelProperty(value = "Whether or not the timestamp when the vehicle finished unloading was edited in the mobile app.", required = true)
  private boolean unloadEndOverwritten;
  @ApiModelProperty(value = "The longitude of the unit when it stopped unloading.")
  private Double unloadEndLongitude;
  @ApiModelProperty(value = "The latitude of the unit when it stopped unloading.")
  private Double unloadEndLatitude;

  /**
   * Last milestone in field order; it mirrors the depot group field for field.
   */
  @ApiModelProperty(value = "Timestamp when the vehicle left the destination.", required = false)
  private Date leftDestinationTime;
  @ApiModelProperty(value = "Whether or not the timestamp when the vehicle left the destination was edited in the mobile app.", required = true)
  private boolean leftDestinationTimeOverwritten;
  @ApiModelProperty(value = "The longitude of the unit when it left the destination.")
  private Double leftDestinationLongitude;
  @ApiModelProperty(value = "The latitude of the unit when it left the destination.")
  private Double leftDestinationLatitude;

  /**
   * Returns the CONCRETE_TIME constant directly instead of through a static field, with the same
   * effect of one fixed type per class.
   */
  @Override
  public DataTransferType getDataTransferType() {
    return DataTransferType.CONCRETE_TIME;
  }

  public long getTripId() {
    return tripId;
  }

  /**
   * Stores the id without validation, so zero or negative values are accepted.
   */
  public void setTripId(long tripId) {
    this.tripId = tripId;
  }

  public long getDriveId() {
    return driveId;
  }

  public void setDriveId(long driveId) {
    this.driveId = driveId;
  }

  public Date getLeftDepotTime() {
    return leftDepotTime;
  }

  public void setLeftDepotTime(Date leftDepotTime) {
    this.leftDepotTime = leftDepotTime;
  }

  /**
   * Boolean getters use the is prefix, so bean-style tools derive the property name
   * leftDepotTimeOverwritten from it.
   */
  public boolean isLeftDepotTimeOverwritten() {
    return leftDepotTimeOverwritten;
  }

  public void setLeftDepotTimeOverwritten(boolean leftDepotTimeOverwritten) {
    this.leftDepotTimeOverwritten = leftDepotTimeOverwritten;
  }

  public Double getLeftDepotLongitude() {
    return leftDepotLongitude;
  }

  public void setLeftDepotLongitude(Double leftDepotLongitude) {
    this.leftDepotLongitude = leftDepotLongitude;
  }

  public Double getLeftDepotLatitude() {
    return leftDepotLatitude;
  }

  public void setLeftDepotLatitude(Double leftDepotLatitude) {
    this.leftDepotLatitude = leftDepotLatitude;
  }

  public Date getDestinationArrivedTime() {
    return destinationArrivedTime;
  }

  public void setDestinationArrivedTime(Date destinationArrivedTime) {
    this.destinationArrivedTime = destinationArrivedTime;
  }

  public boolean isDestinationArrivedTimeOverwritten() {
    return destinationArrivedTimeOverwritten;
  }

  public void setDestinationArrivedTimeOverwritten(boolean destinationArrivedTimeOverwritten) {
    this.destinationArrivedTimeOverwritten = destinationArrivedTimeOverwritten;
  }

  public Double getDestinationArrivedLongitude() {
    return destinationArrivedLongitude;
  }

  public void setDestinationArrivedLongitude(Double destinationArrivedLongitude) {
    this.destinationArrivedLongitude = destinationArrivedLongitude;
  }

  public Double getDestinationArrivedLatitude() {
    return destinationArrivedLatitude;
  }

  public void setDestinationArrivedLatitude(Double destinationArrivedLatitude) {
    this.destinationArrivedLatitude = destinationArrivedLatitude;
  }

  public Long getWaitTimeSeconds() {
    return waitTimeSeconds;
  }

  /**
   * Accepts null to clear the wait time, and negative values are not rejected.
   */
  public void setWaitTimeSeconds(Long waitTimeSeconds) {
    this.waitTimeSeconds = waitTimeSeconds;
  }

  public Date getUnloadStart() {
    return unloadStart;
  }

  public void setUnloadStart(Date unloadStart) {
    this.unloadStart = unloadStart;
  }

  public boolean isUnloadStartOverwritten() {
    return unloadStartOverwritten;
  }

  public void setUnloadStartOverwritten(boolean unloadStartOverwritten) {
    this.unloadStartOverwritten = unloadStartOverwritten;
  }

  public Double getUnloadStartLongitude() {
    return unloadStartLongitude;
  }

  public void setUnloadStartLongitude(Double unloadStartLongitude) {
    this.unloadStartLongitude = unloadStartLongitude;
  }

  public Double getUnloadStartLatitude() {
    return unloadStartLatitude;
  }

  public void setUnloadStartLatitude(Double unloadStartLatitude) {
    this.unloadStartLatitude = unloadStartLatitude;
  }

  /**
   * Returns the stored reference, so a caller mutating the result changes this object.
   */
  public Date getUnloadEnd() {
    return unloadEnd;
  }

  public void setUnloadEnd(Date unloadEnd) {
    this.unloadEnd = unloadEnd;
  }

  public boolean isUnloadEndOverwritten() {
    return unloadEndOverwritten;
  }

  public void setUnloadEndOverwritten(boolean unloadEndOverwritten) {
    this.unloadEndOverwritten = unloadEndOverwritten;
  }

  public Double getUnloadEndLongitude() {
    return unloadEndLongitude;
  }

  public void setUnloadEndLongitude(Double unloadEndLongitude) {
    this.unloadEndLongitude = unloadEndLongitude;
  }

  public Double getUnloadEndLatitude() {
    return unloadEndLatitude;
  }

  public void setUnloadEndLatitude(Double unloadEndLatitude) {
    this.unloadEndLatitude = unloadEndLatitude;
  }

  public Date getLeftDestinationTime() {
    return leftDestinationTime;
  }

  /**
   * Like every Date setter here, it keeps the given reference without copying.
   */
  public void setLeftDestinationTime(Date leftDestinationTime) {
    this.leftDestinationTime = leftDestinationTime;
  }

  public boolean isLeftDestinationTimeOverwritten() {
    return leftDestinationTimeOverwritten;
  }

  public void setLeftDestinationTimeOverwritten(boolean leftDestinationTimeOverwritten) {
    this.leftDestinationTimeOverwritten = leftDestinationTimeOverwritten;
  }

  public Double getLeftDestinationLongitude() {
    return leftDestinationLongitude;
  }

  public void setLeftDestinationLongitude(Double leftDestinationLongitude) {
    this.leftDestinationLongitude = leftDestinationLongitude;
  }

  public Double getLeftDestinationLatitude() {
    return leftDestinationLatitude;
  }

  public void setLeftDestinationLatitude(Double leftDestinationLatitude) {
    this.leftDestinationLatitude = leftDestinationLatitude;
  }

  @Override
  public boolean equals(final Object o) {
    // Identity shortcut that makes equals reflexive without comparing fields.
    if (this == o)
      return true;
    // The getClass comparison means a subclass instance never equals a ConcreteTimeDto, which
    // keeps equals symmetric. It also returns false for null before the cast.
    if (o == null || getClass() != o.getClass())
      return false;
    // Whatever the superclass compares must match first, so two objects with identical timings but
    // different inherited values are unequal.
    if (!super.equals(o))
      return false;
    ConcreteTimeDto that = (ConcreteTimeDto) o;
    // Primitives compare with ==, while boxed and Date fields use Objects.equals, which treats two
    // nulls as equal and a null against a value as unequal. For the Double coordinates this means
    // NaN equals NaN and 0.0 differs from -0.0.
    return tripId == that.tripId &&
        driveId == that.driveId &&
        leftDepotTimeOverwritten == that.leftDepotTimeOverwritten &&
        destinationArrivedTimeOverwritten == that.destinationArrivedTimeOverwritten &&
        unloadStartOverwritten == that.unloadStartOverwritten &&
        unloadEndOverwritten == that.unloadEndOverwritten &&
        leftDestinationTimeOverwritten == that.leftDestinationTimeOverwritten &&
        Objects.equals(leftDepotTime, that.leftDepotTime) &&
        Objects.equals(leftDepotLongitude, that.leftDepotLongitude) &&
        Objects.equals(leftDepotLatitude, that.leftDepotLatitude) &&
        Objects.equals(destinationArrivedTime, that.destinationArrivedTime) &&
        Objects.equals(destinationArrivedLongitude, that.destinationArrivedLongitude) &&
        Objects.equals(destinationArrivedLatitude, that.destinationArrivedLatitude) &&
        Objects.equals(waitTimeSeconds, that.waitTimeSeconds) &&
        Objects.equals(unloadStart, that.unloadStart) &&
        Objects.equals(unloadStartLongitude, that.unloadStartLongitude) &&
        Objects.equals(unloadStartLatitude, that.unloadStartLatitude) &&
        Objects.equals(unloadEnd, that.unloadEnd) &&
        Objects.equals(unloadEndLongitude, that.unloadEndLongitude) &&
        Objects.equals(unloadEndLatitude, that.unloadEndLatitude) &&
        Objects.equals(leftDestinationTime, that.leftDestinationTime) &&
        Objects.equals(leftDestinationLongitude, that.leftDestinationLongitude) &&
        Objects.equals(leftDestinationLatitude, that.leftDestinationLatitude);
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the primitives into an array and combines them 31-based in this order,
    // with super.hashCode() first and nulls contributing 0. It lists exactly the 23 fields equals
    // compares, so any new field must be added to both methods.
    return Objects.hash(super.hashCode(), tripId, driveId, leftDepotTime, leftDepotTimeOverwritten, leftDepotLongitude, leftDepotLatitude,
                        destinationArrivedTime, destinationArrivedTimeOverwritten, destinationArrivedLongitude, destinationArrivedLatitude, waitTimeSeconds,
                        unloadStart, unloadStartOverwritten, unloadStartLongitude, unloadStartLatitude, unloadEnd, unloadEndOverwritten, unloadEndLongitude,
                        unloadEndLatitude, leftDestinationTime, leftDestinationTimeOverwritten, leftDestinationLongitude, leftDestinationLatitude);
  }

}
