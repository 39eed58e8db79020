/*
 * Lists the three roles a person can take in a mobility entry.
 */
package com.obvato.app.timeRegistration.registration;

public enum MobilityRole {
    DRIVER,
    DRIVER_WITHOUT_PASSENGERS,
    PASSENGER,
}
