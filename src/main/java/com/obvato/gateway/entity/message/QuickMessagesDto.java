/*
 * Carries the list of predefined quick message texts and reports QUICK_MESSAGES as its type. Two
 * instances are equal only when they share the same class, have equal inherited state and hold
 * equal text lists.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The predefined quick message texts, sent as QUICK_MESSAGES.
 */
@ApiModel
public class QuickMessagesDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.QUICK_MESSAGES;

    @ApiModelProperty(required = true, value = "The quick message texts")
    private List<String> quickMessages;

    public List<String> getQuickMessages() {
        return quickMessages;
    }

    /**
     * Keeps the given list by reference, so later edits to it alter the equals and hashCode
     * results of this object.
     */
    public void setQuickMessages(final List<String> quickMessages) {
        this.quickMessages = quickMessages;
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
        final QuickMessagesDto that = (QuickMessagesDto) o;
        // Order matters: the same texts in a different order give unequal objects, and an empty
        // list differs from null.
        return Objects.equals(quickMessages, that.quickMessages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), quickMessages);
    }
}
