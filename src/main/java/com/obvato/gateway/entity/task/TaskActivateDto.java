/*
 * Names one task by id and records when it was activated, reporting TASK_ACTIVATE as its type.
 * equals and hashCode cover the inherited state, the task id and the timestamp.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Activates one task, sent as TASK_ACTIVATE.
 */
@ApiModel
public class TaskActivateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TASK_ACTIVATE;

    /**
     * A boxed Long, so it may be null even though it is marked required; null matches only null in
     * equals.
     */
    @ApiModelProperty(required = true, value = "Id of the task")
    private Long taskId;

    @ApiModelProperty(required = true, value = "Timestamp of the activation")
    private Date timestamp;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(final Long taskId) {
        this.taskId = taskId;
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
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final TaskActivateDto that = (TaskActivateDto) o;
        // Activating the same task at two different times yields unequal objects, because the
        // timestamp is part of equality.
        return Objects.equals(taskId, that.taskId)
                && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), taskId, timestamp);
    }
}
