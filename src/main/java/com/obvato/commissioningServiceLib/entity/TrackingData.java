/*
 * Records one tracking sample: time, position, speed readings, heading, a distance counter,
 * battery state, acceleration on three axes, person and unit ids, and the events that produced it,
 * typed by the nested TrackingDataEvent enum. Every reading is a wrapper type and can be null, and
 * no setter checks ranges. equals and hashCode cover all seventeen fields, including the event
 * collection.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * One tracking record: position, speed, battery and the tracking events that caused it.
 * Readings that are not known stay null.
 */
public class TrackingData implements Serializable {
    private Long id;
    private Date timeIndicator;
    /**
     * Double values compare through Double.equals, which compares bit patterns. NaN matches NaN,
     * but 0.0 does not match -0.0, so two samples at latitude 0.0 and -0.0 are unequal.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Short, like maxSpeed, heading and batteryLevel, holds -32768 to 32767. Casting a larger int
     * reading into it wraps around: 40000 becomes -25536.
     */
    private Short speed;
    private Short maxSpeed;
    private Short heading;
    private Long kmCounter;
    private Short batteryLevel;
    private Boolean charging;
    private Boolean simulationActive;
    private Float accelerationX;
    private Float accelerationY;
    private Float accelerationZ;
    private Long personId;
    private Long unitId;
    /**
     * In equals this is compared with the stored collection's own equals. For a List the order of
     * events matters, and a List never equals a Set that holds the same events.
     */
    private Collection<TrackingDataEvent> events;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Short getSpeed() {
        return speed;
    }

    public void setSpeed(Short speed) {
        this.speed = speed;
    }

    public Short getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Short maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Short getHeading() {
        return heading;
    }

    public void setHeading(Short heading) {
        this.heading = heading;
    }

    public Long getKmCounter() {
        return kmCounter;
    }

    public void setKmCounter(Long kmCounter) {
        this.kmCounter = kmCounter;
    }

    public Short getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Short batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Returns the Boolean itself, which may be null. Using it directly in a condition unboxes it
     * and throws NullPointerException when it is null; Boolean.TRUE.equals(...) avoids that.
     */
    public Boolean isCharging() {
        return charging;
    }

    public void setCharging(Boolean charging) {
        this.charging = charging;
    }

    public Boolean isSimulationActive() {
        return simulationActive;
    }

    public void setSimulationActive(Boolean simulationActive) {
        this.simulationActive = simulationActive;
    }

    public Float getAccelerationX() {
        return accelerationX;
    }

    public void setAccelerationX(Float accelerationX) {
        this.accelerationX = accelerationX;
    }

    public Float getAccelerationY() {
        return accelerationY;
    }

    public void setAccelerationY(Float accelerationY) {
        this.accelerationY = accelerationY;
    }

    public Float getAccelerationZ() {
        return accelerationZ;
    }

    public void setAccelerationZ(Float accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Collection<TrackingDataEvent> getEvents() {
        return events;
    }

    /**
     * Keeps the caller's collection rather than a copy. Later changes to that collection show up
     * in this record and in its hash code.
     */
    public void setEvents(Collection<TrackingDataEvent> events) {
        this.events = events;
    }

    /**
     * Event that caused a tracking record. Stored by name.
     */
    public enum TrackingDataEvent {
        /**
         * Renaming a constant changes its name(). A value stored under the old name then no longer
         * maps back through valueOf, which throws IllegalArgumentException.
         */
        START_MOVING,
        STOP_MOVING,
        START_SPEEDING,
        STOP_SPEEDING,
        HEADING_CHANGE,
        TIMER,
        DISTANCE_TRAVELED,
        BATTERY_BELOW,
        BATTERY_ABOVE,
        START_PRIVACY,
        STOP_PRIVACY,
        G_FORCE_VIOLATION,
        SPEED_ABOVE_THRESHOLD,
        SPEED_BELOW_THRESHOLD
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackingData that = (TrackingData) o;
        return Objects.equals(id, that.id)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(speed, that.speed)
                && Objects.equals(maxSpeed, that.maxSpeed)
                && Objects.equals(heading, that.heading)
                && Objects.equals(kmCounter, that.kmCounter)
                && Objects.equals(batteryLevel, that.batteryLevel)
                && Objects.equals(charging, that.charging)
                && Objects.equals(simulationActive, that.simulationActive)
                && Objects.equals(accelerationX, that.accelerationX)
                && Objects.equals(accelerationY, that.accelerationY)
                && Objects.equals(accelerationZ, that.accelerationZ)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(events, that.events);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the values into an array and combines their hashes. Changing any
        // field, including adding an element to events, changes the result.
        return Objects.hash(id, timeIndicator, latitude, longitude, speed, maxSpeed, heading, kmCounter, batteryLevel, charging, simulationActive, accelerationX, accelerationY, accelerationZ, personId, unitId, events);
    }
}
