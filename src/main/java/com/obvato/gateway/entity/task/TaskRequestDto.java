/*
 * Describes a query for tasks: one id, a cap on how many, a time window and a status filter, all
 * optional and null when unset. It is a typed message whose type is always TASK_REQUEST. equals
 * and hashCode combine the inherited comparison with these five fields.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Asks the server for tasks, sent as TASK_REQUEST.
 */
@ApiModel
public class TaskRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TASK_REQUEST;

    @ApiModelProperty(required = false, value = "Id of one requested task")
    private Long taskId;

    /**
     * An Integer, so that having no limit can be expressed as null. The code here does not check
     * for zero or negative values.
     */
    @ApiModelProperty(required = false, value = "Maximum number of tasks")
    private Integer amount;

    @ApiModelProperty(required = false, value = "Start of the requested period")
    private Date start;

    @ApiModelProperty(required = false, value = "End of the requested period")
    private Date stop;

    /**
     * Compared with List.equals, so requests listing the same statuses in a different order are
     * not equal, and a null list differs from an empty one.
     */
    @ApiModelProperty(required = false, value = "Only tasks with one of these statuses")
    private List<TaskStatusDto> statuses;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(final Long taskId) {
        this.taskId = taskId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public List<TaskStatusDto> getStatuses() {
        return statuses;
    }

    public void setStatuses(final List<TaskStatusDto> statuses) {
        this.statuses = statuses;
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
        final TaskRequestDto that = (TaskRequestDto) o;
        return Objects.equals(taskId, that.taskId)
                && Objects.equals(amount, that.amount)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(statuses, that.statuses);
    }

    @Override
    public int hashCode() {
        // Example: with an inherited hash of 0 and all fields null, Objects.hash starts at 1 and
        // applies 31*h+0 six times, giving 31^6 = 887503681.
        return Objects.hash(super.hashCode(), taskId, amount, start, stop, statuses);
    }
}
