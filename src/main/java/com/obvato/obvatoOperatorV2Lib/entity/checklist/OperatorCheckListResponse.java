/*
 * Records one filled-in operator checklist: which checklist, who answered, when, where, under
 * which person and unit association, and the answers keyed by question id. It is a Serializable
 * bean, and equals and hashCode cover all seven fields, so two responses match only if every
 * answer, the timestamp and the coordinate all agree.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * The answers a person gave to an operator checklist; answers maps a question id to the answer.
 */
public class OperatorCheckListResponse implements Serializable {

    private Long checkListId;
    /**
     * Keys are Long question ids, so a lookup needs a Long, as in answers.get(12L). Passing an int
     * such as 12 autoboxes it to an Integer, and the lookup finds nothing.
     */
    private Map<Long, String> answers;
    /**
     * java.util.Date is mutable and the setter keeps the given reference, so changing that Date
     * afterwards also changes this response's timestamp and its hash.
     */
    private Date timestamp;
    private Long personId;
    private Coordinate coordinate;
    private Long personAssociation;
    private Long unitAssociation;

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

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getPersonAssociation() {
        return personAssociation;
    }

    public void setPersonAssociation(final Long personAssociation) {
        this.personAssociation = personAssociation;
    }

    public Long getUnitAssociation() {
        return unitAssociation;
    }

    public void setUnitAssociation(final Long unitAssociation) {
        this.unitAssociation = unitAssociation;
    }

    /**
     * Dates compare by their millisecond value and the answers map compares by content, whatever
     * its order. How two coordinates compare is decided by Coordinate's own equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorCheckListResponse that = (OperatorCheckListResponse) o;
        return Objects.equals(checkListId, that.checkListId)
                && Objects.equals(answers, that.answers)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(personId, that.personId)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(personAssociation, that.personAssociation)
                && Objects.equals(unitAssociation, that.unitAssociation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(checkListId, answers, timestamp, personId, coordinate, personAssociation, unitAssociation);
    }
}
