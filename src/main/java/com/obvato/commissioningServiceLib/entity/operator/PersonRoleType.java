package com.obvato.commissioningServiceLib.entity.operator;

/**
 * Role of a person in a vehicle. Stored by ordinal: add new constants at the end.
 */
public enum PersonRoleType {
    /**
     * DRIVER has ordinal 0, PASSENGER 1 and UNASSIGNED 2, so reordering them changes stored roles.
     */
    DRIVER,
    PASSENGER,
    UNASSIGNED
}
