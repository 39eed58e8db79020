package com.obvato.commissioningServiceLib.entity.message;

/**
 * Status of a message. Stored by ordinal, and the ordinal is the FMI message status code
 * (0 unread, 1 read, 2 not found): add new constants at the end.
 */
public enum MessageStatus {
    /**
     * Ordinals run from 0 to 3 in this order, so reordering the constants changes stored statuses.
     */
    UNREAD,
    READ,
    DELETED,
    SENDING
}
