package com.obvato.obvatoOperatorV2Lib.entity.status;

/**
 * A trigger that can cause status actions to be executed
 */
public enum PersonStatusTrigger {
    /**
     * RFID badging is done.
     */
    RFID_BADGING,
    /**
     * Tacho information becomes available
     */
    TACHO,
    /**
     * Communicator trigger
     */
    COMMUNICATOR

}
