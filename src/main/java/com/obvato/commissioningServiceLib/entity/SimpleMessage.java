/*
 * Holds one text message with its id, creation time and a flag for whether it goes from client to
 * server. Equality and hash cover all four fields.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Plain text message between client and server.
 */
public class SimpleMessage implements Serializable {
    private Long id;
    private String text;
    private Date creationTimestamp;
    /**
     * Primitive boolean, so a new message reads false until setIsClientToServer(true) is called.
     */
    private boolean clientToServer;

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

    public Date getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Date creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public boolean isClientToServer() {
        return clientToServer;
    }

    public void setIsClientToServer(boolean clientToServer) {
        this.clientToServer = clientToServer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimpleMessage that = (SimpleMessage) o;
        // Text is compared exactly, case and whitespace included, and the id takes part too, so
        // the same text saved twice under different ids gives two unequal messages.
        return Objects.equals(id, that.id)
                && Objects.equals(text, that.text)
                && Objects.equals(creationTimestamp, that.creationTimestamp)
                && clientToServer == that.clientToServer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text, creationTimestamp, clientToServer);
    }
}
