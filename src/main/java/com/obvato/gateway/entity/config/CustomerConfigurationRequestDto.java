/*
 * Carries a client's list of the configuration types it wants sent, tagged as a customer
 * configuration request so it can travel as a DataTransferObject. Equality and hash depend only on
 * the types list and do not consult the superclass.
 */
package com.obvato.gateway.entity.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * customer configuration request
 * 
 */
public class CustomerConfigurationRequestDto extends DataTransferObject {

	/**
	 * the possible types
	 */
	public enum ConfigurationType {
		/**
		 * The configuration kinds a request may name in its types list.
		 */
		MESSAGE, TASK, WORKORDER, OPERATOR, PILOT
	}

	@ApiModelProperty(required = true, value = "The configuration types that need to be sent")
	private List<ConfigurationType> types;

	public List<ConfigurationType> getTypes() {
		return types;
	}

	public void setTypes(List<ConfigurationType> types) {
		this.types = types;
	}

	@Override
	public DataTransferType getDataTransferType() {
		return DataTransferType.CUSTOMER_CONFIGURATION_REQUEST;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }

		CustomerConfigurationRequestDto that = (CustomerConfigurationRequestDto) o;

		// List.equals compares element by element, so [TASK, MESSAGE] differs from [MESSAGE, TASK]
		// and a repeated entry makes lists unequal; two null lists count as equal.
		return types != null ? types.equals(that.types) : that.types == null;

	}

	@Override
	public int hashCode() {
		// A null list hashes to 0, which matches the null branch in equals.
		return types != null ? types.hashCode() : 0;
	}
}
