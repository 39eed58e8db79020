// Stand-in for the Garmin fleet API's Speed, not the vendor's code.
package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * A speed value with its unit, as carried in the TURN_INFORMATION broadcast.
 */
public class Speed implements Serializable {

    private static final long serialVersionUID = 0L;

    public enum Units {
        SPEED_UNIT_KILOMETERS_PER_HOUR,
        SPEED_UNIT_MILES_PER_HOUR
    }

    /** No speed known; the value is negative. */
    public static final Speed UNKNOWN_SPEED = new Speed(-1, Units.SPEED_UNIT_KILOMETERS_PER_HOUR);

    private final double speed;

    private final Units units;

    public Speed(double speed, Units units) {
        this.speed = speed;
        this.units = units;
    }

    public double getSpeed() {
        return speed;
    }

    public Units getUnits() {
        return units;
    }

    @Override
    public String toString() {
        return "Speed(" + speed + " " + units + ")";
    }
}
