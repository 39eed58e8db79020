package com.obvato.commissioningServiceLib.entity;

/**
 * Kind of target of a trigger event. Stored by ordinal: add new constants at the end.
 */
public enum TriggerTargetType {
    /**
     * Ordinal 0 and the only value. A new constant goes after it.
     */
    TASK
}
