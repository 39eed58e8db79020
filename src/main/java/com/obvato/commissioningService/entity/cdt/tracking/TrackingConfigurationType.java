/*
 * Names the tracking settings that can be configured, each tied to a numeric id. Lookups by name
 * or by id scan all constants in order and return null, or false, when nothing matches.
 */
package com.obvato.commissioningService.entity.cdt.tracking;

public enum TrackingConfigurationType {

    /**
     * Ids run 0x01 and then 0x03 to 0x0f; no constant uses 0x02, so get(2) returns null.
     */
    TRACKING_TIMER_1(0x01),

    TRACKING_START_MOVING_THRESHOLD(0x03),
    TRACKING_STOP_MOVING_THRESHOLD(0x04),
    TRACKING_HEADING_CHANGE_THRESHOLD(0x05),
    TRACKING_BATTERY_LEVEL_UNDER_THRESHOLD(0x06),
    TRACKING_DISTANCE_TRAVELLED_THRESHOLD(0x07),

    TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD(0x08),
    TRACKING_G_FORCE_NEG_X_VIOLATION_THRESHOLD(0x09),
    TRACKING_G_FORCE_Y_VIOLATION_THRESHOLD(0x0a),
    TRACKING_TIMER_1_IDLING(0x0b),
    TRACKING_SPEED_ABOVE_THRESHOLD_SPEED(0x0c),
    TRACKING_SPEED_ABOVE_THRESHOLD_TIMEOUT(0x0d),
    TRACKING_SPEED_BELOW_THRESHOLD_SPEED(0x0e),
    TRACKING_SPEED_BELOW_THRESHOLD_TIMEOUT(0x0f);

    TrackingConfigurationType(int id) {
        this.id = id;
    }

    private int id;

    public int getId() {
        return id;
    }

    /**
     * Name matching ignores case, so "tracking_timer_1" finds TRACKING_TIMER_1. A null name
     * matches nothing and yields null.
     */
    public static TrackingConfigurationType get(String name) {
        for (TrackingConfigurationType t : TrackingConfigurationType.values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }

    public static TrackingConfigurationType get(int id) {
        for (TrackingConfigurationType t : TrackingConfigurationType.values()) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * Gives the same answer as get(name) != null.
     */
    public static boolean contains(String name) {
        for (TrackingConfigurationType t : TrackingConfigurationType.values()) {
            if (t.name().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

}
