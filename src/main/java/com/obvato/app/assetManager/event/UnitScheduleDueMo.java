/*
 * Reports how one unit stands against one schedule: both ids and names, how far the unit is from
 * being due, and the value at which it next falls due. It also holds the repetition type that
 * gives those numbers their unit, and an overdue flag. The ids are primitives that read 0 until
 * set, while dueIn, nextDueOn, repetitionType and isOverdue may stay null. equals and hashCode
 * cover all eight fields.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class UnitScheduleDueMo implements Serializable {

  @ApiModelProperty(
      required = true,
      value = "The unique identifier of the asset."
  )
  private long unitId;

  @ApiModelProperty(
      required = true,
      value = "The unique identifier of the schedule."
  )
  private long scheduleId;

  @ApiModelProperty(
      required = true,
      value = "The name of the asset."
  )
  private String unitName;

  @ApiModelProperty(
      required = true,
      value = "The name of the schedule."
  )
  private String scheduleName;

  /**
   * Its unit follows repetitionType, so a dueIn of 500 means different things on an ODOMETER row
   * and on a TIME row. Values are only comparable between rows of the same type.
   */
  @ApiModelProperty(
      required = false,
      value = "How long until this unit will be overdue for this schedule. " +
          "(unit of due (distance vs time) depends on repetition type)"
  )
  private Long dueIn;

  @ApiModelProperty(
      required = false,
      value = "The value of the odometer/operating hours or the date (epoch) when this schedule becomes due."
  )
  private Long nextDueOn;

  @ApiModelProperty(
      required = false,
      value = "The repetition type of this schedule."
  )
  private RepetitionType repetitionType;

  /**
   * A Boolean rather than a boolean, so it has three states, and equals treats null and false as
   * different.
   */
  @ApiModelProperty(
      required = false,
      value = "True if the unit is overdue for the schedule."
  )
  private Boolean isOverdue;

  public long getUnitId() {
    return unitId;
  }

  public void setUnitId(long unitId) {
    this.unitId = unitId;
  }

  public long getScheduleId() {
    return scheduleId;
  }

  public void setScheduleId(long scheduleId) {
    this.scheduleId = scheduleId;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public String getScheduleName() {
    return scheduleName;
  }

  public void setScheduleName(String scheduleName) {
    this.scheduleName = scheduleName;
  }

  public Long getDueIn() {
    return dueIn;
  }

  public void setDueIn(Long dueIn) {
    this.dueIn = dueIn;
  }

  public Long getNextDueOn() {
    return nextDueOn;
  }

  public void setNextDueOn(Long nextDueOn) {
    this.nextDueOn = nextDueOn;
  }

  public RepetitionType getRepetitionType() {
    return repetitionType;
  }

  public void setRepetitionType(RepetitionType repetitionType) {
    this.repetitionType = repetitionType;
  }

  public Boolean isOverdue() {
    return isOverdue;
  }

  public void setOverdue(Boolean overdue) {
    isOverdue = overdue;
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;

    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        final UnitScheduleDueMo that = (UnitScheduleDueMo) o;

        // Boxed Longs go through Objects.equals, which compares by value, so two dueIn values of
        // 1000 held in separate Long objects still match. repetitionType is an enum and is
        // compared by reference.
        if (unitId != that.unitId ||
            scheduleId != that.scheduleId ||
            !Objects.equals(unitName, that.unitName) ||
            !Objects.equals(scheduleName, that.scheduleName) ||
            !Objects.equals(dueIn, that.dueIn) ||
            !Objects.equals(nextDueOn, that.nextDueOn) ||
            repetitionType != that.repetitionType ||
            !Objects.equals(isOverdue, that.isOverdue)) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares.
    return Objects.hash(unitId, scheduleId, unitName, scheduleName, dueIn, nextDueOn, repetitionType, isOverdue);
  }
}
