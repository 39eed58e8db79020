package com.garmin.android.fleet.api;

/**
 * The number of trailers for a truck vehicle.
 */
public enum TruckTrailers {

	/** B-double */
	TRAILERS_B_DOUBLE(-1),

	/** No trailers (zero) */
	TRAILERS_NONE(0),

	/** One trailer (default) */
	TRAILERS_ONE(1),

	/** Two trailers */
	TRAILERS_TWO(2),

	/** Three trailers */
	TRAILERS_THREE(3),

	/** Four trailers */
	TRAILERS_FOUR(4),

	/** Five trailers */
	TRAILERS_FIVE(5),

	/** Six trailers */
	TRAILERS_SIX(6),

	/** Seven trailers */
	TRAILERS_SEVEN(7),

	/** Eight trailers */
	TRAILERS_EIGHT(8),

	/** Nine trailers */
	TRAILERS_NINE(9);

	/** Construct from raw integer value */
	private TruckTrailers(int numberOfTrailers) {
		// Stores the value returned by getNumberOfTrailers(); -1 marks B-double and is not a real
		// count.
		this.numberOfTrailers = numberOfTrailers;
	}

	/** @return The number of trailers in this enum. */
	public int getNumberOfTrailers() {
		return numberOfTrailers;
	}

	/** @return The enumeration associated to the raw value; otherwise null. */
	static TruckTrailers valueOf(int v) {
		TruckTrailers value;
		switch (v) {
		case -1: value = TRAILERS_B_DOUBLE; break;
		case 0:  value = TRAILERS_NONE;  break;
		case 1:  value = TRAILERS_ONE;   break;
		case 2:  value = TRAILERS_TWO;   break;
		case 3:  value = TRAILERS_THREE; break;
		case 4:  value = TRAILERS_FOUR;  break;
		case 5:  value = TRAILERS_FIVE;  break;
		case 6:  value = TRAILERS_SIX;   break;
		case 7:  value = TRAILERS_SEVEN; break;
		case 8:  value = TRAILERS_EIGHT; break;
		case 9:  value = TRAILERS_NINE;  break;
		default: value = null;           break;
		}
		return value;
	}

	/** The enum's raw integer value. */
	private final int numberOfTrailers;
}
