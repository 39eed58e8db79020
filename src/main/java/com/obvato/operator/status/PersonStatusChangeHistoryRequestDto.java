/*
 * Describes a query for past person status changes, filtered by an optional limit, period, list of
 * persons and translation language, as a mutable message whose type is always
 * PERSON_STATUS_CHANGE_HISTORY_REQUEST. Every filter field may stay null. Nothing here checks that
 * start comes before stop or that amount is positive. equals and hashCode take in all five fields
 * plus the parent's state.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Request for the status change history of persons, sent as PERSON_STATUS_CHANGE_HISTORY_REQUEST.
 */
@ApiModel
public class PersonStatusChangeHistoryRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_CHANGE_HISTORY_REQUEST;

    @ApiModelProperty(required = false, value = "Maximum number of status changes")
    private Integer amount;

    @ApiModelProperty(required = false, value = "Start of the period")
    private Date start;

    @ApiModelProperty(required = false, value = "End of the period")
    private Date stop;

    /**
     * Equality uses List.equals, so the same ids in a different order, such as [3, 1] and [1, 3],
     * make two requests unequal. Duplicate ids are kept and also count.
     */
    @ApiModelProperty(required = false, value = "Ids of the persons")
    private List<Long> personIds;

    @ApiModelProperty(required = false, value = "Language of the translations")
    private String language;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public List<Long> getPersonIds() {
        return personIds;
    }

    public void setPersonIds(final List<Long> personIds) {
        this.personIds = personIds;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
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
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final PersonStatusChangeHistoryRequestDto that = (PersonStatusChangeHistoryRequestDto) o;
        // Date fields compare by their millisecond value, so two periods built from different Date
        // objects for the same instants are equal.
        return Objects.equals(amount, that.amount)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop)
            && Objects.equals(personIds, that.personIds)
            && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal requests always give the same
        // hash.
        return Objects.hash(super.hashCode(), amount, start, stop, personIds, language);
    }
}
