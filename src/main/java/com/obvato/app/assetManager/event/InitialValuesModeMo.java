package com.obvato.app.assetManager.event;

/**
 * Enum that defines how initial values for new units are being determined.
 *
 */
public enum InitialValuesModeMo {
	/**
	 * Leave the initial value empty.
	 */
	EMPTY,
	/**
	 * Use the current value of the unit.
	 */
	CURRENT,
	/**
	 * Use zero as initial value.
	 */
	ZERO
}
