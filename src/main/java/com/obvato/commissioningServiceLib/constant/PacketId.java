package com.obvato.commissioningServiceLib.constant;

/**
 * List all packet ID's.
 */
public final class PacketId
{
    /** The prefix for a Control Device Tunnel packet. */
    public static final int CDT = 217;

    /** The ack prefix. */
    public static final int ACK = 0x06;

    /** The nak prefix. */
    public static final int NAK = 0x15;

    /** The command prefix. */
    public static final int COMMAND = 0x0A;
    /** The unit id prefix. */
    public static final int UNIT_ID = 0x26;
    /** The PVT prefix. */
    public static final int PVT = 0x33;

    /** Invalid FMI V1 packet. */
    public static final int INVALID_FMI_V1_PACKET = 114;

    /** Once client connect to server update Information are sent as part of this packet.
     * This packets has the past one hour information at first
     * and current one day information at end */
    public static final int OBVATO_PND = 0xC2;

    /** Packet ID to be used only from Client side once CDT Protocol supported. */
    public static final int FMI_MESSAGE = 0xA1;

    /** Protocol announce packet. */
    public static final int PROTOCOL_ANNOUNCE = 193;

    /**
     * Instances of this class should not be created.
     */
    private PacketId()
    {
    }
}
