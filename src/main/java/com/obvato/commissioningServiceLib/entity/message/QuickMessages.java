/*
 * Wraps a list of QuickMessage objects; two instances are equal when both lists are null or hold
 * equal entries in the same order.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * List of predefined message texts.
 */
public class QuickMessages implements Serializable {
    /**
     * Shared with the caller: setMessages stores the given list itself.
     */
    private List<QuickMessage> messages;

    public List<QuickMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<QuickMessage> messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickMessages that = (QuickMessages) o;
        return Objects.equals(messages, that.messages);
    }

    @Override
    public int hashCode() {
        // A null list hashes to 31 and an empty list to 32, matching equals, which also tells
        // those two cases apart.
        return Objects.hash(messages);
    }
}
