// Stand-in for the Garmin fleet API's LocationFixType, not the vendor's code.
package com.garmin.android.fleet.api;

/**
 * Kind of position fix a Breadcrumb was made from; only the constant the code names.
 */
public enum LocationFixType {
    NONE
}
