/*
 * Serializable request describing the link between a scanned value and a target item: what was
 * scanned, whether it was a code or a tag, the target type and id, an optional identifier type, a
 * tool name and a flag for ignoring license soft limits. All eight fields are filled through
 * setters and all take part in both equals and hashCode, so equal requests always hash alike.
 * Fields that are never set keep their defaults: null for the object fields, 0 for targetId and
 * false for overrideSoftLimit.
 */
package com.obvato.app.enrollment.linking;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Request to link a scanned value to an item
 */

@ApiModel
public class TagLinkRequest implements Serializable {

    /**
     * The scan type
     */
    @ApiModelProperty(required = true, value = "The scan type")
    private ScanType scanType;
    /**
     * The scanned value
     */
    @ApiModelProperty(required = true, value = "The scanned value")
    private String scanValue;
    /**
     * If the scanned value is code or tag
     */
    @ApiModelProperty(required = true, value = "Specify if code or tag")
    private ScanTarget scanTarget;
    /**
     * The entity that should be linked with the scanned value
     */
    @ApiModelProperty(required = true, value = "The type of item to link to")
    private LinkTargetType targetType;
    /**
     * The id of the item to link to
     */
    @ApiModelProperty(required = true, value = "The id of the item to link to")
    private long targetId;
    /**
     * If the soft limit (if any) should be ignored
     */
    @ApiModelProperty(required = false, value = "If the license soft limits (if any) should be ignored")
    private boolean overrideSoftLimit = false;
    /**
     * The type of the scanned value
     */
    @ApiModelProperty(required = false, value = "Specify the scanValue type")
    private TagIdentifierType identifierType;

    /**
     * Name of the tool
     */
    @ApiModelProperty("The name of the tool")
    private String toolName;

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

    public LinkTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(final LinkTargetType targetType) {
        this.targetType = targetType;
    }

    public long getTargetId() {
        // targetId is a primitive, so an id that was never set reads as 0 rather than null, and
        // this object gives no way to tell it apart from a real id of 0.
        return targetId;
    }

    public void setTargetId(final long targetId) {
        this.targetId = targetId;
    }

    public boolean isOverrideSoftLimit() {
        return overrideSoftLimit;
    }

    public void setOverrideSoftLimit(final boolean overrideSoftLimit) {
        this.overrideSoftLimit = overrideSoftLimit;
    }

    /**
     * Stays null when the request carries no identifier type, and equals then treats two such
     * requests as matching on this field.
     */
    public TagIdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(final TagIdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(final String toolName) {
        this.toolName = toolName;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            TagLinkRequest that = (TagLinkRequest) o;
            // scanTarget, targetType and identifierType are enums, so comparing them with != is
            // enough because each constant exists only once. The strings go through
            // Objects.equals, so two nulls count as equal.
            if (targetId != that.targetId || overrideSoftLimit != that.overrideSoftLimit ||
                    scanType != that.scanType || !Objects.equals(scanValue, that.scanValue) ||
                    scanTarget != that.scanTarget || targetType != that.targetType ||
                    identifierType != that.identifierType || !Objects.equals(toolName, that.toolName)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes targetId and overrideSoftLimit and counts null fields as 0. It covers
        // the same fields as equals, so any field added to one must also be added to the other.
        return Objects.hash(
                scanType,
                scanValue,
                scanTarget,
                targetType,
                targetId,
                overrideSoftLimit,
                identifierType,
                toolName);
    }
}
