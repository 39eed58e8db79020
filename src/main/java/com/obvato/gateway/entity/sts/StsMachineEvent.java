/*
 * Describes one event reported by a machine: code, description, level, module id, failure mode
 * indicator and occurrences, all Strings, plus the event timestamp. It is a plain serializable
 * bean. equals and hashCode compare all seven fields, including the timestamp, and a null field
 * equals only null.
 */
package com.obvato.gateway.entity.sts;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel
public class StsMachineEvent implements Serializable {

  @ApiModelProperty(required = false, value = "The code of the Event")
  private String code;

  @ApiModelProperty(required = false, value = "The description of the Event")
  private String description;

  @ApiModelProperty(required = false, value = "The Failure Mode Indicator")
  private String failureModeIndicator;

  @ApiModelProperty(required = false, value = "The level of the Event")
  private String level;

  @ApiModelProperty(required = false, value = "The id of the module")
  private String moduleId;

  /**
   * Stored as a String, so equality is textual: '1' and '01' make two events unequal.
   */
  @ApiModelProperty(required = false, value = "The occurences of the Event")
  private String occurrences;

  /**
   * Unlike StsFuelConsumption's timestamp, this one takes part in equals and hashCode, so the same
   * code reported at another instant is a different event.
   */
  @ApiModelProperty(required = true, value = "The timestamp of the Event")
  private Date timestamp;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getOccurrences() {
    return occurrences;
  }

  public void setOccurrences(String occurrences) {
    this.occurrences = occurrences;
  }

  public String getModuleId() {
    return moduleId;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public String getFailureModeIndicator() {
    return failureModeIndicator;
  }

  public void setFailureModeIndicator(String failureModeIndicator) {
    this.failureModeIndicator = failureModeIndicator;
  }

  /**
   * Checks code, description, timestamp, level, occurrences, moduleId, failureModeIndicator in
   * that order and returns false at the first difference; the instanceof test makes null or
   * another type return false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StsMachineEvent))
      return false;

    StsMachineEvent that = (StsMachineEvent) o;

    if (code != null ? !code.equals(that.code) : that.code != null)
      return false;
    if (description != null ? !description.equals(that.description) : that.description != null)
      return false;
    // Date.equals compares millisecond time values, so two Date objects for the same instant are
    // equal however they were created.
    if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
      return false;
    if (level != null ? !level.equals(that.level) : that.level != null)
      return false;
    if (occurrences != null ? !occurrences.equals(that.occurrences) : that.occurrences != null)
      return false;
    if (moduleId != null ? !moduleId.equals(that.moduleId) : that.moduleId != null)
      return false;
    return failureModeIndicator != null ? failureModeIndicator.equals(that.failureModeIndicator)
        : that.failureModeIndicator == null;
  }

  /**
   * Uses the same fields and order as equals, with 31 as the multiplier and 0 for null, so equal
   * events share a hash code; the timestamp term comes from Date.hashCode, which is derived from
   * its milliseconds.
   */
  @Override
  public int hashCode() {
    int result = code != null ? code.hashCode() : 0;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
    result = 31 * result + (level != null ? level.hashCode() : 0);
    result = 31 * result + (occurrences != null ? occurrences.hashCode() : 0);
    result = 31 * result + (moduleId != null ? moduleId.hashCode() : 0);
    result = 31 * result + (failureModeIndicator != null ? failureModeIndicator.hashCode() : 0);
    return result;
  }
}
