/*
 * Bean for one submitted answer to a checklist item. It holds the item id, one separate nullable
 * slot for each kind of value (boolean, string, numeric, select, date and entity id), the input
 * type, and a flag to use the default value instead. Nothing in the class ties which slot is
 * filled to inputType, so any mix of slots can be set at once. Equality and the hash compare every
 * field, and the class does not implement Serializable.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

@ApiModel
public class ExecutionChecklistItemMo {

  @ApiModelProperty(required = true, value = "The ID of the checklist item.")
  private Long checklistItemId;

  /**
   * Boxed Boolean, so null is a state separate from false.
   */
  @ApiModelProperty(required = false, value = "The value in case this is a boolean field")
  private Boolean booleanValue;

  @ApiModelProperty(required = false, value = "The value in case this is a text field")
  private String stringValue;

  /**
   * Compared through Objects.equals, which uses Double.equals, so NaN equals NaN while 0.0 and
   * -0.0 are unequal.
   */
  @ApiModelProperty(required = false, value = "The value in case this is a numeric field.")
  private Double numericValue;

  /**
   * The field is named SelectValue with a capital S; getSelectValue and setSelectValue read and
   * write it.
   */
  @ApiModelProperty(required = false, value = "The value in case this is a select field.")
  private String SelectValue;

  /**
   * java.util.Date is mutable and is stored as given, so a caller who later changes that Date
   * changes this object's equality and hash.
   */
  @ApiModelProperty(required = false, value = "The value in case this is a date field.")
  private Date dateValue;

  @ApiModelProperty(required = false, value = "The value in case this is a unit, location, or person field.")
  private Long entityId;

  @ApiModelProperty(required = false, value = "The input type of the checklist item.")
  private ChecklistInputType inputType;

  /**
   * Primitive boolean, so it is false unless set.
   */
  @ApiModelProperty(required = false, value = "Set to true if the default value should be used to fill in this checklist item.")
  private boolean useDefaultValue;

  public Long getChecklistItemId() {
    return checklistItemId;
  }

  public void setChecklistItemId(Long checklistItemId) {
    this.checklistItemId = checklistItemId;
  }

  public Boolean getBooleanValue() {
    return booleanValue;
  }

  public void setBooleanValue(Boolean booleanValue) {
    this.booleanValue = booleanValue;
  }

  public String getStringValue() {
    return stringValue;
  }

  public void setStringValue(String stringValue) {
    this.stringValue = stringValue;
  }

  public Double getNumericValue() {
    return numericValue;
  }

  public void setNumericValue(Double numericValue) {
    this.numericValue = numericValue;
  }

  public String getSelectValue() {
    return SelectValue;
  }

  /**
   * No this. is needed because the parameter, selectValue, differs in case from the field.
   */
  public void setSelectValue(String selectValue) {
    SelectValue = selectValue;
  }

  public Date getDateValue() {
    return dateValue;
  }

  public void setDateValue(Date dateValue) {
    this.dateValue = dateValue;
  }

  public Long getEntityId() {
    return entityId;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }

  public ChecklistInputType getInputType() {
    return inputType;
  }

  public void setInputType(ChecklistInputType inputType) {
    this.inputType = inputType;
  }

  public boolean isUseDefaultValue() {
    return useDefaultValue;
  }

  public void setUseDefaultValue(boolean useDefaultValue) {
    this.useDefaultValue = useDefaultValue;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ExecutionChecklistItemMo that = (ExecutionChecklistItemMo) obj;
    // The primitive flag is compared first with ==, the enum inputType by identity, and all boxed
    // or reference slots through Objects.equals.
    return useDefaultValue == that.useDefaultValue &&
        Objects.equals(checklistItemId, that.checklistItemId) &&
        Objects.equals(booleanValue, that.booleanValue) &&
        Objects.equals(stringValue, that.stringValue) &&
        Objects.equals(numericValue, that.numericValue) &&
        Objects.equals(SelectValue, that.SelectValue) &&
        Objects.equals(dateValue, that.dateValue) &&
        Objects.equals(entityId, that.entityId) &&
        inputType == that.inputType;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares.
    return Objects.hash(checklistItemId, booleanValue, stringValue, numericValue, SelectValue, dateValue, entityId, inputType, useDefaultValue);
  }

}
