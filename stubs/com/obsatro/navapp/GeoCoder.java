// Stand-in for the TomTom NavApp SDK's GeoCoder, not the vendor's code.
package com.obsatro.navapp;

/**
 * Forward and reverse geocoding.
 */
public interface GeoCoder {

    void getRouteableFromLocation(double latitude, double longitude, int maxResults, Routeable.ListListener listener);

    void getRouteableFromLocationName(String locationName, int maxResults, Routeable.ListListener listener);
}
