/*
 * Pairs an id with a predefined text; both fields decide equality and the hash code.
 */
package com.obvato.commissioningServiceLib.entity.message;

import java.io.Serializable;
import java.util.Objects;

/**
 * Predefined message text.
 */
public class QuickMessage implements Serializable {
    private Long id;
    /**
     * Compared with String.equals, so case and surrounding spaces matter for equality.
     */
    private String message;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickMessage that = (QuickMessage) o;
        return Objects.equals(id, that.id)
                && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        // With both fields null, Objects.hash gives 31 * 31 = 961.
        return Objects.hash(id, message);
    }
}
