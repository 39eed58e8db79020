/*
 * Sets the pause hours of one person on one date, with an override flag for replacing existing
 * pause entries. It is a serializable request body with value equality over its four fields.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class SetPauseTimeRequest implements Serializable {

    @ApiModelProperty(value = "The ID of the person to set the pause time for.", required = true)
    private long personId;

    @ApiModelProperty(value = "The date when the pause was taken.", required = true)
    private Date date;

    /**
     * Primitive float, so it is 0.0 when never set and cannot be null, unlike the nullable
     * pauseHours in HoursBatchRequest.
     */
    @ApiModelProperty(value = "The amount of hours in pause.", required = true)
    private float hours;

    @ApiModelProperty(value = "When set to true will cause existing entries (if any) to be overriden with the provided value.", required = true)
    private boolean override;

    public long getPersonId() {
        return this.personId;
    }

    public void setPersonId(final long personId) {
        this.personId = personId;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public float getHours() {
        return this.hours;
    }

    public void setHours(final float hours) {
        this.hours = hours;
    }

    public boolean isOverride() {
        return this.override;
    }

    public void setOverride(final boolean override) {
        this.override = override;
    }

    /**
     * Compares person id, hours and override, then the date. Float.compare makes 1.5f equal only
     * to 1.5f, treats NaN as equal to NaN, and separates 0.0f from -0.0f.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final SetPauseTimeRequest that = (SetPauseTimeRequest) o;
                if ((this.personId != that.personId) || (Float.compare(that.hours, this.hours) != 0) ||
                        (this.override != that.override) || !Objects.equals(this.date, that.date)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Boxes the float hours, whose hashCode uses floatToIntBits and so agrees with Float.compare
     * in equals.
     */
    @Override public int hashCode() {
        return Objects.hash(this.personId, this.date, this.hours, this.override);
    }

}
