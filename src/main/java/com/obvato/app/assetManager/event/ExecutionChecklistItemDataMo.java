/*
 * Bean for a checklist item's name, its filled-in value as text and its input type;
 * ExecutionDataMo holds a list of these. It does not implement Serializable, and equality covers
 * all three fields.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class ExecutionChecklistItemDataMo {

  @ApiModelProperty(required = false, value = "The name of the checklist item.")
  private String checklistItemName;

  /**
   * Stored as a String whatever the input type is, so numeric or date answers are carried here as
   * text.
   */
  @ApiModelProperty(required = false, value = "The value filled in for this item.")
  private String value;

  @ApiModelProperty(required = false, value = "The input type of the field.")
  private ChecklistInputType inputType;

  public String getChecklistItemName() {
    return checklistItemName;
  }

  public void setChecklistItemName(final String checklistItemName) {
    this.checklistItemName = checklistItemName;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public ChecklistInputType getInputType() {
    return inputType;
  }

  public void setInputType(ChecklistInputType inputType) {
    this.inputType = inputType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ExecutionChecklistItemDataMo that = (ExecutionChecklistItemDataMo) obj;
    // The enum inputType is compared by identity, and the two nullable strings through
    // Objects.equals.
    return Objects.equals(checklistItemName, that.checklistItemName) &&
        Objects.equals(value, that.value) &&
        inputType == that.inputType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(checklistItemName, value, inputType);
  }

}
