/*
 * Wraps the list of messages returned for a message request and reports MESSAGE_RESPONSE as its
 * type. Equality needs the same class, equal inherited state and equal message lists.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Messages that answer a message request, sent as MESSAGE_RESPONSE.
 */
@ApiModel
public class MessageResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.MESSAGE_RESPONSE;

    @ApiModelProperty(required = true, value = "The messages")
    private List<MessageDto> messages;

    public List<MessageDto> getMessages() {
        return messages;
    }

    /**
     * Stores the given list itself, so later changes to that list also change what equals and
     * hashCode see.
     */
    public void setMessages(final List<MessageDto> messages) {
        this.messages = messages;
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
        final MessageResponseDto that = (MessageResponseDto) o;
        // List equality is ordered and element by element through MessageDto.equals, so the same
        // messages in another order make two responses unequal.
        return Objects.equals(messages, that.messages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), messages);
    }
}
