/*
 * Wraps a list of Message objects. Two responses are equal when both lists are null, or when both
 * hold equal messages in the same order.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Messages sent in answer to a message request.
 */
public class MessageResponse implements Serializable {
    /**
     * Stored as the reference passed to setMessages, so the caller and this object share one list.
     */
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageResponse that = (MessageResponse) o;
        return Objects.equals(messages, that.messages);
    }

    @Override
    public int hashCode() {
        // Objects.hash of a single value is 31 plus that value's hash: a null list gives 31, an
        // empty list 32, since an empty List hashes to 1.
        return Objects.hash(messages);
    }
}
