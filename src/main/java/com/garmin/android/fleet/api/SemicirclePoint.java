package com.garmin.android.fleet.api;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * A class for latitude/longitude pairs stored as semicircles instead of
 * radians/degrees. Semicircles are integer types which represent the latitude
 * and longitude in a fixed-point portable format suitable for long-term storage
 * and/or transmission across diverse platforms.
 * <P>
 * Try think of this as a point in a Cartesian plane and not like a laminar
 * integer coordinate system.
 */
public class SemicirclePoint implements Parcelable {

    /**
     * Holds the value of an invalid SemicirclePoint instance.
     */
    public static final SemicirclePoint INVALID = new SemicirclePoint();

    /**
     * A log cat tag used as an identifier in all logging messages from this
     * class.
     */
    private static final String TAG = SemicirclePoint.class.getSimpleName();

    /**
     * Integer.MIN_VALUE is reserved as the invalid marker, so no valid coordinate may take it;
     * isValid() treats either field holding it as invalid.
     */
    private static final int INVALID_SEMICIRCLES = Integer.MIN_VALUE;
    /**
     * 2^30 semicircles is 90 degrees, since 2^31 semicircles span 180 degrees.
     */
    private static final int MAX_LAT_SEMICIRCLES = 1 << 30;
    /**
     * Longitude needs no upper clamp: Integer.MAX_VALUE is just under 180 degrees.
     */
    private static final int MAX_LON_SEMICIRCLES = 0x7FFFFFFF;
    private static final int MIN_LAT_SEMICIRCLES = -1 << 30;
    /**
     * One above Integer.MIN_VALUE, so a clamped longitude never becomes the invalid marker and the
     * range is symmetric about zero.
     */
    private static final int MIN_LON_SEMICIRCLES = -2147483647; // Abs symmetric
    private static final double MAX_NUM_DEGREES_LAT = 90;
    private static final double MIN_NUM_DEGREES_LAT = -90;
    private static final double MAX_NUM_DEGREES = 180;
    private static final double MIN_NUM_DEGREES = -180;

    /**
     * The latitude measured in semicircles.
     */
    private int latitude;

    /**
     * The longitude measured in semicircles.
     */
    private int longitude;

    public static final Creator<SemicirclePoint> CREATOR = new Parcelable.Creator<SemicirclePoint>() {
        public SemicirclePoint createFromParcel(Parcel in) {
            return new SemicirclePoint(in);
        }

        public SemicirclePoint[] newArray(int size) {
            return new SemicirclePoint[size];
        }
    };

    /**
     * Creates an instance that represents an invalid state.
     */
    public SemicirclePoint() {
        latitude = INVALID_SEMICIRCLES;
        longitude = INVALID_SEMICIRCLES;
    }

    /**
     * The instance will be created in the Parcel's read state.
     * 
     * @param in The Parcel in the read state.
     */
    public SemicirclePoint(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Creates an instance from integer values already cast as semicircles. No
     * conversion is done from degrees or radians.
     * 
     * @param latitudeSemicircles Latitude already converted to integer
     *            semicircles.
     * @param longitudeSemicircles Longitude already converted to integer
     *            semicircles.
     */
    public SemicirclePoint(int latitudeSemicircles, int longitudeSemicircles) {
        // Latitude is clamped to +/-90 degrees; an out-of-range value becomes the nearest pole
        // instead of failing.
        if (latitudeSemicircles > MAX_LAT_SEMICIRCLES) {
            latitudeSemicircles = MAX_LAT_SEMICIRCLES;
        } else if (latitudeSemicircles < MIN_LAT_SEMICIRCLES) {
            latitudeSemicircles = MIN_LAT_SEMICIRCLES;
        }

        // Only the lower bound needs clamping; this keeps the longitude from
        // taking the reserved invalid value.
        if (longitudeSemicircles < MIN_LON_SEMICIRCLES) {
            longitudeSemicircles = MIN_LON_SEMICIRCLES;
        }

        latitude = latitudeSemicircles;
        longitude = longitudeSemicircles;
    }

    /**
     * Copy constructor.
     * 
     * @param original The SemicirclePoint instance to copy attributes from.
     */
    public SemicirclePoint(SemicirclePoint original) {
        // Copies the fields directly, so a copy of INVALID keeps the marker and stays invalid.
        latitude = original.getLatitude();
        longitude = original.getLongitude();
    }

    /**
     * Creates an instance from a {@link Location}. No conversion is done from
     * any units other than degrees.
     * 
     * @param location The position from a Location.
     */
    public SemicirclePoint(Location location) {
        // Delegates to the copy constructor; the Location's degrees are clamped in fromDegrees
        // first.
        this(fromDegrees(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Converts degrees to semicircles. Takes legitimate geodetic coordinates
     * (+/-90, +/-180). Coordinates outside of range will be clamped to the
     * closest available range.
     * 
     * @param latitudeInDegrees The latitudinal position in degrees.
     * @param longitudeInDegrees The longitudinal position in degrees.
     * @return a new SemicirclePoint created, to the best of our ability, to
     *         represent the position in degrees passed in.
     */
    public static SemicirclePoint fromDegrees(double latitudeInDegrees,
            double longitudeInDegrees) {
        // Clamping in degrees keeps the product below within int range before the cast.
        if (longitudeInDegrees > MAX_NUM_DEGREES) {
            longitudeInDegrees = MAX_NUM_DEGREES;
        } else if (longitudeInDegrees < MIN_NUM_DEGREES) {
            longitudeInDegrees = MIN_NUM_DEGREES;
        }
        if (latitudeInDegrees > MAX_NUM_DEGREES_LAT) {
            latitudeInDegrees = MAX_NUM_DEGREES_LAT;
        } else if (latitudeInDegrees < MIN_NUM_DEGREES_LAT) {
            latitudeInDegrees = MIN_NUM_DEGREES_LAT;
        }

        // Example: 90 degrees times 11930464.7055... gives 1073741824, exactly
        // MAX_LAT_SEMICIRCLES.
        return new SemicirclePoint(degreesToSemicircles(latitudeInDegrees),
                degreesToSemicircles(longitudeInDegrees));
    }

    /**
     * Converts a geo-uri to SemicirclePoint.
     * 
     * @param uri geo-uri e.g. geo:30.449634,39.378593.
     * @return a new SemicirclePoint created, to the best of our ability, to
     *         represent the latitude and longitude information passed in.
     *         Returns {@link #INVALID} if unable to parse the URI.
     */
    public static SemicirclePoint fromGeoUri(Uri uri) {
        // May return null if parsing threw, which leads to INVALID below.
        String[] descData = SemicirclePoint.getGeoPos(uri);
        SemicirclePoint point;
        if (descData != null && descData.length > 1) {
            try {
                // Unlike fromDegrees, this path has no degree clamp; the narrowing cast saturates
                // out-of-range values to the int limits and the constructor then clamps them.
                point = new SemicirclePoint(
                        SemicirclePoint.degreesToSemicircles(Double.parseDouble(descData[0])),
                        SemicirclePoint.degreesToSemicircles(Double.parseDouble(descData[1])));
            } catch (NullPointerException | NumberFormatException e) {
                point = SemicirclePoint.INVALID;
            }
        } else {
            point = SemicirclePoint.INVALID;
        }

        return point;
    }

    /**
     * Returns an array of latitude and longitude.
     * 
     * @param uri The geo uri.
     * @return The latitude and longitude or null on error.
     */
    private static String[] getGeoPos(Uri uri) {
        String[] posData = null;
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        try {
            // Drops any "?query" part so only the "lat,lon" text is split.
            String[] geoPosData = schemeSpecificPart.split("\\?");
            if (geoPosData.length >= 1) {
                posData = geoPosData[0].split(",");

                // handle geo:0,0?q=name(desc) format
                if (posData != null && posData.length > 1 && posData[0].equals("0")
                        && posData[1].equals("0")) {
                    // A "0,0" position means the real coordinates sit in the query, e.g.
                    // q=30.4,39.3(name).
                    String queryString = uri.getQuery();
                    if (queryString != null && queryString.length() > 2) {
                        String geoPosDataQuery = uri.getQuery();
                        // skip "q="
                        String[] geoPosDataQuerySplit = geoPosDataQuery.substring(2)
                                .split(",");
                        posData = geoPosDataQuerySplit;

                        // trim away "(desc)"
                        if (posData != null && posData.length > 1
                                && posData[1].contains("(")) {
                            // Cuts the "(desc)" label so only the number stays for parsing.
                            int delim = posData[1].indexOf("(");
                            posData[1] = posData[1].substring(0, delim);
                        }
                    }
                }
            } else {
                posData = geoPosData[0].split(",");
            }
        } catch (Exception e) {
            // Any failure, including a null scheme-specific part, is logged and yields whatever
            // posData held at that point, possibly null.
            Log.e(TAG, "Exception in getGeoPos(): " + e);
        }
        return posData;
    }

    /**
     * Converts latitude/longitude measured in degrees to integer-based
     * semicircles.
     * 
     * @param degrees A double float value as measured in degrees.
     * @return The same value measured as a semicircle and truncated to an
     *         integer.
     */
    public static int degreesToSemicircles(double degrees) {
        // The factor is 2^31 / 180; the cast truncates toward zero, so e.g. 1.5 degrees gives
        // 17895697.
        return (int) (degrees * 1.1930464705555556E07); // Casted to an integer,
                                                        // truncate.
    }

    /**
     * Converts a latitude or longitude measured in semicircles to degrees.
     * 
     * @param semicircles A semicircles radian measurement.
     * @return The same value measured as a degree.
     */
    public static double semicirclesToDegrees(int semicircles) {
        // Multiply by the reciprocal of the degrees-to-semicircles factor.
        return (double) semicircles * (8.38190317544243408203125E-8);
    }

    /**
     * Test for a valid latitude/longitude. This is used, for example, to
     * determine if a 0,0 point is an error or a user-specified destination.
     * 
     * @return boolean True if neither the latitude nor the longitude holds the
     *         invalid marker value.
     */
    public boolean isValid() {
        // Quick comparing
        if (latitude == INVALID_SEMICIRCLES || longitude == INVALID_SEMICIRCLES) {
            return false;
        }

        return true;
    }

    /**
     * Gets the latitude.
     * 
     * @return The latitude measured in units of semicircles.
     */
    public int getLatitude() {
        return latitude;
    }

    /**
     * Gets the longitude.
     * 
     * @return The longitude measured in units of semicircles.
     */
    public int getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        String ret;
        if (!isValid()) {
            ret = "SemicirclePoint(INVALID)";
        } else {
            ret = "SemicirclePoint( " + getLatitude() + ", " + getLongitude() + ")";
        }

        return ret;
    }

    /**
     * Converts to a location.
     * 
     * @return The SemicirclePoint represented as a location (with an empty
     *         provider).
     */
    public Location toLocation() {
        Location location = new Location("");

        // Converts with no validity check: INVALID becomes -180 degrees on both axes.
        location.setLatitude(SemicirclePoint.semicirclesToDegrees(getLatitude()));
        location.setLongitude(SemicirclePoint.semicirclesToDegrees(getLongitude()));

        return location;
    }

    @Override
    public boolean equals(Object obj) {
        SemicirclePoint compare;
        boolean ret = false;

        // A null argument falls through and returns false.
        if (obj == null) {
            // do nothing
        } else if (this == obj) {
            ret = true;
        } else {
            try {
                // A failed cast returns false instead of throwing for foreign types.
                compare = (SemicirclePoint) obj;
            } catch (ClassCastException e) {
                return ret;
            }

            if (latitude == compare.latitude && longitude == compare.longitude) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        return 31 * latitude + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Reads fields directly, skipping the constructor's clamping; order must match
        // writeToParcel.
        latitude = in.readInt();
        longitude = in.readInt();
    }

    public void writeToParcel(Parcel out, int flags) {
        // Latitude then longitude; readFromParcel relies on this order.
        out.writeInt(latitude);
        out.writeInt(longitude);
    }
}
