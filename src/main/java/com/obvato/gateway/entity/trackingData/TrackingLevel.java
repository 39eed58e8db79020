package com.obvato.gateway.entity.trackingData;

/**
 * Describes the tracking level.
 */
public enum TrackingLevel {

    /**
     * Full tracking data is captured.
     */
    FULL,

    /**
     * Tracking data is transmitted periodically.
     */
    PERIODIC,

    /**
     * Tracking data is only transmitted if an event occurred.
     */
    EVENT_ONLY
}
