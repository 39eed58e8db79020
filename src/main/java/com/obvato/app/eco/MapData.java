/*
 * Serializable Swagger model for one sampled position on a map. It holds coordinates, optional
 * speed, speed limit and acceleration readings, a violation flag with the list of violation kinds,
 * and an optional timestamp. Getters and setters pass values through unchanged, and equals and
 * hashCode cover all nine fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class MapData implements Serializable {
    @ApiModelProperty(required = true, value = "longitude")
    private double lon;

    @ApiModelProperty(required = true, value = "latitude")
    private double lat;

    /**
     * Boxed Short values, so a missing speed or speed limit is null rather than 0.
     */
    @ApiModelProperty(required = false, value = "The speed")
    private Short speed;

    @ApiModelProperty(required = false, value = "The max allowed speed, if known")
    private Short maxSpeed;

    /**
     * accelerationX is along the direction of travel and accelerationY is lateral. These appear to
     * match the X and Y variants of the G-force entries in ViolationType.
     */
    @ApiModelProperty(required = false, value = "The acceleration along the x-axis (acceleration/deceleration)")
    private Double accelerationX;

    @ApiModelProperty(required = false, value = "The acceleration along the y-axis (lateral)")
    private Double accelerationY;

    /**
     * The flag and violationTypes are set independently. Nothing in this class makes the flag true
     * when the list is non-empty, so producers must keep them consistent.
     */
    @ApiModelProperty(required = true, value = "Is there a violation at this position")
    private boolean inViolation;

    @ApiModelProperty(required = true, value = "The type of violations")
    private Collection<ViolationType> violationTypes;

    /**
     * Date is mutable, and both accessors pass the same instance through. A caller that changes
     * the returned Date changes this object and its hash.
     */
    @ApiModelProperty(required = false, value = "The timestamp of violations")
    private Date timestamp;

    public double getLon() { return lon; }

    public void setLon(double lon) { this.lon = lon; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public Short getSpeed() { return speed; }

    public void setSpeed(Short speed) { this.speed = speed; }

    public Short getMaxSpeed() { return maxSpeed; }

    public void setMaxSpeed(Short maxSpeed) { this.maxSpeed = maxSpeed; }

    public Double getAccelerationX() { return accelerationX; }

    public void setAccelerationX(Double accelerationX) { this.accelerationX = accelerationX; }

    public Double getAccelerationY() { return accelerationY; }

    public void setAccelerationY(Double accelerationY) { this.accelerationY = accelerationY; }

    public boolean isInViolation() { return inViolation; }

    public void setInViolation(boolean inViolation) { this.inViolation = inViolation; }

    public Collection<ViolationType> getViolationTypes() { return violationTypes; }

    public void setViolationTypes(Collection<ViolationType> violationTypes) { this.violationTypes = violationTypes; }

    public Date getTimestamp() { return timestamp; }

    public void setTimestamp(Date timestamp) { this.timestamp = timestamp; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MapData mapData = (MapData) o;
        // Coordinates use Double.compare, so NaN matches NaN. The boxed readings use
        // Objects.equals, so null matches only null. violationTypes is compared by its
        // collection's own equals, which for lists depends on order.
        return Double.compare(mapData.lon, lon) == 0 &&
                Double.compare(mapData.lat, lat) == 0 &&
                inViolation == mapData.inViolation &&
                Objects.equals(speed, mapData.speed) &&
                Objects.equals(maxSpeed, mapData.maxSpeed) &&
                Objects.equals(accelerationX, mapData.accelerationX) &&
                Objects.equals(accelerationY, mapData.accelerationY) &&
                Objects.equals(violationTypes, mapData.violationTypes) &&
                Objects.equals(timestamp, mapData.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lon, lat, speed, maxSpeed, accelerationX, accelerationY, inViolation, violationTypes, timestamp);
    }
}
