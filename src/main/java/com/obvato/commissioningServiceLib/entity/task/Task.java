/*
 * Holds one task as a mutable, serializable bean: texts, the current status, position and odometer
 * values, person and unit ids, several dates and the list of status changes. The getters and
 * setters only read and write fields, with no checks. equals and hashCode both use all sixteen
 * fields, so two tasks are equal only when every value matches, including each status-history
 * entry in the same order.
 */
package com.obvato.commissioningServiceLib.entity.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Task for a person or unit, with its status history.
 */
public class Task implements Serializable {
    private Long id;
    /**
     * Kept apart from id so a task can carry two identifiers at once; TaskActivate and TaskDelete
     * likewise carry both a task id and a task server id.
     */
    private Long serverId;
    private String subject;
    private String description;
    private String address;
    private TaskStatus status;
    private Date firstSendDate;
    private Long order;
    private Double latitude;
    private Double longitude;
    private Long odometer;
    private Long personId;
    private Long unitId;
    private Date startDate;
    private Date stopDate;
    /**
     * Stored and returned by reference with no copy, so a caller that adds to the list it got
     * changes this task, and its equality and hash, as well.
     */
    private List<TaskStatusChange> statusHistory;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public Date getFirstSendDate() {
        return firstSendDate;
    }

    public void setFirstSendDate(Date firstSendDate) {
        this.firstSendDate = firstSendDate;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public List<TaskStatusChange> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(List<TaskStatusChange> statusHistory) {
        this.statusHistory = statusHistory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a plain Task, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Task that = (Task) o;
        // Objects.equals counts two nulls as equal. Dates compare their epoch milliseconds.
        // Doubles go through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ. The
        // history lists must hold equal entries in the same order.
        return Objects.equals(id, that.id)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(subject, that.subject)
                && Objects.equals(description, that.description)
                && Objects.equals(address, that.address)
                && Objects.equals(status, that.status)
                && Objects.equals(firstSendDate, that.firstSendDate)
                && Objects.equals(order, that.order)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate)
                && Objects.equals(statusHistory, that.statusHistory);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal tasks hash alike. Every field is mutable, so a
        // task changed after being put in a HashSet or used as a HashMap key is no longer found
        // there. Hashing walks every history entry, so the cost grows with the length of the
        // history.
        return Objects.hash(id, serverId, subject, description, address, status, firstSendDate, order, latitude, longitude, odometer, personId, unitId, startDate, stopDate, statusHistory);
    }
}
