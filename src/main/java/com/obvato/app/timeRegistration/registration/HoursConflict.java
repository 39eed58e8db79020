/*
 * Reports one entry that could not be applied: the person, the optional project and activity it
 * concerned, and a ConflictReason. Conflicts compare field by field, so identical conflicts count
 * as one entry in a hash-based set.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A conflict for a single entry.
 */
@ApiModel
public class HoursConflict {

    /**
     * Primitive long, so it always holds a value, 0 when never set.
     */
    @ApiModelProperty(value = "The person that caused the conflict", required = true)
    private long person;

    @ApiModelProperty(value = "The project (if any)", required = false)
    private Long project;

    @ApiModelProperty(value = "The specific activity (if any)", required = false)
    private Long activity;

    @ApiModelProperty(value = "The conflict reason.", required = true)
    private ConflictReason reason;

    public long getPerson() {
        return this.person;
    }

    public void setPerson(final long person) {
        this.person = person;
    }

    public Long getProject() {
        return this.project;
    }

    public void setProject(final Long project) {
        this.project = project;
    }

    public Long getActivity() {
        return this.activity;
    }

    public void setActivity(final Long activity) {
        this.activity = activity;
    }

    public ConflictReason getReason() {
        return this.reason;
    }

    public void setReason(final ConflictReason reason) {
        this.reason = reason;
    }

    /**
     * The reason is compared by reference, which suffices because each enum constant is a single
     * instance. The boxed ids go through Objects.equals, so a null project matches only another
     * null project.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final HoursConflict that = (HoursConflict) o;
                if ((this.person != that.person) || !Objects.equals(this.project, that.project) ||
                        !Objects.equals(this.activity, that.activity) || (this.reason != that.reason)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override public int hashCode() {
        return Objects.hash(this.person, this.project, this.activity, this.reason);
    }

    /**
     * Its constant names overlap with WorkHoursResult and PauseResult, but it is a separate type,
     * so values must be mapped by name or case rather than assigned.
     */
    public enum ConflictReason {
        ALREADY_EXISTS,
        PAUSE_EXISTS,
        FORBIDDEN_ACTIVITY,
        LOCKED,
    }
}
