/*
 * Lists payload kinds keyed 0 to 4. get turns a stored key back into its constant, and any key
 * outside that range, such as -1, yields UNDEFINED.
 */
package com.obvato.transportLibV2.entity.value;

/** Type of payload contained in the order
 * 
 * */


public enum PayloadType {
	UNDEFINED(0),
	GOODS(1),
	CONTAINER(2),
	TRAILER(3),
	CONCRETE(4);
	
	private long key;
	
	private PayloadType(long key) {
		this.key = key;
	}
	
	public static PayloadType get(long key) {
		for (PayloadType o : PayloadType.values()) {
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
