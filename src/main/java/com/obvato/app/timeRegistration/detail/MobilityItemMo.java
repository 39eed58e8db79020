/*
 * Describes one mobility item by its optional duration in hours and distance in kilometres, and by
 * its required MobilityRole and MobilityDirection. Duration and distance are boxed Floats, so
 * either may be absent. equals and hashCode use all four fields.
 */
package com.obvato.app.timeRegistration.detail;

import com.obvato.app.timeRegistration.registration.MobilityDirection;
import com.obvato.app.timeRegistration.registration.MobilityRole;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model for a specific mobility item.
 */
@ApiModel
public class MobilityItemMo implements Serializable {

    /**
     * A boxed Float lets the duration stay null when it is not given, matching required = false.
     * The same holds for distance below.
     */
    @ApiModelProperty(required = false, value = "The duration in hours")
    private Float duration;

    @ApiModelProperty(required = false, value = "The distance in KM")
    private Float distance;

    @ApiModelProperty(required = true, value = "The role of the person")
    private MobilityRole role;

    @ApiModelProperty(required = true, value = "The direction of travel")
    private MobilityDirection direction;

    /**
     * Getter for duration.
     *
     * @return duration
     */
    public Float getDuration() {
        return this.duration;
    }

    /**
     * Setter for duration.
     *
     * @param duration
     */
    public void setDuration(final Float duration) {
        this.duration = duration;
    }

    /**
     * Getter for distance.
     *
     * @return distance
     */
    public Float getDistance() {
        return this.distance;
    }

    /**
     * Setter for distance.
     *
     * @param distance
     */
    public void setDistance(final Float distance) {
        this.distance = distance;
    }

    /**
     * Getter for role.
     *
     * @return role
     */
    public MobilityRole getRole() {
        return this.role;
    }

    /**
     * Setter for role.
     *
     * @param role
     */
    public void setRole(final MobilityRole role) {
        this.role = role;
    }

    /**
     * Getter for direction.
     *
     * @return direction
     */
    public MobilityDirection getDirection() {
        return this.direction;
    }

    /**
     * Setter for direction.
     *
     * @param direction
     */
    public void setDirection(final MobilityDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final MobilityItemMo that = (MobilityItemMo) o;
                // Objects.equals on two Floats uses Float.equals, which compares bit patterns: two
                // NaN durations match, while 0.0f and -0.0f do not. Role and direction match only
                // when both hold the very same object or both are null.
                if (!Objects.equals(this.duration, that.duration) || !Objects.equals(this.distance, that.distance)
                        || this.role != that.role || this.direction != that.direction) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Covers the same four fields as equals. A null duration or distance contributes 0 inside
        // Objects.hash, so unset values still hash without error.
        return Objects.hash(this.duration, this.distance, this.role, this.direction);
    }
}
