/*
 * One job line of a workorder for the API: a description, which the Swagger model marks required,
 * and whether the job is done. equals and hashCode compare both fields.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A job of a workorder.
 */
public class JobData implements Serializable {

    @ApiModelProperty(required = true, value = "Description of the job")
    private String description;

    /**
     * Primitive, so it is false unless set, even though the model marks it optional.
     */
    @ApiModelProperty(required = false, value = "If the job is done")
    private boolean checked;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final JobData that = (JobData) o;
        return Objects.equals(description, that.description)
            && checked == that.checked;
    }

    @Override
    public int hashCode() {
        // For an empty job, with description null and checked false, the result is 31 * 31 + 1237
        // = 2198.
        return Objects.hash(description, checked);
    }
}
