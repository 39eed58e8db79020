/*
 * Describes one block of hours, optionally tied to a project and an activity, as an element of
 * HoursBatchRequest's workHours collection. It has no person or date of its own; those come from
 * the enclosing batch request.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class WorkHoursMo implements Serializable {

    @ApiModelProperty(value = "Optionally, the project these hours were performed for", required = false)
    private Long projectId;

    /**
     * This class does not check the rule in this description, that hours go all on project level
     * or all on activities; each instance only stores its own ids.
     */
    @ApiModelProperty(value = "Optionally, the specific activity performed. " +
            "Note: All hours must be booked on either project level or all on specific activities.", required = false)
    private Long activityId;

    @ApiModelProperty(value = "The nr of hours spent doing this task", required = true)
    private float hours;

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

    /**
     * Value equality on hours, project and activity lets HoursBatchRequest.equals compare its
     * work-hours collections element by element.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final WorkHoursMo that = (WorkHoursMo) o;
                if ((Float.compare(that.hours, this.hours) != 0) || !Objects.equals(this.projectId, that.projectId) ||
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
     * Uses the same three fields as equals, with the boxed float hash agreeing with Float.compare.
     */
    @Override public int hashCode() {
        return Objects.hash(this.projectId, this.activityId, this.hours);
    }
}
