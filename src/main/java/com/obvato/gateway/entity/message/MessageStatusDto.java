package com.obvato.gateway.entity.message;

/**
 * Status of a message.
 */
public enum MessageStatusDto {

    /**
     * Used for the status field of MessageDto and MessageStatusChangeDto.
     */
    SENDING,
    DELETED,
    READ,
    UNREAD

}
