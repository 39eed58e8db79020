/*
 * Wraps a WorkorderCustomerConfigDto so it can be sent as a DataTransferObject of type
 * WORKORDER_CUSTOMER_CONFIGURATION. Equality first requires the superclass to agree and then
 * compares the config null-safely; hashCode combines super.hashCode with the config hash so equal
 * objects hash alike.
 */
package com.obvato.gateway.entity.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * workorder customer configuration wrapper for WebSocket usage
 * 
 */
public class WorkorderCustomerConfigurationDto extends DataTransferObject {

	/**
	 * Static because every instance reports the same transfer type.
	 */
	private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_CUSTOMER_CONFIGURATION;

	@ApiModelProperty(required = true, value = "The actual work order customer configuration")
	private WorkorderCustomerConfigDto config;

	public WorkorderCustomerConfigDto getConfig() {
		return config;
	}

	public void setConfig(WorkorderCustomerConfigDto config) {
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

		WorkorderCustomerConfigurationDto that = (WorkorderCustomerConfigurationDto) o;

		// Two null configs compare equal, and otherwise the nested config's field-by-field equals
		// decides.
		return config != null ? config.equals(that.config) : that.config == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// A null config contributes 0, matching the null case in equals.
		result = 31 * result + (config != null ? config.hashCode() : 0);
		return result;
	}
}
