/*
 * Represents a stop's status report as a unique id, an FmiTaskStatus and the stop's index. It can
 * be built directly, from an FmiTask or by parsing bytes, and getPacket serializes it. getPacket
 * writes two fixed bytes, then uniqueId as uint32, the status code as uint16 and the index as
 * uint16. That puts the fields at offsets 2, 6 and 8, which the byte-array constructor reads back.
 */
package com.obvato.commissioningService.entity;

import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTask;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTaskStatus;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;

public class StopStatus {
    private static final int UNIQUEID_PAYLOAD = 2;
    private static final int STOPSTATUS_PAYLOAD = 6;
    private static final int STOPINDEXINLIST_PAYLOAD = 8;
    private long uniqueId;
    private FmiTaskStatus stopStatus;
    private int stopIndexInList;

    private static final int EXTRA_BYTES = 3;

    public StopStatus(long uniqueId, FmiTaskStatus stopStatus, int stopIndexInList) {
        this.uniqueId = uniqueId;
        this.stopStatus = stopStatus;
        this.stopIndexInList = stopIndexInList;
    }

    public StopStatus(FmiTask stop) {
        // The index in the list is set to 0; stop.getId() must not be null, since longValue is
        // called on it.
        this(stop.getId().longValue(), stop.getStatus(), 0);
    }

    /**
     * With hasHeader true every offset moves by EXTRA_BYTES, so the fields are read at 5, 9 and 11
     * instead of 2, 6 and 8. The array must hold at least 10 bytes, or 13 with the header, to
     * reach the last uint16 field.
     */
    public StopStatus(byte[] payload, boolean hasHeader) {
        int payloadOffSet = 0;
        if (hasHeader) {
            payloadOffSet = EXTRA_BYTES;
        }
        this.uniqueId = FmiTools.readUint32(payload, UNIQUEID_PAYLOAD + payloadOffSet);
        this.stopStatus = FmiTaskStatus.get(FmiTools.readUint16(payload, STOPSTATUS_PAYLOAD + payloadOffSet));
        this.stopIndexInList = FmiTools.readUint16(payload, STOPINDEXINLIST_PAYLOAD + payloadOffSet);
    }

    public byte[] getPacket() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(0x11);
        bos.write(0x02);

        try {
            FmiTools.writeUint32(bos, this.uniqueId);
            // stopStatus must be set, because getCode is called on it. Unlike
            // MessageStatusDataType, a write failure here is rethrown as IllegalStateException
            // instead of yielding a partial packet.
            FmiTools.writeUint16(bos, this.stopStatus.getCode());
            FmiTools.writeUint16(bos, this.stopIndexInList);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        return FmiHelper.createFmiPacket(bos.toByteArray());
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public FmiTaskStatus getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(FmiTaskStatus stopStatus) {
        this.stopStatus = stopStatus;
    }

    public int getStopIndexInList() {
        return stopIndexInList;
    }

    public void setStopIndexInList(int stopIndexInList) {
        this.stopIndexInList = stopIndexInList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        StopStatus that = (StopStatus) o;

        return uniqueId == that.uniqueId
               && stopIndexInList == that.stopIndexInList
               && stopStatus == that.stopStatus;
    }

    @Override
    public int hashCode() {
        int result = (int) (uniqueId ^ (uniqueId >>> 32));
        result = 31 * result + (stopStatus != null ? stopStatus.hashCode() : 0);
        result = 31 * result + stopIndexInList;
        return result;
    }
}
