/*
 * Gathers the parameters of one message request: a message id, an amount and a start and stop
 * date, plus its own id. All five are nullable, set through setters and compared in equals and
 * hashCode.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Request for (older) messages.
 */
public class MessageRequest implements Serializable {
    private Long id;
    private Long messageId;
    /**
     * An Integer, so an absent amount is null and distinct from 0; any value, including 0 or a
     * negative number, is stored as given.
     */
    private Integer amount;
    /**
     * No ordering is enforced between start and stop; both Date objects are stored and returned as
     * the caller's own instances.
     */
    private Date start;
    private Date stop;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageRequest that = (MessageRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(messageId, that.messageId)
                && Objects.equals(amount, that.amount)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        // Same five fields as equals; with all of them null the hash is 31 to the fifth power,
        // 28629151.
        return Objects.hash(id, messageId, amount, start, stop);
    }
}
