/*
 * Describes deleting a person's work hours for one date, optionally narrowed to one project and to
 * a set of activity ids, with a flag to also remove hours booked on the project itself. Unlike
 * DeleteWorkHoursRequest it is not Serializable and keeps Object identity equality, so two
 * instances with equal fields are not equal.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Date;

@ApiModel
public class BatchDeleteWorkHoursRequest {

    @ApiModelProperty(value = "The ID of the person to delete the hours on", required = true)
    private long personId;

    @ApiModelProperty(value = "The date these hours were performed on", required = true)
    private Date date;

    /**
     * Boxed so it can be null when no project is given.
     */
    @ApiModelProperty(value = "Optionally, the project these hours were performed for", required = false)
    private Long projectId;

    @ApiModelProperty(value = "Set to True if the hours booked on the project directly should also be deleted. Defaults to False.", required = false)
    private boolean deleteProjectHours;

    /**
     * Holds the collection reference passed to the setter. Null and empty are both possible, and
     * this class gives neither a meaning.
     */
    @ApiModelProperty(value = "Optionally, the specific activities to delete.", required = false)
    private Collection<Long> activityIds;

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

    public boolean isDeleteProjectHours() {
        return this.deleteProjectHours;
    }

    public void setDeleteProjectHours(final boolean deleteProjectHours) {
        this.deleteProjectHours = deleteProjectHours;
    }

    public Collection<Long> getActivityIds() {
        return this.activityIds;
    }

    public void setActivityIds(final Collection<Long> activityIds) {
        this.activityIds = activityIds;
    }
}
