/*
 * Carries a start and a stop date that bound a status history request; equality and hashing use
 * both dates.
 */
package com.obvato.app.time.person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class StatusHistoryRequest implements Serializable{

    @ApiModelProperty(value = "The start date.", required = true)
    private Date start;
    
    @ApiModelProperty(value = "The stop date", required = true)
    private Date stop;

    public Date getStart() {
        return start;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object also change this
     * request.
     */
    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatusHistoryRequest that = (StatusHistoryRequest) o;
        // Date equality compares milliseconds, so two requests match only when both bounds agree
        // to the millisecond; nothing here checks that start precedes stop.
        return Objects.equals(start, that.start) &&
                Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, stop);
    }
}
