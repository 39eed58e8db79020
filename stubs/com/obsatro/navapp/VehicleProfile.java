// Stand-in for the TomTom NavApp SDK's VehicleProfile, not the vendor's code.
package com.obsatro.navapp;

/**
 * Returned by NavAppClient; the app calls none of its members.
 */
public interface VehicleProfile {
}
