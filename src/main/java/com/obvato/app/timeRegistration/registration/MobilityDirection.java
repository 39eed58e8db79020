/*
 * Gives the two travel directions a mobility entry can have, TO or FROM.
 */
package com.obvato.app.timeRegistration.registration;

public enum MobilityDirection {
    TO,
    FROM,
}
