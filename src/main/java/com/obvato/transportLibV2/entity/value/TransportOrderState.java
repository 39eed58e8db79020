/*
 * Lists the deprecated order states, keyed 0 to 13 in the order they are declared. get walks all
 * fourteen constants and returns UNDEFINED when none has the key, so 14 or any negative key gives
 * UNDEFINED.
 */
package com.obvato.transportLibV2.entity.value;

/**
 * Deprecated OrderState Entity
 * */
@Deprecated
public enum TransportOrderState {

	UNDEFINED(0),
	NEW(1),
	SENDING(2),
	ON_DEVICE(3),
	READ(4),
	LOADING(5),
	PICKUP_DONE(6),
	UNLOADING(7),
	DELIVERY_DONE(8),
	DRIVING(9),
	WAITING(10),
	SUSPENDED(11),
	DELETED(12),
	DECLINED(13);

	private long key;

	private TransportOrderState(long key) {
		this.key = key;
	}

	public static TransportOrderState get(long key) {
		for (TransportOrderState o : TransportOrderState.values()) {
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
