/*
 * Lists attachment kinds, each with a numeric key. get scans every constant and maps any unknown
 * key, such as 9, to UNDEFINED.
 */
package com.obvato.transportLibV2.entity.value;

public enum DriveAttachmentType {

	UNDEFINED(0),
	DAMAGE(1),
	CONFIRMATION(2),
	DRIVER_SIGNATURE(3),
	CUSTOMER_SIGNATURE(4);

	private long key;

	private DriveAttachmentType(long key) {
		this.key = key;
	}

	public static DriveAttachmentType get(long key) {
		for (DriveAttachmentType o : DriveAttachmentType.values()) {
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
