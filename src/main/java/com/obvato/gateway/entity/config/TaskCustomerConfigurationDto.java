/*
 * Wraps a TaskCustomerConfigDto so it can be sent as a DataTransferObject of type
 * TASK_CUSTOMER_CONFIGURATION. Equality requires the superclass comparison to pass and the config
 * to match null-safely; hashCode mixes the same two parts with the 31 multiplier.
 */
package com.obvato.gateway.entity.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * task customer configuration wrapper for WebSocket usage
 * 
 */
public class TaskCustomerConfigurationDto extends DataTransferObject {

	/**
	 * Shared by all instances because the transfer type is fixed for this wrapper.
	 */
	private static final DataTransferType dataTransferType = DataTransferType.TASK_CUSTOMER_CONFIGURATION;

	@ApiModelProperty(required = true, value = "The actual task customer configuration")
	private TaskCustomerConfigDto config;

	public TaskCustomerConfigDto getConfig() {
		return config;
	}

	public void setConfig(TaskCustomerConfigDto config) {
		this.config = config;
	}

	@Override
	public DataTransferType getDataTransferType() {
		return dataTransferType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		if (!super.equals(o)) { return false; }

		TaskCustomerConfigurationDto that = (TaskCustomerConfigurationDto) o;

		// Two wrappers with null configs are equal, while a null config never equals a set one.
		return config != null ? config.equals(that.config) : that.config == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// A null config adds 0, so the result is then 31 times the superclass hash.
		result = 31 * result + (config != null ? config.hashCode() : 0);
		return result;
	}
}
