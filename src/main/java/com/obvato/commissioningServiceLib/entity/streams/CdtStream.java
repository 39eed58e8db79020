/*
 * Mutable state for one stream transfer, incoming or outgoing: its payload, the part currently in
 * flight, the confirmed progress and a status from the nested enum. The class enforces no order
 * between statuses and does no bounds checks; callers set the status, offsets and timestamps
 * themselves.
 */
package com.obvato.commissioningServiceLib.entity.streams;

import java.util.Date;

/**
 * Object to hold details of a received, partly received or to be sent stream
 */
public class CdtStream {

    public static final int BYTES_IN_PACKET = 200;

    public static final int PARTIAL_STREAM_PACKETS = 5;

    /**
     * A boxed Long, so it can be null, unlike the primitive unitId.
     */
    private Long id;

    private boolean usingTemporaryKey;

    private long unitId;

    private String destination;

    private boolean incoming;

    /**
     * Kept in step with data by setData, but setSize can also change it on its own, so the two can
     * disagree.
     */
    private int size;

    private byte[] data;

    private byte[] currentDataPart;

    /**
     * Defaults to 0. Nothing in this class checks it against size or sizeCurrentPart.
     */
    private int confirmedOffset;

    private int sizeCurrentPart;

    private Status status;

    /**
     * Stays null until it is set directly or through updateLastSendTimeStamp.
     */
    private Date lastSendTimeStamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isUsingTemporaryKey() {
        return usingTemporaryKey;
    }

    public void setUsingTemporaryKey(boolean usingTemporaryKey) {
        this.usingTemporaryKey = usingTemporaryKey;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        // Passing null clears the data but keeps the previous size; for example, a 200-byte array
        // followed by null leaves size at 200.
        if (data != null) {
            this.size = data.length;
        }
    }

    public byte[] getCurrentDataPart() {
        return currentDataPart;
    }

    public void setCurrentDataPart(byte[] currentDataPart) {
        this.currentDataPart = currentDataPart;
    }

    public int getConfirmedOffset() {
        return confirmedOffset;
    }

    public void setConfirmedOffset(int confirmedOffset) {
        this.confirmedOffset = confirmedOffset;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getLastSendTimeStamp() {
        return lastSendTimeStamp;
    }

    public void setLastSendTimeStamp(Date lastSendTimeStamp) {
        this.lastSendTimeStamp = lastSendTimeStamp;
    }

    /**
     * Stamps the current system time by creating a new Date.
     */
    public void updateLastSendTimeStamp() {
        setLastSendTimeStamp(new Date());
    }

    public int getSizeCurrentPart() {
        return sizeCurrentPart;
    }

    public void setSizeCurrentPart(final int sizeCurrentPart) {
        this.sizeCurrentPart = sizeCurrentPart;
    }

    public enum Status {
        NEW,  //  New stream transmission
        SENDING_DATA,  // Data for stream is being sent
        COMPLETE,  // All data has been received or sent, but not yet been confirmed
        CONFIRMED,  // Data has been confirmed
        FAILED   // Sending data failed
    }

}
