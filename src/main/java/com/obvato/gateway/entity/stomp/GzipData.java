/*
 * Wraps a raw byte array as a gzipData packet. The bytes are stored and returned as the same
 * array, and no compression or decompression is done here.
 */
package com.obvato.gateway.entity.stomp;

import java.util.Arrays;

/**
 * Contains a gzipped DTO object.
 */
public class GzipData extends DataTransfer {

    private byte[] data;

    public GzipData() {
    }

    public GzipData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.gzipData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GzipData gzipData = (GzipData) o;

        // Arrays.equals compares content, so two distinct arrays with the same bytes are equal,
        // and two null arrays are equal too.
        if (!Arrays.equals(data, gzipData.data)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return data != null ? Arrays.hashCode(data) : 0;
    }
}
