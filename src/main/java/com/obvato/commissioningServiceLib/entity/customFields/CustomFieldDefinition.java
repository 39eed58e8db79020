/*
 * Describes one custom field: its name, value type, the kind of entity it attaches to, an optional
 * default, flags for device editing and being required, a sort position, and two child lists
 * holding its per-language labels and its selectable values. Instances are plain mutable beans,
 * and both lists are held by reference, so a caller that edits the list returned by
 * getTranslations or getValues changes this definition. Equality is deep: it walks both child
 * lists element by element through their own equals.
 */
package com.obvato.commissioningServiceLib.entity.customFields;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Definition of a custom field for one target, with its translations and the values
 * to choose from.
 */
public class CustomFieldDefinition implements Serializable {
    /**
     * Primitive long, so 0 when never set rather than null.
     */
    private long id;
    private String name;
    private CustomFieldType type;
    private CustomFieldTarget customFieldTarget;
    /**
     * Boxed Long kept beside customFieldTarget; the two are stored and compared independently and
     * nothing here keeps them consistent.
     */
    private Long entityType;
    private String defaultValue;
    /**
     * Boolean wrappers: isEditableOnDevice and isRequired return null when unset, and using that
     * result directly in an if throws NullPointerException.
     */
    private Boolean editableOnDevice;
    private Boolean required;
    /**
     * Short, so positions above 32767 cannot be held; null when unset.
     */
    private Short order;
    private List<CustomFieldDefinitionTranslation> translations;
    private List<CustomFieldValue> values;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CustomFieldType getType() {
        return type;
    }

    public void setType(CustomFieldType type) {
        this.type = type;
    }

    public CustomFieldTarget getCustomFieldTarget() {
        return customFieldTarget;
    }

    public void setCustomFieldTarget(CustomFieldTarget customFieldTarget) {
        this.customFieldTarget = customFieldTarget;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Boolean isEditableOnDevice() {
        return editableOnDevice;
    }

    public void setEditableOnDevice(Boolean editableOnDevice) {
        this.editableOnDevice = editableOnDevice;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Short getOrder() {
        return order;
    }

    public void setOrder(Short order) {
        this.order = order;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setTranslations is called.
     */
    public List<CustomFieldDefinitionTranslation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<CustomFieldDefinitionTranslation> translations) {
        this.translations = translations;
    }

    public List<CustomFieldValue> getValues() {
        return values;
    }

    public void setValues(List<CustomFieldValue> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomFieldDefinition that = (CustomFieldDefinition) o;
        // List equality is ordered, so the same translations or values in a different order make
        // two definitions unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(type, that.type)
                && Objects.equals(customFieldTarget, that.customFieldTarget)
                && Objects.equals(entityType, that.entityType)
                && Objects.equals(defaultValue, that.defaultValue)
                && Objects.equals(editableOnDevice, that.editableOnDevice)
                && Objects.equals(required, that.required)
                && Objects.equals(order, that.order)
                && Objects.equals(translations, that.translations)
                && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        // Hashes the child lists too, so its cost grows with the number of translations and
        // values, and editing either list in place changes this hash.
        return Objects.hash(id, name, type, customFieldTarget, entityType, defaultValue, editableOnDevice, required, order, translations, values);
    }
}
