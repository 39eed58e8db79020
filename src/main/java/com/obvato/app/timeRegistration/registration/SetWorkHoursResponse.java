/*
 * Reports the outcome of setting working hours as one WorkHoursResult value.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class SetWorkHoursResponse implements Serializable {

    @ApiModelProperty(value = "Indicates the result of attempting to set the working hours.", required = true)
    private WorkHoursResult result;

    /**
     * Leaves result null; equals then matches only another null result, and hashCode returns 31.
     */
    public SetWorkHoursResponse() {
    }

    /**
     * Sets the result at creation; setResult can replace it later.
     */
    public SetWorkHoursResponse(final WorkHoursResult result) {
        this.result = result;
    }

    public WorkHoursResult getResult() {
        return this.result;
    }

    public void setResult(final WorkHoursResult result) {
        this.result = result;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final SetWorkHoursResponse that = (SetWorkHoursResponse) o;
                if (this.result != that.result) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override public int hashCode() {
        return Objects.hash(this.result);
    }

    /**
     * Five outcomes, the most of the result enums here, including both NOT_FOUND and
     * FORBIDDEN_ACTIVITY.
     */
    public enum WorkHoursResult {
        OK,
        ALREADY_EXISTS,
        NOT_FOUND,
        FORBIDDEN_ACTIVITY,
        LOCKED,
    }
}
