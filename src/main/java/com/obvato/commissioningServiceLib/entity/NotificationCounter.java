/*
 * Holds the badge count for one NotificationType, with its row id. Equality and hash cover id,
 * type and amount.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Badge counter of one notification type.
 */
public class NotificationCounter implements Serializable {
    private Long id;
    private NotificationType type;
    /**
     * Primitive int defaulting to 0. The setter takes any int, negative values included.
     */
    private int amount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationCounter that = (NotificationCounter) o;
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && amount == that.amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, amount);
    }
}
