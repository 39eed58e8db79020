/*
 * Serializable bean for one checklist item definition. It holds a description, an optional label,
 * an input type, a required flag, an order, default-value data, select options and an optional
 * group restriction. The two nested collections, of CustomFieldDefaultValueMo and
 * ChecklistSelectItemMo, take part in item equality through their own equals methods. Setters
 * store the given objects directly, so a caller who later changes a collection it passed in also
 * changes this item. equals and hashCode cover every field.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Checklist item model object.
 */
@ApiModel
public class ChecklistItemMo implements Serializable {

    /**
     * Boxed and nullable; two items that both have a null id still compare equal if all their
     * other fields match.
     */
    @ApiModelProperty(required = false, value = "The unique identifier.")
    private Long id;

    @ApiModelProperty(required = true, value = "The description.")
    private String description;

    @ApiModelProperty(required = false, value= "The label to group items by.")
    private String label;

    @ApiModelProperty(required = true, value = "The input type.")
    private ChecklistItemInputTypeMo inputType;

    /**
     * Primitive boolean, so an item that never had this set counts as not required.
     */
    @ApiModelProperty(required = false, value = "Whether or not this checklist item is required.")
    private boolean required;

    /**
     * Integer rather than the int used by ChecklistConditionMo, so it can be null, and two null
     * orders compare equal.
     */
    @ApiModelProperty(required = false, value = "The order of this checklist item")
    private Integer order;

    @ApiModelProperty(required = false, value = "The default value")
    private String defaultValue;

    @ApiModelProperty(required = false, value = "The name of the default entity, in case the default value exists and this item is of type unit, person, or location")
    private String defaultEntityName;

    @ApiModelProperty(required = false, value = "The ID custom field definition that holds the default value for this item.")
    private Long defaultValueCustomFieldDefinitionId;

    /**
     * Each element carries a unitId, an entityId and a value. Item equality depends on the
     * collection's own equals: a List compares its elements in order, and a List never equals a
     * Set that holds the same elements.
     */
    @ApiModelProperty(required = false, value = "List of values to display per unit. Only provided if the default value for this checklist item is a custom field.")
    private Collection<CustomFieldDefaultValueMo> customFieldDefaultValues;

    /**
     * Under the same collection equality as customFieldDefaultValues, reordering the options in a
     * List makes the item unequal to its previous state.
     */
    @ApiModelProperty(required = true, value = "The select items, only if this checklist item is of type 'select'")
    private Collection<ChecklistSelectItemMo> values;

    /**
     * Nullable Long; null and a set group id give unequal items.
     */
    @ApiModelProperty(required = false, value = "When item only for a specific group, groupId is provided here")
    private Long groupRestriction;

    /**
     * Leaves every reference field null and required false; values are filled in later through the
     * setters.
     */
    public ChecklistItemMo() {
        // Empty
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ChecklistItemInputTypeMo getInputType() {
        return inputType;
    }

    public void setInputType(ChecklistItemInputTypeMo inputType) {
        this.inputType = inputType;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultEntityName() {
        return defaultEntityName;
    }

    public void setDefaultEntityName(String defaultEntityName) {
        this.defaultEntityName = defaultEntityName;
    }

    /**
     * Returns the stored collection itself, so changes a caller makes through it show up in this
     * item, including in its equals and hashCode.
     */
    public Collection<ChecklistSelectItemMo> getValues() {
        return values;
    }

    public void setValues(Collection<ChecklistSelectItemMo> values) {
        this.values = values;
    }

    public Long getDefaultValueCustomFieldDefinitionId() {
        return defaultValueCustomFieldDefinitionId;
    }

    public void setDefaultValueCustomFieldDefinitionId(Long defaultValueCustomFieldDefinitionId) {
        this.defaultValueCustomFieldDefinitionId = defaultValueCustomFieldDefinitionId;
    }

    public void setGroupRestriction(Long groupRestriction) {
        this.groupRestriction = groupRestriction;
    }

    public Long getGroupRestriction() {
        return groupRestriction;
    }

    /**
     * Returns the live collection in the same way as getValues.
     */
    public Collection<CustomFieldDefaultValueMo> getCustomFieldDefaultValues() {
        return customFieldDefaultValues;
    }

    public void setCustomFieldDefaultValues(Collection<CustomFieldDefaultValueMo> customFieldDefaultValues) {
        this.customFieldDefaultValues = customFieldDefaultValues;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChecklistItemMo that = (ChecklistItemMo) obj;
        // The primitive required flag is compared with ==, the enum inputType by identity, and
        // everything else through Objects.equals, which delegates to each collection's equals for
        // the two collections.
        return required == that.required &&
            Objects.equals(id, that.id) &&
            Objects.equals(description, that.description) &&
            Objects.equals(label, that.label) &&
            inputType == that.inputType &&
            Objects.equals(order, that.order) &&
            Objects.equals(defaultValue, that.defaultValue) &&
            Objects.equals(defaultEntityName, that.defaultEntityName) &&
            Objects.equals(defaultValueCustomFieldDefinitionId, that.defaultValueCustomFieldDefinitionId) &&
            Objects.equals(customFieldDefaultValues, that.customFieldDefaultValues) &&
            Objects.equals(values, that.values) &&
            Objects.equals(groupRestriction, that.groupRestriction);
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable collections and every settable field, so changing any of
        // them after the item is placed in a HashSet or used as a HashMap key leaves it stored
        // under an outdated hash.
        return Objects.hash(id, description, label, inputType, required, order, defaultValue, defaultEntityName, defaultValueCustomFieldDefinitionId, customFieldDefaultValues, values, groupRestriction);
    }

}
