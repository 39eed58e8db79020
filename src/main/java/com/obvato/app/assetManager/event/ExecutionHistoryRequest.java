package com.obvato.app.assetManager.event;

import com.obvato.app.common.PagedRequest;

import java.util.Objects;

/**
 * Request object to fetch the execution history.
 */
public class ExecutionHistoryRequest extends PagedRequest {

	/**
	 * The ID of the schedule to fetch the execution history for.
	 */
	private Long scheduleId;

	/**
	 * Gets the schedule ID.
	 * @return The schedule ID.
	 */
	public Long getScheduleId() {
		return scheduleId;
	}

	/**
	 * Sets the schedule ID.
	 * @param scheduleId The schedule Id.
	 */
	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * Equal only for the exact same runtime class. PagedRequest's fields must match before
	 * scheduleId is compared, and two null scheduleIds count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (this == o) {
			result = true;
		} else if (o == null || getClass() != o.getClass()) {
			result = false;
		} else if (super.equals(o)) {
			ExecutionHistoryRequest that = (ExecutionHistoryRequest) o;
			result = Objects.equals(scheduleId, that.scheduleId);
		}

		return result;
	}

	/**
	 * The parent hash is mixed in so that objects equal under equals, which also checks the
	 * parent, produce the same hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(
			super.hashCode(),
			scheduleId);
	}
}
