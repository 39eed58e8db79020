// Stand-in for the TomTom NavApp SDK's Trip, not the vendor's code.
package com.obsatro.navapp;

import org.json.JSONObject;

/**
 * A planned route to a destination, and the listeners that report on it.
 */
public interface Trip {

    Routeable getDestination();

    /** Result of planning a trip. */
    enum PlanResult {
        PLAN_OK,
        /** The destination could not be routed to. */
        PLAN_FAILED
    }

    /** Why an ETA request failed. */
    enum RequestError {
        /** The trip is not the active trip. */
        INVALID_TRIP,
        /** The current position is not known. */
        NO_POSITION
    }

    /** Told when a trip becomes the active trip, or null when no trip is active any more. */
    interface Listener {

        void onTripActive(Trip trip);
    }

    interface PlanListener {

        void onTripPlanResult(Trip trip, PlanResult result);
    }

    interface ProgressListener {

        void onTripArrival(Trip trip);

        /**
         * @param eta estimated arrival, seconds since the epoch
         * @param distanceRemaining meters to the destination
         */
        void onTripProgress(Trip trip, long eta, int distanceRemaining);
    }

    interface EtaListener {

        /** The ETA in seconds since the epoch is under the key "eta". */
        void onEta(Trip trip, Routeable routeable, JSONObject eta);

        void onError(RequestError error);
    }
}
