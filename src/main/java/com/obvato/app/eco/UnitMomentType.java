/*
 * The kinds of moment a MomentData can be: parked, driving, idling or private.
 */
package com.obvato.app.eco;

public enum UnitMomentType {
    PARKED,
    DRIVING,
    IDLING,
    PRIVATE
}
