package com.obvato.gateway.entity.person;

/**
 * Kind of identifier of a person.
 */
public enum PersonIdentifierType {

    /**
     * These are the identifier kinds for PersonIdentifier.type, which may also be null.
     */
    DRIVER_CARD,
    I_BUTTON,
    LIMOSA,
    QR_CODE,
    RFID,
    RRN

}
