/*
 * Request describing how a scanned code or tag is unlinked: the scanned value and its type, the
 * target item's type and id, and a reason with a user comment. The fields are filled through
 * setters, and all seven take part in equals and hashCode. Unlike the link request, targetId is a
 * Long, so an id that is left out stays null instead of becoming 0.
 */
package com.obvato.app.enrollment.linking;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Unlinking request for a tag
 */
@ApiModel
public class TagUnlinkRequest {

    @ApiModelProperty(required = false, value = "The scan type")
    private ScanType scanType;
    @ApiModelProperty(required = false, value = "The scanned value")
    private String scanValue;
    @ApiModelProperty(required = true, value = "Specify if code or tag")
    private ScanTarget scanTarget;
    @ApiModelProperty(required = true, value = "The reason of unlinking")
    private String unlinkReason;
    @ApiModelProperty(required = true, value = "A user comment about the unlinking")
    private String unlinkReasonComment;
    @ApiModelProperty(required = false, value = "The type of the item to unlink")
    private LinkTargetType targetType;
    /**
     * Nullable wrapper, so a caller that unboxes it to a long without a null check gets a
     * NullPointerException when no id was sent.
     */
    @ApiModelProperty(required = false, value = "The ID of the item to unlink")
    private Long targetId;

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(final ScanType scanType) {
        this.scanType = scanType;
    }

    public String getScanValue() {
        return scanValue;
    }

    public void setScanValue(final String scanValue) {
        this.scanValue = scanValue;
    }

    public ScanTarget getScanTarget() {
        return scanTarget;
    }

    public void setScanTarget(final ScanTarget scanTarget) {
        this.scanTarget = scanTarget;
    }

    /**
     * Returns null when setTargetId was never called or was given null.
     */
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(final Long targetId) {
        this.targetId = targetId;
    }

    public LinkTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(final LinkTargetType targetType) {
        this.targetType = targetType;
    }

    public String getUnlinkReason() {
        return unlinkReason;
    }

    public void setUnlinkReason(final String unlinkReason) {
        this.unlinkReason = unlinkReason;
    }

    public String getUnlinkReasonComment() {
        return unlinkReasonComment;
    }

    public void setUnlinkReasonComment(final String unlinkReasonComment) {
        this.unlinkReasonComment = unlinkReasonComment;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            TagUnlinkRequest that = (TagUnlinkRequest) o;
            // targetId goes through Objects.equals because it is a Long: comparing two Long
            // objects with != would compare references and could report equal ids as different.
            if (scanType != that.scanType || !Objects.equals(scanValue, that.scanValue) ||
                    scanTarget != that.scanTarget || !Objects.equals(targetId, that.targetId) ||
                    targetType != that.targetType ||
                    !Objects.equals(unlinkReason, that.unlinkReason) ||
                    !Objects.equals(unlinkReasonComment, that.unlinkReasonComment)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals, and each null field adds 0 to the hash.
        return Objects.hash(scanType, scanValue, scanTarget, targetId, targetType, unlinkReason, unlinkReasonComment);
    }
}
