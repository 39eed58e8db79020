/*
 * Holds one task's content, planning dates and status history as a positioned message whose type
 * is always TASK. statusHistory holds TaskStatusChangeDto objects, so comparing two tasks also
 * compares each change, in order, through that class's equals. Every field is a nullable wrapper
 * or reference, and setters store what they are given, so a Date or list passed in stays shared
 * with the caller.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One task, sent as TASK in both directions.
 */
@ApiModel
public class TaskDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.TASK;

    /**
     * May be null, and Objects.equals counts two null ids as equal, so tasks without an id are
     * told apart only by their other fields.
     */
    @ApiModelProperty(required = false, value = "Unique id of the task")
    private Long id;

    @ApiModelProperty(required = true, value = "Subject of the task")
    private String subject;

    @ApiModelProperty(required = false, value = "Description of the task")
    private String description;

    @ApiModelProperty(required = false, value = "Date the task was first sent")
    private Date firstSendDate;

    /**
     * A Long wrapper, so an unset order stays null instead of defaulting to zero.
     */
    @ApiModelProperty(required = false, value = "Sort order of the task")
    private Long order;

    @ApiModelProperty(required = false, value = "Address of the task")
    private String address;

    /**
     * Compared with List.equals, which is order-sensitive: the same changes in a different order
     * make two tasks unequal, and a null list differs from an empty one.
     */
    @ApiModelProperty(required = false, value = "Status changes of the task")
    private List<TaskStatusChangeDto> statusHistory;

    @ApiModelProperty(required = false, value = "Planned start of the task")
    private Date startDate;

    @ApiModelProperty(required = false, value = "Planned end of the task")
    private Date stopDate;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Date getFirstSendDate() {
        return firstSendDate;
    }

    public void setFirstSendDate(final Date firstSendDate) {
        this.firstSendDate = firstSendDate;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(final Long order) {
        this.order = order;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public List<TaskStatusChangeDto> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(final List<TaskStatusChangeDto> statusHistory) {
        this.statusHistory = statusHistory;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(final Date stopDate) {
        this.stopDate = stopDate;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof means a subclass instance never equals a TaskDto,
        // which keeps equals symmetric. super.equals is checked before the fields, so inherited
        // state must match first.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final TaskDto that = (TaskDto) o;
        return Objects.equals(id, that.id)
                && Objects.equals(subject, that.subject)
                && Objects.equals(description, that.description)
                && Objects.equals(firstSendDate, that.firstSendDate)
                && Objects.equals(order, that.order)
                && Objects.equals(address, that.address)
                && Objects.equals(statusHistory, that.statusHistory)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, plus the inherited hash, so equal
        // tasks hash alike. Changing a field, or mutating a stored Date or list, after the task is
        // put in a HashSet or used as a map key leaves it under its old hash.
        return Objects.hash(super.hashCode(), id, subject, description, firstSendDate, order, address, statusHistory, startDate, stopDate);
    }
}
