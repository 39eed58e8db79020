package com.obvato.commissioningServiceLib.entity.task;

/**
 * Status of a task. Stored by ordinal: add new constants at the end.
 */
public enum TaskStatus {
    /**
     * Ordinals run from NEW = 0 to DECLINED = 5.
     */
    NEW,
    READ,
    ACTIVE,
    AT_LOCATION,
    DONE,
    DECLINED
}
