/*
 * Parses and builds a CDT update notification, a packet whose body after the two-byte packet id is
 * a run of uint16 key and value pairs held in a map. Only the server-to-client direction is
 * accepted, and both constructors throw for client-to-server. getBytes writes the map back out
 * behind the id 0x12 and wraps it as a full packet.
 */
package com.obvato.commissioningService.entity.cdt;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CdtUpdateNotification extends CdtPacket implements Serializable {

    private Map<Integer, Integer> updates = new HashMap<>();

    public CdtUpdateNotification(boolean isClientToServer) {
        super(isClientToServer);

        if (isClientToServer) {
            throw new IllegalStateException("Client to Server not supported");
        }
    }

    public CdtUpdateNotification(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(isClientToServer);

        if (isClientToServer) {
            throw new IllegalStateException("Client to Server not supported");
        }

        int addBytes = calcAdditionalBytes(isClientToServer, isFullPacket);

        // each update is a pair of uint16 values; the last 5 bytes of a full packet are not read
        for (int ct = addBytes + 2; ct < data.length - (isFullPacket ? 5 : 3); ct += 4) {
            // A repeated key overwrites the earlier value.
            updates.put(ByteArrayUtils.readUInt16(data, ct), ByteArrayUtils.readUInt16(data, ct + 2));
        }
    }

    public Map<Integer, Integer> getUpdates() {
        return updates;
    }

    public void setUpdates(Map<Integer, Integer> updates) {
        this.updates = updates;
    }

    public byte[] getBytes() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ByteArrayUtils.writeUInt16(out, 0x12);
            // Pairs are written in HashMap iteration order, which need not match the order they
            // were parsed in.
            for (Map.Entry<Integer, Integer> entry : updates.entrySet()) {
                ByteArrayUtils.writeUInt16(out, entry.getKey());
                ByteArrayUtils.writeUInt16(out, entry.getValue());
            }

            return FmiTools.createCdtPacket(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("Failed to write data", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also requires the same concrete class and equal inherited state, not just equal
        // update maps.
        if (!super.equals(o)) return false;

        CdtUpdateNotification that = (CdtUpdateNotification) o;

        return updates != null ? updates.equals(that.updates) : that.updates == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (updates != null ? updates.hashCode() : 0);
        return result;
    }
}
