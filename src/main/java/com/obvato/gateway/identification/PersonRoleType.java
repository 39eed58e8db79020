package com.obvato.gateway.identification;

/**
 * Role of an identified person in the vehicle.
 */
public enum PersonRoleType {

    /**
     * UNASSIGNED is an explicit role, unlike a null roleType in IdentificationNotification.
     */
    DRIVER,
    PASSENGER,
    UNASSIGNED

}
