/*
 * Mutable, serializable text message with its text, date, read status, direction and swiped flag.
 * Equality and hashing compare all five fields and treat nulls as equal only to nulls.
 */
package com.obvato.commissioningService.entity;

import java.io.Serializable;
import java.util.Date;

public class DummyTextMessage implements Serializable {

    private String text;
    private Date date;
    private DummyTextMessageStatus status;
    private DummyTextMessageDirection direction;
    /**
     * Part of equals and hashCode like every field, so changing any of them while the object is in
     * a hash-based collection stops it being found there.
     */
    private boolean swiped;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public DummyTextMessageStatus getStatus() {
        return status;
    }

    public void setStatus(DummyTextMessageStatus status) {
        this.status = status;
    }

    public DummyTextMessageDirection getDirection() {
        return direction;
    }

    public void setDirection(DummyTextMessageDirection direction) {
        this.direction = direction;
    }

    public boolean isSwiped() {
        return swiped;
    }

    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DummyTextMessage that = (DummyTextMessage) o;

        if (swiped != that.swiped) return false;
        // Null-safe: two null texts or dates count as equal.
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (status != that.status) return false;
        return direction == that.direction;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the 31 multiplier; null fields contribute
        // 0.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (direction != null ? direction.hashCode() : 0);
        result = 31 * result + (swiped ? 1 : 0);
        return result;
    }
}
