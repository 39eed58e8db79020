/*
 * Holds the task settings for a customer: two optional unit status ids, ordering flags, a history
 * window in days and a free-navigation flag. It implements Serializable so it can be nested in
 * TaskCustomerConfigurationDto. Equality and hash cover all six fields, with the nullable ids
 * compared through Objects so a missing id is handled.
 */
package com.obvato.gateway.entity.config;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * task configuration
 *
 */
public class TaskCustomerConfigDto implements Serializable {

	@ApiModelProperty(required = false, value = "Unit status to switch to when navigation to task has started when in task opened status")
	private Long taskNavigationUnitStatusId;

	@ApiModelProperty(required = false, value = "Unit status to switch to when task is opened")
	private Long taskOpenUnitStatusId;

	@ApiModelProperty(required = true, value = "Enforce to execute the first task first")
	private boolean forceTaskOrder = false;

	@ApiModelProperty(required = true, value = "Of how many days the history should be requested")
	private int historySyncNrDays = 1;

	@ApiModelProperty(required = false, value = "Whether or not to reverse the task order")
	private boolean reverseTaskOrder = false;

	@ApiModelProperty(required = false, value = "Create a new task when user enters an address in free navigation (Garmin only)")
	private boolean createTaskWhenStartFreeNavigation = false;

	public boolean isForceTaskOrder() {
		return forceTaskOrder;
	}

	public void setForceTaskOrder(boolean forceTaskOrder) {
		this.forceTaskOrder = forceTaskOrder;
	}

	public int getHistorySyncNrDays() {
		return historySyncNrDays;
	}

	public void setHistorySyncNrDays(int historySyncNrDays) {
		this.historySyncNrDays = historySyncNrDays;
	}

	public Long getTaskOpenUnitStatusId() {
		return taskOpenUnitStatusId;
	}

	public void setTaskOpenUnitStatusId(Long taskOpenUnitStatusId) {
		this.taskOpenUnitStatusId = taskOpenUnitStatusId;
	}

	public Long getTaskNavigationUnitStatusId() {
		return taskNavigationUnitStatusId;
	}

	public void setTaskNavigationUnitStatusId(Long taskNavigationUnitStatusId) {
		this.taskNavigationUnitStatusId = taskNavigationUnitStatusId;
	}

	public boolean isReverseTaskOrder() {
		return reverseTaskOrder;
	}

	public void setReverseTaskOrder(boolean reverseTaskOrder) {
		this.reverseTaskOrder = reverseTaskOrder;
	}

	public boolean isCreateTaskWhenStartFreeNavigation() {
		return createTaskWhenStartFreeNavigation;
	}

	public void setCreateTaskWhenStartFreeNavigation(boolean createTaskWhenStartFreeNavigation) {
		this.createTaskWhenStartFreeNavigation = createTaskWhenStartFreeNavigation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }

		TaskCustomerConfigDto that = (TaskCustomerConfigDto) o;

		// The cheap primitive comparisons run first. The nullable ids come last and go through
		// Objects.equals, so a null id on either side does not throw.
		return forceTaskOrder == that.forceTaskOrder && historySyncNrDays == that.historySyncNrDays
				&& reverseTaskOrder == that.reverseTaskOrder
				&& createTaskWhenStartFreeNavigation == that.createTaskWhenStartFreeNavigation
				&& Objects.equals(taskOpenUnitStatusId, that.taskOpenUnitStatusId)
				&& Objects.equals(taskNavigationUnitStatusId, that.taskNavigationUnitStatusId);

	}

	@Override
	public int hashCode() {
		// The field order differs from equals, but both cover the same six fields, so equal
		// configs still produce equal hashes.
		return Objects.hash(forceTaskOrder, historySyncNrDays, taskOpenUnitStatusId, taskNavigationUnitStatusId,
				reverseTaskOrder, createTaskWhenStartFreeNavigation);
	}
}
