/*
 * Holds the work order settings for a customer: whether work orders must be done in order, the
 * history window in days, whether pictures are allowed and the picture limit. It implements
 * Serializable for nesting in WorkorderCustomerConfigurationDto. Equality checks each field in
 * turn and returns at the first mismatch, and the hash folds the same four fields in the same
 * order.
 */
package com.obvato.gateway.entity.config;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * work order configuration
 *
 */
public class WorkorderCustomerConfigDto implements Serializable {

	@ApiModelProperty(required = true, value = "Enforce to execute the first work order first")
	private boolean forceWorkorderSortOrder = false;

	@ApiModelProperty(required = true, value = "Of how many days the history should be requested")
	private int historySyncNrDays = 1;

	@ApiModelProperty(required = true, value = "If pictures are allowed or not")
	private boolean allowPictures = true;

	@ApiModelProperty(required = true, value = "The maximum allowed pictures")
	private int maxPictures = 5;

	public boolean isForceWorkorderSortOrder() {
		return forceWorkorderSortOrder;
	}

	public void setForceWorkorderSortOrder(boolean forceWorkorderSortOrder) {
		this.forceWorkorderSortOrder = forceWorkorderSortOrder;
	}

	public int getHistorySyncNrDays() {
		return historySyncNrDays;
	}

	public void setHistorySyncNrDays(int historySyncNrDays) {
		this.historySyncNrDays = historySyncNrDays;
	}

	public boolean isAllowPictures() {
		return allowPictures;
	}

	public void setAllowPictures(boolean allowPictures) {
		this.allowPictures = allowPictures;
	}

	public int getMaxPictures() {
		return maxPictures;
	}

	public void setMaxPictures(int maxPictures) {
		this.maxPictures = maxPictures;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }

		WorkorderCustomerConfigDto that = (WorkorderCustomerConfigDto) o;

		if (forceWorkorderSortOrder != that.forceWorkorderSortOrder) {
			return false;
		}
		if (historySyncNrDays != that.historySyncNrDays) {
			return false;
		}
		if (allowPictures != that.allowPictures) {
			return false;
		}
		return maxPictures == that.maxPictures;

	}

	@Override
	public int hashCode() {
		// Booleans map to 1 or 0 before the 31 fold. For the defaults the steps are 0, then 31 * 0
		// + 1 = 1, then 31 * 1 + 1 = 32, then 31 * 32 + 5 = 997.
		int result = (forceWorkorderSortOrder ? 1 : 0);
		result = 31 * result + historySyncNrDays;
		result = 31 * result + (allowPictures ? 1 : 0);
		result = 31 * result + maxPictures;
		return result;
	}
}
