/*
 * Tracks one file waiting to be sent in parts: its type, a version, the bytes, a status and
 * counters for parts sent, parts confirmed and retries, plus the time of the last send. A new
 * instance starts with status NEW and all counters at 0. The class has no equals or hashCode, so
 * two instances are equal only if they are the same object, and it is not Serializable.
 */
package com.obvato.commissioningServiceLib.fileTransfer;

import java.util.Date;

/**
 * A file queued for transfer to the Garmin device (table fileTransfer) and its progress.
 */
public class GarminFileTransfer {

    private Long id;
    private FileType fileType;
    /**
     * A primitive int, so an unset version reads as 0 rather than null.
     */
    private int fileVersion;
    /**
     * Stored and returned by reference; replacing or changing the array while parts are being sent
     * changes what later parts hold.
     */
    private byte[] data;
    /**
     * Defaults to NEW so a freshly built transfer has a status before any setter is called.
     */
    private GarminFileTransferStatus status = GarminFileTransferStatus.NEW;
    /**
     * partsSent and partsConfirmed are independent counters; nothing here keeps partsConfirmed at
     * or below partsSent.
     */
    private int partsSent;
    private int partsConfirmed;
    private Date lastSendTI;
    private int retryCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public GarminFileTransferStatus getStatus() {
        return status;
    }

    public void setStatus(GarminFileTransferStatus status) {
        this.status = status;
    }

    public int getPartsSent() {
        return partsSent;
    }

    public void setPartsSent(int partsSent) {
        this.partsSent = partsSent;
    }

    public int getPartsConfirmed() {
        return partsConfirmed;
    }

    public void setPartsConfirmed(int partsConfirmed) {
        this.partsConfirmed = partsConfirmed;
    }

    public Date getLastSendTI() {
        return lastSendTI;
    }

    public void setLastSendTI(Date lastSendTI) {
        this.lastSendTI = lastSendTI;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
