/*
 * Represents a plain text message with its creation time and direction, and reports SIMPLE_MESSAGE
 * as its type. It extends the plain base type rather than the one with position data and has no id
 * or status. Equality and hashing both cover the inherited state plus text, creation timestamp and
 * direction.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * A plain text message, sent as SIMPLE_MESSAGE.
 */
@ApiModel
public class SimpleMessage extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.SIMPLE_MESSAGE;

    @ApiModelProperty(required = true, value = "Text of the message")
    private String text;

    @ApiModelProperty(required = true, value = "Creation timestamp of the message")
    private Date creationTimestamp;

    /**
     * Set to CLIENT_TO_SERVER or SERVER_TO_CLIENT; null is also accepted and compares equal only
     * to null.
     */
    @ApiModelProperty(required = true, value = "Direction of the message")
    private Direction direction;

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public Date getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(final Date creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(final Direction direction) {
        this.direction = direction;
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
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final SimpleMessage that = (SimpleMessage) o;
        // Text compares with String.equals, so a difference in case or trailing whitespace makes
        // two messages unequal.
        return Objects.equals(text, that.text)
                && Objects.equals(creationTimestamp, that.creationTimestamp)
                && Objects.equals(direction, that.direction);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects always get equal hashes.
        return Objects.hash(super.hashCode(), text, creationTimestamp, direction);
    }
}
