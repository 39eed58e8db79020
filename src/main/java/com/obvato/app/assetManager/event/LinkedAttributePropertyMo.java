package com.obvato.app.assetManager.event;

/**
 * Enum with all the possible values that can be linked to schedule properties.
 */
public enum LinkedAttributePropertyMo {
	/**
	 * The last execution time.
	 */
	LAST_EXECUTION_TIME,
	/**
	 * The next execution time (due time).
	 */
	NEXT_EXECUTION_TIME,
	/**
	 * The last odometer at which execution has happened.
	 */
	LAST_ODOMETER,
	/**
	 * The next odometer at which execution should happen.
	 */
	NEXT_ODOMETER,
	/**
	 * The last operating hours at which execution has happened.
	 */
	LAST_OPERATING_HOURS,
	/**
	 * The next operating hours at which execution should happen.
	 */
	NEXT_OPERATING_HOURS,
	/**
	 * The current status of the schedule, based on its thresholds to the unit.
	 */
	SCHEDULE_STATUS,
	/**
	 * The linked asset status if configured at schedule level.
	 */
	ASSET_STATUS
}
