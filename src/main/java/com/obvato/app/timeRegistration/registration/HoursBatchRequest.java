/*
 * Sets the same working hours, given as WorkHoursMo entries, for every listed person on one date,
 * with an optional pause amount and an override flag for conflicting entries. Equality and hashing
 * rely on the element types' own equals and hashCode, so WorkHoursMo's value equality is what
 * makes two batches compare by content.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Batch upload of hours for a single day.
 */
@ApiModel
public class HoursBatchRequest implements Serializable {

    @ApiModelProperty(value = "The date these hours were performed on.", required = true)
    private Date date;

    @ApiModelProperty(value = "The persons to set these hours for.", required = true)
    private Collection<Long> personIds;

    /**
     * Boxed Float, so null can stand for no pause given. Objects.equals in equals treats two null
     * pauses as equal.
     */
    @ApiModelProperty(value = "The amount of hours spent in pause.", required = false)
    private Float pauseHours;

    @ApiModelProperty(
            value = "Set to true to ignore any conflicts, existing entries will be override with the new data.",
            required = true)
    private boolean override;

    @ApiModelProperty(value = "The working hours to set.", required = true)
    private Collection<WorkHoursMo> workHours;

    public Date getDate() {
        return this.date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public Collection<Long> getPersonIds() {
        return this.personIds;
    }

    public void setPersonIds(final Collection<Long> personIds) {
        this.personIds = personIds;
    }

    public Float getPauseHours() {
        return this.pauseHours;
    }

    public void setPauseHours(final Float pauseHours) {
        this.pauseHours = pauseHours;
    }

    public boolean isOverride() {
        return this.override;
    }

    public void setOverride(final boolean override) {
        this.override = override;
    }

    public Collection<WorkHoursMo> getWorkHours() {
        return this.workHours;
    }

    public void setWorkHours(final Collection<WorkHoursMo> workHours) {
        this.workHours = workHours;
    }

    /**
     * Collections are compared with their own equals, so whether order matters depends on the
     * concrete types. Two lists holding the same ids in a different order are unequal, while two
     * sets with the same ids are equal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final HoursBatchRequest that = (HoursBatchRequest) o;
                if ((this.override != that.override) || !Objects.equals(this.date, that.date) ||
                        !Objects.equals(this.personIds, that.personIds) ||
                        !Objects.equals(this.pauseHours, that.pauseHours) ||
                        !Objects.equals(this.workHours, that.workHours)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Mixes in the collections' hash codes, which change when elements are added after the request
     * has been put in a hash-based set or map.
     */
    @Override public int hashCode() {
        return Objects.hash(this.date, this.personIds, this.pauseHours, this.override, this.workHours);
    }

}
