/*
 * Carries one repetition rule of a schedule across the API boundary: the interval type and value,
 * optional specifiers, location target fields and an operating-hours description. Every field is
 * set and read through plain accessors with no validation, so any combination of values, including
 * all nulls, can be stored. equals and hashCode both cover all nine fields. That keeps equal
 * instances hashing alike when they sit in sets or are compared as elements of a ScheduleMo's
 * repetitions.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class RepetitionMo implements Serializable {

  @ApiModelProperty(
      required = false,
      value = "The unique identifier."
  )
  private String id;

  @ApiModelProperty(
      required = true,
      value = "The interval type."
  )
  private RepetitionIntervalTypeMo intervalType;
 
  @ApiModelProperty(
      required = true,
      value = "The interval value."
  )
  private Long repetitionInterval;

  /**
   * Held exactly as passed to the setter, with no copy. equals compares it through the
   * collection's own equals, so a List and a Set holding the same numbers are not equal, and two
   * Lists must also match in order.
   */
  @ApiModelProperty(
      required = false,
      value = "Repetition specifiers, only applicable to repetitions in 'time'. " +
          "Days: hour of day, weeks: day of week, month: day of month"
  )
  private Collection<Long> repetitionSpecifiers;
  
  @ApiModelProperty(
      required = true,
      value = "The ID of the location that triggers 'overdue' for the schedule, only for repetitions of type location"
  )
  private Long locationId;
  
  @ApiModelProperty(
      required = true,
      value = "The ID of the group of locations that trigger 'overdue' for the schedule, only for repetitions of type location"
  )
  private Long locationGroup;
  
  @ApiModelProperty(
      required = true,
      value = "The ID of the location entity type that triggers the schedule, only for repetitions of type location"
  )
  private Long locationType;
  
  @ApiModelProperty(
      required = true,
      value = "The name of the location (group/entity type) that triggers the schedule, only for repetitions of type location"
  )
  private String locationEntityName;
  
  
  @ApiModelProperty(
      required = true,
      value = "The operating hours port, only for schedules with a repetition of type operating hours."
  )
  private String operatingHoursDescription;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public RepetitionIntervalTypeMo getIntervalType() {
    return intervalType;
  }

  public void setIntervalType(RepetitionIntervalTypeMo intervalType) {
    this.intervalType = intervalType;
  }

  public String getOperatingHoursDescription() {
    return operatingHoursDescription;
  }

  public void setOperatingHoursDescription(String operatingHoursDescription) {
    this.operatingHoursDescription = operatingHoursDescription;
  }

  public Long getRepetitionInterval() {
    return repetitionInterval;
  }

  public void setRepetitionInterval(Long repetitionInterval) {
    this.repetitionInterval = repetitionInterval;
  }

  /**
   * Returns the stored collection itself, so adding to or removing from it changes this object's
   * equality and hash code.
   */
  public Collection<Long> getRepetitionSpecifiers() {
    return repetitionSpecifiers;
  }

  public void setRepetitionSpecifiers(Collection<Long> repetitionSpecifiers) {
    this.repetitionSpecifiers = repetitionSpecifiers;
  }

  public Long getLocationId() {
	return locationId;
  }

  public void setLocationId(Long locationId) {
	this.locationId = locationId;
  }

  public Long getLocationGroup() {
	return locationGroup;
  }

  public void setLocationGroup(Long locationGroup) {
	this.locationGroup = locationGroup;
  }

  public Long getLocationType() {
	return locationType;
  }

  public void setLocationType(Long locationType) {
	this.locationType = locationType;
  }
	
  public String getLocationEntityName() {
	return locationEntityName;
  }

  public void setLocationEntityName(String locationEntityName) {
	this.locationEntityName = locationEntityName;
  }

  /**
   * Starts from true, so the same reference is equal without any field checks. The exact class
   * test means an instance of a subclass is never equal to a RepetitionMo.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = true;

    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        final RepetitionMo that = (RepetitionMo) o;

        // intervalType is compared by reference rather than with equals. The other fields go
        // through Objects.equals, which treats two nulls as equal and compares boxed values by
        // value, so two separate Long objects both holding 1000 still match.
        if (!Objects.equals(id, that.id) ||
            intervalType != that.intervalType ||
            !Objects.equals(operatingHoursDescription, that.operatingHoursDescription) ||
            !Objects.equals(repetitionInterval, that.repetitionInterval) ||
            !Objects.equals(repetitionSpecifiers, that.repetitionSpecifiers) ||
            !Objects.equals(locationId, that.locationId) ||
            !Objects.equals(locationGroup, that.locationGroup) ||
            !Objects.equals(locationType, that.locationType) ||
            !Objects.equals(locationEntityName, that.locationEntityName)) {
          result = false;
        }
      }
    }

    return result;
  }

  /**
   * Uses the same nine fields as equals, so equal objects hash alike. Changing any of these fields
   * while the object is a key in a hash-based set or map leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, intervalType, operatingHoursDescription, repetitionInterval, repetitionSpecifiers, locationId,
        locationGroup, locationType, locationEntityName);
  }
}
