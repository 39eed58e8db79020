/*
 * Wraps the list of tasks returned for a request as a message whose type is always TASK_RESPONSE.
 * Equality defers to the base class and then to List.equals, which compares each TaskDto in order
 * through its own equals.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Tasks that answer a task request, sent as TASK_RESPONSE.
 */
@ApiModel
public class TaskResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TASK_RESPONSE;

    @ApiModelProperty(required = true, value = "The tasks")
    private List<TaskDto> tasks;

    public List<TaskDto> getTasks() {
        return tasks;
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * here and shift hashCode.
     */
    public void setTasks(final List<TaskDto> tasks) {
        this.tasks = tasks;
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
        final TaskResponseDto that = (TaskResponseDto) o;
        return Objects.equals(tasks, that.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), tasks);
    }
}
