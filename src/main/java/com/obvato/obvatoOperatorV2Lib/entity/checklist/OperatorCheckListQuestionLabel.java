/*
 * Stores one label of a checklist question as a record linked to its question through questionId.
 * Equality and hashing use its id, question link, key and value.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import java.io.Serializable;
import java.util.Objects;

/**
 * One label (key and value) of an operator checklist question.
 */
public class OperatorCheckListQuestionLabel implements Serializable {

    /**
     * Boxed Long, so an instance not yet given an id holds null, and two such instances are still
     * equal when their other three fields match.
     */
    private Long id;
    private Long questionId;
    private String labelKey;
    private String labelValue;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(final Long questionId) {
        this.questionId = questionId;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(final String labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(final String labelValue) {
        this.labelValue = labelValue;
    }

    /**
     * Because getClass is compared, a subclass never equals this class. Every field is compared
     * with Objects.equals, so a null matches only a null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorCheckListQuestionLabel that = (OperatorCheckListQuestionLabel) o;
        return Objects.equals(id, that.id)
                && Objects.equals(questionId, that.questionId)
                && Objects.equals(labelKey, that.labelKey)
                && Objects.equals(labelValue, that.labelValue);
    }

    /**
     * Uses the same four fields as equals, so editing any of them changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, questionId, labelKey, labelValue);
    }
}
