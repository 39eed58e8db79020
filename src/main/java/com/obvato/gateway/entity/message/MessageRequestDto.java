/*
 * Holds the optional filters of a message request: one message id, a maximum count, and a start
 * and stop date. Each filter is a nullable wrapper, so an unset filter is null rather than zero.
 * Every instance returns MESSAGE_REQUEST as its type, and equals and hashCode combine the
 * inherited state with all four filters.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Asks the server for messages, sent as MESSAGE_REQUEST.
 */
@ApiModel
public class MessageRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.MESSAGE_REQUEST;

    @ApiModelProperty(required = false, value = "Id of one requested message")
    private Long messageId;

    /**
     * A boxed Integer, so null means unset, and null differs from an explicit 0 both in equals and
     * in the hash.
     */
    @ApiModelProperty(required = false, value = "Maximum number of messages")
    private Integer amount;

    @ApiModelProperty(required = false, value = "Start of the requested period")
    private Date start;

    @ApiModelProperty(required = false, value = "End of the requested period")
    private Date stop;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(final Long messageId) {
        this.messageId = messageId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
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
        final MessageRequestDto that = (MessageRequestDto) o;
        // Two requests with the same filters are unequal when one leaves stop null and the other
        // sets it, because null matches only null.
        return Objects.equals(messageId, that.messageId)
                && Objects.equals(amount, that.amount)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), messageId, amount, start, stop);
    }
}
