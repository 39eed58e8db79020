/*
 * Asks for the check-ins of one person at a given moment, identified by a person id and a
 * timestamp. It can be built empty and filled by setters or built in one step with both values;
 * equality and hashing use both fields.
 */
package com.obvato.app.time.checkin;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class TimeCheckinPersonRequest implements Serializable {

    @ApiModelProperty(required = true, value = "The id of the person.")
    private Long person;

    @ApiModelProperty(required = true, value = "The date of the checkins.")
    private Date timestamp;

    /**
     * Leaves both fields null, for code that creates the object first and fills it through the
     * setters afterwards.
     */
    public TimeCheckinPersonRequest() {
    }

    /**
     * Keeps the given Date reference as is, so later changes to that Date object also change this
     * request and its hash.
     */
    public TimeCheckinPersonRequest(Long person, Date timestamp) {
        this.person = person;
        this.timestamp = timestamp;
    }

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeCheckinPersonRequest that = (TimeCheckinPersonRequest) o;
        // Date equality compares the millisecond instants, so two requests for the same person at
        // the same millisecond are equal even with distinct Date objects.
        return Objects.equals(person, that.person) &&
                Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {

        // Uses the same two fields as equals; either may be null without failing.
        return Objects.hash(person, timestamp);
    }
}
