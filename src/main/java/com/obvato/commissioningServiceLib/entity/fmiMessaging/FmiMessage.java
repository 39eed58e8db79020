/*
 * Holds one FMI text message: an id, a string message id with a separate int size, its type,
 * direction and status from the message enums, the text, a timestamp, and a latitude and
 * longitude. It is a mutable serializable bean; equals and hashCode cover all ten fields,
 * comparing the coordinates with Double.compare and the timestamp with Date.equals.
 */
package com.obvato.commissioningServiceLib.entity.fmiMessaging;

import com.obvato.commissioningServiceLib.entity.message.MessageDirection;
import com.obvato.commissioningServiceLib.entity.message.MessageStatus;
import com.obvato.commissioningServiceLib.entity.message.MessageType;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Text message exchanged with the navigator over FMI.
 */
public class FmiMessage implements Serializable {
    private Long id;
    private String messageId;
    /**
     * Stored on its own and never derived from messageId; setting one does not update the other.
     */
    private int messageIdSize;
    private MessageType messageType;
    private MessageDirection direction;
    private MessageStatus status;
    private String text;
    /**
     * Date is mutable and held by reference, so changing the Date passed in or returned also
     * changes this message and its hash.
     */
    private Date timestamp;
    /**
     * Primitive doubles, so 0.0 when never set; this class has no separate marker for a missing
     * position.
     */
    private double latitude;
    private double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageIdSize() {
        return messageIdSize;
    }

    public void setMessageIdSize(int messageIdSize) {
        this.messageIdSize = messageIdSize;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FmiMessage that = (FmiMessage) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, so a longitude of
        // -0.0 makes an otherwise identical message unequal to one with 0.0.
        return Objects.equals(id, that.id)
                && Objects.equals(messageId, that.messageId)
                && messageIdSize == that.messageIdSize
                && Objects.equals(messageType, that.messageType)
                && Objects.equals(direction, that.direction)
                && Objects.equals(status, that.status)
                && Objects.equals(text, that.text)
                && Objects.equals(timestamp, that.timestamp)
                && Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the doubles into Double, whose hash follows the same bit rules as
        // Double.compare, keeping hashing consistent with equals.
        return Objects.hash(id, messageId, messageIdSize, messageType, direction, status, text, timestamp, latitude, longitude);
    }
}
