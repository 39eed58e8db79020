// Stand-in for the Garmin fleet API's VehicleTypes, not the vendor's code.
package com.garmin.android.fleet.api;

/**
 * Used by the vehicle profiles by ordinal; holds only the constants the code names.
 */
public enum VehicleTypes {
    TRACTOR,
    STRAIGHT_TRUCK,
    BUS
}
