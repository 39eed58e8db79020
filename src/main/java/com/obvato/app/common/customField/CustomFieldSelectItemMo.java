/*
 * Holds one option of a select or multi-select field: its label and an optional translated label.
 * Instances compare by both labels, so the same label with different translations counts as two
 * distinct items, which affects how the select item collections of CustomFieldMo compare.
 */
package com.obvato.app.common.customField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CustomFieldSelectItemMo
 */
@ApiModel
public class CustomFieldSelectItemMo {

    @ApiModelProperty(required = true, value = "The label of this option.")
    private String    label;

    /**
     * May stay null when no translation exists; Objects.equals then treats two null translations
     * as equal.
     */
    @ApiModelProperty(required = false, value = "The translated label of this option if any.")
    private String    translatedLabel;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTranslatedLabel() {
        return translatedLabel;
    }

    public void setTranslatedLabel(String translatedLabel) {
        this.translatedLabel = translatedLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomFieldSelectItemMo that = (CustomFieldSelectItemMo) o;
        return Objects.equals(label, that.label) &&
                Objects.equals(translatedLabel, that.translatedLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, translatedLabel);
    }
}
