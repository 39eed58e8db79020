package com.obvato.commissioningService.entity;

import com.obvato.commissioningServiceLib.util.FmiTools;

/**
 * Receipt for a stop status FMI message.
 * The receipt just contains the unique ID of the received stop status.
 */
public class StopStatusReceipt {
    private long uniqueId;

    /**
     * The unique id is a 32-bit value at byte 2, after the two-byte packet id, so the payload
     * needs at least 6 bytes.
     */
    public StopStatusReceipt(byte[] payload) {
        this.uniqueId = FmiTools.readUint32(payload, 2);
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        StopStatusReceipt that = (StopStatusReceipt) o;

        return uniqueId == that.uniqueId;
    }

    @Override
    public int hashCode() {
        return (int) (uniqueId ^ (uniqueId >>> 32));
    }
}
