/*
 * Serializable holder for the extra part of a workorder, with its own row id, the parent link and
 * a list of attachments. Accessors store and return values as they are, including the list object
 * itself.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Extra information of a workorder: external remark, whether the job is done and the remark pictures.
 */
public class Extra implements Serializable {

    private Long id;
    private Long parentId;
    private String externalRemark;
    /**
     * Boxed, so it has three states; null is distinct from false in equals and hashCode.
     */
    private Boolean jobDone;
    private List<WorkorderAttachment> pictures;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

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

    public List<WorkorderAttachment> getPictures() {
        return pictures;
    }

    public void setPictures(final List<WorkorderAttachment> pictures) {
        this.pictures = pictures;
    }

    /**
     * All five fields must match. Pictures are compared with List.equals, element by element in
     * order, so the same attachments in another order make two extras unequal. Attachment equality
     * ignores loaded bitmaps.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Extra that = (Extra) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(externalRemark, that.externalRemark)
                && Objects.equals(jobDone, that.jobDone)
                && Objects.equals(pictures, that.pictures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, externalRemark, jobDone, pictures);
    }
}
