/*
 * Carries the minimal pair needed to save one custom field value: the id of its definition and the
 * value as a string. For select and multi-select fields the annotation asks for the untranslated
 * labels, the counterpart of label rather than translatedLabel on a select item. Equality and
 * hashing compare both fields.
 */
package com.obvato.app.common.customField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CustomFieldSaveMo
 */
@ApiModel
public class CustomFieldSaveMo {

    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The ID of the custom field definition")
    private long                              customFieldDefinitionId;

    @ApiModelProperty(required = true, value = "The value to save. Note: in case of (multi-)select always provide the untranslated label(s).")
    private String                            value;

    public long getCustomFieldDefinitionId() {
        return customFieldDefinitionId;
    }

    public void setCustomFieldDefinitionId(long customFieldDefinitionId) {
        this.customFieldDefinitionId = customFieldDefinitionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomFieldSaveMo that = (CustomFieldSaveMo) o;
        return customFieldDefinitionId == that.customFieldDefinitionId &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customFieldDefinitionId, value);
    }
}
