/*
 * Carries the closing details of a workorder for the API: a remark meant for the customer, whether
 * the job is done, and attached pictures as AttachmentData. Equality and hashing go through all
 * three fields. For the pictures that means comparing the lists element by element, each picture
 * compared by its image bytes.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Extra info of a workorder.
 */
public class ExtraData implements Serializable {

    @ApiModelProperty(required = false, value = "Remark for the customer")
    private String externalRemark;

    /**
     * The boxed Boolean gives three states: true, false, and null when unset. JobData's checked
     * flag, by contrast, is a primitive.
     */
    @ApiModelProperty(required = false, value = "If the job is done")
    private Boolean jobDone;

    /**
     * Stored and returned as the caller's own list, without copying.
     */
    @ApiModelProperty(required = false, value = "Pictures")
    private List<AttachmentData> pictures;

    public String getExternalRemark() {
        return externalRemark;
    }

    public void setExternalRemark(final String externalRemark) {
        this.externalRemark = externalRemark;
    }

    public Boolean getJobDone() {
        return jobDone;
    }

    public void setJobDone(final Boolean jobDone) {
        this.jobDone = jobDone;
    }

    public List<AttachmentData> getPictures() {
        return pictures;
    }

    public void setPictures(final List<AttachmentData> pictures) {
        this.pictures = pictures;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ExtraData that = (ExtraData) o;
        return Objects.equals(externalRemark, that.externalRemark)
            && Objects.equals(jobDone, that.jobDone)
            && Objects.equals(pictures, that.pictures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalRemark, jobDone, pictures);
    }
}
