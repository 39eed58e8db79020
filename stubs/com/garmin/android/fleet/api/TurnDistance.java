// Stand-in for the Garmin fleet API's TurnDistance, not the vendor's code.
package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * Distance to the next turn in meters; negative when unknown.
 */
public class TurnDistance implements Serializable {

    private static final long serialVersionUID = 0L;

    public static final TurnDistance INVALID_TURN_DISTANCE = new TurnDistance(-1);

    private final float meters;

    public TurnDistance(float meters) {
        this.meters = meters;
    }

    public float getMeters() {
        return meters;
    }
}
