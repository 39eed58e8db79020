package com.obvato.commissioningServiceLib.entity.message;

/**
 * Type of a message. Stored by ordinal, and the ordinal is the FMI message type
 * (0 normal, 1 popup): add new constants at the end.
 */
public enum MessageType {
    /**
     * MESSAGE_NORMAL has ordinal 0 and MESSAGE_POPUP has ordinal 1.
     */
    MESSAGE_NORMAL,
    MESSAGE_POPUP
}
