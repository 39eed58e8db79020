package com.obvato.commissioningService.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The great-circle distance and bearing under the tracker's odometer and heading (R = 6371 km). */
public class GeodesyTest {

    /**
     * Must match the radius the algorithms use: with a 1 cm tolerance, 1 degree of meridian is
     * 111194.93 m.
     */
    private static final double R = 6371000.0;

    @Test
    public void haversineDistances() {
        assertEquals(Math.PI * R / 180, HaversineAlgorithm.HaversineInM(0, 0, 1, 0), 0.01);        // 1 degree of a meridian
        assertEquals(Math.PI * R / 2, HaversineAlgorithm.HaversineInM(0, 0, 0, 90), 0.01);         // quarter of the equator
        // Pi times R is 20015086.8 m, and the 1 cm tolerance leaves no room for precision loss
        // near the antipodes.
        assertEquals(Math.PI * R, HaversineAlgorithm.HaversineInM(0, 0, 0, 180), 0.01);            // antipodes
        // Identical points must give exactly 0, with no tolerance for rounding.
        assertEquals(0, HaversineAlgorithm.HaversineInM(51.05, 3.72, 51.05, 3.72), 0);
        // a short step east at 51.05 N matches the flat-earth value R cos(lat) dLon
        assertEquals(R * Math.cos(Math.toRadians(51.05)) * Math.toRadians(0.02),
                HaversineAlgorithm.HaversineInM(51.05, 3.72, 51.05, 3.74), 0.01);
    }

    @Test
    public void initialBearings() {
        assertEquals(0, GreatCircleBearing.initial(50, 4, 51, 4), 1e-9);      // north
        assertEquals(90, GreatCircleBearing.initial(0, 10, 0, 11), 1e-9);     // east along the equator
        assertEquals(180, GreatCircleBearing.initial(51, 4, 50, 4), 1e-9);    // south
        assertEquals(270, GreatCircleBearing.initial(0, 10, 0, 9), 1e-9);     // west: 0..360, not -90
        // Baghdad (35 N 45 E) to Osaka (35 N 135 E) sets off at about 60: on one parallel,
        // tan(bearing) = cot(dLon / 2) / sin(lat)
        assertEquals(Math.toDegrees(Math.atan(1 / Math.sin(Math.toRadians(35)))),
                GreatCircleBearing.initial(35, 45, 35, 135), 1e-9);
    }
}
