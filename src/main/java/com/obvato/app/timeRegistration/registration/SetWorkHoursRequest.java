/*
 * Registers a number of hours for one person on one date, optionally against a project and a
 * specific activity, with an override flag for replacing existing hours on that project or
 * activity. It holds the same project, activity and hours fields as WorkHoursMo, plus person id,
 * date and override, and compares by value over all six.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class SetWorkHoursRequest implements Serializable {

    @ApiModelProperty(value = "The ID of the person to register the hours on", required = true)
    private long personId;

    @ApiModelProperty(value = "The date these hours were performed on", required = true)
    private Date date;

    /**
     * Boxed, so null stands for no project. Two requests that differ only in a null versus a set
     * project id are unequal.
     */
    @ApiModelProperty(value = "Optionally, the project these hours were performed for", required = false)
    private Long projectId;

    @ApiModelProperty(value = "Optionally, the specific activity performed.", required = false)
    private Long activityId;

    /**
     * Primitive float, so it is 0.0 when unset. The class itself does not check for negative
     * values.
     */
    @ApiModelProperty(value = "The nr of hours spent doing this task", required = true)
    private float hours;

    @ApiModelProperty(
            value = "When set to true this request will override existing hours for the specified project/activity",
            required = true)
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

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(final Long projectId) {
        this.projectId = projectId;
    }

    public Long getActivityId() {
        return this.activityId;
    }

    public void setActivityId(final Long activityId) {
        this.activityId = activityId;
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
     * Six-field value equality limited to exactly this class. For example, two requests with hours
     * of 8.0f and dates at 09:00 and 17:00 of the same day are unequal, since Date.equals compares
     * milliseconds.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final SetWorkHoursRequest that = (SetWorkHoursRequest) o;
                if ((this.personId != that.personId) || (Float.compare(that.hours, this.hours) != 0) ||
                        (this.override != that.override) || !Objects.equals(this.date, that.date) ||
                        !Objects.equals(this.projectId, that.projectId) ||
                        !Objects.equals(this.activityId, that.activityId)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Hashes the same six fields, so equal requests always get equal hash codes.
     */
    @Override public int hashCode() {
        return Objects.hash(this.personId, this.date, this.projectId, this.activityId, this.hours, this.override);
    }
}
