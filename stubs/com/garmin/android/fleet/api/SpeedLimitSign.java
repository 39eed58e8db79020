// Stand-in for the Garmin fleet API's SpeedLimitSign, not the vendor's code.
package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * The speed limit shown for the current road.
 */
public class SpeedLimitSign implements Serializable {

    private static final long serialVersionUID = 0L;

    public static final SpeedLimitSign UNKNOWN_SPEED_LIMIT = new SpeedLimitSign(Speed.UNKNOWN_SPEED);

    private final Speed speedLimit;

    public SpeedLimitSign(Speed speedLimit) {
        this.speedLimit = speedLimit;
    }

    public Speed getSpeedLimit() {
        return speedLimit;
    }
}
