/*
 * Wraps a MessageCustomerConfigDto so it can be sent as a DataTransferObject of type
 * MESSAGE_CUSTOMER_CONFIGURATION. Equality first requires the superclass to agree and then
 * compares the config; hashCode folds in super.hashCode so equal objects hash equally.
 */
package com.obvato.gateway.entity.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * Message customer configuration
 *
 */
public class MessageCustomerConfigurationDto extends DataTransferObject {

	/**
	 * Shared by every instance because the transfer type never varies per message.
	 */
	private static final DataTransferType dataTransferType = DataTransferType.MESSAGE_CUSTOMER_CONFIGURATION;

	@ApiModelProperty(required = true, value = "The actual message customer configuration")
	private MessageCustomerConfigDto config;

	public MessageCustomerConfigDto getConfig() {
		return config;
	}

	public void setConfig(MessageCustomerConfigDto config) {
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

		MessageCustomerConfigurationDto that = (MessageCustomerConfigurationDto) o;

		// Null-safe: two wrappers with no config are equal, and a null config never equals a set
		// one.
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
