package com.obvato.gateway.entity.message;

/**
 * Kind of message: shown in the list, or as a popup.
 */
public enum MessageTypeDto {

    /**
     * Optional in MessageDto, so null is a possible third state there.
     */
    MESSAGE_NORMAL,
    MESSAGE_POPUP

}
