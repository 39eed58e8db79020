/*
 * Sends the full list of custom field definitions as one CUSTOM_FIELDS_UPDATE message, with
 * equality over the superclass state and the list.
 */
package com.obvato.gateway.entity.customFields;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The complete list of custom field definitions, sent as CUSTOM_FIELDS_UPDATE.
 */
@ApiModel
public class CustomFieldUpdateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CUSTOM_FIELDS_UPDATE;

    /**
     * Stored by reference; since List equality is positional, the same definitions in another
     * order make a different update.
     */
    @ApiModelProperty(required = true, value = "The custom field definitions")
    private List<CustomFieldDefinitionDto> customFields;

    public List<CustomFieldDefinitionDto> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(final List<CustomFieldDefinitionDto> customFields) {
        this.customFields = customFields;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CustomFieldUpdateDto that = (CustomFieldUpdateDto) o;
        return Objects.equals(customFields, that.customFields);
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode() with the list's content hash, which in turn uses each
        // CustomFieldDefinitionDto.hashCode.
        return Objects.hash(super.hashCode(), customFields);
    }
}
