/*
 * Identifies the work hours of one person on one date to delete, optionally limited to a project
 * and a single activity, as a serializable request body with value equality. The two optional ids
 * are boxed Long, so null can mean not given.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class DeleteWorkHoursRequest implements Serializable {

    @ApiModelProperty(value = "The ID of the person to delete the hours on", required = true)
    private long personId;

    @ApiModelProperty(value = "The date these hours were performed on", required = true)
    private Date date;

    @ApiModelProperty(value = "Optionally, the project these hours were performed for", required = false)
    private Long projectId;

    @ApiModelProperty(value = "Optionally, the specific activity.", required = false)
    private Long activityId;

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

    /**
     * Equal only to another instance of exactly this class whose person id, date instant and both
     * optional ids match. Objects.equals treats two null project ids as equal, so a request
     * without a project matches another without a project.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final DeleteWorkHoursRequest that = (DeleteWorkHoursRequest) o;
                if ((this.personId != that.personId) || !Objects.equals(this.date, that.date) ||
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
     * Hashes the same four fields, with a null id contributing 0 to the Arrays.hashCode-based
     * result.
     */
    @Override public int hashCode() {
        return Objects.hash(this.personId, this.date, this.projectId, this.activityId);
    }
}
