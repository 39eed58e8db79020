package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Object that represents a notification.
 */
@ApiModel
public class NotificationMo implements Serializable {

	@ApiModelProperty(value = "The unique identifier.", required = false)
	private String id;

	/**
	 * A primitive, so an absent value means disabled (false).
	 */
	@ApiModelProperty(value = "Indicates if this notification is enabled.", required = false)
	private boolean enabled;

	@ApiModelProperty(value = "The description", required = false)
	private String description;

	@ApiModelProperty(value = "What assets to include when sending this notification.", required = true)
	private ScheduleInclusionModeMo inclusionMode;

	/**
	 * Unit is milliseconds; for example, 7 days = 7 × 86,400,000 = 604,800,000. Null means no time
	 * threshold.
	 */
	@ApiModelProperty(
		value = "When this notification gets sent only include units that are within this treshold (in ms) from being due. Only for schedules with a repetition in time.",
		required = false)
	private Long thresholdTime;

	/**
	 * Unit is meters; for example, 1,000 km = 1,000,000. Null means no odometer threshold.
	 */
	@ApiModelProperty(
		value = "When this notification gets sent only include units that are within this treshold (in m) from being due. Only for schedules with a repetition for odo.",
		required = false)
	private Long thresholdOdometer;

	/**
	 * Unit is seconds, even though the field says hours; for example, 10 h = 36,000. Null means no
	 * operating-hours threshold.
	 */
	@ApiModelProperty(
		value = "When this notification gets sent only include units that are within this treshold (in seconds) from being due. Only for schedules with a repetition on operating hours.",
		required = false)
	private Long thresholdOperatingHours;

	@ApiModelProperty(value = "How this notification gets triggered", required = true)
	private NotificationTypeMo notificationType;

	/**
	 * The meaning of each value depends on notificationType: hour of day for DAILY, day of week
	 * for WEEKLY, day of month for MONTHLY.
	 */
	@ApiModelProperty(
		value = "Repetition specifiers, only for notification type: Daily (hour of day), Weekly (day of week), and Monthly (day of month)",
		required = false)
	private Collection<Long> repetitionSpecifiers;

	/**
	 * locationId, locationGroupId and locationTypeId only apply when notificationType is LOCATION.
	 */
	@ApiModelProperty(value = "The ID of the location that triggers this notification, only for notification type 'location'",
		required = false)
	private Long locationId;

	@ApiModelProperty(value = "The ID of the group of locations that triggers this notification, only for notification type 'location'",
		required = false)
	private Long locationGroupId;

	@ApiModelProperty(
		value = "The ID of the location entity type that triggers this notification, only for notification type 'location'",
		required = false)
	private Long locationTypeId;

	@ApiModelProperty(value = "The recipients of this notification", required = false)
	private Collection<String> recipients;

	@ApiModelProperty(value = "Whether or not to notify the unit's contact person", required = false)
	private boolean notifyUnitContact;

	/**
	 * The subject and text are described as part of location-triggered notifications.
	 */
	@ApiModelProperty(value = "The subject of the notification", required = false)
	private String locationNotificationSubject;

	@ApiModelProperty(value = "The body of the notification", required = false)
	private String locationNotificationText;

	/**
	 * Gets the ID.
	 *
	 * @return The ID.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the ID.
	 *
	 * @param id The ID.
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * Indicates if this notification is enabled or not.
	 *
	 * @return {@code true} if enabled, otherwise {@code false}.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the enabled flag.
	 *
	 * @param enabled The enabled flag.
	 */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Gets the description.
	 *
	 * @return The description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description The description.
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * Gets the inclusion mode.
	 *
	 * @return The inclusion mode.
	 */
	public ScheduleInclusionModeMo getInclusionMode() {
		return inclusionMode;
	}

	/**
	 * Sets the inclusion mode.
	 *
	 * @param inclusionMode The inclusion mode.
	 */
	public void setInclusionMode(final ScheduleInclusionModeMo inclusionMode) {
		this.inclusionMode = inclusionMode;
	}

	/**
	 * Gets the time threshold in ms.
	 *
	 * @return The time threshold in ms, or {@code null} if none.
	 */
	public Long getThresholdTime() {
		return thresholdTime;
	}

	/**
	 * Sets the time threshold in ms.
	 *
	 * @param thresholdTime The time threshold in ms, or {@code null} if none.
	 */
	public void setThresholdTime(final Long thresholdTime) {
		this.thresholdTime = thresholdTime;
	}

	/**
	 * Gets the odometer threshold in m.
	 *
	 * @return The odometer threshold in m, or {@code null} if none.
	 */
	public Long getThresholdOdometer() {
		return thresholdOdometer;
	}

	/**
	 * Sets the odometer threshold in m.
	 *
	 * @param thresholdOdometer The odometer threshold in m, or {@code null} if none.
	 */
	public void setThresholdOdometer(final Long thresholdOdometer) {
		this.thresholdOdometer = thresholdOdometer;
	}

	/**
	 * Gets the operating hours threshold in s.
	 *
	 * @return The operating hours threshold in s, or {@code null} if none.
	 */
	public Long getThresholdOperatingHours() {
		return thresholdOperatingHours;
	}

	/**
	 * Sets the operating hours threshold in s.
	 *
	 * @param thresholdOperatingHours The operating hours threshold in s, or {@code null} if none.
	 */
	public void setThresholdOperatingHours(final Long thresholdOperatingHours) {
		this.thresholdOperatingHours = thresholdOperatingHours;
	}

	/**
	 * Gets the notifcation type.
	 *
	 * @return The notifcation type.
	 */
	public NotificationTypeMo getNotificationType() {
		return this.notificationType;
	}

	/**
	 * Sets the notifcation type.
	 *
	 * @param notificationType The notifcation type.
	 */
	public void setNotificationType(final NotificationTypeMo notificationType) {
		this.notificationType = notificationType;
	}

	/**
	 * Gets the repetition specifiers.
	 *
	 * @return The repetition specifiers.
	 */
	public Collection<Long> getRepetitionSpecifiers() {
		return repetitionSpecifiers;
	}

	/**
	 * Sets the repetition specifiers.
	 *
	 * @param repetitionSpecifiers The repetition specifiers.
	 */
	public void setRepetitionSpecifiers(final Collection<Long> repetitionSpecifiers) {
		this.repetitionSpecifiers = repetitionSpecifiers;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(final Long locationId) {
		this.locationId = locationId;
	}

	public Long getLocationGroupId() {
		return locationGroupId;
	}

	public void setLocationGroupId(final Long locationGroupId) {
		this.locationGroupId = locationGroupId;
	}

	public Long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(final Long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}

	/**
	 * Gets the recipients.
	 *
	 * @return The recipients.
	 */
	public Collection<String> getRecipients() {
		return recipients;
	}

	/**
	 * Sets the recipients.
	 *
	 * @param recipients The recipients.
	 */
	public void setRecipients(final Collection<String> recipients) {
		this.recipients = recipients;
	}

	/**
	 * Gets whether or not to notify the unit's main contact.
	 *
	 * @return Whether or not to notify the unit's main contact.
	 */
	public boolean isNotifyUnitContact() {
		return notifyUnitContact;
	}

	/**
	 * Sets whether or not to notify the unit's main contact.
	 *
	 * @param notifyUnitContact Whether or not to notify the unit's main contact.
	 */
	public void setNotifyUnitContact(final boolean notifyUnitContact) {
		this.notifyUnitContact = notifyUnitContact;
	}

	/**
	 * Gets location notification subject.
	 *
	 * @return location notification subject.
	 */
	public String getLocationNotificationSubject() {
		return locationNotificationSubject;
	}

	/**
	 * Sets location notification subject.
	 *
	 * @param locationNotificationSubject location notification subject.
	 */
	public void setLocationNotificationSubject(final String locationNotificationSubject) {
		this.locationNotificationSubject = locationNotificationSubject;
	}

	/**
	 * Gets location notification text.
	 *
	 * @return location notification text.
	 */
	public String getLocationNotificationText() {
		return locationNotificationText;
	}

	/**
	 * Sets location notification text.
	 *
	 * @param locationNotificationText location notification text.
	 */
	public void setLocationNotificationText(final String locationNotificationText) {
		this.locationNotificationText = locationNotificationText;
	}

	@Override
	public boolean equals(final Object o) {
		boolean result = true;

		if (this == o) {
			result = true;
		} else if (o == null || getClass() != o.getClass()) {
			result = false;
		} else {
			final NotificationMo that = (NotificationMo) o;
			// Primitives and enums are compared with != (each enum constant is a single instance).
			// The collections use their own equals, so order matters for a List but not for a Set.
			if (enabled != that.enabled ||
				notifyUnitContact != that.notifyUnitContact ||
				!Objects.equals(id, that.id) ||
				!Objects.equals(description, that.description) ||
				inclusionMode != that.inclusionMode ||
				!Objects.equals(thresholdTime, that.thresholdTime) ||
				!Objects.equals(thresholdOdometer, that.thresholdOdometer) ||
				!Objects.equals(thresholdOperatingHours, that.thresholdOperatingHours) ||
				notificationType != that.notificationType ||
				!Objects.equals(repetitionSpecifiers, that.repetitionSpecifiers) ||
				!Objects.equals(locationId, that.locationId) ||
				!Objects.equals(locationGroupId, that.locationGroupId) ||
				!Objects.equals(locationTypeId, that.locationTypeId) ||
				!Objects.equals(recipients, that.recipients) ||
				!Objects.equals(locationNotificationSubject, that.locationNotificationSubject) ||
				!Objects.equals(locationNotificationText, that.locationNotificationText)) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// This hashes the same sixteen fields equals compares; keep the two lists in step when
		// fields change.
		return Objects.hash(
			id,
			enabled,
			description,
			inclusionMode,
			thresholdTime,
			thresholdOdometer,
			thresholdOperatingHours,
			notificationType,
			repetitionSpecifiers,
			locationId,
			locationGroupId,
			locationTypeId,
			recipients,
			notifyUnitContact,
			locationNotificationSubject,
			locationNotificationText);
	}
}
