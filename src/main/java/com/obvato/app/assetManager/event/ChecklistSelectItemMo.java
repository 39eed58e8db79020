/*
 * Serializable bean for one option of a select-type checklist item, holding a label and an
 * optional translated label; equality and the hash cover both.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Checklist select item model object
 */
@ApiModel
public class ChecklistSelectItemMo implements Serializable {

    @ApiModelProperty(required = true, value = "The name of this item")
    private String label;

    /**
     * Part of equals, so two options with the same label but different translations, or one with
     * null here, are distinct.
     */
    @ApiModelProperty(required = false, value = "The translated name of this item")
    private String translatedLabel;

    /**
     * Leaves both labels null until the setters are called.
     */
    public ChecklistSelectItemMo() {
        // Empty
    }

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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChecklistSelectItemMo that = (ChecklistSelectItemMo) obj;
        // Both fields may be null; Objects.equals treats two nulls as equal, so two blank options
        // are equal.
        return Objects.equals(label, that.label) &&
            Objects.equals(translatedLabel, that.translatedLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, translatedLabel);
    }

}
