/*
 * Lists drive kinds keyed 0 to 2. get returns the constant whose key matches, or UNDEFINED for any
 * other key, such as 5.
 */
package com.obvato.transportLibV2.entity.value;

/**
 * DriveType Entity : Type of drive
 */
public enum DriveType {
	UNDEFINED(0),
	PICKUP(1),
	DELIVERY(2);

	private long key;

	private DriveType(long key) {
		this.key = key;
	}

	public static DriveType get(long key) {
		for (DriveType o : DriveType.values()) {
			if (o.getKey() == key) {
				return o;
			}
		}
		return UNDEFINED;
	}

	public long getKey() {
		return key;
	}
}
