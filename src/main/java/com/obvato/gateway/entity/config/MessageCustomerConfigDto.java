/*
 * Holds two caps on how many messages a history request returns: one for the first request and one
 * for each later request. It implements Serializable so it can be nested in
 * MessageCustomerConfigurationDto, and its equality and hash cover both ints.
 */
package com.obvato.gateway.entity.config;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Message customer configuration
 *
 */
public class MessageCustomerConfigDto implements Serializable {

	@ApiModelProperty(required = true, value = "Amount of messages to be returned (max) for an initial history request")
	private int historyRequestInitialAmount = 50;

	@ApiModelProperty(required = true, value = "Amount of messages to be returned (max) for an additional history request")
	private int historyRequestAdditionalAmount = 10;

	public int getHistoryRequestInitialAmount() {
		return historyRequestInitialAmount;
	}

	public void setHistoryRequestInitialAmount(int historyRequestInitialAmount) {
		this.historyRequestInitialAmount = historyRequestInitialAmount;
	}

	public int getHistoryRequestAdditionalAmount() {
		return historyRequestAdditionalAmount;
	}

	public void setHistoryRequestAdditionalAmount(int historyRequestAdditionalAmount) {
		this.historyRequestAdditionalAmount = historyRequestAdditionalAmount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }

		MessageCustomerConfigDto that = (MessageCustomerConfigDto) o;

		if (historyRequestInitialAmount != that.historyRequestInitialAmount) {
			return false;
		}
		// Only reached when the initial amounts match, so both fields must be equal.
		return historyRequestAdditionalAmount == that.historyRequestAdditionalAmount;

	}

	@Override
	public int hashCode() {
		// The hash combines the fields in the same order as equals: the defaults give 31 * 50 + 10
		// = 1560.
		int result = historyRequestInitialAmount;
		result = 31 * result + historyRequestAdditionalAmount;
		return result;
	}
}
