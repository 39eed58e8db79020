package com.obvato.gateway.entity.stomp;

import java.io.Serializable;

/**
 * Abstract superclass for all data transfer info.
 */
public abstract class DataTransfer implements Serializable {

    /**
     * Property name under which getPacketType is exposed, so readers can pick the subclass by this
     * value.
     */
    public static final String PROPERTY_PACKET_TYPE = "packetType";

    /**
     * Each subclass returns a fixed constant, which is why setPacketType does nothing.
     */
    public abstract PacketType getPacketType();

    /**
     * The packet type is fixed by the subclass; this setter has no effect.
     * @param packetType ignored.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final void setPacketType(PacketType packetType) {
        // do nothing
    }
}
