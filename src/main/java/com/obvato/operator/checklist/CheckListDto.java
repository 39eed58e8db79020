/*
 * A serializable checklist: an id plus an ordered list of its questions, described for Swagger.
 * Both fields are marked required in the API model, but nothing here enforces it. Two checklists
 * are equal when their ids match and their question lists match element by element in order.
 */
package com.obvato.operator.checklist;

import com.obvato.transport.checklist.ChecklistQuestionDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A checklist with its questions.
 */
@ApiModel
public class CheckListDto implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier of the Checklist")
    private Long id;

    @ApiModelProperty(required = true, value = "The questions of the Checklist")
    private List<ChecklistQuestionDto> questions;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public List<ChecklistQuestionDto> getQuestions() {
        return questions;
    }

    /**
     * The list passed in is stored as is, not copied, so later changes by the caller show up here.
     */
    public void setQuestions(final List<ChecklistQuestionDto> questions) {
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
        final CheckListDto that = (CheckListDto) o;
        return Objects.equals(id, that.id)
            && Objects.equals(questions, that.questions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, questions);
    }
}
