package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Object that represents execution data of an integration.
 */
@ApiModel
public class ExecutionSaveMo {

	@ApiModelProperty(value = "The ID of the unit this execution applies to.", required = false)
	private Long unitId;

	/**
	 * Meant for batch executions; unitId is the single-unit counterpart, and both fields are
	 * stored and compared independently.
	 */
	@ApiModelProperty(value = "The IDs of the units this execution applies to, only use for batch executions.", required = true)
	private List<Long> unitIds;

	@ApiModelProperty(value = "If set will attempt to override the asset status.", required = false)
	private Long overrideAssetStatus;

	/**
	 * A primitive, so a schedule that was never set reads as 0 rather than null.
	 */
	@ApiModelProperty(value = "Id of the schedule for which this execution happened", required = true)
	private long scheduleId;

	@ApiModelProperty(value = "A description.", required = false)
	private String description;

	@ApiModelProperty(value = "The id of the status of the event.", required = false)
	private Long eventStatusId;

	/**
	 * Only meaningful when one unit is executed; for batches a single reading cannot apply to
	 * every unit.
	 */
	@ApiModelProperty(value = "The odometer of the unit at the time of execution (only applicable, when executing for a single unit).", required = false)
	private Long odometer;

	@ApiModelProperty(value = "The relevant operating hour setting of the unit at the time of execution (only applicable when executing for a single unit).", required = false)
	private Long operatingHours;

	@ApiModelProperty(value = "When the execution was performed.", required = false)
	private Date timestamp;

	@ApiModelProperty(value = "When the next execution needs to be performed.", required = false)
	private Date nextEvent;

	@ApiModelProperty(value = "A comment.", required = false)
	private String comment;

	@ApiModelProperty(value = "The cost of this execution.", required = false)
	private Double cost;

	/**
	 * Equality on this field depends on the collection's own equals: a List and a Set holding the
	 * same strings are not equal.
	 */
	@ApiModelProperty(value = "The attachments.", required = false)
	private Collection<String> attachments;

	@ApiModelProperty(value = "The checklist items.", required = false)
	private List<ExecutionChecklistItemMo> checklistItems;

	@ApiModelProperty(value = "Whether or not to calibrate the operating hour setting with the provided value.", required = false)
	private Boolean calibrateOperatingHour;

	@ApiModelProperty(value = "Whether or not to calibrate the odometer with the provided value.", required = false)
	private Boolean calibrateOdometer;

	/**
	 * Gets the ID of the event status.
	 *
	 * @return The ID of the event status.
	 */
	public Long getEventStatusId() {
		return eventStatusId;
	}

	/**
	 * Sets the ID of the event status.
	 *
	 * @param eventStatusId The ID of the event status.
	 */
	public void setEventStatusId(final Long eventStatusId) {
		this.eventStatusId = eventStatusId;
	}

	/**
	 * Gets the ID of the unit this execution applies to.
	 *
	 * @return The ID of the unit this execution applies to.
	 */
	public Long getUnitId() {
		return unitId;
	}

	/**
	 * Sets the ID of the unit this execution applies to.
	 *
	 * @param unitId The ID of the unit this execution applies to.
	 */
	public void setUnitId(final Long unitId) {
		this.unitId = unitId;
	}

	/**
	 * Gets the IDs of the units this execution applies to, only use for batch executions.
	 *
	 * @return The IDs of the units this execution applies to.
	 */
	public List<Long> getUnitIds() {
		// This returns the stored list itself, so changes made by a caller alter this object's
		// equality and hash.
		return unitIds;
	}

	/**
	 * Sets the IDs of the units this execution applies to, only use for batch executions.
	 *
	 * @param unitIds The IDs of the units this execution applies to.
	 */
	public void setUnitIds(final List<Long> unitIds) {
		this.unitIds = unitIds;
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
	 * Gets the timestamp.
	 *
	 * @return The timestamp.
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the timestamp.
	 *
	 * @param timestamp The timestamp.
	 */
	public void setTimestamp(final Date timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Gets the odometer.
	 *
	 * @return The odometer.
	 */
	public Long getOdometer() {
		return odometer;
	}

	/**
	 * Sets the odometer.
	 *
	 * @param odometer The odometer.
	 */
	public void setOdometer(final Long odometer) {
		this.odometer = odometer;
	}

	/**
	 * Gets the operating hours.
	 *
	 * @return The operating hours.
	 */
	public Long getOperatingHours() {
		return operatingHours;
	}

	/**
	 * Sets the operating hours.
	 *
	 * @param operatingHours The operating hours.
	 */
	public void setOperatingHours(final Long operatingHours) {
		this.operatingHours = operatingHours;
	}

	/**
	 * Gets the comment.
	 *
	 * @return The comment.
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the comment.
	 *
	 * @param comment The comment.
	 */
	public void setComment(final String comment) {
		this.comment = comment;
	}

	/**
	 * Gets the cost.
	 *
	 * @return The cost.
	 */
	public Double getCost() {
		return cost;
	}

	/**
	 * Sets the cost.
	 *
	 * @param cost The cost.
	 */
	public void setCost(final Double cost) {
		this.cost = cost;
	}

	/**
	 * Gets the attachments.
	 *
	 * @return The attachments.
	 */
	public Collection<String> getAttachments() {
		return attachments;
	}

	/**
	 * Sets the attachments.
	 *
	 * @param attachments The attachments.
	 */
	public void setAttachments(final Collection<String> attachments) {
		this.attachments = attachments;
	}

	/**
	 * Gets the checklist items.
	 *
	 * @return The checklist items.
	 */
	public List<ExecutionChecklistItemMo> getChecklistItems() {
		return checklistItems;
	}

	/**
	 * Sets the checklist items.
	 *
	 * @param checklistItems The checklist items.
	 */
	public void setChecklistItems(final List<ExecutionChecklistItemMo> checklistItems) {
		this.checklistItems = checklistItems;
	}

	/**
	 * Gets whether or not to calibrate operating hours.
	 *
	 * @return Whether or not to calibrate operating hours.
	 */
	public Boolean getCalibrateOperatingHour() {
		return calibrateOperatingHour;
	}

	/**
	 * Sets whether or not to calibrate operating hours.
	 *
	 * @param calibrateOperatingHour Whether or not to calibrate operating hours.
	 */
	public void setCalibrateOperatingHour(final Boolean calibrateOperatingHour) {
		this.calibrateOperatingHour = calibrateOperatingHour;
	}

	/**
	 * Gets whether or not to calibrate odometer.
	 *
	 * @return Whether or not to calibrate odometer.
	 */
	public Boolean getCalibrateOdometer() {
		return calibrateOdometer;
	}

	/**
	 * Sets whether or not to calibrate the odometer.
	 *
	 * @param calibrateOdometer whether or not to calibrate the odometer.
	 */
	public void setCalibrateOdometer(final Boolean calibrateOdometer) {
		this.calibrateOdometer = calibrateOdometer;
	}

	/**
	 * Gets the overrideAssetStatus.
	 *
	 * @return The overrideAssetStatus.
	 */
	public Long getOverrideAssetStatus() {
		return overrideAssetStatus;
	}

	/**
	 * Sets the overrideAssetStatus.
	 *
	 * @param overrideAssetStatus The overrideAssetStatus.
	 */
	public void setOverrideAssetStatus(final Long overrideAssetStatus) {
		this.overrideAssetStatus = overrideAssetStatus;
	}

	/**
	 * Get the schedule Id
	 *
	 * @return The schedule Id
	 */
	public long getScheduleId() {
		return scheduleId;
	}

	/**
	 * Set the schedule Id
	 *
	 * @param scheduleId The schedule Id
	 */
	public void setScheduleId(long scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * Get Date of next event
	 *
	 * @return Date of next event
	 */
	public Date getNextEvent() {
		return nextEvent;
	}

	/**
	 * Set Date of next event
	 *
	 * @param nextEvent Date of next event
	 */
	public void setNextEvent(final Date nextEvent) {
		this.nextEvent = nextEvent;
	}

	@Override
	public boolean equals(final Object o) {
		// result starts as true, and only the class check or a field mismatch below sets it to
		// false.
		boolean result = true;

		if (this == o) {
			result = true;
		} else if (o == null || getClass() != o.getClass()) {
			result = false;
		} else {
			final ExecutionSaveMo that = (ExecutionSaveMo) o;
			// scheduleId is a primitive, so it is compared with !=. The lists compare in order.
			// cost uses Double.equals, so NaN equals NaN, while 0.0 and -0.0 differ.
			if (scheduleId != that.scheduleId ||
				!Objects.equals(unitId, that.unitId) ||
				!Objects.equals(unitIds, that.unitIds) ||
				!Objects.equals(description, that.description) ||
				!Objects.equals(timestamp, that.timestamp) ||
				!Objects.equals(odometer, that.odometer) ||
				!Objects.equals(operatingHours, that.operatingHours) ||
				!Objects.equals(comment, that.comment) ||
				!Objects.equals(cost, that.cost) ||
				!Objects.equals(attachments, that.attachments) ||
				!Objects.equals(checklistItems, that.checklistItems) ||
				!Objects.equals(calibrateOperatingHour, that.calibrateOperatingHour) ||
				!Objects.equals(calibrateOdometer, that.calibrateOdometer) ||
				!Objects.equals(overrideAssetStatus, that.overrideAssetStatus) ||
				!Objects.equals(nextEvent, that.nextEvent)) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// This hashes the same fields equals compares; a new field must be added to both, or equal
		// objects may hash differently.
		return Objects.hash(
			scheduleId,
			unitId,
			unitIds,
			description,
			timestamp,
			odometer,
			operatingHours,
			comment,
			cost,
			attachments,
			checklistItems,
			calibrateOperatingHour,
			calibrateOdometer,
			overrideAssetStatus,
			nextEvent);
	}
}
