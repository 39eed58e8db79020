/*
 * Serializable holder for one answer, tied by ids to its submit and to the question answered, with
 * value equality over every field.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * One answer of a checklist submit: a string answer or, without one, the boolean answer.
 */
public class CheckListSubmitQuestion implements Serializable {

    private Long id;
    private Long submitId;
    private Long questionId;
    /**
     * Primitive, so it reads false when no boolean answer was set; a false answer cannot be told
     * apart from an unset one.
     */
    private boolean booleanAnswer;
    private String stringAnswer;  // column stringAnwser

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getSubmitId() {
        return submitId;
    }

    public void setSubmitId(final Long submitId) {
        this.submitId = submitId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(final Long questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the flag whether or not a string answer is present; choosing between the two is left
     * to the caller.
     */
    public boolean getBooleanAnswer() {
        return booleanAnswer;
    }

    public void setBooleanAnswer(final boolean booleanAnswer) {
        this.booleanAnswer = booleanAnswer;
    }

    public String getStringAnswer() {
        return stringAnswer;
    }

    public void setStringAnswer(final String stringAnswer) {
        this.stringAnswer = stringAnswer;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CheckListSubmitQuestion that = (CheckListSubmitQuestion) o;
        // Both answer kinds take part in equality, so two rows with the same string answer but
        // different boolean flags are unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(submitId, that.submitId)
                && Objects.equals(questionId, that.questionId)
                && booleanAnswer == that.booleanAnswer
                && Objects.equals(stringAnswer, that.stringAnswer);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals.
        return Objects.hash(id, submitId, questionId, booleanAnswer, stringAnswer);
    }
}
