package com.obvato.commissioningService.portTransfer;

/**
 * Routing result of PacketTargetResolver. The FMI packet id is set only for packets with type 0xa1
 * and stays null for every other packet type.
 */
public class PacketTargetInfo {

    // The packet target
    private PacketTarget packetTarget;

    // The packet id for FMI packets
    private FmiPacketId fmiPacketId;

    /**
     * Constructor
     *
     * @param packetTarget
     */
    public PacketTargetInfo( PacketTarget packetTarget )
    {
        // fmiPacketId stays null here; callers must check it before use.
        this.packetTarget = packetTarget;
    }

    /**
     * Constructor
     *
     * @param packetTarget
     * @param fmiPacketId
     */
    public PacketTargetInfo( PacketTarget packetTarget, FmiPacketId fmiPacketId )
    {
        this.packetTarget = packetTarget;
        this.fmiPacketId = fmiPacketId;
    }

    public PacketTarget getPacketTarget()
    {
        return packetTarget;
    }

    public FmiPacketId getFmiPacketId()
    {
        return fmiPacketId;
    }
}
