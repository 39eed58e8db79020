/*
 * Serializable result of a link request: a success flag, a failure reason and a free-text remark,
 * set either through the three-argument constructor or through the setters.
 */
package com.obvato.app.enrollment.linking;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The result of a link request
 */
@ApiModel
public class TagLinkResponse implements Serializable {

    @ApiModelProperty(required = true, value = "If the link was successful or not")
    private boolean success;

    /**
     * Holds one of the LinkFailureReason constants and stays null when nothing was set.
     */
    @ApiModelProperty(required = true, value = "If the linking failed, the reason for failure")
    private LinkFailureReason reason;

    @ApiModelProperty(required = true,
        value = "If the linking failed, remark that gives extra information about the reason for failure")
    private String remark;

    /**
     * Leaves success false and leaves reason and remark null until the setters fill them.
     */
    public TagLinkResponse() {
    }

    /**
     * Stores the arguments as given with no checks, so a successful result can carry null for both
     * reason and remark.
     */
    public TagLinkResponse(final boolean success, final LinkFailureReason reason, final String remark) {
        this.success = success;
        this.reason = reason;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public LinkFailureReason getReason() {
        return reason;
    }

    public void setReason(final LinkFailureReason reason) {
        this.reason = reason;
    }
}
