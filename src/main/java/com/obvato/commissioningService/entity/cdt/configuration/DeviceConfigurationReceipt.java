/*
 * Holds the id of a device configuration receipt, read from received bytes or written as a
 * client-to-server CDT packet made of a 2-byte packet id and the 4-byte id; equality and hashing
 * use the id alone.
 */
package com.obvato.commissioningService.entity.cdt.configuration;

import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class DeviceConfigurationReceipt implements Serializable {
    /**
     * The parsing constructor reads the 4-byte id starting at byte 6, so data must hold at least
     * 10 bytes.
     */
    private static final int IDX_ID = 2 + 4;                    // length = 4

    private long id;

    public DeviceConfigurationReceipt() {
    }

    public DeviceConfigurationReceipt(byte[] data) {
        this.id = ByteArrayUtils.readUInt32(data, IDX_ID);
    }
    public DeviceConfigurationReceipt(long id) {
        this.id = id;
    }

    public byte[] getBytes() {
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.DEVICE_CONFIGURATION_RECEIPT)); // length 2

            bos.write(ByteArrayUtils.toUInt32(id)); // length 4

            // Unlike DeviceConfiguration, which frames with createCdtPacket, this goes through the
            // client-to-server variant.
            return FmiTools.createClientToServerCdtPacket(bos.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }
    }

    public Map<String, String> toMap() {
        return Collections.singletonMap("id", Long.toString(id));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceConfigurationReceipt that = (DeviceConfigurationReceipt) o;

        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same id folding as DeviceConfiguration.hashCode, so equal ids always give equal hashes.
        return (int) (id ^ (id >>> 32));
    }
}
