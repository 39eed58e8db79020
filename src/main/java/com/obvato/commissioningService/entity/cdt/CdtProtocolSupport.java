/*
 * Models a CDT protocol-support packet whose body is a flat list of unsigned 16-bit values, read
 * after the two-byte packet id and written back in the same order. The list is treated as
 * consecutive pairs of protocol and version, which the two string methods format for display, one
 * separated by commas and one by HTML line breaks. Outgoing packets can only be built in the
 * client-to-server direction. The nested Protocol enum maps string keys to named protocol areas.
 */
package com.obvato.commissioningService.entity.cdt;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class CdtProtocolSupport extends CdtPacket implements Serializable {

    private static final int PROTOCOLS_START = 6;
    private static final int PROTOCOLS_START_PAYLOAD = 2;
    private Collection<Integer> protocols;

    public CdtProtocolSupport(boolean isClientToServer) {
        super(isClientToServer);
    }

    public CdtProtocolSupport(boolean isClientToServer, Collection<Integer> protocols) {
        super(isClientToServer);
        this.protocols = protocols;
    }

    public CdtProtocolSupport(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        calcAdditionalBytes(isClientToServer, isFullPacket);
        // A full packet is read from byte 6 up to three bytes before its end; a bare payload is
        // read from byte 2, just past the packet id, to its end.
        if(isFullPacket) {
            protocols = parseProtocols(Arrays.copyOfRange(data, PROTOCOLS_START, data.length - 3));
        } else {
            protocols = parseProtocols(Arrays.copyOfRange(data, PROTOCOLS_START_PAYLOAD, data.length));
        }
    }

    /**
     * Reads one value from every two bytes in order, so four bytes give two values and an empty
     * array gives an empty list.
     */
    private static Collection<Integer> parseProtocols(byte[] bytes) {
        Collection<Integer> protocols = new ArrayList<>();
        int nextProtocolStart = 0;
        while (nextProtocolStart < bytes.length) {
            protocols.add(FmiTools.readUint16(bytes, nextProtocolStart));
            nextProtocolStart += 2;
        }
        return protocols;
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        // Only the client-to-server form is produced; asking for the other direction throws
        // instead of building a packet.
        if(!isClientToServer) {
            throw new IllegalStateException("not supported");
        }
        return FmiTools.createClientToServerCdtPacket(getPayloadBytes());
    }

    /**
     * The payload is the packet id followed by each collection element as a uint16, in iteration
     * order; protocols must have been set first, since the loop reads it directly.
     */
    public byte[] getPayloadBytes() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            FmiTools.writeUint16(out, CdtPacketId.CDT_PROTOCOL_SUPPORT);
            for(Integer protocol : protocols) {
                FmiTools.writeUint16(out, protocol);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }
    }

    public Collection<Integer> getProtocols() {
        return protocols;
    }

    public void setProtocols(Collection<Integer> protocols) {
        this.protocols = protocols;
    }

    public String getProtocolString() {
        // A null or empty list yields an empty string rather than null.
        if(protocols == null || protocols.isEmpty()) {
            return new String();
        }

        StringBuilder protocolBuilder = new StringBuilder();
        Iterator<Integer> protocolIterator = protocols.iterator();
        // Each pass consumes two elements, a protocol and then its version, so [p1, v1, p2, v2]
        // becomes two protocol-version entries joined by one comma; the first four characters of
        // each hex string are dropped.
        while(protocolIterator.hasNext()) {
            if(protocolBuilder.length() != 0) {
                protocolBuilder.append(",");
            }
            int protocol = protocolIterator.next();
            int version = protocolIterator.next();

            protocolBuilder.append(HexTool.toHex(protocol).substring(4));
            protocolBuilder.append("-");
            protocolBuilder.append(HexTool.toHex(version).substring(4));
        }

        return protocolBuilder.toString();
    }

    public String getBackOfficeProtocolString() {
        if(protocols == null || protocols.isEmpty()) {
            return new String();
        }else if(protocols.size() % 2 != 0) {
            return "!Invalid protocol data!";
        }

        StringBuilder protocolBuilder = new StringBuilder();
        Iterator<Integer> protocolIterator = protocols.iterator();
        while(protocolIterator.hasNext()) {
            if(protocolBuilder.length() != 0) {
                // Entries are separated by an HTML line break instead of a comma.
                protocolBuilder.append("<br/>");
            }
            int protocol = protocolIterator.next();
            int version = protocolIterator.next();

            protocolBuilder.append(HexTool.toHex(protocol).substring(4));
            protocolBuilder.append("-");
            protocolBuilder.append(HexTool.toHex(version).substring(4));
        }

        return protocolBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CdtProtocolSupport)) return false;

        CdtProtocolSupport that = (CdtProtocolSupport) o;

        return protocols != null ? protocols.equals(that.protocols) : that.protocols == null;
    }

    @Override
    public int hashCode() {
        return protocols != null ? protocols.hashCode() : 0;
    }

    public enum Protocol {
        OPERATOR("1"),
        SERVICE("2"),
        WORKFLOW("3"),
        WORK_ORDERS("4"),
        TRANSPORT("5"),
        STOCK("6"),
        DRIVER_BEHAVIOR("7"),
        MESSAGES("8");

        private String key;

        Protocol(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Matches keys case-insensitively and throws IllegalArgumentException with the key as its
         * message when nothing matches; a null key never matches and gives the message "null".
         */
        public static Protocol get(String key) throws IllegalArgumentException {
            for(Protocol protocol : values()) {
                if(protocol.getKey().equalsIgnoreCase(key)) {
                    return protocol;
                }
            }

            throw new IllegalArgumentException(String.valueOf(key));
        }
    }
}
