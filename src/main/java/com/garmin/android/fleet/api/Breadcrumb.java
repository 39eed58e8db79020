package com.garmin.android.fleet.api;

import java.util.Objects;

/**
 * Represents a point historically navigated by the user.
 */
public final class Breadcrumb {
	/**
	 * Multiply a speed in meters per second by this to get kilometers per hour, so 10 m/s becomes
	 * 36 km/h.
	 */
	public static final float SPEED_MPS_TO_KPH = 3.6f;
	/**
	 * Multiply a speed in meters per second by this to get miles per hour, so 10 m/s becomes about
	 * 22.4 mph.
	 */
	public static final float SPEED_MPS_TO_MPH = 2.23694f;
	private final SemicirclePoint location;
	private final float speed;
	private final int heading;
	private final long timeStamp;
	private final LocationFixType fixType;
	private final float positionError;

	/**
	 * Default Constructor
	 */
	public Breadcrumb() {
		// Every field gets a value so the getters and equals never meet a null location or fix
		// type.
		this.location = new SemicirclePoint(0, 0);
		this.speed = 0;
		this.heading = 0;
		this.timeStamp = 0L;
		this.fixType = LocationFixType.NONE;
		this.positionError = 0;
	}

	/**
	 * Constructor
	 * 
	 * @param location SemicirclePoint location.
	 * @param speed Speed in meters per second.
	 * @param heading Heading in degrees.
	 * @param timeStamp Time at which the point was created in milliseconds.
	 */
	public Breadcrumb(SemicirclePoint location, float speed, int heading,
			long timeStamp) {
		this.location = location;
		this.speed = speed;
		this.heading = heading;
		this.timeStamp = timeStamp;
		// This constructor has no fix data, so it records NONE and a zero position error.
		this.fixType = LocationFixType.NONE;
		this.positionError = 0;
	}

	/**
	 * Constructor
	 * 
	 * @param location SemicirclePoint location.
	 * @param speed Speed in meters per second.
	 * @param heading Heading in degrees.
	 * @param timeStamp Time at which the point was created in milliseconds.
	 * @param fixType The type of the fix when the breadcrumb was received
	 * @param positionError The horizontal position error in meters
	 */
	public Breadcrumb(SemicirclePoint location, float speed, int heading,
			long timeStamp, LocationFixType fixType, float positionError) {
		this.location = location;
		this.speed = speed;
		this.heading = heading;
		this.timeStamp = timeStamp;
		this.fixType = fixType;
		this.positionError = positionError;
	}

	/**
	 * Get the heading in degrees.
	 * 
	 * @return the heading in degrees.
	 */
	public int getHeading() {
		return heading;
	}

	/**
	 * Get the location.
	 * 
	 * @return the location.
	 */
	public SemicirclePoint getLocation() {
		return location;
	}

	/**
	 * Get the speed in meters per second.
	 * 
	 * @return the speed in meters per second.
	 */
	public float getSpeed() {
		return speed;
	}

	/**
	 * Get the timestamp in milliseconds.
	 * 
	 * @return the timestamp in milliseconds.
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Gets the type of the fix when the breadcrumb was received.
	 * 
	 * @return The type of the fix
	 */
	public LocationFixType getFixType() {
		return fixType;
	}

	/**
	 * Gets the horizontal position error in meters.
	 * 
	 * @return The horizontal position error in meters
	 */
	public float getPositionError() {
		return positionError;
	}

	/**
	 * Create a string representation of this object.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("Breadcrumb");
		str.append("(");
		// The timestamp is left out of this text, so two breadcrumbs that differ only in time
		// print the same.
		str.append(location);
		str.append(", speed: ");
		str.append(speed);
		str.append(", heading: ");
		str.append(heading);
		str.append(", fix type: ");
		str.append(fixType);
		str.append(", position error: ");
		str.append(positionError);
		str.append(")");

		return str.toString();
	}	

	/**
	 * Determine if this object is equal to another object by comparing all
	 * fields for equality.
	 */
	@Override
	public boolean equals(Object object) {
		boolean equal;

		if (object == null) {
			equal = false;
		} else {
			if (this == object) {
				equal = true;
			} else {
				Breadcrumb that;

				try {
					// Any non-Breadcrumb argument fails this cast and makes equals return false.
					that = (Breadcrumb)object;
				} catch (ClassCastException e) {
					return false;
				}

				// Floats are compared with ==, so NaN speeds or errors never match and 0.0 equals
				// -0.0. The location's equals throws if this location is null.
				equal = (this.heading == that.heading)
						&& (this.location.equals(that.location))
						&& (this.speed == that.speed)
						&& (this.timeStamp == that.timeStamp)
						&& (this.fixType == that.fixType)
						&& (this.positionError == that.positionError);
			}
		}

		return equal;
	}

	/**
	 * Compute a hash code consistent with {@link #equals(Object)}; the float fields are left out,
	 * as equals compares them with == (0.0 equals -0.0).
	 */
	@Override
	public int hashCode() {
		return Objects.hash(heading, location, timeStamp, fixType);
	}
}
