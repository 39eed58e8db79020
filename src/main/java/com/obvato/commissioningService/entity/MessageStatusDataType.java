/*
 * Holds a four-field message status record that can be read from raw bytes or built from an
 * FmiMessage, and turned back into bytes by getPacket. The byte-array constructor reads size at
 * offset 2, statusCode at 3, reserved at 4 and uniqueId at 6. getPacket writes two fixed bytes
 * followed by the same fields in the same order, so the bytes it passes on line up with those
 * offsets.
 */
package com.obvato.commissioningService.entity;

import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiMessage;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;

public class MessageStatusDataType {
    private short size;
    private short statusCode;
    private int reserved;
    private long uniqueId;

    public MessageStatusDataType(byte[] payload) {
        size = FmiTools.readUInt8(payload, 2);
        statusCode = FmiTools.readUInt8(payload, 3);
        reserved = FmiTools.readUint16(payload, 4);
        uniqueId = FmiTools.readUint32(payload, 6);
    }

    public MessageStatusDataType(FmiMessage m) {
        size = (short) m.getMessageIdSize();
        // The code is the enum's ordinal, so reordering the status constants changes the value
        // sent. reserved is never set here and stays 0, and a message id that is not a decimal
        // number makes Long.parseLong throw NumberFormatException.
        statusCode = (short) m.getStatus().ordinal();
        uniqueId = Long.parseLong(m.getMessageId());
    }

    public byte[] getPacket() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(0x41);
        bos.write(0x00);
        // A write failure is only printed, so the packet is built from whatever bytes were written
        // before it.
        try {
            FmiTools.writeUint8(bos, this.size);
            FmiTools.writeUint8(bos, this.statusCode);
            FmiTools.writeUint16(bos, this.reserved);
            FmiTools.writeUint32(bos, this.uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FmiHelper.createFmiPacket(bos.toByteArray());
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public short getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(short statusCode) {
        this.statusCode = statusCode;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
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

        MessageStatusDataType that = (MessageStatusDataType) o;

        return size == that.size
               && statusCode == that.statusCode
               && reserved == that.reserved
               && uniqueId == that.uniqueId;
    }

    @Override
    public int hashCode() {
        int result = (int) size;
        result = 31 * result + (int) statusCode;
        result = 31 * result + reserved;
        // XOR of the upper and lower 32 bits of uniqueId, as Long.hashCode does, so both halves
        // affect the hash.
        result = 31 * result + (int) (uniqueId ^ (uniqueId >>> 32));
        return result;
    }
}
