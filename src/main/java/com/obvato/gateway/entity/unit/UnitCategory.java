/*
 * The four fixed categories a unit can belong to, as carried in UnitUpdate.
 */
package com.obvato.gateway.entity.unit;

public enum UnitCategory {
    VEHICLE,
    MACHINE,
    ASSET,
    INFRASTRUCTURE
}
