/*
 * Lists control kinds keyed 0 to 2. get searches values() in order and returns UNDEFINED when no
 * key matches.
 */
package com.obvato.transportLibV2.entity.value;

public enum GUIControlType {

	UNDEFINED(0),
	UNSTATIC_TEXT(1),
	EDIT_TEXT(2);

	private long key;

	private GUIControlType(long key) {
		this.key = key;
	}

	public static GUIControlType get(long key) {
		for (GUIControlType o : GUIControlType.values()) {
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
