/*
 * Holds one tracking sample from a module: the events that caused it, its time, position, speed,
 * heading, distance, battery, acceleration and simulation state. Every field is a nullable wrapper
 * type, so an absent reading stays null instead of turning into zero. The class is a serializable
 * bean with a no-argument constructor and plain getters and setters. equals and hashCode both go
 * over all fourteen fields in the same order, so two samples with the same values compare and hash
 * alike.
 */
package com.obvato.gateway.entity.trackingData;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

@ApiModel
public class TrackingData implements Serializable {

    /**
     * The kinds of event a sample can list in its events collection; the annotation exposes the
     * enum in the generated API model.
     */
    @ApiModel
    public enum TrackingDataEvent {
        NONE,
        TIMER,
        START_MOVING,
        STOP_MOVING,
        HEADING_CHANGE,
        BATTERY_ABOVE,
        BATTERY_BELOW,
        DISTANCE_TRAVELED,
        START_SPEEDING,
        STOP_SPEEDING,
        G_FORCE_VIOLATION,
        START_PRIVACY,
        STOP_PRIVACY
    }

    /**
     * The setter stores the caller's collection reference without copying it, so later changes to
     * that collection show through here; it also accepts null or an empty collection despite the
     * description.
     */
    @ApiModelProperty(value = "the event(s) that triggered the creation of this tracking data. This collection should not be empty.")
    private Collection<TrackingDataEvent> events;

    @ApiModelProperty(value = "the timestamp at which this tracking data was created.")
    private Date timeIndicator;

    @ApiModelProperty(value = "the longitude, in WGS84")
    private Double longitude;

    @ApiModelProperty(value = "the latitude, in WGS84")
    private Double latitude;

    /**
     * Short values go up to 32767, which bounds speed, maxSpeed, heading and batteryLevel.
     */
    @ApiModelProperty(value = "the velocity, in kph")
    private Short speed;

    /**
     * Kept alongside speed, and nothing here checks that speed stays at or below it.
     */
    @ApiModelProperty(value = "the maximum velocity, in kph.")
    private Short maxSpeed;

    @ApiModelProperty(value = "the heading, in degrees.")
    private Short heading;

    /**
     * A Long, so totals past the int range still fit.
     */
    @ApiModelProperty(value = "total distance the module has traveled, in meters.")
    private Long kmCounter;

    /**
     * Described as a percentage, so 0 to 100 is expected, but no range is enforced here.
     */
    @ApiModelProperty(value = "percentage battery is charged.")
    private Short batteryLevel;

    @ApiModelProperty(value = "whether or not the module is charging.")
    private Boolean charging;

    @ApiModelProperty(value = "X acceleration value, in G.")
    private Float accelerationX;

    @ApiModelProperty(value = "Y acceleration value, in G.")
    private Float accelerationY;

    @ApiModelProperty(value = "Z acceleration value, in G.")
    private Float accelerationZ;

    /**
     * A Boolean wrapper, so it can be true, false or unset.
     */
    @ApiModelProperty(value = "whether or not simulation is active (and GPS information is not real).")
    private Boolean simulationActive;

    /**
     * Leaves every field null; values are filled in one by one through the setters.
     */
    public TrackingData() {
    }

    public Collection<TrackingDataEvent> getEvents() {
        return events;
    }

    public void setEvents(final Collection<TrackingDataEvent> events) {
        this.events = events;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    public Short getSpeed() {
        return speed;
    }

    public void setSpeed(final Short speed) {
        this.speed = speed;
    }

    public Short getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(final Short maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Short getHeading() {
        return heading;
    }

    public void setHeading(final Short heading) {
        this.heading = heading;
    }

    public Long getKmCounter() {
        return kmCounter;
    }

    public void setKmCounter(final Long kmCounter) {
        this.kmCounter = kmCounter;
    }

    public Short getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(final Short batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public Boolean getCharging() {
        return charging;
    }

    public void setCharging(final Boolean charging) {
        this.charging = charging;
    }

    public Float getAccelerationX() {
        return accelerationX;
    }

    public void setAccelerationX(final Float accelerationX) {
        this.accelerationX = accelerationX;
    }

    public Float getAccelerationY() {
        return accelerationY;
    }

    public void setAccelerationY(final Float accelerationY) {
        this.accelerationY = accelerationY;
    }

    public Float getAccelerationZ() {
        return accelerationZ;
    }

    public void setAccelerationZ(final Float accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public Boolean getSimulationActive() {
        return simulationActive;
    }

    public void setSimulationActive(final Boolean simulationActive) {
        this.simulationActive = simulationActive;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also lets a subclass instance compare equal, and it rejects null without a
        // separate check.
        if (!(obj instanceof TrackingData)) {
            return false;
        }

        final TrackingData that = (TrackingData) obj;

        // Each field matches when both sides are null or the non-null side's equals agrees; Double
        // and Float equals compare bit patterns, so NaN equals NaN but 0.0 and -0.0 differ, and
        // events equality follows the concrete collection's equals, which is order-sensitive when
        // both are Lists.
        return (this.events != null ? this.events.equals(that.events) : that.events == null) &&
                (this.timeIndicator != null ? this.timeIndicator.equals(that.timeIndicator) : that.timeIndicator == null) &&
                (this.longitude != null ? this.longitude.equals(that.longitude) : that.longitude == null) &&
                (this.latitude != null ? this.latitude.equals(that.latitude) : that.latitude == null) &&
                (this.speed != null ? this.speed.equals(that.speed) : that.speed == null) &&
                (this.maxSpeed != null ? this.maxSpeed.equals(that.maxSpeed) : that.maxSpeed == null) &&
                (this.heading != null ? this.heading.equals(that.heading) : that.heading == null) &&
                (this.kmCounter != null ? this.kmCounter.equals(that.kmCounter) : that.kmCounter == null) &&
                (this.batteryLevel != null ? this.batteryLevel.equals(that.batteryLevel) : that.batteryLevel == null) &&
                (this.charging != null ? this.charging.equals(that.charging) : that.charging == null) &&
                (this.accelerationX != null ? this.accelerationX.equals(that.accelerationX) : that.accelerationX == null) &&
                (this.accelerationY != null ? this.accelerationY.equals(that.accelerationY) : that.accelerationY == null) &&
                (this.accelerationZ != null ? this.accelerationZ.equals(that.accelerationZ) : that.accelerationZ == null) &&
                (this.simulationActive != null ? this.simulationActive.equals(that.simulationActive) : that.simulationActive == null);
    }

    @Override
    public int hashCode() {
        // Starts from the events hash, then for each later field multiplies by 31 and adds that
        // field's hash, with null adding 0; with only simulationActive set to true, every earlier
        // step stays 0 and the result is Boolean.TRUE.hashCode(), 1231. Int arithmetic wraps on
        // overflow, so results can be negative.
        int result = this.events != null ? this.events.hashCode() : 0;
        result = 31 * result + (this.timeIndicator != null ? this.timeIndicator.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.speed != null ? this.speed.hashCode() : 0);
        result = 31 * result + (this.maxSpeed != null ? this.maxSpeed.hashCode() : 0);
        result = 31 * result + (this.heading != null ? this.heading.hashCode() : 0);
        result = 31 * result + (this.kmCounter != null ? this.kmCounter.hashCode() : 0);
        result = 31 * result + (this.batteryLevel != null ? this.batteryLevel.hashCode() : 0);
        result = 31 * result + (this.charging != null ? this.charging.hashCode() : 0);
        result = 31 * result + (this.accelerationX != null ? this.accelerationX.hashCode() : 0);
        result = 31 * result + (this.accelerationY != null ? this.accelerationY.hashCode() : 0);
        result = 31 * result + (this.accelerationZ != null ? this.accelerationZ.hashCode() : 0);
        result = 31 * result + (this.simulationActive != null ? this.simulationActive.hashCode() : 0);

        return result;
    }
}
