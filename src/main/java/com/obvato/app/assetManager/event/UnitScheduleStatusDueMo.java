/*
 * Groups, for one unit and one schedule, a collection of due-in entries, each an amount paired
 * with the repetition type that measures it. All fields are optional in the API model. The ids are
 * primitives and read 0 when unset. Equality covers all five fields and reaches into each
 * ScheduleDueInMo through the collection's equals.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class UnitScheduleStatusDueMo implements Serializable {

  @ApiModelProperty(
      required = false,
      value = "The unique identifier of the asset."
  )
  private long unitId;

  @ApiModelProperty(
      required = false,
      value = "The unique identifier of the schedule."
  )
  private long scheduleId;

  @ApiModelProperty(
      required = false,
      value = "The name of the asset."
  )
  private String unitName;

  @ApiModelProperty(
      required = false,
      value = "The name of the schedule."
  )
  private String scheduleName;

  /**
   * Stored and returned as the same collection object. With a List, entries in a different order
   * make two instances unequal.
   */
  @ApiModelProperty(
      required = false,
      value = "When this schedule is next due."
  )
  private Collection<ScheduleDueInMo> scheduleDueIn;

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

  public Collection<ScheduleDueInMo> getScheduleDueIn() {
    return scheduleDueIn;
  }

  public void setScheduleDueIn(Collection<ScheduleDueInMo> scheduleDueIn) {
    this.scheduleDueIn = scheduleDueIn;
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;

    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        final UnitScheduleStatusDueMo that = (UnitScheduleStatusDueMo) o;

        // The two ids are compared as primitives first. The names and the due-in collection go
        // through Objects.equals, so both being null counts as a match.
        if (unitId != that.unitId ||
            scheduleId != that.scheduleId ||
            !Objects.equals(unitName, that.unitName) ||
            !Objects.equals(scheduleName, that.scheduleName) ||
            !Objects.equals(scheduleDueIn, that.scheduleDueIn)) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares.
    return Objects.hash(unitId, scheduleId, unitName, scheduleName, scheduleDueIn);
  }
}
