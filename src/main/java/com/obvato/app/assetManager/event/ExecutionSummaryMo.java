package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Object that represents execution data of an integration.
 */
@ApiModel
public class ExecutionSummaryMo {

	/**
	 * A primitive, so it reads 0 when not set, even though the property is marked optional.
	 */
	@ApiModelProperty(value = "The unique identifier.", required = false)
	private long executionId;

	@ApiModelProperty(value = "When the event was performed.", required = false)
	private Date timestamp;

	@ApiModelProperty(value = "The description.", required = false)
	private String description;

	/**
	 * Gets the event ID.
	 *
	 * @return The event ID.
	 */
	public long getExecutionId() {
		return executionId;
	}

	/**
	 * Sets the event ID.
	 *
	 * @param executionId The event ID.
	 */
	public void setExecutionId(final long executionId) {
		this.executionId = executionId;
	}

	/**
	 * Gets the event date.
	 *
	 * @return The event date.
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the event date.
	 *
	 * @param timestamp The event date.
	 */
	public void setTimestamp(final Date timestamp) {
		this.timestamp = timestamp;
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

	@Override
	public boolean equals(final Object o) {
		// Two summaries are equal when executionId, timestamp and description all match; null
		// timestamps and null descriptions match each other.
		boolean result = true;

		if (this == o) {
			result = true;
		} else if (o == null || getClass() != o.getClass()) {
			result = false;
		} else {
			final ExecutionSummaryMo that = (ExecutionSummaryMo) o;
			if (executionId != that.executionId ||
				!Objects.equals(timestamp, that.timestamp) ||
				!Objects.equals(description, that.description)) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// These are the same three fields equals uses, which keeps hash and equality consistent.
		return Objects.hash(executionId, timestamp, description);
	}
}
