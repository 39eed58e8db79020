/*
 * Groups a checklist id with its list of questions. Equality and hashing cover both and rely on
 * List.equals, so the questions must match element by element and in the same order.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An operator checklist; its questions are stored in their own table.
 */
public class OperatorCheckList implements Serializable {

    private Long id;
    /**
     * Null until setQuestions runs. The setter stores the caller's list reference, so later
     * changes the caller makes to that list show through getQuestions.
     */
    private List<OperatorCheckListQuestion> questions;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public List<OperatorCheckListQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(final List<OperatorCheckListQuestion> questions) {
        this.questions = questions;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorCheckList that = (OperatorCheckList) o;
        return Objects.equals(id, that.id)
                && Objects.equals(questions, that.questions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, questions);
    }
}
