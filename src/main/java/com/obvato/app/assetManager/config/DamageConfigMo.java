/*
 * Holds the settings for reporting damages: the unit statuses offered to the user, a default
 * status for a new damage and one for a fixed damage, and for each default a flag saying whether
 * the user may pick another status. The defaults are nullable Long ids, while the override flags
 * are primitive booleans that stay false until set. Instances are built through the implicit
 * no-argument constructor and setters, and equality and hashing span all five fields.
 */
package com.obvato.app.assetManager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * The configuration settings for reporting damages.
 */
@ApiModel
public class DamageConfigMo {

    /**
     * The statuses a user can choose from; null until set, and equals compares it through the
     * concrete collection's own equals.
     */
    @ApiModelProperty(required = false, value = "The possible unit statuses")
    private Collection<UnitStatusMo> statuses;

    /**
     * The default status to use for damages.
     */
    @ApiModelProperty(required = false, value = "The default unit status for damages")
    private Long defaultDamageStatus;

    /**
     * Nullable id of the status applied when a damage is marked fixed, the counterpart of
     * defaultDamageStatus.
     */
    @ApiModelProperty(required = false, value = "The default unit status for fixed damages")
    private Long defaultDamageFixedStatus;

    /**
     * Allow selecting a different one than the default when reporting a damage.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default damage status")
    private boolean allowDamageStatusOverride;

    /**
     * Whether the user may replace the fixed-damage default with another status; false unless set.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default damage-fixed status")
    private boolean allowDamageFixedStatusOverride;


    /**
     * Get the default damage status.
     *
     * @return The default damage status
     */
    public Long getDefaultDamageStatus() {
        return defaultDamageStatus;
    }

    /**
     * Set the default damage status.
     *
     * @param defaultDamageStatus
     *            The default damage status
     */
    public void setDefaultDamageStatus(Long defaultDamageStatus) {
        this.defaultDamageStatus = defaultDamageStatus;
    }

    public Long getDefaultDamageFixedStatus() {
        return defaultDamageFixedStatus;
    }

    public void setDefaultDamageFixedStatus(Long defaultDamageFixedStatus) {
        this.defaultDamageFixedStatus = defaultDamageFixedStatus;
    }

    public boolean isAllowDamageStatusOverride() {
        return allowDamageStatusOverride;
    }

    public void setAllowDamageStatusOverride(boolean allowDamageStatusOverride) {
        this.allowDamageStatusOverride = allowDamageStatusOverride;
    }

    public Collection<UnitStatusMo> getStatuses() {
        return statuses;
    }

    public void setStatuses(Collection<UnitStatusMo> statuses) {
        this.statuses = statuses;
    }


    public boolean isAllowDamageFixedStatusOverride() {
        return allowDamageFixedStatusOverride;
    }

    public void setAllowDamageFixedStatusOverride(boolean allowDamageFixedStatusOverride) {
        this.allowDamageFixedStatusOverride = allowDamageFixedStatusOverride;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DamageConfigMo that = (DamageConfigMo) o;
        // The primitive flags are compared first with ==, then the nullable ids and the status
        // collection through Objects.equals, which counts two nulls as equal.
        return allowDamageStatusOverride == that.allowDamageStatusOverride
                && allowDamageFixedStatusOverride == that.allowDamageFixedStatusOverride
                && Objects.equals(defaultDamageStatus, that.defaultDamageStatus)
                && Objects.equals(defaultDamageFixedStatus, that.defaultDamageFixedStatus)
                && Objects.equals(statuses, that.statuses);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(defaultDamageStatus, defaultDamageFixedStatus, allowDamageStatusOverride, allowDamageFixedStatusOverride,
                statuses);
    }
}
