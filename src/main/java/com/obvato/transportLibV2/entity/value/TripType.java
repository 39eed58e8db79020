/*
 * Trip type with a single constant, which Trip.equals compares by identity.
 */
package com.obvato.transportLibV2.entity.value;

public enum TripType {

	CONCRETE
}
