/*
 * Carries one message as a mutable bean: an id and a separate serverId, a type, direction and
 * status taken from enums, the text and creation date, person and unit ids, a position split into
 * latitude and longitude, and an odometer reading. Every field starts as null and all twelve take
 * part in equals and hashCode. Changing the status through setStatus therefore makes the message
 * unequal to an earlier copy and changes its hash.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Message between the server and a person or unit.
 */
public class Message implements Serializable {
    private Long id;
    /**
     * Held and compared independently of id; nothing in this class derives one from the other.
     */
    private Long serverId;
    /**
     * Enum fields are compared with Objects.equals, which for enum constants is identity; a null
     * type, direction or status only equals another null.
     */
    private MessageType type;
    private MessageDirection direction;
    private MessageStatus status;
    private String content;
    /**
     * The getter returns this same Date object, so changing it in place alters the message's
     * equality and hash.
     */
    private Date creationDate;
    private Long personId;
    private Long unitId;
    /**
     * Boxed, so a missing position is null rather than 0.0; Double.equals treats 0.0 and -0.0 as
     * different values.
     */
    private Double latitude;
    private Double longitude;
    private Long odometer;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public MessageDirection getDirection() {
        return direction;
    }

    public void setDirection(MessageDirection direction) {
        this.direction = direction;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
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
        // getClass makes an instance of any subclass unequal to a plain Message.
        if (o == null || getClass() != o.getClass()) return false;
        Message that = (Message) o;
        return Objects.equals(id, that.id)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(type, that.type)
                && Objects.equals(direction, that.direction)
                && Objects.equals(status, that.status)
                && Objects.equals(content, that.content)
                && Objects.equals(creationDate, that.creationDate)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(odometer, that.odometer);
    }

    @Override
    public int hashCode() {
        // Covers the same twelve fields as equals. A message used as a HashMap key or kept in a
        // HashSet must not be changed while it is there, or it is filed under a stale hash.
        return Objects.hash(id, serverId, type, direction, status, content, creationDate, personId, unitId, latitude, longitude, odometer);
    }
}
