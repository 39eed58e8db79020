package com.obvato.commissioningServiceLib.entity;

/**
 * Status of a trip. Stored by ordinal: add new constants at the end.
 */
public enum TripStatus {
    /**
     * INACTIVE is 0, ACTIVE is 1, NEW is 2 and DONE is 3.
     */
    INACTIVE,
    ACTIVE,
    NEW,
    DONE
}
