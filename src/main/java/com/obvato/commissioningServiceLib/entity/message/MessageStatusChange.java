/*
 * Records a change of one message to a MessageStatus, with the time, the person and unit ids,
 * latitude, longitude and an odometer reading. The message is referred to only by its Long
 * messageId, not by a Message object, so equality does not depend on the message's content. All
 * nine fields start null, are set through setters and are compared in equals and hashCode.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Status change of a message.
 */
public class MessageStatusChange implements Serializable {
    private Long id;
    /**
     * Only the id of the message is kept; nothing here checks that a message with this id exists.
     */
    private Long messageId;
    /**
     * Compared by identity of the enum constant; null matches only null.
     */
    private MessageStatus status;
    /**
     * Returned as the same Date object, so changing it in place changes this record's equality and
     * hash.
     */
    private Date timestamp;
    private Long personId;
    private Long unitId;
    /**
     * Boxed, so an absent position is null rather than 0.0; latitude and longitude are compared
     * separately with Double.equals.
     */
    private Double latitude;
    private Double longitude;
    /**
     * A whole Long reading, null when absent.
     */
    private Long odometer;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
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

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps instances of subclasses unequal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        MessageStatusChange that = (MessageStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(messageId, that.messageId)
                && Objects.equals(status, that.status)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(odometer, that.odometer);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals; change none of them while the object sits in a
        // HashSet or serves as a HashMap key.
        return Objects.hash(id, messageId, status, timestamp, personId, unitId, latitude, longitude, odometer);
    }
}
