package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Model representing the details of a specific day.
 */
@ApiModel
public class DayHoursMo implements Serializable {

    @ApiModelProperty(required = true, value = "The date these hours were performed on.")
    private Date date;

    /**
     * Primitive floats, so missing values read as 0, unlike the nullable totals in
     * DayDetailResponse.
     */
    @ApiModelProperty(required = true, value = "The amount of hours worked")
    private float workHours;

    @ApiModelProperty(required = true, value = "The amount of hours spend in pause")
    private float pauseHours;

    @ApiModelProperty(required = true, value = "The amount of hours in mobility")
    private float mobilityHours;

    /**
     * Holds a distance in kilometres; the other three floats are hours.
     */
    @ApiModelProperty(required = true, value = "The distance (in km) covered in mobility")
    private float mobilityDistance;

    /**
     * Primitive, so an absent value reads as false and the day counts as unlocked.
     */
    @ApiModelProperty(required = true, value = "When set to true changes can not be made to this entry")
    private boolean locked;

    /**
     * Getter for date.
     *
     * @return date
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * Setter for date.
     *
     * @param date
     */
    public void setDate(final Date date) {
        this.date = date;
    }

    /**
     * Getter for work hours.
     *
     * @return workHours
     */
    public float getWorkHours() {
        return this.workHours;
    }

    /**
     * Setter for work hours.
     *
     * @param workHours
     */
    public void setWorkHours(final float workHours) {
        this.workHours = workHours;
    }

    /**
     * Getter for pause hours.
     *
     * @return pauseHours
     */
    public float getPauseHours() {
        return this.pauseHours;
    }

    /**
     * Setter for pause hours.
     *
     * @param pauseHours
     */
    public void setPauseHours(final float pauseHours) {
        this.pauseHours = pauseHours;
    }

    /**
     * Getter for mobility hours.
     *
     * @return mobilityHours
     */
    public float getMobilityHours() {
        return this.mobilityHours;
    }

    /**
     * Setter for mobility hours.
     *
     * @param mobilityHours
     */
    public void setMobilityHours(final float mobilityHours) {
        this.mobilityHours = mobilityHours;
    }

    /**
     * Getter for mobility distance.
     *
     * @return mobilityDistance
     */
    public float getMobilityDistance() {
        return this.mobilityDistance;
    }

    /**
     * Setter for mobility distance.
     *
     * @param mobilityDistance
     */
    public void setMobilityDistance(final float mobilityDistance) {
        this.mobilityDistance = mobilityDistance;
    }

    /**
     * Getter for locked flag.
     *
     * @return locked
     */
    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Setter for locked flag.
     *
     * @param locked
     */
    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final DayHoursMo that = (DayHoursMo) o;
                // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
                // -0.0f, which keeps equals in line with the boxed hashing below.
                if (Float.compare(that.workHours, this.workHours) != 0 || Float.compare(that.pauseHours,
                        this.pauseHours) != 0
                        || Float.compare(that.mobilityHours, this.mobilityHours) != 0
                        || Float.compare(that.mobilityDistance, this.mobilityDistance) != 0
                        || this.locked != that.locked
                        || !Objects.equals(this.date, that.date)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Floats are boxed to Float, whose hash is based on bits, matching the Float.compare rules
        // used in equals.
        return Objects.hash(this.date,
                this.workHours,
                this.pauseHours,
                this.mobilityHours,
                this.mobilityDistance,
                this.locked);
    }
}
