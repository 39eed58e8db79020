/*
 * Records one change of a task's status: the new status, when it happened, the position and
 * odometer at that moment, and the person and unit involved. Task keeps these in its status
 * history. equals and hashCode use all nine fields, so a change's equality affects the equality of
 * any Task whose history holds it.
 */
package com.obvato.commissioningServiceLib.entity.task;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Status change of a task.
 */
public class TaskStatusChange implements Serializable {
    private Long id;
    /**
     * Only a reference by id; nothing in this class checks that it matches the id of the Task
     * whose history holds the change.
     */
    private Long taskId;
    private TaskStatus status;
    private Date timestamp;
    /**
     * latitude, longitude and odometer are boxed, so an unknown position or reading can stay null
     * instead of 0.
     */
    private Double latitude;
    private Double longitude;
    private Long odometer;
    private Long personId;
    private Long unitId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskStatusChange that = (TaskStatusChange) o;
        // id takes part in the comparison. An entry whose id is still null therefore differs from
        // an otherwise identical entry that already has an id, which can also make two Task
        // histories unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(taskId, that.taskId)
                && Objects.equals(status, that.status)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId);
    }

    @Override
    public int hashCode() {
        // Same fields as equals. Changing any field after the entry is in a hashed collection, or
        // inside a Task used as a key, leaves it in the wrong bucket.
        return Objects.hash(id, taskId, status, timestamp, latitude, longitude, odometer, personId, unitId);
    }
}
