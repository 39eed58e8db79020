/*
 * Stores one answer as its own record, tied to its response by checkListResponseId and to its
 * question by questionId. equals and hashCode cover all four fields.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import java.io.Serializable;
import java.util.Objects;

/**
 * One answer of an operator checklist response.
 */
public class OperatorCheckListResponseAnswer implements Serializable {

    private Long id;
    private Long checkListResponseId;  // column checkListReponseId
    private Long questionId;
    private String answer;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getCheckListResponseId() {
        return checkListResponseId;
    }

    public void setCheckListResponseId(final Long checkListResponseId) {
        this.checkListResponseId = checkListResponseId;
    }

    /**
     * Returns the same field as getCheckListResponseId, under the spelling the column uses. There
     * is no setter with this spelling, so the value is set only through setCheckListResponseId.
     */
    public Long getCheckListReponseId() {
        return checkListResponseId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(final Long questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(final String answer) {
        this.answer = answer;
    }

    /**
     * The getter with the column spelling reads the same field, so equality covers that value
     * once, through checkListResponseId. Because getClass is compared, a subclass never equals
     * this class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorCheckListResponseAnswer that = (OperatorCheckListResponseAnswer) o;
        return Objects.equals(id, that.id)
                && Objects.equals(checkListResponseId, that.checkListResponseId)
                && Objects.equals(questionId, that.questionId)
                && Objects.equals(answer, that.answer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, checkListResponseId, questionId, answer);
    }
}
