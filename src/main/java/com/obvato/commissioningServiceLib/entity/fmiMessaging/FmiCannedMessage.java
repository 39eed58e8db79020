/*
 * Holds one predefined reply text with its id; a two-field mutable bean whose equality and hash
 * use both fields.
 */
package com.obvato.commissioningServiceLib.entity.fmiMessaging;

import java.io.Serializable;
import java.util.Objects;

/**
 * Canned (predefined) reply text for the navigator.
 */
public class FmiCannedMessage implements Serializable {
    private Long id;
    private String text;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FmiCannedMessage that = (FmiCannedMessage) o;
        // Compares text as well as id, so two instances sharing an id but holding different text
        // are unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text);
    }
}
