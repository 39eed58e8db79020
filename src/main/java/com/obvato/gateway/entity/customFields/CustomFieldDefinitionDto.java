/*
 * Describes one custom field: its id and name, whether it is required and editable on the device,
 * which kind of entity it targets, its value type, and optional translations, default, sort order,
 * entity type limit and select values. It is a plain serializable holder outside the message
 * envelope; a list of these travels inside CustomFieldUpdateDto. Equality and hashing cover all
 * eleven fields, so two definitions with the same id but any differing detail are not equal.
 */
package com.obvato.gateway.entity.customFields;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Definition of one custom field.
 */
@ApiModel
public class CustomFieldDefinitionDto implements Serializable {

    @ApiModelProperty(required = true, value = "Unique id of the definition")
    private Long id;

    @ApiModelProperty(required = true, value = "Name of the field")
    private String name;

    /**
     * Primitive flags default to false, so a definition built without setting these counts as
     * optional and not editable on the device.
     */
    @ApiModelProperty(required = true, value = "True if a value is required")
    private boolean required;

    @ApiModelProperty(required = true, value = "True if the value can be edited on the device")
    private boolean editableOnDevice;

    @ApiModelProperty(required = true, value = "Kind of entity the field applies to")
    private CustomFieldTargetDto customFieldTarget;

    /**
     * Keyed by language and may be null, which Objects.equals and Objects.hash both handle.
     */
    @ApiModelProperty(required = false, value = "Translations of the name, keyed by language")
    private Map<String, String> translations;

    @ApiModelProperty(required = false, value = "Default value of the field")
    private String defaultValue;

    /**
     * Boxed Short so the order can be absent; comparing two orders needs a null check before
     * unboxing.
     */
    @ApiModelProperty(required = false, value = "Sort order of the field")
    private Short order;

    /**
     * Holds only the id of an entity type, not an EntityTypeDto, so resolving it needs a separate
     * entity type list.
     */
    @ApiModelProperty(required = false, value = "Entity type the field is limited to, if any")
    private Long entityType;

    @ApiModelProperty(required = true, value = "Value type of the field")
    private CustomFieldTypeDto type;

    /**
     * Kept as a List, so each value's position is part of the data: equals treats [A, B] and [B,
     * A] as different definitions.
     */
    @ApiModelProperty(required = false, value = "Selectable values, in order, for select fields")
    private List<CustomFieldValueDto> values;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(final boolean required) {
        this.required = required;
    }

    public boolean isEditableOnDevice() {
        return editableOnDevice;
    }

    public void setEditableOnDevice(final boolean editableOnDevice) {
        this.editableOnDevice = editableOnDevice;
    }

    public CustomFieldTargetDto getCustomFieldTarget() {
        return customFieldTarget;
    }

    public void setCustomFieldTarget(final CustomFieldTargetDto customFieldTarget) {
        this.customFieldTarget = customFieldTarget;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(final Map<String, String> translations) {
        this.translations = translations;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Short getOrder() {
        return order;
    }

    public void setOrder(final Short order) {
        this.order = order;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(final Long entityType) {
        this.entityType = entityType;
    }

    public CustomFieldTypeDto getType() {
        return type;
    }

    public void setType(final CustomFieldTypeDto type) {
        this.type = type;
    }

    public List<CustomFieldValueDto> getValues() {
        return values;
    }

    public void setValues(final List<CustomFieldValueDto> values) {
        this.values = values;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CustomFieldDefinitionDto that = (CustomFieldDefinitionDto) o;
        // Primitive flags use ==; every other field goes through Objects.equals, which also
        // matches two nulls, and nested DTOs are compared by their own value equals.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && required == that.required
                && editableOnDevice == that.editableOnDevice
                && Objects.equals(customFieldTarget, that.customFieldTarget)
                && Objects.equals(translations, that.translations)
                && Objects.equals(defaultValue, that.defaultValue)
                && Objects.equals(order, that.order)
                && Objects.equals(entityType, that.entityType)
                && Objects.equals(type, that.type)
                && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields equals compares, so equal definitions always give equal
        // hashes; the nested lists and maps hash by content.
        return Objects.hash(id, name, required, editableOnDevice, customFieldTarget, translations, defaultValue, order, entityType, type, values);
    }
}
