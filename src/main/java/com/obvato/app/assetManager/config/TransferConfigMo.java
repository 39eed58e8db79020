package com.obvato.app.assetManager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * The configuration settings for transferring assets.
 */
@ApiModel
public class TransferConfigMo {

    /**
     * Whether or not the source ePOD is required.
     */
    @ApiModelProperty(required = false, value = "Whether or not a source POD is required for transferS (null = optional, true = required, false = forbidden)")
    private Boolean sourcePOD;

    /**
     * Whether or not the target ePOD is required.
     */
    @ApiModelProperty(required = false, value = "Whether or not a TARGET POD is required for transferS (null = optional, true = required, false = forbidden)")
    private Boolean targetPOD;

    /**
     * A plain string whose allowable values are only documented; nothing here rejects other
     * values.
     */
    @ApiModelProperty(required = true, value = "Confirmation Policy" , allowableValues = "ALWAYS,NEVER,ASK")
    private String confirmationPolicy;

    /**
     * The default status to use for assets in transit.
     */
    @ApiModelProperty(required = false, value = "The default status for assets in transit")
    private Long defaultInTransitStatus;

    /**
     * Possible statuses may be null.
     */
    @ApiModelProperty(required = false, value = "The possible unit statuses")
    private Collection<UnitStatusMo> statuses;

    /**
     * Allow selecting a different one than the default when transferring an asset.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default transit status")
    private boolean allowInTransitStatusOverride;

    /**
     * Get the source pod.
     *
     * @return The source pod
     */
    public Boolean getSourcePOD() {
        // Three states: null optional, true required, false forbidden; check for null before
        // unboxing.
        return sourcePOD;
    }

    /**
     * Set the source pod.
     *
     * @param sourcePOD
     *            The source pod
     */
    public void setSourcePOD(Boolean sourcePOD) {
        this.sourcePOD = sourcePOD;
    }

    /**
     * Get the target pod.
     *
     * @return The target pod
     */
    public Boolean getTargetPOD() {
        // Same three states as the source value.
        return targetPOD;
    }

    /**
     * Set the target pod.
     *
     * @param targetPOD
     *            The target pod
     */
    public void setTargetPOD(Boolean targetPOD) {
        this.targetPOD = targetPOD;
    }

    /**
     * Get the default in transit status.
     *
     * @return The default transit status
     */
    public Long getDefaultInTransitStatus() {
        // May be null.
        return defaultInTransitStatus;
    }

    /**
     * Set the default transit status.
     *
     * @param defaultInTransitStatus
     *            The future default transit status
     */
    public void setDefaultInTransitStatus(Long defaultInTransitStatus) {
        this.defaultInTransitStatus = defaultInTransitStatus;
    }

    /**
     * Primitive flag; absent means false.
     */
    public boolean isAllowInTransitStatusOverride() {
        return allowInTransitStatusOverride;
    }

    public void setAllowInTransitStatusOverride(boolean allowInTransitStatusOverride) {
        this.allowInTransitStatusOverride = allowInTransitStatusOverride;
    }

    public Collection<UnitStatusMo> getStatuses() {
        return statuses;
    }

    public void setStatuses(Collection<UnitStatusMo> statuses) {
        // The caller's collection is kept by reference.
        this.statuses = statuses;
    }

    /**
     * @return the confirmationPolicy
     */
    public String getConfirmationPolicy() {
        return confirmationPolicy;
    }

    /**
     * @param confirmationPolicy the confirmationPolicy to set
     */
    public void setConfirmationPolicy(String confirmationPolicy) {
        // Stored without validation against ALWAYS, NEVER or ASK; comparison is case-sensitive.
        this.confirmationPolicy = confirmationPolicy;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TransferConfigMo that = (TransferConfigMo) o;
        // The confirmation policy is compared as a string, so differing case makes two configs
        // unequal.
        return allowInTransitStatusOverride == that.allowInTransitStatusOverride
                && Objects.equals(sourcePOD, that.sourcePOD)
                && Objects.equals(targetPOD, that.targetPOD)
                && Objects.equals(defaultInTransitStatus, that.defaultInTransitStatus)
                && Objects.equals(statuses, that.statuses)
            && Objects.equals(confirmationPolicy, that.confirmationPolicy);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Covers the same six fields as equals.
        return Objects.hash(sourcePOD, targetPOD, defaultInTransitStatus, allowInTransitStatusOverride, statuses,
            confirmationPolicy);
    }
}
