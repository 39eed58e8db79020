package com.obvato.app.assetManager.event;

/**
 * All the possible recurrence type of the scheduled notification.
 */
public enum NotificationTypeMo {
	/**
	 * DAILY, WEEKLY and MONTHLY use repetitionSpecifiers; LOCATION uses the location fields.
	 */
	DAILY, WEEKLY, MONTHLY, LOCATION
}
