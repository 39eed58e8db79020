/*
 * Holds one fuel reading for a machine: a sample timestamp and idle, running and total figures for
 * fuel and hours. Each figure is a boxed Double that may be null. Getters and setters pass values
 * through unchanged. equals and hashCode cover the six numeric fields but not the timestamp, so
 * two readings with the same figures taken at different times are equal.
 */
package com.obvato.gateway.entity.sts;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel
public class StsFuelConsumption implements Serializable {

  @ApiModelProperty(required = false, value = "Total amount of Fuel used while Idle, in liters")
  private Double idleConsumption;

  @ApiModelProperty(required = false, value = "Total Idle Hours, in liters")
  private Double idleHours;

  @ApiModelProperty(required = false, value = "Total amount of Fuel used while Running, in liters")
  private Double runningConsumption;

  @ApiModelProperty(required = false, value = "Total Running Hours")
  private Double runningHours;

  /**
   * Although marked required, it is left out of equals and hashCode, so any set or equality check
   * that merges duplicates will treat identical figures sampled at different times as one reading.
   */
  @ApiModelProperty(required = true, value = "The Timestamp the data was sampled on the vehicle" +
      "/machine")
  private Date timestamp;

  @ApiModelProperty(required = false, value = "Total amount of Fuel used")
  private Double totalConsumption;

  @ApiModelProperty(required = false, value = "Total Active Hours")
  private Double totalHours;

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public Double getIdleConsumption() {
    return idleConsumption;
  }

  public void setIdleConsumption(Double idleConsumption) {
    this.idleConsumption = idleConsumption;
  }

  public Double getIdleHours() {
    return idleHours;
  }

  public void setIdleHours(Double idleHours) {
    this.idleHours = idleHours;
  }

  public Double getRunningConsumption() {
    return runningConsumption;
  }

  public void setRunningConsumption(Double runningConsumption) {
    this.runningConsumption = runningConsumption;
  }

  public Double getRunningHours() {
    return runningHours;
  }

  public void setRunningHours(Double runningHours) {
    this.runningHours = runningHours;
  }

  public Double getTotalConsumption() {
    return totalConsumption;
  }

  public void setTotalConsumption(Double totalConsumption) {
    this.totalConsumption = totalConsumption;
  }

  public Double getTotalHours() {
    return totalHours;
  }

  public void setTotalHours(Double totalHours) {
    this.totalHours = totalHours;
  }

  /**
   * Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, unlike ==; a
   * field that is null on both sides counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StsFuelConsumption))
      return false;

    StsFuelConsumption that = (StsFuelConsumption) o;

    if (idleConsumption != null ? !idleConsumption.equals(that.idleConsumption)
        : that.idleConsumption != null)
      return false;
    if (idleHours != null ? !idleHours.equals(that.idleHours) : that.idleHours != null)
      return false;
    if (runningConsumption != null ? !runningConsumption.equals(that.runningConsumption)
        : that.runningConsumption != null)
      return false;
    if (runningHours != null ? !runningHours.equals(that.runningHours)
        : that.runningHours != null)
      return false;
    if (totalConsumption != null ? !totalConsumption.equals(that.totalConsumption)
        : that.totalConsumption != null)
      return false;
    // The final field's comparison is returned directly, since no further fields follow it.
    return totalHours != null ? totalHours.equals(that.totalHours) : that.totalHours == null;
  }

  /**
   * Mirrors equals, with the same six fields in the same order, the timestamp left out and 0 for
   * each null; e.g. a reading with only totalHours = 0.0 hashes to Double.hashCode(0.0) = 0, the
   * same as an all-null reading, though the two are not equal.
   */
  @Override
  public int hashCode() {
    int result = idleConsumption != null ? idleConsumption.hashCode() : 0;
    result = 31 * result + (idleHours != null ? idleHours.hashCode() : 0);
    result = 31 * result + (runningConsumption != null ? runningConsumption.hashCode() : 0);
    result = 31 * result + (runningHours != null ? runningHours.hashCode() : 0);
    result = 31 * result + (totalConsumption != null ? totalConsumption.hashCode() : 0);
    result = 31 * result + (totalHours != null ? totalHours.hashCode() : 0);
    return result;
  }
}
