/*
 * Describes one custom field for API clients: the definition it belongs to, its current value, its
 * type, and type-specific extras such as a linked entity id, an attachment file name or the select
 * options. The value travels as a string whatever the field type, while entityId and fileName
 * carry the entity or file reference for unit, person, location and attachment fields. Defaults
 * mirror that split through defaultValue, defaultEntityId and defaultFileName. Equality and
 * hashing span all thirteen fields, the select item collection included.
 */
package com.obvato.app.common.customField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * CustomFieldMo
 */
@ApiModel
public class CustomFieldMo {

    /**
     * Primitive long, so an unset definition id reads as 0.
     */
    @ApiModelProperty(required = true, value = "The unique identifier of the custom field definition this field belongs to.")
    private long                              definitionId;

    @ApiModelProperty(required = false, value = "The name of the custom field definition.")
    private String                            definitionName;

    @ApiModelProperty(required = false, value = "The default value of this field.")
    private String                            defaultValue;

    /**
     * Held as a plain string for every field type; the annotation marks it required, but nothing
     * in this class enforces that.
     */
    @ApiModelProperty(required = true, value = "The actual value of this field.")
    private String                            value;

    /**
     * Boxed so it is null for field types that do not reference an entity.
     */
    @ApiModelProperty(required = false, value = "Only when this field is of type unit, person, or location: the ID of the entity.")
    private Long                              entityId;

    @ApiModelProperty(required = false, value = "Only when this field is of type attachment: the filename of the attachment.")
    private String                            fileName;

    @ApiModelProperty(required = true, value = "The type of custom field.")
    private CustomFieldTypeMo                 fieldType;

    /**
     * Boxed Short, so null means no order was given; set values are limited to the short range, at
     * most 32767.
     */
    @ApiModelProperty(required = false, value = "The order.")
    private Short                             order;

    /**
     * Primitive boolean, so it defaults to false and can never be null, even though the API marks
     * it optional.
     */
    @ApiModelProperty(required = false, value = "Whether or not this field is a required field.")
    private boolean                           required;

    /**
     * The setter stores the caller's collection by reference without copying, so later changes to
     * that collection show through this bean and alter its equals and hashCode.
     */
    @ApiModelProperty(required = false, value = "Only when this field is of type select or multi-select: the values to chose from.")
    private Collection<CustomFieldSelectItemMo> selectItems;

    /**
     * Null means the field is not restricted to a group.
     */
    @ApiModelProperty(required = false, value = "When item only for a specific group, groupId is provided here")
    private Long                              groupRestriction;

    @ApiModelProperty(required = false, value = "The id of the entity in case a default unit/person/location is specified")
    private Long                              defaultEntityId;

    @ApiModelProperty(required = false, value = "The filename of the attachment in case a default attachment is specified")
    private String                            defaultFileName;

    public long getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(long definitionId) {
        this.definitionId = definitionId;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CustomFieldTypeMo getFieldType() {
        return fieldType;
    }

    public void setFieldType(CustomFieldTypeMo fieldType) {
        this.fieldType = fieldType;
    }

    public Short getOrder() {
        return order;
    }

    public void setOrder(Short order) {
        this.order = order;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Collection<CustomFieldSelectItemMo> getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(Collection<CustomFieldSelectItemMo> selectItems) {
        this.selectItems = selectItems;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getGroupRestriction() {
        return groupRestriction;
    }

    public void setGroupRestriction(Long groupRestriction) {
        this.groupRestriction = groupRestriction;
    }

    public Long getDefaultEntityId() {
        return defaultEntityId;
    }

    public void setDefaultEntityId(Long defaultEntityId) {
        this.defaultEntityId = defaultEntityId;
    }

    public String getDefaultFileName() {
        return defaultFileName;
    }

    public void setDefaultFileName(String defaultFileName) {
        this.defaultFileName = defaultFileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomFieldMo that = (CustomFieldMo) o;
        // Objects.equals on selectItems defers to the collection's own equals, so a List and a Set
        // holding the same items do not count as equal; fieldType, an enum, is compared with ==.
        return definitionId == that.definitionId &&
                required == that.required &&
                Objects.equals(definitionName, that.definitionName) &&
                Objects.equals(defaultValue, that.defaultValue) &&
                Objects.equals(value, that.value) &&
                Objects.equals(entityId, that.entityId) &&
                Objects.equals(fileName, that.fileName) &&
                fieldType == that.fieldType &&
                Objects.equals(order, that.order) &&
                Objects.equals(selectItems, that.selectItems) &&
                Objects.equals(groupRestriction, that.groupRestriction) &&
                Objects.equals(defaultEntityId, that.defaultEntityId) &&
                Objects.equals(defaultFileName, that.defaultFileName);
    }

    @Override
    public int hashCode() {
        // Includes the hash of the select item collection, so mutating that collection after
        // placing this bean in a hash-based set or map changes its hash and can make it unfindable
        // there.
        return Objects.hash(definitionId, definitionName, defaultValue, value, entityId, fileName, fieldType, order, required, selectItems, groupRestriction, defaultEntityId, defaultFileName);
    }
}
