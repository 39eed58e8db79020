/*
 * Carries one message as a transfer object with the base type's position data, exposing each field
 * through plain getters and setters. The MESSAGE type sits in a static constant that
 * getDataTransferType returns, so every instance reports the same kind whatever its direction.
 * Equality needs the exact same class and a true super.equals, then compares all six own fields.
 * hashCode mixes the superclass hash with the same six fields, so equal objects hash alike.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * One message, sent as MESSAGE in both directions.
 */
@ApiModel
public class MessageDto extends DataTransferObjectWithPosition {

    /**
     * Shared by all instances and never set, so the transfer kind cannot vary per message.
     */
    private static final DataTransferType dataTransferType = DataTransferType.MESSAGE;

    @ApiModelProperty(required = false, value = "Unique id of the message")
    private Long id;

    @ApiModelProperty(required = true, value = "Content of the message")
    private String content;

    @ApiModelProperty(required = true, value = "Creation date of the message")
    private Date creationDate;

    @ApiModelProperty(required = true, value = "Direction of the message")
    private Direction direction;

    @ApiModelProperty(required = true, value = "Status of the message")
    private MessageStatusDto status;

    @ApiModelProperty(required = false, value = "Kind of message")
    private MessageTypeDto type;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(final Direction direction) {
        this.direction = direction;
    }

    public MessageStatusDto getStatus() {
        return status;
    }

    public void setStatus(final MessageStatusDto status) {
        this.status = status;
    }

    public MessageTypeDto getType() {
        return type;
    }

    public void setType(final MessageTypeDto type) {
        this.type = type;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test rejects subclasses, and super.equals brings the inherited fields into
        // the comparison; without it, two messages that differ only in inherited data would
        // compare equal.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final MessageDto that = (MessageDto) o;
        // Objects.equals treats two nulls as equal, so a message without an id equals another
        // without one when the other fields match; Date values compare by their millisecond time.
        return Objects.equals(id, that.id)
                && Objects.equals(content, that.content)
                && Objects.equals(creationDate, that.creationDate)
                && Objects.equals(direction, that.direction)
                && Objects.equals(status, that.status)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, content, creationDate, direction, status, type);
    }
}
