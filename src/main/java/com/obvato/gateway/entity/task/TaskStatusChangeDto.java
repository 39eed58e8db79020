/*
 * Records that one task moved to a new TaskStatusDto value at a given time, as a positioned
 * message whose type is always TASK_STATUS_CHANGE. The same class also serves as an entry in
 * TaskDto's statusHistory list, so its equals decides when two task histories match.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Status change of one task, sent as TASK_STATUS_CHANGE.
 */
@ApiModel
public class TaskStatusChangeDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.TASK_STATUS_CHANGE;

    @ApiModelProperty(required = true, value = "Id of the task")
    private Long taskId;

    /**
     * An enum reference, so Objects.equals compares identity, and null stands for a status that
     * was not set.
     */
    @ApiModelProperty(required = true, value = "The new status")
    private TaskStatusDto status;

    @ApiModelProperty(required = true, value = "Timestamp of the change")
    private Date timestamp;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(final Long taskId) {
        this.taskId = taskId;
    }

    public TaskStatusDto getStatus() {
        return status;
    }

    public void setStatus(final TaskStatusDto status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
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
        // The getClass() check keeps a subclass from ever equalling this type. super.equals runs
        // before the field checks, so differing inherited state ends the comparison early.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final TaskStatusChangeDto that = (TaskStatusChangeDto) o;
        return Objects.equals(taskId, that.taskId)
                && Objects.equals(status, that.status)
                && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), taskId, status, timestamp);
    }
}
