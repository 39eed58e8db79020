/*
 * Holds a set of timestamps keyed by a drive id and a trip id: leaving the depot, arriving at the
 * destination, unloading start and end, and leaving the destination, plus a nullable wait time in
 * seconds. Each timestamp has its own boolean flag with its own setter, so setting a time leaves
 * its flag unchanged and a caller that wants both must set both. equals and hashCode cover exactly
 * the same thirteen fields, so two instances match only when every time, flag, id and the wait
 * time agree.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Date;

public class ConcreteTime implements Serializable {
  /**
   * Plain primitives, so driveId and tripId are 0 rather than null on a new instance and always
   * take part in equals and hashCode.
   */
  private long driveId;
  private long tripId;
  private Date leftDepotTime;
  private boolean leftDepotTimeOverwritten;
  private Date destinationArrivedTime;
  private boolean destinationArrivedTimeOverwritten;
  /**
   * The only nullable number here and the only time value without a paired flag; null and 0 are
   * different values, because equals compares them with Long.equals.
   */
  private Long waitTimeSeconds;
  private Date unloadStart;
  private boolean unloadStartOverwritten;
  private Date unloadEnd;
  private boolean unloadEndOverwritten;
  private Date leftDestinationTime;
  private boolean leftDestinationTimeOverwritten;

  public long getTripId() {
    return tripId;
  }

  public void setTripId(long tripId) {
    this.tripId = tripId;
  }

  public long getDriveId() {
    return driveId;
  }

  public void setDriveId(long driveId) {
    this.driveId = driveId;
  }

  /**
   * Returns the stored Date reference itself, so mutating the returned object changes this
   * instance's equals and hashCode results.
   */
  public Date getLeftDepotTime() {
    return leftDepotTime;
  }

  public void setLeftDepotTime(Date leftDepotTime) {
    this.leftDepotTime = leftDepotTime;
  }

  public boolean isLeftDepotTimeOverwritten() {
    return leftDepotTimeOverwritten;
  }

  public void setLeftDepotTimeOverwritten(boolean leftDepotTimeOverwritten) {
    this.leftDepotTimeOverwritten = leftDepotTimeOverwritten;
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

  public Long getWaitTimeSeconds() {
    return waitTimeSeconds;
  }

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

  public Date getLeftDestinationTime() {
    return leftDestinationTime;
  }

  public void setLeftDestinationTime(Date leftDestinationTime) {
    this.leftDestinationTime = leftDestinationTime;
  }

  public boolean isLeftDestinationTimeOverwritten() {
    return leftDestinationTimeOverwritten;
  }

  public void setLeftDestinationTimeOverwritten(boolean leftDestinationTimeOverwritten) {
    this.leftDestinationTimeOverwritten = leftDestinationTimeOverwritten;
  }

  @Override
  public boolean equals(Object o) {
    // Same-reference short-cut first; otherwise the exact class must match, so a subclass instance
    // never equals a ConcreteTime.
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ConcreteTime that = (ConcreteTime) o;

    if (driveId != that.driveId) {
      return false;
    }
    if (tripId != that.tripId) {
      return false;
    }
    if (leftDepotTimeOverwritten != that.leftDepotTimeOverwritten) {
      return false;
    }
    if (destinationArrivedTimeOverwritten != that.destinationArrivedTimeOverwritten) {
      return false;
    }
    if (unloadStartOverwritten != that.unloadStartOverwritten) {
      return false;
    }
    if (unloadEndOverwritten != that.unloadEndOverwritten) {
      return false;
    }
    if (leftDestinationTimeOverwritten != that.leftDestinationTimeOverwritten) {
      return false;
    }
    // Null-safe comparison: two nulls match, null against a value does not, and two Dates match
    // when Date.equals finds the same millisecond value.
    if (leftDepotTime != null ? !leftDepotTime.equals(that.leftDepotTime)
                              : that.leftDepotTime != null) {
      return false;
    }
    if (destinationArrivedTime != null ? !destinationArrivedTime.equals(that.destinationArrivedTime)
                                       : that.destinationArrivedTime != null) {
      return false;
    }
    if (waitTimeSeconds != null ? !waitTimeSeconds.equals(that.waitTimeSeconds)
                                : that.waitTimeSeconds != null) {
      return false;
    }
    if (unloadStart != null ? !unloadStart.equals(that.unloadStart)
                            : that.unloadStart != null) {
      return false;
    }
    if (unloadEnd != null ? !unloadEnd.equals(that.unloadEnd) : that.unloadEnd != null) {
      return false;
    }
    // The last field's null-safe test is negated into the return value, so true means all thirteen
    // fields matched.
    return !(leftDestinationTime != null ? !leftDestinationTime.equals(that.leftDestinationTime)
                                         : that.leftDestinationTime != null);

  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by xoring its high half into its low half; for example
    // driveId 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, whose low 32 bits are 0.
    int result = (int) (driveId ^ (driveId >>> 32));
    // Each further field multiplies the running value by 31 and adds its own hash, wrapping
    // silently on int overflow; with driveId 5 and tripId 3 the value becomes 31 * 5 + 3 = 158.
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    // Null fields add 0 and flags add 1 or 0, which keeps the hash consistent with equals, since
    // equals treats these same fields the same way.
    result = 31 * result + (leftDepotTime != null ? leftDepotTime.hashCode() : 0);
    result = 31 * result + (leftDepotTimeOverwritten ? 1 : 0);
    result = 31 * result + (destinationArrivedTime != null ? destinationArrivedTime.hashCode() : 0);
    result = 31 * result + (destinationArrivedTimeOverwritten ? 1 : 0);
    result = 31 * result + (waitTimeSeconds != null ? waitTimeSeconds.hashCode() : 0);
    result = 31 * result + (unloadStart != null ? unloadStart.hashCode() : 0);
    result = 31 * result + (unloadStartOverwritten ? 1 : 0);
    result = 31 * result + (unloadEnd != null ? unloadEnd.hashCode() : 0);
    result = 31 * result + (unloadEndOverwritten ? 1 : 0);
    result = 31 * result + (leftDestinationTime != null ? leftDestinationTime.hashCode() : 0);
    result = 31 * result + (leftDestinationTimeOverwritten ? 1 : 0);
    return result;
  }
}
