package com.obvato.commissioningService.util;

/**
 * Bearing along the great circle between two points given in degrees.
 */
public class GreatCircleBearing {

    /**
     * Initial bearing (forward azimuth) from point 1 to point 2, in degrees from north, 0 to 360.
     */
    public static double initial(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double deltaLambda = Math.toRadians(lon2 - lon1);
        double y = Math.sin(deltaLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
        // atan2 returns -180 to 180; adding 360 and taking % 360 maps it to 0 up to 360, so -90
        // becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
