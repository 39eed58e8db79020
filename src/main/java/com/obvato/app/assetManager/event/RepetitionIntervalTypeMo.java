package com.obvato.app.assetManager.event;

/**
 * Type of given repetition pattern.
 */
public enum  RepetitionIntervalTypeMo {
	/**
	 * Repeats at (hour) intervals.
	 */
	HOURS,
	/**
	 * Repeats at (day) intervals.
	 */
	DAYS,
	/**
	 * Repeats at (week) intervals.
	 */
	WEEKS,
	/**
	 * Repeats at (month) intervals.
	 */
	MONTHS,
	/**
	 * Repeats at (year) intervals.
	 */
	YEARS,
	/**
	 * Repeats at (meters) intervals.
	 */
	ODOMETER,
	/**
	 * Repeats at (seconds) intervals.
	 */
	OPERATING_HOURS,
	/**
	 * Repeats FIXED on a date provided by the user.
	 */
	DATE,
	/**
	 * Repeats whenever a unit is present at a location.
	 */
	LOCATION,
	/**
	 * Repeats whenever a unit is at a location of a given type.
	 */
	LOCATION_TYPE,
	/**
	 * Repeats whenever a unit is at a location belonging to the given group.
	 */
	LOCATION_GROUP
}
