/*
 * Holds the execution state of one schedule for one unit: the status id, description and
 * translation, the initial, last and next execution times, the overdue and default flags, and the
 * schedule and unit names. It has plain accessors and orders instances by unit name alone. equals
 * and hashCode are not overridden, so two details are equal only when they are the same object.
 */
package com.obvato.app.assetManager.event;

import java.io.Serializable;
import java.util.Date;

public class ScheduleDetail implements Serializable, Comparable<ScheduleDetail> {

  private String eventStatusDescription;

  /**
   * This is a primitive, so it reads 0 until set, unlike eventStatusId, which stays null.
   */
  private long id;

  private Long eventStatusId;

  /**
   * The Date fields keep the object passed in, so later changes to that Date show through the
   * getters.
   */
  private Date initialExecutionTime;

  private Date lastExecutionTime;

  private Date nextExecutionTime;

  private boolean overdue;

  private String scheduleName;

  private String unitName;

  private boolean defaultStatus;

  private String translation;

  private boolean canOverrideByUser;

  public boolean isCanOverrideByUser() {
    return canOverrideByUser;
  }

  public void setCanOverrideByUser(boolean canOverrideByUser) {
    this.canOverrideByUser = canOverrideByUser;
  }

  public String getTranslation() {
    return translation;
  }

  public void setTranslation(String translation) {
    this.translation = translation;
  }

  public boolean isDefaultStatus() {
    return defaultStatus;
  }

  public void setDefaultStatus(boolean defaultStatus) {
    this.defaultStatus = defaultStatus;
  }

  public String getEventStatusDescription() {
    return eventStatusDescription;
  }

  public void setEventStatusDescription(String eventStatusDescription) {
    this.eventStatusDescription = eventStatusDescription;
  }

  public Long getEventStatusId() {
    return eventStatusId;
  }

  public void setEventStatusId(Long eventStatusId) {
    this.eventStatusId = eventStatusId;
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

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public boolean isOverdue() {
    return overdue;
  }

  public void setOverdue(boolean overdue) {
    this.overdue = overdue;
  }

  public Date getInitialExecutionTime() {
    return initialExecutionTime;
  }

  public void setInitialExecutionTime(Date initialExecutionTime) {
    this.initialExecutionTime = initialExecutionTime;
  }

  public Date getLastExecutionTime() {
    return lastExecutionTime;
  }

  public void setLastExecutionTime(Date lastExecutionTime) {
    this.lastExecutionTime = lastExecutionTime;
  }

  public Date getNextExecutionTime() {
    return nextExecutionTime;
  }

  public void setNextExecutionTime(Date nextExecutionTime) {
    this.nextExecutionTime = nextExecutionTime;
  }

  /**
   * Compares unit names in case-sensitive lexicographic String order, so "Truck 10" sorts before
   * "Truck 2" because '1' precedes '2'. A null unitName on either side throws
   * NullPointerException. Details with the same unit name compare as 0 whatever their other fields
   * hold, so a sorted set keeps only one of them.
   */
  @Override public int compareTo(ScheduleDetail o) {
    return this.getUnitName().compareTo(o.getUnitName());
  }
}
