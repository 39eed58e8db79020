/*
 * Reports that one message, named by its id, moved to a new status at a given time, and carries
 * the base type's position data. Every instance returns MESSAGE_STATUS_CHANGE as its type. equals
 * and hashCode both cover the inherited state plus message id, status and timestamp, so two
 * changes to the same message at different times stay distinct.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Status change of one message, sent as MESSAGE_STATUS_CHANGE.
 */
@ApiModel
public class MessageStatusChangeDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.MESSAGE_STATUS_CHANGE;

    @ApiModelProperty(required = true, value = "Id of the message")
    private Long messageId;

    /**
     * Any of the four MessageStatusDto values may be set; nothing here limits which transitions
     * are allowed.
     */
    @ApiModelProperty(required = true, value = "The new status")
    private MessageStatusDto status;

    @ApiModelProperty(required = true, value = "Timestamp of the change")
    private Date timestamp;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(final Long messageId) {
        this.messageId = messageId;
    }

    public MessageStatusDto getStatus() {
        return status;
    }

    public void setStatus(final MessageStatusDto status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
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
        final MessageStatusChangeDto that = (MessageStatusChangeDto) o;
        // The enum status compares by identity through Objects.equals, and the timestamp compares
        // by millisecond value, so a change recorded one millisecond later is a different object.
        return Objects.equals(messageId, that.messageId)
                && Objects.equals(status, that.status)
                && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), messageId, status, timestamp);
    }
}
