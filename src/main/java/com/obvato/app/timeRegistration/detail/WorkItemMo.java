/*
 * Holds one block of hours booked against a project and an activity, each given both as an ID and
 * as a description. All fields are boxed or references, so each starts out null until set. equals
 * and hashCode compare all five fields and treat two nulls as a match.
 */
package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class WorkItemMo implements Serializable
{

    @ApiModelProperty(required = true, value = "The ID of the project the hours were performed on")
    private Long project;

    @ApiModelProperty(required = true, value = "The project description")
    private String projectDescription;

    @ApiModelProperty(required = true, value = "The ID of the activity the hours were performed on")
    private Long activity;

    @ApiModelProperty(required = true, value = "The activity description")
    private String activityDescription;

    /**
     * This is a boxed Float compared through Float.equals, so NaN equals NaN while 0.0 and -0.0
     * differ.
     */
    @ApiModelProperty(required = true, value = "The hours performed")
    private Float duration;

    public Long getProject()
    {
        return project;
    }

    public void setProject(final Long project)
    {
        this.project = project;
    }

    public Long getActivity()
    {
        return activity;
    }

    public void setActivity(final Long activity)
    {
        this.activity = activity;
    }

    public Float getDuration()
    {
        return duration;
    }

    public void setDuration(final Float duration)
    {
        this.duration = duration;
    }

    public String getProjectDescription()
    {
        return projectDescription;
    }

    public void setProjectDescription(final String projectDescription)
    {
        this.projectDescription = projectDescription;
    }

    public String getActivityDescription()
    {
        return activityDescription;
    }

    public void setActivityDescription(final String activityDescription)
    {
        this.activityDescription = activityDescription;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = true;

        if (this != o)
        {
            // A subclass instance is never equal, because the runtime classes must match exactly.
            if (o == null || getClass() != o.getClass())
            {
                result = false;
            } else
            {
                WorkItemMo that = (WorkItemMo) o;

                // Evaluation stops at the first differing field. The descriptions count too, so
                // two items with the same IDs and hours but different text are unequal.
                if (!Objects.equals(project, that.project) || !Objects.equals(projectDescription, that.projectDescription) ||
                        !Objects.equals(activity, that.activity) || !Objects.equals(activityDescription, that.activityDescription) ||
                        !Objects.equals(duration, that.duration))
                {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, so equal items hash alike. A null field contributes 0 to
        // the hash.
        return Objects.hash(project, projectDescription, activity, activityDescription, duration);
    }

}
