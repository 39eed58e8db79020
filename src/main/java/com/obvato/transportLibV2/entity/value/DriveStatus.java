/*
 * Lists drive statuses with distinct keys 0 to 7. get maps a stored key back to its constant and
 * falls back to UNDEFINED. getTranslatedStringValue turns a status into a display label from the
 * Android string resources.
 */
package com.obvato.transportLibV2.entity.value;

import android.content.Context;

import com.obvato.transportLibV2.R;

/**
 * DriveStatus Entity : status of a drive
 */
public enum DriveStatus {

	UNDEFINED(0),
	INACTIVE(1),
	ACTIVE(2),
	AT_LOCATION(3),
	DRIVING(4),
	REJECTED(5),
	DONE(6),
	SUSPENDED(7);

	private long key;

	private DriveStatus(long key) {
		this.key = key;
	}

	public static DriveStatus get(long key) {
		for (DriveStatus o : DriveStatus.values()) {
			if (o.getKey() == key) {
				return o;
			}
		}
		return UNDEFINED;
	}

	public long getKey() {
		return key;
	}

	/**
	 * Returns an empty string for a null context and for UNDEFINED. Otherwise it picks the label
	 * by passing this.key back through get, which always lands on this same constant because the
	 * keys are distinct.
	 */
	public String getTranslatedStringValue(Context context) {
		String stringValue = "";
		if (context != null) {
			switch (DriveStatus.get(this.key)) {
			case UNDEFINED:
				stringValue = "";
				break;
			case INACTIVE:
				stringValue = context.getString(R.string.drive_status_inactive);
				break;
			case ACTIVE:
				stringValue = context.getString(R.string.drive_status_active);
				break;
			case AT_LOCATION:
				stringValue = context.getString(R.string.drive_status_at_location);
				break;
			case DRIVING:
				stringValue = context.getString(R.string.drive_status_driving);
				break;
			case REJECTED:
				stringValue = context.getString(R.string.drive_status_rejected);
				break;
			case DONE:
				stringValue = context.getString(R.string.drive_status_done);
				break;
			case SUSPENDED:
				stringValue = context.getString(R.string.drive_status_suspended);
				break;
			default:
				stringValue = "";
				break;
			}
		}
		return stringValue;

	}
}
