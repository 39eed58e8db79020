package com.obvato.commissioningServiceLib.entity.message;

/**
 * Direction of a message. Stored by ordinal: add new constants at the end.
 */
public enum MessageDirection {
    /**
     * CLIENT_TO_SERVER has ordinal 0 and SERVER_TO_CLIENT has ordinal 1.
     */
    CLIENT_TO_SERVER,
    SERVER_TO_CLIENT
}
