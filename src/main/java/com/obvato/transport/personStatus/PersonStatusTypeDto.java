/*
 * Lists the four kinds a person status can have, as held by PersonStatusDto.
 */
package com.obvato.transport.personStatus;

public enum PersonStatusTypeDto {

    DRIVE,
    STOP,
    STOP_REASON,
    FUEL

}
