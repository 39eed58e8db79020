package com.obvato.transport.trip;

public enum TripType {

    /**
     * The most normal type of a trip. Doesn't have anything special that customizes the behavior of the mobile app.
     */
    CONCRETE

}
