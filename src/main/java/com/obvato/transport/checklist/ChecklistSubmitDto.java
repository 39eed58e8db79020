/*
 * Carries one submitted checklist: the answers keyed by question id, the checklist they belong to,
 * the trip and optionally the drive they were given for, whether they belong to the start or the
 * end, and a timestamp. It extends the position-carrying transfer object, so the inherited state
 * takes part in equality and hashing along with its own fields. It reports the CHECKLIST_SUBMIT
 * transfer type.
 */
package com.obvato.transport.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

public class ChecklistSubmitDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST_SUBMIT;

    /**
     * Keys are question ids as Long, the same numbers as ChecklistQuestionDto ids; values are
     * plain strings whose form depends on the question type.
     */
    @ApiModelProperty(value = "A map, with the id of the question as key and its answer as value (being "
            + "\u00e2\u20ac\u0153true\u00e2\u20ac\ufffd or \u00e2\u20ac\u0153false\u00e2\u20ac\ufffd in case of a CHECKBOX type and the actual text in case of a TEXT type)", required = true)
    private Map<Long, String> answers;

    @ApiModelProperty(value = "The id of the checklist", required = true)
    private long checklistId;

    /**
     * A boxed Long, so it can stay null when the submit names no drive.
     */
    @ApiModelProperty(value = "Drive this submit is for", required = false)
    private Long driveId;

    /**
     * True marks the start of the trip or drive and false its end; as a primitive it defaults to
     * false, so an unset flag reads as an end submit.
     */
    @ApiModelProperty(value = "If the checklist belongs to the start of the trip / drive (false means end).", required = true)
    private boolean start;

    @ApiModelProperty(value = "timestamp", required = true)
    private Date timeIndicator;

    /**
     * A primitive long, so a trip id that was never set reads as 0 rather than null.
     */
    @ApiModelProperty(value = "Trip this submit is for, also required when this is a submit for a Drive (which always is part of a Trip)",
            required = true)
    private long tripId;

    public Map<Long, String> getAnswers() {
        return answers;
    }

    public void setAnswers(Map<Long, String> answers) {
        this.answers = answers;
    }

    public long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(long checklistId) {
        this.checklistId = checklistId;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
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
        if (!(o instanceof ChecklistSubmitDto) || !super.equals(o)) {
            return false;
        }

        ChecklistSubmitDto that = (ChecklistSubmitDto) o;

        // Primitive fields are compared first; the timestamp, drive id and answer map each equal
        // only another null when null, and otherwise use their own equals, so the Dates must match
        // to the millisecond.
        return checklistId == that.checklistId
                && start == that.start
                && tripId == that.tripId
                && (timeIndicator != null ? timeIndicator.equals(that.timeIndicator) : that.timeIndicator == null)
                && (driveId != null ? driveId.equals(that.driveId) : that.driveId == null)
                && (answers != null ? answers.equals(that.answers) : that.answers == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (checklistId ^ (checklistId >>> 32));
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        // A start flag of true adds 1 and false adds 0 at this step of the 31-multiplier chain.
        result = 31 * result + (start ? 1 : 0);
        result = 31 * result + (int) (tripId ^ (tripId >>> 32));
        result = 31 * result + (driveId != null ? driveId.hashCode() : 0);
        result = 31 * result + (answers != null ? answers.hashCode() : 0);
        return result;
    }

}
