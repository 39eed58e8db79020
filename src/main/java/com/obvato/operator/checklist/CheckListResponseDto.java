/*
 * Carries one completed checklist: the checklist id, the answers keyed by question id and the time
 * it was answered, on top of the position state inherited from its superclass. getDataTransferType
 * returns a class constant shared by all instances. equals and hashCode take the inherited state
 * into account before the class's own three fields.
 */
package com.obvato.operator.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * The answers a person gave to a checklist, sent as CHECKLIST_RESPONSE.
 */
@ApiModel
public class CheckListResponseDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST_RESPONSE;

    @ApiModelProperty(required = true, value = "Id of the answered Checklist")
    private Long checkListId;

    @ApiModelProperty(required = true, value = "Answers; map with the question id as key and the answer as value")
    private Map<Long, String> answers;

    @ApiModelProperty(required = true, value = "Time the Checklist was answered")
    private Date timestamp;

    public Long getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(final Long checkListId) {
        this.checkListId = checkListId;
    }

    public Map<Long, String> getAnswers() {
        return answers;
    }

    public void setAnswers(final Map<Long, String> answers) {
        this.answers = answers;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // super.equals runs only after the exact class test passes, so the inherited position
        // state must also match; an instance of a subclass never matches.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CheckListResponseDto that = (CheckListResponseDto) o;
        return Objects.equals(checkListId, that.checkListId)
            && Objects.equals(answers, that.answers)
            && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        // super.hashCode is the first input, so the hash follows equals, which also compares the
        // inherited state.
        return Objects.hash(super.hashCode(), checkListId, answers, timestamp);
    }
}
