package com.obvato.operator.status;

/**
 * What registered a person status.
 */
public enum PersonStatusTriggerDto {

    /**
     * Stored in PersonStatusChangeDto.triggerReason, which may be null.
     */
    RFID_BADGING,
    COMMUNICATOR,
    TACHO

}
