// Stand-in for the TomTom NavApp SDK's TripManager, not the vendor's code.
package com.obsatro.navapp;

/**
 * Plans trips and reports on the active trip.
 */
public interface TripManager {

    void registerTripListener(Trip.Listener listener);

    void unregisterTripListener(Trip.Listener listener);

    void registerTripProgressListener(Trip.ProgressListener listener);

    void unregisterTripProgressListener(Trip.ProgressListener listener);

    /** Plans a trip to the destination and makes it the active trip. */
    void planTrip(Routeable destination, Trip.PlanListener listener);

    void getWaypointEta(Trip trip, Routeable waypoint, Trip.EtaListener listener);
}
