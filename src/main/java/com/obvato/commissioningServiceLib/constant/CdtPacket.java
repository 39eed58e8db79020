package com.obvato.commissioningServiceLib.constant;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for all CDT packets, assumed that all actual packets extends this class.
 */
public abstract class CdtPacket implements Serializable
{

    /**
     * Number of additional bytes (Packet ID & Version) of a full packet.
     */
    private static final int FULL_BYTES = 4;

    /**
     * Number of additional bytes (Server & Client ID) of a full packet sent from server to client.
     */
    private static final int SERVER_CLIENT_BYTES = 2;

    /**
     * Whether the packet is sent from client to server.
     */
    private boolean isClientToServer;


    /**
     * Construct a packet.
     *
     * @param isClientToServer if the packet is sent from client to server.
     */
    public CdtPacket(final boolean isClientToServer)
    {
        // Direction is the only state this base class keeps; equals and hashCode compare nothing
        // else.
        super();
        this.isClientToServer = isClientToServer;
    }


    /**
     * Contructor for child class for creating packet from received byte array.
     *
     * @param data the received byte array.
     * @param isClientToServer if the packet is to be sent to server.
     * @param withFullBytes if the packet has full bytes at the start.
     */
    public CdtPacket(final byte[] data, final boolean isClientToServer,
        final boolean withFullBytes)
    {
        // The data and withFullBytes arguments are not read here, so subclasses must parse the
        // received bytes themselves.
        this.isClientToServer = isClientToServer;
    }


    /**
     * Converts the packet into a byte array.
     *
     * @param isClientToServer flag to tell if packet is outgoing
     *
     * @return the packet bytes, null in this base class
     */
    public byte[] toBytes(final boolean isClientToServer)
    {
        // Subclasses that can be sent override this; callers must accept null from packets that do
        // not.
        return null;
    }


    /**
     * Constructs the packets containing the filled data element.
     *
     * @param isClientToServer flag to tell if packet is outgoing
     *
     * @return list of packets, null in this base class
     */
    public Collection<byte[]> buildPackets(final boolean isClientToServer)
    {
        // Null here, not an empty collection, so callers must check for null before iterating.
        return null;
    }


    /**
     * Converts packet into a map.
     *
     * @return The packet as a map.
     */
    public Map<String, String> toMap()
    {
        // A new mutable map on each call; subclasses can fill it with their own fields.
        return new HashMap<String, String>();
    }


    /**
     * To check the packet direction.
     *
     * @return if the packet is sent from client to server.
     */
    public boolean isClientToServer()
    {
        return this.isClientToServer;
    }


    /**
     * To set the packet direction.
     *
     * @param isClient if packet is sent from client to server.
     */
    public void setIsClientToServer(final boolean isClient)
    {
        this.isClientToServer = isClient;
    }


    /**
     * Helper method to know the number of additional bytes packet has.
     *
     * @param isClientToServer flag to tell if packet is outgoing.
     * @param withFullBytes if full bytes (Packet & Version) are present in the packet
     * @return the number of additional bytes
     */
    public int calcAdditionalBytes(final boolean isClientToServer,
                                   final boolean withFullBytes)
    {
        // Worked values: full bytes client to server gives 4, full bytes server to client gives 4
        // + 2 = 6, no full bytes gives 0 in either direction.
        int numOfBytes = 0;

        if (withFullBytes)
        {
            numOfBytes = FULL_BYTES;
            // The Server and Client ID bytes are added only in the server-to-client direction, and
            // only when the full header is present.
            if (!isClientToServer)
            {
                numOfBytes += SERVER_CLIENT_BYTES;
            }
        }

        return numOfBytes;
    }


    @Override
    public boolean equals(final Object o)
    {
        // Any object of the same concrete class with the same direction is equal, so subclasses
        // with payload fields need their own equals.
        boolean result = true;

        if (this == o)
        {
            result = true;
        }
        else if ((o == null) || (getClass() != o.getClass()))
        {
            result = false;
        }
        else
        {
            CdtPacket that = (CdtPacket) o;

            if (this.isClientToServer != that.isClientToServer)
            {
                result = false;
            }
        }

        return result;
    }


    @Override
    public int hashCode()
    {
        // Consistent with equals: equal packets share a direction, so they get the same hash of 0
        // or 1.
        return (this.isClientToServer) ? 1 : 0;
    }
}
