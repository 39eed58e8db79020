/*
 * Heartbeat packet carrying only a timestamp. The no-arg constructor sets it to the current time,
 * and the other constructor takes it as given, null included.
 */
package com.obvato.gateway.entity.stomp;

import java.util.Date;

/**
 * The HeartBeat object.
 */
public class HeartBeat extends DataTransfer {

    private Date timestamp;

    /**
     * Default constructor. HeartBeat timestamp is set to the current time.
     */
    public HeartBeat() {
        this.timestamp = new Date();
    }

    public HeartBeat(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.HEARTBEAT;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // Using instanceof lets a subclass instance equal a HeartBeat. Date.equals compares
        // milliseconds, so two beats created in the same millisecond are equal.
        if (!(other instanceof HeartBeat)) return false;

        HeartBeat heartBeat = (HeartBeat) other;
        return this.timestamp != null ? this.timestamp.equals(heartBeat.timestamp) : heartBeat.timestamp == null;
    }

    @Override
    public int hashCode() {
        return this.timestamp != null ? timestamp.hashCode() : 0;
    }
}
