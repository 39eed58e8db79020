/*
 * Describes one checklist question by its id, its type and its labels keyed by language. As a
 * Localizable it names its translation type CHECKLIST_QUESTION and takes translations one at a
 * time through addTranslation, which fills the label map. It has no transfer-type superclass, so
 * equality and hashing use only its own three fields.
 */
package com.obvato.transport.checklist;

import com.obvato.transport.translation.Localizable;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChecklistQuestionDto implements Serializable, Localizable {

    @ApiModelProperty(value = "The id of the question", required = true)
    private long id;

    @ApiModelProperty(value = "Localized labels, map with the language as key and the translation as value", required = true)
    private Map<String, String> labels;

    @ApiModelProperty(value = "The type of the question", required = true)
    private ChecklistQuestionTypeDto type;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = labels;
    }

    public ChecklistQuestionTypeDto getType() {
        return type;
    }

    public void setType(ChecklistQuestionTypeDto type) {
        this.type = type;
    }

    @Override
    public String getTranslationType() {
        return "CHECKLIST_QUESTION";
    }

    @Override
    public void addTranslation(String languageKey, String value) {
        // The label map is created on the first translation, so a question whose labels were never
        // set still accepts one; adding the same language key twice keeps only the later value.
        if (labels == null) {
            labels = new HashMap<>();
        }
        labels.put(languageKey, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChecklistQuestionDto)) {
            return false;
        }

        ChecklistQuestionDto that = (ChecklistQuestionDto) o;

        // The type is an enum constant and is compared with ==; labels are equal when both are
        // null or both hold the same key-value pairs.
        return id == that.id && type == that.type && (labels != null ? labels.equals(that.labels) : that.labels == null);

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        return result;
    }


}
