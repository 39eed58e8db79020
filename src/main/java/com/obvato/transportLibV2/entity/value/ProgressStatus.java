/*
 * Lists the progress states used by Trip, keyed 0 to 4. get maps a key to its constant and returns
 * UNDEFINED for a key with no match, such as 7.
 */
package com.obvato.transportLibV2.entity.value;

/**
 * ProgressStatus Entity : status related to an order
 *
 * */
public enum ProgressStatus {

	UNDEFINED(0),
	INACTIVE(1),
	ACTIVE(2),
	DONE(3),
	DECLINED(4);

	private long key;

	private ProgressStatus(long key) {
		this.key = key;
	}

	public static ProgressStatus get(long key) {
		for (ProgressStatus o : ProgressStatus.values()) {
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
