/*
 * Describes one checklist question: the id of the checklist it belongs to, its answer type and a
 * map of label texts per language. All four fields feed equals and hashCode, and the map is
 * compared by content.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * One question of an operator checklist; labels maps a language to the label text.
 */
public class OperatorCheckListQuestion implements Serializable {

    /**
     * Primitive long, so an unset id reads as 0, and equals compares it with == rather than with
     * Objects.equals.
     */
    private long id;
    private Long checkListId;
    /**
     * With the two constants declared, CHECKBOX has ordinal 0 and TEXT has ordinal 1.
     */
    private OperatorChecklistQuestionType type;  // stored by ordinal
    private Map<String, String> labels;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public Long getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(final Long checkListId) {
        this.checkListId = checkListId;
    }

    public OperatorChecklistQuestionType getType() {
        return type;
    }

    public void setType(final OperatorChecklistQuestionType type) {
        this.type = type;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(final Map<String, String> labels) {
        this.labels = labels;
    }

    /**
     * Map equality ignores entry order, so label maps that hold the same language-to-text pairs
     * match even when they were built in a different order.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorCheckListQuestion that = (OperatorCheckListQuestion) o;
        return id == that.id
                && Objects.equals(checkListId, that.checkListId)
                && Objects.equals(type, that.type)
                && Objects.equals(labels, that.labels);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, checkListId, type, labels);
    }
}
