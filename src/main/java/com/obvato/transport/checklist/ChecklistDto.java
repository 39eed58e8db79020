/*
 * Carries a checklist as a transfer object: a numeric id plus its list of questions, reported as
 * the CHECKLIST transfer type through getDataTransferType. Equality and hashing combine the
 * inherited state with the id and the question list.
 */
package com.obvato.transport.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class ChecklistDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST;

    @ApiModelProperty(value = "The id of the Checklist", required = true)
    private long id;

    @ApiModelProperty(value = "The questions on the Checklist", required = true)
    private List<ChecklistQuestionDto> questions;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<ChecklistQuestionDto> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ChecklistQuestionDto> questions) {
        this.questions = questions;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The superclass must agree first, so two checklists with the same id and questions still
        // differ if their inherited state differs.
        if (!(o instanceof ChecklistDto) || !super.equals(o)) {
            return false;
        }

        ChecklistDto that = (ChecklistDto) o;

        // A null question list equals only another null list; otherwise List.equals compares the
        // questions element by element, in order.
        return id == that.id && (questions != null ? questions.equals(that.questions) : that.questions == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XORing its high half into its low half; for id
        // 0x100000001 both halves are 1, so this step adds 0.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (questions != null ? questions.hashCode() : 0);
        return result;
    }

}
