/*
 * Plain serializable holder for a checklist's id, deleted flag and question list, with value
 * equality over all three fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A checklist; its questions are stored in their own table.
 */
public class CheckList implements Serializable {

    private Long id;
    private boolean deleted;
    private List<CheckListQuestion> questions;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public List<CheckListQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(final List<CheckListQuestion> questions) {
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
        final CheckList that = (CheckList) o;
        // Equality includes the question list, so a checklist with a null list differs from the
        // same id with its questions set; List.equals compares the questions in order using
        // CheckListQuestion.equals.
        return Objects.equals(id, that.id)
                && deleted == that.deleted
                && Objects.equals(questions, that.questions);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal checklists hash alike.
        return Objects.hash(id, deleted, questions);
    }
}
