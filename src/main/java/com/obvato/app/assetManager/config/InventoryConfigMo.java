/*
 * Holds the settings for an inventory count: the unit statuses offered to the user, the default
 * status for a unit that is not found, and whether the user may pick another status. Instances are
 * built through the implicit no-argument constructor and setters, and all three fields take part
 * in equality and hashing.
 */
package com.obvato.app.assetManager.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * The configuration settings for performing an inventory.
 */
@ApiModel
public class InventoryConfigMo {

    /**
     * The statuses offered during an inventory; null until set, and compared in equals through the
     * concrete collection's own equals.
     */
    @ApiModelProperty(required = false, value = "The possible unit statuses")
    private Collection<UnitStatusMo> statuses;

    /**
     * The default status to use when inventory can not be found.
     */
    @ApiModelProperty(required = false, value = "The default status when inventory can not be found")
    private Long defaultInventoryNotFoundStatus;

    /**
     * Allow selecting a different one than the default when doing inventory.
     */
    @ApiModelProperty(required = false, value = "Whether or not the user can override the default inventory missing status")
    private boolean allowInventoryNotFoundStatusOverride;

    public Long getDefaultInventoryNotFoundStatus() {
        return defaultInventoryNotFoundStatus;
    }

    public void setDefaultInventoryNotFoundStatus(Long defaultInventoryNotFoundStatus) {
        this.defaultInventoryNotFoundStatus = defaultInventoryNotFoundStatus;
    }

    /**
     * The override flag is a primitive, so an instance that was never given a value reports false.
     */
    public boolean isAllowInventoryNotFoundStatusOverride() {
        return allowInventoryNotFoundStatusOverride;
    }

    public void setAllowInventoryNotFoundStatusOverride(boolean allowInventoryNotFoundStatusOverride) {
        this.allowInventoryNotFoundStatusOverride = allowInventoryNotFoundStatusOverride;
    }

    public Collection<UnitStatusMo> getStatuses() {
        return statuses;
    }

    public void setStatuses(Collection<UnitStatusMo> statuses) {
        this.statuses = statuses;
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
        InventoryConfigMo that = (InventoryConfigMo) o;
        // Two configs match only when the flag, the nullable default id and the status collection
        // all match, with two nulls counting as equal.
        return allowInventoryNotFoundStatusOverride == that.allowInventoryNotFoundStatusOverride
                && Objects.equals(defaultInventoryNotFoundStatus, that.defaultInventoryNotFoundStatus)
                && Objects.equals(statuses, that.statuses);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(defaultInventoryNotFoundStatus, allowInventoryNotFoundStatusOverride, statuses);
    }
}
