// Stand-in for the TomTom NavApp SDK's Routeable, not the vendor's code.
package com.obsatro.navapp;

import java.util.List;

/**
 * A point that can be routed to.
 */
public interface Routeable {

    double getLatitude();

    double getLongitude();

    Address getAddress();

    /**
     * Receives the results of a geocoding request.
     */
    interface ListListener {

        void onRoutable(List<Routeable> list);
    }
}
