package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Object that represents the linked attribtues of a schedule.
 */
@ApiModel
public class LinkedAttributeMo implements Serializable {

	/**
	 * A null id compares equal to another null id in equals.
	 */
	@ApiModelProperty(value = "The unique identifier.", required = false)
	private Long id;

	@ApiModelProperty(value = "The custom field to save the value to.", required = true)
	private long customFieldDefinitionId;

	/**
	 * This enum decides which schedule value gets written into the custom field given by
	 * customFieldDefinitionId.
	 */
	@ApiModelProperty(value = "The schedule attribute to be saved.", required = true)
	private LinkedAttributePropertyMo scheduleProperty;

	/**
	 * Gets the ID.
	 *
	 * @return The ID.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the ID.
	 *
	 * @param id The ID.
	 */
	public void setId(final Long id) {
		this.id = id;
	}

	/**
	 * Gets the ID of the custom field definition.
	 *
	 * @return The ID of the custom field definition.
	 */
	public long getCustomFieldDefinitionId() {
		return customFieldDefinitionId;
	}

	/**
	 * Sets the ID of the custom field definition.
	 *
	 * @param customFieldDefinitionId The ID of the custom field definition.
	 */
	public void setCustomFieldDefinitionId(final long customFieldDefinitionId) {
		this.customFieldDefinitionId = customFieldDefinitionId;
	}

	/**
	 * Gets the schedule property.
	 *
	 * @return The schedule property.
	 */
	public LinkedAttributePropertyMo getScheduleProperty() {
		return scheduleProperty;
	}

	/**
	 * Sets the schedule property.
	 *
	 * @param scheduleProperty The schedule property.
	 */
	public void setScheduleProperty(final LinkedAttributePropertyMo scheduleProperty) {
		this.scheduleProperty = scheduleProperty;
	}

	@Override
	public boolean equals(final Object o) {
		boolean result = true;

		if (this == o) {
			result = true;
		} else if (o == null || getClass() != o.getClass()) {
			result = false;
		} else {
			LinkedAttributeMo that = (LinkedAttributeMo) o;
			// The enum is compared by identity. That holds because enum constants stay singletons,
			// even after Java deserialization.
			if (customFieldDefinitionId != that.customFieldDefinitionId ||
				!Objects.equals(id, that.id) ||
				scheduleProperty != that.scheduleProperty) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// This hashes the same three fields that equals compares.
		return Objects.hash(id, customFieldDefinitionId, scheduleProperty);
	}
}
