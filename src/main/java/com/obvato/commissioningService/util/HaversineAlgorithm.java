/*
 * Computes great-circle distance in meters on a sphere of mean radius 6371 km, and tests whether
 * two points lie within a given radius.
 */
package com.obvato.commissioningService.util;

/**
 * Distance between two points given in degrees, with the haversine formula.
 */
public class HaversineAlgorithm {

    private static final double EARTH_RADIUS_M = 6371000.0;

    public static double HaversineInM(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static boolean isInRadius(double lat1, double lon1, double lat2, double lon2, int meters) {
        // The bound is inclusive: a point exactly the given number of meters away counts as
        // inside.
        return HaversineInM(lat1, lon1, lat2, lon2) <= meters;
    }
}
