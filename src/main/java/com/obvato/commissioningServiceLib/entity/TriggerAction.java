package com.obvato.commissioningServiceLib.entity;

/**
 * Action of a trigger event. Stored by ordinal: add new constants at the end.
 */
public enum TriggerAction {
    /**
     * Ordinal 0 and STOP is 1. Swapping them swaps every stored action.
     */
    START,
    STOP
}
