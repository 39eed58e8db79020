package com.obvato.gateway.entity.task;

/**
 * Status of a task.
 */
public enum TaskStatusDto {

    /**
     * TaskRequestDto filters by a list of these; TaskStatusChangeDto carries one.
     */
    NEW,
    READ,
    ACTIVE,
    AT_LOCATION,
    DONE,
    DECLINED

}
